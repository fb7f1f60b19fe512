// Stand-in for MPAndroidChart's (obfuscated) x axis "k": keeps its position and on/off setting.
package com.github.mikephil.charting.e;

public class k {
    private boolean flag;   // a(boolean)
    private l position = l.BOTTOM;

    public k() {
    }

    public void a(boolean value) {
        flag = value;
    }

    public void a(l position) {
        this.position = position;
    }

    // Read-back for tests.

    public l getPosition() {
        return position;
    }
}
