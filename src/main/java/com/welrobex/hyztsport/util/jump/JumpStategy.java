package com.welrobex.hyztsport.util.jump;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 跳转算法
 * 如果您要在内部的WebView页面添加跳转页面的算法
 * 1、需要在JumpPageEnum中添加对应的pageName,和实现新的JumpStategy
 * 2、新的JumpStategy,需要继承此抽象类，实现JumpStategy中的方法
 */
public abstract class JumpStategy {
    /**
     * 解析前端js传过来的数据
     * @param paramsJSON  前端js传过来的内容
     * @return  如果反参是true，则代表数据正常，正常跳转，如果是false，则代表数据有问题
     */
    public abstract boolean parseInfo(JSONObject paramsJSON);

    /**
     * 真正的跳转逻辑
     * @param activity 上下文
     * @param userId  用户id
     */
    public abstract void jump2(Activity activity, int userId);
}
