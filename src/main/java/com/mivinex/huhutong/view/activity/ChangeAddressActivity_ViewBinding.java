/*
 * Connects the views of ChangeAddressActivity's layout to the activity's fields and sends clicks
 * on the four clickable views to its onClick. The constructor finds each view by id in source and
 * fails when a required view is missing or has the wrong type. unbind undoes all of it and may run
 * only once.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class ChangeAddressActivity_ViewBinding<T extends ChangeAddressActivity> implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    protected T target;

    /**
     * The clickable views are kept apart from the target fields so unbind can still remove their
     * listeners after those fields are cleared.
     */
    private View viewCommit;
    private View viewSwitch;
    private View viewBack;
    private View viewPosNow;

    public ChangeAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only names the field and method for the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.tv_pos_now, "field 'tvPosNow' and method 'onClick'");
        target.tvPosNow = Utils.castView(view, R.id.tv_pos_now, "field 'tvPosNow'", TextView.class);
        viewPosNow = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_cell_phone, "field 'tvCellPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvZipcode = Utils.findRequiredViewAsType(source, R.id.tv_zipcode, "field 'tvZipcode'", TextView.class);
        target.tvAddressOld = Utils.findRequiredViewAsType(source, R.id.tv_address_old, "field 'tvAddressOld'", TextView.class);
        target.tvCoucodeOld = Utils.findRequiredViewAsType(source, R.id.tv_coucode_old, "field 'tvCoucodeOld'", TextView.class);
        target.tvDetailAddressOld = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_old, "field 'tvDetailAddressOld'", TextView.class);
        target.etAddressNew = Utils.findRequiredViewAsType(source, R.id.et_address_new, "field 'etAddressNew'", EditText.class);
        // Same pattern as the current-position view: find, cast, remember for unbind, then route
        // clicks to onClick.
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
        target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCoucodeNew = Utils.findRequiredViewAsType(source, R.id.tv_coucode_new, "field 'tvCoucodeNew'", TextView.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of running into the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field stops the activity from holding layout views after unbinding.
        target.tvPosNow = null;
        target.tvUserName = null;
        target.tvBirthday = null;
        target.tvPhone = null;
        target.tvCellPhone = null;
        target.tvAddress = null;
        target.tvZipcode = null;
        target.tvAddressOld = null;
        target.tvCoucodeOld = null;
        target.tvDetailAddressOld = null;
        target.etAddressNew = null;
        target.btnSwitch = null;
        target.tvCoucodeNew = null;
        target.etDetailAddress = null;
        target.btnBack = null;
        target.btnCommit = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        viewPosNow.setOnClickListener(null);
        viewPosNow = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;

        // Marks the bindings as cleared for the check at the top.
        this.target = null;
    }
}
