/*
 * Shows a three-column grid of tools and opens a different screen for each of the first four
 * positions. initView creates a ToolsPresenter and attaches this activity. initData then sets the
 * title and asks the presenter to load tools, and the list to display comes back through
 * showTools. A tap is routed by the tapped position alone, not by the item at that position, so
 * the order of the list decides which tile opens which screen.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.tools.ToolsContract;
import com.mivinex.huhutong.presenter.tools.ToolsPresenter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.ToolViewBean;

import java.util.List;

public class ToolaActivity extends BaseActivity implements ToolsContract.View {

    /**
     * Created and attached in initView. initData calls it, so initView must run first or loadTools
     * throws NullPointerException.
     */
    private ToolsContract.Presenter presenter;

    @BindView(R.id.rv_tools)
    RecyclerView rvTools;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("工具", true);
        presenter.loadTools();
    }

    @Override
    public void showTools(List<ToolViewBean> tools) {
        // The layout manager and adapter are replaced on each call, so a second showTools rebuilds
        // the grid instead of adding to it.
        rvTools.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<ToolViewBean, BaseViewHolder> adapter = new BaseQuickAdapter<ToolViewBean, BaseViewHolder>(
                R.layout.item_tools, tools) {
            @Override
            protected void convert(BaseViewHolder holder, ToolViewBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Positions 0 to 3 map to fixed activities, and any later position does nothing.
                // For example, the tile at position 2 opens UpLoadQRCodeActivity whatever its name
                // or icon shows.
                switch (position) {
                    case 0:
                        intent = new Intent(ToolaActivity.this, FindSatelliteActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(ToolaActivity.this, StationActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(ToolaActivity.this, UpLoadQRCodeActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(ToolaActivity.this, AuthorizeActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        rvTools.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools;
    }

    @Override
    protected void initView() {
        this.presenter=new ToolsPresenter();
        this.presenter.attachView(this);
    }
}
