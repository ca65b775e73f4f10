/*
 * Loading-indicator callbacks that every presenter view must implement.
 */
package com.mivinex.huhutong.presenter.base;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
