/*
 * Holds a list of Result entries, each with a name and a vicinity string. There are only getters,
 * and results is null until filled.
 */
package com.zallelin.jclife.model.googleinfo;

import java.util.List;

public class ResultRoot {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String name;
        private String vicinity;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }
    }
}
