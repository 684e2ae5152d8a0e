/*
 * Loads the watch-face dials offered for the connected device and shows them in a grid. The
 * server's grouped reply is flattened into one list, with a header item put before each style's
 * dials. When the install button is pressed, the selected dial's bin file is downloaded on an io
 * thread and written under language/<deviceType>/. After the download completes,
 * LanguageUpdate2025Activity is opened with that file's path. Two fields tie these steps together:
 * deviceType, which init sets and writeToDisk uses, and languagePath, which writeToDisk sets and
 * toResUpdateActivity reads.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.DialAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.DialResponse;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class OnlineWatchFaceActivity extends BaseActivity {


    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.bt_install_onlineWatchFace)
    Button btInstallOnlineWatchFace;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.RecyclerView_onlineWatchFace)
    RecyclerView RecyclerViewOnlineWatchFace;
    // number of dials in each style group
    List<Integer> listTitle = new ArrayList<>();
    /**
     * One flat list that mixes header items (type 1) with real dials. The span lookup reads it by
     * adapter position, so the adapter has to be given this same list in the same order.
     */
    List<DialResponse.DataBean.DialBean> dialBeans = new ArrayList<>();
    DialAdapter dialAdapter;
    /**
     * Subscription of the current bin download, captured in onSubscribe.
     */
    private Disposable downloadDisposable;
    private static final String TAG = "OnlineWatchFaceActivity";
    /**
     * Absolute path of the file that writeToDisk last prepared. It is written on the io thread and
     * read when the update screen is launched.
     */
    String languagePath;
    /**
     * Set in init from the device's onlineWatchFaceNo. It is both the "type" request parameter and
     * the name of the download subdirectory.
     */
    private String deviceType;
    String watchFaceStyleUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_watch_face);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        dialAdapter = new DialAdapter();
        // The column count comes from the device. With 3, each row holds three dials and a header
        // takes all three columns.
        int watchStyleSpanCount = MyApplication.getZallelinDevice().getWatchStyleSpanCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, watchStyleSpanCount);
        // The lookup indexes dialBeans directly, so every adapter position must exist in that
        // list.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // group titles take the whole row
                return dialBeans.get(position).getType() == 1 ? watchStyleSpanCount : 1;
            }
        });
        RecyclerViewOnlineWatchFace.setLayoutManager(gridLayoutManager);
        RecyclerViewOnlineWatchFace.setAdapter(dialAdapter);


        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        String onlineWatchFaceNo = zallelinDevice.getOnlineWatchFaceNo();
        Map<String, Object> params = new HashMap<>();
        // The assignment inside put stores deviceType for writeToDisk and also sends it as the
        // request parameter.
        params.put("type", deviceType = onlineWatchFaceNo);

        NetWorkUtil.getInstance().getZallelinApi().getDialList(params)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<DialResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DialResponse dialResponse) {
                        // The list is filled only when the reply code is 1. Any other code leaves
                        // the grid empty.
                        if (dialResponse.getCode() == 1) {
                            // Example: styles with 3 dials and 2 dials give listTitle [3, 2] and
                            // seven items: header, 3 dials, header, 2 dials.
                            for (DialResponse.DataBean datum : dialResponse.getData()) {
                                List<DialResponse.DataBean.DialBean> dial = datum.getDial();
                                int size = dial.size();
                                listTitle.add(size);
                                // The header is a synthetic DialBean holding only type 1 and the
                                // style as its title. Type 1 is what makes the span lookup widen
                                // it to a full row.
                                DialResponse.DataBean.DialBean beanTitle = new DialResponse.DataBean.DialBean();
                                beanTitle.setType(1);
                                beanTitle.setTitle(datum.getStyle());
                                dialBeans.add(beanTitle);
                                dialBeans.addAll(dial);
                            }

                            dialAdapter.setDialList(dialBeans);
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


    @OnClick({R.id.bt_install_onlineWatchFace, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_install_onlineWatchFace:
                installWatchFace();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void installWatchFace() {
        // The item the adapter hands back is the one to install. When it is null, the method
        // returns without any message.
        DialResponse.DataBean.DialBean languageUrl = dialAdapter.getLanguageUrl();
        if (languageUrl == null) {
            return;
        }
        if (!BleManager.getInstance().isConnected()) {
            ScreenUtils.showSetSuccessFul(ivBack, getString(R.string.Bluetooth_Disconnected));
            return;
        }
        String bin = languageUrl.getBin();
        if (TextUtils.isEmpty(bin)) {
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // The file is saved under the last path segment, so "a/b/face.bin" becomes "face.bin".
        // Because split drops trailing empty strings, a URL ending in "/" yields the segment
        // before it.
        String[] paths = bin.split("/");
        String downName = paths[paths.length - 1];
        // The body is written to disk in doOnNext on the io thread. Only after that does the chain
        // switch to the main thread for the dialog and navigation.
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(bin)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            writeToDisk(downName, responseBody);
                        } catch (IOException e) {
                            // The IOException is rethrown as NetWorkException so a failed write
                            // reaches onError, which closes the dialog and stays on this screen.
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

                    // onComplete runs only after doOnNext wrote or skipped the file, so
                    // languagePath is set by the time the next screen starts.
                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: download");
                        disMissProgressDialog();
                        toResUpdateActivity();
                    }
                });

    }

    private void toResUpdateActivity() {

        boolean hasFileNumber = MyApplication.getZallelinDevice().hasFileNumber();

        Intent intent = new Intent(OnlineWatchFaceActivity.this, LanguageUpdate2025Activity.class);
        intent.putExtra("Key_FilePath", languagePath);
        // The file type is 2 when the device reports hasFileNumber, otherwise 0.
        intent.putExtra("Key_FileType", hasFileNumber ? 2 : 0);
        startActivity(intent);
    }

    /**
     * Prepares the folder and file, records their path, then copies the body unless a file of the
     * same length is already there. Because languagePath is set before the early return, the skip
     * path still hands over a usable path.
     */
    private void writeToDisk(String downName, ResponseBody responseBody) throws IOException {

        Log.i(TAG, "writeToDisk: ");
        String rootPath = ImageUtils.getRootPath(this);
        File downloadDir = new File(rootPath, "language/" + deviceType + File.separator);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        File languageFile = new File(downloadDir, downName);
        if (!languageFile.exists()) {
            languageFile.createNewFile();
        }
        languagePath = languageFile.getAbsolutePath();
        // already downloaded completely
        if (languageFile.exists() && languageFile.length() == responseBody.contentLength()) {
            return;
        }
        // Reads in 8 KB chunks. FileOutputStream truncates the file first, so a shorter earlier
        // copy is fully overwritten.
        byte[] fileReader = new byte[1024 * 8];
        FileOutputStream fileOutputStream = new FileOutputStream(languageFile);
        InputStream inputStream = responseBody.byteStream();
        int count;
        while ((count = inputStream.read(fileReader)) != -1) {
            fileOutputStream.write(fileReader, 0, count);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        inputStream.close();

        Log.i(TAG, "writeToDisk: " + languagePath);
    }

}
