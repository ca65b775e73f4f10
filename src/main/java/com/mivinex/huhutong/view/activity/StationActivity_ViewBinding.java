/*
 * ButterKnife binding for StationActivity: the constructor stores the required RecyclerView and
 * three TextViews into the activity and sends btn_location clicks to onClick through a debouncing
 * listener. unbind clears these fields and removes the listener; it works once, and a second call
 * throws IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class StationActivity_ViewBinding<T extends StationActivity> implements Unbinder {
  protected T target;

  /**
   * The button is held only here so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View btnLocationView;

  public StationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    btnLocationView = Utils.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    // Clicks arriving within the debounce window after an accepted click are dropped, so a quick
    // double tap triggers one refresh.
    btnLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the activity's fields can still be nulled
    // after the binding marks itself unbound.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStation = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.tvLocation = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // captured target.
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
  }
}
