/*
 * Declares two ranking requests that share a date_type filter. One is a paged list answered as
 * SportRankingEntity; the other is the caller's own entry, answered as MyRankingEntity.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface SportRankingContract {
    interface View extends BaseViewContract {

        void resSportRankingData(boolean isSuccess, SportRankingEntity msg);
        void resSportRankingOwnerData(boolean isSuccess, MyRankingEntity msg);

    }

    interface Presenter{
        /**
         * Page number and size go in as strings, so the caller formats them; the owner request
         * takes only date_type.
         */
        void reqSportRankingData(String pageNum, String pageSize,String date_type);
        void reqSportRankingOwnerData(String date_type);
    }
}
