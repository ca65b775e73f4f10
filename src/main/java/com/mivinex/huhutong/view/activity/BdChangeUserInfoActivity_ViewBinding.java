/*
 * Wires a BdChangeUserInfoActivity to its layout and routes its button clicks to the activity. The
 * six edit boxes are looked up by id in source and assigned as their own widget types. The back
 * and commit buttons are assigned as Button fields and get listeners that call the activity's
 * onClick. unbind clears those fields, removes both listeners and drops the target, and throws if
 * called again.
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

public class BdChangeUserInfoActivity_ViewBinding<T extends BdChangeUserInfoActivity> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  private View viewBtnCommit;

  public BdChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    // The birthday box must be a HidekeyboardEditText because the activity sets a birthday click
    // listener on it; a view of any other type makes this lookup throw.
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", HidekeyboardEditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", ClearEditText.class);
    target.etUserCellPhone = Utils.findRequiredViewAsType(source, R.id.et_user_cell_phone, "field 'etUserCellPhone'", ClearEditText.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", ClearEditText.class);
    target.etUserZipcode = Utils.findRequiredViewAsType(source, R.id.et_user_zipcode, "field 'etUserZipcode'", ClearEditText.class);
    // Looked up once as a plain View to set the listener, then cast to Button for the activity's
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    // The debouncing listener calls onClick only once for a quick double tap on back or commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.etUserName = null;
    target.etBirthday = null;
    target.etUserPhone = null;
    target.etUserCellPhone = null;
    target.etUserAddress = null;
    target.etUserZipcode = null;
    target.btnBack = null;
    target.btnCommit = null;

    // The listeners hold target, so they are removed to stop the buttons from holding the activity
    // after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
