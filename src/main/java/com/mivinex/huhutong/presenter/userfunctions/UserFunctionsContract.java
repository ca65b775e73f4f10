/*
 * Declares the user-functions screen pair: the presenter takes smCode, idNo, orgId, userStatus and
 * ownType to start a lookup, and the view receives the resulting UserFouctionsViewBean through
 * showUserFunctions.
 */
package com.mivinex.huhutong.presenter.userfunctions;

import com.mivinex.huhutong.view.bean.UserFouctionsViewBean;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

public class UserFunctionsContract {

    public interface UserFunctionsView extends BaseView {
        void showUserFunctions(UserFouctionsViewBean userFouctionsViewBean);
    }

    public static abstract class UserFunctionsPresenter extends BasePresenter<UserFunctionsView> {
        public abstract void loadUserFunctions(String smCode, String idNo, String orgId, String userStatus, String ownType);
    }

}
