/*
 * Connects InstallFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each view by id, stores it in the target's field, and routes
 * clicks from seven views to target.onClick; unbind undoes all of this. The constructor needs a
 * source view that holds every bound id. unbind may run only once, since it clears target and a
 * second call throws.
 */
package com.mivinex.huhutong.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class InstallFragment_ViewBinding<T extends InstallFragment> implements Unbinder {
    /**
     * Cleared in unbind; a null target means the bindings were already released.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View btnCodeView, btnSearchView, btnAddUserView, tvAdduserView, tvMaintainView, tvToolsView, tvMoreNoticeView;

    public InstallFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing from source, and the cast helpers
        // throw if the view has a different type. The description string names the field or method
        // in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvWelcom = Utils.findRequiredViewAsType(source, R.id.tv_welcom, "field 'tvWelcom'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        // Every listener forwards to the single onClick, which tells the views apart by id.
        // DebouncingOnClickListener drops a click that comes in while an earlier one is still
        // pending, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onClick'");
        target.btnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'btnAddUser'", Button.class);
        btnAddUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_adduser, "field 'tvAdduser' and method 'onClick'");
        target.tvAdduser = Utils.castView(view, R.id.tv_adduser, "field 'tvAdduser'", TextView.class);
        tvAdduserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain' and method 'onClick'");
        target.tvMaintain = Utils.castView(view, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
        tvMaintainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tools, "field 'tvTools' and method 'onClick'");
        target.tvTools = Utils.castView(view, R.id.tv_tools, "field 'tvTools'", TextView.class);
        tvToolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
        // tv_more_notice has no field in the target, only this click binding, so unbind clears
        // only its listener.
        view = Utils.findRequiredView(source, R.id.tv_more_notice, "method 'onClick'");
        tvMoreNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields means the fragment no longer holds its views once they are torn down.
        target.etSearch = null;
        target.tvWelcom = null;
        target.tvSearch = null;
        target.btnCode = null;
        target.layoutSearch = null;
        target.btnSearch = null;
        target.btnAddUser = null;
        target.tvAdduser = null;
        target.tvMaintain = null;
        target.tvTools = null;
        target.rvNotice = null;

        // Removing each listener drops the reference that the anonymous listener holds to target.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnAddUserView.setOnClickListener(null);
        btnAddUserView = null;
        tvAdduserView.setOnClickListener(null);
        tvAdduserView = null;
        tvMaintainView.setOnClickListener(null);
        tvMaintainView = null;
        tvToolsView.setOnClickListener(null);
        tvToolsView = null;
        tvMoreNoticeView.setOnClickListener(null);
        tvMoreNoticeView = null;

        this.target = null;
    }
}
