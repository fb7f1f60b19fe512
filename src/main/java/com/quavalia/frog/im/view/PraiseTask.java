/*
 * Sends a praise for one article and, if it succeeds, appends a local PraiseBean so the list shows
 * it without reloading. doInBackground posts the user and article ids with the praiseGroupCircle
 * action and logs the response. onResult builds the entry from the current user's id and nickname
 * and from the article's own fields, or shows the server message as a toast on failure.
 */
package com.quavalia.frog.im.view;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.HashMap;

final class PraiseTask extends BackgroundWorker {

	private final int position;

	private final String userId;

	private final String articleId;

	private CircleCommentView circleView;

	PraiseTask(CircleCommentView circleVeiw, int position, String userId, String articleId) {
		this.circleView = circleVeiw;
		this.position = position;
		this.userId = userId;
		this.articleId = articleId;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object object) {
		ResponseBean response = (ResponseBean) object;
		if (response.isSuccess()) {
			// refresh the praise list
			ArticleBean item = circleView.items.get(position);
			PraiseBean bean = new PraiseBean();
			bean.setMessageId(item.getArticleId());
			bean.setUserId(TApplication.dataManager.getId());
			bean.setNickName(TApplication.dataManager.getNickname());
			bean.setUserInfoId(item.getPlaceholder());
			item.getPraiseList().add(bean);
			circleView.adapter.notifyDataSetChanged();
		} else {
			AppHelper.showToast(circleView.context3, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		HashMap<String, String> params = AppUtils.createParams("roomAction.praiseGroupCircle");
		params.put("n_user_id", userId);
		params.put("n_article_id", articleId);
		ResponseBean response = AppUtils.request(params);
		Logger.log("praiseGroupPhoto" + response.toString());
		return response;
	}

}
