/*
 * Sets loaded bitmaps on an ImageView while its tag still matches the load token. It also provides
 * insertFaces, which overlays emoticon images onto text spans. insertFaces handles one matching
 * face per call and then recurses past it, mutating and returning the same SpannableString.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.view.FaceView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewImageCallback implements BitmapCallback {
    private final ImageView view;

    ViewImageCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(int token, Bitmap bitmap) {
        Object tag = view.getTag();
        if ((tag == null) || tag.equals(token)) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * android插入图文混合：把文本中匹配到的表情文字替换为表情图片
     */
    public static SpannableString insertFaces(Context context, int size,
            SpannableString charsequence, String pattern, int start) {
        Pattern idtPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = idtPattern.matcher(charsequence);
        // Matches that begin before start are skipped, as are matches not found in
        // FaceView.faceMap. The map value is parsed as a drawable resource id.
        while (matcher.find()) {
            String tempStr = matcher.group();
            if (matcher.start() < start)
                continue;

            Bitmap common = null;
            if (FaceView.faceMap.containsKey(tempStr)) {
                common = BitmapFactory.decodeResource(
                        context.getResources(),
                        Integer.parseInt(FaceView.faceMap.get(tempStr)
                                .toString()));
                // Scaled to a square whose side is size converted by AppUtils.dip2px.
                common = Bitmap.createScaledBitmap(common,
                        AppUtils.dip2px(context, size),
                        AppUtils.dip2px(context, size), true);
            }

            if (common == null)
                continue;

            ImageSpan span = new ImageSpan(context, common);
            // For example, a face matched from 4 to 10 gets a span covering 4 to 10, and the
            // recursive call searches from 10; the loop then breaks, so this call handles no more
            // matches.
            int end = matcher.start() + tempStr.length();
            charsequence.setSpan(span, matcher.start(), end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A face that ends the text leaves nothing to scan, so recursion stops there.
            if (end < charsequence.length()) {
                insertFaces(context, size, charsequence, pattern, end);
            }
            break;
        }
        return charsequence;
    }

}
