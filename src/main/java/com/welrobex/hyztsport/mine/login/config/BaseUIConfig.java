/*
 * Sets up the login page of the phone-number auth helper, with one concrete subclass for each page
 * style. init picks that subclass from a type code. The constructor keeps the activity, the
 * application context, the helper and the click listener for the subclass to use.
 * createThirdLoginView builds the row of other login options, and each option closes the auth page
 * before it hands off. updateScreenSize fills mScreenWidthDp and mScreenHeightDp for the current
 * or requested orientation, and subclasses build the page in configAuthPage.
 */
package com.welrobex.hyztsport.mine.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.utils.AppUtils;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {

    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    public Context mContext;
    public int mScreenWidthDp;
    public int mScreenHeightDp;
    public IItemListener iItemListener;

    /**
     * Passed as the position argument of onItemClick, so the listener can tell a WeChat tap apart
     * from its other item clicks.
     */
    public static final int ONCLICK_WECHAT = 10000;


    /**
     * Only type 4 gives a config, a DialogBottomConfig. Any other type returns null, so callers
     * must check the result.
     */
    public static  BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper mAuthHelper, IItemListener iItemListener) {
        switch (type) {
            case 4:
                return new DialogBottomConfig(activity, mAuthHelper, iItemListener);
        }
        return null;
    }


    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper, IItemListener iItemListener) {
        this.mActivity = activity;
        // The application context is used for the dp and pixel helpers, while the activity itself
        // is still needed for the layout inflater, the window and starting activities.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
        this.iItemListener = iItemListener;
    }


    /**
     * The argument is applied as a top margin in dp, and the inflated row is centred horizontally
     * inside a RelativeLayout parent.
     */
    protected View createThirdLoginView(int marginBottomInDp) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.dp2px(mContext, marginBottomInDp), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View goneLayout = layoutInflater.inflate(R.layout.view_third_login, null);
        goneLayout.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auth page is closed only when a listener exists; without one, tapping WeChat
                // does nothing.
                if (iItemListener != null) {
                    mAuthHelper.quitLoginPage();
                    iItemListener.onItemClick(null, ONCLICK_WECHAT);
                }
            }
        });
        goneLayout.findViewById(R.id.mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the auth page and opens LoginActivity, whether or not a listener was set.
                mAuthHelper.quitLoginPage();
                IntentUtils.gotoActivity(mActivity, LoginActivity.class);
            }
        });
        goneLayout.setLayoutParams(layoutParams);
        return goneLayout;
    }

    public abstract void configAuthPage();

    protected void updateScreenSize(int mode) {
        int screenHeightDp = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        int screenWidthDp = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int displayRotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int rotation;
        // SCREEN_ORIENTATION_BEHIND is first resolved to the activity's own requested orientation,
        // and that value then goes through the switch below.
        if (mode == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            mode = mActivity.getRequestedOrientation();
        }
        // Landscape modes are treated as a 90-degree rotation and portrait modes as 180, which
        // keeps the measured axes; any other mode uses the display's real rotation.
        switch (mode) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                rotation = displayRotation;

        }
        // For a quarter turn the measured values are swapped. For example, measuring width 360 and
        // height 780 in a landscape mode gives mScreenWidthDp 780 and mScreenHeightDp 360.
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeightDp;
                mScreenHeightDp = screenWidthDp;
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidthDp;
                mScreenHeightDp = screenHeightDp;
                break;
            // An unknown rotation leaves both fields at their previous values.
            default:
                break;


        }
    }

    /**
     * An empty hook that subclasses can override.
     */
    public void onResume(){

    }



}
