// Stand-in for the business server that can't be had here: its data and its business rules, in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * In-memory store loaded from data.json. Each business call takes the request JSON and answers a
 * response map (resultCode / resultMessage / resultData) that the server writes as JSON.
 */
public class Store {

    /** Key the app's login screen encrypts the password with (util.DesUtils). */
    public static final String LOGIN_KEY = "YOUR_KEY";
    /** Key the app's password-change screen encrypts with. */
    public static final String CHANGE_KEY = "CHANGEME";

    public static class Operator {
        public String systemUserCode, password, phone, staffName, orgId, orgName, channelId, channelName, loginToken;
        public boolean activated;
        public List<String> functions = new ArrayList<>();
    }

    public static class Inspector {
        public String phone, name, token;
    }

    /** One entry of the phone-login state (status 1 = that login is allowed). */
    public static class LoginState {
        public String application;
        public int area, id, status;
    }

    public static class Addr {
        public String address_id, parent, address_name, belong_group;
        public int address_level;
    }

    /** A card (SC), a set-top box (STB) or a BD box (BDSTB); idNo = the user holding it, null = free. */
    public static class Res {
        public String resClass, resNo, resAddNo, socId, hsmId, resType, resTypeName, kindCode, provCode, idNo;
    }

    public static class Offer {
        public String offerId, offerName, offerTypeName;
        public List<Map<String, String>> regions = new ArrayList<>();
    }

    public static class Customer {
        public String custId, custName, custStatus, ownType, ownerGrade, contactPhone, custHomephone,
                contactPost, contactAddress, birthday;
    }

    public static class User {
        public String idNo, custId, phoneNo, terminalNo, smCode, userStatus, openTime, runTime, addrStand, addrMsg,
                latitude, longitude, installType, electricFence;
        public Map<String, String> addInfo = new HashMap<>();
        public List<String> offers = new ArrayList<>();
        public Move move;
    }

    public static class Move {
        public String moveId, addrStand, addrMsg, latitude, longitude, address;
    }

    public static class Hist {
        public String custId, idNo, loginNo, opName, opNote, opTime;
    }

    public static class Notice {
        public String id, title, createtime, author, isflag, content;
    }

    public static class Title {
        public int id, gId;
        public String titleCode, title;
    }

    public static class Version {
        public String currentVersion, updateStyle, downloadUrl, Introduction, appSize, appname, packagename, updateTime, fid;
    }

    /** A field-inspection submission (phone of the inspector, the form data). */
    public static class Commit {
        public String phone;
        public Map<String, Object> data;
    }

    public List<Operator> operators = new ArrayList<>();
    public List<Inspector> inspectors = new ArrayList<>();
    public Map<String, LoginState> phoneLoginState = new LinkedHashMap<>();
    public Map<String, Map<String, String>> names = new HashMap<>();
    public List<Addr> addresses = new ArrayList<>();
    public List<Res> resources = new ArrayList<>();
    public List<Offer> offers = new ArrayList<>();
    public Map<String, List<String>> defaultOffers = new HashMap<>();
    public List<Customer> customers = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Hist> history = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Title> titles = new ArrayList<>();
    public Version version = new Version();

    public final transient Map<String, String> smsCodes = new HashMap<>();
    public final transient Map<String, String> phoneCodes = new HashMap<>();
    public final transient Map<String, String> captchaCodes = new HashMap<>();
    public final transient List<Commit> commits = new ArrayList<>();
    public final transient List<String> statistics = new ArrayList<>();
    public final transient List<String> reauthorized = new ArrayList<>();
    private final transient Random random = new Random();
    private transient long seq = 100;

    public static Store load(InputStream in) {
        Store s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        for (User u : s.users) {
            s.seq = Math.max(s.seq, Long.parseLong(u.idNo) % 1000000);
        }
        return s;
    }

    // ---- look-ups for tests and for the calls below ----

    public Operator operator(String code) {
        for (Operator o : operators) if (o.systemUserCode.equalsIgnoreCase(String.valueOf(code))) return o;
        return null;
    }

    public Operator operatorByPhone(String phone) {
        for (Operator o : operators) if (o.phone.equals(phone)) return o;
        return null;
    }

    public Inspector inspector(String phone) {
        for (Inspector i : inspectors) if (i.phone.equals(phone)) return i;
        return null;
    }

    public Inspector inspectorByToken(String token) {
        for (Inspector i : inspectors) if (token != null && token.equals(i.token)) return i;
        return null;
    }

