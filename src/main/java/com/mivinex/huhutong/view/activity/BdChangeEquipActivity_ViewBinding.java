/*
 * Wires a BdChangeEquipActivity to its layout and routes its button clicks to the activity. Each
 * text view, the radio group and both radio buttons are looked up by id in source and assigned to
 * the activity's fields. The back and commit buttons get listeners that call the activity's
 * onClick. Their views are held here only for unbind, which clears the fields, removes both
 * listeners and drops the target; a second call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BdChangeEquipActivity_ViewBinding<T extends BdChangeEquipActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnCommit;

  public BdChangeEquipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvSoc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvHsm = Utils.findRequiredViewAsType(source, R.id.tv_hsm, "field 'tvHsm'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxState = Utils.findRequiredViewAsType(source, R.id.tv_box_state, "field 'tvBoxState'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ins_address, "field 'tvInsAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_cell_phone, "field 'tvCellPhone'", TextView.class);
    target.rgChange = Utils.findRequiredViewAsType(source, R.id.rg_change, "field 'rgChange'", RadioGroup.class);
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    // The activity has no field for this button, so the view is never cast and is used only for
    // its listener; the error text names just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // The debouncing listener calls onClick only once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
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
    // A null target means unbind already ran; throwing here stops the nulled listener views below
    // from being used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.tvBoxNum = null;
    target.tvSoc = null;
    target.tvHsm = null;
    target.tvBoxType = null;
    target.tvBoxState = null;
    target.tvUserName = null;
    target.tvInsAddress = null;
    target.tvPhone = null;
    target.tvCellPhone = null;
    target.rgChange = null;
    target.rbTrue = null;
    target.rbFalse = null;

    // The listeners capture target, so they are removed to stop the buttons from keeping the
    // activity reachable.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
