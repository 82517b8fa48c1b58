/*
 * Declares the sport home request keyed by an account string, answered with one SportTabEntity
 * summary and a success flag.
 */
package com.welrobex.hyztsport.sport.contract;

import com.welrobex.hyztsport.sport.entity.SportTabEntity;
import com.zenvotia.common.base.BaseViewContract;

public interface SportContract {
    interface View extends BaseViewContract {

        void resSportHomeData(boolean isSuccess, SportTabEntity msg);

    }

    interface Presenter{
        void reqSportHomeData(String account);
    }

}
