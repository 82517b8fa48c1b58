package com.welrobex.hyztsport.api;

import com.welrobex.hyztsport.home.entity.ChangeAddressEntity;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.main.home.scaner.entity.QREntity;
import com.welrobex.hyztsport.match.entity.MatchHomeBannerEntity;
import com.welrobex.hyztsport.match.entity.MatchHomeEntity;
import com.welrobex.hyztsport.match.entity.MatchShowDetailBean;
import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchEntity;
import com.welrobex.hyztsport.match.entity.ReqAddUserInfo;
import com.welrobex.hyztsport.mine.entity.MessageEntity;
import com.welrobex.hyztsport.mine.entity.MsgDetailEntity;
import com.welrobex.hyztsport.mine.entity.MyAppointmentEntity;
import com.welrobex.hyztsport.mine.entity.MyBodyHealthEntity;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.sport.activity.VenueNoticeEntity;
import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SkipRopeBleBean;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRecordEntity;
import com.welrobex.hyztsport.sport.entity.SportTabEntity;
import com.welrobex.hyztsport.sport.entity.VenueDataEntity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueNewDetailBean;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.zenvotia.common.http.httpmodel.ResEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface DefaultService {
    @GET("sports-app-interface/api/homepage/sysinfo/list")
        //分区
    Observable<ResEntity<List<ChangeAddressEntity>>> listAddressData(@QueryMap HashMap<String, String> hashMap);


    @GET("sports-app-interface/api/homepage/homepage")
        //分区首页
    Observable<ResEntity<HomeFloorEntity>> homeData(@QueryMap HashMap<String, String> hashMap);


    @GET("sports-app-interface/api/sportsRecord/list/page")
        //获取我的体动记录
    Observable<ResEntity<SportRecordEntity>> sportsRecord(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/sportsRecord/list/period")
        //获取运动记录周期
    Observable<ResEntity<Object>> period();

    @GET("sports-app-interface/api/sportsRecord/select/sportsInfo")
        //选项运动获取TAB
    Observable<ResEntity<SportTabEntity>> sportsRecordSelected(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/venue/list/venue")
        //获取场馆列表
    Observable<ResEntity<VenueDataEntity>> listVenueData(@QueryMap HashMap<String, String> hashMap);

    // 活动赛事列表
    @GET("sports-app-interface/api/competition/list/page")
    Observable<ResEntity<MatchHomeEntity>> competitionListPage(@QueryMap HashMap<String, String> hashMap);

    // 活动赛事详情
    @GET("sports-app-interface/api/competition/select")
    Observable<ResEntity<MyMatchDetailEntity>> competitionSelect(@QueryMap HashMap<String, String> hashMap);

    // 我的赛事数量
    @GET("sports-app-interface/api/myCompetitionController/count/myCompetition")
    Observable<ResEntity<MyMatchDetailHeaderEntity>> countMyCompetition(@QueryMap HashMap<String, String> hashMap);

    // 赛事列表轮播图
    @GET("sports-app-interface/api/competition/list/banner/list")
    Observable<ResEntity<List<MatchHomeBannerEntity>>> matchHomeBanner(@QueryMap HashMap<String, String> hashMap);

    // 我的赛事列表
    @GET("sports-app-interface/api/myCompetitionController/list/myCompetition")
    Observable<ResEntity<MyMatchEntity>> myCompetitionList(@QueryMap HashMap<String, String> hashMap);

    @GET("sports-app-interface/api/reserve/page/select")
        //获取场馆详情
    Observable<ResEntity<VenueNewDetailBean>> reservePageSelect(@QueryMap HashMap<String, String> params);


    @GET("sports-app-interface/api/venue/select")
        //获取场馆详情
    Observable<ResEntity<VenueDetailEntity>> venueSelect(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/reserve/page/select")
        //获取预约短信详情
    Observable<ResEntity<Object>> resSendCheckReceiveData(@QueryMap HashMap<String, String> params);


    @Multipart
    @POST("sports-app-interface/api/welrobex/file/upload")
        //获取图片的URL
    Observable<ResEntity<String>> upLoadImage(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("/api/msg/ge-tui/unregister")
        //用户退出push
    Observable<ResEntity<String>> unRegisterPush(@FieldMap HashMap<String, String> hashMap);

    @GET("sports-app-interface/api/reserve/list/reserveDate")
        //预约日期
    Observable<ResEntity<List<VenueTimeEntity>>> reserveDate(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/reserve/list/arrivetime/quota")
        //预约时间
    Observable<ResEntity<List<VenueTimeEntity>>> arriveTime(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/reserve/list/paperwork/type")
        //预约证件类型
    Observable<ResEntity<List<String>>> paperworkType(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/reserve/venue/reserve")
        //预约
    Observable<ResEntity<Object>> venueReserve(@Body ReqAddUserInfo body);

    @GET("sports-app-interface/api/verifyCode/send")
        //验证码
    Observable<ResEntity<Object>> verifyCodeSend(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/message/select/isread")
        //消息列表刷新红点标记
    Observable<ResEntity<Boolean>> getMsghomeData(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/message/list/page")
        //消息列表
    Observable<ResEntity<MessageEntity>> messageListPageData(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/message/read/list")
        //消息已读列表
    Observable<ResEntity<Object>> messageReadList(@Body HashMap<String, String> params);

    @POST("sports-app-interface/api/message/delete")
        //删除消息
    Observable<ResEntity<Object>> messageDelete(@Body HashMap<String, String> params);

    @POST("sports-app-interface/api/message/read")
        //读过删除
    Observable<ResEntity<Object>> readMessageDelete(@Body HashMap<String, String> params);

    @GET("sports-app-interface/api/message/select/byId")
        //消息详情
    Observable<ResEntity<MsgDetailEntity>> messageSelectById(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/welrobex/api/user/login")
    Observable<ResEntity<LoginEntity>> loginByPhone(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/health/get/data")
        //我的-我的体征
    Observable<ResEntity<MyBodyHealthEntity>> getMyBodyHealth(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/welrobex/user/update")
        //更新用户信息
    Observable<ResEntity<LoginEntity>> userUpdate(@Body HashMap<String, String> params);

    @GET("sports-app-interface/api/welrobex/user/get")
        //获取用户信息
    Observable<ResEntity<LoginEntity>> userGet(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/myReserveController/page/myReserve")
        //我的预约列表
    Observable<ResEntity<MyAppointmentEntity>> pageMyReserve(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/myReserveController/cancel/order")
        //取消预约
    Observable<ResEntity<String>> cancelOrder(@Body HashMap<String, String> params);

    @POST("sports-app-interface/api/applyController/online/apply")
        //在线报名
    Observable<ResEntity<String>> onlineApply(@Body HashMap<String, String> params);

    @GET("sports-app-interface/welrobex/api/logout")
        //退出登录
    Observable<ResEntity<String>> logOut(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/welrobex/api/oneclick/login")
    Observable<ResEntity<LoginEntity>> oneLogin(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/staticContent/sc/by/type")
        //按类型获取静态内容
    Observable<ResEntity<VenueNoticeEntity>> staticContent(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/sportsRecord/list/sportsRanking")
        //热门榜单
    Observable<ResEntity<SportRankingEntity>> sportsRankingList(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/sportsRecord/page/sportsRanking")
        //热门榜单
    Observable<ResEntity<SportRankingEntity>> sportsPageRankingList(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/announcements/relId")
        //公告详情
    Observable<ResEntity<MatchShowDetailBean>> announcementsRelId(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/welrobex/api/login/log")
        //记录登录信息
    Observable<ResEntity<Boolean>> loginLog(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/sportsRecord/my/ranking")
        //我的排名榜单
    Observable<ResEntity<MyRankingEntity>> sportsRankingMyList(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/api/banmaApply/machineLogin")
        //扫描二维码登录
    Observable<ResEntity<QREntity>> machineLogin(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/feedback/insert")
        //反馈意见
    Observable<ResEntity<String>> resFeedback(@Body HashMap<String, String> params);

    @GET("sports-app-interface/announcements/select/advertise")
        //广告轮播图
    Observable<ResEntity<String>> selectAdvertise(@QueryMap HashMap<String, String> params);


    @GET("sports-app-interface/welrobex/api/weichat/token")
        //微信登录
    Observable<ResEntity<LoginEntity>> weChatLogin(@QueryMap HashMap<String, String> params);

    @GET("sports-app-interface/welrobex/api/wx/phone/bind")
        //微信绑定手机号
    Observable<ResEntity<LoginEntity>> wxPhoneBind(@QueryMap HashMap<String, String> params);


    @GET("sports-app-interface/api/equipment/macSn")
        //获取设备号
    Observable<ResEntity<SkipRopeBleBean>> getDevSN(@QueryMap HashMap<String, String> params);

    @POST("sports-app-interface/api/sportsData/insert/rope-skipping")
        //提交成绩
    Observable<ResEntity<Object>> SkipRopePerformance(@Body HashMap<String, Object> params);

}
