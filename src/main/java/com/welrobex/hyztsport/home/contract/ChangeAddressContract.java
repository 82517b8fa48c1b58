package com.welrobex.hyztsport.home.contract;

import com.welrobex.hyztsport.home.entity.ChangeAddressEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

/**
 * Contract between the address picker screen and the presenter that fetches the address list.
 */
public interface ChangeAddressContract {

    interface View extends BaseViewContract {

        /**
         * Called with the fetched addresses. success reports whether the request worked.
         */
        void respAddress(boolean success, List<ChangeAddressEntity> addressList);

    }

    interface Presenter {

        void reqAddress();

    }
}
