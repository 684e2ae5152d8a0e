/*
 * Holds one boolean step state, false until setStepState is called.
 */
package com.zallelin.blesdk.model;

public class StepModel extends SendData {
    private boolean stepState;

    public boolean isStepState() {
        return stepState;
    }

    public void setStepState(boolean stepState) {
        this.stepState = stepState;
    }
}
