/*
 * Connects BdChangeAddressActivity to its layout: the constructor finds each required view in
 * source, assigns it to the matching field on target, and gives the four clickable views a
 * listener that forwards to target.onClick. unbind reverses this by nulling every field, removing
 * the listeners and dropping target. After unbind, a second call throws.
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

/**
 * T is bound to the activity type so the field assignments and onClick calls compile against its
 * members.
 */
public class BdChangeAddressActivity_ViewBinding<T extends BdChangeAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewPosNow;

  private View viewBack;

  private View viewSwitch;

  private View viewCommit;

  public BdChangeAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error text names the field and the method that need this view, and is used if the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_pos_now, "field 'tvPosNow' and method 'onClick'");
    target.tvPosNow = Utils.castView(view, R.id.tv_pos_now, "field 'tvPosNow'", TextView.class);
    viewPosNow = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which keeps a double
    // tap from sending two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are not clicked need only the typed lookup, with no listener and no kept
    // reference.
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
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoucodeNew = Utils.findRequiredViewAsType(source, R.id.tv_coucode_new, "field 'tvCoucodeNew'", TextView.class);
    // etDetailAddress is cast to the ClearEditText subclass, matching the field's declared type.
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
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
    // target is cleared at the end, so this guard makes a repeated unbind fail instead of hitting
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing each listener stops the views from keeping a path back to the activity after
    // unbinding.
    viewPosNow.setOnClickListener(null);
    viewPosNow = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
