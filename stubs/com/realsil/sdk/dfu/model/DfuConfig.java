// Stand-in for com.realsil.sdk.dfu.model.DfuConfig (Realtek OTA): what to upgrade and where.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String filePath;

    /**
     * The argument is ignored here, as in the two setters below; the Realtek SDK's config keeps
     * these values.
     */
    public void setChannelType(int channelType) {
    }

    public void setAddress(String address) {
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setVersionCheckEnabled(boolean enabled) {
    }
}
