/*
 * Holds a current-weather response: a list of results, each with a location name and a now block
 * with code and temperature, both as strings. There are only getters, and results, location and
 * now are null until filled, so callers check before indexing.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class WeatherNow {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private LocationBean location;
        private NowBean now;

        public LocationBean getLocation() {
            return location;
        }

        public NowBean getNow() {
            return now;
        }
    }

    public static class LocationBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class NowBean {
        private String code;
        private String temperature;

        public String getCode() {
            return code;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
