/*
 * Login screen that hosts LoginFragment in a FrameLayout, with a translucent status bar and notch
 * fitting; the login logic itself is in the fragment.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.LoginFragment;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchScreenType;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.FrameLayout)
    FrameLayout FrameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏使用深色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            //不支持深色风格时 设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this,0x12E3D);
        }
        NotchFit.fit(this, NotchScreenType.TRANSLUCENT,null);
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation to avoid stacking a second copy.
        if (savedInstanceState==null){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.FrameLayout,new LoginFragment())
                    .commit();
        }
    }
}
