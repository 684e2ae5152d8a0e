/*
 * Holds one smoothing intensity, 3 until setIntensity replaces it.
 */
package com.zallelin.jclife.utils;

public class PathSmoothTool {
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
