/*
 * Collects user feedback (name, email, message and an optional topic), checks it, and posts it as
 * a string map through the app's network API, with a progress dialog during the request and a
 * finish dialog on success. init pre-fills name and email from the stored user, restores the log
 * switch from shared preferences, and subscribes to RxBus so that a "FinishFeedBack" action closes
 * the screen; onDestroy releases that subscription. The topic field is filled either by a
 * FeedBackDialog pick through dataListener(int) or by the info extra that FeedbackListActivity
 * returns to onActivityResult.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.minterface.DialogDataListener;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.FeedBackDialog;
import com.zallelin.jclife.view.FeedBackFinishDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements DialogDataListener {

    @BindView(R.id.bt_feed_back)
    ImageView btFeedBack;
    @BindView(R.id.et_advice_text)
    EditTextWithDelete etAdviceText;
    @BindView(R.id.et_advice_email)
    EditTextWithDelete etAdviceEmail;
    @BindView(R.id.bt_advice)
    Button btAdvice;
    @BindView(R.id.switch_log)
    SwitchCompat switchLog;
    /**
     * Preference key for the log switch state; it is read with a default of true, so the switch
     * starts on when nothing has been stored yet.
     */
    private static final String KEY_Log_Switch="Log_Switch";
    /**
     * Holds the RxBus subscription made in init so that onDestroy can release it through
     * unSubscribe.
     */
    private Disposable subscription;
    @BindView(R.id.et_advice_name)
    EditTextWithDelete etAdviceName;
    @BindView(R.id.bt_feedback_topic)
    EditTextWithDelete btFeedbackTopic;
    private FeedBackDialog feedBackDialog;
    @BindArray(R.array.array_topic)
    String[] topicArray;
    /**
     * Last index picked in the topic dialog; only dataListener(int) writes it.
     */
    int topicPosition;
    /**
     * Request code matched in onActivityResult; results with any other code, or without RESULT_OK,
     * are ignored.
     */
    private static final int feedback=60;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.ScrollView)
    ScrollView ScrollView;
    private String topic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding must run before init, because init reads the injected views and the topic array.
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        ScrollView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // Hide the soft keyboard when the user touches outside the inputs
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }


                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
        // The stored phone value also feeds the email field, but only when it contains '@'; a
        // plain number such as 5551234 leaves the email field empty.
        UserInfo userInfo = NetWorkUtil.getUser();
        if (userInfo!=null) {
            String name = userInfo.getName();
            String email = userInfo.getPhone();
            if (!TextUtils.isEmpty(name)){
                etAdviceName.setText(name);
            }
            if(!TextUtils.isEmpty(email)&&email.contains("@")){
                etAdviceEmail.setText(email);
            }

        }
        ScreenUtils.setTitleTypeface(btTitle);
        // observeOn moves delivery to the main thread, so finish() runs there; any action other
        // than "FinishFeedBack" is ignored.
        subscription = RxBus.getInstance().toObservable(ActionData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionData>() {
                    @Override
                    public void accept(ActionData actionData) throws Exception {
                        if("FinishFeedBack".equals(actionData.getAction())){
                            finish();
                        }

                    }
                });
        boolean isLog=SharedPreferenceUtils.getBoolean(KEY_Log_Switch,true);
        switchLog.setChecked(isLog);
        ScreenUtils.setSwitchColor(switchLog);
        // Each toggle is written straight to preferences, so the choice persists without a
        // separate save step.
        switchLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferenceUtils.setSpBoolean(KEY_Log_Switch,isChecked);
            }
        });
    }

    @OnClick({R.id.bt_feed_back, R.id.bt_advice,R.id.bt_feedback_topic})
    public void onViewClicked(View view) {
        // When Utils.isFastClick() is true the tap is dropped, so a quick double tap on submit
        // sends a single request.
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.bt_feed_back:
                finish();
                break;
            case R.id.bt_advice:
                submitAdvice();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK with this code must carry an Intent;
        // FeedbackListActivity always attaches one. An empty topic leaves the field's current text
        // as it is.
        if (requestCode == feedback&&resultCode==RESULT_OK) {

            String topic = data.getStringExtra(FeedbackListActivity.InFo);
            if(!TextUtils.isEmpty(topic)){
                btFeedbackTopic.setText(topic);
            }

        }
    }

    /**
     * The dialog is created once and then reused; this activity is its listener, so a pick arrives
     * in dataListener(int).
     */
    private void showTopicDialog(){
        if(feedBackDialog==null) {
            feedBackDialog=new FeedBackDialog(this,R.style.zallelinDialog_style);
            feedBackDialog.setDialogDataListener(this);
        }
        feedBackDialog.show();

    }

    /**
     * Pattern.matches requires the whole string to match. "a.b@x-y.com" passes: local part a plus
     * .b, domain x plus -y, then .com. "ab@com" fails, because the domain needs at least one
     * dot-separated part after it.
     */
    public static boolean checkEmail(String email) {
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return Pattern.matches(regex, email);
    }

    private void submitAdvice(){
        // Connectivity is checked first, so no field validation runs and no dialog opens while
        // offline.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String feedBackText = etAdviceText.getText().toString();
        String email = etAdviceEmail.getText().toString();
        String name=etAdviceName.getText().toString();
        // Name, email and message are all required; if any one is empty, only a toast is shown and
        // nothing is sent.
        if(TextUtils.isEmpty(name)||TextUtils.isEmpty(email)||TextUtils.isEmpty(feedBackText)){
            Toast.makeText(this, getResources().getString(R.string.fill_all_info), Toast.LENGTH_SHORT).show();
        }else {
            if (!checkEmail(email)){
                String emailNumberError = getString(R.string.email_format_wrong);
                showToast(emailNumberError);
                return;
            }
            String topic=btFeedbackTopic.getText().toString();
            // An empty topic is sent as ".", so the topic key always carries a non-empty value.
            if(TextUtils.isEmpty(topic)){
                topic=".";
            }
            Map<String,String> map=new HashMap<>();
            map.put("token","");
            map.put("email", email);
            map.put("content" ,feedBackText);;
            map.put("deviceType",MyApplication.getZallelinDevice().getUpdateNo());;
            map.put("appName",getString(R.string.app_name));
            map.put("osType",("Android"));
            map.put("name",name);
            map.put("topic",topic);
            map.put("appVersion",getAppVersion());
            NetWorkUtil.getInstance().getZallelinApi()
                    .feedBack(map)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgressDialog(getString(R.string.Submitting));

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NetResultData>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(NetResultData resultData) {
                    disMissProgressDialog();
                    // msgCode 1 means success and clears the text. 1221 is reported as a bad email
                    // format. Any other code only dismisses the dialog and keeps the text.
                    int code = resultData.getMsgCode();
                    if(code ==1){
                        etAdviceText.setText("");
                        showFeedBackFinishDialog();
                    }else if(code==1221){
                        String emailNumberError = getString(R.string.email_format_wrong);
                        showToast(emailNumberError);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Both onNext and onError dismiss the progress dialog, so it closes however
                    // the request ends; the exception message is shown raw in a toast.
                    disMissProgressDialog();
                    showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void showFeedBackFinishDialog(){
        FeedBackFinishDialog dialog=new FeedBackFinishDialog(this,R.style.zallelinDialog_style);
        dialog.show();
    }
    /**
     * Looks up versionName for this app's own package; if the lookup throws NameNotFoundException,
     * the initial "" is returned.
     */
    public String getAppVersion() {
        String versionName="";
        try {
            android.content.pm.PackageInfo pi = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName=pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void dataListener(int topicPosition) {
        this.topicPosition=topicPosition;
        btFeedbackTopic.setText(topicArray[topicPosition]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription made in init.
        unSubscribe(subscription);
    }

    @Override
    public void dataListener(String data) {

    }
}
