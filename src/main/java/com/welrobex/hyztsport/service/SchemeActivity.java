/*
 * An activity opened from a push notification or a link. On create it starts MainActivity, then
 * reads the payload from the intent data or the JMessageExtra extra and parses it as JSON. It
 * reports the notification open to JPush with the message id and ROM type, then finishes. Every
 * outcome in handleOpenClick ends in finish, and any other exception thrown in onCreate also
 * finishes the activity.
 */
package com.welrobex.hyztsport.service;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welrobex.hyztsport.MainActivity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.zenvotia.common.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeActivity extends Activity {

    private static final String SCHEMA_HTTP = "http";
    private static final String SCHEMA_HTTPS = "https";
    private static final String TAG = "SchemeActivity";
    /**
     * On Android 8.0 (API 26), a translucent or floating activity has its orientation adjusted
     * through Utils before super.onCreate runs. In that same case, the override below ignores
     * orientation requests.
     */
    protected void fixTranslucentOrientation() {
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O) {
            if (Utils.isTranslucentOrFloating(this)) {
                Utils.fixOrientation(this);
            }
        }
    }
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT== Build.VERSION_CODES.O) {
            if (Utils.isTranslucentOrFloating(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }
    //解析通知参数所需的Key值
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String JUMP_URL = "jumpUrl";
    private static final String JMESSAGE_EXTRA = "JMessageExtra";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fixTranslucentOrientation();
        super.onCreate(savedInstanceState);
        // MainActivity is started before the payload is read, so it opens even when parsing fails.
        IntentUtils.gotoActivity(SchemeActivity.this, MainActivity.class);
        try {

            if (getIntent()!=null) {
                handleOpenClick();
            } else {
                finish();
            }

        } catch (Exception e){
            finish();
        }

    }
    private void handleOpenClick() {
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // The intent data URI takes priority. The extra is read only when the data is empty.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString(JMESSAGE_EXTRA);
        }
        if (TextUtils.isEmpty(data)) {

            finish();

        }

        try {
            //解析Sdk下发的通知参数
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSGID);
            // The ROM type is narrowed to a byte because the report call takes a byte.
            byte rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            // The extras field is itself a JSON string and is parsed a second time. If it is
            // missing or malformed, JSONException is raised and the activity finishes.
            JSONObject extrajson = new JSONObject(extras);

            //获取拓展参数，判断接下来的处理方式
            String jumpUrl = extrajson.optString(JUMP_URL);
            //统计推送打开率

            JPushInterface.reportNotificationOpened(SchemeActivity.this, msgId, rom_type);
            if (!TextUtils.isEmpty(jumpUrl)) {


                Uri nUri = Uri.parse(jumpUrl);

                if (SCHEMA_HTTP.equalsIgnoreCase(nUri.getScheme()) || SCHEMA_HTTPS.equalsIgnoreCase(nUri.getScheme())) {
                    finish();
                } else {
                    finish();

                }

            } else {

                finish();
            }
        } catch (JSONException exception) {

            finish();
        }



    }

}
