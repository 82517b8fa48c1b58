/*
 * Abstract strategy: a subclass reads its settings from a JSON object in parseInfo, reporting
 * success as a boolean, and carries out a jump in jump2, given the activity, a layout id and a
 * listener.
 */
package com.welrobex.hyztsport.webview;

import org.json.JSONObject;

public abstract class JsPageJumpStrategy {

    public abstract boolean parseInfo(JSONObject json);

    public abstract void jump2(MutualWebViewActivity mutualWebViewActivity, int layoutId, IJsCallBackListener iCallBackListener);

}
