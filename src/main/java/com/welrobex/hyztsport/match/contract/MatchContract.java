/*
 * Pairs a View and a Presenter for the match home screen: the Presenter takes banner and list
 * requests, and the View has one callback for each, given a success flag and the list of results.
 */
package com.welrobex.hyztsport.match.contract;

import com.welrobex.hyztsport.match.entity.MatchHomeBannerEntity;
import com.welrobex.hyztsport.match.entity.MatchHomeItemEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface MatchContract {
    interface View extends BaseViewContract{
        void resMatchBannerData(boolean isSuccess, List<MatchHomeBannerEntity> bean);
        void resMatchHomeListData(boolean isSuccess, List<MatchHomeItemEntity> bean);
    }
    interface Presenter {
        void reqMatchBannerListData(String status);
        void reqMatchHomeListData(String equipTypeCode,String status,int pageSize,String matchName);

    }
}
