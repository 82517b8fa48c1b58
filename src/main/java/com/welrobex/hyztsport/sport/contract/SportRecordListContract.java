/*
 * Declares a record list request keyed by account and a date string. The View gets the nested
 * ListBean items directly, not the enclosing SportRecordEntity.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.entity.SportRecordEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface SportRecordListContract {
    interface View extends BaseViewContract {

        void respSportRecord(boolean isSuccess, List<SportRecordEntity.ListBean> msg);

    }

    interface Presenter{
        void reqSportRecordListData(String account,String myDate);
    }
}
