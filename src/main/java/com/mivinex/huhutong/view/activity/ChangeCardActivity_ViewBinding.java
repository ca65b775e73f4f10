/*
 * Binds the views of a ChangeCardActivity layout to the activity's fields and routes four button
 * clicks to its onClick method, then undoes all of it in unbind. The constructor runs once with
 * the inflated root view as source, and unbind may run only once after that. The four clicked
 * views are also held in private fields, because unbind needs them to remove the listeners after
 * the activity's own fields have been nulled.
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

public class ChangeCardActivity_ViewBinding<T extends ChangeCardActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener on the new-card button.
   */
  private View viewCardNumNew;

  private View viewAuthNum;

  private View viewBack;

  private View viewCommit;

  public ChangeCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first so the same reference can be
    // cast into the field, stored for unbind and given a listener.
    View view;
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_card_num_new, "field 'btnCardNumNew' and method 'onClick'");
    target.btnCardNumNew = Utils.castView(view, R.id.btn_card_num_new, "field 'btnCardNumNew'", Button.class);
    viewCardNumNew = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest with the clicked
    // view, so one onClick can tell all four buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCardTypeNew = Utils.findRequiredViewAsType(source, R.id.tv_card_type_new, "field 'tvCardTypeNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_num, "field 'btnAuthNum' and method 'onClick'");
    target.btnAuthNum = Utils.castView(view, R.id.btn_auth_num, "field 'btnAuthNum'", Button.class);
    viewAuthNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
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
    // Guards against a second unbind, after which target and the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCardNum = null;
    target.tvCardType = null;
    target.etCardNum = null;
    target.btnCardNumNew = null;
    target.tvCardTypeNew = null;
    target.btnAuthNum = null;
    target.tvBoxNum = null;
    target.tvBoxType = null;
    target.tvBoxCardNum = null;
    target.btnBack = null;
    target.btnCommit = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // nulled just above.
    viewCardNumNew.setOnClickListener(null);
    viewCardNumNew = null;
    viewAuthNum.setOnClickListener(null);
    viewAuthNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
