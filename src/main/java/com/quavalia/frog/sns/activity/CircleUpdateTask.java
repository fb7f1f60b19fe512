/*
 * Requests the current page of the circle list from FriendCircleApi for the logged-in user id and,
 * when the response reports success, passes it to CircleActivity.showPosts; nothing happens on an
 * unsuccessful response.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

final class CircleUpdateTask extends BackgroundWorker {

  private CircleActivity activity;

  CircleUpdateTask(CircleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground() {
    // pageIndex becomes a string through concatenation; for example, 2 becomes "2".
    return new FriendCircleApi().requestCircleList(TApplication.dataManager.getId(), this.activity.pageIndex + "", "");
  }

  @Override
  protected final void onResult(Object object) {
    ResponseBean responseBean = (ResponseBean) object;
    if (responseBean.isSuccess()) {
      CircleActivity.showPosts(this.activity, responseBean);
    }
  }

  @Override
  protected final void onPrepare() {}

}
