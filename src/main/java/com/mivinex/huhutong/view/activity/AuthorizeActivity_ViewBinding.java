/*
 * Binds an AuthorizeActivity to its layout: it looks up the search field and two buttons in the
 * source view, stores them on the target, and sends clicks on both buttons through debouncing
 * listeners to the target's single onClick. The binding keeps the target and both button views so
 * that unbind can clear the target's fields, detach the listeners and drop its own references. A
 * second unbind throws, because the first one sets the target to null.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;

public class AuthorizeActivity_ViewBinding<T extends AuthorizeActivity> implements Unbinder {
  protected T target;

  private View btnSearchView;

  private View btnCodeView;

  public AuthorizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    // Keeps the raw view so unbind can remove this listener after the target's field has been
    // cleared.
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.btnSearch = null;
    target.btnCode = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    this.target = null;
  }
}
