/*
 * Wraps an Android Bundle in chained put calls, each returning this, so extras can be built in one
 * expression and then fetched with build.
 */
package com.zenvotia.common.modular;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class SdBundle {

    private Bundle bundle = new Bundle();

    public SdBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public SdBundle put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    /**
     * Null or empty strings are skipped, so the key stays absent rather than holding an empty
     * value.
     */
    public SdBundle put(String key, String value) {
        if (TextUtils.isEmpty(value)) return this;
        bundle.putString(key, value);
        return this;
    }

    public SdBundle put(String key, Serializable value) {
        if (value == null) return this;
        bundle.putSerializable(key, value);
        return this;
    }

    public SdBundle put(String key, Parcelable value) {
        if (value == null) return this;
        bundle.putParcelable(key, value);
        return this;
    }

    public SdBundle put(String key, String[] value) {
        if (value == null) return this;
        bundle.putStringArray(key, value);
        return this;
    }

    /**
     * Returns the wrapped Bundle itself, so any later put on this builder also changes the
     * returned object.
     */
    public Bundle build() {
        return bundle;
    }
}
