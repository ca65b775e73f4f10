/*
 * Binds ChangeEquipActivity's layout views to its annotated fields and connects the back and
 * commit buttons to its onClick, and unbind reverses this. Every view is required, so a layout
 * lacking one of these ids makes the constructor fail, and the quoted field description appears in
 * the error. The radio group, edit field and phone row are only bound here; ChangeEquipActivity
 * attaches the radio group's change listener itself in showInfo.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class ChangeEquipActivity_ViewBinding<T extends ChangeEquipActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The back and commit views are stored separately so their listeners can still be removed after
   * the activity fields are nulled.
   */
  private View viewBack;

  private View viewCommit;

  public ChangeEquipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ins_address, "field 'tvInsAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_cell_phone, "field 'tvCellPhone'", TextView.class);
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.rgChange = Utils.findRequiredViewAsType(source, R.id.rg_change, "field 'rgChange'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    // Both listeners forward to the same target.onClick, which switches on the id of the view
    // passed in; the debouncing base class drops rapid repeated clicks.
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
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvInsAddress = null;
    target.tvPhone = null;
    target.tvCellPhone = null;
    target.rbTrue = null;
    target.rbFalse = null;
    target.rgChange = null;
    target.etPhone = null;
    target.layoutPhone = null;
    target.tvCardNum = null;
    target.tvBoxCardNum = null;
    target.tvBoxNum = null;
    target.tvBoxType = null;
    target.btnBack = null;
    target.btnCommit = null;

    // Only these two views were given listeners, so only they need them removed.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
