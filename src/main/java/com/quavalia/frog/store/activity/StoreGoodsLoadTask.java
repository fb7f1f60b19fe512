/*
 * Loads one page of store goods in the background and merges it into the store screen. The page
 * number comes from the activity's pageIndex, which rises by one after each success. Page 1 clears
 * the list first, and the first successful page-1 load also builds the advertisement header and
 * the grid adapter. A failure ends the refresh, shows a retry error view on the first page, or
 * shows the server message as a toast on later pages.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

import com.quavalia.frog.store.adapter.GoodsAdapter;
import com.quavalia.frog.store.bean.AdvertiseBean;
import com.quavalia.frog.store.bean.GoodsBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.view.AdapterGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class StoreGoodsLoadTask extends BackgroundWorker {
    final StoreActivity activity;

    StoreGoodsLoadTask(StoreActivity activity) {
      this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onResult(Object result) {
      ResponseBean response = (ResponseBean) result;
      StoreActivity.removeStatusView(this.activity, this.activity.statusView);
      if (response.isSuccess()) {
        if (activity.pageIndex == 1) {
        	activity.goodsList.clear();
        }
        StoreActivity.onGoodsCountChanged(activity, activity.goodsList.size());
        // The data is a map holding the goods list under "goodsbean" and the ad list under
        // "adcertisebean".
        HashMap<String, ArrayList<?>> hashMap = (HashMap<String, ArrayList<?>>) response.getData();
        activity.goodsList.addAll((ArrayList<GoodsBean>)hashMap.get("goodsbean"));
        if(activity.pageIndex == 1&& activity.advertisement == null){
        	activity.adList.clear();
        	activity.adList.addAll((ArrayList<AdvertiseBean>)hashMap.get("adcertisebean"));
        	StoreActivity.showAdvertisement(activity, activity.adList);
    		activity.goodsAdapter = new GoodsAdapter(activity, activity.goodsList);
    		((AdapterGridView) activity.goodsGrid.getContentView()).setAdapter(activity.goodsAdapter);
        }
        if(activity.goodsList.size() == 0 ){
        	activity.emptyLayout.setVisibility(View.VISIBLE);
        }else{
        	activity.emptyLayout.setVisibility(View.GONE);
        }
        // The adapter exists by now. pageIndex only grows on success, so the first success always
        // runs with page 1 and a null advertisement, which creates the adapter.
        activity.goodsAdapter.notifyDataSetChanged();

        activity.goodsGrid.cancelRefresh();

        // For example, after page 1 loads this becomes 2, and the next pull-up requests "2".
        activity.pageIndex++;
      } else if (response.isStatus60039()) {
        if (activity.goodsList.size() == 0) {
        	activity.goodsGrid.cancelRefresh();
        } else {
        	activity.goodsGrid.onRefreshComplete();
        }
      } else {
    	activity.goodsGrid.cancelRefresh();
        if (1 == activity.pageIndex) {
        	activity.statusView = activity.createErrorView();
        	activity.statusView.setOnClickListener(new StoreRetryListener(this));
        	activity.addStatusView(activity.statusView);
        	activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
          AppHelper.showToast(activity, response.getInfo());
        }
      }
    }

    @Override
    protected final Object doInBackground() {
      return activity.dataSource.getGoodsList(String.valueOf(activity.pageIndex));
    }

    @Override
    protected final void onPrepare() {
    }
  }
