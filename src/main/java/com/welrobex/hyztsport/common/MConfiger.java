/*
 * Compile-time constants for the app: test-environment flag, WebView user agent suffix, host,
 * WeChat login settings and the interface project id.
 */
package com.welrobex.hyztsport.common;

/**
 * 配置文件
 * 
 * 
 */
public class MConfiger {
	// 是否测试环境
	public static final boolean isDebug = true;
	/**WebView的UA值后面追加的内容*/
	public static final String WEBVIEW_UA = "ku_sai";
	public static final String WECHAT_REQSTATE = "wechat_sdk";
	public static final String HOST = "baidu.com";
	/**
	 * Built from HOST with a leading dot, so it follows any change to HOST.
	 */
	public static final String HOST_MEDICAL = "."+HOST;

    //微信登录三方类型
    public static final String WECHAT_LOGIN_THIRD_TYPE = "2";

    //微信 appID
    public static final String WECHAT_APPID= "YOUR_WECHAT_APPID";
    //微信 secret
    public static final String WECHAT_SECRET= "";

	public final static int PROJECT_ID = 57; //接口项目id
}
