package com.welrobex.hyztsport.api;

import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImgService {
    @Multipart
    @POST("/api/cfm/upload")
        //获取图片的URL
    Observable<ResEntity<String>> upLoadImage(@Part MultipartBody.Part file);
}
