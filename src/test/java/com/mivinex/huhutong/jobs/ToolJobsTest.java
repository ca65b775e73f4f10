/*
 * Drives the tool screens under Robolectric and checks what each one shows or starts: the tools
 * grid and the pre-login landing, the QR-code upload through a scanner and a TCP receiver, the
 * satellite finder and location screens, and the account authenticator service. Screens are built
 * with buildActivity(...).setup(), main-looper work is flushed with idle(), and started activities
 * are read back from the shadow with next(). The upload tests use the inherited `server`, which
 * records what arrives and can be stopped to make the receiver unreachable. The location tests
 * feed the screens simulated GPS fixes, orientation events and cell lists, and call phone() first
 * so that the permissions and the orientation sensor are in place before a screen starts.
 */
package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.row;
import static com.mivinex.huhutong.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.service.SleepyAccountsService;
import com.mivinex.huhutong.view.activity.AuthorizeActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.FindSatelliteActivity;
import com.mivinex.huhutong.view.activity.LandingToolActivity;
import com.mivinex.huhutong.view.activity.LoginActivity;
import com.mivinex.huhutong.view.activity.StationActivity;
import com.mivinex.huhutong.view.activity.TestActivity;
import com.mivinex.huhutong.view.activity.ToolaActivity;
import com.mivinex.huhutong.view.activity.UpLoadQRCodeActivity;
import com.mivinex.huhutong.view.widget.SignalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Issue 10: tools grid, satellite finder, my location, QR-code upload, services, test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class ToolJobsTest extends TestSupport.StandInTest {

    /**
     * Reads and consumes the next activity the screen started and returns its class name. It
     * returns null when nothing was started, so a missing start fails as an assertion and not as a
     * NullPointerException.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Checks the four-row tools grid that both tool screens share: each row's label, and the
     * activity that clicking the row opens. names[i] pairs with targets[i], so the two arrays must
     * keep the same order.
     */
    private static void assertToolGrid(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_tools);
        String[] names = {"寻星", "位置", "二维码", "重发授权"};
        Class<?>[] targets = {FindSatelliteActivity.class, StationActivity.class, UpLoadQRCodeActivity.class,
                AuthorizeActivity.class};
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View item = row(list, i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
            item.performClick();
            // idle() runs the click's posted work before next() reads the start. Because next()
            // consumes the intent, each row is checked only against its own start.
            idle();
            assertEquals(targets[i].getName(), next(screen));
        }
    }

    // J29: the workbench's tools and the pre-login tools open the four tools; 账号登录 opens the login.
    @Test
    public void toolScreensOpenTheFourTools() {
        ToolaActivity tools = Robolectric.buildActivity(ToolaActivity.class).setup().get();
        assertToolGrid(tools);

        // The launcher lists the pre-login tools beside the app; that entry opens them.
        Intent entry = TestSupport.launcherEntry("工具");
        // The launcher entry labelled 工具 must point at LandingToolActivity and not at the
        // workbench.
        assertEquals(LandingToolActivity.class.getName(), entry.getComponent().getClassName());
        LandingToolActivity landing = Robolectric.buildActivity(LandingToolActivity.class, entry).setup().get();
        // The landing screen shows a privacy dialog on start, and the grid is checked only after
        // its positive button has been pressed.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertToolGrid(landing);
        // Outside the grid, text_tools (账号登录) is the way from the landing screen to LoginActivity.
        click(landing, R.id.text_tools);
        assertEquals(LoginActivity.class.getName(), next(landing));
    }

    // J37: the test screen's one button opens the QR-code upload.
    @Test
    public void testScreenOpensQrCodeUpload() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(screen, R.id.login_qrcode);
        assertEquals(UpLoadQRCodeActivity.class.getName(), next(screen));
    }

    // ---- J32 QR-code upload ----

    /** Starts the upload screen; returns it with the scanner request it made. */
    private ActivityController<UpLoadQRCodeActivity> openUpload() {
        // setup() runs create, start and resume, and during them the upload screen starts the
        // scanner for a result. Callers read that request from the shadow.
        return Robolectric.buildActivity(UpLoadQRCodeActivity.class).setup();
    }

    /** Runs the scanner the upload screen asked for and lets it read {@code code}. */
    private static CustomScanActivity scan(ShadowActivity.IntentForResult request, String code) throws Exception {
        // Builds the scanner from the upload screen's request intent, so it gets the same extras,
        // including search_type. It then reaches the scanner's barcode callback by reflection and
        // hands it a decoded QR result, as a camera frame would.
        CustomScanActivity scanner = Robolectric.buildActivity(CustomScanActivity.class, request.intent).setup().get();
        Field viewField = CustomScanActivity.class.getDeclaredField("barcodeView");
        viewField.setAccessible(true);
        DecoratedBarcodeView view = (DecoratedBarcodeView) viewField.get(scanner);
        // The callback lives in the library's BarcodeView, which sits inside the
        // DecoratedBarcodeView.
        Field callbackField = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
        callbackField.setAccessible(true);
        BarcodeCallback callback = (BarcodeCallback) callbackField.get(view.getBarcodeView());
        // The beep's sound file can't be closed under Robolectric on Java 17 without --add-opens java.base/java.io.
        Field managerField = CustomScanActivity.class.getDeclaredField("captureManager");
        managerField.setAccessible(true);
        Field beepField = CaptureManager.class.getDeclaredField("beepManager");
        beepField.setAccessible(true);
        ((BeepManager) beepField.get(managerField.get(scanner))).setBeepEnabled(false);
        // The Result has no raw bytes or result points, and the BarcodeResult has no source frame;
        // only the text and format are given.
        callback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        // Lets the scanner's handling run, either a toast or finishing with a result, before the
        // caller checks it.
        idle();
        return scanner;
    }

    /** Waits for the worker's posts (connect, send) and runs them until a dialog shows. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        // Polls at most 250 times at 20 ms each, about five seconds. The upload's socket work
        // reaches the main looper only when idle() runs. A null return after the last round lets
        // the caller's assertNotNull report the timeout.
        for (int i = 0; i < 250; i++) {
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Reads the dialog's message through its Robolectric shadow.
     */
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void qrCodeUploadSendsTheCodeOverTcp() throws Exception {
        ActivityController<UpLoadQRCodeActivity> controller = openUpload();
        UpLoadQRCodeActivity upload = controller.get();
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same value, 10008, serves as the request code and as the search_type extra the
        // scanner receives.
        assertEquals(10008, request.requestCode);
        assertEquals(10008, request.intent.getIntExtra("search_type", 0));

        // From this code the receiver must get exactly the seven ASCII bytes of "Hello,Q".
        CustomScanActivity scanner = scan(request, "ab0123456789" + "48656c6c6f2c51");
        assertTrue(scanner.isFinishing());
        // Passes the scanner's result code and intent back to the upload screen as the system
        // would, which starts the send.
        shadowOf(upload).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        AlertDialog dialog = awaitDialog();
        assertNotNull(dialog);
        assertEquals("上传成功！正在接收节目授权请等待。", message(dialog));
        // The stand-in reads the connection on its own thread, which may trail the sender.
        for (int i = 0; i < 250 && (server.received().isEmpty() || server.received().get(0).length < 7); i++) {
            Thread.sleep(20);
        }
        List<byte[]> received = server.received();
        // Exactly one chunk means the payload went out in a single write and nothing else was
        // sent.
        assertEquals(1, received.size());
        assertArrayEquals("Hello,Q".getBytes(StandardCharsets.US_ASCII), received.get(0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the success dialog closes the upload screen.
        assertTrue(upload.isFinishing());
        controller.destroy();
    }

    @Test
    public void qrCodeUploadRefusesWrongCodesAndReportsAnUnreachableReceiver() throws Exception {
        ActivityController<UpLoadQRCodeActivity> controller = openUpload();
        UpLoadQRCodeActivity upload = controller.get();
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();

        // The scanner refuses a code without "ab" and one of 12 characters and keeps scanning.
        for (String wrong : new String[]{"cd0123456789ABCD", "ab0123456789"}) {
            CustomScanActivity scanner = scan(request, wrong);
            assertEquals("信息格式不正确！", ShadowToast.getTextOfLatestToast());
            // A refused code leaves the scanner open for another try. The same request intent is
            // reused for every scan in this test.
            assertTrue(!scanner.isFinishing());
        }

        // Four short fields pass the scanner whole; too short to hold a value, they are not sent.
        CustomScanActivity fields = scan(request, "1;2;3;4");
        // No dialog is awaited here. The later check that the receiver got nothing covers this
        // result as well as the failed one.
        shadowOf(upload).receiveResult(request.intent, shadowOf(fields).getResultCode(), shadowOf(fields).getResultIntent());

        // With the receiver down the upload reports the failure; nothing was received.
        server.stop();
        // A prefix plus a four-character payload passes the scanner, so the failure comes only
        // from the stopped receiver.
        CustomScanActivity scanner = scan(request, "ab0123456789" + "0102");
        shadowOf(upload).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AlertDialog dialog = awaitDialog();
        assertNotNull(dialog);
        assertEquals("上传失败，请稍后再试！", message(dialog));
        assertTrue(server.received().isEmpty());
        controller.destroy();

        // A cancelled scan closes the upload screen.
        UpLoadQRCodeActivity again = openUpload().get();
        // A cancelled result with no data finishes the screen at once, with no idle() needed.
        shadowOf(again).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    // ---- J30 find satellite, J31 my location ----

    private static final double[] BEIJING = {39.9042, 116.4074};
    /**
     * Both places are given as {latitude, longitude} in degrees, the order that fix() and
     * lookAngles() read.
     */
    private static final double[] URUMQI = {43.8256, 87.6168};

    /**
     * Time given to each simulated fix, advanced 1000 ms per fix so that each fix is later than
     * the one before. The field is static, so it keeps rising across tests in the same run.
     */
    private static long clock = System.currentTimeMillis();

    /** The phone as the location screens use it: location permission, an orientation sensor, a geocoder. */
    private static Sensor phone() {
        // Tests call this before building a location screen and keep the returned sensor so they
        // can send headings through it.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) App.getContext().getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        return orientation;
    }

    /** A GPS fix at lat/lng whose address the geocoder gives as {@code line}. */
    private static void fix(double[] position, String line) {
        // Registers the address before the fix so the screen's geocoder lookup finds it; idle()
        // then delivers the fix to the listeners.
        TestSupport.geocoded(position[0], position[1], line);
        shadowOf(TestSupport.locationManager()).simulateLocation(TestSupport.gps(position[0], position[1], clock += 1000));
        idle();
    }

    /** A location screen started in Beijing: the address it shows first, then the next fix's coordinates. */
    private static <T extends Activity> T startInBeijing(Class<T> location, String shownAddress) {
        // The first fix comes before the screen exists, and the address is asserted right after
        // setup.
        fix(BEIJING, "北京市东城区东长安街1号");
        T screen = Robolectric.buildActivity(location).setup().get();
        idle();
        assertEquals(shownAddress, text(screen, R.id.tv_location));
        fix(BEIJING, "北京市东城区东长安街1号");
        // Coordinates are shown in degrees, minutes and seconds with the seconds truncated. For
        // example, 116.4074 gives 0.4074×60 = 24.444′ and 0.444×60 = 26.64″, shown as 26″; 39.9042
        // gives 54.252′ and 15.12″, shown as 15″.
        assertEquals("经度：116°24′26″", text(screen, R.id.tv_longitude));
        assertEquals("纬度：39°54′15″", text(screen, R.id.tv_latitude));
        return screen;
    }

    /**
     * Azimuth and elevation of a geostationary satellite from a place, from the geometry: the place on a
     * sphere of the earth's radius, the satellite 42164 km from the earth's centre above the equator; the
     * line between them taken into east, north and up at the place.
     */
    private static double[] lookAngles(double[] position, double satelliteLongitude) {
        // Builds the vector from the place to the satellite in earth-centred axes, with x toward
        // 0° on the equator, y toward 90°E and z toward the north pole, then turns it into local
        // east, north and up. Check: a place on the equator at the satellite's longitude gives dx
        // = 42164 − 6378.137 and dy = dz = 0, so east = north = 0 and the elevation is 90°.
        double lat = Math.toRadians(position[0]);
        double lng = Math.toRadians(position[1]);
        double sat = Math.toRadians(satelliteLongitude);
        double earth = 6378.137;
        double orbit = 42164.0;
        double dx = orbit * Math.cos(sat) - earth * Math.cos(lat) * Math.cos(lng);
        double dy = orbit * Math.sin(sat) - earth * Math.cos(lat) * Math.sin(lng);
        double dz = -earth * Math.sin(lat);
        double east = -Math.sin(lng) * dx + Math.cos(lng) * dy;
        double north = -Math.sin(lat) * Math.cos(lng) * dx - Math.sin(lat) * Math.sin(lng) * dy + Math.cos(lat) * dz;
        double up = Math.cos(lat) * Math.cos(lng) * dx + Math.cos(lat) * Math.sin(lng) * dy + Math.sin(lat) * dz;
        // Adding 360 and then taking % 360 maps atan2's −180..180 onto 0..360, so −30° becomes
        // 330°.
        double azimuth = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        // Elevation is the angle of the up component over the horizontal distance; a negative
        // value means the satellite is below the horizon.
        double elevation = Math.toDegrees(Math.atan2(up, Math.hypot(east, north)));
        return new double[]{azimuth, elevation};
    }

    /** Turns the phone to a heading and checks the satellite's pointer and the elevation the screen shows. */
    private static void assertLookAngles(FindSatelliteActivity screen, Sensor orientation, double[] position,
                                         double satelliteLongitude) {
        double[] expected = lookAngles(position, satelliteLongitude);
        String angle = text(screen, R.id.tv_angle);
        // The text must read 仰角：, then a number, then °. The three-character prefix and the
        // trailing degree sign are cut off below to parse the number.
        assertTrue(angle, angle.startsWith("仰角：") && angle.endsWith("°"));
        // The screen takes the earth's radius over the orbit's as 0.15 (0.1513): a few hundredths of a degree.
        assertEquals(expected[1], Double.parseDouble(angle.substring(3, angle.length() - 1)), 0.1);
        SensorManager sensors = (SensorManager) App.getContext().getSystemService(Context.SENSOR_SERVICE);
        // Sends a heading of 200.4° as the orientation event's first value. The screen must show
        // the whole-degree 200° and the quarter name 西南.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{200.4f, 0f, 0f}).build());
        assertEquals("西南", text(screen, R.id.tv_sensor));
        assertEquals("200°", text(screen, R.id.tv_number));
        // The pointer turns from the phone's heading to the satellite's azimuth.
        assertEquals(expected[0], 200 + screen.findViewById(R.id.iv_satellite_pointer).getRotation(), 0.05);
    }

    @Test
    public void findSatelliteShowsLookAnglesForThePosition() {
        Sensor orientation = phone();
        FindSatelliteActivity screen = startInBeijing(FindSatelliteActivity.class, "位置：北京市东城区东长安街1号");
        // The finder starts on 中星9A at 101.4°E; btn_9B switches it to 中星9号 at 92.2°E.
        assertEquals("当前卫星：中星9A", text(screen, R.id.tv_current_satellite));
        assertLookAngles(screen, orientation, BEIJING, 101.4);
        click(screen, R.id.btn_9B);
        assertEquals("当前卫星：中星9号", text(screen, R.id.tv_current_satellite));
        assertLookAngles(screen, orientation, BEIJING, 92.2);

        // Elsewhere, 重新定位 gives the new place's figures (there 中星9A is east of south).
        fix(URUMQI, "新疆维吾尔自治区乌鲁木齐市天山区");
        // Urumqi fixes are sent both before and after the 重新定位 click, and the screen must end up
        // showing Urumqi's address, coordinates and look angles.
        click(screen, R.id.btn_location);
        fix(URUMQI, "新疆维吾尔自治区乌鲁木齐市天山区");
        assertEquals("位置：新疆维吾尔自治区乌鲁木齐市天山区", text(screen, R.id.tv_location));
        // 87.6168 gives 37.008′ and 0.48″, shown as 0″; 43.8256 gives 49.536′ and 32.16″, shown as
        // 32″.
        assertEquals("经度：87°37′0″", text(screen, R.id.tv_longitude));
        assertEquals("纬度：43°49′32″", text(screen, R.id.tv_latitude));
        assertEquals("当前卫星：中星9A", text(screen, R.id.tv_current_satellite));
        assertLookAngles(screen, orientation, URUMQI, 101.4);
        click(screen, R.id.btn_9B);
        assertLookAngles(screen, orientation, URUMQI, 92.2);
    }

    /**
     * A GSM cell identified by lac and cid, with the signal given as RSSI in dBm.
     */
    private static CellInfo gsm(int lac, int cid, int dbm) {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setLac(lac).setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(dbm).build()).build();
    }

    /**
     * An LTE cell identified by tac and ci, with the signal given as RSRP in dBm.
     */
    private static CellInfo lte(int tac, int ci, int dbm) {
        return CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(tac).setCi(ci).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(dbm).build()).build();
    }

    private static void setCells(List<CellInfo> cells) {
        // Sets the cell list on the shadow TelephonyManager, where the location screens read it.
        shadowOf((TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(cells);
    }

    /**
     * Reads the SignalView's level field by reflection, which is the number of bars drawn for the
     * row.
     */
    private static int bars(View row) throws Exception {
        Field level = SignalView.class.getDeclaredField("level");
        level.setAccessible(true);
        return level.getInt(row.findViewById(R.id.signalview));
    }

    @Test
    public void myLocationShowsAddressCoordinatesAndCellsStrongestFirst() throws Exception {
        phone();
        // GSM cell 1234/5678 appears twice, at −60 and at −100 dBm, to check that it gets a single
        // row.
        setCells(Arrays.asList(lte(0x2b, 0x1a2b3, -110), gsm(0x1234, 0x5678, -60), gsm(0x1234, 0x9abc, -90),
                gsm(0x1234, 0x5678, -100)));
        StationActivity screen = startInBeijing(StationActivity.class, "北京市东城区东长安街1号");
        // The switch toggles between decimal and degree-minute-second coordinates; the second
        // click brings back the DMS form.
        click(screen, R.id.switch_sw);
        assertEquals("经度：116.4074", text(screen, R.id.tv_longitude));
        assertEquals("纬度：39.9042", text(screen, R.id.tv_latitude));
        click(screen, R.id.switch_sw);
        assertEquals("纬度：39°54′15″", text(screen, R.id.tv_latitude));

        // One row a cell (the same cell once), strongest first, with its signal bars.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_station);
        // Four entries give three rows because the repeated cell is listed once. The rows are
        // ordered −60, −90, −110, and the repeated cell's row shows the 4 bars of its −60 reading.
        // IDs are shown in lower-case hex without 0x, so 0x9abc appears as 9abc and tac 0x2b as
        // 2b.
        assertEquals(3, list.getAdapter().getItemCount());
        String[][] rows = {{"编号:5678", "区域码:1234"}, {"编号:9abc", "区域码:1234"}, {"编号:1a2b3", "区域码:2b"}};
        int[] levels = {4, 3, 1};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_station)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_areaCode)).getText().toString());
            assertEquals(levels[i], bars(row));
        }
    }

    @Test
    public void withoutFixOrCellsTheLocationScreensSaySo() {
        Sensor orientation = phone();
        setCells(Collections.<CellInfo>emptyList());
        FindSatelliteActivity finder = Robolectric.buildActivity(FindSatelliteActivity.class).setup().get();
        idle();
        // With no fix simulated, the finder reports that the address lookup failed and leaves the
        // longitude empty.
        assertEquals("地址获取失败", text(finder, R.id.tv_location));
        assertEquals("", text(finder, R.id.tv_longitude));
        String angle = text(finder, R.id.tv_angle);
        click(finder, R.id.btn_9A);
        assertEquals("请先定位后，再获取卫星方位", ShadowToast.getTextOfLatestToast());
        // Without a position, pressing a satellite button only shows a toast and leaves the angle
        // text unchanged.
        assertEquals(angle, text(finder, R.id.tv_angle));
        // 重新定位 with no fix yet: the first lookup's 20-second timeout is dropped with its timer.
        Timer first = ReflectionHelpers.getField(ReflectionHelpers.getField(finder, "locationHelper"), "timer");
        click(finder, R.id.btn_location);
        try {
            // Timer.schedule throws IllegalStateException on a cancelled timer, so the throw shows
            // that the click cancelled it. If scheduling succeeds, the timer is cancelled here
            // before failing so its thread does not outlive the test.
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            first.cancel();
            fail("the first lookup's timer still runs");
        } catch (IllegalStateException cancelled) {
            // Timer already cancelled.
        }

        StationActivity station = Robolectric.buildActivity(StationActivity.class).setup().get();
        idle();
        assertEquals("地址获取失败", text(station, R.id.tv_location));
        RecyclerView list = (RecyclerView) station.findViewById(R.id.rv_station);
        // An empty cell list may leave the list with no adapter at all or with an empty one; both
        // count as no rows.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    // J36: the account authenticator service hands the authenticator to the system for UserSession's account type.
    @Test
    public void accountsServiceHandsOverTheAuthenticator() throws Exception {
        // This run's app starts its session afresh, as a new process does.
        TestSupport.newProcess();
        // After getInstance() in a fresh process, exactly one account of the app's type must
        // exist.
        UserSession.getInstance();
        // The same string serves as the account type and as the package the authenticator intent
        // is aimed at.
        String type = "com.mivinex.huhutong";
        assertEquals(1, AccountManager.get(App.getContext()).getAccountsByType(type).length);

        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(type);
        // Exactly one service in the app must answer the authenticator action, and it must be
        // SleepyAccountsService.
        List<ResolveInfo> found = App.getContext().getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, found.size());
        assertEquals(SleepyAccountsService.class.getName(), found.get(0).serviceInfo.name);

        SleepyAccountsService service = Robolectric.buildService(SleepyAccountsService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        assertNotNull(binder);
        // The descriptor is that of the IAccountAuthenticator interface that the system binds to
        // for account operations.
        assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
        // Repeated binds must return the same binder, and an intent with any other action must get
        // null.
        assertSame(binder, service.onBind(intent));
        assertNull(service.onBind(new Intent("other")));
    }
}
