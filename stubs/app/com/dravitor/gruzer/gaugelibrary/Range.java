// A plain stand-in for the gauge library com.dravitor.gruzer.gaugelibrary (Range), which is not
// served here. Only the members the app calls: a coloured span from..to of a HalfGauge's scale.
package com.dravitor.gruzer.gaugelibrary;

public class Range {
    private int color;
    private double from;
    private double to;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getFrom() {
        return from;
    }

    public void setFrom(double from) {
        this.from = from;
    }

    public double getTo() {
        return to;
    }

    public void setTo(double to) {
        this.to = to;
    }
}
