/*
 * Connects the views in AccountInfoActivity's layout to its fields and sends clicks on both
 * buttons to its onClick. The constructor does all the lookups and listener wiring, and unbind
 * reverses them.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.CircleImageView;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  protected T target;

  private View changePswView;

  private View exitView;

  public AccountInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.iv_avtar, "field 'ivAvtar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_psw, "field 'btnChangePsw' and method 'onClick'");
    target.btnChangePsw = Utils.castView(view, R.id.btn_change_psw, "field 'btnChangePsw'", Button.class);
    // The raw button views are kept so unbind can detach their listeners.
    changePswView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    exitView = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvtar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvPhone = null;
    target.btnChangePsw = null;
    target.btnExit = null;

    // Removing the listeners releases the anonymous listeners that hold a reference to target.
    changePswView.setOnClickListener(null);
    changePswView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
