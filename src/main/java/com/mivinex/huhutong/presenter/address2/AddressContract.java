package com.mivinex.huhutong.presenter.address2;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.OldAddressViewBean;
import com.mivinex.huhutong.view.bean.StopChangeViewBean;

/**
 * Contract for two address operations: fetching the old address for a custId and idNo, and stopping
 * an address change.
 */
public class AddressContract {
    public interface View extends BaseView {
        void showOldAddress(OldAddressViewBean oldAddress);

        void showStopChange(StopChangeViewBean stopChange);
    }

    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void queryOldAddress(String custId, String idNo, String addrFlag);

        public abstract void changeStop(String idNo, String custId, String addrMsg, String addrStand, String terminalNo);

    }
}
