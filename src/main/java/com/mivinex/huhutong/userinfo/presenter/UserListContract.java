package com.mivinex.huhutong.userinfo.presenter;

import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.presenter.base.BasePresenter;
import com.mivinex.huhutong.presenter.base.BaseView;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;

import java.util.List;

public class UserListContract {
    public static abstract class UserListPresenter extends BasePresenter<UserListView> {
        // 加载成员列表
        public abstract void loadUsers();

        /**
         * Members are carried as Notice entities, the same type that showUserList receives.
         */
        public abstract void saveUser(Notice notice);

        // 更新成员状态
        public abstract void updateUserFlag(String userId, boolean enable);

        // 删除成员
        public abstract void deleteUsers();

        // 刷新成员列表
        public abstract void refreshUsers();
    }

    public interface UserListView extends BaseView {
        void showUserList(List<Notice> users);

        void showUserInfo(UserInfoViewBean info);

        /**
         * Overload next to the no-argument showLoading that the other presenters call; the flag
         * marks a refresh.
         */
        void showLoading(boolean isRefresh);
    }
}
