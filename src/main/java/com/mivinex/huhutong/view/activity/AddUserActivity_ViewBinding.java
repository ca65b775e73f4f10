/*
 * Fills the add-user activity's view fields from the layout under source, in two kinds of step.
 * Plain views are found and cast in a single call; the nine clickable views are found, cast,
 * stored in a private field of this binding and given a debouncing listener that forwards to the
 * activity's onClick. A missing id or a view of the wrong class stops the constructor with an
 * exception whose text names the field, leaving earlier fields already set. The constructor and
 * unbind work as a pair: whatever the first one sets, the second nulls or detaches.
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

/**
 * Binds the views of AddUserActivity to its fields and sends every wired click to
 * target.onClick. unbind() reverses this, and it may run only once.
 */
public class AddUserActivity_ViewBinding<T extends AddUserActivity> implements Unbinder {
  /**
   * The activity being filled; it stays non-null until unbind finishes, and its null value is what
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views kept here only so unbind can detach their listeners; the activity's own fields
   * are nulled before that step and could not be used for it.
   */
  private View viewBtnBack;
  private View viewBtnCommit;
  private View viewIvCode;
  private View viewBtnAuthNum;
  private View viewTvPos;
  private View viewTvMore;
  private View viewBtnSwitch;
  private View viewBtnCardNum;
  private View viewBtnBoxCardNum;

  /**
   * source must contain every id looked up below; target's fields are assigned directly from this
   * class, so they must not be private.
   */
  public AddUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so one instance is cast, kept and given its listener.
    View view;
    // Clickable views use findRequiredView and castView as two calls, because the untyped view is
    // needed again for the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first, so a fast double tap reaches onClick once, even across different
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls the same target.onClick, which receives the clicked view and must
        // tell the buttons apart from it.
        target.onClick(v);
      }
    });
    // Plain views need one typed lookup and no stored reference, since no listener has to be
    // removed later.
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // The cast checks the project's ClearEditText class, so the layout must declare that widget
    // for this id, not a plain EditText.
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInsAddress = Utils.findRequiredViewAsType(source, R.id.et_ins_address, "field 'etInsAddress'", ClearEditText.class);
    // ivCode is an ImageView yet is wired for clicks like the buttons, so it also gets a stored
    // view and a listener.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.etUserCtphone = Utils.findRequiredViewAsType(source, R.id.et_user_ctphone, "field 'etUserCtphone'", ClearEditText.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_num, "field 'btnAuthNum' and method 'onClick'");
    target.btnAuthNum = Utils.castView(view, R.id.btn_auth_num, "field 'btnAuthNum'", Button.class);
    viewBtnAuthNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPos and, further on, tvMore are TextViews wired for clicks in the same way as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_pos, "field 'tvPos' and method 'onClick'");
    target.tvPos = Utils.castView(view, R.id.tv_pos, "field 'tvPos'", TextView.class);
    viewTvPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.rgIsCall = Utils.findRequiredViewAsType(source, R.id.rg_isCall, "field 'rgIsCall'", RadioGroup.class);
    target.etAddPhone = Utils.findRequiredViewAsType(source, R.id.et_add_phone, "field 'etAddPhone'", ClearEditText.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    // etBirthday is the one HidekeyboardEditText; any other widget class at this id fails the
    // cast.
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", HidekeyboardEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ClearEditText.class);
    target.tvCouCode = Utils.findRequiredViewAsType(source, R.id.tv_cou_code, "field 'tvCouCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", ClearEditText.class);
    target.etBoxCardNum = Utils.findRequiredViewAsType(source, R.id.et_box_card_num, "field 'etBoxCardNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_card_num, "field 'btnCardNum' and method 'onClick'");
    target.btnCardNum = Utils.castView(view, R.id.btn_card_num, "field 'btnCardNum'", Button.class);
    viewBtnCardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box_card_num, "field 'btnBoxCardNum' and method 'onClick'");
    target.btnBoxCardNum = Utils.castView(view, R.id.btn_box_card_num, "field 'btnBoxCardNum'", Button.class);
    viewBtnBoxCardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; any binding added to the constructor needs a matching line in unbind.
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the guard and the field clearing below use one reference.
    T target = this.target;
    // A second call throws instead of doing nothing, because the first one ends by nulling
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is nulled, so the activity no longer holds the views after
    // unbinding.
    target.btnBack = null;
    target.rbFalse = null;
    target.rbTrue = null;
    target.editCode = null;
    target.etCardNum = null;
    target.etPhone = null;
    target.btnCommit = null;
    target.etInsAddress = null;
    target.ivCode = null;
    target.etUserName = null;
    target.tvBoxNum = null;
    target.etUserCtphone = null;
    target.tvBoxType = null;
    target.etDetailAddress = null;
    target.btnAuthNum = null;
    target.tvPos = null;
    target.tvCardType = null;
    target.rgIsCall = null;
    target.etAddPhone = null;
    target.layoutMore = null;
    target.tvMore = null;
    target.etRemark = null;
    target.etBirthday = null;
    target.etAddress = null;
    target.tvCouCode = null;
    target.btnSwitch = null;
    target.etZipcode = null;
    target.etBoxCardNum = null;
    target.btnCardNum = null;
    target.btnBoxCardNum = null;
    target.layoutPhone = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null at this point; each reference is then dropped.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewBtnAuthNum.setOnClickListener(null);
    viewBtnAuthNum = null;
    viewTvPos.setOnClickListener(null);
    viewTvPos = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewBtnCardNum.setOnClickListener(null);
    viewBtnCardNum = null;
    viewBtnBoxCardNum.setOnClickListener(null);
    viewBtnBoxCardNum = null;

    // Set last, so the guard above rejects a call only after a full clearing has run.
    this.target = null;
  }
}
