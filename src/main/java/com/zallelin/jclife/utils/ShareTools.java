/*
 * Holds a Context, a temporary file path and an optional listener for share and login callbacks.
 * Every share and login method here has an empty body, so each call returns at once and no
 * listener method is invoked.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

public class ShareTools {
    private static final String TAG = "ShareTools";

    private Context context;
    private String tempFilePath;

    private String qq="QQ";


    public ShareTools(Context context, String tempFilePath) {
        this.context = context;
        this.tempFilePath = tempFilePath;
    }

    /**
     * Callbacks for the outcome of a share: success with its details, failure, or cancellation.
     */
    public interface ShareListener{
        void ShareSuccess(String loginType,String from, String message, String extraData);
        void ShareFailed();
        void shareCancel();
    }

    private ShareListener listener;
    public void setShareListener(ShareListener listener){
        this.listener = listener;
    }


    public void WechartShare(String Type){}public void FacebookShare(){}public void SinaWeiboShare(String Type){}public void Share(String Platform){}

    public void sinaLogin(){}public void twitterLogin(){}public void facebookLogin(){}

    public void qqLogin(){}

    public void wechatLogin(){}

}
