/*
 * Scans a QR code as soon as the screen opens and uploads part of its text. initView attaches an
 * UploadPresenter, and initData launches CustomScanActivity for a result. onActivityResult trims
 * the scanned text, passes it to the presenter's upload and reports a statistics event. The
 * presenter answers through showToast, which writes the message into the result TextView instead
 * of showing a toast. Cancelling the scan closes this screen.
 */
package com.mivinex.huhutong.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.presenter.upload.UploadContract;
import com.mivinex.huhutong.presenter.upload.UploadPresenter;
import com.mivinex.huhutong.util.StatisticsUtils;
import com.mivinex.huhutong.view.base.BaseActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.Map;

public class UpLoadQRCodeActivity extends BaseActivity implements UploadContract.View {

    @BindView(R.id.tv_upload_result)
    TextView tvUploadResult;

    private UploadContract.Presenter presenter;
    /**
     * Hold only the latest scan, and each accepted result overwrites them.
     */
    private IntentResult scanResult;
    private String scanContent;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showTitle("二维码上传",true);
        Intent scanIntent = new Intent(this, CustomScanActivity.class);
        // The same value, 10008, is sent as search_type and used as the request code that
        // onActivityResult matches below.
        scanIntent.putExtra("search_type", 10008);
        scanIntent.putExtra("type_custom_scan", "1");
        //开始对应扫描解析
        startActivityForResult(scanIntent, 10008);
    }

    @Override
    public void showToast(String msg) {
        this.tvUploadResult.setText(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_qrcode;
    }

    @Override
    protected void initView() {
        this.presenter = new UploadPresenter();
        this.presenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than OK, including a cancelled scan, finishes the activity. An OK
        // result with a different request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10008:
                    // IntentIntegrator is given its own fixed request code here, not 10008. A null
                    // result, null contents or contents shorter than 12 characters skip both upload
                    // and reporting.
                    scanResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data);
                    if (scanResult != null && scanResult.getContents() != null && scanResult.getContents().length() >= 12) {
                        scanContent = scanResult.getContents();
                        // The first 12 characters are dropped before upload and reporting. For
                        // example, a 15-character scan sends only its last 3.
                        scanContent = scanContent.substring(12);
                        presenter.upload(scanContent);
                        // The statistics event carries the same trimmed text that was uploaded,
                        // under the key qrCodeInfo.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("qrCodeInfo", scanContent);
                        map.put("resType", "");
                        StatisticsUtils.reportStatistics("qrCodeInfoUpload", map);
                    }
                    break;
            }
        } else {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        presenter.disconnect();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }
}