    /** The resource with this number (card/box resNo, box serial resAddNo, BD chip socId or hsmId). */
    public Res res(String no) {
        for (Res r : resources) {
            if (no != null && (no.equals(r.resNo) || no.equals(r.resAddNo) || no.equalsIgnoreCase(String.valueOf(r.socId))
                    || no.equalsIgnoreCase(String.valueOf(r.hsmId)))) return r;
        }
        return null;
    }

    public Res res(String resClass, String no) {
        Res r = res(no);
        return r != null && r.resClass.equals(resClass) ? r : null;
    }

    public User user(String idNo) {
        for (User u : users) if (u.idNo.equals(idNo)) return u;
        return null;
    }

    /** The user holding the card, box or BD box with this number (accountType "SOC"/"HSM" narrows a BD look-up). */
    public User userByAccount(String account, String accountType) {
        Res r = null;
        for (Res x : resources) {
            boolean hit = "HSM".equals(accountType) ? account.equalsIgnoreCase(String.valueOf(x.hsmId))
                    : "SOC".equals(accountType) ? account.equalsIgnoreCase(String.valueOf(x.socId))
                    : account.equals(x.resNo) || account.equals(x.resAddNo);
            if (hit) r = x;
        }
        return r == null || r.idNo == null ? null : user(r.idNo);
    }

    public User userByAccount(String account) {
        return userByAccount(account, null);
    }

    public Customer customer(String custId) {
        for (Customer c : customers) if (c.custId.equals(custId)) return c;
        return null;
    }

    /** The customer whose user holds the card, box or BD box with this number. */
    public Customer customerByAccount(String account) {
        User u = userByAccount(account);
        return u == null ? null : customer(u.custId);
    }

    public List<Res> resOf(User u) {
        List<Res> list = new ArrayList<>();
        for (Res r : resources) if (u.idNo.equals(r.idNo)) list.add(r);
        return list;
    }

    public Move pendingMove(String idNo) {
        User u = user(idNo);
        return u == null ? null : u.move;
    }

    public List<Hist> history(String idNo) {
        List<Hist> list = new ArrayList<>();
        User u = user(idNo);
        for (Hist h : history) {
            if (idNo.equals(h.idNo) || (h.idNo == null && u != null && u.custId.equals(h.custId))) list.add(h);
        }
        return list;
    }

    public Addr addr(String id) {
        for (Addr a : addresses) if (a.address_id.equals(id) || a.belong_group.equals(id)) return a;
        return null;
    }

    public Offer offer(String offerId) {
        for (Offer o : offers) if (o.offerId.equals(offerId)) return o;
        return null;
    }

    public void setVersion(String currentVersion, String updateStyle) {
        version.currentVersion = currentVersion;
        version.updateStyle = updateStyle;
    }

    public void setPhoneLoginState(int phoneStatus, int jobNumberStatus) {
        phoneLoginState.get("phone").status = phoneStatus;
        phoneLoginState.get("jobNumber").status = jobNumberStatus;
    }

    /** The password the app sends for this plain password (DES/CBC, IV 01020304, Base64 with line end). */
    public static String appPassword(String plain) {
        return des(Cipher.ENCRYPT_MODE, LOGIN_KEY, plain);
    }

