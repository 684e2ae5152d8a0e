/*
 * Serializable container for a list of workout records plus a status string. Each WorkdData keeps
 * every value as a raw string, including times, heart rates, stamina levels, kcal and vo2max. Its
 * getters and setters pass values through untouched, so an unset field reads null. WorkdData is a
 * non-static inner class: it needs an enclosing GomoreWorkdData to be created and carries a hidden
 * reference to it, which is serialized along with it. Nothing here parses, checks or computes
 * values.
 */
package com.zallelin.jclife.model.gomore;

import java.io.Serializable;
import java.util.List;

public class GomoreWorkdData implements Serializable {

    /**
     * status and data are public as well as having accessors, so any code can replace them
     * directly.
     */
    public String status;

    /**
     * data stays null until set, so callers iterating it must check for null first; an empty list
     * simply yields no records.
     */
    public List<WorkdData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<WorkdData> getData() {
        return data;
    }

    public void setData(List<WorkdData> data) {
        this.data = data;
    }

    /**
     * Instances are created with outer.new WorkdData(). Its String fields are package-private and
     * unguarded, unlike the sibling classes in this package that turn null into "".
     */
    public class WorkdData implements Serializable {
        /**
         * user_workout_id and user_id identify the record as strings, so equality checks need
         * equals, not ==.
         */
        String user_workout_id;
        String type_id;
        String user_id;
        String mission_name;
        String flag_calc;
        /**
         * time_start and time_end are kept as given with no format enforced, so any parsing must
         * handle null and unexpected text.
         */
        String time_start;
        String time_end;
        /**
         * time_seconds and time_seconds_recovery are numeric text. Integer.parseInt("125") gives
         * 125, but a null or "" value throws NumberFormatException, so parse defensively.
         */
        String time_seconds;
        String time_seconds_recovery;
        /**
         * The level fields and their _diff companions are independent strings; nothing ties a diff
         * to its level or computes one from another.
         */
        String stamina_level;
        String aerobic_level;
        String anaerobic_level;
        String stamina_level_diff;
        String aerobic_level_diff;
        String anaerobic_level_diff;
        /**
         * heartrate_max, heartrate_min and heartrate_avg are not cross-checked, so this class does
         * not guarantee min <= avg <= max.
         */
        String heartrate_max;
        String heartrate_min;
        String heartrate_avg;
        /**
         * Stamina usage and end values are stored separately for the total, aerobic and anaerobic
         * parts, and no sum or consistency rule is enforced between them.
         */
        String stamina_max_use;
        String stamina_aerobic_max_use;
        String stamina_anaerobic_max_use;
        String stamina_start;
        String stamina_end;
        String stamina_aerobic_end;
        String stamina_anaerobic_end;
        /**
         * kcal and kcal_max are text too. Double.parseDouble("312.5") yields 312.5, while a null
         * value throws NullPointerException.
         */
        String kcal;
        String kcal_max;
        /**
         * file_HRZone holds a string passed through unchanged; this class never opens or reads
         * anything from it.
         */
        String file_HRZone;
        String app_version;
        String mission_status;
        /**
         * vo2max is stored as text and returned as is, like every other field.
         */
        String vo2max;

        /**
         * Each setter accepts null and each getter returns it unchanged, so callers converting
         * values must handle null themselves.
         */
        public void setUser_workout_id(String user_workout_id) {
            this.user_workout_id = user_workout_id;
        }

