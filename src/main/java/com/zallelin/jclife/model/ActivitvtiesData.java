/*
 * Wrapper that holds a list of Activitities under data, read-only.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class ActivitvtiesData {
    private List<Activitities> data;

    public List<Activitities> getData() {
        return data;
    }
}
