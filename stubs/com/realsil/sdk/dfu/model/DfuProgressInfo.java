// Stand-in for com.realsil.sdk.dfu.model.DfuProgressInfo (Realtek OTA): how much of the image the watch has received.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;

    public DfuProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
