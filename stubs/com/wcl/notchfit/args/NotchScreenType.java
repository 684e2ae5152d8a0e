// Stand-in for com.wcl.notchfit.args.NotchScreenType: how a screen treats the display cutout.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    TRANSLUCENT
}
