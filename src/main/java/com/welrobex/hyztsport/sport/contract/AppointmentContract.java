/*
 * Defines the venue booking contract. The presenter takes venue ids, time-span ids and date
 * ranges. The View receives time-slot lists, venue detail with its reserve persons, or untyped
 * results, each behind a success flag.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.entity.VenueNewDetailBean;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface AppointmentContract {
    interface View extends BaseViewContract {

        void resVenueReserveData(boolean isSuccess, List<VenueTimeEntity> datas);
        void resAppointmentDetailData(boolean isSuccess, VenueNewDetailBean datas);
        void resVenueUserListData(boolean isSuccess, Object venueName);
        void resCheckReceiveData(boolean isSuccess, Object data);
        void resReceiveVenueData(boolean isSuccess, List<VenueTimeEntity> data);

    }

    interface Presenter{

        void reqVenueReserveData(String id);
        /**
         * Takes both a venue id and a time-span id, while reqVenueReserveData takes only one id.
         * Both answers arrive as VenueTimeEntity lists.
         */
        void reqReceiveVenueDate(String venueId,String timeSpanId);
        //场馆预约列表
        void resVenueUserList(String venueId, String startTime, String endTime);


        void resCheckReceive(String id);

    }
}
