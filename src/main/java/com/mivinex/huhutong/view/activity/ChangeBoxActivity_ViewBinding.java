/*
 * Connects a ChangeBoxActivity to its layout: the constructor looks up each widget by resource id,
 * stores it in the activity's matching field, and wires four buttons to the activity's single
 * onClick method. Every lookup is required, so a layout lacking any of these ids makes
 * construction fail instead of leaving a field null. unbind is the reverse step and may run once:
 * it nulls the activity's fields, detaches the click listeners and clears target, and a second
 * call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class ChangeBoxActivity_ViewBinding<T extends ChangeBoxActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners; for these four buttons the activity field and
     * the listener view are the same object, stored twice.
     */
    private View btnCardNumNewView;
    private View btnAuthNumView;
    private View btnBackView;
    private View btnCommitView;

    public ChangeBoxActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
        target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
        target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
        target.etBoxCardNum = Utils.findRequiredViewAsType(source, R.id.et_box_card_num, "field 'etBoxCardNum'", ClearEditText.class);
        // The lookup is done once, and the result serves both the typed field cast on the next
        // line and the listener registration below.
        View view = Utils.findRequiredView(source, R.id.btn_card_num_new, "field 'btnCardNumNew' and method 'onClick'");
        target.btnCardNumNew = Utils.castView(view, R.id.btn_card_num_new, "field 'btnCardNumNew'", Button.class);
        btnCardNumNewView = view;
        // The debouncing wrapper drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not invoke onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four buttons route into this one method, so the activity must tell them
                // apart by v.getId().
                target.onClick(v);
            }
        });
        target.tvBoxNumNew = Utils.findRequiredViewAsType(source, R.id.tv_box_num_new, "field 'tvBoxNumNew'", TextView.class);
        target.tvBoxTypeNew = Utils.findRequiredViewAsType(source, R.id.tv_box_type_new, "field 'tvBoxTypeNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_auth_num, "field 'btnAuthNum' and method 'onClick'");
        target.btnAuthNum = Utils.castView(view, R.id.btn_auth_num, "field 'btnAuthNum'", Button.class);
        btnAuthNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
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
        // A null target means unbind already ran, and failing loudly here catches a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBoxNum = null;
        target.tvBoxType = null;
        target.tvBoxCardNum = null;
        target.etBoxCardNum = null;
        target.btnCardNumNew = null;
        target.tvBoxNumNew = null;
        target.tvBoxTypeNew = null;
        target.btnAuthNum = null;
        target.tvCardNum = null;
        target.tvCardType = null;
        target.btnBack = null;
        target.btnCommit = null;

        // Clearing the listeners releases the anonymous listeners, each of which captures target,
        // so the button views no longer hold the activity.
        btnCardNumNewView.setOnClickListener(null);
        btnCardNumNewView = null;
        btnAuthNumView.setOnClickListener(null);
        btnAuthNumView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        this.target = null;
    }
}
