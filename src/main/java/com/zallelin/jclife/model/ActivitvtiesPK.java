/*
 * Wrapper that holds a list of Teamperformance entries under data, read-only.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class ActivitvtiesPK {
    private List<Teamperformance> data;

    public List<Teamperformance> getData() {
        return data;
    }
}
