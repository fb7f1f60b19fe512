package com.quavalia.frog.system.view;

import android.view.MotionEvent;
import android.view.View;

import com.quavalia.frog.R;

/**
 * Touch on the index strip: while pressed, the letter under the finger is reported on every move;
 * release or cancel reports onEmpty and restores the strip's colours.
 */
final class LetterTouchListener implements View.OnTouchListener {

	private LetterIndexView owner;
	/** Last reported entry, so a move within one entry does not report it again. */
	private int lastIndex = -1;

	LetterTouchListener(LetterIndexView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.setBackgroundColor(owner.getResources().getColor(R.color.nav_gray));
			LetterIndexView.setLettersColor(owner, owner.getResources().getColor(R.color.white));
			lastIndex = -1;
			report(event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			report(event.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.setBackgroundColor(owner.getResources().getColor(R.color.white));
			LetterIndexView.setLettersColor(owner, owner.getResources().getColor(R.color.nav_gray));
			lastIndex = -1;
			if (null != owner.listener) {
				owner.listener.onEmpty();
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * The 28 entries share the height equally, so y / height * 28 is the entry under the finger,
	 * held inside 0..27 when the finger leaves the strip.
	 */
	private void report(float y) {
		int height = owner.getHeight();
		if (height <= 0) {
			return;
		}
		int index = (int) (y / height * owner.letterViews.length);
		if (index < 0) {
			index = 0;
		} else if (index >= owner.letterViews.length) {
			index = owner.letterViews.length - 1;
		}
		if (index != lastIndex && null != owner.letterViews[index]) {
			lastIndex = index;
			if (null != owner.listener) {
				owner.listener.onResult(owner.letterViews[index].getText().toString());
			}
		}
	}
}
