/*
 * Declares the user-info screen pair: the presenter looks up a card by socId or starts
 * changeBoxToBd with an InfoViewBean and a BoxViewBean, and the view is handed each result through
 * showCard or showChangeBox.
 */
package com.mivinex.huhutong.presenter.userinfo;

import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class UserInfoContract {

    public interface UserInfoView extends BaseView {
        void showCard(CardViewBean cardViewBean);
        void showChangeBox(ChangeBoxViewBean changeBoxViewBean);
    }

    public static abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        public abstract void loadCard(String socId);
        public abstract void changeBoxToBd(UserInfoViewBean.InfoViewBean infoViewBean, BoxViewBean boxViewBean);
    }

}
