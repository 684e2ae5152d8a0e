/*
 * Runs a two-phase calibration prompt in a centred, screen-wide dialog. The first confirm click
 * hides the tips and starts a frame animation. The caller then reports the outcome through
 * setBpCalibrationFinish, which stops the animation and shows the result. The next press of the
 * same button closes the dialog and tells the registered CalibrationResultListener whether the
 * finish code equalled the success code.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class BpCalibrationDialog extends ZallelinDialog {


    /**
     * False until setBpCalibrationFinish runs; it decides which phase a confirm click performs.
     */
    boolean isFinishCalibration;

    /**
     * Finish code counted as success: only a code equal to this value leads to
     * onCalibrationSuccess, and any other code leads to onCalibrationFailed.
     */
    int complete=13;
    int finishCode;
    @BindView(R.id.iv_calibration_tips)
    ImageView ivCalibrationTips;
    @BindView(R.id.tv_calibration_tips)
    TextView tvCalibrationTips;
    @BindView(R.id.bt_calibration_confim)
    Button btCalibrationConfim;
    @BindView(R.id.tv_measure_title)
    TextView tvMeasureTitle;
    @BindView(R.id.iv_calibration_anim)
    ImageView ivCalibrationAnim;
    @BindView(R.id.iv_calibration_result)
    ImageView ivCalibrationResult;
    @BindView(R.id.tv_calibration_failed_reason)
    TextView tvCalibrationFailedReason;
    @BindView(R.id.tv_calibration_result)
    TextView tvCalibrationResult;
    private AnimationDrawable animationDrawable;

    public BpCalibrationDialog(Context context) {
        super(context);
    }

    public BpCalibrationDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only this constructor applies the theme, the screen width and centred gravity.
        init(context,themeResId);
    }

    private void init(Context context,int themeResId) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_bpcalibration);
    }

    @OnClick(R.id.bt_calibration_confim)
    public void onViewClicked() {
        // With finishCode 13 this click dismisses and reports success; with 5 or 14 it dismisses
        // and reports failure. With no listener set it only dismisses.
        if (isFinishCalibration){
            dismiss();
            if (calibrationResultListener != null){
                if (finishCode == complete){
                    calibrationResultListener.onCalibrationSuccess();
                }else {
                    calibrationResultListener.onCalibrationFailed();
                }
            }
        }else {
            ivCalibrationTips.setVisibility(View.GONE);
            tvCalibrationTips.setVisibility(View.GONE);
            btCalibrationConfim.setVisibility(View.GONE);


            ivCalibrationAnim.setVisibility(View.VISIBLE);
            tvMeasureTitle.setVisibility(View.VISIBLE);

            // The image's drawable is cast to AnimationDrawable, so the layout must give this
            // image a frame animation.
            animationDrawable = (AnimationDrawable) ivCalibrationAnim.getDrawable();

            //开始动画
            animationDrawable.start();

        }


    }

    CalibrationResultListener calibrationResultListener;
    /**
     * Switches to the result phase: it stops the animation only if one was started, hides the
     * progress views and shows the button and result views. For example, code 14 or 6 sets the
     * failure text and shows the reason. Code 5 keeps the layout's own result text but still
     * reports failure on the next click.
     */
    public  void setBpCalibrationFinish(int code){
        isFinishCalibration=true;
        finishCode=code;
        if(animationDrawable!=null){
            animationDrawable.stop();
        }
        ivCalibrationAnim.setVisibility(View.GONE);
        tvMeasureTitle.setVisibility(View.GONE);

        btCalibrationConfim.setVisibility(View.VISIBLE);
        tvCalibrationResult.setVisibility(View.VISIBLE);
        ivCalibrationResult.setVisibility(View.VISIBLE);

        if(code==14||code==6){
            tvCalibrationResult.setText("Calibration failed!");
            tvCalibrationFailedReason.setVisibility(View.VISIBLE);
        }
    }

    public  void setCalibrationListener(CalibrationResultListener calibrationResultListener){
        this.calibrationResultListener=calibrationResultListener;
    }
    /**
     * Called once the final confirm click has closed the dialog.
     */
    public interface CalibrationResultListener{
        void onCalibrationSuccess();
        void onCalibrationFailed();
    }
}
