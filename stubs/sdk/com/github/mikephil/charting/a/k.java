// Stand-in for MPAndroidChart's (obfuscated) chart entry "k": one value at an x index.
package com.github.mikephil.charting.a;

public class k {
    private final float value;
    private final int xIndex;

    public k(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    // Read-back for tests.

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
