// Stand-in for MPAndroidChart's (obfuscated) x-axis position enum "l".
package com.github.mikephil.charting.e;

public enum l {
    BOTTOM
}
