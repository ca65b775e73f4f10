package com.mivinex.huhutong.stopchange;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;

/**
 * Contract for stopping an address change; it also looks up an old address by custId, idNo and
 * addrFlag.
 */
public class StopChangeContract {

    public interface StopChangeView extends BaseView {
        void showStopChange(StopChangeViewBean stopChangeViewBean);

        void showOldAddress(OldAddressViewBean oldAddressViewBean);

    }

    public static abstract class StopChangePresenter extends BasePresenter<StopChangeView> {

        /**
         * The five ids are passed on to the request unchanged.
         */
        public abstract void stopChange(String idNo, String custId, String addrMsg, String addrStand, String terminalNo);

        public abstract void queryOldAddress(String custId, String idNo, String addrFlag);
    }
}
