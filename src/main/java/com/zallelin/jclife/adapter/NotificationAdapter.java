/*
 * Lists Createddata entries as review cards showing image, title, time range, location, creator,
 * participant limits and the applicant. Each card's two buttons send an audit result for that
 * applicant through the Zallelin API. On msgCode 1, a reload event is posted on RxBus and a toast
 * is shown. SetData replaces the list and redraws. The request runs on an io thread and its result
 * arrives on the main thread.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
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
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    Context context;
    /**
     * Starts as an empty list. SetData may later set it to null, which getItemCount treats as zero
     * rows.
     */
    List<Createddata> Details;

    public NotificationAdapter(Context context) {
        this.context = context;
        Details=new ArrayList<>();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void SetData(List<Createddata> Details){
        this.Details=Details;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type. Every row uses the same layout and ViewHolder,
        // which is why onBindViewHolder can cast unconditionally.
        return new NotificationAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notificatinlist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        Createddata entity=Details.get(position);
        final NotificationAdapter.ViewHolder  holder=(NotificationAdapter.ViewHolder)viewHolder;

        // Both the memory and disk caches are skipped, so the image is fetched again on each bind.
        // Corners are rounded by 11dp converted to pixels, and hometitle is shown if loading
        // fails.
        Glide.with(context).load(entity.getImgUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new RoundedCorners( ScreenUtils.dip2px(context,11F)))).error(context.getResources().getDrawable(R.drawable.hometitle)).into(holder.imageview);
        holder.title_name.setText(entity.getTitle());
        // The row text is the times label followed by start, a hyphen, and end, each formatted by
        // DateUtil.
        holder.title_time.setText(context.getResources().getString(R.string.times)+DateUtil.gettime(context,entity.getStart())+"-"+DateUtil.gettime(context,entity.getEnd()));
        holder.title_area.setText(context.getResources().getString(R.string.location)+entity.getAddress());
        String titleString="";
        // A type of exactly "act" uses the creator label. Any other value uses create_team.
        // getType must not be null.
        if(entity.getType().equals("act")){
            titleString=context.getResources().getString(R.string.creator);
        }else{
            titleString=context.getResources().getString(R.string.create_team);
        }
        holder.title_user.setText(titleString+entity.getCreaterName());
        String str=entity.getNumber()+"";
        // A limit of 9999 is shown as the unlimited label. Any other value is shown as its number.
        holder.setting_count.setText((str).equals("9999")?context.getResources().getString(R.string.unlimited):entity.getNumber()+"");
        holder.getting_count.setText(entity.getJoinNumber()+"");
        holder.applicant.setText(context.getResources().getString(R.string.applicant)+entity.getNickname());
        // Listeners are set again on every bind, so a recycled holder acts on the entity now
        // shown.
        holder.title_stustusCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Querydata(entity,true);
            }
        });
        holder.cancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Querydata(entity,false);
            }
        });
    }

    /**
     * Sends uid, actId and result as strings. result is "1" for the title_stustusCom button
     * (isReview true) and "3" for the cancel button.
     */
    private void Querydata(Createddata entity,boolean isReview) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", entity.getApplyUid() + "");
        map.put("actId", entity.getActId() + "");
        map.put("result", isReview ? "1" : "3");
        NetWorkUtil.getInstance().getZallelinApi().saveAuditResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Activitvtiesmsg activitvties) {
                        // Only msgCode 1 gives feedback. Other codes and network errors end
                        // silently.
                        if (activitvties.getMsgCode() == 1) {
                            // Subscribers listening for this string can reload the notification
                            // list.
                            RxBus.getInstance().post("reload_NotificationlistActivity");
                            Toast.makeText(context, context.getResources().getString(R.string.submit_successfully), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public int getItemCount() {
        if(Details==null){
            return 0;
        }
        return Details.size();
    }
    public interface OnItemClickListener{
        /**
         * isJoined is passed as an int. No method of this adapter invokes the listener.
         */
        void onItemClick(Createddata entity, int isJoined);
    }
    static class ViewHolder extends  BaseViewHolder{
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
        @BindView(R.id.applicant)
        TextView applicant;
        @BindView(R.id.title_stustusCom)
        Button title_stustusCom;
        @BindView(R.id.cancl_)
        Button cancl;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }
}
