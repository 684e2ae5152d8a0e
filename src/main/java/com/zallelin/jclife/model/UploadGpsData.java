/*
 * Builds a GPS upload payload with the same outer shape as UploadData, but each time entry carries
 * DataDetailBean points instead of plain strings. The outer class has getters and setters, while
 * the nested beans have setters only. Lists are stored by reference, so a list changed after
 * setDataTotal or setDataDetail changes this payload too.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class UploadGpsData {
    private String uid;
    private String mac;
    private String dataType;
    private List<DataTotalBean> dataTotal;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<DataTotalBean> getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    /**
     * Groups the points recorded under one time string; dataDetail stays null until set.
     */
    public static class DataTotalBean {
        private String time;
        private List<DataDetailBean> dataDetail;

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataDetail(List<DataDetailBean> dataDetail) {
            this.dataDetail = dataDetail;
        }

        /**
         * One track point whose timestamp and coordinates are all strings, so number formatting is
         * up to the caller and no range check is made on latitude or longitude.
         */
        public static class DataDetailBean {
            private String gpsDate;
            private String latitude;
            private String longitude;

            public void setGpsDate(String gpsDate) {
                this.gpsDate = gpsDate;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
