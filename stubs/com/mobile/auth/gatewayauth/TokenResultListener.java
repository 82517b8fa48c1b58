/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: the members the app calls only. See PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

/** Gets the SDK's results as JSON text (see model.TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
