/*
 * Declares the card contract: the presenter can load a card by its number or save an edited card
 * against the user's previous info, and the view gets either the loaded CardViewBean or a
 * ChangeCardViewBean.
 */
package com.mivinex.huhutong.card;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeCardViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

public class CardContract {
    public static abstract class CardPresenter extends BasePresenter<CardView> {
        public abstract void saveCard(UserInfoViewBean.InfoViewBean preInfo, CardViewBean card);
        public abstract void loadCard(String cardNo);
    }

    public interface CardView extends BaseView {
        void showCard(CardViewBean card);
        void showCardChange(ChangeCardViewBean card);
    }
}
