/*
 * A Gson adapter that reads booleans leniently from JSON booleans, null, strings or numbers, and
 * writes them back as plain JSON booleans or null.
 */
package com.zenvotia.common.http;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Boolean类型转换适配器
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else
            out.value(value.booleanValue());
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        switch (peeked) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case STRING:
                return toBoolean(reader.nextString());
            case NUMBER:
                // Any non-zero integer is true, so 1 and -1 give true and 0 gives false. nextInt
                // throws for a non-integer such as 1.5.
                return (reader.nextInt() != 0);
            default:
                // Objects and arrays end up here.
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peeked);
        }
    }

    public static boolean toBoolean(String value) {
        // Null or empty gives false, and "0" or "false" in any case gives false. Every other
        // string gives true, for example "yes", "abc" and "00".
        return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true")
                || (!value.equals("0") && !value.equalsIgnoreCase("false")));
    }
}
