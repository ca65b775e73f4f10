/*
 * A tool page entry whose label and int icon are fixed by the constructor and read through
 * getters.
 */
package com.mivinex.huhutong.view.bean;

/**
 * 工具页功能项（名称和图标）
 */
public class ToolViewBean {

    private String name;
    private int icon;

    public ToolViewBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
