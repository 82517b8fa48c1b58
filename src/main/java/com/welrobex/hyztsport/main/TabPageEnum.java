/*
 * Lists the four main tabs in display order. Each tab holds the Fragment class to show, a menu id
 * from 0 to 3 that equals its declaration position, a title read from string resources, and a
 * short tag string.
 */
package com.welrobex.hyztsport.main;

import androidx.fragment.app.Fragment;

import com.welrobex.hyztsport.MyApplication;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.home.fragment.HomeFragment;
import com.welrobex.hyztsport.match.fragment.MatchFragment;
import com.welrobex.hyztsport.mine.MineFragment;
import com.welrobex.hyztsport.sport.fragment.SportFragment;

import java.io.Serializable;

public enum TabPageEnum implements Serializable {
    /**
     * The titles are read once, when the enum class is first loaded, so later resource changes are
     * not picked up by these constants.
     */
    HOME(HomeFragment.class, 0, MyApplication.string(R.string.main_tab_home),"home"),
    CATE(SportFragment.class, 1, MyApplication.string(R.string.main_tab_merchant),"cate"),
    CART(MatchFragment.class, 2, MyApplication.string(R.string.main_tab_cart), "cart"),
    MINE(MineFragment.class, 3, MyApplication.string(R.string.main_tab_mine),"mine");


    //构造函数的形参类型和下面的形参类型一致
    TabPageEnum(Class<? extends Fragment> fragmentClass, int menuId, String title, String tag) {
        this.fragmentClass = fragmentClass;
        this.menuId = menuId;
        this.title = title;
        this.tag = tag;
    }

    final Class<? extends Fragment> fragmentClass;
    final int menuId;
    final String title;
    final String tag;

    public int getMenuId() {
        return menuId;
    }

    /**
     * Returns a raw Class, so callers need to cast if they want the Fragment subtype.
     */
    public Class getFragment() {
        return fragmentClass;
    }

    public String getTitle() {
        return title;
    }
    public String getTag() {
        return tag;
    }

}
