/*
 * Pairs add-user View callbacks with presenter requests. The presenter takes a ReqAddUserInfo or a
 * document-type request, and each result returns to the View with a success flag first.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.match.entity.ReqAddUserInfo;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface AddUserInfoContract {
    interface View extends BaseViewContract{

        void resAddUserData(boolean isSuccess, Object o);
        void getPaperworkType(boolean isSuccess, List<String> list);
        void resAddUserFailData(boolean isSuccess, String o);

    }
    interface Presenter{

        void reqAddUserInfo(ReqAddUserInfo info);
        void reqPaperworkType();

    }
}
