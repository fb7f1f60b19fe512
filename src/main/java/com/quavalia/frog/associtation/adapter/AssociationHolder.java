/*
 * Holds the four views of one association row so AssociationAdapter can reuse them through the
 * row's tag.
 */
package com.quavalia.frog.associtation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AssociationHolder {
    ImageView icon;
    TextView name;
    TextView info;
    TextView remark;
}
