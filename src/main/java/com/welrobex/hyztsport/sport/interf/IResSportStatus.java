/*
 * Callback that reports only whether a sport operation succeeded.
 */
package com.welrobex.hyztsport.sport.interf;

public interface IResSportStatus {
    void isSuccess(boolean status);
}
