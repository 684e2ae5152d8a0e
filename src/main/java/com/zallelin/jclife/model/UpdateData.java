/*
 * Holds a code plus a DataBean with version and url. There are only getters, so these values are
 * never set through this class's own methods.
 */
package com.zallelin.jclife.model;

public class UpdateData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
