// Stand-in for the QQ SDK's IUiListener: told how a QQ / Qzone share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onCancel();

    void onError(UiError error);
}
