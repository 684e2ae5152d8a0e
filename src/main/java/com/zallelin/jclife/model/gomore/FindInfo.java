/*
 * Serializable response wrapper that pairs an int msgCode and a msgInfo text with a nested Data
 * payload of uid, token, workout id, mac, time and token expiry. Data is a non-static inner class,
 * so each instance needs an enclosing FindInfo, and serializing it also writes that enclosing
 * object. Data's string getters never return null, but getData itself returns null until setData
 * runs.
 */
package com.zallelin.jclife.model.gomore;

import java.io.Serializable;

public class FindInfo implements Serializable {

    private int msgCode;
    private String msgInfo;
    private Data data;

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Code outside this class constructs Data in the form findInfo.new Data().
     */
    public class Data implements Serializable {

        private int uid;
        private String token;
        private String userWorkoutId;
        private String mac;
        private String time;
        private String tokenExpire;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * A missing token comes back as "", so callers should test isEmpty() rather than null. An
         * unset uid simply reads 0.
         */
        public String getToken() {

            return token == null ? "" : token;
        }

        public void setUserWorkoutId(String userWorkoutId) {
            this.userWorkoutId = userWorkoutId;
        }

        public String getUserWorkoutId() {
            return userWorkoutId == null ? "" : userWorkoutId;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getMac() {
            return mac == null ? "" : mac;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {

            return time == null ? "" : time;
        }

        public void setTokenExpire(String tokenExpire) {
            this.tokenExpire = tokenExpire;
        }

        public String getTokenExpire() {
            return tokenExpire == null ? "" : tokenExpire;
        }
    }
}
