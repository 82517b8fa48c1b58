/*
 * Gson-bound holder for a response's result code.
 */
package com.zenvotia.common.http.httpmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 用于接口返回结果返回Code
 */

public class ResCodeEntity {
    private static final String FIELD_CODE = "resultCode";
    /**
     * Gson maps resultCode, error_code, status or result_code onto code; as an Integer it stays
     * null when none appears.
     */
    @SerializedName(alternate = { "error_code", "status", "result_code"},value = FIELD_CODE)
    public Integer code;

    @Override
    public String toString() {
        return "ResCodeEntity{code=" + code + "}";
    }
}
