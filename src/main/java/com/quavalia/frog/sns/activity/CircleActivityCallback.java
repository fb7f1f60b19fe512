/*
 * Forwards a face picked in the face selection view to CircleActivity's static insertFace helper,
 * passing the face's resource id and name.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class CircleActivityCallback implements ItemSelectedCallback {

  private CircleActivity activity;

  CircleActivityCallback(CircleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(FaceBean facebean) {
    CircleActivity.insertFace(this.activity, facebean.getResId(), facebean.getName());
  }

}
