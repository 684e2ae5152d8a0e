// Stand-in for com.neurosky.AlgoSdk.NskAlgoSdk (licensed ECG algorithm SDK): its licence check stays in force and no key is shipped, so NskAlgoInit refuses an absent or unknown key and nothing after it runs.
package com.neurosky.AlgoSdk;

public class NskAlgoSdk {
    public static final int NSK_ALGO_RET_SUCCESS = 0, NSK_ALGO_RET_FAIL = -1, NSK_ALGO_RET_INVALID_LICENSE = -5, NSK_ALGO_RET_NOT_INITED = -7;

    public interface OnECGAlgoIndexListener {
        void onECGAlgoIndex(int type, int value);
    }

    public interface OnSignalQualityListener {
        void onSignalQuality(int level);

        void onOverallSignalQuality(int level);
    }

    public interface OnStateChangeListener {
        void onStateChange(int state, int reason);
    }

    /**
     * The listener is dropped here, so it is never called. The SDK, by contrast, reports ECG
     * indexes, signal quality and state changes to the listeners set by these three setters.
     */
    public void setOnECGAlgoIndexListener(OnECGAlgoIndexListener listener) {
    }

    public void setOnSignalQualityListener(OnSignalQualityListener listener) {
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
    }

    public static int NskAlgoInit(int algoTypes, String dataPath, String licenseKey) {
        return licenseKey == null || licenseKey.isEmpty() ? NSK_ALGO_RET_FAIL : NSK_ALGO_RET_INVALID_LICENSE;
    }

    public static int NskAlgoUninit() {
        return NSK_ALGO_RET_SUCCESS;
    }

    public static int NskAlgoStart(boolean bBulkData) {
        return NSK_ALGO_RET_NOT_INITED;
    }

    public static int NskAlgoStop() {
        return NSK_ALGO_RET_NOT_INITED;
    }

    public static int NskAlgoDataStream(int type, short[] data, int length) {
        return NSK_ALGO_RET_NOT_INITED;
    }

    public boolean setBaudRate(int type, int rate) {
        return false;
    }

    public static NskAlgoProfile[] NskAlgoProfiles() {
        return new NskAlgoProfile[0];
    }

    public static boolean NskAlgoProfileUpdate(NskAlgoProfile profile) {
        return false;
    }

    public static boolean NskAlgoProfileActive(int userId) {
        return false;
    }

    public static boolean NskAlgoProfileSetBaseline(int userId, int type, byte[] baseline) {
        return false;
    }
}
