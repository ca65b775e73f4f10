package com.mivinex.huhutong.jobs;

import static com.mivinex.huhutong.TestSupport.birthday;
import static com.mivinex.huhutong.TestSupport.check;
import static com.mivinex.huhutong.TestSupport.click;
import static com.mivinex.huhutong.TestSupport.idle;
import static com.mivinex.huhutong.TestSupport.pickAddress;
import static com.mivinex.huhutong.TestSupport.text;
import static com.mivinex.huhutong.TestSupport.toast;
import static com.mivinex.huhutong.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;

import com.mivinex.huhutong.R;
import com.mivinex.huhutong.TestSupport;
import com.mivinex.huhutong.common.App;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.view.activity.AddUserActivity;
import com.mivinex.huhutong.view.activity.BdAddUserActivity;
import com.mivinex.huhutong.view.activity.BdUserInfoActivity;
import com.mivinex.huhutong.view.activity.CustomScanActivity;
import com.mivinex.huhutong.view.activity.HomeActivity;
import com.mivinex.huhutong.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** Issue 8: J11 open a regular account (card + box), J12 open a BD account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
public class OpenAccountJobsTest extends TestSupport.StandInTest {

    /**
     * Runs before each test, so every test begins with GH0001's session; the 2191 test logs in a
     * second operator over it.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.loginOperator(server, "GH0001");
    }

    /** The device's last GPS fix, and the address the phone's geocoder knows for it. */
    private static void fix(double latitude, double longitude, String line) {
        // The area fields are set on the Address that TestSupport.fix returns for these
        // coordinates; nothing else is done with that value.
        Address address = TestSupport.fix(latitude, longitude, line);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("朝阳区");
        address.setThoroughfare("建国门外大街");
    }

    /** The picture code the stand-in drew for this session's key. */
    private String captcha() {
        // The store keys captcha codes by the session's random key, so this gives null until a
        // screen has requested a code. Call it again after any redraw, as the BD test does after
        // clicking iv_code.
        return server.store().captchaCodes.get(UserSession.getInstance().getRandomKey());
    }

    /** The workbench (HomeActivity + InstallFragment) with the must-read notices handled. */
    private static HomeActivity workbench() {
        // The download service is bound before the activity is built, and setup() runs it through
        // create, start and resume. idle() then lets pending main-looper work run before the
        // visible notices are read and each one is marked read.
        TestSupport.bindDownloadService();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        for (Notice notice : NoticeRepository.getInstance().getVisibleNotices()) {
            NoticeRepository.getInstance().markRead(notice);
        }
        return home;
    }

