/*
 * Holds one int step goal as a SendData subtype; the setter stores any value unchecked.
 */
package com.zallelin.blesdk.model;

public class PersonalGoal extends SendData {
    private int stepGoal;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
