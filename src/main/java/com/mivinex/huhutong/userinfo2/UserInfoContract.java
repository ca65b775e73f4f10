/*
 * Declares the contract for editing user details: the presenter submits a ChangeUserInfo together
 * with the previous info, and the view gets the server's outcome as a ChangeUserInfoViewBean.
 */
package com.mivinex.huhutong.userinfo2;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

/**
 * 编辑用户资料
 */

public class UserInfoContract {
    public static abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        public abstract void updateUserInfo(UserInfoViewBean.InfoViewBean preInfo, ChangeUserInfo changeUserInfo);
    }

    public interface UserInfoView extends BaseView {
        void showUserInfoChange(ChangeUserInfoViewBean bean);
    }
}
