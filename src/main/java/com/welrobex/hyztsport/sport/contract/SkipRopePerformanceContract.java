/*
 * Declares the submission of a skip-rope result. The presenter gets the whole result as separate
 * arguments, and the View gets either a success flag with a message or a no-result message.
 */
package com.welrobex.hyztsport.sport.contract;

import com.zenvotia.common.base.BaseViewContract;

public interface SkipRopePerformanceContract {

    interface View extends BaseViewContract {
        void submitPerformanceSuccess(boolean isSuccess,String msg);
        void noPerformance(String msg);


    }

    interface Presenter{

        /**
         * Argument order is fixed: energy and duration lead, times trails after the string
         * arguments. Swapping any two arguments of the same type still compiles.
         */
        void SubmitPerformance(int energy, int duration, String matchBeginTime, String matchEndTime, String sportTypeSetting, String registerCode, String sportTypeId, String matchEquImei,int times);


    }
}
