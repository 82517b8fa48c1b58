/*
 * Lets a wheel item give its own display text instead of toString().
 */
package com.welrobex.hyztsport.widget.picker.widget;

/**
 * 可在选择器中显示的条目：显示的文字
 */
public interface PickString {
    String pickDisplayName();
}
