/*
 * Declares the business screen's view callbacks and the abstract presenter that drives them. Each
 * load or add operation on BusinessPresenter reports back through one show method on BusinessView:
 * loadAuthCode to showAuthCode, addUser to showUserInfo, loadCard to showCard, loadBox to showBox,
 * loadStations to showStations and loadAddress to showAddress. Loading and error display come from
 * BaseView and BasePresenter.
 */
package com.mivinex.huhutong.business;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.AuthCodeViewBean;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.List;

public class BusinessContract {

    public interface BusinessView extends BaseView {
        void showAuthCode(AuthCodeViewBean authCodeViewBean);

        void showUserInfo(UserInfoViewBean userInfoViewBean);

        void showCard(CardViewBean cardViewBean);

        void showBox(BoxViewBean boxViewBean);

        void showStations(List<StationViewBean> stationViewBeans);

        void showAddress(AddressViewBean addressViewBean);
    }

    public static abstract class BusinessPresenter extends BasePresenter<BusinessView> {
        public abstract void loadAuthCode(String randomKey);

        public abstract void addUser(AddUserInfo addUserInfo, String custId);

        public abstract void loadCard(String cardNo);

        public abstract void loadBox(String boxNo);

        public abstract void loadStations();

        public abstract void loadAddress(String addressId);

    }
}
