/*
 * Configures a model with the same notifier, drawable, filter and overrides as Device1810, but
 * with updateNo "--".
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1810OCT extends ZallelinDevice{
    public static final int FRAGMENT_HEALTH1810=6;

    public Device1810OCT() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="--";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        // Reads its own FRAGMENT_HEALTH1810, value 6, not Device1810's, so the two constants can
        // hold different values if only one is edited.
        FRAGMENT_HEALTH= Device1810OCT.FRAGMENT_HEALTH1810;
    }
    @Override
    public Class toResActivity() {
        return ResUpdateActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean needSos() {
        return false;
    }
}
