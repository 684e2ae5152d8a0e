/*
 * Callback for one parsed reply, given either as a flat map or as a DeviceBean page, tagged with a
 * SendCmdState.
 */
package com.zallelin.blesdk.callback;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.util.Map;

public interface DataListener {
    void dataCallback(Map<String, String> map, SendCmdState sendCmdState);

    void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState);
}
