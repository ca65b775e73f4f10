package com.mivinex.huhutong.userinfo.presenter2;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

public class UserInfoContract {

    public interface UserInfoView extends BaseView {

        void showUserInfo(UserInfoViewBean userInfoViewBean);

    }

    public static abstract class UserInfoPresenter extends BasePresenter<UserInfoView>{

        /**
         * The account's length picks the request path; isHsm is forwarded only to the Bd requests.
         */
        public abstract void loadUserInfo(String account, boolean isHsm);

    }

}