        public String getUser_workout_id() {
            return user_workout_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setFlag_calc(String flag_calc) {
            this.flag_calc = flag_calc;
        }

        public String getFlag_calc() {
            return flag_calc;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_seconds(String time_seconds) {
            this.time_seconds = time_seconds;
        }

        public String getTime_seconds() {
            return time_seconds;
        }

        public void setTime_seconds_recovery(String time_seconds_recovery) {
            this.time_seconds_recovery = time_seconds_recovery;
        }

        public String getTime_seconds_recovery() {
            return time_seconds_recovery;
        }

        public void setStamina_level(String stamina_level) {
            this.stamina_level = stamina_level;
        }

        public String getStamina_level() {
            return stamina_level;
        }

        public void setAerobic_level(String aerobic_level) {
            this.aerobic_level = aerobic_level;
        }

        public String getAerobic_level() {
            return aerobic_level;
        }

        public void setAnaerobic_level(String anaerobic_level) {
            this.anaerobic_level = anaerobic_level;
        }

        public String getAnaerobic_level() {
            return anaerobic_level;
        }

        public void setStamina_level_diff(String stamina_level_diff) {
            this.stamina_level_diff = stamina_level_diff;
        }

        public String getStamina_level_diff() {
            return stamina_level_diff;
        }

        public void setAerobic_level_diff(String aerobic_level_diff) {
            this.aerobic_level_diff = aerobic_level_diff;
        }

        public String getAerobic_level_diff() {
            return aerobic_level_diff;
        }

        public void setAnaerobic_level_diff(String anaerobic_level_diff) {
            this.anaerobic_level_diff = anaerobic_level_diff;
        }

        public String getAnaerobic_level_diff() {
            return anaerobic_level_diff;
        }

        public void setHeartrate_max(String heartrate_max) {
            this.heartrate_max = heartrate_max;
        }

        public String getHeartrate_max() {
            return heartrate_max;
        }

        public void setHeartrate_min(String heartrate_min) {
            this.heartrate_min = heartrate_min;
        }

        public String getHeartrate_min() {
            return heartrate_min;
        }

        public void setHeartrate_avg(String heartrate_avg) {
            this.heartrate_avg = heartrate_avg;
        }

        public String getHeartrate_avg() {
            return heartrate_avg;
        }

        public void setStamina_max_use(String stamina_max_use) {
            this.stamina_max_use = stamina_max_use;
        }

        public String getStamina_max_use() {
            return stamina_max_use;
        }

        public void setStamina_aerobic_max_use(String stamina_aerobic_max_use) {
            this.stamina_aerobic_max_use = stamina_aerobic_max_use;
        }

        public String getStamina_aerobic_max_use() {
            return stamina_aerobic_max_use;
        }

        public void setStamina_anaerobic_max_use(String stamina_anaerobic_max_use) {
            this.stamina_anaerobic_max_use = stamina_anaerobic_max_use;
        }

        public String getStamina_anaerobic_max_use() {
            return stamina_anaerobic_max_use;
        }

        public void setStamina_start(String stamina_start) {
            this.stamina_start = stamina_start;
        }

        public String getStamina_start() {
            return stamina_start;
        }

        public void setStamina_end(String stamina_end) {
            this.stamina_end = stamina_end;
        }

        public String getStamina_end() {
            return stamina_end;
        }

        public void setStamina_aerobic_end(String stamina_aerobic_end) {
            this.stamina_aerobic_end = stamina_aerobic_end;
        }

        public String getStamina_aerobic_end() {
            return stamina_aerobic_end;
        }

        public void setStamina_anaerobic_end(String stamina_anaerobic_end) {
            this.stamina_anaerobic_end = stamina_anaerobic_end;
        }

        public String getStamina_anaerobic_end() {
            return stamina_anaerobic_end;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal_max(String kcal_max) {
            this.kcal_max = kcal_max;
        }

        public String getKcal_max() {
            return kcal_max;
        }

        public void setFile_HRZone(String file_HRZone) {
            this.file_HRZone = file_HRZone;
        }

        public String getFile_HRZone() {
            return file_HRZone;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setMission_status(String mission_status) {
            this.mission_status = mission_status;
        }

        public String getMission_status() {
            return mission_status;
        }

        public void setVo2max(String vo2max) {
            this.vo2max = vo2max;
        }

        public String getVo2max() {
            return vo2max;
        }

        /**
         * The mission_name accessors work like the rest, reading and writing the field directly.
         */
        public void setMission_name(String mission_name) {
            this.mission_name = mission_name;
        }

        public String getMission_name() {
            return mission_name;
        }
    }
}
