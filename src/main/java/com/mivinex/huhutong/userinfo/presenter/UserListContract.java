package com.mivinex.huhutong.userinfo.presenter;

import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.List;

public class UserListContract {
    public static abstract class UserListPresenter extends BasePresenter<UserListView> {
        // 检查开户权限
        public abstract void checkAddUserPermission();

        /**
         * The notice is one of the Notice entities that showNotices receives.
         */
        public abstract void markNoticeRead(Notice notice);

        // 查询用户信息
        public abstract void queryUserInfo(String account, boolean isHsm);

        // 读取本地通知
        public abstract void loadNotices();

        // 刷新通知列表
        public abstract void refreshNotices();
    }

    public interface UserListView extends BaseView {
        void showNotices(List<Notice> notices);

        void showUserInfo(UserInfoViewBean info);

        /**
         * Tells whether the session's function list holds the add-user function.
         */
        void showAddUserPermission(boolean hasPermission);
    }
}
