/*
 * Declares the view and presenter pair for the address screens. The presenter side lists the
 * requests: address lookup, change status, belong id, old address, location submit and cell
 * stations. The view side lists the callbacks that display each result, and inherits its loading
 * calls from BaseView.
 */
package com.mivinex.huhutong.address;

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
 * Only a holder for the two nested types; it has no members of its own.
 */
public class AddressContract {

    /**
     * Implemented by the screen. AddressPresenterImpl calls these on the Android main thread for
     * network results, but calls showStations on whichever thread invoked loadCellStations.
     */
    public interface AddressView extends BaseView {
        //显示地址信息
        void showAddress(AddressViewBean addressViewBean);

        //显示变更地址
        void showChangeAddress(ChangeAddressViewBean changeAddressViewBean);

        // 显示旧地址信息
        void showOldAddress(OldAddressViewBean oldAddressViewBean);

        //显示所属ID
        void showBelongId(BelongIdViewBean belongIdViewBean);

        // 显示提交结果
        void showResult(BaseBean baseBean);

        // 显示基站信息
        void showStations(List<StationViewBean> stationViewBeans);
    }

    /**
     * Each request reports back through the show method of matching name.
     */
    public static abstract class AddressPresenter extends BasePresenter<AddressView> {

        // 获取地址信息
        public abstract void queryAddress(String addressId);

        //获取变更地址
        public abstract void changeAddress(String phone, String idNo);

        //获取所属ID
        public abstract void queryBelongId(String phone, String idNo, String addrStand);

        // 获取旧的地址信息
        public abstract void queryOldAddress(String custId, String idNo, String addrFlag);

        // 提交定位信息
        public abstract void submitBdInfo(AMapLocation aMapLocation, UserInfoViewBean.BdInfoViewBean bdInfo, String addrStand, String addrMsg);

        // 加载手机基站信息
        public abstract void loadCellStations();

    }

}
