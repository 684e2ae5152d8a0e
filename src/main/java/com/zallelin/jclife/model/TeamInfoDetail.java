/*
 * Holds a team's name, numeric id and a boolean flag, which start as "", 0 and false. The setters
 * store values as given, so a null name can replace the "" default.
 */
package com.zallelin.jclife.model;

public class TeamInfoDetail {

    String Teamname = "";
    int id = 0;
    boolean isinjonin = false;
    public boolean isIsinjonin() {
        return isinjonin;
    }

    public void setIsinjonin(boolean isinjonin) {
        this.isinjonin = isinjonin;
    }
    public String getTeamname() {
        return Teamname;
    }

    public void setTeamname(String teamname) {
        Teamname = teamname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
