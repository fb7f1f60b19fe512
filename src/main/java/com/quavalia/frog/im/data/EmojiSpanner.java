/*
 * Turns bracketed emoji tokens in text into inline image spans. Both public builders compile a
 * case-insensitive pattern and call applyEmojiSpans. That method scans for matches, replaces the
 * first token found in FaceView.faceMap with a scaled bitmap span, and recurses from that span's
 * end for the rest. An error keeps the spans set so far; createEmojiSpannable prints the error and
 * createPatternSpannable discards it.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.view.FaceView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiSpanner {
	/**
	 * Default size in dp; the methods below take their own emojiSize parameter instead of this
	 * field.
	 */
	public static int emojiSize = 20;

	public static SpannableString createEmojiSpannable(Context context,
			int emojiSize, String content) {
		SpannableString sp = new SpannableString(content);
		try {
			// Matches tokens such as [emoji_001] without regard to case. Tokens missing from
			// FaceView.faceMap stay plain text.
			applyEmojiSpans(context,  emojiSize, sp,
					Pattern.compile("\\[emoji_[0-9]{3}\\]", Pattern.CASE_INSENSITIVE),
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sp;
	}
	
	public static SpannableString createPatternSpannable(Context context, int emojiSize, String content,
			String pattern) {
		SpannableString sp = new SpannableString(content);
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		try {
			applyEmojiSpans(context, emojiSize, sp, p, 0);
		} catch (Exception e) {
		}
		return sp;
	}

	private static void applyEmojiSpans(Context context, int emojiSize, SpannableString sp,
			Pattern p, int begin) {
		Matcher m = p.matcher(sp);
		while (m.find()) {
			String key = m.group();
			
			// The matcher always scans from index 0, so it skips matches that start before begin,
			// because an outer call has already spanned them.
			if (m.start() < begin) {
				continue;
			}
			Bitmap bitmap = null;
			if(FaceView.faceMap.containsKey(key)){
				// faceMap values are parsed as drawable resource ids; the decoded image is scaled
				// to a square whose side is emojiSize dp converted to pixels.
				bitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(
					context.getResources(),
					Integer.parseInt(FaceView.faceMap.get(key).toString())),
					AppUtils.dip2px(context, emojiSize),
					AppUtils.dip2px(context, emojiSize), true);
			}
			if (bitmap != null) {
				ImageSpan span = new ImageSpan(context, bitmap);
				int end = m.start() + key.length();
				sp.setSpan(span, m.start(), end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Example: in "hi [emoji_001]x" the token spans 3 to 14, so the recursion resumes
				// at 14. Each emoji adds one level of recursion, and the break ends this level's
				// loop.
				if (end < sp.length()) {
					applyEmojiSpans(context,  emojiSize, sp, p, end);
				}
				break;
			}
		}
	}
}
