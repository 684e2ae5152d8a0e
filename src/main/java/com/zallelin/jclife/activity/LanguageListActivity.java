/*
 * Lets the user pick a language package for the connected device and downloads it before handing
 * it to the update screen. On creation it asks the server for the language list matching the
 * device's update number and fills the adapter. The install button calls startInstall, which
 * downloads the chosen item's file on an I/O thread and writes it under a per-device folder. On
 * completion it opens LanguageUpdate2025Activity with the saved file path. writeToDisk must finish
 * before toResUpdateActivity runs, since it sets the path that activity receives.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.LanguageAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.LanguageListResponse;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SchedulersTransformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 选择下载语言版本，更新到设备中
 */
public class LanguageListActivity extends BaseActivity {
    private static final String TAG = "LanguageListActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.RecyclerView_languageList)
    RecyclerView RecyclerViewLanguageList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bt_installLanguage)
    Button btInstallLanguage;

    LanguageAdapter languageAdapter;
    /**
     * The device's update number; it is used both as the request's type parameter and as the
     * folder name the package is saved under.
     */
    private String deviceType;
    /**
     * Absolute path of the saved package; writeToDisk sets it on the I/O thread, and it is read on
     * the main thread once the download completes.
     */
    String languagePath;
    /**
     * Name of the chosen language, forwarded to the update screen as an extra.
     */
    String languageTitle;
    /**
     * Subscription of the running download, captured in onSubscribe.
     */
    Disposable downloadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list);
        ButterKnife.bind(this);
        // Must follow bind, because init touches the bound views straight away.
        init();
    }

    private void init() {
        ivShare.setVisibility(View.GONE);
        btGoalBack.setText(R.string.language_listTitle);
        languageAdapter = new LanguageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewLanguageList.setLayoutManager(linearLayoutManager);
        RecyclerViewLanguageList.setAdapter(languageAdapter);
        // Expects the application to hold a device; its update number selects which language list
        // the server returns.
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        deviceType = zallelinDevice.getUpdateNo();
        Map<String, Object> map = new HashMap<>();
        map.put("type", deviceType);
        NetWorkUtil.getInstance().getZallelinApi().getLanguageList(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<LanguageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LanguageListResponse languageListResponse) {
                        // Only a code of 1 counts as success; any other code, or a network error,
                        // leaves the adapter and button untouched.
                        if (languageListResponse.getCode() == 1) {
                            List<LanguageListResponse.DataBean> languageList = languageListResponse.getData();
                            // An empty list hides the install button, since there would be nothing
                            // to install.
                            btInstallLanguage.setVisibility(languageList.size() == 0 ? View.GONE : View.VISIBLE);
                            languageAdapter.setLanguageList(languageList);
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

    @OnClick({R.id.bt_goal_back, R.id.bt_installLanguage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goal_back:
                finish();
                break;
            case R.id.bt_installLanguage:
                startInstall();
                break;
        }
    }

    private void startInstall() {
        LanguageListResponse.DataBean languageItem = languageAdapter.getLanguageUrl();
        // If the adapter yields no item, or the item has no URL, the method returns before any
        // progress dialog is shown.
        if (languageItem == null) {
            return;
        }
        languageTitle = languageItem.getLanguage();
        String langUrl = languageItem.getLangUrl();
        if (TextUtils.isEmpty(langUrl)) {
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // The file name is the last path segment of the URL, e.g. "files/lang/de.bin" gives
        // "de.bin". Because split drops trailing empty strings, "files/lang/" would give "lang".
        String[] split = langUrl.split("/");
        String lastPath = split[split.length - 1];
        // The download and the disk write both run on an I/O thread; only the final callbacks move
        // to the main thread, where the dialog and the next screen are handled.
        NetWorkUtil.getInstance().getZallelinApi()
                .downloadPath(langUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            writeToDisk(lastPath, responseBody);
                        } catch (IOException e) {
                            // Wrapping the I/O failure routes a disk error to onError, so the
                            // dialog is dismissed and no update screen opens.
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: download");
                        disMissProgressDialog();
                        toResUpdateActivity();
                    }
                });
    }

    private void toResUpdateActivity() {
        Intent intent = new Intent(this, LanguageUpdate2025Activity.class);
        intent.putExtra("Key_FilePath", languagePath);
        // The extra names and the type value 1 form the contract with LanguageUpdate2025Activity;
        // change both sides together.
        intent.putExtra("Key_FileType", 1);
        intent.putExtra("Key_Language", languageTitle);
        startActivity(intent);
    }

    private void writeToDisk(String langPath, ResponseBody body) throws IOException {
        Log.i(TAG, "writeToDisk: ");
        String rootPath = ImageUtils.getRootPath(this);
        // Files go to language/<deviceType>/ under the app root, so packages for different device
        // types never overwrite each other.
        File path = new File(rootPath, "language/" + deviceType + File.separator);
        if (!path.exists()) {
            path.mkdirs();
        }
        File destFile = new File(path, langPath);
        if (!destFile.exists()) {
            // Because the file is created up front, the exists check below always passes, and the
            // skip depends only on the size comparison; a freshly created file has length 0.
            destFile.createNewFile();
        }
        // The path is recorded even when the write is skipped, so the update screen still receives
        // the file already on disk.
        languagePath = destFile.getAbsolutePath();
        //本地存在同名且大小相同的文件就不下载了
        if (destFile.exists()) {
            // OkHttp reports -1 when the length is unknown, which never equals a file length, so
            // such downloads are always written again; only a matching known size skips the write.
            if (destFile.length() == body.contentLength()) {
                return;
            }
        }
        // Streams in 8 KB chunks so the whole package is never held in memory; opening the
        // FileOutputStream truncates any older file of a different size.
        byte[] b = new byte[8192];
        FileOutputStream fos = new FileOutputStream(destFile);
        InputStream inputStream = body.byteStream();
        int len;
        while ((len = inputStream.read(b)) != -1) {
            fos.write(b, 0, len);
        }
        fos.flush();
        fos.close();
        inputStream.close();
        Log.i(TAG, "writeToDisk: " + languagePath);
    }
}
