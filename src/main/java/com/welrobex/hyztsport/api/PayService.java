package com.welrobex.hyztsport.api;

import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayService {
    /**
     *  获取支付信息
     */
    @FormUrlEncoded
    @POST("/api/pay/pay-info")
    Observable<ResEntity<String>> reqPayInfo(@FieldMap HashMap<String, String> hashMap);

}
