/*
 * Keeps one object in a process-wide holder: putExtra overwrites it and getExtra hands it out
 * once.
 */
package com.zallelin.jclife.utils;

//在两次回调之间暂存待发送的数据
public class FlashIntentUtils {
    private static final FlashIntentUtils instance = new FlashIntentUtils();
    private Object extra;

    public static FlashIntentUtils getInstance() {
        return instance;
    }

    public void putExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        Object value = extra;
        // Cleared on read, so a second getExtra returns null.
        extra = null;
        return value;
    }
}
