/*
 * Android screen that, when created, lets the superclass restore saved state and then shows the
 * activity_main4 layout.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.zallelin.jclife.R;

public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView so AppCompat is set up first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
    }
}
