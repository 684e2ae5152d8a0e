/*
 * Configures one watch model by filling the inherited device fields in its constructor and
 * overriding two hooks: firmware update goes to ResUpdateActivity and GPS update is off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device166806x extends ZallelinDevice{

    public Device166806x() {
        deviceNo=device_1810;
        filterName="1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1668_06";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        // Reads Device1810's health fragment constant, so changing that constant changes this
        // model too.
        FRAGMENT_HEALTH= Device1810.FRAGMENT_HEALTH1810;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }
}
