/*
 * Declares an upload of scanned content and an explicit disconnect, with the view reporting
 * progress through toast messages.
 */
package com.mivinex.huhutong.presenter.upload;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class UploadContract {
    public interface View extends BaseView {
        void showToast(String toast);
    }

    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void upload(String scanContent);

        public abstract void disconnect();

    }
}
