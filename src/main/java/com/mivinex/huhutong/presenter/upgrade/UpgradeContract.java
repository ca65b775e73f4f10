/*
 * Declares an update check whose outcome, when there is one, reaches the view as a single UpGrade
 * model bean.
 */
package com.mivinex.huhutong.presenter.upgrade;

import com.mivinex.huhutong.model.bean.UpGrade;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class UpgradeContract {
    public interface View extends BaseView {
        void showUpgrade(UpGrade upGrade);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void checkUpdate();

    }
}
