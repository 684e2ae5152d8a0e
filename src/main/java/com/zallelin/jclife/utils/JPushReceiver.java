/*
 * Rebuilds each received push message as a NotificationData and posts it on RxBus for subscribers.
 */
package com.zallelin.jclife.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zallelin.jclife.model.NotificationData;

import cn.jpush.android.api.JPushInterface;

// The push service's custom messages (JPushInterface.ACTION_MESSAGE_RECEIVED, declared in the manifest): the title, the
// text and the extra fields (type, uid, applyUid, actId, result) become a NotificationData that MainActivity shows.
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extra fields arrive as one JSON string, which Utils.fromJson parses; the title and
        // message are copied in afterwards.
        NotificationData data = Utils.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), NotificationData.class);
        data.setTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
        data.setMsg(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        // Every event posted here carries the action "JPushInterface".
        data.setAction("JPushInterface");
        RxBus.getInstance().post(data);
    }
}
