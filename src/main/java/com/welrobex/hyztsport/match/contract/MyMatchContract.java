/*
 * Pairs a View and a Presenter for the user's own matches, with four requests (detail by code,
 * header counts, a paged list, online apply by match id) and one View callback for each, each
 * given a success flag.
 */
package com.welrobex.hyztsport.match.contract;

import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchItemEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface MyMatchContract {
    interface View extends BaseViewContract{
        void resMatchDetailData(boolean isSuccess, MyMatchDetailEntity entity);
        void resMatchDetailHeaderData(boolean isSuccess, MyMatchDetailHeaderEntity entity);
        void resMyMatchData(boolean isSuccess, List<MyMatchItemEntity> entity);
        void resOnlineApply(boolean isSuccess,String resultCode);
    }
    interface Presenter {
        void reqMyMatchDetailData(String code);
        void reqMyMatchDetailHeaderData();
        /**
         * Paging values are passed as strings here, unlike the int pageSize in MatchContract.
         */
        void reqMyMatchListData(String matchStatus,String pageSize,String currentPage);
        void reqOnlineApplyData(String matchId);
    }
}
