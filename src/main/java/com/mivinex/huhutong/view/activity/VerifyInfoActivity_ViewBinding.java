/*
 * Butter Knife view binding for VerifyInfoActivity. The constructor finds each bound view in
 * source by id, checks its type, stores it in the activity's fields, and puts debouncing click
 * listeners on the four clickable views, each forwarding to the activity's onClick. unbind undoes
 * all of this: it nulls the fields, removes the listeners, and throws if it is called a second
 * time.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class VerifyInfoActivity_ViewBinding<T extends VerifyInfoActivity> implements Unbinder {
    /**
     * Kept so that unbind can reach the activity's fields.
     */
    protected T target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View tvAddressView;
    private View btnCardNumView;
    private View btnBoxCardNumView;
    private View btnCommitView;

    public VerifyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is the wrong type; the quoted text names the
        // field in the error message.
        target.llVerifyInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_verify_info_content, "field 'llVerifyInfoContent'", LinearLayout.class);
        View view;
        // tv_address is both a bound field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", TextView.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", TextView.class);
        target.etCounty = Utils.findRequiredViewAsType(source, R.id.et_county, "field 'etCounty'", TextView.class);
        target.etcStreet = Utils.findRequiredViewAsType(source, R.id.etc_street, "field 'etcStreet'", TextView.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", TextView.class);
        target.etBoxCardNum = Utils.findRequiredViewAsType(source, R.id.et_box_card_num, "field 'etBoxCardNum'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
        // This button is bound only for its click handler and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_card_num, "method 'onClick'");
        btnCardNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_box_card_num, "method 'onClick'");
        btnBoxCardNumView = view;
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
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llVerifyInfoContent = null;
        target.tvAddress = null;
        target.etProvince = null;
        target.etCity = null;
        target.etCounty = null;
        target.etcStreet = null;
        target.etCardNum = null;
        target.etBoxCardNum = null;
        target.etName = null;
        target.etPhone = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        btnCardNumView.setOnClickListener(null);
        btnCardNumView = null;
        btnBoxCardNumView.setOnClickListener(null);
        btnBoxCardNumView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        // The target is cleared last, which makes any later call to unbind throw.
        this.target = null;
    }
}
