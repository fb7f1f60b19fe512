// Stand-in for MPAndroidChart's (obfuscated) line data set "m": a labelled list of entries plus
// the style settings the app passes; nothing is drawn from them.
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class m {
    private final List<k> entries;
    private final String label;
    // Style settings, kept by the setter that received them.
    private boolean flagA;      // a(boolean)
    private boolean flagB;      // b(boolean)
    private boolean flagC;      // c(boolean)
    private int colorA;         // a(int)
    private int colorD;         // d(int)
    private int colorG;         // g(int)
    private float sizeA;        // a(float)
    private float sizeB;        // b(float)

    public m(List<k> entries, String label) {
        this.entries = entries == null ? new ArrayList<k>() : entries;
        this.label = label;
    }

    public void a(boolean value) {
        flagA = value;
    }

    public void b(boolean value) {
        flagB = value;
    }

    public void c(boolean value) {
        flagC = value;
    }

    public void a(int color) {
        colorA = color;
    }

    public void d(int color) {
        colorD = color;
    }

    public void g(int color) {
        colorG = color;
    }

    public void a(float value) {
        sizeA = value;
    }

    public void b(float value) {
        sizeB = value;
    }

    // Read-back for tests.

    public List<k> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public String getLabel() {
        return label;
    }
}
