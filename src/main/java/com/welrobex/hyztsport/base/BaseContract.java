/*
 * Declares callbacks for hiding an empty-data view and reporting typed errors.
 */
package com.welrobex.hyztsport.base;

public interface BaseContract {

    interface BaseCallBack{

        void hideNoDataView();

        void onRecError(int recType, String msg);

    }

}
