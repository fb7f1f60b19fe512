/*
 * Reacts to a choice in the image source popup. The camera button starts a capture, the album
 * button starts an image pick, and the popup is then dismissed if it is still showing.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;

final class SharePopupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private CreateGroupActivity activity;
    private final PopupWindow window;

    SharePopupCheckedListener(CreateGroupActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id starts nothing but still closes the popup.
        switch (checkedId) {
            case R.id.radio_camera:
                // The photo is written to tempImagePath, the same path CreateGroupTask later
                // uploads from.
                ImageUtils.captureImage(this.activity, TApplication.tempImagePath);
                break;
            case R.id.radio_album:
                ImageUtils.pickImage(this.activity);
                break;
        }
        if (this.window.isShowing()) {
            this.window.dismiss();
        }
    }
}
