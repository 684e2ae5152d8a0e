/*
 * Shows a fixed row of five mood icons, each drawn with the checked or unchecked drawable of its
 * MoodInfo. Updata supplies the list and redraws. While canCheck is true, a tap makes that item
 * the only checked one, or clears it if it was already checked. The result goes to the
 * OnItemClickListener as a 1-based index, or -1 when nothing is left checked. The checked flags
 * live on the shared MoodInfo objects, so callers holding the same list see the changes.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.model.MoodInfo;
import com.zallelin.jclife.R;

import java.util.List;

public class Mood_Adapter  extends RecyclerView.Adapter<Mood_Adapter.EcgViewHolder>{
    Context mycont;
    List<MoodInfo> moodInfoList;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Default false. Taps are ignored until setCanCheck(true).
     */
    private boolean canCheck = false;

    public Mood_Adapter(Context context ) {
        this.mycont=context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }
    public void Updata(List<MoodInfo> moodInfoList) {
        this.moodInfoList = moodInfoList;
        notifyDataSetChanged();
    }
    /**
     * Checks only the given index and unchecks every other entry. A position outside the list
     * leaves all unchecked. moodInfoList must already be set by Updata.
     */
    public void setCheckPosition(int position){
        for(int i=0;i<moodInfoList.size();i++){
            if(position==i){
                moodInfoList.get(position).setCheck(true);
            }else{
                moodInfoList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mycont).inflate(R.layout.item_healthwomen_mood, parent, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, final int position) {
        // With a null or empty list, nothing is rebound, so a recycled holder keeps its previous
        // image and click listener. Otherwise get(position) runs for positions 0 to 4, because of
        // the fixed count.
        if (moodInfoList != null && moodInfoList.size() > 0) {
            final MoodInfo moodInfo = moodInfoList.get(position);
            holder.img_mood.setImageDrawable(moodInfo.isCheck()?moodInfo.getDrawable():moodInfo.getUncheckdrawable());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isCanCheck()) {
                        // Example: tapping an unchecked item at position 2 checks it and reports
                        // 3. Tapping it again unchecks it and reports -1.
                        int index=-1;
                        if(!moodInfo.isCheck()){
                            resetMoodInfoList(position,true);
                            index = position+1;
                        } else{
                            resetMoodInfoList(position,false);
                        }
                        if (onItemClickListener != null){
                            onItemClickListener.onItemClick(index);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * Same sweep as setCheckPosition, except the target can be set to false and nothing is redrawn
     * here. The caller notifies afterwards.
     */
    protected void resetMoodInfoList(int position,boolean isCheck){
        for(int i=0;i<moodInfoList.size();i++){
            if(i==position){
                moodInfoList.get(i).setCheck(isCheck);
            }else {
                moodInfoList.get(i).setCheck(false);
            }
        }
    }
    @Override
    public int getItemCount() {
        // Count is fixed at five whatever the list size.
        return 5;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_mood)
        ImageView img_mood;

        public EcgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClick( int position);
    }
}
