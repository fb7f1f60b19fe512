// Stand-in for MPAndroidChart's (obfuscated) line data "l": x labels plus the data sets drawn against them.
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l {
    private final List<String> xVals;
    private final List<m> dataSets;

    public l(List<String> xVals, List<m> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<m>() : dataSets;
    }

    // Read-back for tests.

    public List<String> getXVals() {
        return Collections.unmodifiableList(xVals);
    }

    public List<m> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }
}
