/*
 * Builds an upload payload from uid, mac, a dataType string and a list of DataTotalBean entries,
 * each pairing a time with a list of detail strings. Only setters exist, and the lists are stored
 * as passed in, so later changes to them show up in the payload.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class UploadData {
    private String uid;
    private String mac;
    private String dataType;
    private List<DataTotalBean> dataTotal;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    public static class DataTotalBean {
        private String time;
        private List<String> dataDetail;

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataDetail(List<String> dataDetail) {
            this.dataDetail = dataDetail;
        }
    }
}
