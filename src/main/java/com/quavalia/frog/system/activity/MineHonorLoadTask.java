package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.BaseBean;
import com.quavalia.frog.system.bean.RankingBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

/**
 * 加载我的荣誉：经验、排名、里程等统计与勋章列表
 */
final class MineHonorLoadTask extends BackgroundWorker {

	private MineHonorActivity activity;

	MineHonorLoadTask(MineHonorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
		LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.loading), true);
	}

	@Override
	protected final void onResult(Object result) {
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess() && response.getData() instanceof RankingBean) {
			RankingBean honor = (RankingBean) response.getData();
			// 排行榜页头部显示的总人数
			TApplication.totalCount = honor.getTotalCount();
			MineHonorActivity.showHonorInfo(activity, honor);
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		HashMap<String, String> params = AppUtils.createParams("activityAction.findUserExp");
		params.put("n_user_id", TApplication.dataManager.getId());
		ResponseBean response = AppUtils.request(params);
		BaseBean.parseResponseData(response, RankingBean.class);
		return response;
	}
}
