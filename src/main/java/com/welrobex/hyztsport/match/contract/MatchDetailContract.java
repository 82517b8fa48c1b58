/*
 * Pairs a View and a Presenter for one match's detail: a request by code matches a View callback
 * that gets a success flag and the detail bean.
 */
package com.welrobex.hyztsport.match.contract;

import com.welrobex.hyztsport.match.entity.MatchShowDetailBean;
import com.zenvotia.common.base.BaseViewContract;

public interface MatchDetailContract {
    interface View extends BaseViewContract{
        void resMatchDetail(boolean isSuccess, MatchShowDetailBean matchHomeItemEntity);
    }
    interface Presenter {
        void reqMatchDetailData(String code);
    }
}
