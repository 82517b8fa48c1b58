/*
 * Builds one ARouter Postcard for the path when created. addFlag and withBundle change that same
 * Postcard and return the wrapper for chaining. A navigation call then opens the page, so options
 * must be set before navigating.
 */
package com.zenvotia.common.modular;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 对 ARouter 的一层包装，按路径打开其他模块的页面
 */
public class SdRouter {
    private final Postcard postcard;

    private SdRouter(String path) {
        postcard = ARouter.getInstance().build(path);
    }

    public static SdRouter newInstance(String path) {
        return new SdRouter(path);
    }

    public SdRouter addFlag(int flag) {
        postcard.addFlags(flag);
        return this;
    }

    public SdRouter withBundle(SdBundle bundle) {
        postcard.with(bundle.build());
        return this;
    }

    public void navigation(Activity activity, int requestCode) {
        postcard.navigation(activity, requestCode);
    }

    public void navigation(Context context) {
        postcard.navigation(context);
    }
}
