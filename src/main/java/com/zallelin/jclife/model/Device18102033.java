/*
 * Configures a model whose overrides and fields match Device1810 except updateNo, which is "2033".
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device18102033 extends ZallelinDevice{
    /**
     * A separate constant with the same value 6 as Device1810.FRAGMENT_HEALTH1810, so changing
     * either one leaves the other unchanged.
     */
    public static final int FRAGMENT_HEALTH1810=6;
    public Device18102033() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="2033";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        FRAGMENT_HEALTH= FRAGMENT_HEALTH1810;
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
