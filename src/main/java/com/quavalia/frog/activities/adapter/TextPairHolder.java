/*
 * Holds the title and subtitle views of one StringPairAdapter row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.TextView;

final class TextPairHolder {
    TextView titleView;
    TextView subtitleView;

    TextPairHolder(StringPairAdapter adapter) {
    }
}
