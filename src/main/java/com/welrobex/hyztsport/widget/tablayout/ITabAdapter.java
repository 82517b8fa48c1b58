package com.welrobex.hyztsport.widget.tablayout;

import java.util.List;

/**
 * @function Tab 列表适配器
 */
public interface ITabAdapter<T> {

    <W extends ITabAdapter> W add(T item);

    <W extends ITabAdapter> W add(List<T> data);

    <W extends ITabAdapter> W getAdapter();
}
