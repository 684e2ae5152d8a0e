/*
 * Holds one blood-sugar result as a status string and a float probability, which stay null and 0.0
 * until set and are stored with no range or value check.
 */
package com.zallelin.jclife.model;

public class BloodSugarTestResult {
    private String bgmStatus;
    private float predictProbability;

    public String getBgmStatus() {
        return bgmStatus;
    }

    public void setBgmStatus(String bgmStatus) {
        this.bgmStatus = bgmStatus;
    }

    public float getPredictProbability() {
        return predictProbability;
    }

    public void setPredictProbability(float predictProbability) {
        this.predictProbability = predictProbability;
    }
}
