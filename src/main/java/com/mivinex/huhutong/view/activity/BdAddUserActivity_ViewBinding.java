/*
 * Finds each view the add-user screen needs in the inflated layout, stores it in the activity's
 * matching field, and sends taps on the clickable ones to the activity's single onClick method.
 * The constructor does all the binding at once. unbind reverses it and may run only once; after
 * it, the activity's view fields are null. Views that carry a listener are also kept in private
 * fields here, because unbind needs them to remove the listener after the activity's own fields
 * have been cleared.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.HidekeyboardEditText;

public class BdAddUserActivity_ViewBinding<T extends BdAddUserActivity> implements Unbinder {
  /**
   * The activity whose package-visible fields get filled in. unbind sets it to null, which is what
   * makes a second unbind call throw.
   */
  protected T target;

  /**
   * Each of these fields holds a view that was given a click listener, so that unbind can detach
   * that listener later.
   */
  private View viewTvPos;

  private View viewBtnBoxCardNum;

  private View viewBtnAuthNum;

  private View viewTvMore;

  private View viewBtnSwitch;

  private View viewIvCode;

  private View viewBtnBack;

  private View viewBtnCommit;

  /**
   * Every lookup here is required. A missing id throws IllegalStateException naming the field, and
   * so does a view of a different class. A layout change therefore fails at bind time instead of
   * as a later null pointer.
   */
  public BdAddUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same reference can be
    // cast into the activity field and also stored for later listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pos, "field 'tvPos' and method 'onClick'");
    target.tvPos = Utils.castView(view, R.id.tv_pos, "field 'tvPos'", TextView.class);
    viewTvPos = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a quick double tap reaches onClick only
    // once. Every handler passes the tapped view along, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no listener are found and cast in a single call. A wrong class or missing id
    // throws here just as it does for the clickable views.
    target.etBoxCardNum = Utils.findRequiredViewAsType(source, R.id.et_box_card_num, "field 'etBoxCardNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_box_card_num, "field 'btnBoxCardNum' and method 'onClick'");
    target.btnBoxCardNum = Utils.castView(view, R.id.btn_box_card_num, "field 'btnBoxCardNum'", Button.class);
    viewBtnBoxCardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_num, "field 'btnAuthNum' and method 'onClick'");
    target.btnAuthNum = Utils.castView(view, R.id.btn_auth_num, "field 'btnAuthNum'", Button.class);
    viewBtnAuthNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    target.etUserCtphone = Utils.findRequiredViewAsType(source, R.id.et_user_ctphone, "field 'etUserCtphone'", ClearEditText.class);
    target.etInsAddress = Utils.findRequiredViewAsType(source, R.id.et_ins_address, "field 'etInsAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditText.class);
    target.tvCouCode = Utils.findRequiredViewAsType(source, R.id.tv_cou_code, "field 'tvCouCode'", TextView.class);
    // The layout must declare this id with this widget class. A plain EditText would fail the
    // cast.
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", HidekeyboardEditText.class);
    target.etInstallTime = Utils.findRequiredViewAsType(source, R.id.et_install_time, "field 'etInstallTime'", HidekeyboardEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", ClearEditText.class);
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    // The two radio buttons and their group are bound separately. Nothing here links the buttons
    // to the group, so that relationship comes only from the layout.
    target.rgIsCall = Utils.findRequiredViewAsType(source, R.id.rg_isCall, "field 'rgIsCall'", RadioGroup.class);
    target.etAddPhone = Utils.findRequiredViewAsType(source, R.id.et_add_phone, "field 'etAddPhone'", ClearEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.layoutInstallTime = Utils.findRequiredViewAsType(source, R.id.layout_install_time, "field 'layoutInstallTime'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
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

    // Clearing the activity's references lets the detached view tree be garbage collected while
    // the activity object itself may still be alive.
    target.tvPos = null;
    target.etBoxCardNum = null;
    target.btnBoxCardNum = null;
    target.tvBoxType = null;
    target.tvBoxNum = null;
    target.btnAuthNum = null;
    target.tvMore = null;
    target.etUserName = null;
    target.etUserCtphone = null;
    target.etInsAddress = null;
    target.btnSwitch = null;
    target.etDetailAddress = null;
    target.tvCouCode = null;
    target.etBirthday = null;
    target.etInstallTime = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etZipcode = null;
    target.rbTrue = null;
    target.rbFalse = null;
    target.rgIsCall = null;
    target.etAddPhone = null;
    target.layoutPhone = null;
    target.layoutInstallTime = null;
    target.etRemark = null;
    target.layoutMore = null;
    target.editCode = null;
    target.ivCode = null;
    target.btnBack = null;
    target.btnCommit = null;

    // Removing each listener drops its anonymous handler, which captures target, so the views no
    // longer keep the activity reachable. These fields cannot be null here, because the
    // constructor either set all of them or threw.
    viewTvPos.setOnClickListener(null);
    viewTvPos = null;
    viewBtnBoxCardNum.setOnClickListener(null);
    viewBtnBoxCardNum = null;
    viewBtnAuthNum.setOnClickListener(null);
    viewBtnAuthNum = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    // Marks the binding as spent. The null check at the top of unbind depends on this.
    this.target = null;
  }
}
