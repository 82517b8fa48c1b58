package com.welrobex.hyztsport.api;

import com.zenvotia.common.http.base.BaseRetro;

public class SportRetro extends BaseRetro {
    public static final DefaultService getDefService() {
        return getService("http://203.0.113.10:8087", DefaultService.class);
    }

}
