/*
 * Shows a list of Notice records, one item_notice row each, with title, provenance, time and an
 * unread marker. removeNotice marks a record deleted in NoticeRepository, then removes it from the
 * list and animates the removal. The adapter keeps the list it was given and changes it in place,
 * so the caller's list shrinks as well.
 */
package com.mivinex.huhutong.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;

import java.util.List;

/**
 * 通知的列表
 */
public class NoticeAdapter extends RecyclerView.Adapter {

    private List<Notice> notices;
    private Context context;
    public NoticeAdapter(Context context, List<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.notices != null ? this.notices.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // BaseViewHolder serves as a plain holder here for its setText and getView helpers;
        // onBindViewHolder casts back to it.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Notice notice = this.notices.get(position);

        BaseViewHolder h = (BaseViewHolder) holder;
        h.setText(R.id.tv_title, notice.getTitle());
        h.setText(R.id.tv_provenance, notice.getProvenance());
        h.setText(R.id.tv_time, notice.getTime());

        ImageView unread = (ImageView) h.getView(R.id.iv_readed);
        // The marker is visible for unread notices and INVISIBLE, so it still takes up space, for
        // read ones.
        unread.setVisibility(notice.isRead() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 移除某条记录notices[position]
     *
     * @param position 待移除的位置
     */
    public void removeNotice(int position) {
        NoticeRepository db = NoticeRepository.getInstance();
        // Marks the record in the repository before the list shrinks, so the entry being removed
        // is the one passed. position must be a valid index.
        db.markDeleted(this.notices.get(position));

        this.notices.remove(position);
        // Unlike a full refresh, notifyItemRemoved animates the rows below moving up.
        notifyItemRemoved(position);
    }
}
