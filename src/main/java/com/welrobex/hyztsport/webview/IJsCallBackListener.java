/*
 * Interface with no methods, handed to JsPageJumpStrategy.jump2 as a listener.
 */
package com.welrobex.hyztsport.webview;

public interface IJsCallBackListener {
}
