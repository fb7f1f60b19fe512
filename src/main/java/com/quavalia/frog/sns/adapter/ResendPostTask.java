package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Sends the selected row's pending post in the background. Both ends read the row at
 * selectedPosition, so it must not move between doInBackground and onResult.
 */
final class ResendPostTask extends BackgroundWorker {
    private WalkBarListAdapter owner;
    private final String userId;
    private final String token2;

    ResendPostTask(WalkBarListAdapter walkBarListAdapter, String userId, String token2) {
        this.owner = walkBarListAdapter;
        this.userId = userId;
        this.token2 = token2;
    }

    @Override
    protected final void onResult(Object obj) {
        ResponseBean responseBean = (ResponseBean) obj;
        // On success the pending row is swapped for the server's bean, marked "2", keeping the
        // postsId the server assigned. On failure it goes back to "0", the only state FeedActionListener
        // will resend from.
        if (responseBean.isSuccess()) {
            this.owner.deleteLocalMessage(((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getPostsId());
            AppHelper.showToast(this.owner.context, this.owner.context.getString(R.string.sendarticlesuccess));
            CircleBean circleBean = (CircleBean) responseBean.getData();
            circleBean.setPostsId(circleBean.getPostsId());
            circleBean.setIsSend("2");
            // Remove followed by add at the same index keeps list size and every other row's
            // position unchanged.
            this.owner.items.remove(this.owner.selectedPosition);
            this.owner.items.add(this.owner.selectedPosition, circleBean);
        } else {
            ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).setIsSend("0");
        }
        this.owner.notifyDataSetChanged();
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final Object doInBackground() {
        // The row's images field is a comma-separated list of paths, split before it is passed to
        // uploadImages.
        String images = this.owner.uploadImages(((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getImages().split(","));
        String str = com.github.mikephil.charting.charts.g.a(images) ? "0" : "1";
        ResponseBean response = new FriendCircleApi().addFriendCircle(this.userId, this.token2, images, str, ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getLocationCity(), "0");
        return response;
    }
}
