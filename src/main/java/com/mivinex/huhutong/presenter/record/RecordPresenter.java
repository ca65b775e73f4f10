/*
 * Implements the record presenter on top of the NoticeRepository singleton. loadRecords reads the
 * visible notices on the io scheduler and passes them to the view on the Android main thread.
 * saveRecord marks a single notice as read by calling the repository directly.
 */
package com.mivinex.huhutong.presenter.record;

import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;

public class RecordPresenter extends RecordContract.Presenter {

    private final NoticeRepository dbManager = NoticeRepository.getInstance();

    @Override
    public void loadRecords() {
        // Read on the io scheduler when subscribed, not on the calling thread.
        Subscription subscription = Observable.fromCallable(new Callable<List<Notice>>() {
                    @Override
                    public List<Notice> call() {
                        return dbManager.getVisibleNotices();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Notice>>(false) {
                    @Override
                    protected void onSuccess(List<Notice> data) {
                        // Runs on the main thread because of observeOn, so the view can update its
                        // widgets here.
                        getView().showRecords(data);
                    }
                });
        // The subscription is registered in the inherited subscriptions collection instead of
        // being dropped.
        subscriptions.add(subscription);

    }

    @Override
    public void saveRecord(Notice notice) {
        // Runs synchronously on the calling thread, unlike the query in loadRecords.
        dbManager.markRead(notice);
    }

}
