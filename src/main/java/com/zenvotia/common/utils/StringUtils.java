/*
 * String helpers for unicode escapes, capitalisation and query strings. The URL methods split at
 * the first '?' and then on '&'. removeParamByUrl rebuilds a URL from getUrlParams and
 * removeUrlParams.
 */
package com.zenvotia.common.utils;

import android.text.TextUtils;

/**
 * 字符串、URL参数处理
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 把 \\uXXXX 形式的转义还原成字符，例如 "\\u003d" -> "="
     */
    public static String ascii2Str(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            // A sequence that is too short or not valid hex is copied as it stands, one character
            // at a time.
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /**
     * 首字母大写，例如 "name" -> "Name"
     */
    public static String upperFirstCase(String str) {
        if (isEmpty(str)) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * url 中的参数，例如 "a?x=1&y=2" -> ["x=1", "y=2"]；没有参数时为 null
     */
    public static String[] getUrlParams(String url) {
        if (isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('?');
        // A missing '?' or one at the very end gives null. split drops trailing empty parts, so
        // "a?x=1&" gives ["x=1"].
        if (index < 0 || index == url.length() - 1) {
            return null;
        }
        return url.substring(index + 1).split("&");
    }

    /**
     * 去掉 url 的全部参数，例如 "a?x=1" -> "a"
     */
    public static String removeUrlParams(String url) {
        if (isEmpty(url)) {
            return url;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * 去掉 url 中名为 name 的参数，例如 ("a?x=1&y=2", "x") -> "a?y=2"
     */
    public static String removeParamByUrl(String url, String name) {
        String[] params = getUrlParams(url);
        if (params == null || isEmpty(name)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (String param : params) {
            // The key is the text before the first '=', so a bare "x" with no value also matches,
            // and every parameter with that name is dropped.
            String key = param.split("=", 2)[0];
            if (TextUtils.equals(key, name)) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(param);
        }
        String path = removeUrlParams(url);
        // If no parameter is left, the '?' is dropped as well.
        return sb.length() == 0 ? path : path + "?" + sb;
    }
}
