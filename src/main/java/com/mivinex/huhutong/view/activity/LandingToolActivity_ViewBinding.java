package com.mivinex.huhutong.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

/**
 * Binds the tools list and the login text. The click handler for tvLogin is set in onResume(), not
 * here.
 */
public class LandingToolActivity_ViewBinding<T extends LandingToolActivity> implements Unbinder {
  protected T target;

  public LandingToolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.text_tools, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTools = null;
    target.tvLogin = null;

    this.target = null;
  }
}
