/*
 * Pairs the splash screen's view interface with its abstract presenter base; neither adds members
 * to the type it extends.
 */
package com.mivinex.huhutong.presenter.splash;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class SplashContract {

    public interface View extends BaseView {

    }

    public abstract static class Presenter extends BasePresenter<View> {

    }

}
