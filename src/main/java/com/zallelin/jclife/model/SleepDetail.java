/*
 * One labelled sleep figure: a title, a float content value and a limit kept as text, so the limit
 * must be parsed before content can be compared with it.
 */
package com.zallelin.jclife.model;

public class SleepDetail {
    private String title;
    private float content;
    private String limit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getContent() {
        return content;
    }

    public void setContent(float content) {
        this.content = content;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
