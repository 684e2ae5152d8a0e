/*
 * Shows one activity or team entry passed in as a Serializable Createddata extra and lets the
 * viewer ask to join it. onCreate fills the image, counts, text fields and the action button from
 * that object. The same state and availability values then drive onViewClicked, which either shows
 * a toast or opens the confirmation dialog in JoinActivities. A confirmed join is posted to the
 * server on an IO thread; on the main thread the returned message code then updates the button,
 * shows a toast, or opens the ranking screen and closes this one. Tapping the participant count
 * opens DetailscountActivity with the same object.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.GlideCircleTransformWithBorder;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DetailsActivity extends BaseActivity {

    @BindView(R.id.details_img)
    ImageView details_img;
    @BindView(R.id.canjia_count)
    TextView canjia_count;
    @BindView(R.id.activity_name)
    TextView activity_name;
    @BindView(R.id.details_timevalue)
    TextView details_timevalue;
    @BindView(R.id.details_locationvalue)
    TextView details_locationvalue;
    @BindView(R.id.activity_createdname)
    TextView activity_createdname;
    @BindView(R.id.commoit_bouttom)
    Button commoit_bouttom;
    @BindView(R.id.share_RT)
    RelativeLayout share_RT;
    @BindView(R.id.activity_detailsvalue)
    TextView activity_detailsvalue;


    /**
     * Assigned only from the intent extra in onCreate, then read by every click branch and by
     * JoinActivities.
     */
    Createddata createddata;

    /**
     * Kept so onDestroy can cancel the avatar animation.
     */
    Animation animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        ButterKnife.bind(this);

        // All view setup below depends on this extra; without it the views keep their layout
        // defaults.
        if(getIntent().getSerializableExtra("Createddata")!=null){

            createddata  =(Createddata)getIntent().getSerializableExtra("Createddata");

            // Loads the image as a circle with a 2-unit border in the accent color. If loading
            // fails, rank_top is shown instead. DATA caching stores the downloaded source, not the
            // transformed result.
            Glide.with(this).load(createddata.getImgUrl()).apply(new RequestOptions().error(getResources().getDrawable(R.drawable.rank_top))
                    .diskCacheStrategy(DiskCacheStrategy.DATA) .transform(
                            new GlideCircleTransformWithBorder(this, 2,
                                    Color.parseColor("#ff1ad8e4")))).into(details_img);

            animation = AnimationUtils.loadAnimation(this, R.anim.translucent_scale_toself);
            // AnticipateInterpolator first pulls slightly backward, then runs forward through the
            // scale animation.
            animation.setInterpolator(new AnticipateInterpolator());
            details_img.startAnimation(animation);

            // The empty string forces string concatenation, so the join count is printed before
            // the participated suffix.
            canjia_count.setText(createddata.getJoinNumber()+""+getResources().getString(R.string.participated));

            activity_name.setText(createddata.getTitle());

            String creator ="";
            // Type "act" gets the creator prefix; any other type gets the team prefix.
            if(createddata.getType().equals("act")){
                creator =  getResources().getString(R.string.creator);
            }else {
                creator =  getResources().getString(R.string.create_team);

            }

            activity_createdname.setText(creator+createddata.getCreaterName()+"");

            // Start and end are each formatted by DateUtil.gettime and joined with a hyphen.
            details_timevalue.setText(DateUtil.gettime(this,createddata.getStart())+"-"+DateUtil.gettime(this,createddata.getEnd()));

            details_locationvalue.setText(createddata.getAddress());

            activity_detailsvalue.setText(createddata.getDetail());

            // Availability 3 is checked first and overrides every join state: the button turns
            // grey and shows the ended text.
            if(createddata.getAvailably()==3){
                commoit_bouttom.setEnabled(true);
                commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                commoit_bouttom.setText(getResources().getString(R.string.activity_ended));

            }else {

                // A state of 1, or a trimmed user id equal to the creator id as text, shows the
                // joined label; e.g. creator uid 42 becomes "42" and matches a stored id of " 42
                // ".
                if(createddata.getState()==1
                        || NetWorkUtil.getUserId().trim().equals(createddata.getCreaterUid()+""))
                {
                    commoit_bouttom.setText(getResources().getString(R.string.have_joined));

                }else if(createddata.getState()==2){
                    commoit_bouttom.setText(getResources().getString(R.string.activity_review));

                }else  if(createddata.getState()==3){
                    commoit_bouttom.setText(getResources().getString(R.string.audit_failed));
                }else {

                    // Reached only for states other than 1, 2 and 3 when the viewer is not the
                    // creator. Availability then picks color and text, and values outside 1 to 5
                    // leave the button as laid out.
                    switch ((int) createddata.getAvailably()) {
                        case 1:
                            //比赛中 可以参加
                            commoit_bouttom.setBackgroundColor(Color.parseColor("#1AD8E4"));
                            commoit_bouttom.setText(getResources().getString(R.string.activity_in));
                            break;
                        case 2:
                            //待审核
                            commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                            commoit_bouttom.setText(getResources().getString(R.string.activity_review));
                            break;
                        case 3:
                            //审核失败 可以提交审核
                            commoit_bouttom.setBackgroundColor(Color.parseColor("#1AD8E4"));
                            commoit_bouttom.setText(getResources().getString(R.string.audit_failed));
                            break;
                        case 4:
                            //人数已满
                            commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                            commoit_bouttom.setText(getResources().getString(R.string.fully_occupied));
                            break;
                        case 5:
                            //已过期
                            commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                            commoit_bouttom.setText(getResources().getString(R.string.has_expired));

                            break;


                    }
                }


            }

        }





    }

    @OnClick({R.id.canjia_count, R.id.iv_back, R.id.commoit_bouttom, R.id.ctivities_share})
    public void onViewClicked(View view) {
        // isFastClick drops a tap that comes too soon after the previous one, on top of the
        // debouncing listener that delivers it.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this. finish();
                break;
            case R.id.ctivities_share:
                // Passes share_RT, the layout holding the shown details, to ScreenUtils.shareFile.
                ScreenUtils.shareFile(this,share_RT);

                break;
            case R.id.canjia_count:
                // Forwards the same object under the key that DetailscountActivity reads.
                Intent intent = new Intent(this,DetailscountActivity.class);
                intent.putExtra("Createddata",createddata);
                this.startActivity(intent);
                break;

            case R.id.commoit_bouttom:



                // Follows the same order as the label logic in onCreate, so the tap response
                // matches what the button shows: ended availability first, then join state, then
                // availability.
                if(createddata.getAvailably()==3){

                    showToast(getResources().getString(R.string.activity_ended));

                }else {
                    // Already joined, or the viewer is the creator: a tap does nothing.
                    if(createddata.getState()==1
                            || NetWorkUtil.getUserId().trim().equals(createddata.getCreaterUid()+"")){

                    }else if(createddata.getState()==2){

                        showToast(getResources().getString(R.string.activity_review));

                    }else if(createddata.getState()==3){
                         // State 3 lets the viewer try again through the same confirmation dialog.
                         JoinActivities(createddata);
                    }else {
                        // Only availabilities 1 and 3 lead to a join request; 2, 4 and 5 show a
                        // toast, and other values do nothing.
                        switch ((int) createddata.getAvailably()) {

                            case 1:
                                JoinActivities(createddata);
                                break;
                            case 2:

                                //待审核
                                showToast(getResources().getString(R.string.activity_review));
                                break;
                            case 3:
                                JoinActivities(createddata);

                                break;

                            case 4:

                                showToast(getResources().getString(R.string.fully_occupied));

                                break;
                            case 5:
                                showToast(getResources().getString(R.string.has_expired));



                                break;

                        }
                    }

                }

                break;
        }
    }


    /**
     * Asks for confirmation in a cancelable dialog styled with appalertdialog. Only the positive
     * button sends the request; the negative button just closes the dialog.
     */
    private void JoinActivities( final Createddata careated) {

        AlertDialog alertDialog = new AlertDialog.Builder(DetailsActivity.this
                , R.style.appalertdialog).setTitle( getString(R.string.tips))
                .setMessage(getResources().getString(R.string.joinactivityornot)).setCancelable(true).setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The request carries the activity id as text and the current user id.
                        Map map = new HashMap<String, String>();

                        map.put("actId", careated.getActId() + "");
                        map.put("uid", NetWorkUtil.getUserId());
                        // The call runs on an IO thread and delivers its result on the main
                        // thread, so onNext can update views directly.
                        NetWorkUtil.getInstance().getZallelinApi().huodongjoin(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {

                                        // Posted for every response before the code is checked, so
                                        // listeners reload whatever branch follows.
                                        RxBus.getInstance().post("reload");

                                        // Each listed message code maps to a toast. Codes 7303,
                                        // 7305 and 7307 also rewrite the button text, and codes
                                        // not listed only trigger the reload post above.
                                        if(7304 ==  activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.has_expired));
                                        }else if(  7302  ==  activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.joinsuccess));
                                            // On code 7302 the ranking screen opens with the
                                            // joined entry, reload is posted a second time, and
                                            // this screen closes.
                                            Intent intent = new Intent(DetailsActivity.this, ActivityrankingActivity.class);
                                            intent.putExtra("activitiesActivity", careated);
                                            startActivity(intent);

                                            RxBus.getInstance().post("reload");

                                            finish();
                                        }else if( 7303 ==  activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.fully_occupied));
                                            commoit_bouttom.setText(getResources().getString(R.string.fully_occupied));

                                        }else if( 7305 ==  activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.have_joined));
                                            commoit_bouttom.setText(getResources().getString(R.string.have_joined));

                                        }else if( 7307 ==  activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.activity_review));
                                            commoit_bouttom.setText(getResources().getString(R.string.activity_review));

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
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create();
        alertDialog.show();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the avatar animation if onCreate started it, then drops the reference.
        if(animation!=null){
            animation.cancel();
            animation =null;
        }
    }


}
