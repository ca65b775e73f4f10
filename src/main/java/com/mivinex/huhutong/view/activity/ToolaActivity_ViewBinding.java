/*
 * Finds the RecyclerView with id rv_tools in the source view and stores it in the activity's
 * rvTools field. unbind clears that field and drops the target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.mivinex.huhutong.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class ToolaActivity_ViewBinding<T extends ToolaActivity> implements Unbinder {
    protected T target;

    public ToolaActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvTools = null;

        this.target = null;
    }
}
