/*
 * Holds one person's name, document type, document number and phone as a serializable bean with
 * plain getters and setters.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

public class PersionBean implements Serializable {
        /**
         * name : 张三
         * paperworkType : 证件类型
         * paperworkNum : 身份证号
         * phone : 手机号码
         */

        private String name;
        /**
         * Has the same four fields as AppointAddUserEntity but lacks idNum and the checked and
         * edit flags, so copying between the two carries only these four.
         */
        private String paperworkType;
        private String paperworkNum;
        private String phone;

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public String getPaperworkType() {
                return paperworkType;
        }

        public void setPaperworkType(String paperworkType) {
                this.paperworkType = paperworkType;
        }

        public String getPaperworkNum() {
                return paperworkNum;
        }

        public void setPaperworkNum(String paperworkNum) {
                this.paperworkNum = paperworkNum;
        }

        public String getPhone() {
                return phone;
        }

        public void setPhone(String phone) {
                this.phone = phone;
        }
}
