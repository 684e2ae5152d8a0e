/*
 * Holds one team member entry: id, name, uid, nickname, tag and an int liveness. Every field is
 * read-only, and the lower-case class name must be used exactly as written.
 */
package com.zallelin.jclife.model;

public class teamData {
    private long id;
    private String name;
    private String uid;
    private String nickname;
    private String tag;
    private int liveness;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTag() {
        return tag;
    }

    public int getLiveness() {
        return liveness;
    }
}
