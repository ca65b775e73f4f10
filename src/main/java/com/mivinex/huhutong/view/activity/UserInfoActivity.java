/*
 * Displays a customer's details, read from App's stored user info each time the activity resumes,
 * and fills the remaining sections through a chain of presenter queries. showUserInfo fills the
 * base fields and requests a region for each product row, then asks for the card status. showCard
 * then triggers the box query, so card and box results come in that order. Both update the shared
 * infoBean as well as the screen. History is fetched only when its section is expanded. The change
 * button writes infoBean back to App and opens BusinessActivity, so the statuses fetched here go
 * with it.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.presenter.query.QueryContract;
import com.mivinex.huhutong.presenter.query.QueryPresenter;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.adapter.OperaAdapter;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.bean.AddrInfo;
import com.mivinex.huhutong.view.bean.BoxViewBean;
import com.mivinex.huhutong.view.bean.CardViewBean;
import com.mivinex.huhutong.view.bean.HistoryViewBean;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.OperInfo;
import com.mivinex.huhutong.view.bean.RegoinViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.widget.NoScrollListview;

import java.util.List;

public class UserInfoActivity extends BaseActivity implements QueryContract.View {

    @BindView(R.id.tv_more_base)
    TextView tvMoreBase;
    @BindView(R.id.layout_base)
    LinearLayout layoutBase;
    @BindView(R.id.tv_more_pro)
    TextView tvMorePro;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;
    @BindView(R.id.tv_more_euip)
    TextView tvMoreEuip;
    @BindView(R.id.layout_euip)
    LinearLayout layoutEuip;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.tv_more_his)
    TextView tvMoreHis;
    @BindView(R.id.lv_history)
    NoScrollListview lvHistory;
    @BindView(R.id.tv_user_zipcode)
    TextView tvUserZipcode;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_user_brith)
    TextView tvUserBrith;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_ctphone)
    TextView tvUserCtphone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_ins_address)
    TextView tvUserInsAddress;
    @BindView(R.id.tv_user_pos)
    TextView tvUserPos;
    @BindView(R.id.tv_user_cou_code)
    TextView tvUserCouCode;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.tv_band_status)
    TextView tvBandStatus;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime;
    @BindView(R.id.tv_install_phone)
    TextView tvInstallPhone;
    @BindView(R.id.tv_card_type_num)
    TextView tvCardTypeNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.tv_box_card_num)
    TextView tvBoxCardNum;
    @BindView(R.id.tv_box_type)
    TextView tvBoxType;
    @BindView(R.id.tv_box_status)
    TextView tvBoxStatus;
    @BindView(R.id.tv_produce_name)
    TextView tvProduceName;
    @BindView(R.id.tv_produce_card)
    TextView tvProduceCard;
    @BindView(R.id.tv_produce_status)
    TextView tvProduceStatus;
    @BindView(R.id.tv_produce_type)
    TextView tvProduceType;
    @BindView(R.id.tv_produce_area)
    TextView tvProduceArea;
    @BindView(R.id.tv_produce_name1)
    TextView tvProduceName1;
    @BindView(R.id.tv_produce_card1)
    TextView tvProduceCard1;
    @BindView(R.id.tv_produce_status1)
    TextView tvProduceStatus1;
    @BindView(R.id.tv_produce_type1)
    TextView tvProduceType1;
    @BindView(R.id.tv_produce_area1)
    TextView tvProduceArea1;

    /**
     * Saved by showUserInfo. cardNo is shown in both product rows and is queried first. boxCardNo
     * comes from the box's getResAddNo, not getResNo, and showCard queries it next.
     */
    private String cardNo;
    private String boxCardNo;

    private QueryContract.Presenter presenter;
    /**
     * Set in onResume from App's user info and shared with the callbacks. showCard and showBox
     * write statuses into it, and btn_change stores it back in App.
     */
    private UserInfoViewBean.InfoViewBean infoBean;

    /**
     * 显示用户初始化信息
     */
    private void showUserInfo(UserInfoViewBean.InfoViewBean infoBean) {
        // Every step runs inside one try. A null nested bean, such as user add info, card info or
        // box info, stops the fill at that point and also skips the region and card queries after
        // it, and the exception is only printed.
        try {
            tvUserZipcode.setText(infoBean.getContactPost());
            tvUserName.setText(infoBean.getCustName());
            tvUserStatus.setText(infoBean.getCustStatusName());
            tvUserLevel.setText(infoBean.getOwnerGradeName());
            tvUserType.setText(infoBean.getOwnTypeName());
            tvUserBrith.setText(infoBean.getBirthday());
            tvUserPhone.setText(infoBean.getCusPhone());
            tvUserCtphone.setText(infoBean.getContactPhone());
            tvUserAddress.setText(infoBean.getContactAddress());
            tvUserInsAddress.setText(infoBean.getAddress());
            tvUserCouCode.setText(infoBean.getAddrStand());
            tvBand.setText(infoBean.getSmName());
            tvBandStatus.setText(infoBean.getUserStatusName());
            tvCreatTime.setText(infoBean.getOpenTime());
            tvInstallTime.setText(infoBean.getUserAddInfo().getInstallTime());
            tvInstallPhone.setText(infoBean.getUserAddInfo().getInstallPersonTell());
            ResInfoListViewBean cardInfo = infoBean.getCardInfo();
            // cardNo takes the same resource number shown in the card row, so the product rows and
            // the card query use exactly that value.
            tvCardTypeNum.setText(cardInfo.getResNo());
            tvCardType.setText(cardInfo.getResTypeName());
            cardNo = cardInfo.getResNo();
            ResInfoListViewBean boxInfo = infoBean.getBoxInfo();
            tvBoxNum.setText(boxInfo.getResNo());
            tvBoxCardNum.setText(boxInfo.getResAddNo());
            tvBoxType.setText(boxInfo.getResTypeName());
            boxCardNo = boxInfo.getResAddNo();
            List<OfferOrderViewBean> offerOrderList = infoBean.getOfferOrderList();
            // Index 0 fills the first product row and tags its region request 100. Every later
            // index writes to the second row with tag 101, so with three offers the third
            // overwrites the second. An empty list fills neither row.
            for (int i = 0; i < offerOrderList.size(); i++) {
                OfferOrderViewBean offerOrderViewBean = offerOrderList.get(i);
                if (i == 0) {
                    tvProduceName.setText(offerOrderViewBean.getOfferName());
                    tvProduceCard.setText(cardNo);
                    tvProduceStatus.setText(offerOrderViewBean.getProdStatusName());
                    // The type text is fixed here, not read from the offer.
                    tvProduceType.setText("非服务类");
                    presenter.queryRegion(100, offerOrderViewBean.getOfferId());
                } else {
                    tvProduceName1.setText(offerOrderViewBean.getOfferName());
                    tvProduceCard1.setText(cardNo);
                    tvProduceStatus1.setText(offerOrderViewBean.getProdStatusName());
                    tvProduceType1.setText("非服务类");
                    presenter.queryRegion(101, offerOrderViewBean.getOfferId());
                }
            }
            // Queued after the region requests. The answer comes back to showCard, which starts
            // the box query.
            presenter.queryCard(cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRegion(int flag, RegoinViewBean regoinViewBean) {
        // flag 100 fills the first product row and 101 the second. Other values are ignored. Only
        // the first address is used, and an empty list leaves the row's area as it is.
        if (ResponseCodeUtils.isSuccessCode(regoinViewBean.getResultCode()) && !regoinViewBean.getAddrList().isEmpty()) {
            if (flag == 100) {
                AddrInfo addrInfo = regoinViewBean.getAddrList().get(0);
                tvProduceArea.setText(addrInfo.getGroupName());
            } else if (flag == 101) {
                AddrInfo addrInfo = regoinViewBean.getAddrList().get(0);
                tvProduceArea1.setText(addrInfo.getGroupName());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads no content. onResume fills the screen.
        showTitle("用户信息", true);
    }

    @Override
    public void showBox(BoxViewBean boxViewBean) {
        // When the result code is not a success, the status text and infoBean keep their earlier
        // values.
        if (ResponseCodeUtils.isSuccessCode(boxViewBean.getResultCode())) {
            tvBoxStatus.setText(boxViewBean.getResStatusName());
            // Writing into infoBean, not only into the view, lets BusinessActivity see the fetched
            // box status once btn_change stores infoBean in App.
            infoBean.getBoxInfo().setResStatus(boxViewBean.getResStatus());
            infoBean.getBoxInfo().setResStatusName(boxViewBean.getResStatusName());
        }
    }

    @Override
    public void showCard(CardViewBean cardViewBean) {
        if (ResponseCodeUtils.isSuccessCode(cardViewBean.getResultCode())) {
            tvCardStatus.setText(cardViewBean.getResStatusName());
            infoBean.getCardInfo().setResStatus(cardViewBean.getResStatus());
            infoBean.getCardInfo().setResStatusName(cardViewBean.getResStatusName());
        }
        // Placed outside the success check, so the box query runs even when the card query fails.
        presenter.queryBox(boxCardNo);
    }

    @Override
    public void showHistory(final HistoryViewBean history) {
        if (ResponseCodeUtils.isSuccessCode(history.getResultCode())) {
            // Each successful answer replaces the adapter, so expanding the section again
            // refreshes the list instead of adding to it.
            OperaAdapter adapter = new OperaAdapter(this, history.getOperInfoList());
            lvHistory.setAdapter(adapter);
            lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is used as an index into the same list that was given to the
                    // adapter.
                    OperInfo operInfo = history.getOperInfoList().get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this)
                            .setTitle("操作详情")
                            .setMessage("操作类型:" + operInfo.getOpName() + "\n" +
                                    "操作工号:" + operInfo.getLoginNo() + "\n" +
                                    "操作时间" + operInfo.getOpTime())
                            .setPositiveButton("确定", null);
                    builder.show();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        this.presenter = new QueryPresenter();
        this.presenter.attachView(this);
    }

    @OnClick({R.id.tv_more_base, R.id.tv_more_euip, R.id.tv_more_pro, R.id.tv_more_his, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_base:
                // Each of the four toggle cases flips one section between VISIBLE and GONE and
                // swaps its label between two texts. A section that is INVISIBLE counts as hidden
                // and is shown.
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
                if (layoutPro.getVisibility() == View.VISIBLE) {
                    layoutPro.setVisibility(View.GONE);
                    tvMorePro.setText("更多");
                } else {
                    layoutPro.setVisibility(View.VISIBLE);
                    tvMorePro.setText("收起");
                }
                break;
            case R.id.tv_more_his:
                if (lvHistory.getVisibility() == View.VISIBLE) {
                    lvHistory.setVisibility(View.GONE);
                    tvMoreHis.setText("更多");
                } else {
                    lvHistory.setVisibility(View.VISIBLE);
                    tvMoreHis.setText("收起");
                    // History is re-requested on every expand, never on collapse. This needs
                    // infoBean, which onResume sets from App's user info; with no record there is
                    // no history to ask for.
                    if (infoBean != null) {
                        presenter.queryHistory(infoBean.getCustId(), infoBean.getIdNo());
                    }
                }
                break;
            case R.id.btn_change:
                // Stores this screen's infoBean back into App's user info, including any statuses
                // set by showCard and showBox, before BusinessActivity opens.
                App.getInstance().getUserInfo().setInfoViewBean(this.infoBean);
                startActivity(new Intent(this, BusinessActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from BusinessActivity shows whatever App now
        // holds and repeats the region and card queries.
        this.infoBean = App.getInstance().getUserInfo().getInfoViewBean();
        if (infoBean != null) {
            showUserInfo(infoBean);
        }
    }
}
