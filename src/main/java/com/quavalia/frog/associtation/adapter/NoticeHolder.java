/*
 * Holds the title, time and content views of one notice row for NoticeAdapter.
 */
package com.quavalia.frog.associtation.adapter;

import android.widget.TextView;

final class NoticeHolder {
    TextView title;
    TextView time;
    TextView content;
}
