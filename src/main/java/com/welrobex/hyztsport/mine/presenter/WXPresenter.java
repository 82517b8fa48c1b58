/*
 * Binds WXContract's view and presenter interfaces to BasePresenter, with loginWithWX accepting a
 * code and a state string.
 */
package com.welrobex.hyztsport.mine.presenter;

import com.welrobex.hyztsport.mine.contract.WXContract;
import com.zenvotia.common.base.BasePresenter;

public class WXPresenter extends BasePresenter<WXContract.View> implements WXContract.Presenter {
    @Override
    public void loginWithWX(String code, String state) {
    }
}
