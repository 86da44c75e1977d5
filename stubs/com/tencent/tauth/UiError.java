// Stand-in for the QQ SDK's com.tencent.tauth.UiError: not the real SDK.
package com.tencent.tauth;

/**
 * The error a QQ call reports through IUiListener.onError.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
