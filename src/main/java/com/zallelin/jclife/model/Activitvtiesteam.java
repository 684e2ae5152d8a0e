/*
 * Wrapper that holds a list of teamData entries under data, read-only.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class Activitvtiesteam {
    private List<teamData> data;

    public List<teamData> getData() {
        return data;
    }
}
