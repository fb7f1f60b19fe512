/*
 * A BackgroundWorker whose doInBackground loads the friend user numbers and whose onResult uses
 * them to decide how to open MemberInfoActivity for userNo. Friends are routed through
 * MemberInfoOpener.openMemberInfoAsync, which looks up their member type. Non-friends open
 * directly with membertype 5 when userNo equals dataManager's user number, and 1 otherwise,
 * including when dataManager is null.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.os.Bundle;

import com.github.mikephil.charting.charts.g;
import com.base.app.util.AppUtils;
import com.quavalia.frog.im.activity.MemberInfoActivity;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class MemberInfoTask extends BackgroundWorker {
	private final String userNo;
	private final Context context;

	MemberInfoTask(String s,
			Context context) {
		this.userNo = s;
		this.context = context;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object o) {
		// The shared list is replaced with the result of doInBackground, which is always an
		// ArrayList, possibly empty.
		MemberInfoOpener.memberUserNos.clear();
		MemberInfoOpener.memberUserNos
				.addAll((ArrayList) o);
		Bundle bundle = new Bundle();
		bundle.putString("memberuserno", userNo);
		if (MemberInfoOpener.memberUserNos
				.contains(userNo)) {
			MemberInfoOpener.openMemberInfoAsync(
					context, userNo);
		} else {
			if (TApplication.dataManager == null
					|| g
							.a(TApplication.dataManager
									.getUserNo())) {
				bundle.putInt("membertype", 1);
				AppUtils.startActivity(
						context, MemberInfoActivity.class,
						bundle);
				return;
			}
			if (TApplication.dataManager.getUserNo()
					.equals(userNo)) {
				bundle.putInt("membertype", 5);
				AppUtils.startActivity(
						context, MemberInfoActivity.class,
						bundle);
				return;
			}
			bundle.putInt("membertype", 1);
			AppUtils.startActivity(context,
					MemberInfoActivity.class, bundle);
		}
	}

	@Override
	protected final Object doInBackground() {
		ArrayList arraylist;
		// With no dataManager, or when its user number fails the g.a check, the list is empty, so
		// onResult treats every userNo as a non-friend.
		if (TApplication.dataManager == null
				|| g.a(TApplication.dataManager
						.getUserNo()))
			arraylist = new ArrayList();
		else {
			new ChatDao();
			arraylist = ChatDao.getFriendUserNos();
		}
		return arraylist;
	}
}
