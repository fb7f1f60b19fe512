// Stand-in for the QQ SDK's UiError: the error object handed to IUiListener.onError (no fields used).
package com.tencent.tauth;

public class UiError {
    public UiError() {
    }
}
