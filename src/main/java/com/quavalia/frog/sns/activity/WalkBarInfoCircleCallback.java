/*
 * Forwards a face chosen in the face selection view to WalkBarInfoActivity.insertFace, passing the
 * whole FaceBean rather than its id and name.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class WalkBarInfoCircleCallback implements ItemSelectedCallback {

  private WalkBarInfoActivity activity;

  WalkBarInfoCircleCallback(WalkBarInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(FaceBean facebean) {
    this.activity.insertFace(facebean);
  }

}
