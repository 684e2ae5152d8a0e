/*
 * Holds an access_token and an Athlete with a long id. There are only getters, and athlete stays
 * null until filled.
 */
package com.zallelin.jclife.model.gomore;

public class StravasTokenInfo {
    private String access_token;
    private Athlete athlete;

    public String getAccess_token() {
        return access_token;
    }

    public Athlete getAthlete() {
        return athlete;
    }

    public static class Athlete {
        private long id;

        public long getId() {
            return id;
        }
    }
}
