/*
 * Ranking response in which data holds one DataBean per user. Each row has a uid, nickname and
 * avatar, the int metrics pace, step, days and activeTime, and distance as a double.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class RankData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String nickname;
        private String avatar;
        private double distance;
        private int pace;
        private int step;
        private int days;
        private int activeTime;
        /**
         * like and status are the only mutable fields. A row's like count and status can change in
         * place after loading, while every other field keeps its loaded value.
         */
        private int like;
        private int status;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public double getDistance() {
            return distance;
        }

        public int getPace() {
            return pace;
        }

        public int getStep() {
            return step;
        }

        public int getDays() {
            return days;
        }

        public int getActiveTime() {
            return activeTime;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
