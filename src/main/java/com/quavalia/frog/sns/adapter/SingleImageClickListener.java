package com.quavalia.frog.sns.adapter;

import android.view.View;

final class SingleImageClickListener implements View.OnClickListener {
    private SingleImageHolder2 owner;

    SingleImageClickListener(SingleImageHolder2 singleImageHolder2) {
        this.owner = singleImageHolder2;
    }

    @Override
    public final void onClick(View view) {
        // Always index 0, since this row holds only one image.
        WalkBarListAdapter.openImageBrowser(this.owner.context, this.owner.feed, this.owner.position, 0);
    }
}
