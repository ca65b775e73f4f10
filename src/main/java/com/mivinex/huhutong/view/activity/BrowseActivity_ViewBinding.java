/*
 * Finds the WebView with id webview in the root view and assigns it to the activity's webview
 * field; unbind clears that field and the activity reference, and throws IllegalStateException on
 * a second call.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BrowseActivity_ViewBinding<T extends BrowseActivity> implements Unbinder {
  protected T target;

  public BrowseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
