/*
 * Binds ChangeUserInfoActivity's six input fields and two buttons by id and forwards the buttons'
 * clicks to its onClick, and unbind nulls the fields and removes the listeners. The birthday field
 * is bound as HidekeyboardEditText, and the activity sets that field's own click listener later,
 * so only the two buttons get listeners here.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.HidekeyboardEditText;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings have already been released.
   */
  protected T target;

  private View viewBack;

  private View viewCommit;

  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each button is looked up untyped, cast into its field and kept in viewBack or viewCommit for
    // unbind.
    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", HidekeyboardEditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", ClearEditText.class);
    target.etUserCellPhone = Utils.findRequiredViewAsType(source, R.id.et_user_cell_phone, "field 'etUserCellPhone'", ClearEditText.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", ClearEditText.class);
    target.etUserZipcode = Utils.findRequiredViewAsType(source, R.id.et_user_zipcode, "field 'etUserZipcode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    // The debouncing listener filters rapid repeated clicks and passes the view on, so onClick can
    // tell back from commit by its id.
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
    // Calling unbind twice throws here rather than failing on the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.etBirthday = null;
    target.etUserPhone = null;
    target.etUserCellPhone = null;
    target.etUserAddress = null;
    target.etUserZipcode = null;
    target.btnBack = null;
    target.btnCommit = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
