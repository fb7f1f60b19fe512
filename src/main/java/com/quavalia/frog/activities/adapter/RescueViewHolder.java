/*
 * Holds the button, address, count and title views of one rescue row for reuse through the view
 * tag.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.Button;
import android.widget.TextView;

final class RescueViewHolder {
    Button actionButton;
    TextView addressView;
    TextView countView;
    TextView titleView;

    RescueViewHolder(RescueListAdapter adapter) {
    }
}
