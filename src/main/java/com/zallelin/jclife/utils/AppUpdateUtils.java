/*
 * Asks the server whether an update exists by posting the installed versionName under a fixed app
 * name. When the reply code is 1, it shows a non-cancelable update dialog whose update action
 * opens the store page for the app's package. The reply is handled in an Observer after the
 * SchedulersTransformer compose step, and network errors are only logged. getAppVersion supplies
 * the version both to this query and to any other caller.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.AppUpdateData;
import com.zallelin.jclife.view.FileUpdateDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateUtils {
    private static final String TAG = "AppUpdateUtils";

    /**
     * 查询服务器上的app版本，有新版本时弹出更新对话框
     *
     * @param context 上下文
     */
    public static void queryAppVersion(final Context context) {
        Map<String, String> postParams = new HashMap<>();
        // getAppVersion returns an empty string when the package lookup fails, so the server then
        // receives an empty version.
        postParams.put("version", getAppVersion(context));
        postParams.put("appName", "JClife");
        NetWorkUtil.getInstance().getZallelinApi().queryAppVersion(postParams)
                .compose(SchedulersTransformer.<AppUpdateData>io2MainObservable())
                .subscribe(new Observer<AppUpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                   @Override
                    public void onNext(AppUpdateData updateData) {
                        int code = updateData.getCode();
                        Log.i(TAG, "onNext: " + code);
                        // Any code other than 1 is ignored without notice. When data is null,
                        // versionStr stays empty and the dialog is still shown, just with an empty
                        // version.
                        if (code == 1) {
                            String versionStr = "";
                            if(updateData.getData()!=null){
                                versionStr = updateData.getData().getVersion();
                            }
                            Log.i(TAG, "onNext: " + versionStr);
                            showUpdateDialog(context, versionStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; nothing retries the query or tells the user.
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static void showUpdateDialog(Context context, String version) {
        FileUpdateDialog fileUpdateDialog = new FileUpdateDialog(context,
                R.style.zallelinDialog_style, version);
        fileUpdateDialog.setFileUpdateListener(new FileUpdateDialog.FileUpdateListener() {
            @Override
            public void startUpdateFile() {

                // The package id is fixed here rather than taken from context. The empty
                // marketPackage means no target app is set, so the system chooses any handler for
                // market: URIs. The boolean result is ignored.
                toMarket(context,"com.zallelin.jclife","");

            }


            @Override
            public void laterUpdateFile() {
            }
        });
        // With cancelable off, the back key and outside touches do not close the dialog, so it
        // ends only through the dialog's own controls.
        fileUpdateDialog.setCancelable(false);
        fileUpdateDialog.show();
    }

    private static boolean toMarket(Context context, String appPackage, String marketPackage) {
        Uri marketUri = Uri.parse("market://details?id=" + appPackage);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        // startActivity throws when no installed app handles market: URIs. The exception is caught
        // and false is returned.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static String getAppVersion(Context context /*上下文*/) {
        String pkName =context.getPackageName();
        String versionName ="";
        // Looks up this app's own package with no flags. NameNotFoundException leaves versionName
        // as an empty string.
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
