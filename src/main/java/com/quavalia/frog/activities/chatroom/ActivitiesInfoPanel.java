/*
 * Wraps an inflated detail layout holding a button, a title and two text lines, and fills them
 * from formatted strings. setStatus and setDetails both write the same subtitle view, so whichever
 * runs last decides what it shows.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;

public final class ActivitiesInfoPanel extends LinearLayout {
    private Button button;
    private TextView titleText, infoText, extraText;

    private Context context;

    public ActivitiesInfoPanel(Context context) {
        super(context);
        this.context = context;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The lookups below search this panel's tree, so the inflated layout must contain
        // button_detail, title_text, subtitle_text and extra_text.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_show_detail_panel, null), params);
        button = (Button) findViewById(R.id.button_detail);
        titleText = (TextView) findViewById(R.id.title_text);
        infoText = (TextView) findViewById(R.id.subtitle_text);
        extraText = (TextView) findViewById(R.id.extra_text);
    }

    public void setButtonClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setStatus(String status) {
        // No format arguments are passed, so item_joined is shown as written apart from escapes
        // such as a doubled percent sign.
        titleText.setText(String.format(context.getString(R.string.item_joined)));
        if (g.b(status))
            infoText.setText(String.format(context.getString(R.string.activities_promote), status));
    }

    public void setDetails(String total, String detail, String place) {
        // Both values must pass g.b for the subtitle to change; if either fails, earlier text
        // stays.
        if (g.b(total) && g.b(detail))
            infoText.setText(String.format(context.getString(R.string.row_number), total, detail));
        if (g.b(place)) extraText.setText(String.format(context.getString(R.string.address_hint), place));
    }
}
