/*
 * Entry points for showing a member profile. It also holds the shared memberUserNos list, which
 * MemberInfoTask refills with friend user numbers before it decides how to open the screen.
 */
package com.quavalia.frog.im.data;

import android.content.Context;

import com.base.app.util.AppUtils;

import java.util.ArrayList;

public final class MemberInfoOpener {
	static ArrayList<String> memberUserNos;

	static {
		memberUserNos = new ArrayList<String>();
	}

	public static void openMemberInfo(Context context, String userNo) {
		new MemberInfoTask(userNo, context);
	}

	/**
	 * Queues a MemberInfoOpenTask through AppUtils.execute, which reads the friend record and
	 * opens the screen.
	 */
	public static void openMemberInfoAsync(Context context, String userNo) {
		AppUtils.execute(new MemberInfoOpenTask(userNo,
				context));
	}
}
