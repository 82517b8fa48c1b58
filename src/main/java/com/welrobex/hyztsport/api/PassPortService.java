package com.welrobex.hyztsport.api;

import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PassPortService {
    @FormUrlEncoded
    @POST("/api/account/v2/add-or-update-app-info")
        //新增或更新应用信息
    Observable<ResEntity> updateMyInfo(@FieldMap HashMap<String, String> hashMap);
}
