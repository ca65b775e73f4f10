/*
 * Runs the screen where an inspector enters a customer's encryption-card serial, set-top-box
 * serial, name, phone and address, then submits them through the presenter. AMap location
 * callbacks fill the address fields, and the serials can be typed or scanned in
 * CustomScanActivity, with scans coming back through onActivityResult. initData starts location
 * and asks the presenter for extra field definitions, which arrive in showVerifyInfo as optional
 * inputs. A submit runs onClick, then validateForm (which builds submitData), then
 * presenter.submitVerifyInfo; showSubmitSuccess opens a dialog whose OK reaches onOk, which clears
 * the form. The action-bar logout clears the session and restarts at LoginActivity.
 */
package com.mivinex.huhutong.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.AmapLocationHelper;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.model.bean.VerifyInfoBean;
import com.mivinex.huhutong.verifyinfo.VerifyInfoContract;
import com.mivinex.huhutong.verifyinfo.VerifyInfoPresenterImpl;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.mivinex.huhutong.view.widget.ActionSheetDialog;
import com.mivinex.huhutong.view.widget.ClearEditText;
import com.mivinex.huhutong.view.widget.ExitDialog;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into showVerifyInfo and showSubmitSuccess through the view contract,
 * and the result dialog reports its OK button through ActionSheetListener.
 */
public class VerifyInfoActivity extends BaseActivity implements VerifyInfoContract.VerifyInfoView, ActionSheetDialog.ActionSheetListener {

