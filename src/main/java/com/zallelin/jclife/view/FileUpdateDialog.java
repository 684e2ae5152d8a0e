/*
 * Shows a centred, screen-wide update prompt with the offered version and reports the user's
 * choice through an optional FileUpdateListener. The update button calls startUpdateFile. The
 * cancel button and the close icon both call laterUpdateFile. Each path then dismisses the dialog.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class FileUpdateDialog extends ZallelinDialog {
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.bt_update)
    Button btUpdate;
    @BindView(R.id.bt_update_cancel)
    Button btUpdateCancel;
    public FileUpdateListener fileUpdateListener;

    public FileUpdateDialog(Context context) {
        super(context);
    }

    public FileUpdateDialog(Context context, int themeResId,String version) {
        super(context, themeResId);
        // init writes to tvUpdateVersion, so the views must already be bound when the base
        // constructor returns. The one-argument constructor skips init entirely.
        init(context, themeResId,version);
    }

    private void init(Context context, int themeResId, String version) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
        // A null or empty version leaves the layout's own text. Otherwise "2.1" is shown as
        // "V2.1".
        if(!TextUtils.isEmpty(version)){
            tvUpdateVersion.setText("V"+version);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_whether_update);
    }

    @OnClick({R.id.bt_update, R.id.bt_update_cancel,R.id.iv_fileupdate_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update:
                // The listener is optional; with none set, the dialog still closes.
                if(fileUpdateListener!=null){
                    fileUpdateListener.startUpdateFile();
                }
                dismiss();
                break;
            case R.id.bt_update_cancel:
                if(fileUpdateListener!=null){
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
            // The close icon has no field of its own and is handled the same way as cancel.
            case R.id.iv_fileupdate_off:
                if(fileUpdateListener!=null){
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
        }
    }
    public void setFileUpdateListener(FileUpdateListener updateListener){
        this.fileUpdateListener=updateListener;
    }
public interface FileUpdateListener{
        void startUpdateFile();
        void laterUpdateFile();
}
}
