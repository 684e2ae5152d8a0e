// Stand-in for lecho.lib.hellocharts.model.SimpleValueFormatter (hellocharts fork): a value-label format; the stand-in charts draw no value labels.
package lecho.lib.hellocharts.model;

public class SimpleValueFormatter {
    public SimpleValueFormatter(int digits) {
    }
}
