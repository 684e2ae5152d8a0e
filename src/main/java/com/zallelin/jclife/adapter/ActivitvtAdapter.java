/*
 * Displays a list of Createddata entries as RecyclerView rows with an image, title, time range,
 * location, creator, member counts and a status button. SetData replaces the list and redraws.
 * onBindViewHolder fills a row from the entry at its position and picks the status button's text
 * and background from the entry's availability, its join state and the current user id. Tapping a
 * row reports the entry to an optional OnItemClickListener. For entries whose type is not "pk",
 * tapping the status button either shows a closed toast or opens DetailsActivity.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.DetailsActivity;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivitvtAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener = null;
    List<Createddata> Details;
    Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ActivitvtAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show at the next
     * bind; a null list gives zero rows through getItemCount.
     */
    public void SetData(List<Createddata> list) {
        this.Details = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not consulted.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitysb, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Createddata sleepDetail = Details.get(position);
        ViewHolder contentViewHolder = (ViewHolder) holder;

        // Loads the image into a square of 77.5 dp converted to pixels, with corners rounded by 11
        // dp. If the load fails, the hometitle drawable is shown. DiskCacheStrategy.DATA keeps the
        // fetched source data on disk.
        Glide.with(context).load(sleepDetail.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(ScreenUtils.dip2px(context, 77.5f), ScreenUtils.dip2px(context, 77.5f))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(context, 11f))))
                .error(context.getResources().getDrawable(R.drawable.hometitle))
                .into(contentViewHolder.imageview);

        contentViewHolder.title_name.setText(sleepDetail.getTitle());
        // Start and end are each formatted by DateUtil.gettime and joined with a hyphen after the
        // times label.
        contentViewHolder.title_time.setText(context.getResources().getString(R.string.times) + DateUtil.gettime(context, sleepDetail.getStart()) + "-" + DateUtil.gettime(context, sleepDetail.getEnd()));
        contentViewHolder.title_area.setText(context.getResources().getString(R.string.location) + sleepDetail.getAddress());
        // Type "act" gets the creator label, and any other type gets the create-team label.
        contentViewHolder.title_user.setText((sleepDetail.getType().equals("act") ? context.getResources().getString(R.string.creator) : context.getResources().getString(R.string.create_team)) + sleepDetail.getCreaterName());
        // The number is compared as text. Example: 9999 shows the unlimited string, and 20 shows
        // "20".
        contentViewHolder.setting_count.setText((sleepDetail.getNumber() + "").equals("9999") ? context.getResources().getString(R.string.unlimited) : sleepDetail.getNumber() + "");
        contentViewHolder.getting_count.setText(sleepDetail.getJoinNumber() + "");
//      活动结束，   3
        if (Details.get(position).getAvailably() == 3) {
            // Availability 3 and 0 are checked before the join state, so an ended or cancelled
            // entry shows that status even if the user joined or created it.
            contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_ended));
        }
//      取消活动，       0
        else if (Details.get(position).getAvailably() == 0) {
            contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.closed));
        }
//      参加活动，shows “已参加”；
        else if (Details.get(position).getState() == 1 || NetWorkUtil.getUserId().trim().equals(Details.get(position).getCreaterUid() + "")) {
            // State 1, or the current user being the creator (the trimmed user id compared as text
            // to the creator uid), shows joined ahead of the review and failed states.
            contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbuleall));
            contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.have_joined));
        }
//      审核中，     2 状态   shows “审核中”；
        else if (Details.get(position).getState() == 2) {
            contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_review));

        }
//      审核失败，    3 状态   shows “审核失败”；
        else if (Details.get(position).getState() == 3) {
            contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.audit_failed));

        }

        else {
            // Reached when no earlier case matched. Availability is cast to int, and values other
            // than 1, 4 and 5 set nothing here, leaving whatever the holder showed before.
            switch ((int) Details.get(position).getAvailably()) {
                case 1:
//      活动进行中，  1
                    contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbuleall));
                    contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_in));
                    break;
//      人数满，     4 状态   shows “人数满”；
                case 4:
                    contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                    contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.fully_occupied));
                    break;
//      已过期，    5 状态
                case 5:
                    contentViewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                    contentViewHolder.title_stustusCom.setText(context.getResources().getString(R.string.has_expired));
                    break;

            }
        }
        // "pk" entries only enable the button here and clear its listener. Other types open
        // DetailsActivity, unless availability is 0, in which case a "closed" toast is shown.
        if (sleepDetail.getType().equals("pk")) {
            contentViewHolder.title_stustusCom.setEnabled(true);
            contentViewHolder.title_stustusCom.setOnClickListener(null);
        } else {
            // At click time, availability is read from the current Details list at the position
            // captured during binding. The intent carries the entry captured during binding, which
            // compiles only because Createddata is Serializable or Parcelable.
            contentViewHolder.title_stustusCom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Details.get(position).getAvailably() == 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.closed), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, DetailsActivity.class);
                        intent.putExtra("Createddata", sleepDetail);
                        context.startActivity(intent);
                    }


                }
            });
        }

        // The listener is checked for null at tap time, so it can be set after binding. It
        // receives the entry and the position from this bind.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sleepDetail, position);
                }
            }
        });
    }
@Override
public int getItemCount() {
        // A null list counts as zero rows.
        return Details == null ? 0 : Details.size();
        }

/**
 * ButterKnife.bind in the constructor fills these fields through
 * ActivitvtAdapter$ViewHolder_ViewBinding.
 */
static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.img_cearted)
    ImageView imageview;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.title_area)
    TextView title_area;
    @BindView(R.id.title_user)
    TextView title_user;
    @BindView(R.id.setting_count)
    TextView setting_count;
    @BindView(R.id.getting_count)
    TextView getting_count;
    @BindView(R.id.title_stustusCom)
    Button title_stustusCom;

    ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

    /**
     * Implemented by callers of setOnItemClickListener to receive row taps with the bound entry
     * and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(Createddata createddata, int position);
    }
}
