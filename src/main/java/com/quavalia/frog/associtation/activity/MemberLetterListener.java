package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.quavalia.frog.system.interf.StringResultListener;

// letter change listener
final class MemberLetterListener implements StringResultListener {

    private AssocitationMemberActivity activity;

    MemberLetterListener(AssocitationMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmpty() {
        // Hides the letter hint when no letter is selected.
        activity.letterHint.setVisibility(View.GONE);
    }

    /**
     * Shows the letter. When indexMap has the letter, the list jumps to its position;
     * otherwise only the hint changes.
     */
    @Override
	public final void onResult(String letter) {
		activity.letterHint.setVisibility(View.VISIBLE);
		activity.letterHint.setText(letter);
		if (activity.memberAdapter.indexMap.containsKey(letter)) {
			activity.memberListView
					.setSelection(activity.memberAdapter.indexMap.get(letter));
		}
	}
}
