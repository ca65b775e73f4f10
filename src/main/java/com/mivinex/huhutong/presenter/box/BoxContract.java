package com.mivinex.huhutong.presenter.box;

import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

/**
 * Box screen contract: the view shows box and history results, and the presenter loads the box by
 * resource number and the history by custId and idNo.
 */
public class BoxContract {

    public interface BoxView extends BaseView {
        void showBox(BoxViewBean boxViewBean);
        void showHistory(HistoryViewBean historyViewBean);
    }

    public static abstract class BoxPresenter extends BasePresenter<BoxView> {
        ///查询宽带盒子信息
        public abstract void loadBox(String resNo);
        ///查询历史记录
        public abstract void loadHistory(String custId,String idNo);
    }

}
