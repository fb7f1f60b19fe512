/*
 * Dispatches actions raised by feed rows. The action code picks one of: deleting a post, opening
 * the poster's album, handling a tapped comment, resending an unsent post, or showing the
 * praise/comment popup. Each call first stores the row index in the adapter's selectedPosition,
 * which CommentClickListener and the resend path read later. That assignment must therefore stay
 * ahead of the switch.
 */
package com.quavalia.frog.sns.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.PersonalAlbumActivity;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.listener.ItemActionListener;
import com.quavalia.frog.system.interf.TApplication;

final class FeedActionListener implements ItemActionListener {
    private WalkBarListAdapter owner;

    FeedActionListener(WalkBarListAdapter walkBarListAdapter) {
        this.owner = walkBarListAdapter;
    }

    @Override
    public final void onItemAction(int i, View view, int i2, int i3, Object obj) {
        this.owner.selectedPosition = i3;
        Bundle bundle;
        switch (i) {
            case 1:
                this.owner.confirmDeleteCircle(i3);
                return;
            // Actions 2 and 3 both open the poster's album with the same five profile extras; the album
            // reads the id, name and cover.
            case 2:
            case 3:
                bundle = new Bundle();
                bundle.putString(this.owner.context.getString(R.string.post_attr_id), ((CircleBean) this.owner.items.get(i3)).getUserId());
                bundle.putString(this.owner.context.getString(R.string.personal_album), ((CircleBean) this.owner.items.get(i3)).getNickName());
                bundle.putString(this.owner.context.getString(R.string.intent_msg_portrait), ((CircleBean) this.owner.items.get(i3)).getPortrait());
                bundle.putString(this.owner.context.getString(R.string.intent_msg_usersignature), ((CircleBean) this.owner.items.get(i3)).getSignature());
                bundle.putString(this.owner.context.getString(R.string.album_cover), ((CircleBean) this.owner.items.get(i3)).getCoverPhoto());
                AppUtils.startActivity(this.owner.context, PersonalAlbumActivity.class, bundle);
                return;
            case 4:
                CommentBean commentBean = (CommentBean) ((CircleBean) this.owner.items.get(i3)).getListComments().get(i2);
                // Tapping your own comment goes to confirmDeleteComment; anyone else's comment scrolls the
                // list and posts message 6 with arg1 2 and the comment attached.
                if (commentBean.getUserId().equals(TApplication.dataManager.getId())) {
                    this.owner.confirmDeleteComment(i3, i2);
                    return;
                } else {
                    ((ListView) this.owner.listView.getContentView()).setSelection(i3 + 1);
                    AppUtils.sendMessage(this.owner.callbackHandler, 6, 2, i3, (Object) commentBean);
                    return;
                }
            case 5:
                // Only state "0" can be resent. Setting "1" before the request makes further taps
                // on the row a no-op until a failed result puts "0" back.
                if (((CircleBean) this.owner.items.get(i3)).getIsSend().equals("0")) {
                    ((CircleBean) this.owner.items.get(i3)).setIsSend("1");
                    this.owner.notifyDataSetChanged();
                    // Reads the row again through selectedPosition, which equals i3 here because
                    // it was set at the top.
                    this.owner.resendCircle(TApplication.dataManager.getId(), ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getContent());
                }
                return;
            case 10:
                int[] iArr = new int[2];
                view.getLocationInWindow(iArr);
                // commentEnabled starts true and turns false once any praise on the row belongs to
                // the current user, so an empty praise list leaves it true.
                this.owner.commentEnabled = true;
                for (int i4 = 0; i4 < ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getListPraise().size(); i4++) {
                    if (((PraiseBean) ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getListPraise().get(i4)).getUserId().equals(TApplication.dataManager.getId())) {
                        this.owner.commentEnabled = false;
                    }
                }
                this.owner.popupTitle.setText((int) R.string.actionDelete);
                // Places the popup's left edge its own width plus 5dp to the left of the tapped
                // view, and 10dp above the view's top. For example, a view at (600, 300), a popup
                // 200px wide and dip2px giving 10 and 20 yield (390, 280).
                this.owner.popupWindow.showAtLocation(this.owner.listView, 0, (iArr[0] - this.owner.popupWindow.getWidth()) - AppUtils.dip2px(this.owner.context, 5.0f), iArr[1] - AppUtils.dip2px(this.owner.context, 10.0f));
                return;
            default:
                return;
        }
    }
}
