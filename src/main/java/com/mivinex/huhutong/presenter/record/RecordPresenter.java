package com.mivinex.huhutong.presenter.record;

import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;

import java.util.List;

import rx.b_2;

public class RecordPresenter extends RecordContract.Presenter {

    private final NoticeRepository dbManager = NoticeRepository.getInstance();

    @Override
    public void loadRecords() {
                b_2.a(dbManager.getVisibleNotices())
                .b(rx.e.a.b())
                .a(rx.a.b.a.a())
                .b(new ResponseSubscriber<List<Notice>>(false) {
                    @Override
                    protected void onSuccess(List<Notice> data) {
                        getView().showRecords(data);
                    }
                });

    }

    @Override
    public void saveRecord(Notice notice) {
        dbManager.markRead(notice);
    }

}
