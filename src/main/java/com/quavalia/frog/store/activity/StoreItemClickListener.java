/*
 * Opens the detail screen for a tapped goods cell, passing its id and title under the goods_id and
 * browser_title keys.
 */
package com.quavalia.frog.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
  private StoreActivity activity;

  StoreItemClickListener(StoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	  // 前两个位置属于广告头部
	  if(position > 1){
	      Bundle bundle = new Bundle();
	      // Grid positions run two ahead of the list, so position 2 opens goodsList entry 0 and
	      // position 5 opens entry 3.
	      bundle.putString(activity.getString(R.string.goods_id), activity.goodsList.get(position -2).getGoodsId());
	      bundle.putString(activity.getString(R.string.browser_title), activity.goodsList.get(position -2).getGoodsTitle());
	      AppUtils.startActivity(activity, GoodsInfoActivity.class, bundle);
	  }
  }
}
