/*
 * Pairs a view interface with an abstract presenter for the address screens. The presenter methods
 * take inputs such as a location, user info, phone and ID number, or an address ID. Each result
 * comes back through a matching show callback on the View. The Presenter is tied to this View
 * through the type parameter of BasePresenter.
 */
package com.mivinex.huhutong.presenter.address;

import com.amap.api.location.AMapLocation;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.AddressViewBean;
import com.mivinex.huhutong.view.bean.BaseBean;
import com.mivinex.huhutong.view.bean.BelongIdViewBean;
import com.mivinex.huhutong.view.bean.ChangeAddressViewBean;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StationViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.List;

/**
 * 用户地址信息相关Contract
 */

public class AddressContract {

    public interface View extends BaseView {
        void showAddress(AddressViewBean addressViewBean);

        /**
         * Generic outcome callback, which the shown implementation uses for the address
         * submission.
         */
        void showResult(BaseBean baseBean);

        void showBelongId(BelongIdViewBean belongIdViewBean);

        void showChangeAddress(ChangeAddressViewBean viewBean);

        void showOldAddress(OldAddressViewBean oldAddressViewBean);

        /**
         * The implementation passes this list already de-duplicated by CID and ordered from
         * strongest to weakest signal.
         */
        void showStations(List<StationViewBean> stations);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void loadStations();

        public abstract void submitInfo(AMapLocation mapLocation, UserInfoViewBean.InfoViewBean infoViewBean, String addrStand, String addrMsg);

        public abstract void queryAddress(String addressId);

        public abstract void changeAddress(String phone, String idNo);

        public abstract void bindBelongId(String phone, String idNo, String addrStand);

        public abstract void queryOldAddress(String custId, String idNo, String addrFlag);
    }
}