    /** 新增用户 on the workbench, then the type dialog's choice; returns the screen it starts. */
    private static Intent chooseType(HomeActivity home, int button) {
        // The positive button leads to AddUserActivity and the negative one to BdAddUserActivity,
        // as the two opening tests assert. The result is null if nothing was started.
        click(home, R.id.tv_adduser);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择开户类型", shadowOf(types).getTitle().toString());
        types.getButton(button).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Walks the stand-in's address tree from btn_switch to 北京市/市辖区/朝阳区/建国门外街道. */
    private static void pickChaoyang(Activity screen) {
        // btn_switch opens the picker, and pickAddress chooses one level at a time from province
        // to street.
        click(screen, R.id.btn_switch);
        pickAddress("北京市", "市辖区", "朝阳区", "建国门外街道");
    }

    private String lastStatistics() {
        // Reads the last recorded statistics entry. On an empty list, size() - 1 is -1 and get
        // throws.
        return server.store().statistics.get(server.store().statistics.size() - 1);
    }

    private Store.User user(String idNo) {
        // A linear search that returns the first user whose idNo matches, or null if there is
        // none.
        for (Store.User u : server.store().users) {
            if (u.idNo.equals(idNo)) {
                return u;
            }
        }
        return null;
    }

    // J11: 新增用户 -> 普通开户; scan box+card, check, address, customer, captcha, 提交 -> UserInfoActivity.
    @Test
    public void j11OpensRegularAccountFromWorkbench() {
        // The fix is set before the workbench starts, so the form opens with the geocoded line in
        // both tv_pos and et_detail_address.
        fix(39.9087, 116.4526, "北京市朝阳区建国门外大街8号");
        HomeActivity home = workbench();
        Intent open = chooseType(home, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AddUserActivity.class.getName(), open.getComponent().getClassName());
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class, open).setup().get();
        idle();
        assertEquals("北京市朝阳区建国门外大街8号", text(screen, R.id.tv_pos));
        assertEquals("北京市朝阳区建国门外大街8号", text(screen, R.id.et_detail_address));
        // A bitmap in iv_code shows that the form requested a captcha when it started, so
        // captcha() can read the code for this session's key.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        String code = captcha();
        assertNotNull(code);

        // The combined scan asks the scanner for search_type 10007. Its result
        // "10001234581,800012345693" is split at the comma: the first part goes to the box field
        // and the second to the card field.
        click(screen, R.id.btn_box_card_num);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10007, scan.intent.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "10001234581,800012345693"));
        assertEquals("10001234581", text(screen, R.id.et_box_card_num));
        assertEquals("800012345693", text(screen, R.id.et_card_num));

        // A passing check fills the card type, the box number and the box type from the server's
        // answer.
        click(screen, R.id.btn_auth_num);
        assertEquals("DVB加密卡", text(screen, R.id.tv_card_type));
        assertEquals("3100000000000003", text(screen, R.id.tv_box_num));
        assertEquals("高清机顶盒", text(screen, R.id.tv_box_type));

        // Picking the street fills et_ins_address with its name and tv_cou_code with its code,
        // 110105001.
        pickChaoyang(screen);
        assertEquals("建国门外街道", text(screen, R.id.et_ins_address));
        assertEquals("110105001", text(screen, R.id.tv_cou_code));

        type(screen, R.id.et_user_name, "赵六");
        type(screen, R.id.et_user_ctphone, "13611119999");
        // The month argument counts from zero: 1990, 4, 6 shows as 19900506, so 4 becomes 05.
        // Likewise 1975, 0, 9 becomes 19750109 in the BD test.
        birthday(screen, 1990, 4, 6);
        assertEquals("19900506", text(screen, R.id.et_birthday));
        type(screen, R.id.edit_code, code);
        click(screen, R.id.btn_commit);

        // A successful commit starts UserInfoActivity and finishes the form, so the form can't be
        // submitted twice.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        idle();
        assertEquals("赵六", text(info, R.id.tv_user_name));
        assertEquals("800012345693", text(info, R.id.tv_card_type_num));
        assertEquals("10001234581", text(info, R.id.tv_box_card_num));

        // The stored user is found through the id number the app now holds. The test checks the
        // stored address code, the address line and the latitude as the string "39.9087", and that
        // the card resource is bound to this user. It also checks that the captcha for the key is
        // gone, since the code is used up, and that an openAccount statistics entry was recorded.
        Store.User user = user(App.getInstance().getUserInfo().getInfoViewBean().getIdNo());
        assertNotNull(user);
        assertEquals("110105001", user.addrStand);
        assertEquals("北京市朝阳区建国门外大街8号", user.addrMsg);
        assertEquals("39.9087", user.latitude);
        assertEquals(user.idNo, server.store().res("800012345693").idNo);
        assertNull(server.store().captchaCodes.get(UserSession.getInstance().getRandomKey()));
        assertTrue(lastStatistics().contains("openAccount"));
    }

    // J11 rules: the three-step checks, the form's checks, the location fix and the captcha.
    @Test
    public void j11RefusesBadCardOrBoxMissingFieldsNoFixAndWrongCaptcha() {
        // Built with no intent and with no fix set, so the location line reads 地址获取失败 from the
        // start.
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        idle();
        assertEquals("地址获取失败", text(screen, R.id.tv_pos));

        // The card-only scan button asks for search_type 10006, unlike the combined button, which
        // asks for 10007.
        click(screen, R.id.btn_card_num);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10006, scan.intent.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "800012345677"));
        assertEquals("800012345677", text(screen, R.id.et_card_num));
        // With the box field empty, the check stops before asking the server. Each check(...) line
        // then pairs a value typed into a field with the message the check answers: a 10-digit box
        // number fails on length, and 10001234582 has the right length but is still refused.
        click(screen, R.id.btn_auth_num);
        assertEquals("请输入机顶盒加密序列号！", toast());
        assertEquals("机顶盒加密序列号位数错误，请重新输入！", check(screen, R.id.et_box_card_num, "1000123458"));
        assertEquals("机顶盒加密序列号输入有误，请重新输入！", check(screen, R.id.et_box_card_num, "10001234582"));
        // The server's word on each step: a card in use, an unknown card, a box in use, an unknown box.
        assertEquals("该终端已被使用", check(screen, R.id.et_box_card_num, "10001234581"));
        // With the used box from the line above still typed, the card 800012345727 is unknown. The
        // valid card 800012345693 is then typed so the box answers can be tested: 10001234565 is
        // in use and 10001234615 is unknown.
        assertEquals("加密卡不存在", check(screen, R.id.et_card_num, "800012345727"));
        type(screen, R.id.et_card_num, "800012345693");
        assertEquals("该终端已被使用", check(screen, R.id.et_box_card_num, "10001234565"));
        assertEquals("机顶盒不存在", check(screen, R.id.et_box_card_num, "10001234615"));
        // No check has passed yet, so the commit is refused before any form rule runs.
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());

        // A filled box type shows that the check passed for 10001234581.
        type(screen, R.id.et_box_card_num, "10001234581");
        click(screen, R.id.btn_auth_num);
        assertEquals("高清机顶盒", text(screen, R.id.tv_box_type));
        // Another box typed after the check needs a check of its own; the checked one goes on.
        type(screen, R.id.et_box_card_num, "10001234565");
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        type(screen, R.id.et_box_card_num, "10001234581");
        click(screen, R.id.btn_commit);
        // From here each commit stops at the first broken rule: name empty, name characters,
        // mobile number, install address, detail address, captcha, and finally the location fix.
        // Each line repairs one field so the next rule shows.
        assertEquals("客户姓名不能为空", toast());
        type(screen, R.id.et_user_name, "Zhao");
        click(screen, R.id.btn_commit);
        assertEquals("姓名只能为汉字和英文点号", toast());
        type(screen, R.id.et_user_name, "赵六");
        type(screen, R.id.et_user_ctphone, "23611119999");
        click(screen, R.id.btn_commit);
        assertEquals("移动电话不合法", toast());
        type(screen, R.id.et_user_ctphone, "13611119999");
        click(screen, R.id.btn_commit);
        assertEquals("安装地址不能为空", toast());
        pickChaoyang(screen);
        click(screen, R.id.btn_commit);
        assertEquals("详细地址不能为空", toast());
        type(screen, R.id.et_detail_address, "建国门外大街8号");
        click(screen, R.id.btn_commit);
        assertEquals("验证码不能为空", toast());
        type(screen, R.id.edit_code, captcha());
        click(screen, R.id.btn_commit);
        // Everything else is valid, but with no fix the commit is still refused.
        assertEquals("地址未获取", toast());

        // 重新定位 with a fix; then a wrong captcha is the server's refusal, and nothing is opened.
        fix(39.9087, 116.4526, "北京市朝阳区建国门外大街8号");
        // Clicking tv_pos locates again and picks up the fix set just above.
        click(screen, R.id.tv_pos);
        assertEquals("北京市朝阳区建国门外大街8号", text(screen, R.id.tv_pos));
        // The user count is taken before the wrong captcha, so the test can show that no user was
        // added.
        int users = server.store().users.size();
        String code = captcha();
        // The typed code always differs from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(screen, R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        click(screen, R.id.btn_commit);
        assertEquals("验证码错误", toast());
        assertEquals(users, server.store().users.size());
        // The card stays unbound and the form stays open after the server's refusal.
        assertNull(server.store().res("800012345693").idNo);
        assertFalse(screen.isFinishing());
    }

    // J12: 新增用户 -> BD开户; scan the BD number, check, address, customer, captcha, 提交 -> BdUserInfoActivity.
    @Test
    public void j12OpensBdAccountFromWorkbench() {
        // A Hebei fix, so the address the form shows differs from the regular test's Beijing fix.
        fix(38.05, 114.53, "河北省石家庄市长安区建北街9号");
        HomeActivity home = workbench();
        Intent open = chooseType(home, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(BdAddUserActivity.class.getName(), open.getComponent().getClassName());
        BdAddUserActivity screen = Robolectric.buildActivity(BdAddUserActivity.class, open).setup().get();
        idle();
        assertEquals("河北省石家庄市长安区建北街9号", text(screen, R.id.tv_pos));
        // The captcha is drawn on start for this session's key, and again for iv_code.
        String first = captcha();
        assertNotNull(first);
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        // asked is the request count before the click, so get(asked) is the first request the
        // click made, and it must be getVerificationCode. code is read after this redraw.
        int asked = server.requests().size();
        click(screen, R.id.iv_code);
        assertTrue(server.requests().get(asked).path.endsWith("User/getVerificationCode"));
        String code = captcha();

        // The BD scan asks for search_type 10009. The lowercase scan "8a20000000000002" later
        // shows and is stored in uppercase, so the store lookup below uses the uppercase form.
        click(screen, R.id.btn_box_card_num);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(10009, scan.intent.getIntExtra("search_type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8a20000000000002"));
        // A passing BD check shows a toast and fills the box number and type.
        click(screen, R.id.btn_auth_num);
        assertEquals("校验通过", toast());
        assertEquals("20001234572", text(screen, R.id.tv_box_num));
        assertEquals("北斗一体机", text(screen, R.id.tv_box_type));

        click(screen, R.id.btn_switch);
        pickAddress("河北省", "石家庄市", "长安区", "建北街道");
        assertEquals("130102001", text(screen, R.id.tv_cou_code));
        type(screen, R.id.et_user_name, "孙七");
        type(screen, R.id.et_user_ctphone, "13611118888");
        birthday(screen, 1975, 0, 9);
        type(screen, R.id.edit_code, code);
        click(screen, R.id.btn_commit);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BdUserInfoActivity.class.getName(), next.getComponent().getClassName());
        BdUserInfoActivity info = Robolectric.buildActivity(BdUserInfoActivity.class, next).setup().get();
        idle();
        assertEquals("孙七", text(info, R.id.tv_user_name));
        assertEquals("8A20000000000002", text(info, R.id.tv_soc_num));
        assertEquals("4B50000000000002 20001234572", text(info, R.id.tv_hsm_num) + " " + text(info, R.id.tv_box_num));
        // The two-argument res lookup finds the BDSTB resource by its number. Its user must carry
        // smCode d5 and the Hebei address code, and the newest customer holds the birthday
        // 19750109.
        Store.User user = user(server.store().res("BDSTB", "8A20000000000002").idNo);
        assertEquals("d5", user.smCode);
        assertEquals("130102001", user.addrStand);
        assertEquals("19750109", server.store().customers.get(server.store().customers.size() - 1).birthday);
        // Both substrings are needed: the entry must name the account opening and the BD kind.
        assertTrue(lastStatistics().contains("openAccount") && lastStatistics().contains("BD"));
    }

    // J12 rules: the BD number's length, an unknown or used chip, the check before commit, no fix.
    @Test
    public void j12RefusesBadBdNumberUncheckedChipAndNoFix() {
        BdAddUserActivity screen = Robolectric.buildActivity(BdAddUserActivity.class).setup().get();
        idle();
        click(screen, R.id.btn_auth_num);
        assertEquals("请输入机顶盒加密序列号！", toast());
        // A 15-character number fails on length, 8A20000000000009 is an unknown chip, and
        // 8A20000000000001 is already in use.
        assertEquals("机顶盒加密序列号位数错误，请重新输入！", check(screen, R.id.et_box_card_num, "8A2000000000002"));
        assertEquals("北斗芯片不存在", check(screen, R.id.et_box_card_num, "8A20000000000009"));
        assertEquals("该终端已被使用", check(screen, R.id.et_box_card_num, "8A20000000000001"));
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());

        // The check passes for 8A20000000000003. Typing 8A20000000000001 afterwards makes the
        // commit ask for a check again.
        type(screen, R.id.et_box_card_num, "8A20000000000003");
        click(screen, R.id.btn_auth_num);
        type(screen, R.id.et_box_card_num, "8A20000000000001");
        click(screen, R.id.btn_commit);
        assertEquals("请校验通过后再提交！", toast());
        // Typing the checked number back lets the form rules pass. The only thing missing is a
        // fix, so the commit is refused, tv_pos still shows the failure and the chip stays
        // unbound.
        type(screen, R.id.et_box_card_num, "8A20000000000003");
        type(screen, R.id.et_user_name, "孙七");
        type(screen, R.id.et_user_ctphone, "13611118888");
        click(screen, R.id.btn_switch);
        pickAddress("河北省", "保定市", "竞秀区", "先锋街道");
        type(screen, R.id.et_detail_address, "先锋街1号");
        type(screen, R.id.edit_code, captcha());
        click(screen, R.id.btn_commit);
        assertEquals("地址未获取", toast());
        assertEquals("地址获取失败", text(screen, R.id.tv_pos));
        assertNull(server.store().res("BDSTB", "8A20000000000003").idNo);
    }

    // 2191: without it the workbench shows no 开户 button and refuses 新增用户; the forms refuse 提交.
    @Test
    public void operatorWithout2191CannotOpenAccounts() {
        // This login replaces GH0001's session from setUp.
        TestSupport.loginOperator(server, "GH0002");
        HomeActivity home = workbench();
        // The hidden button, the refusal toast and the absence of a started activity together show
        // that the workbench blocks the operator at both entry points.
        assertEquals(View.GONE, home.findViewById(R.id.btn_add_user).getVisibility());
        click(home, R.id.tv_adduser);
        assertEquals("未拥有开户权限", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Both forms answer 提交 with the permission toast even with every field empty, so the
        // permission rule comes before the others.
        AddUserActivity regular = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        click(regular, R.id.btn_commit);
        assertEquals("未拥有开户权限", toast());
        BdAddUserActivity bd = Robolectric.buildActivity(BdAddUserActivity.class).setup().get();
        click(bd, R.id.btn_commit);
        assertEquals("未拥有开户权限", toast());
    }
}
