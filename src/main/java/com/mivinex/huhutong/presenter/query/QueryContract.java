/*
 * Declares a view with one display callback per lookup and a presenter with the four matching
 * query methods; QueryPresenter delivers each query's result to the callback of the same name.
 */
package com.mivinex.huhutong.presenter.query;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.RegoinViewBean;

/**
 * Contract for lookups by offer id, box number, card number and a custId and idNo pair.
 */
public class QueryContract {
    public interface View extends BaseView {
        /**
         * type carries no data of its own here; the presenter passes back the value that was given
         * to queryRegion.
         */
        void showRegion(int type, RegoinViewBean regoin);

        void showBox(BoxViewBean box);

        void showCard(CardViewBean card);

        void showHistory(HistoryViewBean history);
    }

    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void queryRegion(int type, String offerId);

        public abstract void queryBox(String boxNo);

        public abstract void queryCard(String cardNo);

        public abstract void queryHistory(String custId, String idNo);

    }
}
