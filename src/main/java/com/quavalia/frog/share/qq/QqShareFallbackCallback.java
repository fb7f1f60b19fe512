/*
 * Listener passed along by shareToQq: on completion it deletes the file at ShareDialog.shareUrl
 * when ShareDialog.shareType is 1, while cancel and error do nothing.
 */
package com.quavalia.frog.share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.image.FileUtil;

final class QqShareFallbackCallback implements IUiListener {
	QqShareFallbackCallback(QqShare owner){};

	@Override
	public final void onComplete(Object o) {
		if (ShareDialog.shareType == 1) {
			FileUtil.deleteFile(ShareDialog.shareUrl);
		}
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(UiError err) {
	}
}
