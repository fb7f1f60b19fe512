/*
 * Posts a comment on the shown post through the activity's dataManager in the background. On
 * success the returned CommentBean is added to both the visible comment list and the circle bean.
 * The list then scrolls to the end, the tab title shows the new count, the input and reply target
 * are reset, and the updated bean is set as result code 3. On failure the input method is reopened
 * and the server's info text is shown as a toast.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class WalkBarInfoPostCommentTask extends BackgroundWorker {

  private WalkBarInfoActivity activity;

  private final String content;

  private final String contentType;

  private final String extraInfo;

  WalkBarInfoPostCommentTask(WalkBarInfoActivity activity, String content, String contentType, String extraInfo) {
    super();
    this.activity = activity;
    this.content = content;
    this.contentType = contentType;
    this.extraInfo = extraInfo;
  }

  @Override
  protected final Object doInBackground() {
    return this.activity.dataManager.addComment(TApplication.dataManager.getId(), this.activity.detailBean.getPostsId(), this.content, this.extraInfo, this.contentType);
  }

  @Override
  protected final void onResult(Object object) {
    // The loading dialog is dismissed before the result is checked, so it closes on both success
    // and failure.
    LoadingDialog.dismissLoading();
    ResponseBean responseBean = (ResponseBean) object;
    if (responseBean.isSuccess()) {
      CommentBean commentBean = (CommentBean) responseBean.getData();
      // add comment
      activity.commentList.add(commentBean);
      activity.circleBean.getListComments().add(commentBean);

      activity.adapter.notifyDataSetChanged();
      ((ListView) activity.listView.getContentView()).setSelection(activity.commentList.size());
      // For example, five comments give the comment label followed by "(5)".
      activity.commentTab.setText(activity.getString(R.string.comment) + "(" + activity.commentList.size() + ")");

      // clear fields
      activity.inputEdit.setText("");
      activity.inputEdit.setHint("");
      activity.replyId = "";
      activity.replyName = "";
      
      activity.setResult(3, new Intent().putExtra("circleBean", activity.circleBean));
    } else {
      activity.showInputMethod();
      AppHelper.showToast(activity, responseBean.getInfo());
    }
  }

  @Override
  protected final void onPrepare() {
  }
}
