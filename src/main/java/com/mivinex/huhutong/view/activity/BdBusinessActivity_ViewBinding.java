/*
 * Binds the business-change screen's text views and option rows into the activity's fields and
 * sends taps on five of the rows to its onClick. btnChangeCard is bound as a field but gets no
 * listener, matching the absence of a case for it in onClick. unbind clears the fields, removes
 * the five listeners and then marks the binding spent, so it may run only once.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BdBusinessActivity_ViewBinding<T extends BdBusinessActivity> implements Unbinder {
  /**
   * Cleared by unbind. Once it is null, the bindings are gone and any further unbind call throws.
   */
  protected T target;

  /**
   * Each field is kept only so unbind can remove that view's listener after the activity's own
   * field for the view has been nulled.
   */
  private View viewBtnChangeAddress;

  private View viewBtnStopChange;

  private View viewBtnChangeBox;

  private View viewBtnChangeUserinfo;

  private View viewBtnChangeEquip;

  /**
   * Every lookup is required. A missing id, or a view that is not the declared RelativeLayout or
   * TextView, throws IllegalStateException here at bind time.
   */
  public BdBusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_address, "field 'btnChangeAddress' and method 'onClick'");
    target.btnChangeAddress = Utils.castView(view, R.id.btn_change_address, "field 'btnChangeAddress'", RelativeLayout.class);
    viewBtnChangeAddress = view;
    // Debounced, so a fast double tap opens the target screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_change, "field 'btnStopChange' and method 'onClick'");
    target.btnStopChange = Utils.castView(view, R.id.btn_stop_change, "field 'btnStopChange'", RelativeLayout.class);
    viewBtnStopChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_box, "field 'btnChangeBox' and method 'onClick'");
    target.btnChangeBox = Utils.castView(view, R.id.btn_change_box, "field 'btnChangeBox'", RelativeLayout.class);
    viewBtnChangeBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_userinfo, "field 'btnChangeUserinfo' and method 'onClick'");
    target.btnChangeUserinfo = Utils.castView(view, R.id.btn_change_userinfo, "field 'btnChangeUserinfo'", RelativeLayout.class);
    viewBtnChangeUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSoc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvHsm = Utils.findRequiredViewAsType(source, R.id.tv_hsm, "field 'tvHsm'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxStatus = Utils.findRequiredViewAsType(source, R.id.tv_box_status, "field 'tvBoxStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_equip, "field 'btnChangeEquip' and method 'onClick'");
    target.btnChangeEquip = Utils.castView(view, R.id.btn_change_equip, "field 'btnChangeEquip'", RelativeLayout.class);
    viewBtnChangeEquip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found and cast like the other views but given no listener.
    target.btnChangeCard = Utils.findRequiredViewAsType(source, R.id.btn_change_card, "field 'btnChangeCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnChangeAddress = null;
    target.btnStopChange = null;
    target.btnChangeBox = null;
    target.btnChangeUserinfo = null;
    target.tvSoc = null;
    target.tvHsm = null;
    target.tvBoxNum = null;
    target.tvBoxType = null;
    target.tvBoxStatus = null;
    target.btnChangeEquip = null;
    target.btnChangeCard = null;

    // Removing each listener drops the anonymous handler that holds target, so the views stop
    // keeping the activity reachable.
    viewBtnChangeAddress.setOnClickListener(null);
    viewBtnChangeAddress = null;
    viewBtnStopChange.setOnClickListener(null);
    viewBtnStopChange = null;
    viewBtnChangeBox.setOnClickListener(null);
    viewBtnChangeBox = null;
    viewBtnChangeUserinfo.setOnClickListener(null);
    viewBtnChangeUserinfo = null;
    viewBtnChangeEquip.setOnClickListener(null);
    viewBtnChangeEquip = null;

    this.target = null;
  }
}
