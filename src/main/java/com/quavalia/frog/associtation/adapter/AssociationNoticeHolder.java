/*
 * Holds the five views of one notice row, including the action button, for reuse by
 * AssociationNoticeAdapter.
 */
package com.quavalia.frog.associtation.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AssociationNoticeHolder {
    ImageView icon;
    TextView title;
    TextView content;
    Button actionButton;
    TextView time;
}
