/*
 * Maps a page name sent from web content to a JumpStategy instance. Each constant pairs one name
 * with one strategy object that is created together with the enum.
 */
package com.welrobex.hyztsport.util.jump;

import android.text.TextUtils;

import com.welrobex.hyztsport.util.jump.method.JumpMineStategy;

/**
 * 如果要添加新的内部跳转页面，可以在此处添加 页面名字和跳转算法
 * 枚举里的算法 请继承 JumpStategy
 */
public enum JumpPageEnum {

    //页面名字   跳转算法
    MINE_PAGE("Mine", new JumpMineStategy());

    private String pageName;
    private JumpStategy jumpStategy;

    JumpPageEnum(String pageName, JumpStategy jumpStategy) {
        this.pageName = pageName;
        this.jumpStategy = jumpStategy;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * 通过页面的名字，获取对应的跳转算法
     * @param pageName
     * @return
     */
    public static JumpStategy getStategyByName(String pageName) {
        // Uses an exact, case-sensitive match across all constants. An empty or null name, or one
        // with no match such as "mine", returns null, so callers must check the result.
        if (!TextUtils.isEmpty(pageName)) {
            for (JumpPageEnum jumpPgaeEnum : values()) {
                String name = jumpPgaeEnum.getPageName();
                JumpStategy stategy = jumpPgaeEnum.jumpStategy;
                if (pageName.equals(name)) {
                    return stategy;
                }
            }
        }
        return null;
    }
}
