/*
 * Unchecked exception that keeps the rejected response entity so handlers can read its code back
 * through getResEntity.
 */
package com.zenvotia.common.http.exception;

import com.zenvotia.common.http.httpmodel.ResCodeEntity;

public class ApiResEntityException extends RuntimeException {
    private ResCodeEntity resEntity;

    public ApiResEntityException(ResCodeEntity resEntity, String message) {
        super(message);
        this.resEntity = resEntity;
    }

    public boolean isTicketExpried() {
        return resEntity.code.intValue() == 20102;
    }

    public ResCodeEntity getResEntity() {
        return resEntity;
    }
}
