// Stand-in for com.realsil.sdk.dfu.utils.ConnectParams (Realtek OTA): which watch to connect to.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    final String address;

    private ConnectParams(String address) {
        this.address = address;
    }

    public static class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        /**
         * The count is ignored here; the Realtek SDK's builder keeps it in the params.
         */
        public Builder reconnectTimes(int times) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address);
        }
    }
}
