/*
 * Pairs a view that shows the outcome of a user-info change with a presenter that takes the
 * ChangeUserInfo to submit.
 */
package com.mivinex.huhutong.userinfo;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.ChangeUserInfo;
import com.mivinex.huhutong.view.bean.ChangeUserInfoViewBean;

public class ChangeUserInfoContract {

    public interface ChangeUserInfoView extends BaseView{

        void showChangeUserInfo(ChangeUserInfoViewBean changeUserInfoViewBean);
    }

    public static abstract class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoView>{

        public abstract void changeUserInfo(ChangeUserInfo changeUserInfo);
    }
}
