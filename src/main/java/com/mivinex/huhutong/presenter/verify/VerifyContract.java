/*
 * Declares a password change; on success the view receives the new password string.
 */
package com.mivinex.huhutong.presenter.verify;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class VerifyContract {
    public interface View extends BaseView {
        void showResult(String newPassword);
    }

    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void submit(String oldPassword, String newPassword);

    }
}
