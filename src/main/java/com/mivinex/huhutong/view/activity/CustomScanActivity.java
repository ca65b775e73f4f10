/*
 * Hosts an embedded barcode/QR scanner, checks each decoded text against rules picked by the
 * "search_type" extra, and returns the accepted value to the caller. onCreate calls
 * switchScanMode(true), which inflates a scanner layout and builds a CaptureManager subclass whose
 * returnResult does the checking. A rejected scan shows a toast and re-arms decoding, so the
 * screen stays open. An accepted scan replaces Intents.Scan.RESULT with the chosen field or
 * fields, sets RESULT_OK and finishes. The activity's lifecycle methods forward to whichever
 * manager is current, so one must exist before the first onResume.
 */
package com.mivinex.huhutong.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.util.StringUtils;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomScanActivity extends AppCompatActivity {

    private RelativeLayout contentLayout;
    private LinearLayout frameChangeLayout;
    private Button barCodeButton;
    private Button qrCodeButton;
    /**
     * Starts false, so only a call to switchScanMode(true) can build the first scanner; a first
     * call with false returns without doing anything.
     */
    private boolean isQrMode;
    DecoratedBarcodeView barcodeView;
    private CaptureManager captureManager;

    /**
     * Set from the launching intent in onCreate and read by saveScanImage only when a result
     * arrives.
     */
    private boolean barcodeImageEnabled = false;
    protected ActionBar actionBar = null;

    private View scanView;

    /**
     * Chooses the validation branch in returnResult; it is 10000 when the launching intent has no
     * "search_type" extra.
     */
    private int searchType;
    private Intent intent;

    /**
     * Returns the absolute path of a JPEG copy of the decoded frame, or null when image saving is
     * off or writing throws IOException; the path goes into the result intent through
     * resultIntent.
     */
    private String saveScanImage(com.journeyapps.barcodescanner.BarcodeResult result) {
        String barcodeImagePath = null;
        if (barcodeImageEnabled) {
            Bitmap bmp = result.getBitmap();
            try {
                // createTempFile adds a unique part to the name, so repeated scans do not
                // overwrite earlier images in the cache directory.
                File bitmapFile = File.createTempFile("barcodeimage", ".jpg", getCacheDir());
                FileOutputStream outputStream = new FileOutputStream(bitmapFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                barcodeImagePath = bitmapFile.getAbsolutePath();
            } catch (IOException e) {
            }
        }
        return barcodeImagePath;
    }

    /**
     * Runs a Luhn check through StringUtils; on failure it toasts, cycles the activity's onPause
     * and onResume (which also pause and resume the current manager) and calls decode again, so
     * the caller only has to return when this gives false.
     */
    private boolean validateSerial(String serial) {
        boolean result = true;
        if (!StringUtils.isLuhnValid(serial)) {
            ToastUtils.showShortToastSafe("序列号格式不正确");
            onPause();
            onResume();
            captureManager.decode();
            result = false;
        }
        return result;
    }

    /**
     * Does nothing when the requested mode is already active; otherwise it replaces both the
     * scanner view and the CaptureManager, because each manager is bound to one
     * DecoratedBarcodeView.
     */
    private void switchScanMode(boolean isQrMode) {
        if (this.isQrMode != isQrMode) {
            this.isQrMode = isQrMode;
            // Null only on the first call from onCreate; on later calls the old manager is paused
            // and destroyed before its view leaves the layout.
            if (null != captureManager) {
                captureManager.onPause();
                captureManager.onDestroy();
                contentLayout.removeView(scanView);
            }
            if (isQrMode) {
                scanView = getLayoutInflater().inflate(R.layout.view_qrcode, null);
            } else {
                scanView = getLayoutInflater().inflate(R.layout.view_barcode, null);
            }
            contentLayout.addView(scanView);
            // addView puts the new scanner above the other children of the RelativeLayout; without
            // this the mode buttons would sit under the camera preview.
            frameChangeLayout.bringToFront();
            // Both layouts must contain a DecoratedBarcodeView with id dbv_custom, or this cast
            // and the setStatusText call below fail.
            barcodeView = (DecoratedBarcodeView) scanView.findViewById(R.id.dbv_custom);
            barcodeView.setStatusText("将取景框对准二维码或条形码即可自动扫描");
            updateModeButtons(isQrMode);

            captureManager = new CaptureManager(this, barcodeView) {
                // 按查询类型校验扫描结果，不合格时提示并重新开始扫描
                @Override
                protected void returnResult(com.journeyapps.barcodescanner.BarcodeResult result) {
                    // resultIntent builds the library's standard result intent; the decoded text
                    // is read back from it so it can be split and reduced before being written
                    // again.
                    Intent intent = resultIntent(result, saveScanImage(result));
                    String contents = intent.getStringExtra(Intents.Scan.RESULT);
                    Log.i("wkx---", "contents = " + contents);
                    // Splits the decoded text on ';' and branches on the field count: 4, 3, or
                    // anything else. Text without ';' gives one field and takes the last branch.
                    // Java's split drops trailing empty fields, so "a;b;c;" gives 3 fields, not 4.
                    String[] arr = contents.split(";");
                    Log.i("wkx---", "searchType = " + searchType);
                    // With four fields, each listed search type picks its own field or fields. A
                    // type not listed here keeps the whole decoded text unchecked.
                    if (arr.length == 4) {
                        // Field 0 must be exactly 11 digits. In this branch no Luhn check is made
                        // for these two types.
                        if (searchType == 10003 || searchType == 10005) {
                            contents = arr[0];
                            if (!StringUtils.isDigits(contents) || contents.length() != 11) {
                                ToastUtils.showShortToastSafe("机顶盒加密序列号长度不正确");
                                // Every rejection runs onPause, onResume, decode on this manager in that order and
                                // returns. The activity stays open and no result is set.
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        } else if (searchType == 10006 || searchType == 10007) {
                            // Returns two fields joined by a comma, e.g.
                            // "12345678901;x;123456789012;y" gives "12345678901,123456789012".
                            // Field 0 needs 11 digits and field 2 needs 12 digits, and each must
                            // pass the Luhn check.
                            contents = arr[0] + ',' + arr[2];
                            if (!StringUtils.isDigits(arr[0]) || arr[0].length() != 11) {
                                ToastUtils.showShortToastSafe("机顶盒加密序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(arr[0])) {
                                return;
                            }
                            if (!StringUtils.isDigits(arr[2]) || arr[2].length() != 12) {
                                ToastUtils.showShortToastSafe("加密卡序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(arr[2])) {
                                return;
                            }
                        } else if (searchType == 10000) {
                            // Field 2 alone must be 12 digits and pass the Luhn check.
                            contents = arr[2];
                            if (!StringUtils.isDigits(contents) || contents.length() != 12) {
                                ToastUtils.showShortToastSafe("加密卡序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(contents)) {
                                return;
                            }
                        } else if (searchType == 10009) {
                            // Only the length is checked here (16 characters), so letters are
                            // accepted.
                            contents = arr[1];
                            if (arr[1].length() != 16) {
                                ToastUtils.showShortToastSafe("卡号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        }
                    } else if (arr.length == 3) {
                        contents = arr[1];
                        if (contents.length() != 16) {
                            ToastUtils.showShortToastSafe("卡号长度不正确");
                            onPause();
                            onResume();
                            decode();
                            return;
                        }
                    } else {
                        // With any other field count the whole text is checked. Types not named in
                        // this chain, or in the two checks after it, are accepted as they are.
                        if (searchType == 10002) {
                            if (contents.length() != 16) {
                                ToastUtils.showShortToastSafe("安全序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        } else if (searchType == 10001) {
                            if (contents.length() != 16) {
                                ToastUtils.showShortToastSafe("芯片序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        } else if (searchType == 10003) {
                            if (!StringUtils.isDigits(contents) || contents.length() != 11) {
                                ToastUtils.showShortToastSafe("机顶盒加密序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }

                            if (!validateSerial(contents)) {
                                return;
                            }
                        } else if (searchType == 10000) {
                            if (!StringUtils.isDigits(contents) || contents.length() != 12) {
                                ToastUtils.showShortToastSafe("加密卡序列号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(contents)) {
                                return;
                            }
                        } else if (searchType == 10004) {
                            if (contents.length() != 16) {
                                ToastUtils.showShortToastSafe("芯片序列号长度不正确！");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        } else if (searchType == 10005) {
                            // Lengths 11 and 12 must be all digits and pass the Luhn check. Any
                            // other length must be exactly 16 characters of any kind: length 16 is
                            // accepted without a digit check, length 13 is rejected.
                            if (contents.length() != 11 && contents.length() != 12) {
                                if (contents.length() != 16) {
                                    ToastUtils.showShortToastSafe("卡号长度不正确");
                                    onPause();
                                    onResume();
                                    decode();
                                    return;
                                }
                            } else {
                                if (!StringUtils.isDigits(contents)) {
                                    ToastUtils.showShortToastSafe("卡号长度不正确");
                                    onPause();
                                    onResume();
                                    decode();
                                    return;
                                }

                                if (!validateSerial(contents)) {
                                    return;
                                }
                            }
                        } else if (searchType == 10006) {
                            if (!StringUtils.isDigits(contents) || contents.length() != 12) {
                                ToastUtils.showShortToastSafe("加密卡序列号长度不正确！");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(contents)) {
                                return;
                            }
                        } else if (searchType == 10007) {
                            if (!StringUtils.isDigits(contents) || contents.length() != 11) {
                                ToastUtils.showShortToastSafe("机顶盒加密序列号长度不正确！");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                            if (!validateSerial(contents)) {
                                return;
                            }
                        }
                        // These two checks sit outside the else-if chain, but their types match
                        // none of its branches, so each runs on its own.
                        if (searchType == 10009) {
                            if (contents.length() != 16) {
                                ToastUtils.showShortToastSafe("卡号长度不正确");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        }
                        // Needs the "ab" prefix and at least 13 characters in total; a
                        // 12-character value that starts with "ab" is still rejected.
                        if (searchType == 10008) {
                            if (!contents.startsWith("ab") || contents.length() <= 12) {
                                ToastUtils.showShortToastSafe("信息格式不正确！");
                                onPause();
                                onResume();
                                decode();
                                return;
                            }
                        }
                    }
                    // Overwrites the library's raw text, so the caller receives only the selected
                    // field or the comma-joined pair.
                    intent.putExtra(Intents.Scan.RESULT, contents);
                    CustomScanActivity.this.setResult(RESULT_OK, intent);
                    CustomScanActivity.this.finish();
                }
            };
            // Reads the scan options from the launching intent. Passing null saved state means
            // each new manager starts fresh after a mode switch.
            captureManager.initializeFromIntent(getIntent(), null);
            // decode arms the next decode before onResume starts the camera, so the first frame
            // that decodes reaches returnResult.
            captureManager.decode();
            captureManager.onResume();
        }
    }

    /**
     * Shows the checked drawable on the active mode's button and the unchecked one on the other.
     */
    private void updateModeButtons(boolean isQrmode) {
        if (isQrmode) {
            qrCodeButton.setBackgroundResource(R.drawable.ic_qrcode_checked);
            barCodeButton.setBackgroundResource(R.drawable.ic_barcode_unchecked);
        } else {
            barCodeButton.setBackgroundResource(R.drawable.ic_barcode_checked);
            qrCodeButton.setBackgroundResource(R.drawable.ic_qrcode_unchecked);
        }
    }


    /**
     * setupActionBar runs first because it is the only place that assigns the actionBar field used
     * by setCustomView below.
     */
    public void setTitleText(String titleText, boolean isReturn) {
        setupActionBar(isReturn, -1);
        TextView titleView = new TextView(this);
        titleView.setText(titleText);
        titleView.setTextSize(20f);
        titleView.setTextColor(Color.parseColor("#c6d7fe"));
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f);
        titleView.setLayoutParams(lyParams);


        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar
                .LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        actionBar.setCustomView(titleView, params);
    }

    /**
     * An iconId of -1 keeps the default up indicator. Both branches turn off the standard title,
     * so the custom view added in setTitleText is the only title shown.
     */
    public void setupActionBar(boolean hasBack, int iconId) {
        actionBar = getSupportActionBar();
        if (hasBack) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (iconId != -1) {
            actionBar.setHomeAsUpIndicator(iconId);
        }
        // Zero elevation removes the action bar's shadow above the scanner.
        actionBar.setElevation(0);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customscan);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        frameChangeLayout = (LinearLayout) findViewById(R.id.ll_change_frame);
        barCodeButton = (Button) findViewById(R.id.btn_bar_code);
        qrCodeButton = (Button) findViewById(R.id.btn_qr_code);

        barCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchScanMode(false);
            }
        });
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchScanMode(true);
            }
        });
        // This runs before the intent field and searchType are set below. That is fine because the
        // manager is given getIntent() itself, and the scan callback reads searchType only when a
        // result arrives.
        switchScanMode(true);

        // Keeps the launching intent in a field. removeExtra below changes this same object, so
        // later getIntent calls no longer see the "type_custom_scan" extra.
        intent = getIntent();
        searchType = intent.getIntExtra("search_type", 10000);
        String type = intent.getStringExtra("type_custom_scan");
        // A value of "1" gets a titled bar. Any other value, or a missing or empty one, gets a
        // blank title of one space, which still gives a back button.
        if (type != null && !type.equals("")) {
            if (type.equals("1")) {
                intent.removeExtra("type_custom_scan");
                setTitleText("二维码上传", true);
            } else {
                setTitleText(" ", true);
            }
        } else {
            setTitleText(" ", true);

        }
        // The manager was already built above, but saveScanImage reads this flag only when a scan
        // completes, so setting it here still takes effect.
        if (intent.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false)) {
            barcodeImageEnabled = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the manager that is current at this point; managers replaced earlier were
        // destroyed in switchScanMode.
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current scanner view gets the first chance at the key, and the default handling runs
        // only if it does not consume the key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen without setting a result, so the caller gets the default
        // cancelled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also reached when validateSerial or a mode switch calls it directly, not only by the
        // system.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Forwards only the plain Bundle to the manager; the persistable bundle is handled by
        // super alone.
        captureManager.onSaveInstanceState(outState);
    }
}
