/*
 * Holds one reserve person as a serializable bean: name, document type and number, phone, a
 * separate idNum, and selection and edit flags. VenueNewDetailBean carries a list of these.
 */
package com.welrobex.hyztsport.sport.entity;

import java.io.Serializable;

public class AppointAddUserEntity implements Serializable {
    /**
     * name : 张三
     * idNum : 132456789
     * "paperworkType": "证件类型",
     *         "paperworkNum": "证件号码",
     *         "phone": "手机号码"
     */

    private String name;
    //证件类型
    private String paperworkType;
    /**
     * paperworkNum and idNum are independent fields, and setting one never fills the other. Code
     * reading a document number must know which one the source set.
     */
    private String paperworkNum;
    private String phone;

    //证件号码
    private String idNum;
    /**
     * Not among the documented JSON keys; it starts false and changes only through setChecked.
     */
    private boolean isChecked;
    private boolean isEdit;//是否可编辑

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Bean-style tools map isChecked/setChecked to a property named checked, while field-based
     * mapping sees the name isChecked; isEdit splits the same way.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getPaperworkNum() {
        return paperworkNum;
    }

    public void setPaperworkNum(String paperworkNum) {
        this.paperworkNum = paperworkNum;
    }

    public String getPaperworkType() {
        return paperworkType;
    }

    public void setPaperworkType(String paperworkType) {
        this.paperworkType = paperworkType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
