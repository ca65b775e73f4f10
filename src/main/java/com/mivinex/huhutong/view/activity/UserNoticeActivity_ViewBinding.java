/*
 * Wires UserNoticeActivity's checkbox, next button and WebView fields to their views in the given
 * hierarchy, and sends next-button clicks to the activity's onClick. The button view is also kept
 * here so unbind can later remove its listener.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class UserNoticeActivity_ViewBinding<T extends UserNoticeActivity> implements Unbinder {
  protected T target;

  private View btnNextView;

  /**
   * Fails if any of the three ids is missing under source or has the wrong view type.
   */
  public UserNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debounced, so a rapid double tap calls onClick once and starts AuthActivity at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wvNotic = Utils.findRequiredViewAsType(source, R.id.wv_notic, "field 'wvNotic'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbAgree = null;
    target.btnNext = null;
    target.wvNotic = null;

    // Removing the listener drops its reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
