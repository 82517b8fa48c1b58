/*
 * Pairs a presenter that binds a phone number and password with a view that receives the resulting
 * login entity, token and one-login flag.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface BindPhoneContract {
    interface Presenter {
        void bindByPhone(String phone,String password);
    }

    interface View extends BaseViewContract {
        void bindSuccess(LoginEntity entity,String token,boolean isOneLogin);
    }
}
