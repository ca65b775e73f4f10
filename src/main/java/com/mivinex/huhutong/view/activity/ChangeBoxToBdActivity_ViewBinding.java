/*
 * Binds ChangeBoxToBdActivity to its layout: the constructor stores ten required widgets, the
 * labels and the serial input, in the activity's fields and attaches debouncing click listeners to
 * four buttons that all call the activity's onClick. The buttons themselves have no activity
 * fields, so only this class references them. unbind must run at most once: it nulls the fields,
 * removes the listeners and clears target, and it throws on a repeat call.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class ChangeBoxToBdActivity_ViewBinding<T extends ChangeBoxToBdActivity> implements Unbinder {
    protected T target;

    /**
     * Only these references reach the four buttons, so unbind depends on them to remove the
     * listeners.
     */
    private View btnCardNumNewView;
    private View btnAuthNumView;
    private View btnBackView;
    private View btnCommitView;

    public ChangeBoxToBdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
        target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
        target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
        target.tvBoxState = Utils.findRequiredViewAsType(source, R.id.tv_box_state, "field 'tvBoxState'", TextView.class);
        target.etSocNew = Utils.findRequiredViewAsType(source, R.id.et_soc_new, "field 'etSocNew'", EditText.class);
        target.tvHsmNew = Utils.findRequiredViewAsType(source, R.id.tv_hsm_new, "field 'tvHsmNew'", TextView.class);
        target.tvBoxNumNew = Utils.findRequiredViewAsType(source, R.id.tv_box_num_new, "field 'tvBoxNumNew'", TextView.class);
        target.tvBoxTypeNew = Utils.findRequiredViewAsType(source, R.id.tv_box_type_new, "field 'tvBoxTypeNew'", TextView.class);
        View view;
        // The description names only the method because the button is bound for its click alone; a
        // missing id still makes the lookup fail.
        view = Utils.findRequiredView(source, R.id.btn_card_num_new, "method 'onClick'");
        btnCardNumNewView = view;
        // Rapid repeated taps are dropped by the debouncing wrapper before they reach
        // target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auth_num, "method 'onClick'");
        btnAuthNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        btnCommitView = view;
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
        // target is cleared at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCardNum = null;
        target.tvCardType = null;
        target.tvBoxCardNum = null;
        target.tvBoxType = null;
        target.tvBoxNum = null;
        target.tvBoxState = null;
        target.etSocNew = null;
        target.tvHsmNew = null;
        target.tvBoxNumNew = null;
        target.tvBoxTypeNew = null;

        // Each anonymous listener captures target; removing it stops the button views from keeping
        // the activity reachable after unbind.
        btnCardNumNewView.setOnClickListener(null);
        btnCardNumNewView = null;
        btnAuthNumView.setOnClickListener(null);
        btnAuthNumView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        // Clearing target last is what arms the guard above for later calls.
        this.target = null;
    }
}
