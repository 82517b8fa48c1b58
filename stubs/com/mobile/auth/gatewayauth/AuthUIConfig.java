/*
 * Stand-in for the one-click phone login SDK's auth page settings (com.mobile.auth.gatewayauth),
 * which no registry serves: the members the app calls only.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final boolean dialogBottom;
    final int dialogHeightDp;

    private AuthUIConfig(Builder builder) {
        dialogBottom = builder.dialogBottom;
        dialogHeightDp = builder.dialogHeightDp;
    }

    public static class Builder {
        private boolean dialogBottom;
        private int dialogHeightDp;

        /** Shows the auth page as a dialog at the bottom of the screen. */
        public Builder setDialogBottom(boolean dialogBottom) {
            this.dialogBottom = dialogBottom;
            return this;
        }

        /** The dialog's height in dp. */
        public Builder setDialogHeight(int dialogHeightDp) {
            this.dialogHeightDp = dialogHeightDp;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
