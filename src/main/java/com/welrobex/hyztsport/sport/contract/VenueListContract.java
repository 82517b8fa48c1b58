/*
 * Declares three venue requests: a filtered, paged venue list; a paged list of the user's
 * reservations by status; and cancelling an order by id. Each is answered through its own View
 * callback with a success flag.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface VenueListContract {
    interface View extends BaseViewContract {

        void resVenueListData(boolean isSuccess, VenueDataEntity msg);

        void resMyReserveListData(boolean isSuccess, MyAppointmentEntity msg);

        void respAppointmentCancelOrder(boolean isSuccess, String msg);

    }

    interface Presenter{
        /**
         * All five filters, including page number and size, are strings passed straight through;
         * the answer is one VenueDataEntity.
         */
        void reqVenueListData(String address,String key,String pageNum, String pageSize,String sportType);

        void respageMyReserveData(String status,String pageNum, String pageSize);

        void resAppointmentCancelOrder(String orderId);

    }
}
