/*
 * ButterKnife binding for StopChangeActivity. The constructor finds twelve TextViews and two
 * Buttons by id and assigns them to the activity's fields. Clicks on both buttons go to the single
 * onClick method, which tells them apart by view id. unbind nulls every field, detaches both
 * listeners and clears its own view references; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class StopChangeActivity_ViewBinding<T extends StopChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listeners; the activity's btnBack and btnCommit refer to
   * the same views.
   */
  private View btnBackView;

  private View btnCommitView;

  public StopChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change fails at bind time rather than on first use.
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
    // The id serves both a field and a click method, so the view is found once, cast into the
    // Button field and then given the listener.
    btnBackView = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(btnBackView, R.id.btn_back, "field 'btnBack'", Button.class);
    // Debounced: a click inside the window after an accepted one is dropped, so a quick double tap
    // on commit sends changeStop once.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnCommitView = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(btnCommitView, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled after the binding marks itself unbound.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous classes, which capture target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
