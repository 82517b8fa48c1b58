/*
 * List callback like an item click, but also passing the item's root view and a source constant.
 */
package com.welrobex.hyztsport.common;

import android.view.View;

/**
 * 列表类回调
 * 
 * 
 */
public interface IItemViewListener {
	public static final int SRC_CANCLE = 1;
	public static final int SRC_OK = 2;

	public void onItemViewCallBack(View rootView, Object itemObj, int src);
}
