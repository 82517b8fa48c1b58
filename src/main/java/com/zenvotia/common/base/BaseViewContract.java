/*
 * Minimal view contract that exposes only the page's Context.
 */
package com.zenvotia.common.base;

import android.content.Context;

/**
 * 页面(View)契约的基础接口，Presenter 通过它拿到页面的 Context
 */
public interface BaseViewContract {

    Context getContext();
}
