/*
 * Reports a left swipe on a row as onDeleteClick and a tap on a row as onItemClick, both through
 * the one listener given to setOnItemClickListener. Swipes come from an ItemTouchHelper attached
 * in the constructor, and taps from a click listener installed on each child as it is attached to
 * the window.
 */
package com.mivinex.huhutong.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

/**
 * 左滑删除的RecyclerView：左滑一行回调onDeleteClick，点击一行回调onItemClick
 */
public class DeleteRecyclerView extends RecyclerView {

    private OnItemActionListener listener;

    public DeleteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drag flags of 0 disable moving rows; only LEFT swipes are recognised.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (listener != null) {
                    // The row is not removed from the adapter here; the listener receives only its
                    // position.
                    listener.onDeleteClick(viewHolder.getAdapterPosition());
                }
            }
        }).attachToRecyclerView(this);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Installed on every attached child, replacing any click listener on the row's
                // root view; the position is read at click time because rows are recycled.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(v);
                        // Clicks on a row with no known adapter position, or before a listener is
                        // set, are ignored.
                        if (listener != null && position != NO_POSITION) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onDeleteClick(int position);

        void onItemClick(View view, int position);
    }
}
