/*
 * Declares the contract between a user profile screen and its presenter. The view receives user
 * info, an auth code, a card, a station list and an address. The presenter base lists the
 * operations a concrete presenter must supply, on top of BasePresenter's view attachment and
 * subscription handling.
 */
package com.mivinex.huhutong.presenter;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BdAddUserInfo;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.List;

public class UserProfileContract {
    public interface UserProfileView extends BaseView {

        void showUserInfo(UserInfoViewBean userInfo);

        void showAuthCode(AuthCodeViewBean authCode);

        void showCard(CardViewBean cardViewBean);

        void showStations(List<StationViewBean> stations);

        void showAddress(AddressViewBean addressViewBean);
    }

    /**
     * Subclasses reach the view only through BasePresenter.getView, so each operation needs
     * attachView to have run first.
     */
    public abstract static class UserProfilePresenterBase extends BasePresenter<UserProfileView> {

        public abstract void loadStations();

        public abstract void bindUser(BdAddUserInfo bdAddUserInfo, String custId);

        public abstract void loadAuthCode(String randomKey);

        public abstract void loadCard(String socId);

        public abstract void loadAddress(String addressId);
    }
}
