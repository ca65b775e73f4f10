/*
 * Wires the upgrade screen's views into the activity. The source view supplies two TextViews and
 * the upgrade Button for their fields, and the button's clicks are forwarded to the activity's
 * onClick through a listener that filters rapid repeat clicks. unbind nulls the fields, removes
 * the click listener and drops the target, and a second unbind throws IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class UpGradeActivity_ViewBinding<T extends UpGradeActivity> implements Unbinder {
    protected T target;

    private View viewBtnUpgrade;

    public UpGradeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpdata' and method 'onClick'");
        target.btnUpdata = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpdata'", Button.class);
        // Kept here so unbind can still remove the click listener after the activity's btnUpdata
        // field has been cleared.
        viewBtnUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCurrentVersion = null;
        target.tvNewVersion = null;
        target.btnUpdata = null;

        viewBtnUpgrade.setOnClickListener(null);
        viewBtnUpgrade = null;

        this.target = null;
    }
}
