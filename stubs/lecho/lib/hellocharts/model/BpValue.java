// Stand-in for lecho.lib.hellocharts.model.BpValue (hellocharts fork): one blood-pressure reading (systolic/diastolic) with its date text.
package lecho.lib.hellocharts.model;

public class BpValue {
    private final int highValue, lowValue;
    private String date;

    public BpValue(int highValue, int lowValue) {
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public String getShowValue() {
        return highValue + "/" + lowValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
