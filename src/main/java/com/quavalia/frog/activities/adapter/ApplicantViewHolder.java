/*
 * Holds the count, portrait and name views of one applicant row so they are found only once per
 * inflated row.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ApplicantViewHolder {
    TextView countView;
    ImageView imageView;
    TextView nameView;

    ApplicantViewHolder(ApplicantListAdapter adapter) {
    }
}
