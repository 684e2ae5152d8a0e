/*
 * Response with a code and a list of DataBean entries, each pairing a language name with its
 * langUrl string; every field is read-only.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class LanguageListResponse {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String language;
        private String langUrl;

        public String getLanguage() {
            return language;
        }

        public String getLangUrl() {
            return langUrl;
        }
    }
}
