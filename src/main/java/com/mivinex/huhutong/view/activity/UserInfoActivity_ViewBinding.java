/*
 * Connects UserInfoActivity's view fields to the views in a given hierarchy and sends clicks on
 * five of those views to the activity's onClick, then undoes both in unbind. The constructor looks
 * up each id under source and writes the result straight into the target's fields. The five
 * clickable views are also kept in private fields here so that unbind can clear their listeners.
 * The constructor must run before the activity reads its fields, and unbind works only once,
 * because it nulls target and a second call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.NoScrollListview;

/**
 * The fields are assigned directly on target, so every bound field in UserInfoActivity must be
 * visible from this package.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in
   * target.tvMoreBase, which unbind nulls first.
   */
  private View moreBaseView;

  private View moreEuipView;

  private View moreProView;

  private View moreHisView;

  private View btnChangeView;

  /**
   * Fails if any id is missing from source or a view is not of the requested class; the quoted
   * description names the field and method in that error. Fields are assigned in layout order, so
   * a failure partway leaves the earlier ones already set on target.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used with castView instead of findRequiredViewAsType because the raw
    // view is also needed for the listener and the moreBaseView field.
    view = Utils.findRequiredView(source, R.id.tv_more_base, "field 'tvMoreBase' and method 'onClick'");
    target.tvMoreBase = Utils.castView(view, R.id.tv_more_base, "field 'tvMoreBase'", TextView.class);
    moreBaseView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches target.onClick once; the view passed on lets onClick tell the five sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain display fields are looked up and cast in one call with no listener, so unbind only has
    // to null them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserCtphone = Utils.findRequiredViewAsType(source, R.id.tv_user_ctphone, "field 'tvUserCtphone'", TextView.class);
    target.tvUserInsAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_ins_address, "field 'tvUserInsAddress'", TextView.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserBrith = Utils.findRequiredViewAsType(source, R.id.tv_user_brith, "field 'tvUserBrith'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserZipcode = Utils.findRequiredViewAsType(source, R.id.tv_user_zipcode, "field 'tvUserZipcode'", TextView.class);
    target.tvUserPos = Utils.findRequiredViewAsType(source, R.id.tv_user_pos, "field 'tvUserPos'", TextView.class);
    target.tvUserCouCode = Utils.findRequiredViewAsType(source, R.id.tv_user_cou_code, "field 'tvUserCouCode'", TextView.class);
    // The section containers layoutBase, layoutEuip and layoutPro are typed as LinearLayout; if
    // the layout makes one of them another view type, this cast fails at bind time.
    target.layoutBase = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layoutBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_euip, "field 'tvMoreEuip' and method 'onClick'");
    target.tvMoreEuip = Utils.castView(view, R.id.tv_more_euip, "field 'tvMoreEuip'", TextView.class);
    moreEuipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    target.tvBandStatus = Utils.findRequiredViewAsType(source, R.id.tv_band_status, "field 'tvBandStatus'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBoxCardNum = Utils.findRequiredViewAsType(source, R.id.tv_box_card_num, "field 'tvBoxCardNum'", TextView.class);
    target.tvBoxStatus = Utils.findRequiredViewAsType(source, R.id.tv_box_status, "field 'tvBoxStatus'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvCardTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_card_type_num, "field 'tvCardTypeNum'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
    target.layoutEuip = Utils.findRequiredViewAsType(source, R.id.layout_euip, "field 'layoutEuip'", LinearLayout.class);
    target.tvInstallPhone = Utils.findRequiredViewAsType(source, R.id.tv_install_phone, "field 'tvInstallPhone'", TextView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_pro, "field 'tvMorePro' and method 'onClick'");
    target.tvMorePro = Utils.castView(view, R.id.tv_more_pro, "field 'tvMorePro'", TextView.class);
    moreProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProduceName = Utils.findRequiredViewAsType(source, R.id.tv_produce_name, "field 'tvProduceName'", TextView.class);
    target.tvProduceStatus = Utils.findRequiredViewAsType(source, R.id.tv_produce_status, "field 'tvProduceStatus'", TextView.class);
    target.tvProduceType = Utils.findRequiredViewAsType(source, R.id.tv_produce_type, "field 'tvProduceType'", TextView.class);
    target.tvProduceCard = Utils.findRequiredViewAsType(source, R.id.tv_produce_card, "field 'tvProduceCard'", TextView.class);
    target.tvProduceArea = Utils.findRequiredViewAsType(source, R.id.tv_produce_area, "field 'tvProduceArea'", TextView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_his, "field 'tvMoreHis' and method 'onClick'");
    target.tvMoreHis = Utils.castView(view, R.id.tv_more_his, "field 'tvMoreHis'", TextView.class);
    moreHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lvHistory must be this app's NoScrollListview rather than a plain ListView, or the type
    // check fails.
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", NoScrollListview.class);
    // btnChange is the fifth clickable view and shares the same onClick entry point as the four
    // 'more' text views.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The numbered produce fields need their own ids in the layout, separate from tvProduceName
    // and its siblings.
    target.tvProduceName1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_name1, "field 'tvProduceName1'", TextView.class);
    target.tvProduceStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_status1, "field 'tvProduceStatus1'", TextView.class);
    target.tvProduceType1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_type1, "field 'tvProduceType1'", TextView.class);
    target.tvProduceCard1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_card1, "field 'tvProduceCard1'", TextView.class);
    target.tvProduceArea1 = Utils.findRequiredViewAsType(source, R.id.tv_produce_area1, "field 'tvProduceArea1'", TextView.class);
  }

  /**
   * Reverses the constructor in a fixed order: target fields first, then listeners on the kept
   * views, then the target reference itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Checked before any work, so a repeated call fails with a clear message instead of reaching
    // views that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that reads these fields sees null rather than stale views.
    target.tvMoreBase = null;
    target.tvUserName = null;
    target.tvUserCtphone = null;
    target.tvUserInsAddress = null;
    target.tvUserStatus = null;
    target.tvUserType = null;
    target.tvUserLevel = null;
    target.tvUserBrith = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvUserZipcode = null;
    target.tvUserPos = null;
    target.tvUserCouCode = null;
    target.layoutBase = null;
    target.tvMoreEuip = null;
    target.tvBand = null;
    target.tvBandStatus = null;
    target.tvBoxNum = null;
    target.tvBoxCardNum = null;
    target.tvBoxStatus = null;
    target.tvBoxType = null;
    target.tvCardTypeNum = null;
    target.tvCardType = null;
    target.tvCardStatus = null;
    target.layoutEuip = null;
    target.tvInstallPhone = null;
    target.tvInstallTime = null;
    target.tvCreatTime = null;
    target.tvMorePro = null;
    target.tvProduceName = null;
    target.tvProduceStatus = null;
    target.tvProduceType = null;
    target.tvProduceCard = null;
    target.tvProduceArea = null;
    target.layoutPro = null;
    target.tvMoreHis = null;
    target.lvHistory = null;
    target.btnChange = null;
    target.tvProduceName1 = null;
    target.tvProduceStatus1 = null;
    target.tvProduceType1 = null;
    target.tvProduceCard1 = null;
    target.tvProduceArea1 = null;

    // Clearing each listener drops the anonymous class that holds target, so a view that outlives
    // the activity does not keep it reachable.
    moreBaseView.setOnClickListener(null);
    moreBaseView = null;
    moreEuipView.setOnClickListener(null);
    moreEuipView = null;
    moreProView.setOnClickListener(null);
    moreProView = null;
    moreHisView.setOnClickListener(null);
    moreHisView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    // Set last, so the guard above rejects any later call.
    this.target = null;
  }
}
