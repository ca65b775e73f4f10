/*
 * A drawer menu entry whose int icon and label are fixed by the constructor and only read
 * afterwards.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 侧滑菜单项（图标和名称）
 */
public class DrawerBean {

    private int icon;
    private String name;

    public DrawerBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
