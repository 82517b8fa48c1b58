package com.welrobex.hyztsport.api;

import com.zenvotia.common.http.base.BaseRetro;

public class SportRetro extends BaseRetro {
    /**
     * Setting for the API's address (and the host of the static web pages): the system property
     * "hyztsport.api.url". Read on the first getDefService, since the service is cached per
     * interface, so it must be set before that.
     */
    public static final String API_URL_PROPERTY = "hyztsport.api.url";

    public static String apiUrl() {
        String url = System.getProperty(API_URL_PROPERTY, "http://203.0.113.10:8087");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static final DefaultService getDefService() {
        return getService(apiUrl(), DefaultService.class);
    }

}