    /**
     * These fields are assigned by VerifyInfoActivity_ViewBinding, and its unbind sets them back
     * to null.
     */
    @BindView(R.id.ll_verify_info_content)
    LinearLayout llVerifyInfoContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_province)
    TextView etProvince;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_county)
    TextView etCounty;
    @BindView(R.id.etc_street)
    TextView etcStreet;
    @BindView(R.id.et_card_num)
    TextView etCardNum;
    @BindView(R.id.et_box_card_num)
    TextView etBoxCardNum;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_phone)
    TextView etPhone;

    /**
     * Assigned in initData; it supplies the inspector name and phone for each submission and is
     * reset on logout.
     */
    private UserSession userSession;

    private VerifyInfoContract.VerifyInfoPresenter presenter;

    /**
     * Holds every optional input that showVerifyInfo ever creates, so that onOk can clear them;
     * unlike inputMap it is not emptied when showVerifyInfo runs again.
     */
    private List<ClearEditText> inputViews = new ArrayList<>();
    /**
     * Maps a title code to its input. If two beans share a code, the later one replaces the
     * earlier entry, so only the last of those inputs is submitted.
     */
    private Map<String, ClearEditText> inputMap = new HashMap<>();

    /**
     * Holds the last non-null callback even when it carried an error; validateForm reads it only
     * when locationReady is true.
     */
    private AMapLocation lastLocation;

    /**
     * True only while the most recent non-null location callback had error code 0 and its address
     * has not been cleared since (refetch or 确定 after a submit). validateForm refuses to submit
     * otherwise, and it is the guard that makes reading lastLocation there non-null.
     */
    private boolean locationReady;

    /**
     * A null location is ignored, so the previous address and flag stay as they were. On an error
     * the fields are blanked, which means validateForm stops at the empty-province check before it
     * ever reaches the location check.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                lastLocation = location;
                if (location.getErrorCode() == 0) {
                    locationReady = true;
                    tvAddress.setText(location.getAddress());
                    etProvince.setText(location.getProvince());
                    etCity.setText(location.getCity());
                    etCounty.setText(location.getDistrict());
                    etcStreet.setText(location.getStreet());
                } else {
                    locationReady = false;
                    tvAddress.setText("地址获取失败");
                    etProvince.setText("");
                    etCity.setText("");
                    etCounty.setText("");
                    etcStreet.setText("");
                }
            }
        }
    };

    /**
     * Created on the first successful submit and then reused for later ones.
     */
    private ActionSheetDialog resultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_info;
    }

    @Override
    protected void initView() {
        // initData calls loadVerifyInfo and the logout handler calls logOut on this presenter, so
        // it has to exist before those run.
        presenter = new VerifyInfoPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupActionBar(false, -1);
        // Inflated with no parent because it is handed to the action bar as its custom view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_verify_info, null);
        contentView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExitDialog(VerifyInfoActivity.this, new ExitDialog.ExitListener() {
                    @Override
                    public void onExit() {
                        // userSession is assigned later in initData. This only runs on a click,
                        // after initData has returned, so it is set by then.
                        presenter.logOut();
                        userSession.setLogined(false);
                        userSession.setFunctionaryName("");
                        userSession.setFunctionaryPhone("");
                        SPUtils loginTypeSp = new SPUtils("login_type");
                        loginTypeSp.put("login_type", "");
                        Intent intent = new Intent(VerifyInfoActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();
            }
        });
        actionBar.setCustomView(contentView);
        // From here on, each location result is delivered to locationListener.
        AmapLocationHelper.getInstance().startLocation(locationListener);
        userSession = UserSession.getInstance();
        // The optional field definitions come back through showVerifyInfo.
        presenter.loadVerifyInfo();
    }

    @Override
    public void showVerifyInfo(List<VerifyInfoBean.DataBean> data) {
        // Each bean becomes one row holding a right-aligned label and an optional input, and each
        // input is registered under the bean's title code.
        inputMap.clear();
        for (VerifyInfoBean.DataBean bean : data) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row gets a 5dp top margin and a 50dp right margin.
            llp.setMargins(0, SizeUtils.dp2px(5), SizeUtils.dp2px(50), 0);
            linearLayout.setLayoutParams(llp);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this);
            // Both children have zero width and weight 1, so the label and the input split the row
            // equally.
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            tlp.weight = 1;
            tlp.gravity = Gravity.CENTER_VERTICAL;
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.RIGHT);
            textView.setPadding(0, 0, SizeUtils.dp2px(5), 0);
            textView.setText(bean.getTitle());
            textView.setTextSize(18);
            textView.setLayoutParams(tlp);
            ClearEditText editText = new ClearEditText(this);
            LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            elp.weight = 1;
            elp.gravity = Gravity.CENTER_VERTICAL;
            editText.setTextColor(Color.WHITE);
            editText.setHint("选填");
            editText.setHintTextColor(getResources().getColor(R.color.text_color_init));
            editText.setSingleLine();
            editText.setBackground(getResources().getDrawable(R.drawable.bg_input2));
            editText.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(5), 0);
            editText.setLayoutParams(elp);
            inputViews.add(editText);
            linearLayout.addView(textView);
            linearLayout.addView(editText);
            inputMap.put(bean.getTitleCode(), editText);
            llVerifyInfoContent.addView(linearLayout);
        }
    }

    private HashMap<String, String> submitData;

    /**
     * Checks run in a fixed order: the first failing check shows its toast and returns false, and
     * only a full pass fills submitData and returns true. Every required field is checked for
     * emptiness before any length or format check. For example, cardNum "123" passes the empty
     * check but fails the 12-character check, while a blank name is reported even if the card
     * number is also too short.
     */
    private boolean validateForm() {
        boolean success = false;
        String cardNum = etCardNum.getText().toString().trim();
        String boxCardNum = etBoxCardNum.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String county = etCounty.getText().toString().trim();
        String street = etcStreet.getText().toString().trim();
        if (cardNum.isEmpty()) {
            ToastUtils.showShortToast("请输入加密卡序列号！");
        } else if (boxCardNum.isEmpty()) {
            ToastUtils.showShortToast("请输入机顶盒加密序列号！");
        } else if (name.isEmpty()) {
            ToastUtils.showShortToast("请输入客户姓名！");
        } else if (phone.isEmpty()) {
            ToastUtils.showShortToast("请输入移动电话！");
        } else if (!StringUtils.isMobilePhone(phone)) {
            ToastUtils.showShortToast("请输入正确的移动电话！");
        } else if (province.isEmpty()) {
            ToastUtils.showShortToast("请输入客户地址-省！");
        } else if (city.isEmpty()) {
            ToastUtils.showShortToast("请输入客户地址-市！");
        } else if (county.isEmpty()) {
            ToastUtils.showShortToast("请输入客户地址-县！");
        } else if (street.isEmpty()) {
            ToastUtils.showShortToast("请输入客户地址-街道！");
        } else if (cardNum.length() != 12) {
            ToastUtils.showShortToastSafe("加密卡序列号位数错误，请重新输入！");
        } else if (boxCardNum.length() != 11) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号位数错误，请重新输入！");
        } else if (!StringUtils.isValidSerial(cardNum)) {
            ToastUtils.showShortToastSafe("加密卡序列号输入有误，请重新输入！");
        } else if (!StringUtils.isValidSerial(boxCardNum)) {
            ToastUtils.showShortToastSafe("机顶盒加密序列号输入有误，请重新输入！");
        } else if (!locationReady) {
            ToastUtils.showShortToast("请获取地址后提交！");
        } else {
            // A new map is built on each successful validation, so no values carry over from an
            // earlier submit.
            submitData = new HashMap<>();
            HashMap<String, String> expMap = new HashMap<>();
            submitData.put("scId", cardNum);
            submitData.put("caId", boxCardNum);
            submitData.put("cusName", name);
            submitData.put("cusCellphone", phone);
            submitData.put("cusProvince", province);
            submitData.put("cusCity", city);
            submitData.put("cusCounty", county);
            submitData.put("cusStreet", street);
            submitData.put("inspectorName", userSession.getFunctionaryName());
            submitData.put("inspectorCellphone", userSession.getFunctionaryPhone());
            submitData.put("locationAddr", lastLocation.getAddress());
            submitData.put("longitude", String.valueOf(lastLocation.getLongitude()));
            submitData.put("latitude", String.valueOf(lastLocation.getLatitude()));
            // The timestamp uses the device's default time zone in the yyyy-MM-dd HH:mm:ss
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date(System.currentTimeMillis()));
            submitData.put("subTime", time);
            // Optional fields from showVerifyInfo, keyed by title code. A value goes in only when
            // StringUtils.isEmpty returns false for it. With no values kept, expContent is "{}".
            for (String key : inputMap.keySet()) {
                String value = inputMap.get(key).getText().toString().trim();
                if (!com.blankj.utilcode.utils.StringUtils.isEmpty(value)) {
                    expMap.put(key, value);
                }
            }
            // Gson turns the map into a JSON object string, for example {"a":"1"} for a single
            // kept value.
            String expContent = new Gson().toJson(expMap);
            submitData.put("expContent", expContent);

            success = true;
        }
        return success;
    }

    @Override
    public void showSubmitSuccess() {
        if (resultDialog == null) {
            resultDialog = new ActionSheetDialog(this, "提交成功", this);
        }
        resultDialog.show();
    }

    @Override
    public void onOk() {
        // Clears every field, including the optional inputs. Setting locationReady to false means
        // the next submit is refused until the address is tapped again and a successful callback
        // arrives, because nothing here restarts location.
        etCardNum.setText("");
        etBoxCardNum.setText("");
        etName.setText("");
        etPhone.setText("");
        etProvince.setText("");
        etCity.setText("");
        etCounty.setText("");
        etcStreet.setText("");
        tvAddress.setText("点击重新获取地址");
        locationReady = false;
        for (ClearEditText editText : inputViews) {
            editText.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled scan leaves the fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // a scanned code may carry both serials as "box,card"
            switch (requestCode) {
                case 10006://加密卡序列号
                    // The library's own REQUEST_CODE is passed instead of 10006 because the
                    // library parses only results tagged with its code.
                    IntentResult cardScanResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (cardScanResult != null && cardScanResult.getContents() != null) {
                        // Input "A,B" puts A in the box field and B in the card field, and "A,B,C"
                        // does the same while ignoring C. split drops trailing empty strings, so
                        // "A," gives one part and the whole text "A," goes into the card field.
                        String[] cardScanParts = cardScanResult.getContents().split(",");
                        if (cardScanParts.length > 1) {
                            etBoxCardNum.setText(cardScanParts[0]);
                            etCardNum.setText(cardScanParts[1]);
                        } else {
                            etCardNum.setText(cardScanResult.getContents());
                        }
                    }
                    break;
                // This branch mirrors the card case: a single value goes into the box field
                // instead.
                case 10007://机顶盒序列号
                    IntentResult boxScanResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (boxScanResult != null && boxScanResult.getContents() != null) {
                        String[] boxScanParts = boxScanResult.getContents().split(",");
                        if (boxScanParts.length > 1) {
                            etBoxCardNum.setText(boxScanParts[0]);
                            etCardNum.setText(boxScanParts[1]);
                        } else {
                            etBoxCardNum.setText(boxScanResult.getContents());
                        }
                    }
                    break;
            }
        }

        // super receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_card_num, R.id.btn_box_card_num, R.id.tv_address, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card_num:
                Intent cardNumIntent = new Intent(this, CustomScanActivity.class);
                // The same number is sent both as the search_type extra and as the request code
                // that onActivityResult switches on.
                cardNumIntent.putExtra("search_type", 10006);
                startActivityForResult(cardNumIntent, 10006);
                break;
            case R.id.btn_box_card_num:
                Intent boxCardNumIntent = new Intent(this, CustomScanActivity.class);
                boxCardNumIntent.putExtra("search_type", 10007);
                startActivityForResult(boxCardNumIntent, 10007);
                break;
            case R.id.btn_commit:
                if (validateForm()) {
                    // submitData here is the map that validateForm has just filled.
                    presenter.submitVerifyInfo(submitData);
                }
                break;
            case R.id.tv_address:
                // The address is cleared and locationReady reset before the restart, so a submit
                // is blocked until a new successful callback arrives.
                tvAddress.setText("正在重新获取...");
                etProvince.setText("");
                etCity.setText("");
                etCounty.setText("");
                etcStreet.setText("");
                locationReady = false;
                AmapLocationHelper.getInstance().restartLocation(locationListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching and clearing the presenter ends its link to this screen before the
            // activity goes away.
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        // The location helper is destroyed after super.onDestroy has run.
        AmapLocationHelper.getInstance().destroy();
    }
}
