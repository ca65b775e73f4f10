/*
 * Looks up every widget of the user-info screen by resource id in a root view and stores each one
 * in a field of the given activity, then clears them again on request. The constructor does all
 * lookups in one pass, so a missing id or a view of the wrong class fails at construction rather
 * than on first use. Six of the views (the five "more" text views and the change button) also get
 * a debounced click listener that forwards to the activity's single onClick. Private copies of
 * those six views are kept so that unbind can detach the listeners. unbind is the only other entry
 * point and works once.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.NoScrollListview;

/**
 * Generic over the activity type so the same binding serves BdUserInfoActivity and its subclasses;
 * the activity fields it writes are assigned directly, so they cannot be private.
 */
public class BdUserInfoActivity_ViewBinding<T extends BdUserInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.tvMoreBase because unbind nulls the activity's fields first and still
   * needs this view to remove its listener; the five View fields below serve the same purpose for
   * their views.
   */
  private View viewTvMoreBase;

  private View viewTvMoreEuip;

  private View viewTvMorePro;

  private View viewTvMoreHis;

  private View viewBtnChange;

  private View viewTvMoreAdditiona;

  /**
   * target is final so the anonymous listeners below can capture it; every lookup searches the
   * same source view.
   */
  public BdUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if source has no
    // view with this id, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.tv_more_base, "field 'tvMoreBase' and method 'onClick'");
    // castView throws if the found view cannot be cast to TextView; the untyped local is reused
    // below for the listener and the private copy.
    target.tvMoreBase = Utils.castView(view, R.id.tv_more_base, "field 'tvMoreBase'", TextView.class);
    viewTvMoreBase = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once; the clicked view is passed on so one onClick can
    // serve all six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields: one call finds and type-checks each view, and no listener is attached.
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
    // Containers are bound like the text fields; each lookup searches source independently, so the
    // order of these lines does not change the result.
    target.layoutBase = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layoutBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_euip, "field 'tvMoreEuip' and method 'onClick'");
    target.tvMoreEuip = Utils.castView(view, R.id.tv_more_euip, "field 'tvMoreEuip'", TextView.class);
    viewTvMoreEuip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    target.tvBandStatus = Utils.findRequiredViewAsType(source, R.id.tv_band_status, "field 'tvBandStatus'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvSocNum = Utils.findRequiredViewAsType(source, R.id.tv_soc_num, "field 'tvSocNum'", TextView.class);
    target.tvBoxStatus = Utils.findRequiredViewAsType(source, R.id.tv_box_status, "field 'tvBoxStatus'", TextView.class);
    target.tvBoxType = Utils.findRequiredViewAsType(source, R.id.tv_box_type, "field 'tvBoxType'", TextView.class);
    target.tvHsmNum = Utils.findRequiredViewAsType(source, R.id.tv_hsm_num, "field 'tvHsmNum'", TextView.class);
    target.layoutEuip = Utils.findRequiredViewAsType(source, R.id.layout_euip, "field 'layoutEuip'", LinearLayout.class);
    target.tvInstallPhone = Utils.findRequiredViewAsType(source, R.id.tv_install_phone, "field 'tvInstallPhone'", TextView.class);
    target.tvInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tvInstallTime'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_pro, "field 'tvMorePro' and method 'onClick'");
    target.tvMorePro = Utils.castView(view, R.id.tv_more_pro, "field 'tvMorePro'", TextView.class);
    viewTvMorePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_his, "field 'tvMoreHis' and method 'onClick'");
    target.tvMoreHis = Utils.castView(view, R.id.tv_more_his, "field 'tvMoreHis'", TextView.class);
    viewTvMoreHis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws unless the found view can be cast to the project's
    // NoScrollListview.
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", NoScrollListview.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", NoScrollListview.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutAdditional = Utils.findRequiredViewAsType(source, R.id.layout_additional, "field 'layoutAdditional'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_additiona, "field 'tvMoreAdditiona' and method 'onClick'");
    target.tvMoreAdditiona = Utils.castView(view, R.id.tv_more_additiona, "field 'tvMoreAdditiona'", TextView.class);
    viewTvMoreAdditiona = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInstallType = Utils.findRequiredViewAsType(source, R.id.tv_install_type, "field 'tvInstallType'", TextView.class);
    target.tvExternal = Utils.findRequiredViewAsType(source, R.id.tv_external, "field 'tvExternal'", TextView.class);
    target.tvElectricfence = Utils.findRequiredViewAsType(source, R.id.tv_electricfence, "field 'tvElectricfence'", TextView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvPisLongitude = Utils.findRequiredViewAsType(source, R.id.tv_pislongitude, "field 'tvPisLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvPisLatitude = Utils.findRequiredViewAsType(source, R.id.tv_pislatitude, "field 'tvPisLatitude'", TextView.class);
    // Last lookup. If any lookup above threw, the activity keeps the fields assigned before it and
    // no binding object is returned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Undoes the constructor: nulls every bound field on the activity, detaches the six listeners
   * and drops the activity reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call lands here and throws instead of reaching the
    // already-cleared view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvSocNum = null;
    target.tvBoxStatus = null;
    target.tvBoxType = null;
    target.tvHsmNum = null;
    target.layoutEuip = null;
    target.tvInstallPhone = null;
    target.tvInstallTime = null;
    target.tvCreatTime = null;
    target.tvMorePro = null;
    target.tvMoreHis = null;
    target.lvHistory = null;
    target.lvProduct = null;
    target.btnChange = null;
    target.layoutAdditional = null;
    target.tvMoreAdditiona = null;
    target.tvInstallType = null;
    target.tvExternal = null;
    target.tvElectricfence = null;
    target.tvLongitude = null;
    target.tvPisLongitude = null;
    target.tvLatitude = null;
    target.tvPisLatitude = null;
    target.scrollView = null;

    // Removing the listener breaks the link from the view to the anonymous listener and through it
    // to the activity; the copies are non-null here because the constructor assigns all six or
    // throws.
    viewTvMoreBase.setOnClickListener(null);
    viewTvMoreBase = null;
    viewTvMoreEuip.setOnClickListener(null);
    viewTvMoreEuip = null;
    viewTvMorePro.setOnClickListener(null);
    viewTvMorePro = null;
    viewTvMoreHis.setOnClickListener(null);
    viewTvMoreHis = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewTvMoreAdditiona.setOnClickListener(null);
    viewTvMoreAdditiona = null;

    // Cleared last; this marks the binding as used up for the check at the top.
    this.target = null;
  }
}
