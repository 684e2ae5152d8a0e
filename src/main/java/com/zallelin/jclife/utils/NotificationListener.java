/*
 * Receives every notification the system posts and, for a fixed set of source packages, turns its
 * title and text into a Notifier that is written to the connected BLE device. onNotificationPosted
 * pulls title and text from the notification extras or ticker text, reshaping them per package. It
 * then maps the device's Notificationtype() to two codes: a type sent to the device and a
 * notifyDataType that selects the stored enable setting. sendNotify checks that setting through
 * NotifyDataDaoManager, then writes through BleManager, either as one SET_NOTIFIER command or, in
 * power-saving mode, as a title packet followed one second later by the info packets. Shared state
 * is the static main-looper handler and the device model held by MyApplication.
 */
package com.zallelin.jclife.utils;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.Notifier1810_G;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.NotifyData;

import java.util.List;

/**
 * The system binds this NotificationListenerService once notification access is granted to the
 * app, and delivers each posted notification to onNotificationPosted.
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * Static and bound to the main looper, so the delayed power-saving send in sendNotify runs on
     * the main thread one second after the title packet.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "NotificationListener";
    private String spName = "zallelin_userinfo";
    private String DEVICE_TYPE = "device_type";


    private String[] notifyArray;

    /**
     * These constants are the case labels of the switch in onNotificationPosted; any package not
     * listed there falls to the default branch and produces no message.
     */
    private static final String PackageName_Tel = "org.telegram.messenger";
    private static final String PackageName_QQ = "com.tencent.mobileqq";
    private static final String PackageName_WeChat = "com.tencent.mm";
    private static final String PackageName_Email = "com.google.android.gm";
    private static final String PackageName_Facebook = "com.facebook.katana";
    private static final String PackageName_Facebook_orca = "com.facebook.orca"; //Facebook Messenger APP
    private static final String PackageName_Line = "jp.naver.line.android";
    private static final String PackageName_Twitter = "com.twitter.android";
    private static final String PackageName_Skype = "com.skype.raider";
    private static final String PackageName_Vk = "com.vkontakte.android";
    private static final String PackageName_Viber = "com.viber.voip";
    private static final String PackageName_WhatsApp = "com.whatsapp";
    private static final String PackageName_LinkedIn = "com.linkedin.android";
    private static final String PackageName_samsung = "com.samsung.android.messaging";
    private static final String PackageName_Ins = "com.instagram.android";
    private static final String PackageName_Pinterest = "com.pinterest";
    private static final String PackageName_Snapchat = "com.snapchat.android";

    private static final String PackageName_Micall = "com.android.incallui";
    private static final String PackageName_Micallun = "com.android.server.telecom";



    /**
     * Read by the one-second guard at the top of onNotificationPosted.
     */
    private long time;

    public NotificationListener() {
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String notifyName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        // The array is reloaded from resources on every posted notification.
        notifyArray = getApplicationContext().getResources().getStringArray(R.array.notify_array_listener);

        // Drops the notification when less than 1000 ms have passed since the time field.
        if (System.currentTimeMillis() - time < 1000) {
            return;
        }
        Notifier myNotifier = new Notifier();
        // Without a device model there is no notifier type or Notificationtype() to map against,
        // so nothing is sent.
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if (zallelinDevice == null) {
            return;
        }
        // The notifier type is set first because several branches below test it with instanceof
        // Notifier1810_G before deciding how to trim the text.
        myNotifier.setNotifierType(zallelinDevice.getNotifierType());
        Bundle extras = notification.extras;
        // Bundle.getString returns null when the value is missing or is not a String, so either of
        // these may be null here.
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE);
        String notificationText = extras.getString(Notification.EXTRA_TEXT);
        // type is sent to the device, notifyDataType selects the user's enable setting
        int type = -1;
        int notifyDataType = -1;

        // Each branch picks the text source for its package, then sets type and notifyDataType
        // from the device's Notificationtype(). Any value left unmatched keeps type at -1, and the
        // notification is then dropped at the type check below.
        switch (notifyName){
            case PackageName_Skype:
                // This package's message is taken from the ticker text. String.valueOf turns a
                // null ticker into the string "null", which is later replaced by "Empty Message".
                notificationText = String.valueOf(notification.tickerText);
                // Value 10 strips one leading ":" (only for a Notifier1810_G) and then falls
                // through to share code 5 with values 0 and 2 to 9. Value 1, or any other, leaves
                // type at -1.
                switch (zallelinDevice.Notificationtype()) {
                    case 10:
                        if (myNotifier.getNotifierType() instanceof Notifier1810_G
                                && notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 5;
                        notifyDataType = 5;
                        break;
                }
                // The title is cleared, so the device receives only the ticker text.
                notificationTitle = "";
                break;
            case PackageName_Vk:
                // Falls back to the ticker when the extras text is null or empty.
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = String.valueOf(notification.tickerText);
                }
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 8;
                        notifyDataType = 8;
                        break;
                    // Values 1 and 4 leave type at -1, so this package is not forwarded for those
                    // devices.
                    case 1:
                    case 4:
                        break;
                    case 2:
                        type = 9;
                        notifyDataType = 9;
                        break;
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        type = 8;
                        notifyDataType = 8;
                        break;
                    default:
                        type = 8;
                        break;
                }
                break;
            case PackageName_Tel:
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (key.equals(Notification.EXTRA_TEXT) && value != null) {
                        value.toString();
                    }
                }
                // The message always comes from the ticker text, whatever the extras hold.
                notificationText = String.valueOf(notification.tickerText);
                switch (zallelinDevice.Notificationtype()) {
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 0:
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // Here the device code (12) and the settings key (6) differ, so the enable
                        // flag is read for key 6.
                        type = 12;
                        notifyDataType = 6;
                        break;
                    // Value 4 uses code 5 for both, and values 1 and 3 are not mapped.
                    case 4:
                        type = 5;
                        notifyDataType = 5;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_Viber:
                // The text starts as "" so the startsWith check below cannot meet null. It is then
                // filled from EXTRA_TEXT via toString, which also captures CharSequence values
                // that getString would report as null.
                notificationText = "";
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (key.equals(Notification.EXTRA_TEXT)) {
                        if (value != null) {
                            notificationText = value.toString();
                        }
                    }
                }
                // Only values 10, 0 and 2 produce a type; every other value drops the
                // notification.
                switch (zallelinDevice.Notificationtype()) {
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 0:
                        type = 11;
                        notifyDataType = 11;
                        break;
                    case 2:
                        type = 10;
                        notifyDataType = 10;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_WhatsApp:
                // The text is built as title + last line of EXTRA_TEXT_LINES + big text. For
                // example, title "T", lines ["a", "b"] and big text "c" give "Tbc"; with no lines
                // and no big text it is just "T".
                String whatsAppTitle = extras.getString(Notification.EXTRA_TITLE);
                CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                String bigText = extras.getString("android.bigText");
                String lastLine = textLines != null ? textLines[textLines.length - 1].toString() : "";
                notificationText = whatsAppTitle + (!TextUtils.isEmpty(bigText) ? lastLine + bigText : lastLine);
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 3:
                    case 6:
                    case 7:
                    case 9:
                        type = 9;
                        notifyDataType = 9;
                        break;
                    case 2:
                    case 4:
                        type = 4;
                        notifyDataType = 4;
                        break;
                    case 10:
                        if (myNotifier.getNotifierType() instanceof Notifier1810_G
                                && notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        type = 9;
                        notifyDataType = 9;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_Line:
                // Falls back to the ticker when the extras text is empty.
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = String.valueOf(notification.tickerText);
                }
                switch (zallelinDevice.Notificationtype()) {
                    // Only values 0, 2, 4 and 7 send. The listed values 1, 3, 5, 6, 8, 9 and 10
                    // break with type -1, and the default branch is reached only by values outside
                    // 0 to 10.
                    case 0:
                        type = 11;
                        notifyDataType = 11;
                        break;
                    case 1:
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    case 2:
                    case 7:
                        type = 8;
                        notifyDataType = 8;
                        break;
                    case 4:
                        type = 7;
                        notifyDataType = 7;
                        break;
                    default:
                        type = 6;
                        break;
                }
                break;
            case PackageName_WeChat:
                // The ticker is split at its last ":" into title and trimmed body. For example,
                // "Sender: hello" becomes title "Sender" and text "hello". A ticker without ":"
                // keeps the whole string as text and an empty title.
                notificationText = String.valueOf(notification.tickerText);
                int index = notificationText.lastIndexOf(":");

                if(index!=-1) {
                    String title = notificationText.substring(0, index);
                    String body = notificationText.substring(index + 1).trim();
                    notificationText = body;
                    notificationTitle = title;
                    Log.i(TAG, "onNotificationPosted: "+title);
                } else {
                    notificationTitle = "";
                }
                Log.i(TAG, "onNotificationPosted: "+notificationText);

                // Value 10 strips a leading ":" left in the body, then shares code 2 with values
                // 0, 2, 3 and 5 to 9. Values 1 and 4 use code 1.
                switch (zallelinDevice.Notificationtype()) {
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 0:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 2;
                        notifyDataType = 2;
                        break;
                    case 1:
                    case 4:
                        type = 1;
                        notifyDataType = 1;
                        break;
                }
                break;
            case PackageName_samsung:
                // The fallback title is taken before the text is touched: the ticker when the
                // extras title is empty, otherwise the extras title.
                String samsungTitle = TextUtils.isEmpty(notificationTitle)
                        ? String.valueOf(notification.tickerText) : notificationTitle;
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = String.valueOf(notification.tickerText);
                }
                // A Notifier1810_G device receives the original extras title, minus one leading
                // ":", as its text and no title. Other devices keep the text and get the fallback
                // title.
                if (myNotifier.getNotifierType() instanceof Notifier1810_G) {
                    if (notificationTitle != null && notificationTitle.startsWith(":")) {
                        notificationTitle = notificationTitle.substring(1);
                    }
                    notificationText = notificationTitle;
                    notificationTitle = "";
                } else {
                    notificationTitle = samsungTitle;
                }
                // This package always uses code 1, whatever Notificationtype() returns.
                type = 1;
                notifyDataType = 1;
                break;
            case PackageName_Ins:
                // Falls back to the ticker when the extras text is empty.
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = String.valueOf(notification.tickerText);
                }
                // Value 10 strips a leading ":" and falls through to code 4 with values 2 and 5 to
                // 9. Value 0 uses 10, and values 1, 3 and 4 drop the notification.
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                        type = 10;
                        notifyDataType = 10;
                        break;
                    case 1:
                    case 3:
                    case 4:
                        break;
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 4;
                        notifyDataType = 4;
                        break;
                    default:
                        type = 4;
                        break;
                }
                break;
            // Every value from 0 to 10 breaks with type -1, so only a Notificationtype() outside
            // that range reaches the default branch and sends code 13 with settings key 7.
            case PackageName_Pinterest:
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    default:
                        type = 13;
                        notifyDataType = 7;
                }
                notificationTitle = "";
                break;
            case PackageName_Email:
                // Only value 7 (code 11) and values outside 0 to 10 (device code 16, settings key
                // 10) send. The original text from the extras is kept.
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    case 7:
                        type = 11;
                        notifyDataType = 11;
                        break;
                    default:
                        type = 16;
                        notifyDataType = 10;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_Twitter:
                // The message is taken from the ticker text. Value 10 strips a leading ":" and
                // shares code 7 with values 0, 3 and 5 to 9. Values 1 and 2 use code 5.
                notificationText = String.valueOf(notification.tickerText);
                switch (zallelinDevice.Notificationtype()) {
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        // fall through
                    case 0:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 7;
                        notifyDataType = 7;
                        break;
                    case 1:
                    case 2:
                        type = 5;
                        notifyDataType = 5;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_QQ:
                // Falls back to the ticker when the extras text is empty. Only values 0, 1, 2 and
                // 7 are mapped, so every other value drops the notification.
                if (TextUtils.isEmpty(notificationText)) {
                    notificationText = String.valueOf(notification.tickerText);
                }
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                        type = 10;
                        notifyDataType = 10;
                        break;
                    case 1:
                        type = 6;
                        notifyDataType = 6;
                        break;
                    case 2:
                    case 7:
                        type = 7;
                        notifyDataType = 7;
                        break;
                }
                break;
            case PackageName_Facebook:
                // The message is taken from the ticker. Every value from 0 to 10 maps to code 3,
                // and value 10 also strips a leading ":".
                notificationText = String.valueOf(notification.tickerText);
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 3;
                        notifyDataType = 3;
                        break;
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        type = 3;
                        notifyDataType = 3;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_Facebook_orca:
                // All EXTRA_TEXT_LINES are joined, then the big text is appended, behind title +
                // ":". For example, title "T", lines ["a", "b"] and big text "c" give "T:abc". An
                // empty title gives ":abc", which value 10 below trims to "abc".
                notificationTitle = extras.getString(Notification.EXTRA_TITLE);
                CharSequence charSequence[] = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                String bigString = extras.getString("android.bigText");
                StringBuilder stringBuilder = new StringBuilder();
                if (charSequence != null) {
                    for (int i = 0; i < charSequence.length; i++) {
                        stringBuilder.append(charSequence[i].toString());
                    }
                }
                if (!TextUtils.isEmpty(bigString)) {
                    stringBuilder.append(bigString);
                }
                notificationText = notificationTitle + ":" + stringBuilder;
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        type = 3;
                        notifyDataType = 3;
                        break;
                    case 10:
                        if (notificationText.startsWith(":")) {
                            notificationText = notificationText.substring(1);
                        }
                        type = 3;
                        notifyDataType = 3;
                        break;
                }
                notificationTitle = "";
                break;
            case PackageName_LinkedIn:
                // Only value 6 (code 10) and values outside 0 to 10 (device code 14, settings key
                // 8) send.
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    case 6:
                        type = 10;
                        notifyDataType = 10;
                        break;
                    default:
                        type = 14;
                        notifyDataType = 8;
                }
                notificationTitle = "";
                break;
            case PackageName_Snapchat:
                // Every value from 0 to 10 breaks, so only values outside that range send code 15
                // with settings key 9.
                switch (zallelinDevice.Notificationtype()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        break;
                    default:
                        type = 15;
                        notifyDataType = 9;
                }
                notificationTitle = "";
                break;
            // Unlisted packages keep type -1 and are dropped below.
            default:
                notificationTitle = "";
                notificationText = "";
                break;

        }

        Log.i(TAG, "onNotificationPosted: "+notifyName+" "+notificationText );

        // Any package and value pair left unmapped by the switch ends here.
        if (type == -1) {
            return;
        }
        // Covers empty text and the literal "null" that String.valueOf gives for a missing ticker,
        // so the device never receives an empty body.
        if (TextUtils.isEmpty(notificationText) || notificationText.equals("null")) {
            notificationText = "Empty Message";
        }
        // The notifier type was already set above, and the type, info and title set here are what
        // SingleDealData reads when building packets.
        myNotifier.setType(type);
        myNotifier.setInfo(notificationText);
        myNotifier.setTitle(notificationTitle);
        // The int settings key is widened to long to match sendNotify and
        // NotifyDataDaoManager.getNotifyData.
        sendNotify(myNotifier,notifyDataType);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Sends only when the stored NotifyData for the settings key is enabled. The packet layout
     * then depends on the device's PowerSavingMode().
     */
    private void sendNotify(Notifier myNotifier,long type) {

        if(!getNotifyData(type).isEnable()){
            return;
        }
        // The device model is read again here, not passed in from onNotificationPosted.
        if (MyApplication.getZallelinDevice().PowerSavingMode()) {
            // In power-saving mode the title packet goes out first, sized by
            // MainActivity.phoneDataLength. The info packets follow after a 1000 ms delay on the
            // main looper, so the title always comes before the body.
            BleManager.getInstance().writeValue(SingleDealData.NotifyTitle(myNotifier, MainActivity.phoneDataLength));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The body is split into packets. The first is written now and removed from
                    // the list, and the remaining packets are handed to FlashIntentUtils. This
                    // expects NotifyInfo to return at least one packet.
                    List<byte[]> list = SingleDealData.NotifyInfo(myNotifier, MainActivity.phoneDataLength);
                    BleManager.getInstance().writeValue(list.get(0));
                    list.remove(0);
                    FlashIntentUtils.getInstance().putExtra(list);
                }
            }, 1000);
        } else {
            // Otherwise the whole notifier goes out as a single SET_NOTIFIER command.
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, myNotifier));
        }
    }
    /**
     * Looks up the stored enable setting for the given settings key.
     */
    private NotifyData getNotifyData(long type) {
        return NotifyDataDaoManager.getNotifyData(type);
    }

}
