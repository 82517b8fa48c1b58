/*
 * Plain event object carrying a single show-or-hide flag.
 */
package com.welrobex.hyztsport.event;

/**
 * 多功能事件
 */
public class MultiPurposeEvent {
    public boolean isShow;
}
