/*
 * Declares the card screen's view and presenter pair: the presenter starts a card lookup by socId
 * or a box change from a BdInfoViewBean and a BoxViewBean, and the view is handed each result
 * through showCard or showChangeBox.
 */
package com.mivinex.huhutong.mvp.box;

import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class CardContract {

    public interface CardView extends BaseView {
        void showCard(CardViewBean cardViewBean);
        void showChangeBox(ChangeBoxViewBean changeBoxViewBean);
    }

    public static abstract class CardPresenter extends BasePresenter<CardView> {
        public abstract void loadCard(String socId);
        public abstract void changeBox(UserInfoViewBean.BdInfoViewBean bdInfoViewBean, BoxViewBean boxViewBean);
    }

}
