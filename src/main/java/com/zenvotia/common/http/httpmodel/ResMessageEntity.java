/*
 * Adds a message to the result code; the converter uses it as the exception text on failure.
 */
package com.zenvotia.common.http.httpmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 用于接口返回结果包含Message
 */

public class ResMessageEntity extends ResCodeEntity {
    private static final String FIELD_MESSAGE = "resultMsg";
    /**
     * Gson accepts resultMsg, msg or error_description as the message key.
     */
    @SerializedName(alternate = {"msg", "error_description"}, value = FIELD_MESSAGE)
    public String message;

    @Override
    public String toString() {
        return "ResMessageEntity{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
