/*
 * Callback for a list item click, passing the item and a source constant.
 */
package com.welrobex.hyztsport.common;

/**
 * 列表类回调
 * 
 * 
 */
public interface IItemListener {
	public static final int SRC_CANCLE = 1;
	public static final int SRC_OK = 2;

	public void onItemClick(Object itemObj, int src);
}
