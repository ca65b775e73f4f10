/*
 * Tests CustomScanActivity. The scanner is started with a search_type extra, and decoded text is
 * fed in as if from the camera by calling CaptureManager's private returnResult through
 * reflection. A code that suits the type finishes the screen with RESULT_OK and a SCAN_RESULT
 * extra. A code that doesn't suit it shows a toast and leaves the screen scanning. The tests also
 * cover the switch between QR and barcode views, and how MaintainActivity and AddUserActivity use
 * the returned text.
 */
package com.mivinex.huhutong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.view.activity.AddUserActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.MaintainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/** J35: the scanner screen, its per-type checks and the callers' use of its result. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends TestSupport.StandInTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginOperator(server, "GH0001");
    }

    private static CustomScanActivity startScanner(Intent intent) {
        return Robolectric.buildActivity(CustomScanActivity.class, intent).setup().get();
    }

    private static CustomScanActivity startScanner(int searchType) {
        // Wraps the type in the same search_type extra that the callers' own intents carry.
        return startScanner(new Intent().putExtra("search_type", searchType));
    }

    /** The camera decoded this text: hand it to the activity's capture manager, as the decoder does. */
    private static void decoded(CustomScanActivity scanner, String text) throws Exception {
        // The test reads the private captureManager field and invokes its private returnResult
        // with a ZXing Result that holds only the text and the QR_CODE format. idle() then lets
        // posted work run, so the finish or the toast is visible at once.
        CaptureManager manager = ReflectionHelpers.getField(scanner, "captureManager");
        Method returnResult = CaptureManager.class.getDeclaredMethod("returnResult", BarcodeResult.class);
        returnResult.setAccessible(true);
        returnResult.invoke(manager, new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        TestSupport.idle();
    }

    private static String returned(CustomScanActivity scanner) {
        // A returned result needs all three: the screen finishing, RESULT_OK, and the text in
        // SCAN_RESULT.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT");
    }

    @Test
    public void j35ScanFromMaintainReturnsTheNumberToTheSearchField() throws Exception {
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class).setup().get();
        maintain.findViewById(R.id.btn_code).performClick();
        ShadowActivity.IntentForResult request = shadowOf(maintain).getNextStartedActivityForResult();
        // The maintain screen's scan request uses request code 10005.
        assertEquals(10005, request.requestCode);

        CustomScanActivity scanner = startScanner(request.intent);
        // The capture manager took the caller's intent: the screen holds the orientation it opened in.
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, scanner.getRequestedOrientation());
        // A bare 11-digit box number is accepted for this caller.
        decoded(scanner, "10001234565");
        assertEquals("10001234565", returned(scanner));

        // Passing the scanner's own result code and intent back to the caller puts the number into
        // et_search.
        shadowOf(maintain).receiveResult(request.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        assertEquals("10001234565", ((TextView) maintain.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void eachSearchTypeReturnsItsFormAndRefusesOthersWhileScanningGoesOn() throws Exception {
        // search_type, scanned text, returned SCAN_RESULT (null: refused) , toast when refused
        Object[][] rows = {
                {10000, "800012345677", "800012345677", null},
                {10000, "80001234567", null, "加密卡序列号长度不正确"},
                {10000, "800012345678", null, "序列号格式不正确"},
                {10000, "10001234565;8A20000000000001;800012345677;1", "800012345677", null},
                {10003, "10001234565", "10001234565", null},
                {10003, "800012345677", null, "机顶盒加密序列号长度不正确"},
                {10003, "10001234565;8A20000000000001;800012345677;1", "10001234565", null},
                {10004, "8A20000000000002", "8A20000000000002", null},
                {10004, "8A2000000000002", null, "芯片序列号长度不正确！"},
                {10005, "800012345677", "800012345677", null},
                {10005, "8A20000000000001", "8A20000000000001", null},
                {10005, "1000123456", null, "卡号长度不正确"},
                {10005, "10001234566", null, "序列号格式不正确"},
                {10005, "10001234565;8A20000000000001;800012345677;1", "10001234565", null},
                {10006, "800012345693", "800012345693", null},
                {10006, "10001234581", null, "加密卡序列号长度不正确！"},
                {10006, "10001234565;8A20000000000001;800012345677;1", "10001234565,800012345677", null},
                {10006, "1000123456;8A20000000000001;800012345677;1", null, "机顶盒加密序列号长度不正确"},
                {10007, "10001234581", "10001234581", null},
                {10007, "800012345693", null, "机顶盒加密序列号长度不正确！"},
                {10007, "10001234565;8A20000000000001;800012345678;1", null, "序列号格式不正确"},
                {10008, "ab0123456789QR-CONTENT", "ab0123456789QR-CONTENT", null},
                {10008, "xy0123456789QR-CONTENT", null, "信息格式不正确！"},
                {10009, "8A20000000000002", "8A20000000000002", null},
                {10009, "8A200000000002", null, "卡号长度不正确"},
                {10009, "10001234565;8A20000000000001;800012345677;1", "8A20000000000001", null},
                {10009, "x;8A20000000000003;y", "8A20000000000003", null},
                {10003, "x;8A2000000003;y", null, "卡号长度不正确"},
        };
        // Rows per type. Four-part labels show which part each type keeps: 10000 keeps the third
        // part, 10003 and 10005 the first, 10009 the second (even inside "x;…;y"), and 10006 joins
        // the first and third with a comma. A row with a null result must show its toast and leave
        // the scanner open.
        for (Object[] row : rows) {
            int type = (Integer) row[0];
            String scanned = (String) row[1];
            CustomScanActivity scanner = startScanner(type);
            // Reset after start, so a toast shown when the screen opens can't be read as this
            // row's refusal.
            ShadowToast.reset();
            decoded(scanner, scanned);
            if (row[2] != null) {
                assertEquals(type + " " + scanned, row[2], returned(scanner));
            } else {
                assertEquals(type + " " + scanned, row[3], ShadowToast.getTextOfLatestToast());
                assertFalse(type + " " + scanned, scanner.isFinishing());
                // Scanning goes on: the next good code is returned.
                String good = type == 10008 ? "ab0123456789X" : type == 10004 || type == 10009 ? "8A20000000000003"
                        : type == 10003 || type == 10007 ? "10001234599" : "800012345719";
                // Decoding again on the same scanner shows that a refusal doesn't stop scanning.
                decoded(scanner, good);
                assertEquals(type + " " + scanned, good, returned(scanner));
            }
        }
    }

    @Test
    public void qrBarcodeSwitchKeepsScanningAndBoxCardPairFillsBothFields() throws Exception {
        // The screen opens in QR mode, so the framing rectangle is square.
        CustomScanActivity scanner = startScanner(10003);
        DecoratedBarcodeView qr = scanner.findViewById(R.id.dbv_custom);
        assertEquals(qr.getBarcodeView().getFramingRectSize().width, qr.getBarcodeView().getFramingRectSize().height);

        // Switching to barcode replaces dbv_custom with a new view whose rectangle is wider than
        // it is tall. The button's background shows the checked drawable.
        scanner.findViewById(R.id.btn_bar_code).performClick();
        DecoratedBarcodeView bar = scanner.findViewById(R.id.dbv_custom);
        assertTrue(bar != qr);
        assertTrue(bar.getBarcodeView().getFramingRectSize().width > bar.getBarcodeView().getFramingRectSize().height);
        assertEquals(R.drawable.ic_barcode_checked,
                shadowOf(scanner.findViewById(R.id.btn_bar_code).getBackground()).getCreatedFromResId());
        scanner.findViewById(R.id.btn_qr_code).performClick();
        assertEquals(R.drawable.ic_qrcode_checked,
                shadowOf(scanner.findViewById(R.id.btn_qr_code).getBackground()).getCreatedFromResId());
        // After switching back and forth, the barcode view still returns what it decodes.
        scanner.findViewById(R.id.btn_bar_code).performClick();
        decoded(scanner, "10001234565");
        assertEquals("10001234565", returned(scanner));

        // Account opening scans the box label "box;bd;card;x": both its fields are filled.
        AddUserActivity addUser = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        // This button asks for 10007. The label's first and third parts end up in the box and card
        // fields, and its second part is not used.
        addUser.findViewById(R.id.btn_box_card_num).performClick();
        ShadowActivity.IntentForResult request = shadowOf(addUser).getNextStartedActivityForResult();
        CustomScanActivity pairScanner = startScanner(request.intent);
        decoded(pairScanner, "10001234581;8A20000000000002;800012345693;1");
        shadowOf(addUser).receiveResult(request.intent, shadowOf(pairScanner).getResultCode(),
                shadowOf(pairScanner).getResultIntent());
        assertEquals("10001234581", ((TextView) addUser.findViewById(R.id.et_box_card_num)).getText().toString());
        assertEquals("800012345693", ((TextView) addUser.findViewById(R.id.et_card_num)).getText().toString());
    }
}
