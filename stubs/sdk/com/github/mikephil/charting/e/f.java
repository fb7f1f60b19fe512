// Stand-in for MPAndroidChart's (obfuscated) value formatter type "f"; the app only names the type.
package com.github.mikephil.charting.e;

public interface f {
}
