/*
 * Declares the station screen's contract: a view that shows StationViewBean rows and an abstract
 * presenter whose loadStations fills that view.
 */
package com.mivinex.huhutong.station;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.StationViewBean;

import java.util.List;

public class StationContract {
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void loadStations();
    }

    public interface View extends BaseView {
        void showStations(List<StationViewBean> stations);
    }
}
