/*
 * Response with a numeric code and a nested DataBean that carries a version string; every field is
 * read-only.
 */
package com.zallelin.jclife.model;

public class AppUpdateData {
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

        public String getVersion() {
            return version;
        }
    }
}
