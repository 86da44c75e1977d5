// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener: not the real SDK.
package com.tencent.tauth;

/**
 * Receives the answer of a QQ call (login, user info).
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
