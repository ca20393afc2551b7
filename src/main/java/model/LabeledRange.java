/*
 * A label attached to a start/end range; the constructor takes start, label, end.
 */
package model;

public class LabeledRange {
    public String label;

    public int start;

    public LabeledRange(int start, String label, int end) {
        this.start = start;
        this.label = label;
        this.end = end;
    }

    public int end;
}
