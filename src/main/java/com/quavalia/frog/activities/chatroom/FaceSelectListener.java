/*
 * Inserts a chosen face into the chat input. Only faces from the emoji group are handled. The
 * face's drawable is scaled to 20dp square and attached as an image span over its name text, which
 * is appended at the end of the input.
 */
package com.quavalia.frog.activities.chatroom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class FaceSelectListener implements ItemSelectedCallback {

    private ChatView chatView;

    FaceSelectListener(final ChatView chatView) {

        this.chatView = chatView;
    }

    @Override
    public final void onItemSelected(final FaceBean item) {

        if (FaceView.GROUP_EMOJI.equals(item.getGroup())) {
            Bitmap bitmap = BitmapFactory.decodeResource(chatView.getResources(), item.getResId());
            Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap, AppUtils.dip2px(chatView.context, 20.0F), AppUtils
                    .dip2px(chatView.context, 20.0F), true);
            ImageSpan imageSpan = new ImageSpan(chatView.context, bitmapScale);
            String text = item.getName();
            SpannableString spannableString = new SpannableString(text);
            // The span covers characters 0 to 11, so the face name must be at least 11 characters
            // long or setSpan throws. DeleteKeyClickListener removes this same length as one unit.
            spannableString
                    .setSpan(imageSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            chatView.inputField.append(spannableString);
        }
    }
}
