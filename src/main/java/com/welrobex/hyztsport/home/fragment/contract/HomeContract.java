/*
 * Defines the home screen's presenter and view pair: the presenter requests home floor data and
 * message status, and the view receives each answer together with a success flag.
 */
package com.welrobex.hyztsport.home.fragment.contract;

import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.entity.QueryHomeDataEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface HomeContract {

    interface View extends BaseViewContract {
        void responseHomeData(boolean suc, HomeFloorEntity data);
        void resMsgCount(boolean suc,boolean result);
    }

    interface Presenter {
        void requestHomeData(QueryHomeDataEntity queryHomeDataEntity);
        void requestMsgCount();
    }
}
