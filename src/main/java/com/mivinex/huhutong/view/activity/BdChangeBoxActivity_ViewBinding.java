/*
 * Wires the views of a box-change screen into a BdChangeBoxActivity and routes clicks on four
 * buttons to its onClick method. The constructor looks up each view by id in source and assigns it
 * to the matching activity field. It also keeps the four clickable views in private fields so that
 * unbind can later remove their listeners. unbind clears every assigned field and listener and
 * then drops the target; a second call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class BdChangeBoxActivity_ViewBinding<T extends BdChangeBoxActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as proof that it has
   * already run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the activity field
   * holds the same view cast to Button.
   */
  private View viewBtnCardNumNew;

  private View viewBtnAuthNum;

  private View viewBtnBack;

  private View viewBtnCommit;

  public BdChangeBoxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvSoc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvHsm = Utils.findRequiredViewAsType(source, R.id.tv_hsm, "field 'tvHsm'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvBoxState = Utils.findRequiredViewAsType(source, R.id.tv_box_state, "field 'tvBoxState'", TextView.class);
    target.tvHsmNew = Utils.findRequiredViewAsType(source, R.id.tv_hsm_new, "field 'tvHsmNew'", TextView.class);
    target.tvBoxNumNew = Utils.findRequiredViewAsType(source, R.id.tv_box_num_new, "field 'tvBoxNumNew'", TextView.class);
    target.tvBoxTypeNew = Utils.findRequiredViewAsType(source, R.id.tv_box_type_new, "field 'tvBoxTypeNew'", TextView.class);
    // The button is fetched once as a plain View so the listener can be set on it, then cast for
    // the activity's Button field.
    view = Utils.findRequiredView(source, R.id.btn_card_num_new, "field 'btnCardNumNew' and method 'onClick'");
    target.btnCardNumNew = Utils.castView(view, R.id.btn_card_num_new, "field 'btnCardNumNew'", Button.class);
    viewBtnCardNumNew = view;
    // The debouncing listener calls onClick only once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth_num, "field 'btnAuthNum' and method 'onClick'");
    target.btnAuthNum = Utils.castView(view, R.id.btn_auth_num, "field 'btnAuthNum'", Button.class);
    viewBtnAuthNum = view;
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
    target.etSocNew = Utils.findRequiredViewAsType(source, R.id.et_soc_new, "field 'etSocNew'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.tvBoxNum = null;
    target.tvSoc = null;
    target.tvHsm = null;
    target.tvBoxType = null;
    target.tvBoxState = null;
    target.tvHsmNew = null;
    target.tvBoxNumNew = null;
    target.tvBoxTypeNew = null;
    target.btnCardNumNew = null;
    target.btnAuthNum = null;
    target.btnBack = null;
    target.btnCommit = null;
    target.etSocNew = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views from
    // keeping the activity reachable.
    viewBtnCardNumNew.setOnClickListener(null);
    viewBtnCardNumNew = null;
    viewBtnAuthNum.setOnClickListener(null);
    viewBtnAuthNum = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
