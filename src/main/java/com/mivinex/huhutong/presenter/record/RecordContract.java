/*
 * Pairs the record screen's view, which displays a list of Notice entries, with an abstract
 * presenter that loads those entries and saves one back.
 */
package com.mivinex.huhutong.presenter.record;

import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

import java.util.List;

public class RecordContract {
    public interface View extends BaseView {
        void showRecords(List<Notice> noticeList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void loadRecords();
        public abstract void saveRecord(Notice notice);
    }
}