    static String des(int mode, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())),
                    new IvParameterSpec("01020304".getBytes()));
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(out) + "\n";
            }
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean samePassword(String a, String b) {
        return a != null && b != null && a.replaceAll("\\s", "").equals(b.replaceAll("\\s", ""));
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String msg, Object... kv) {
        return answer("0", msg, kv);
    }

    static Map<String, Object> answer(String code, String msg, Object... kv) {
        Map<String, Object> map = m("resultCode", code, "resultMessage", msg);
        map.putAll(m(kv));
        return map;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String name(String table, String code) {
        Map<String, String> t = names.get(table);
        return t == null || code == null ? null : t.get(code);
    }

    private String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String accept() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    private void record(Operator op, String custId, String idNo, String opName, String opNote) {
        Hist h = new Hist();
        h.custId = custId;
        h.idNo = idNo;
        h.loginNo = op == null ? null : op.systemUserCode;
        h.opName = opName;
        h.opNote = opNote;
        h.opTime = now();
        history.add(h);
    }

    /** The operator named by the request envelope, or null when it lacks the function. */
    private Operator allowed(JsonObject q, String function) {
        Operator op = operator(str(q, "sysUserCode"));
        return op != null && op.functions.contains(function) ? op : null;
    }

    private static final Map<String, Object> DENIED = answer("590010", "操作员无此业务权限");

    private Addr province(Addr a) {
        while (a != null && a.address_level > 1) a = addr(a.parent);
        return a;
    }

    private String addrName(String id) {
        StringBuilder sb = new StringBuilder();
        for (Addr a = addr(id); a != null; a = addr(a.parent)) sb.insert(0, a.address_name);
        return sb.toString();
    }

    private boolean regionBound(User u) {
        for (String id : u.offers) {
            Offer o = offer(id);
            if (o != null && !o.regions.isEmpty()) return true;
        }
        return false;
    }

    // ---- login and account ----

    public Map<String, Object> login(JsonObject q, boolean onlyCheck) {
        Operator op = operator(str(q, "systemUserCode"));
        Map<String, Object> empty = new LinkedHashMap<>();
        if (op == null) return answer("590002", "工号不存在", "resultData", empty);
        if (!samePassword(op.password, str(q, "passWord"))) return answer("590001", "密码错误", "resultData", empty);
        if (onlyCheck) return ok("密码正确");
        if (!op.activated) return answer("590009", "账号未激活", "resultData", empty);
        List<Object> functions = new ArrayList<>();
        for (String f : op.functions) functions.add(m("FunctionCode", f, "functionName", name("functions", f)));
        return ok("登录成功", "resultData", m("loginAccept", accept(),
                "loginInfo", m("systemUserCode", op.systemUserCode, "channelId", op.channelId, "channelName", op.channelName,
                        "orgId", op.orgId, "orgName", op.orgName, "staffName", op.staffName),
                "functionList", functions));
    }

    private Operator activationOperator(JsonObject q) {
        Operator op = operatorByPhone(String.valueOf(str(q, "phone")));
        String code = str(q, "sysUserCode");
        return op != null && (code == null || op.systemUserCode.equalsIgnoreCase(code)) ? op : null;
    }

    public Map<String, Object> shortMsg(JsonObject q) {
        Operator op = activationOperator(q);
        if (op == null) return answer("590012", "手机号与工号不匹配");
        smsCodes.put(op.phone, code(6));
        return ok("验证码已发送");
    }

    public Map<String, Object> activate(JsonObject q) {
        Operator op = activationOperator(q);
        if (op == null) return answer("590012", "手机号与工号不匹配");
        String code = str(q, "code");
        if (code == null || !code.equals(smsCodes.get(op.phone))) return answer("590013", "短信验证码错误");
        smsCodes.remove(op.phone);
        op.activated = true;
        op.loginToken = UUID.randomUUID().toString().replace("-", "");
        return ok("激活成功", "resultData", m("loginToken", op.loginToken));
    }

    public Map<String, Object> updatePwd(JsonObject q) {
        Operator op = operator(str(q, "sysUserCode"));
        if (op == null) return answer("590002", "工号不存在");
        String oldPlain = des(Cipher.DECRYPT_MODE, CHANGE_KEY, String.valueOf(str(q, "oldPassWord")));
        String newPlain = des(Cipher.DECRYPT_MODE, CHANGE_KEY, String.valueOf(str(q, "newPassWord")));
        if (oldPlain == null || !samePassword(op.password, appPassword(oldPlain))) return answer("590001", "原密码错误");
        if (newPlain == null || newPlain.isEmpty()) return answer("590003", "新密码无效");
        op.password = appPassword(newPlain);
        return ok("密码修改成功");
    }

    // ---- phone login (field inspection) ----

    public Map<String, Object> phoneLoginState() {
        return answer("200", "成功", "serverTime", now(), "data", phoneLoginState);
    }

    public Map<String, Object> checkPhone(String phone) {
        return inspector(phone) == null ? answer("500", "该手机号未登记") : answer("200", "手机号已登记");
    }

    public Map<String, Object> phoneCode(String phone) {
        if (inspector(phone) == null) return answer("500", "该手机号未登记");
        phoneCodes.put(phone, code(6));
        return answer("200", "验证码已发送");
    }

    public Map<String, Object> checkCode(String phone, String code) {
        Inspector i = inspector(phone);
        if (i == null || code == null || !code.equals(phoneCodes.get(phone))) return answer("500", "验证码错误");
        phoneCodes.remove(phone);
        i.token = UUID.randomUUID().toString().replace("-", "");
        return answer("200", "登录成功", "token", i.token, "data", m("name", i.name, "phone", i.phone));
    }

    public Map<String, Object> logOut(String token) {
        Inspector i = inspectorByToken(token);
        if (i == null) return answer("401", "登录已失效");
        i.token = null;
        return answer("200", "退出成功");
    }

    public Map<String, Object> titles(String token) {
        if (inspectorByToken(token) == null) return answer("401", "登录已失效", "data", new ArrayList<>());
        return answer("200", "成功", "serverTime", now(), "data", titles);
    }

    public Map<String, Object> commitInfo(String token, String data) {
        Inspector i = inspectorByToken(token);
        if (i == null) return answer("401", "登录已失效");
        Commit c = new Commit();
        c.phone = i.phone;
        c.data = new Gson().fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
        if (c.data == null) return answer("500", "提交内容为空");
        commits.add(c);
        return answer("200", "提交成功");
    }

    // ---- home, notices, version, statistics, re-authorization ----

    public Map<String, Object> notices(String jid, String baseUrl) {
        if (operator(jid) == null) return answer("500", "工号不存在");
        List<Object> list = new ArrayList<>();
        for (Notice n : notices) {
            list.add(m("id", n.id, "title", n.title, "createtime", n.createtime, "author", n.author, "isflag", n.isflag,
                    "url", baseUrl + "server-run/notice/" + n.id));
        }
        return answer("200", "成功", "data", list);
    }

    public Notice notice(String id) {
        for (Notice n : notices) if (n.id.equals(id)) return n;
        return null;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    public Map<String, Object> checkUpgrade(String packageName, String appVersion, String baseUrl) {
        boolean known = version.packagename.equals(packageName);
        boolean newer = known && appVersion != null && compareVersions(version.currentVersion, appVersion) > 0;
        Map<String, Object> data = m("resultCode", newer ? "0" : "1",
                "resultText", !known ? "未知应用" : newer ? "发现新版本" : "已是最新版本",
                "currentVersion", version.currentVersion, "downloadUrl", version.downloadUrl, "Introduction", version.Introduction,
                "updateStyle", version.updateStyle, "appSize", version.appSize, "appname", version.appname, "fid", version.fid,
                "packagename", version.packagename, "updateAvailabe", String.valueOf(newer), "updateTime", version.updateTime);
        return m("data", data, "errorMessage", "", "root_url", baseUrl, "statusText", "OK", "type", "android",
                "version", version.currentVersion);
    }

    public Map<String, Object> statistics(String data) {
        statistics.add(data);
        return ok("成功");
    }

    public Map<String, Object> authService(String sn, String businessType) {
        Res r = sn == null ? null : res(sn.toUpperCase());
        if (r == null) return answer("100001", "序列号不存在");
        if (r.idNo == null) return answer("100003", "该设备未开户，无法授权");
        User u = user(r.idNo);
        String accept = accept();
        reauthorized.add(sn);
        record(null, u.custId, u.idNo, "重发授权", businessType + " " + sn);
        return ok("授权指令已重发", "ResultOperAccept", accept);
    }

    // ---- subscriber look-ups ----

    private Map<String, Object> custJson(Customer c) {
        return m("custId", c.custId, "custName", c.custName, "custStatus", c.custStatus,
                "custStatusName", name("custStatus", c.custStatus), "ownType", c.ownType, "ownTypeName", name("ownType", c.ownType),
                "ownerGrade", c.ownerGrade, "ownerGradeName", name("ownerGrade", c.ownerGrade), "cusPhone", c.custHomephone,
                "contactPhone", c.contactPhone, "contactPost", c.contactPost, "contactAddress", c.contactAddress,
                "birthday", c.birthday);
    }

    public Map<String, Object> custInfo(JsonObject q) {
        User u = userByAccount(String.valueOf(str(q, "account")), str(q, "accountType"));
        if (u == null) return answer("100005", "未查询到客户信息", "resultData", m("custInfoList", new ArrayList<>()));
        List<Object> list = new ArrayList<>();
        // A user whose customer record is gone is answered with an empty list.
        if (customer(u.custId) != null) list.add(custJson(customer(u.custId)));
        return ok("成功", "resultData", m("custInfoList", list));
    }

    private Map<String, Object> userJson(User u) {
        List<Object> res = new ArrayList<>();
        for (Res r : resOf(u)) {
            res.add(m("resClass", r.resClass, "resNo", r.resNo, "resAddNo", r.resAddNo, "resType", r.resType,
                    "resTypeName", r.resTypeName, "hsmId", r.hsmId));
        }
        Addr a = addr(u.addrStand);
        Map<String, String> ai = u.addInfo;
        return m("idNo", Long.parseLong(u.idNo), "phoneNo", u.phoneNo, "terminalNo", u.terminalNo, "openTime", u.openTime,
                "runTime", u.runTime, "userStatus", u.userStatus, "userStatusName", name("userStatus", u.userStatus),
                "addrStand", u.addrStand, "address", u.addrMsg, "groupId", a == null ? null : a.belong_group,
                "smCode", u.smCode, "smName", name("sm", u.smCode),
                "userAddInfo", m("checkAddress", addrName(u.addrStand), "checkResultStr", ai.get("checkResultStr"),
                        "cunName", ai.get("cunName"), "ifOutConn", ai.get("100006"), "outConnTell", ai.get("100001"),
                        "installPersonTell", ai.get("100002"), "outComm", ai.get("100061") == null ? null : "1".equals(ai.get("100061")) ? "是" : "否", "installTime", u.openTime,
                        "latitude", u.latitude, "longitude", u.longitude),
                "userLocationInfo", m("electricFence", u.electricFence, "installType", u.installType, "latitude", u.latitude,
                        "longitude", u.longitude, "pisLatitude", u.latitude, "pisLongitude", u.longitude),
                "resInfoList", res);
    }

    public Map<String, Object> userInfo(JsonObject q) {
        User u = userByAccount(String.valueOf(str(q, "account")), str(q, "accountType"));
        List<Object> list = new ArrayList<>();
        if (u == null) return answer("100005", "未查询到用户信息", "returnList", list);
        list.add(userJson(u));
        return ok("成功", "returnList", list);
    }

    public Map<String, Object> offers(JsonObject q) {
        User u = user(String.valueOf(str(q, "idNo")));
        List<Object> list = new ArrayList<>();
        if (u == null) return answer("100005", "用户不存在", "resultData", m("offerOrderList", list));
        for (String id : u.offers) {
            Offer o = offer(id);
            list.add(m("offerId", o.offerId, "offerName", o.offerName, "offerTypeName", o.offerTypeName,
                    "prodStatus", u.userStatus, "prodStatusName", name("userStatus", u.userStatus)));
        }
        return ok("成功", "resultData", m("offerOrderList", list));
    }

    public Map<String, Object> offerRegion(JsonObject q) {
        Offer o = offer(String.valueOf(str(q, "offerId")));
        if (o == null) return answer("100006", "产品不存在", "resultData", m("groupIdList", new ArrayList<>()));
        if (o.regions.isEmpty()) return answer("100007", "该产品不限区域", "resultData", m("groupIdList", new ArrayList<>()));
        return ok("成功", "resultData", m("groupIdList", o.regions));
    }

    public Map<String, Object> operHis(JsonObject q) {
        List<Object> list = new ArrayList<>();
        for (Hist h : history(String.valueOf(str(q, "idNo")))) {
            list.add(m("loginNo", h.loginNo, "opNote", h.opNote, "opTime", h.opTime, "opName", h.opName));
        }
        return ok("成功", "resultData", m("operHisList", list));
    }

    public Map<String, Object> userFunctions(JsonObject q) {
        User u = user(String.valueOf(str(q, "idNo")));
        List<Object> list = new ArrayList<>();
        if (u == null) return answer("100005", "用户不存在", "resultData", m("functionList", list));
        if ("1".equals(u.userStatus)) {
            for (String f : new String[]{"1954", "m006", "m005", "m004", "1256", "1210"}) {
                if (f.equals("1954") && u.move != null || f.equals("m006") && u.move == null
                        || f.equals("m005") && !"d2".equals(u.smCode)) continue;
                list.add(m("functionCode", f, "functionName", name("functions", f)));
            }
        }
        return ok("成功", "resultData", m("functionList", list));
    }

    // ---- card and box checks ----

    private List<Object> authList(Res r, String imeiNo) {
        List<Object> list = new ArrayList<>();
        list.add(m("hsmId", r.hsmId, "imei_no", imeiNo, "kind_code", r.kindCode, "prov_code", r.provCode,
                "res_code", r.resType, "res_name", r.resTypeName, "socId", r.socId, "password", r.resAddNo,
                "status_code", r.idNo == null ? "0" : "1", "status_name", r.idNo == null ? "空闲" : "已使用"));
        return list;
    }

    /** byChip: the BD chip look-up, whose imei_no is the BD box's serial (socId is the chip). */
    public Map<String, Object> resAuth(String resClass, String no, boolean byChip) {
        Res r = no == null ? null : res(resClass, resClass.equals("BDSTB") ? no.toUpperCase() : no);
        String what = resClass.equals("SC") ? "加密卡" : resClass.equals("STB") ? "机顶盒" : "北斗芯片";
        if (r == null) return answer("100001", what + "不存在", "resultData", new ArrayList<>());
        return ok("成功", "resultData", authList(r, byChip ? r.resAddNo : r.resNo));
    }

    public Map<String, Object> checkTermUsed(JsonObject q) {
        String resClass = String.valueOf(str(q, "resClass"));
        Res r = res(resClass, resClass.equals("BDSTB") && str(q, "socId") != null ? str(q, "socId") : str(q, "resNo"));
        if (r == null) return answer("100001", "终端不存在");
        if (r.idNo != null) return answer("100002", "该终端已被使用");
        return ok("终端可用");
    }

    public Map<String, Object> checkCardNum(JsonObject q) {
        Res r = res("SC", str(q, "resNo"));
        if (r == null || !r.resType.equals(str(q, "resType"))) return answer("100004", "加密卡校验失败");
        return ok("校验通过");
    }

    public Map<String, Object> checkSocId(JsonObject q) {
        Res r = res("BDSTB", String.valueOf(str(q, "socId")).toUpperCase());
        if (r == null || !r.hsmId.equalsIgnoreCase(String.valueOf(str(q, "hsmId")))) return answer("100004", "芯片号与安全号不匹配");
        return ok("校验通过");
    }

    public Map<String, Object> checkBoxNum(JsonObject q) {
        Res r = res("STB", str(q, "resNo"));
        if (r == null || !r.resAddNo.equals(str(q, "resAddNo"))) return answer("100004", "机顶盒序列号校验失败");
        return ok("校验通过");
    }

    // ---- account opening ----

    /** Issues a new picture code for the key; returns the code (the server draws it as an image). */
    public String newCaptcha(String key) {
        String code = code(4);
        captchaCodes.put(key, code);
        return code;
    }

    private String captchaKey(String word) {
        for (Map.Entry<String, String> e : captchaCodes.entrySet()) if (e.getValue().equals(word)) return e.getKey();
        return null;
    }

    public Map<String, Object> address(JsonObject q) {
        String id = String.valueOf(str(q, "addressId"));
        Addr parent = addr(id);
        if (!id.equals("*") && parent == null) return answer("100010", "地址不存在", "resultData", new ArrayList<>());
        String parentId = parent == null ? "*" : parent.address_id;
        List<Object> list = new ArrayList<>();
        for (Addr a : addresses) {
            if (!a.parent.equals(parentId)) continue;
            boolean child = false;
            for (Addr b : addresses) child |= b.parent.equals(a.address_id);
            list.add(m("address_id", a.address_id, "address_level", a.address_level, "address_name", a.address_name,
                    "belong_group", a.belong_group, "has_child", child ? "Y" : "N"));
        }
        return ok("成功", "resultData", list);
    }

    private Map<String, Object> open(JsonObject q, boolean bd) {
        Operator op = allowed(q, "2191");
        if (op == null) return DENIED;
        String key = captchaKey(String.valueOf(str(q, "randomWord")));
        if (key == null) return answer("100007", "验证码错误");
        JsonObject ci = q.getAsJsonObject("custInfo"), ca = q.getAsJsonObject("custAddrInfo");
        if (ci == null || str(ci, "custName") == null) return answer("100008", "客户信息不完整");
        if (ca == null || addr(String.valueOf(str(ca, "addrStand"))) == null) return answer("100010", "标准地址不存在");
        List<Res> taken = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("resList")) {
            JsonObject o = e.getAsJsonObject();
            Res r = bd ? res("BDSTB", String.valueOf(str(o, "socId")).toUpperCase()) : res(str(o, "resNo"));
            if (r == null || r.resClass.equals("BDSTB") != bd) return answer("100001", "资源不存在：" + str(o, bd ? "socId" : "resNo"));
            if (r.idNo != null) return answer("100002", "资源已被使用：" + r.resNo);
            taken.add(r);
        }
        if (taken.isEmpty() || !bd && (taken.size() != 2 || taken.get(0).resClass.equals(taken.get(1).resClass))) {
            return answer("100001", "资源不完整");
        }
        captchaCodes.remove(key);
        Customer c = new Customer();
        c.custId = String.valueOf(2000000000L + (++seq));
        c.custName = str(ci, "custName");
        c.custStatus = "1";
        c.ownType = str(ci, "ownerType");
        c.ownerGrade = str(ci, "ownerGrade");
        c.contactPhone = str(ci, "contactPhone");
        c.custHomephone = str(ci, "custHomephone");
        c.contactPost = str(ci, "contactPost");
        c.contactAddress = str(ci, "contactAddress");
        c.birthday = str(ci, "birthday");
        customers.add(c);
        User u = new User();
        u.idNo = String.valueOf(3000000000L + seq);
        u.custId = c.custId;
        u.phoneNo = String.valueOf(9000000000L + seq);
        u.terminalNo = String.valueOf(5000000000L + seq);
        u.smCode = bd ? "d5" : "d2";
        u.userStatus = "1";
        u.openTime = now();
        u.runTime = u.openTime;
        u.addrStand = str(ca, "addrStand");
        u.addrMsg = str(ca, "addrMsg");
        u.latitude = str(q, "latitude");
        u.longitude = str(q, "longitude");
        if (q.get("userAddInfoList") != null) {
            for (JsonElement e : q.getAsJsonArray("userAddInfoList")) {
                u.addInfo.put(str(e.getAsJsonObject(), "fieldCode"), str(e.getAsJsonObject(), "fieldValue"));
            }
        }
        if (bd && q.get("userLocationInfo") != null && q.getAsJsonArray("userLocationInfo").size() > 0) {
            u.installType = str(q.getAsJsonArray("userLocationInfo").get(0).getAsJsonObject(), "installType");
        }
        u.offers.addAll(defaultOffers.get(u.smCode));
        users.add(u);
        StringBuilder note = new StringBuilder();
        for (Res r : taken) {
            r.idNo = u.idNo;
            note.append(r.resClass).append(' ').append(r.resClass.equals("STB") ? r.resAddNo : r.resNo).append(' ');
        }
        record(op, c.custId, u.idNo, "开户", note.toString().trim());
        String opAccept = str(q, "opAccept") == null ? accept() : str(q, "opAccept");
        return ok("开户成功", "resultData", m("opAccept", opAccept, "custId", c.custId, "idNo", u.idNo, "phoneNo", u.phoneNo));
    }

    public Map<String, Object> userOpen(JsonObject q) {
        return open(q, false);
    }

    public Map<String, Object> bdUserOpen(JsonObject q) {
        return open(q, true);
    }

    // ---- business changes ----

    private User target(JsonObject q) {
        User u = user(String.valueOf(str(q, "idNo")));
        String custId = str(q, "custId");
        return u != null && (custId == null || custId.equals(u.custId)) ? u : null;
    }

    private static final Map<String, Object> NO_USER = answer("100005", "用户不存在");

    public Map<String, Object> oldAddress(JsonObject q, String flag) {
        User u = target(q);
        if (u == null) return answer("100005", "用户不存在", "resultData", m());
        if ("1".equals(flag)) {
            if (u.move == null) return answer("100020", "该用户没有在途的移机", "resultData", m());
            return ok("成功", "resultData", m("custAddrInfo", m("addrId", u.move.moveId, "addrMsg", u.move.addrMsg,
                    "addrStand", u.move.addrStand, "addrStandName", addrName(u.move.addrStand))));
        }
        return ok("成功", "resultData", m("custAddrInfo", m("addrId", u.idNo, "addrMsg", u.addrMsg,
                "addrStand", u.addrStand, "addrStandName", addrName(u.addrStand))));
    }

    public Map<String, Object> moveFlag(JsonObject q) {
        User u = target(q);
        if (u == null) return answer("100005", "用户不存在", "resultData", m());
        return ok("成功", "resultData", m("moveFlag", String.valueOf(regionBound(u))));
    }

    public Map<String, Object> belongId(JsonObject q) {
        User u = target(q);
        String stand = str(q, "addrStand") != null ? str(q, "addrStand") : u == null ? null : u.addrStand;
        Addr p = province(addr(String.valueOf(stand)));
        if (p == null) return answer("100010", "标准地址不存在", "resultData", m());
        return ok("成功", "resultData", m("srcBelongGroupId", p.belong_group));
    }

    public Map<String, Object> move(JsonObject q) {
        Operator op = allowed(q, "1954");
        if (op == null) return DENIED;
        User u = target(q);
        if (u == null) return NO_USER;
        if (u.move != null) return answer("100021", "该用户已有在途的移机");
        Addr to = addr(String.valueOf(str(q, "addrStand")));
        if (to == null) return answer("100010", "标准地址不存在");
        if (regionBound(u) && province(to) != province(addr(u.addrStand))) return answer("100022", "该用户订购了区域产品，不能跨省移机");
        Move mv = new Move();
        mv.moveId = accept();
        mv.addrStand = to.address_id;
        mv.addrMsg = str(q, "addrMsg");
        mv.latitude = str(q, "latitude");
        mv.longitude = str(q, "longitude");
        mv.address = str(q, "address");
        u.move = mv;
        record(op, u.custId, u.idNo, "移机", addrName(mv.addrStand) + mv.addrMsg);
        return ok("移机申请已受理");
    }

    public Map<String, Object> stopMove(JsonObject q) {
        Operator op = allowed(q, "m006");
        if (op == null) return DENIED;
        User u = target(q);
        if (u == null) return NO_USER;
        if (u.move == null) return answer("100020", "该用户没有在途的移机");
        String stand = str(q, "addrStand");
        if (stand != null && !stand.equals(u.move.addrStand)) return answer("100023", "移机目标地址不一致");
        record(op, u.custId, u.idNo, "终止移机", addrName(u.move.addrStand) + u.move.addrMsg);
        u.move = null;
        return ok("终止移机成功");
    }

    public Map<String, Object> changeRes(JsonObject q, boolean toBd) {
        String resClass = String.valueOf(str(q, "resClass"));
        Operator op = allowed(q, resClass.equals("SC") ? "m005" : "m004");
        if (op == null) return DENIED;
        User u = target(q);
        if (u == null) return NO_USER;
        Res nr = resClass.equals("BDSTB") ? res("BDSTB", String.valueOf(str(q, "socId")).toUpperCase()) : res(resClass, str(q, "resNo"));
        if (nr == null) return answer("100001", "新资源不存在");
        if (nr.idNo != null) return answer("100002", "新资源已被使用");
        if (resClass.equals("STB") && str(q, "resAddNo") != null && !str(q, "resAddNo").isEmpty()
                && !str(q, "resAddNo").equals(nr.resAddNo)) return answer("100004", "机顶盒序列号校验失败");
        String oldClass = toBd ? "STB" : resClass;
        List<Res> old = new ArrayList<>();
        for (Res r : resOf(u)) if (r.resClass.equals(oldClass) || toBd && r.resClass.equals("SC")) old.add(r);
        if (old.isEmpty()) return answer("100009", "该用户没有可更换的终端");
        StringBuilder note = new StringBuilder();
        for (Res r : old) {
            r.idNo = null;
            note.append(r.resClass).append(' ').append(r.resClass.equals("STB") ? r.resAddNo : r.resNo).append(" -> ");
        }
        nr.idNo = u.idNo;
        note.append(nr.resClass).append(' ').append(nr.resClass.equals("STB") ? nr.resAddNo : nr.resNo);
        if (toBd) {
            u.smCode = "d5";
            u.offers.clear();
            u.offers.addAll(defaultOffers.get("d5"));
        }
        String opName = toBd ? "机顶盒换北斗" : resClass.equals("SC") ? "更换加密卡" : "更换机顶盒";
        record(op, u.custId, u.idNo, opName, note.toString());
        return ok(opName + "成功");
    }

    public Map<String, Object> changeUser(JsonObject q) {
        Operator op = allowed(q, "1256");
        if (op == null) return DENIED;
        User u = target(q);
        if (u == null) return NO_USER;
        StringBuilder note = new StringBuilder();
        if (q.get("userAddInfoList") != null) {
            for (JsonElement e : q.getAsJsonArray("userAddInfoList")) {
                JsonObject o = e.getAsJsonObject();
                u.addInfo.put(str(o, "fieldCode"), str(o, "fieldValue"));
                note.append(str(o, "otherValue")).append('=').append(str(o, "fieldValue")).append(' ');
            }
        }
        record(op, u.custId, u.idNo, "设备信息变更", note.toString().trim());
        return ok("变更成功");
    }

    public Map<String, Object> changeCust(JsonObject q) {
        Operator op = allowed(q, "1210");
        if (op == null) return DENIED;
        Customer c = customer(String.valueOf(str(q, "custId")));
        if (c == null) return answer("100005", "客户不存在");
        if (str(q, "custName") != null) c.custName = str(q, "custName");
        if (str(q, "birthday") != null) c.birthday = str(q, "birthday");
        if (str(q, "contactAddress") != null) c.contactAddress = str(q, "contactAddress");
        if (str(q, "contactPhone") != null) c.contactPhone = str(q, "contactPhone");
        if (str(q, "custHomephone") != null) c.custHomephone = str(q, "custHomephone");
        if (str(q, "contactPost") != null) c.contactPost = str(q, "contactPost");
        record(op, c.custId, null, "客户资料变更", c.custName + " " + c.contactPhone + " " + c.contactAddress);
        return ok("客户资料变更成功");
    }
}
