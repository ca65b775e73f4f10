/*
 * Fills HomeActivity's five view fields from the inflated layout using ButterKnife's required
 * lookups, which throw if an id is missing or a view has the wrong class. Unlike other binders it
 * wires no listeners, so unbind only nulls those fields and then the target. The activity sets up
 * its drawer and click handling itself.
 */
package com.mivinex.huhutong.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.view.widget.DrawerImageView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.divMenu = Utils.findRequiredViewAsType(source, R.id.div_menu, "field 'divMenu'", DrawerImageView.class);
    target.llDrawerContent = Utils.findRequiredViewAsType(source, R.id.ll_drawer_content, "field 'llDrawerContent'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvDrawer = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'rvDrawer'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Once target is cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.divMenu = null;
    target.llDrawerContent = null;
    target.drawerLayout = null;
    target.rvDrawer = null;

    this.target = null;
  }
}
