/*
 * Jump strategy whose parseInfo accepts any JSON by returning true, while jump2 starts nothing and
 * leaves the activity untouched.
 */
package com.welrobex.hyztsport.util.jump.method;

import android.app.Activity;

import com.welrobex.hyztsport.util.jump.JumpStategy;

import org.json.JSONObject;

public class JumpMineStategy extends JumpStategy {
    @Override
    public boolean parseInfo(JSONObject mJsonObject) {
        return true;
    }

    @Override
    public void jump2(final Activity activity, int requestCode) {

    }
}
