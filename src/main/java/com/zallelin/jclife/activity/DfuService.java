/*
 * Subclasses DfuBaseService only to choose which activity its notification opens; all the update
 * work is done by the library base.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that OtaActivity starts; its progress notification opens OtaActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return OtaActivity.class;
    }
}
