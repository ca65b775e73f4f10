/*
 * ButterKnife binding: the constructor finds the required WebView and stores it in the activity's
 * field, and unbind clears it. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public PrivacyPolicyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no wv_privacy view or that view is not a WebView, so a layout
    // mismatch fails at bind time.
    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'wvPrivacy'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPrivacy = null;
  }
}
