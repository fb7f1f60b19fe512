/*
 * Fetches one goods record by the activity's goodsId in the background, then shows either its
 * details or an error view. On success the record is stored on the activity. Its comma-separated
 * image string is split into one AdvertiseBean per URL in the images list, and showGoodsInfo
 * renders the screen. On failure a tappable error view is attached.
 */
package com.quavalia.frog.store.activity;

import com.quavalia.frog.store.api.StoreService;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

final class GoodsInfoLoadTask extends BackgroundWorker {
	final GoodsInfoActivity activity;

	GoodsInfoLoadTask(GoodsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		activity.removeContentView(activity.contentView);
		if (response.isSuccess()) {
			activity.goods = (GoodsBean) response.getData();
			// For example "a.jpg,b.jpg" adds two beans; entries are appended, since images is not
			// cleared here.
			String[] urls = activity.goods.getGoodsImg().split(",");
			for (int i = 0; i < urls.length; i++) {
				AdvertiseBean ad = new AdvertiseBean();
				ad.setImgPath(urls[i]);
				activity.images.add(ad);
			}
			activity.showGoodsInfo();
		} else {
			activity.removeContentView(activity.contentView);
			activity.contentView = activity.createErrorView();
			activity.contentView.setOnClickListener(new RetryGoodsInfoListener(this));
			activity.addContentView(activity.contentView);
		}
	}

	@Override
	protected final Object doInBackground() {
		StoreService goodsService = new StoreService();
		return goodsService.getGoodsInfo(activity.goodsId);
	}
}
