/*
 * Holds the four views of one friend row for reuse by FriendAdapter.
 */
package com.quavalia.frog.associtation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendHolder {
    ImageView icon;
    TextView name;
    TextView flag;
    TextView letter;
}
