/*
 * Pairs a splash view that receives the advertisement URL result with a presenter that requests
 * it.
 */
package com.welrobex.hyztsport.splash.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface SplashContract {


    interface View extends BaseViewContract{
        void getSplashUrl(String data, boolean success, String errMsg);
    }

    interface Presenter{
        void resSplashAd();
    }
}
