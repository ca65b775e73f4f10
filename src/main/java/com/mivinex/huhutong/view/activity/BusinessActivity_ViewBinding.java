/*
 * Binds BusinessActivity's card and box text views and its six change entries from the root view,
 * failing with IllegalStateException at construction if any id is missing or has the wrong class.
 * Each entry gets a debounced listener that calls the activity's onClick, whose switch on the view
 * id picks the action. Private copies of the six entry views let unbind remove the listeners after
 * clearing the activity's fields. unbind works once and throws on a second call.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BusinessActivity_ViewBinding<T extends BusinessActivity> implements Unbinder {
  protected T target;

  /**
   * Copy of the address entry kept for unbind, which clears target.btnChangeAddress before it
   * detaches listeners; the five View fields below serve the same purpose for their entries.
   */
  private View viewBtnChangeAddress;

  private View viewBtnStopChange;

  private View viewBtnChangeCard;

  private View viewBtnChangeBox;

  private View viewBtnChangeUserinfo;

  private View viewBtnChangeEquip;

  /**
   * target is final so each anonymous listener can call target.onClick; every lookup searches the
   * same source view.
   */
  public BusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxStatus = Utils.findRequiredViewAsType(source, R.id.tv_box_status, "field 'tvBoxStatus'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The description names both the field and onClick, so a missing view is reported against both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_change_address, "field 'btnChangeAddress' and method 'onClick'");
    // A RelativeLayout rather than a Button: setting the click listener below also makes the
    // layout clickable.
    target.btnChangeAddress = Utils.castView(view, R.id.btn_change_address, "field 'btnChangeAddress'", RelativeLayout.class);
    viewBtnChangeAddress = view;
    // Debounced so rapid repeat taps reach onClick once; v is the tapped view, and its id selects
    // the branch in BusinessActivity.onClick.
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
    view = Utils.findRequiredView(source, R.id.btn_change_card, "field 'btnChangeCard' and method 'onClick'");
    target.btnChangeCard = Utils.castView(view, R.id.btn_change_card, "field 'btnChangeCard'", RelativeLayout.class);
    viewBtnChangeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click on this entry opens the choice dialog in onClick rather than a screen directly.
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
    view = Utils.findRequiredView(source, R.id.btn_change_equip, "field 'btnChangeEquip' and method 'onClick'");
    target.btnChangeEquip = Utils.castView(view, R.id.btn_change_equip, "field 'btnChangeEquip'", RelativeLayout.class);
    viewBtnChangeEquip = view;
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
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCardNum = null;
    target.tvCardType = null;
    target.tvCardStatus = null;
    target.tvBoxNum = null;
    target.tvBoxCardNum = null;
    target.tvBoxType = null;
    target.tvBoxStatus = null;
    target.textView = null;
    target.btnChangeAddress = null;
    target.btnStopChange = null;
    target.btnChangeCard = null;
    target.btnChangeBox = null;
    target.btnChangeUserinfo = null;
    target.btnChangeEquip = null;

    // Detaching drops the listeners that capture the activity; the copies are always set, since
    // the constructor assigns all six or throws.
    viewBtnChangeAddress.setOnClickListener(null);
    viewBtnChangeAddress = null;
    viewBtnStopChange.setOnClickListener(null);
    viewBtnStopChange = null;
    viewBtnChangeCard.setOnClickListener(null);
    viewBtnChangeCard = null;
    viewBtnChangeBox.setOnClickListener(null);
    viewBtnChangeBox = null;
    viewBtnChangeUserinfo.setOnClickListener(null);
    viewBtnChangeUserinfo = null;
    viewBtnChangeEquip.setOnClickListener(null);
    viewBtnChangeEquip = null;

    // Cleared last, marking the binding as spent for the check at the top.
    this.target = null;
  }
}
