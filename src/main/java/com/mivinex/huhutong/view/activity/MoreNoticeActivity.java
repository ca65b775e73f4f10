/*
 * Shows the list of notices: initData asks the presenter to load them, and showRecords builds an
 * adapter over the returned list and attaches a delete and tap listener. Tapping a notice marks it
 * read, refreshes the list, saves the notice through the presenter, and opens BrowseActivity with
 * the notice's URL and id. Delete goes through the adapter alone.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.presenter.record.RecordContract;
import com.mivinex.huhutong.presenter.record.RecordPresenter;
import com.mivinex.huhutong.view.adapter.NoticeAdapter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.widget.DeleteRecyclerView;

import java.util.List;

public class MoreNoticeActivity extends BaseActivity implements RecordContract.View {

    @BindView(R.id.rv_more_notice)
    DeleteRecyclerView rvMoreNotice;
    private NoticeAdapter noticeAdapter;
    private RecordContract.Presenter noticePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_notice;
    }

    @Override
    protected void initView() {
        noticePresenter = new RecordPresenter();
        noticePresenter.attachView(this);
    }

    @Override
    protected void initData(Bundle args) {
        showTitle("更多消息", true);
        // Loading is started here; the list appears only when the presenter calls showRecords.
        noticePresenter.loadRecords();
    }

    @Override
    public void showRecords(List<Notice> records) {
        // Each call creates a new adapter and listener, replacing those from any earlier call; the
        // tap handler reads from the records list passed here.
        noticeAdapter = new NoticeAdapter(this, records);
        rvMoreNotice.setLayoutManager(new LinearLayoutManager(this));
        rvMoreNotice.setAdapter(noticeAdapter);
        rvMoreNotice.setOnItemClickListener(new DeleteRecyclerView.OnItemActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removal is left entirely to the adapter; the presenter is not told here.
                noticeAdapter.removeNotice(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                // Mark the notice as read, persist it and open its page
                Notice notice = records.get(position);
                notice.setRead(true);
                noticeAdapter.notifyDataSetChanged();
                // The read flag is set on the list's own object before saving, so the refreshed
                // row and the stored record agree.
                noticePresenter.saveRecord(notice);

                startActivity(new Intent(MoreNoticeActivity.this, BrowseActivity.class).putExtra("url", notice.getUrl()).putExtra("noticeId", notice.getNoticeId()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (noticePresenter != null) {
            noticePresenter.detachView();
            noticePresenter = null;
        }
        super.onDestroy();
    }
}
