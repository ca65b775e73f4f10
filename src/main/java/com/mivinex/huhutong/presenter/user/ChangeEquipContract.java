/*
 * Contract for the change-equipment screen: the presenter submits a list of user entries with one
 * AddUserViewBean, and the view receives the resulting ChangeEquipViewBean.
 */
package com.mivinex.huhutong.presenter.user;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;

import java.util.List;

public class ChangeEquipContract {
    public interface ChangeEquipView extends BaseView {
        void showChangeEquip(ChangeEquipViewBean changeEquipViewBean);
    }

    /**
     * Needs an attached view, since BasePresenter.getView reads the stored reference.
     */
    public abstract static class ChangeEquipPresenterBase extends BasePresenter<ChangeEquipView>{
        public abstract void addUsers(List<AddUserInfo.userAddInfoBean> list,AddUserViewBean bean);

    }

}
