/*
 * Contract for the message list. The presenter pages messages, marks one or all as read, opens one
 * as read, and deletes one. The view receives one success-flagged callback per operation.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.zenvotia.common.base.BaseViewContract;

import java.util.List;

public interface MessageContract {
    interface Presenter {
        void resDeleteMessage(int msgId);
        void clearAllMessageRead();
        void clearByIdMessageRead(int msgId);
        void resReadDetailMessage(int msgId);
        /**
         * MessageListFragment passes the page number and size as strings and its tab position as
         * readStatus.
         */
        void getMessageDataList(String pageNum,String pageSize,int readStatus);
    }

    interface View extends BaseViewContract {
        void reponseMessageData(boolean success, List<MineMessageEntity> list);
        void reponseReadDetailMessage(boolean success);
        void reponseClearByIdMessage(boolean success);
        void reponseClearAllMessage(boolean success);
        void reponseDeleteMessage(boolean success);
    }
}
