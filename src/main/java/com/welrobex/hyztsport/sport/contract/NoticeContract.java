/*
 * Declares a notice request keyed by a location string, answered with one VenueNoticeEntity and a
 * success flag.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.activity.VenueNoticeEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface NoticeContract {
    interface View extends BaseViewContract {

        void resNoticeData(boolean isSuccess, VenueNoticeEntity o);

    }

    interface Presenter{

        void reqNoticeData(String location);

    }
}
