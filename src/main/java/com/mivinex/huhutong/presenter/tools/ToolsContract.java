/*
 * Declares a view that receives the whole tool list in one call and a presenter whose loadTools
 * produces it.
 */
package com.mivinex.huhutong.presenter.tools;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.ToolViewBean;

import java.util.List;

public class ToolsContract {
    public interface View extends BaseView {
        void showTools(List<ToolViewBean> tools);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void loadTools();

    }
}
