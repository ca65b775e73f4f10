/*
 * A menu icon that toggles a drawer: once setDrawer supplies the DrawerLayout and its drawer view,
 * a click closes the drawer if it is open and opens it otherwise. closeDrawer and closeIfOpen use
 * the same two fields, so they must not be called before setDrawer, while the fields are still
 * null.
 */
package com.mivinex.huhutong.view.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 菜单按钮，点击打开或关闭侧滑菜单
 */
public class DrawerImageView extends ImageView {

    private DrawerLayout drawerLayout;
    private LinearLayout drawerView;

    public DrawerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawer(DrawerLayout drawerLayout, LinearLayout drawerView) {
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closeIfOpen()) {
                    DrawerImageView.this.drawerLayout.openDrawer(DrawerImageView.this.drawerView);
                }
            }
        });
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    /**
     * 菜单打开时关闭并返回true
     */
    public boolean closeIfOpen() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            closeDrawer();
            return true;
        }
        return false;
    }
}
