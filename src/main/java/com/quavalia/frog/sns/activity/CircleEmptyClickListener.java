/*
 * Click listener that ignores every click; the activity argument is not kept.
 */
package com.quavalia.frog.sns.activity;

import android.view.View;

final class CircleEmptyClickListener implements View.OnClickListener{

	CircleEmptyClickListener(CircleActivity activity) {}

	@Override
	public final void onClick(View v) {}
	
}
