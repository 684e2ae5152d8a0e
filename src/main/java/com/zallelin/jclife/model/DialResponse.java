/*
 * Nested response for a dial list: a code, then a list of DataBean groups, each a style string
 * with its DialBean entries.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class DialResponse {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String style;
        private List<DialBean> dial;

        public String getStyle() {
            return style;
        }

        public List<DialBean> getDial() {
            return dial;
        }

        /**
         * Each dial carries an int type, a title, and img and bin strings. Only type and title
         * have setters, so an entry can be relabelled or retyped after loading while img and bin
         * keep the values they arrived with.
         */
        public static class DialBean {
            private int type;
            private String title;
            private String img;
            private String bin;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public String getBin() {
                return bin;
            }
        }
    }
}
