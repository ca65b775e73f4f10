/*
 * Contract for re-authorizing by id: the presenter makes the request and the view receives the
 * resulting AuthService.
 */
package com.mivinex.huhutong.presenter.reauth;

import com.mivinex.huhutong.model.bean.AuthService;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class ReAuthorizeContract {
    public interface ReAuthorizeView extends BaseView {
        void showAuthService(AuthService authService);
    }

    /**
     * Typed to ReAuthorizeView, so getView returns it.
     */
    public abstract static class ReAuthorizePresenterBase extends BasePresenter<ReAuthorizeView> {

        public abstract void reAuthorize(String id);

    }
}
