/*
 * Declares the add-user contract: a presenter whose addUsers takes the entered user records plus
 * the screen's view bean, and a view that gets the resulting ChangeEquipViewBean through
 * showEquipChange.
 */
package com.mivinex.huhutong.adduser;

import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.AddUserInfo;
import com.mivinex.huhutong.view.bean.AddUserViewBean;
import com.mivinex.huhutong.view.bean.ChangeEquipViewBean;

import java.util.List;

public class AddUserContract {
    public static abstract class AddUserPresenter extends BasePresenter<AddUserView> {
        public abstract void addUsers(List<AddUserInfo.userAddInfoBean> userInfo, AddUserViewBean viewBean);
    }

    public interface AddUserView extends BaseView {
        void showEquipChange(ChangeEquipViewBean equip);
    }
}
