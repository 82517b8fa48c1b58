/*
 * Stand-in for the one-click phone login SDK's custom view entry (com.mobile.auth.gatewayauth),
 * which no registry serves: the members the app calls only. The view is added to the auth page.
 */
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    final View view;

    private AuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view);
        }
    }
}
