/*
 * Carries no data; posting it on EventBus makes a registered MessageListFragment ask its presenter
 * to mark all messages read.
 */
package com.welrobex.hyztsport.mine.event;

public class ClearMsgEvent {
}
