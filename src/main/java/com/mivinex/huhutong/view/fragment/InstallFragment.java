/*
 * Drives the installer home screen: it searches for a subscriber by a card or set-top-box serial,
 * opens the add-user, maintenance, tools and notice screens, and lists up to three notices. Work
 * goes through a UserListPresenter created in initView and attached to this view, and results come
 * back through showUserInfo, showNotices and showAddUserPermission. initView must run before
 * initData, since initData and initNoticeList call the presenter. Every click except the
 * more-notices link is refused while the notice repository reports an unhandled must-read notice.
 */
package com.mivinex.huhutong.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.userinfo.presenter.UserInfoPresenter;
import com.mivinex.huhutong.userinfo.presenter.UserListContract;
import com.mivinex.huhutong.util.MaskTransformationMethod;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.activity.AddUserActivity;
import com.mivinex.huhutong.view.activity.BdAddUserActivity;
import com.mivinex.huhutong.view.activity.BdUserInfoActivity;
import com.mivinex.huhutong.view.activity.BrowseActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;
import com.mivinex.huhutong.view.activity.MoreNoticeActivity;
import com.mivinex.huhutong.view.activity.ToolaActivity;
import com.mivinex.huhutong.view.activity.UserInfoActivity;
import com.mivinex.huhutong.view.base.BaseFragment;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.AddUserTypeDialog;
import com.mivinex.huhutong.view.widget.BdSearchDialog;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Installfragment
 */

