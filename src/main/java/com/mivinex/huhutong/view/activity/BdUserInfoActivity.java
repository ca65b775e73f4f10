/*
 * Shows the BD customer's account, device, location and offer details, taken from the bean that
 * App holds, and lets the user expand or collapse each section. On every onResume, fillUserInfo
 * copies the bean into the views, lists the first offer and asks the presenter for the box status,
 * which comes back in showBox. Expanding the history asks the presenter for operation records,
 * which come back in showHistory and give each row a detail dialog. The change button stores the
 * bean back in App and opens BdBusinessActivity.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.presenter.box.BoxContract;
import com.mivinex.huhutong.presenter.box.BoxPresenterImpl;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.adapter.OperaAdapter;
import com.mivinex.huhutong.view.adapter.ProductAdapter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.OperInfo;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息展示
 *
 */
public class BdUserInfoActivity extends BaseActivity implements BoxContract.BoxView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_more_base)
    TextView tvMoreBase;
    @BindView(R.id.tv_user_brith)
    TextView tvUserBrith;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_ctphone)
    TextView tvUserCtphone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_zipcode)
    TextView tvUserZipcode;
    @BindView(R.id.tv_user_ins_address)
    TextView tvUserInsAddress;
    @BindView(R.id.tv_user_pos)
    TextView tvUserPos;
    @BindView(R.id.tv_user_cou_code)
    TextView tvUserCouCode;
    @BindView(R.id.layout_base)
    LinearLayout layoutBase;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_soc_num)
    TextView tvSocNum;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.tv_band_status)
    TextView tvBandStatus;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_more_euip)
    TextView tvMoreEuip;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_hsm_num)
    TextView tvHsmNum;
    @BindView(R.id.tv_box_status)
    TextView tvBoxStatus;
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime;
    @BindView(R.id.tv_install_phone)
    TextView tvInstallPhone;
    @BindView(R.id.layout_euip)
    LinearLayout layoutEuip;
    @BindView(R.id.lv_history)
    NoScrollListview lvHistory;
    @BindView(R.id.tv_more_his)
    TextView tvMoreHis;
    @BindView(R.id.tv_install_type)
    TextView tvInstallType;
    @BindView(R.id.tv_electricfence)
    TextView tvElectricfence;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_pislongitude)
    TextView tvPisLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_pislatitude)
    TextView tvPisLatitude;
    @BindView(R.id.tv_external)
    TextView tvExternal;
    @BindView(R.id.tv_more_additiona)
    TextView tvMoreAdditiona;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.layout_additional)
    LinearLayout layoutAdditional;
    @BindView(R.id.lv_product)
    NoScrollListview lvProduct;
    @BindView(R.id.tv_more_pro)
    TextView tvMorePro;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Serves loadBox and loadHistory. Their results come back through showBox and showHistory on
     * this view.
     */
    private BoxContract.BoxPresenter presenter;
    /**
     * Re-read from App on every onResume. showBox writes the box status into it, and btn_change
     * hands it back to App.
     */
    private UserInfoViewBean.BdInfoViewBean userInfo;
    /**
     * Created only when the user has at least one offer and fillUserInfo gets that far. The
     * tv_more_pro branches do nothing while it is null, and touch it only under the non-empty check.
     */
    private ProductAdapter offerAdapter;
    /**
     * false shows only the first offer, true shows all offers. fillUserInfo sets it back to false
     * with each single-item list it builds.
     */
    private boolean offerExpanded;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("用户信息", true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_user_info;
    }

    @Override
    protected void initView() {
        presenter = new BoxPresenterImpl();
        presenter.attachView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only at creation, so returning from another page refills every
        // field from whatever bean App holds at that moment.
        userInfo = App.getInstance().getUserInfo().getBdInfoViewBean();
        if (userInfo != null) {
            fillUserInfo(userInfo);
        }
    }

    private void fillUserInfo(UserInfoViewBean.BdInfoViewBean userInfo) {
        // Any exception, such as a missing nested bean, ends the fill at that point and is only
        // printed. Fields after it keep their earlier text, and loadBox is not called.
        try {
            tvUserZipcode.setText(userInfo.getContactPost());
            tvUserName.setText(userInfo.getCustName());
            tvUserStatus.setText(userInfo.getCustStatusName());
            tvUserLevel.setText(userInfo.getOwnerGradeName());
            tvUserType.setText(userInfo.getOwnTypeName());
            tvUserBrith.setText(userInfo.getBirthday());
            tvUserPhone.setText(userInfo.getCusPhone());
            tvUserCtphone.setText(userInfo.getContactPhone());
            tvUserAddress.setText(userInfo.getContactAddress());
            tvUserInsAddress.setText(userInfo.getAddress());
            tvUserCouCode.setText(userInfo.getAddrStand());

            tvBand.setText(userInfo.getSmName());
            tvBandStatus.setText(userInfo.getUserStatusName());
            tvCreatTime.setText(userInfo.getOpenTime());
            // If getBdInfo() returns null, the exception is caught below and every later field,
            // the offer list and the box request are skipped.
            tvBoxNum.setText(userInfo.getBdInfo().getResAddNo());
            tvSocNum.setText(userInfo.getBdInfo().getResNo());
            tvBoxType.setText(userInfo.getBdInfo().getResTypeName());
            tvHsmNum.setText(userInfo.getBdInfo().getHsmId());

            // Install time and installer phone are shown only when OutComm equals "是". Otherwise
            // they are blanked, so values from a previous fill do not stay on screen.
            if (userInfo.getUserLocationInfo().getOutComm().equals("是")) {
                tvInstallTime.setText(userInfo.getUserAddInfo().getInstallTime());
                tvInstallPhone.setText(userInfo.getUserAddInfo().getInstallPersonTell());
            } else {
                tvInstallTime.setText("");
                tvInstallPhone.setText("");
            }
            tvInstallType.setText(userInfo.getUserLocationInfo().getInstallType());
            tvElectricfence.setText(userInfo.getUserLocationInfo().getElectricFence());
            tvLongitude.setText(userInfo.getUserLocationInfo().getLongitude());
            tvPisLongitude.setText(userInfo.getUserLocationInfo().getPisLongitude());
            tvLatitude.setText(userInfo.getUserLocationInfo().getLatitude());
            tvPisLatitude.setText(userInfo.getUserLocationInfo().getPisLatitude());
            tvExternal.setText(userInfo.getUserLocationInfo().getOutComm());

            // In the collapsed state only the first offer is listed. A new adapter is created on
            // each fill, so the list starts with one item again, and the toggle is collapsed with it.
            if (userInfo.getOfferOrderList().size() > 0) {
                // Resetting the flag here keeps the toggle in step with the fresh one-item
                // adapter, so the next tv_more_pro tap expands.
                offerExpanded = false;
                tvMorePro.setText("更多");
                List<ProductAdapter.ProductItem> products = new ArrayList<>();
                OfferOrderViewBean order = userInfo.getOfferOrderList().get(0);
                ProductAdapter.ProductItem item = new ProductAdapter.ProductItem();
                item.setProductCode(order.getOfferId());
                item.setProductName(order.getOfferName());
                item.setProductType(order.getOfferTypeName());
                item.setProductGroup(order.getProdStatus());
                item.setStatus(order.getProdStatusName());
                item.setArea(order.getArea());
                // Every product row carries the same value, the BD resource number, rather than a
                // field of its own offer.
                item.setSoc(userInfo.getBdInfo().getResNo());
                products.add(item);
                offerAdapter = new ProductAdapter(this, products);
                lvProduct.setAdapter(offerAdapter);
                scrollView.smoothScrollTo(0,20);
            }

            // Called last, so it is reached only when every earlier step succeeded. Its reply
            // comes back in showBox.
            presenter.loadBox(userInfo.getBdInfo().getResNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBox(BoxViewBean result) {
        // On a failure code nothing changes: tvBoxStatus keeps its text and the bean keeps its old
        // status.
        if (ResponseCodeUtils.isSuccessCode(result.getResultCode())) {
            tvBoxStatus.setText(result.getResStatusName());
            // The status also goes into the bean. Because btn_change passes this same bean to App,
            // the next page sees the refreshed status.
            userInfo.getBdInfo().setResStatus(result.getResStatus());
            userInfo.getBdInfo().setResStatusName(result.getResStatusName());
        }
    }

    @Override
    public void showHistory(final HistoryViewBean result) {
        if (ResponseCodeUtils.isSuccessCode(result.getResultCode())) {
            // The adapter and the click handler read the same list from result, so a row's
            // position indexes the matching OperInfo. Each successful reply replaces the previous
            // adapter, since every expand of the history asks again.
            OperaAdapter adapter = new OperaAdapter(this, result.getOperInfoList());
            lvHistory.setAdapter(adapter);
            lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    OperInfo operInfo = result.getOperInfoList().get(position);
                    // The dialog only displays the record. Its button has no listener and just
                    // closes it.
                    new AlertDialog.Builder(BdUserInfoActivity.this)
                            .setTitle("操作详情")
                            .setMessage("操作类型:" + operInfo.getOpName() + "\n操作工号:" + operInfo.getLoginNo() + "\n操作时间" + operInfo.getOpTime())
                            .setPositiveButton("确定", null)
                            .show();
                }
            });
        }
    }

    @OnClick({R.id.tv_more_base, R.id.tv_more_euip, R.id.tv_more_pro, R.id.tv_more_additiona, R.id.tv_more_his, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_base:
                // The base, equipment and additional sections and the history list all toggle the
                // same way: a VISIBLE view becomes GONE with "更多", and any other state becomes
                // VISIBLE with "收起".
                if (layoutBase.getVisibility() == View.VISIBLE) {
                    layoutBase.setVisibility(View.GONE);
                    tvMoreBase.setText("更多");
                } else {
                    layoutBase.setVisibility(View.VISIBLE);
                    tvMoreBase.setText("收起");
                }
                break;
            case R.id.tv_more_euip:
                if (layoutEuip.getVisibility() == View.VISIBLE) {
                    layoutEuip.setVisibility(View.GONE);
                    tvMoreEuip.setText("更多");
                } else {
                    layoutEuip.setVisibility(View.VISIBLE);
                    tvMoreEuip.setText("收起");
                }
                break;
            case R.id.tv_more_pro:
                // Collapsing rebuilds the single first-offer list. Expanding maps every offer.
                // Both reuse the adapter instead of creating a new one; with no adapter, because
                // fillUserInfo stopped before the list, there is nothing to toggle.
                if (offerAdapter == null) {
                    break;
                }
                if (offerExpanded) {
                    offerExpanded = false;
                    tvMorePro.setText("更多");
                    // Example: with three offers, collapsing leaves only the first row, and
                    // expanding shows all three in list order.
                    if (userInfo.getOfferOrderList().size() > 0) {
                        List<ProductAdapter.ProductItem> products = new ArrayList<>();
                        OfferOrderViewBean order = userInfo.getOfferOrderList().get(0);
                        ProductAdapter.ProductItem item = new ProductAdapter.ProductItem();
                        item.setProductCode(order.getOfferId());
                        item.setProductName(order.getOfferName());
                        item.setProductType(order.getOfferTypeName());
                        item.setProductGroup(order.getProdStatus());
                        item.setStatus(order.getProdStatusName());
                        item.setArea(order.getArea());
                        item.setSoc(userInfo.getBdInfo().getResNo());
                        products.add(item);
                        offerAdapter.setProducts(products);
                    }
                } else {
                    offerExpanded = true;
                    tvMorePro.setText("收起");
                    if (userInfo.getOfferOrderList().size() > 0) {
                        List<OfferOrderViewBean> orders = userInfo.getOfferOrderList();
                        List<ProductAdapter.ProductItem> products = new ArrayList<>();
                        // Each offer becomes one row, using the same field mapping as the
                        // collapsed single row.
                        for (OfferOrderViewBean order : orders) {
                            ProductAdapter.ProductItem item = new ProductAdapter.ProductItem();
                            item.setProductCode(order.getOfferId());
                            item.setProductName(order.getOfferName());
                            item.setProductType(order.getOfferTypeName());
                            item.setProductGroup(order.getProdStatus());
                            item.setStatus(order.getProdStatusName());
                            item.setArea(order.getArea());
                            item.setSoc(userInfo.getBdInfo().getResNo());
                            products.add(item);
                        }
                        offerAdapter.setProducts(products);
                    }
                }
                break;
            case R.id.tv_more_additiona:
                if (layoutAdditional.getVisibility() == View.VISIBLE) {
                    layoutAdditional.setVisibility(View.GONE);
                    tvMoreAdditiona.setText("更多");
                } else {
                    layoutAdditional.setVisibility(View.VISIBLE);
                    tvMoreAdditiona.setText("收起");
                }
                break;
            case R.id.tv_more_his:
                if (lvHistory.getVisibility() == View.VISIBLE) {
                    lvHistory.setVisibility(View.GONE);
                    tvMoreHis.setText("更多");
                } else {
                    lvHistory.setVisibility(View.VISIBLE);
                    tvMoreHis.setText("收起");
                    // History is requested on each expand and never on collapse, so reopening the
                    // list fetches it again. showHistory fills the list when the reply succeeds.
                    presenter.loadHistory(userInfo.getCustId(), userInfo.getIdNo());
                }
                break;
            case R.id.btn_change:
                // Stores the bean, including any status written by showBox, back into App before
                // opening BdBusinessActivity. On return, onResume re-reads it and refills the
                // page.
                App.getInstance().getUserInfo().setBdInfoViewBean(userInfo);
                startActivity(new Intent(this,BdBusinessActivity.class));
                break;
        }
    }

}
