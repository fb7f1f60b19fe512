// Stand-in for MPAndroidChart's LineChart: a View that draws nothing. It keeps the data set on it
// (a(l)), its texts (b(String) no-data text, a(String) description, c(String) unit), its x axis
// (o()), the animation length (b(int)) and the other settings, by the setter that received them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.e.k;

public class LineChart extends View {
    private final k xAxis = new k();
    private l data;
    private String noDataText = "";
    private String description = "";
    private String unit = "";
    private int color;            // a(int)
    private boolean flagB;        // b(boolean)
    private boolean flagC;        // c(boolean)
    private boolean flagD;        // d(boolean)
    private boolean flagE;        // e(boolean)
    private float valueF;         // f(float)
    private int animationMillis;  // b(int)

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the chart data. */
    public void a(l data) {
        this.data = data;
        invalidate();
    }

    /** Sets the description text. */
    public void a(String description) {
        this.description = description;
    }

    /** Sets the text shown while there is no data. */
    public void b(String text) {
        this.noDataText = text;
    }

    /** Sets the unit text. */
    public void c(String unit) {
        this.unit = unit;
    }

    public void a(int color) {
        this.color = color;
    }

    public void b(boolean value) {
        flagB = value;
    }

    public void c(boolean value) {
        flagC = value;
    }

    public void d(boolean value) {
        flagD = value;
    }

    public void e(boolean value) {
        flagE = value;
    }

    public void f(float value) {
        valueF = value;
    }

    /** Animates for the given milliseconds; here it only records the length. */
    public void b(int millis) {
        animationMillis = millis;
    }

    /** The x axis. */
    public k o() {
        return xAxis;
    }

    // Read-back for tests.

    public l getData() {
        return data;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public int getAnimationMillis() {
        return animationMillis;
    }
}
