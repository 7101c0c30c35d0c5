// A plain stand-in for the gauge library com.dravitor.gruzer.gaugelibrary (HalfGauge), which is not
// served here. Only the members the app calls: ranges, min/max, value and the min/max text colours.
// It draws a plain half arc from minValue (left) to maxValue (right), each range in its colour, a
// needle at value, and the min and max numbers under the ends.
package com.dravitor.gruzer.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HalfGauge extends View {
    private final List<Range> ranges = new ArrayList<>();
    private double minValue = 0;
    private double maxValue = 100;
    private double value = 0;
    private int minValueTextColor = Color.GRAY;
    private int maxValueTextColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat format = new DecimalFormat("0.#");

    public HalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRange(Range range) {
        ranges.add(range);
        invalidate();
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        invalidate();
    }

    public int getMinValueTextColor() {
        return minValueTextColor;
    }

    public void setMinValueTextColor(int minValueTextColor) {
        this.minValueTextColor = minValueTextColor;
        invalidate();
    }

    public int getMaxValueTextColor() {
        return maxValueTextColor;
    }

    public void setMaxValueTextColor(int maxValueTextColor) {
        this.maxValueTextColor = maxValueTextColor;
        invalidate();
    }

    /** Angle in degrees (180 = left end, 360 = right end) for v, clamped to the scale. */
    private float angleOf(double v) {
        double span = maxValue - minValue;
        double fraction = span <= 0 ? 0 : (v - minValue) / span;
        fraction = Math.max(0, Math.min(1, fraction));
        return (float) (180 + 180 * fraction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = getHeight() / 8f;
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth() / 2f, getHeight() - textSize * 1.5f) - stroke / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = radius + stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180f, 180f, false, paint);
        for (Range range : ranges) {
            float start = angleOf(range.getFrom());
            paint.setColor(range.getColor());
            canvas.drawArc(oval, start, angleOf(range.getTo()) - start, false, paint);
        }

        double needle = Math.toRadians(angleOf(value));
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 4f);
        canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(needle)),
                (float) (cy + radius * Math.sin(needle)), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(minValueTextColor);
        canvas.drawText(format.format(minValue), cx - radius, cy + textSize * 1.2f, paint);
        paint.setColor(maxValueTextColor);
        canvas.drawText(format.format(maxValue), cx + radius, cy + textSize * 1.2f, paint);
    }
}
