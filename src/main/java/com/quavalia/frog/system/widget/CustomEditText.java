/*
 * Lets a caller react to the paste action of an EditText's context menu through a VoidCallback.
 */
package com.quavalia.frog.system.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.VoidCallback;

public class CustomEditText extends EditText {

	public CustomEditText(final Context context) {
		super(context);
	}

	public CustomEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	// 粘贴监听
	private VoidCallback pasteListener;

	public final void setPasteListener(VoidCallback pasteListener) {
		this.pasteListener = pasteListener;
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean consumed = false;
		switch (id) {
		// Paste is not passed to the superclass, so the default paste handling does not run; the
		// view logs, runs the listener if one is set, and returns false as not consumed.
		case android.R.id.paste:
			// 粘贴
			Logger.log("粘帖===================================》");
			if (null != pasteListener) {
				pasteListener.run();
			}
			consumed = false;
			break;
		default:
			// Every other menu item keeps the standard EditText behavior.
			consumed = super.onTextContextMenuItem(id);
			break;
		}
		return consumed;
	}

}
