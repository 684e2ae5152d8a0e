/*
 * Response with a message code, message text and a list of contacts; each DataBean holds id, uid,
 * uname, phone and an untyped remake value.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

public class SosContact {
    private int msgCode;
    private String msgInfo;
    private List<DataBean> data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one contact can be passed whole through Java serialization; the outer
     * response class is not.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int uid;
        private String uname;
        private String phone;
        /**
         * Typed as Object, so its runtime type depends on how the object was filled, and callers
         * must check the type before casting.
         */
        private Object remake;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRemake() {
            return remake;
        }
    }
}
