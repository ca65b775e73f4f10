/*
 * Declares the drawer contract: the presenter builds the drawer entries and checks for an app
 * update, and the view shows the entry list or an update prompt with its force flag, link and
 * description.
 */
package com.mivinex.huhutong.drawer;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.DrawerBean;

import java.util.List;

/**
 * 显示抽屉
 */
public class DrawerContract {
    public static abstract class DrawerPresenter extends BasePresenter<DrawerView> {
        public abstract void loadDrawer();

        public abstract void checkUpdate();
    }

    public interface DrawerView extends BaseView {
        void showDrawer(final List<DrawerBean> drawer);

        void showUpdate(boolean mustUpdate, String url, String des);
    }
}