public class InstallFragment extends BaseFragment implements UserListContract.UserListView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_welcom)
    TextView tvWelcom;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_add_user)
    Button btnAddUser;
    @BindView(R.id.tv_adduser)
    TextView tvAdduser;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;

    /**
     * Created and attached in initView, then detached and set to null in onDestroy, so presenter
     * calls are valid only between those two points.
     */
    private UserListContract.UserListPresenter presenter;
    /**
     * Checked on every click to block actions while a must-read notice is still unhandled.
     */
    private NoticeRepository noticeRepository;
    /**
     * Written by checkSearchInput and read later by the search dialog callbacks, so it holds the
     * last input that passed validation, uppercased and trimmed.
     */
    private String searchText;
    private BaseQuickAdapter<Notice, BaseViewHolder> noticeAdapter;
    private List<Notice> noticeList;
    /**
     * False until showAddUserPermission runs. Both add-user entries check it, because tvAdduser
     * stays visible even when btnAddUser is hidden.
     */
    private boolean hasAddUserPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_install;
    }

    @Override
    protected void initView() {
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
        noticeRepository = NoticeRepository.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The scanner opened by btnCode returns here. When the scan yields text, that text goes
        // into the search box for the user to search with; a result without contents leaves the
        // box unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                etSearch.setText(result.getContents());
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState, View rootView) {
        // The welcome line is rebuilt from the session each time the view is created.
        tvWelcom.setText("欢迎回来：" + session.getSystemUserCode());
        // The answer arrives in showAddUserPermission, which shows or hides btnAddUser.
        presenter.checkAddUserPermission();

        SpannableString ss = new SpannableString("请输入加密卡序列号、机顶盒加密序列号");
        // The true flag makes the size 13 dp, and the span covers the whole hint, so the hint's
        // size is set apart from the box's own text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(new SpannedString(ss));

        // Typed text is displayed through MaskTransformationMethod, but checkSearchInput still
        // reads the raw text from getText.
        etSearch.setTransformationMethod(new MaskTransformationMethod());
        initNoticeList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads notices on every resume, in addition to the refreshNotices call made once in
        // initNoticeList.
        presenter.loadNotices();
    }

    @Override
    public void showUserInfo(UserInfoViewBean bean) {
        // The bean is handed over through the App singleton, not the intent. The screen opened is
        // BdUserInfoActivity when bean.isBd() is true, otherwise UserInfoActivity.
        App.getInstance().setUserInfo(bean);
        startActivity(new Intent(getActivity(), bean.isBd() ? BdUserInfoActivity.class : UserInfoActivity.class));
    }

    @Override
    public void showNotices(List<Notice> notices) {
        // Replaces the adapter data; getItemCount in initNoticeList still caps the rows at three.
        noticeAdapter.setNewData(notices);
    }

    @Override
    public void showAddUserPermission(boolean hasPermission) {
        hasAddUserPermission = hasPermission;
        btnAddUser.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_code, R.id.btn_search, R.id.tv_adduser, R.id.tv_more_notice, R.id.tv_maintain, R.id.tv_tools, R.id.btn_add_user})
    public void onClick(View view) {

        // While a must-read notice is unhandled, only tvMoreNotice gets through, so the user can
        // still reach the notices; every other click shows a toast and stops here.
        if (!noticeRepository.allMustReadHandled() && view.getId() != R.id.tv_more_notice) {
            ToastUtils.showShortToastSafe("您有未读通知，请阅读！");
            return;
        }

        switch (view.getId()) {

            case R.id.btn_code:
                Intent intent = new Intent(getActivity(), CustomScanActivity.class);
                // The same value serves as the extra and as the request code. The scan result
                // comes back through onActivityResult.
                intent.putExtra("search_type", 10005);
                startActivityForResult(intent, 10005);
                break;

            case R.id.btn_search:
                // checkSearchInput also sets searchText and shows its own toast when the input
                // fails.
                if (checkSearchInput()) {
                    // Only 16-character input asks the user which kind to search: onSocSelected
                    // queries with false and onHsmSelected with true. Input of 11 or 12 characters
                    // goes straight to a query with false.
                    if (searchText.length() == 16) {
                        new BdSearchDialog(getActivity(), new BdSearchDialog.OnSearchChoiceListener() {
                            @Override
                            public void onSocSelected() {
                                HashMap<String, String> datas = new HashMap<>();
                                datas.put("resType", "");
                                // A quickSearch statistics event is reported before the query on
                                // each of the three query paths.
                                StatisticsUtils.reportStatistics("quickSearch", datas);
                                presenter.queryUserInfo(searchText, false);
                            }

                            @Override
                            public void onHsmSelected() {
                                HashMap<String, String> datas = new HashMap<>();
                                datas.put("resType", "");
                                StatisticsUtils.reportStatistics("quickSearch", datas);
                                presenter.queryUserInfo(searchText, true);
                            }
                        }).show();

                    } else {

                        HashMap<String, String> datas = new HashMap<>();
                        datas.put("resType", "");
                        StatisticsUtils.reportStatistics("quickSearch", datas);
                        presenter.queryUserInfo(searchText, false);

                    }
                }
                break;

            case R.id.btn_add_user:

                // Opens the dialog that tvAdduser also opens: one choice starts AddUserActivity,
                // the other BdAddUserActivity.
                if (hasAddUserPermission) {

                    new AddUserTypeDialog(getActivity(), new AddUserTypeDialog.OnAddUserTypeListener() {

                        @Override
                        public void onAddUserSelected() {
                            InstallFragment.this.startActivity(new Intent(getActivity(), AddUserActivity.class));
                        }

                        @Override
                        public void onBdAddUserSelected() {
                            InstallFragment.this.startActivity(new Intent(getActivity(), BdAddUserActivity.class));

                        }
                    }).show();

                } else {
                    ToastUtils.showShortToastSafe("未拥有开户权限");
                }

                break;

            case R.id.tv_more_notice:
                startActivity(new Intent(getActivity(), MoreNoticeActivity.class));
                break;

            case R.id.tv_adduser:

                // Repeats the btnAddUser branch, so the text entry behaves the same as the button.
                if (hasAddUserPermission) {

                    new AddUserTypeDialog(getActivity(), new AddUserTypeDialog.OnAddUserTypeListener() {

                        @Override
                        public void onAddUserSelected() {
                            InstallFragment.this.startActivity(new Intent(getActivity(), AddUserActivity.class));
                        }

                        @Override
                        public void onBdAddUserSelected() {
                            InstallFragment.this.startActivity(new Intent(getActivity(), BdAddUserActivity.class));

                        }
                    }).show();
                } else {
                    ToastUtils.showShortToastSafe("未拥有开户权限");
                }

                break;

            case R.id.tv_maintain:
                startActivity(new Intent(getActivity(), MaintainActivity.class));
                break;

            case R.id.tv_tools:
                startActivity(new Intent(getActivity(), ToolaActivity.class));
                break;

            default:
                break;
        }

    }

    private void initNoticeList() {
        noticeList = new ArrayList<>();
        // The list starts empty and is filled by showNotices.
        noticeAdapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice, noticeList) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Notice notice) {
                // Binds title, provenance and time. The unread marker iv_readed is shown only for
                // unread notices, and is hidden as INVISIBLE rather than GONE, so it keeps its
                // space in the row.
                baseViewHolder.setText(R.id.tv_title, notice.getTitle());
                baseViewHolder.setText(R.id.tv_provenance, notice.getProvenance());
                baseViewHolder.setText(R.id.tv_time, notice.getTime());
                baseViewHolder.getView(R.id.iv_readed).setVisibility(notice.isRead() ? View.INVISIBLE : View.VISIBLE);
            }

            // 最多显示三条通知
            @Override
            public int getItemCount() {

                // Reads the noticeAdapter field, which is assigned before the RecyclerView first
                // asks for a count. For example, 5 notices give 3 rows, 2 give 2 and none give 0.
                int noticeListSize = noticeAdapter.getData().size();

                return (noticeListSize <= 3) ? noticeListSize : 3;
            }
        };

        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNotice.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Notice notice = (Notice) adapter.getItem(position);
                // The notice is marked read in memory and the list redrawn at once. Then
                // presenter.markNoticeRead is called, and the notice page opens with the notice's
                // url and noticeId.
                notice.setRead(true);
                adapter.notifyDataSetChanged();
                presenter.markNoticeRead(notice);
                InstallFragment.this.startActivity(new Intent(getActivity(), BrowseActivity.class)
                        .putExtra("url", notice.getUrl())
                        .putExtra("noticeId", notice.getNoticeId()));

            }
        });

        // This is requested only after noticeAdapter is assigned, because showNotices hands its
        // result to that adapter.
        presenter.refreshNotices();
    }

    private boolean checkSearchInput() {

        // Uppercases first, then trims. For example, " ab12cd34ef56 " becomes "AB12CD34EF56",
        // which is 12 characters long.
        searchText = etSearch.getText().toString().toUpperCase().trim();

        if (searchText.isEmpty()) {

            ToastUtils.showShortToastSafe("请输入加密卡序列号或机顶盒加密序列号！");

        } else if ((searchText.length() == 11 || searchText.length() == 12 || searchText.length() == 16)) {

            // Only lengths 11, 12 and 16 reach this point. Lengths 11 and 12 must also pass
            // StringUtils.isValidSerial, each with its own error toast, while 16-character input
            // is accepted without that check.
            if (searchText.length() == 11 && !StringUtils.isValidSerial(searchText)) {
                ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");

            } else if (searchText.length() == 12 && !StringUtils.isValidSerial(searchText)) {
                ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");

            } else {
                return true;
            }

        } else {
            // Any other length, such as 10 or 13, is rejected here.
            ToastUtils.showShortToastSafe("位数错误，请重新输入！");
        }

        // Each rejected path reaches this line after its toast.
        return false;
    }
}
