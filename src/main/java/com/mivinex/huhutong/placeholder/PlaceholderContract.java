package com.mivinex.huhutong.placeholder;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class PlaceholderContract {

    public interface View2 extends BaseView {

    }

    public abstract static class Presenter extends BasePresenter<View2> {

    }

}
