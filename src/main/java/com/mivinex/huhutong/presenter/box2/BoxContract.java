/*
 * Pairs the set-top box view with its abstract presenter. saveBox sends user and box data and
 * answers through showChangeBox; queryBox looks a box up by stbID and answers through showBox.
 */
package com.mivinex.huhutong.presenter.box2;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.ChangeBoxViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

/**
 * 盒子相关Contract
 */

public class BoxContract {

    public interface View extends BaseView {
        void showBox(BoxViewBean viewBean);

        void showChangeBox(ChangeBoxViewBean changeBoxViewBean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void saveBox(UserInfoViewBean.InfoViewBean infoViewBean, BoxViewBean viewBean);

        public abstract void queryBox(String stbID);
    }
}
