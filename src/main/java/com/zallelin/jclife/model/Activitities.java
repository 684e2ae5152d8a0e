/*
 * Extends Createddata with a url and a language string, both read-only; nothing in the class sets
 * them.
 */
package com.zallelin.jclife.model;

// A banner entry: TeamMembersActivity hands it on as "activitiesActivity", which TeamPKActivity
// reads back as Createddata.
public class Activitities extends Createddata {
    private String url;
    private String language;

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }
}
