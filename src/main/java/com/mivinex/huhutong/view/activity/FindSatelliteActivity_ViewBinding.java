/*
 * Connects FindSatelliteActivity's fields to the views of an inflated layout through ButterKnife's
 * Utils lookups, and sends clicks on the 9A, 9B and location buttons to the activity's single
 * onClick. The constructor does every lookup and all listener wiring in one pass. unbind then
 * nulls each bound field, detaches the three listeners and drops the target. A binder can
 * therefore be unbound only once.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

/**
 * T is bounded by FindSatelliteActivity, so any subclass of that activity can be passed as the
 * target and have the same fields filled.
 */
public class FindSatelliteActivity_ViewBinding<T extends FindSatelliteActivity> implements Unbinder {
  protected T target;

  /**
   * These raw button views are kept only so that unbind can take their click listeners off again.
   */
  private View viewBtn9A;

  private View viewBtn9B;

  private View viewBtnLocation;

  public FindSatelliteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class; the quoted text names the field in that error.
    target.tvSensor = Utils.findRequiredViewAsType(source, R.id.tv_sensor, "field 'tvSensor'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAngle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
    target.ivSatellitePointer = Utils.findRequiredViewAsType(source, R.id.iv_satellite_pointer, "field 'ivSatellitePointer'", ImageView.class);
    target.ivSouthPointer = Utils.findRequiredViewAsType(source, R.id.iv_south_pointer, "field 'ivSouthPointer'", ImageView.class);
    target.tvCurrentSatellite = Utils.findRequiredViewAsType(source, R.id.tv_current_satellite, "field 'tvCurrentSatellite'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The button is looked up as a plain View and then cast, because the uncast view is also
    // stored and gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_9A, "field 'btn9A' and method 'onClick'");
    target.btn9A = Utils.castView(view, R.id.btn_9A, "field 'btn9A'", Button.class);
    viewBtn9A = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All three buttons call the same
    // target.onClick, which must tell them apart by the id of clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9B, "field 'btn9B' and method 'onClick'");
    target.btn9B = Utils.castView(view, R.id.btn_9B, "field 'btn9B'", Button.class);
    viewBtn9B = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onClick'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivCommpassBg = Utils.findRequiredViewAsType(source, R.id.iv_commpass_bg, "field 'ivCommpassBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSensor = null;
    target.tvNumber = null;
    target.tvAngle = null;
    target.ivSatellitePointer = null;
    target.ivSouthPointer = null;
    target.tvCurrentSatellite = null;
    target.imageView = null;
    target.btn9A = null;
    target.btn9B = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.tvLocation = null;
    target.btnLocation = null;
    target.ivCommpassBg = null;

    // Each anonymous listener captures target, so the listeners are cleared to stop the buttons
    // keeping the activity reachable after unbind.
    viewBtn9A.setOnClickListener(null);
    viewBtn9A = null;
    viewBtn9B.setOnClickListener(null);
    viewBtn9B = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;

    this.target = null;
  }
}
