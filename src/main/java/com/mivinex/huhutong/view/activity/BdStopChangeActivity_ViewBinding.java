/*
 * Connects the layout's views to BdStopChangeActivity's fields and sends both button clicks to its
 * onClick, then undoes all of it in unbind. The constructor looks up each view by id in source and
 * assigns it to the matching target field. unbind clears those fields, removes the two click
 * listeners and drops the target, so it can run only once.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BdStopChangeActivity_ViewBinding<T extends BdStopChangeActivity> implements Unbinder {
  /**
   * Held until unbind. Its being null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The two button views are kept so that unbind can remove the listeners set on them.
   */
  private View viewBack;

  private View viewCommit;

  public BdStopChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ins_address, "field 'tvInsAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_cell_phone, "field 'tvCellPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvZipcode = Utils.findRequiredViewAsType(source, R.id.tv_zipcode, "field 'tvZipcode'", TextView.class);
    target.tvAddressOld = Utils.findRequiredViewAsType(source, R.id.tv_address_old, "field 'tvAddressOld'", TextView.class);
    target.tvCoucodeOld = Utils.findRequiredViewAsType(source, R.id.tv_coucode_old, "field 'tvCoucodeOld'", TextView.class);
    target.tvDetalAddressOld = Utils.findRequiredViewAsType(source, R.id.tv_detal_address_old, "field 'tvDetalAddressOld'", TextView.class);
    target.tvAddressNew = Utils.findRequiredViewAsType(source, R.id.tv_address_new, "field 'tvAddressNew'", TextView.class);
    target.tvCoucodeNew = Utils.findRequiredViewAsType(source, R.id.tv_coucode_new, "field 'tvCoucodeNew'", TextView.class);
    target.tvDetailAddressNew = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_new, "field 'tvDetailAddressNew'", TextView.class);
    // Each button is looked up once and used for both the field and the listener, so the error
    // text names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on either button
    // reaches onClick only once.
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
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvInsAddress = null;
    target.tvPhone = null;
    target.tvCellPhone = null;
    target.tvAddress = null;
    target.tvZipcode = null;
    target.tvAddressOld = null;
    target.tvCoucodeOld = null;
    target.tvDetalAddressOld = null;
    target.tvAddressNew = null;
    target.tvCoucodeNew = null;
    target.tvDetailAddressNew = null;
    target.btnBack = null;
    target.btnCommit = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
