/*
 * Node of a two-level list. A node can carry a children list, a PathRecord list or a single
 * PathRecord, and expand records whether its children are shown.
 */
package com.zallelin.jclife.model;

import java.util.List;

// A row of the workout history tree: type 0 is a month group holding its records, other types are
// single records at depth 1, laid out by their exercise view type.
public class ItemData implements Comparable<ItemData> {
    private int type;
    private String uuid;
    /**
     * Set only through the full constructor; there is no setter, so the no-argument constructor
     * leaves it at 0.
     */
    private int treeDepth;
    private List<ItemData> children;
    private boolean expand;
    /**
     * Holds the "yy.MM" key that compareTo sorts by.
     */
    private String mDate;
    private List<PathRecord> pathRecordList;
    private PathRecord pathRecord;

    public ItemData() {
    }

    public ItemData(int type, String text, String path, String uuid, int treeDepth, List<ItemData> children) {
        this.type = type;
        this.uuid = uuid;
        this.treeDepth = treeDepth;
        this.children = children;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public List<ItemData> getChildren() {
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public List<PathRecord> getPathRecordList() {
        return pathRecordList;
    }

    public void setPathRecordList(List<PathRecord> pathRecordList) {
        this.pathRecordList = pathRecordList;
    }

    public PathRecord getPathRecord() {
        return pathRecord;
    }

    public void setPathRecord(PathRecord pathRecord) {
        this.pathRecord = pathRecord;
    }

    // Newest month first ("yy.MM" strings compare in date order).
    @Override
    public int compareTo(ItemData other) {
        // Throws NullPointerException if either mDate is null, so every item sorted together needs
        // setmDate first. Example: with this at "24.03" and other at "23.12",
        // "23.12".compareTo("24.03") is negative, so "24.03" sorts ahead.
        return other.mDate.compareTo(mDate);
    }
}
