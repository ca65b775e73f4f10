/*
 * Binds MaintainActivity's search field and sends clicks on the scan and search buttons to its
 * onClick. Neither button has a field on the activity, so only their views are kept here, for
 * unbind. unbind clears the field, removes both listeners and nulls target, so a second call
 * throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class MaintainActivity_ViewBinding<T extends MaintainActivity> implements Unbinder {
    protected T target;

    private View btnCodeView;

    private View btnSearchView;

    public MaintainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        // The error description names only the method, because no field receives this button.
        view = Utils.findRequiredView(source, R.id.btn_code, "method 'onClick'");
        this.btnCodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        this.btnSearchView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;

        this.btnCodeView.setOnClickListener(null);
        this.btnCodeView = null;

        this.btnSearchView.setOnClickListener(null);
        this.btnSearchView = null;

        this.target = null;
    }
}
