/*
 * Plain SendData holder for five int values: sex, age, height, weight and step length. Each setter
 * stores its value exactly as given, with no range or unit checks, and a field that was never set
 * reads as 0.
 */
package com.zallelin.blesdk.model;

public class SetPersonalInfo extends SendData {
    private int sex;
    private int age;
    private int height;
    private int weight;
    private int stepLength;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }
}
