/*
 * Adapter over uploaded image beans whose row count is the size of the inherited dataList;
 * everything else comes from CommonAdapter.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;

import com.quavalia.frog.sns.bean.UploadImageBean;
import com.quavalia.frog.im.adapter.CommonAdapter;

import java.util.ArrayList;

public final class SnsListAdapter extends CommonAdapter {

	public SnsListAdapter(Context context, int viewId, ArrayList<UploadImageBean> data) {
		super(context, viewId, data);
	}

	@Override
	public final int getCount() {
		return this.dataList.size();
	}

}
