/*
 * Drives the side drawer RecyclerView. Position 0 is a header that shows the signed-in user's
 * code, and positions 1..n show drawer entries taken from list index position-1. Every row shares
 * one click handler, which reads the position stored as a view tag and forwards it to the
 * registered OnItemClickListener. The adapter holds the selected position and the upgrade badge
 * flag, and both setters redraw all rows.
 */
package com.mivinex.huhutong.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.view.bean.DrawerBean;

import java.util.List;

/**
 * 侧边栏的Adapter
 */
public class DrawerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * 选中Item位置标记
     */
    private int selectedPosition = 5;
    /**
     * 选中Item时事件监听器
     */
    private OnItemClickListener listener = null;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 是否显示小红点
     */
    private boolean showUpgrade;
    /**
     * 待显示的内容
     */
    private List<DrawerBean> drawers;
    private final NoticeRepository db;

    public DrawerAdapter(Context context, List<DrawerBean> drawers, boolean showUpgrade) {
        this.context = context;
        this.showUpgrade = showUpgrade;
        this.drawers = drawers;
        this.db = NoticeRepository.getInstance();

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields 1 row.
        return drawers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 100 marks the header and 101 marks every entry row. onCreateViewHolder picks the
        // layout from these values.
        return position == 0 ? 100 : 101;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 100) {
            view = LayoutInflater.from(context).inflate(R.layout.view_drawer_title, parent, false);
            holder = new DrawerTitleHolder(view);
        } else if (viewType == 101) {
            view = LayoutInflater.from(context).inflate(R.layout.item_drawer_content, parent, false);
            holder = new DrawerItemHolder(view);
        }
        // Both view types use this adapter as their click handler, so the click position comes
        // from tags set during binding.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DrawerAdapter.DrawerTitleHolder) {
            DrawerTitleHolder h = (DrawerTitleHolder) holder;
            //覆写登录名
            UserSession userSession = UserSession.getInstance();
            h.titleView.setText(userSession.getSystemUserCode());
            // The position is stored as a tag; onClick reads the clicked view's tag and casts it
            // to int.
            h.layout.setTag(position);
        } else if (holder instanceof DrawerAdapter.DrawerItemHolder) {
            DrawerItemHolder h = (DrawerItemHolder) holder;
            // Offset by one because row 0 is the header, so row 3 shows drawers.get(2).
            h.titleView.setText(drawers.get(position - 1).getName());
            h.iconView.setImageResource(drawers.get(position - 1).getIcon());
            // Highlighted only when this row equals selectedPosition. That field starts at 5, so
            // row 5 (drawers index 4) is highlighted until it is changed.
            h.itemLayout.setBackgroundColor(this.selectedPosition == position ?
                    context.getResources().getColor(R.color.drawer_selected) :
                    context.getResources().getColor(R.color.drawer_noselected));

            // The badge can only appear on row 2, and only while showUpgrade is true. Every other
            // row sets it invisible, which also clears it on recycled holders.
            h.upgradeView.setVisibility(position == 2 ? (this.showUpgrade ? View
                    .VISIBLE : View.INVISIBLE) : View.INVISIBLE);
            h.itemLayout.setTag(position);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row, because the badge flag affects row 2.
     */
    public void setShowUpgrade(boolean showUpgrade) {
        this.showUpgrade = showUpgrade;

        this.notifyDataSetChanged();
    }

    /**
     * Takes an adapter position where the header is 0, the same scale compared in
     * onBindViewHolder. The full refresh repaints both the old and the new highlighted row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // With no listener set, clicks are ignored.
            this.listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Receives the adapter position including the header, so entries start at 1.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Looks up an entry row's four views once per created holder, so binding does not search the
     * view tree again.
     */
    private static class DrawerItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView titleView;
        ImageView iconView;
        ImageView upgradeView;

        private DrawerItemHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.tv_item_drawer);
            this.iconView = (ImageView) view.findViewById(R.id.iv_item_drawer);
            this.upgradeView = (ImageView) view.findViewById(R.id.iv_upgrade);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.ll_drawer_item);
        }
    }

    public static class DrawerTitleHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView titleView;

        public DrawerTitleHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.tv_name);
            this.layout = (LinearLayout) view.findViewById(R.id.ll_drawer_title);
        }
    }
}
