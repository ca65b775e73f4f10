/*
 * ButterKnife binding for TestActivity: the constructor finds login_qrcode, stores it in the
 * activity's RelativeLayout field and sends its debounced clicks to onClick. unbind clears the
 * field and the listener, and a second call throws IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View loginQrcodeView;

  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One lookup serves both the field and the click method. castView then throws if the view is
    // not a RelativeLayout.
    loginQrcodeView = Utils.findRequiredView(source, R.id.login_qrcode, "field 'mQrcode' and method 'onClick'");
    target.mQrcode = Utils.castView(loginQrcodeView, R.id.login_qrcode, "field 'mQrcode'", RelativeLayout.class);
    loginQrcodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrcode = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // captured target.
    loginQrcodeView.setOnClickListener(null);
    loginQrcodeView = null;
  }
}
