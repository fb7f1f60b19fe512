/*
 * Wraps an inflated layout holding an image, a button and a text view, exposing the text and
 * separate click listeners for the image and the button.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;

public final class ImageButtonPanel extends RelativeLayout {
    private Context context;

    private ImageView image;
    private Button button;
    private TextView text;

    public ImageButtonPanel(Context context) {
        super(context);
        this.context = context;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Added with wrap-content parameters and a null inflate root; layout_image_button_panel
        // must contain the ids image, button and info_text for the lookups below.
        addView(LayoutInflater.from(this.context).inflate(R.layout.layout_image_button_panel, null), params);
        image = (ImageView) findViewById(R.id.image);
        button = (Button) findViewById(R.id.button);
        text = (TextView) findViewById(R.id.info_text);
    }

    public void setImageClickListener(OnClickListener listener) {
        image.setOnClickListener(listener);
    }

    public void setText(String content) {
        text.setText(content);
    }

    public void setButtonClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
