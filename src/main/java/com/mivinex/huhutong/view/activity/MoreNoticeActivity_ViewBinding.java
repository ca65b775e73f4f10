/*
 * Binds the notice list view into MoreNoticeActivity. No listeners are set, so unbind only clears
 * that field and target, after which a second call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.DeleteRecyclerView;

public class MoreNoticeActivity_ViewBinding<T extends MoreNoticeActivity> implements Unbinder {
    protected T target;

    public MoreNoticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or holds another view type there.
        target.rvMoreNotice = Utils.findRequiredViewAsType(source, R.id.rv_more_notice, "field 'rvMoreNotice'", DeleteRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvMoreNotice = null;

        this.target = null;
    }
}
