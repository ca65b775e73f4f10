/*
 * Declares the verify-info screen's view callbacks and its abstract presenter. The presenter loads
 * the list of verify entries, submits filled-in values as string pairs and logs out. Results reach
 * the view through showVerifyInfo and showSubmitSuccess.
 */
package com.mivinex.huhutong.verifyinfo;

import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;

import java.util.HashMap;
import java.util.List;

public class VerifyInfoContract {

    public interface VerifyInfoView extends BaseView {

        void showSubmitSuccess();

        void showVerifyInfo(List<VerifyInfoBean.DataBean> operationsBeans);
    }

    public static abstract class VerifyInfoPresenter extends BasePresenter<VerifyInfoView> {

        public abstract void submitVerifyInfo(HashMap<String, String> params);

        public abstract void loadVerifyInfo();

        public abstract void logOut();

    }
}
