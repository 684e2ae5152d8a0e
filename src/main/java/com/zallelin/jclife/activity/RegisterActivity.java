/*
 * Shows SignInFragment inside the login layout's FrameLayout. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the one already added and a
 * second add would stack a duplicate.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.SignInFragment;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.FrameLayout, new SignInFragment())
                    .commit();
        }
    }
}
