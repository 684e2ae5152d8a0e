// Stand-in for com.wcl.notchfit.core.OnNotchCallBack: told whether the screen has a display cutout once the window is fitted.
package com.wcl.notchfit.core;

public interface OnNotchCallBack {
    void onNotchReady(boolean notchScreen);
}
