// Stand-in for com.realsil.sdk.dfu.utils.DfuAdapter (Realtek OTA): the callbacks of an upgrade session.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 0x0102, STATE_PREPARED = 0x020F;
    public static final int PROGRESS_PENDING_ACTIVE_IMAGE = 0x0205, PROGRESS_START_DFU_PROCESS = 0x0209;

    public interface DfuHelperCallback {
        void onStateChanged(int state);

        void onTargetInfoChanged(OtaDeviceInfo info);

        void onError(int type, int code);

        void onProcessStateChanged(int state, Throughput throughput);

        void onProgressChanged(DfuProgressInfo info);
    }
}
