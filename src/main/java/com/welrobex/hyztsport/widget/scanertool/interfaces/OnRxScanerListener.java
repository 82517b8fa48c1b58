/*
 * Reports a scan outcome: a zxing result on success, otherwise a message.
 */
package com.welrobex.hyztsport.widget.scanertool.interfaces;

import com.google.zxing.Result;

public interface OnRxScanerListener {

    void onSuccess(String type, Result result);

    void onFail(String type, String message);

}
