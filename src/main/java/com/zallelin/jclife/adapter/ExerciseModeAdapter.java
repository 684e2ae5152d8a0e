/*
 * Builds a grid of exercise modes whose labels, icons and click results depend on the device held
 * by MyApplication. When the device reports HaveSportModeSet, the count comes from the
 * application's SportModelistdata, and the labels and icons come from ImageUtils by position.
 * Otherwise the label is the list entry and the icon comes from the device's mode image array.
 * Rows the device does not support are still bound but shrunk to zero size, so positions keep
 * matching the data. Clicks report either a sport type or the raw position to the registered
 * listener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device181003;
import com.zallelin.jclife.model.Device1810_G;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ImageUtils;

import java.util.List;

public class ExerciseModeAdapter extends RecyclerViewBaseAdapter<String> {

    public ExerciseModeAdapter(List<String> dataList) {
        super(dataList);
    }

    public void UPData() {
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and redraws. The count follows the new list only when the device
     * has no sport mode set.
     */
    public void updateWorkOut(List<String> workOutList) {
        this.mDataList = workOutList;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClicktype(int type);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // Sport-mode devices size the grid by the length of SportModelistdata and ignore
        // mDataList. Otherwise a null list gives an empty grid.
        return MyApplication.getZallelinDevice().HaveSportModeSet()?MyApplication.instance().SportModelistdata.length :mDataList==null?0:mDataList.size();
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }

                // In sport mode the listener gets the mapped sport type, so the value it receives
                // need not equal the position.
                mOnItemClickListener.onItemClicktype(MyApplication.getZallelinDevice().HaveSportModeSet()? ImageUtils.getSportType(position):position);

            }
        });
        ExerciseModeViewHolder exerciseModeViewHolder = (ExerciseModeViewHolder) holder;

        exerciseModeViewHolder.btExerciseMode.setText(MyApplication.getZallelinDevice().HaveSportModeSet()?ImageUtils.getSportTypeString(context,  ImageUtils.getSportType(position)): mDataList.get(position));


        int drawableId = getDrawableId(context, position);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        if (null != drawable) {
            // Compound drawables are drawn only once they have bounds, so the intrinsic minimum
            // size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            exerciseModeViewHolder.btExerciseMode.setCompoundDrawables(null, drawable, null, null);
            exerciseModeViewHolder.btExerciseMode.setBackground(context.getResources().getDrawable(R.drawable.ripple_bg));
        }

        ViewGroup.LayoutParams layoutParams = exerciseModeViewHolder.btExerciseMode.getLayoutParams();
        // Under a FlexboxLayoutManager, hidden items get zero size and flex basis 0 so they take
        // no space. Visible ones get flex basis 0.25, a quarter of the line each.
        if (hideYoga(position,context)) {
            layoutParams.height = 0;
            layoutParams.width =0;
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0f);
            }

        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width =ViewGroup.LayoutParams.MATCH_PARENT;
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0.25f);
            }
        }



    }

    private int getDrawableId(Context context, int position) {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        int[] modeArray = ImageUtils.getResourcesImageArray(context, zallelinDevice.getModeImageArray());
        return   zallelinDevice.HaveSportModeSet()?ImageUtils.getResourcesImageArrayer(position) :  modeArray[position];

    }


    /**
     * The checks run in order, and each later match overwrites the result, so the last rule that
     * applies wins. For a Device1810, position 9 stays visible and position 5 is hidden. If
     * onlyThirdMode is true, only positions 0, 1 and 6 are shown, whatever the earlier checks
     * decided.
     */
    private boolean hideYoga(int position,Context context) {
        boolean hideYoga = false;
        //跑步/Yoga
        if (5 == position && MyApplication.getZallelinDevice() instanceof Device181003) {
            hideYoga = true;
        }
        if ( MyApplication.getZallelinDevice() instanceof Device1810) {
            hideYoga = !(position==0||position==1||position==9);
        }

        if (MyApplication.getZallelinDevice() instanceof Device1810_G) {
            // For this device, any position past the end of mDataList is hidden, which matters
            // when the count comes from SportModelistdata.
            hideYoga = position>mDataList.size()-1;
        }

        if(tempDeviceMode()){
            hideYoga = !(position==0||position==1||position==6);
        }


        return hideYoga;
    }


    private boolean tempDeviceMode(){
        boolean tempDeviceMode= MyApplication.getZallelinDevice().onlyThirdMode();
        return tempDeviceMode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ExerciseModeViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_exercise_mode;
    }

    public class ExerciseModeViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_exercise_mode)
        TextView btExerciseMode;

        public ExerciseModeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
