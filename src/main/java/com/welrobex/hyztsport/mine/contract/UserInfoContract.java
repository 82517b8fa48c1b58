/*
 * Contract for the user profile screen. The presenter fetches the profile, uploads a picture from
 * a local path and submits edits as a RegisterBean. Each of the view's four callbacks carries a
 * success flag.
 */
package com.welrobex.hyztsport.mine.contract;

import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.zenvotia.common.base.BaseViewContract;

public interface UserInfoContract {
    interface Presenter {
        void requestUserInfo();
        void uploadPicture(String imagePath);
        void updateUserInfo(RegisterBean registerBean);
    }

    interface View extends BaseViewContract {
        void getUploadUrl(String url, boolean isSuccess, String error);

        void resUpdateData(LoginEntity loginEntity,boolean isSuccess);

        void resUpdateFailData(String message,boolean isSuccess);

        void getUserInfoData(LoginEntity loginEntity,boolean isSuccess);
    }
}
