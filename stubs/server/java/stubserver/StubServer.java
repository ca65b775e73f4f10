// Stand-in for the business server that can't be had here: HTTP front (com.sun.net.httpserver) and TCP receiver.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers the app's REST calls (paths as in ApiService and ApiManager) from a {@link Store}, and
 * keeps every byte the QR-code upload sends over TCP.
 */
public class StubServer {

    private static final String REST = "/server-run/ws/rest/";

    /** One HTTP request as received (for tests). */
    public static class Request {
        public String path;
        public Map<String, String> query, form;
        public String body;
    }

    private final Store store;
    private final HttpServer http;
    private final ServerSocket tcp;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<ByteArrayOutputStream> received = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(Store store, int httpPort, int tcpPort) throws IOException {
        this.store = store;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        tcp = new ServerSocket(tcpPort, 50, local);
    }

    /** Starts with the data of data.json (class path, else stubs/server/data.json); 0 = any free port. */
    public static StubServer start(int httpPort, int tcpPort) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/data.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/data.json"));
        try {
            return start(Store.load(in), httpPort, tcpPort);
        } finally {
            in.close();
        }
    }

    public static StubServer start(Store store, int httpPort, int tcpPort) throws IOException {
        final StubServer s = new StubServer(store, httpPort, tcpPort);
        s.http.start();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /** The bytes received on each TCP connection so far, in connection order. */
    public List<byte[]> received() {
        List<byte[]> list = new ArrayList<>();
        synchronized (received) {
            for (ByteArrayOutputStream b : received) {
                synchronized (b) {
                    list.add(b.toByteArray());
                }
            }
        }
        return list;
    }

    /** The HTTP requests received so far. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    // ---- TCP ----

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                final Socket socket = tcp.accept();
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                synchronized (received) {
                    received.add(bytes);
                }
                pool.execute(() -> {
                    try (Socket s = socket; InputStream in = s.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            synchronized (bytes) {
                                bytes.write(buf, 0, n);
                            }
                        }
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- HTTP ----

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = ex.getRequestURI().getPath();
        r.query = params(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.form = type.contains("x-www-form-urlencoded") ? params(r.body) : new HashMap<String, String>();
        JsonObject json = new JsonObject();
        if (type.contains("json") && !r.body.trim().isEmpty()) {
            try {
                json = new JsonParser().parse(r.body).getAsJsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        synchronized (requests) {
            requests.add(r);
        }
        String contentType = "application/json; charset=utf-8";
        Object answer;
        int status = 200;
        synchronized (store) {
            if (r.path.startsWith("/server-run/notice/")) {
                Store.Notice n = store.notice(r.path.substring("/server-run/notice/".length()));
                contentType = "text/html; charset=utf-8";
                answer = n == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body><h3>"
                        + n.title + "</h3><p>" + n.author + " " + n.createtime + "</p><div>" + n.content + "</div></body></html>";
            } else {
                try {
                    answer = r.path.startsWith(REST) ? route(r.path.substring(REST.length()), json, r.query, r.form) : null;
                } catch (RuntimeException e) {
                    answer = Store.answer("999999", "请求参数错误：" + e);
                }
            }
        }
        if (answer == null) {
            status = 404;
            answer = Store.answer("404", "接口不存在：" + r.path);
            contentType = "application/json; charset=utf-8";
        }
        byte[] out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, JsonObject q, Map<String, String> query, Map<String, String> form) {
        switch (path) {
            case "Login/loginSys4App": return store.login(q, false);
            case "Login/checkPwd": return store.login(q, true);
            case "Login/updatePwd": return store.updatePwd(q);
            case "Login/getShortMsg": return store.shortMsg(q);
            case "Login/active": return store.activate(q);
            case "Phone/loginState": return store.phoneLoginState();
            case "Phone/checkPhone": return store.checkPhone(query.get("phone"));
            case "Phone/getCode": return store.phoneCode(query.get("phone"));
            case "Phone/checkCode": return store.checkCode(query.get("phone"), query.get("code"));
            case "Phone/logOut": return store.logOut(query.get("token"));
            case "Verify/getTitle": return store.titles(query.get("token"));
            case "Verify/commitInfo": return store.commitInfo(query.get("token"), form.get("data"));
            case "App/checkUpgrade": return store.checkUpgrade(form.get("packagename"), form.get("version"), baseUrl());
            case "Notice/getNotice": return store.notices(form.get("jid"), baseUrl());
            case "Statistics/report": return store.statistics(form.get("data"));
            case "User/authService": return store.authService(query.get("sn"), query.get("businessType"));
            case "User/qryCustInfo": return store.custInfo(q);
            case "User/qryUserInfo": return store.userInfo(q);
            case "User/qryUserOrderInfo": return store.offers(q);
            case "User/qryOfferRegion": return store.offerRegion(q);
            case "User/qryOperHis": return store.operHis(q);
            case "User/qryUserFunc": return store.userFunctions(q);
            case "Res/qryCardAuth": return store.resAuth("SC", Store.str(q, "resNo"), false);
            case "Res/qryBdCardAuth": return store.resAuth("BDSTB", Store.str(q, "socId"), true);
            case "Res/qryBoxAuth": return store.resAuth("STB", Store.str(q, "resNo"), false);
            case "Res/qryBdBoxAuth": return store.resAuth("BDSTB", Store.str(q, "resNo"), false);
            case "User/checkTermUsed": return store.checkTermUsed(q);
            case "Res/checkCardNumByResNo": return store.checkCardNum(q);
            case "Res/checkCardNumBySocId": return store.checkSocId(q);
            case "Res/checkBoxNum": return store.checkBoxNum(q);
            case "User/getVerificationCode": return captcha(Store.str(q, "randomKey"));
            case "Address/qryAddress": return store.address(q);
            case "User/userOpen": return store.userOpen(q);
            case "User/BDuserOpen": return store.bdUserOpen(q);
            case "User/qryMoveAddr": return store.oldAddress(q, Store.str(q, "addrFlag"));
            case "User/IsMoveAddrCountry": return store.moveFlag(q);
            case "User/queryBelongIdForProvince": return store.belongId(q);
            case "User/moveAddr": return store.move(q);
            case "User/stopMoveAddr": return store.stopMove(q);
            case "User/changeRes": return store.changeRes(q, false);
            case "User/changeResToBD": return store.changeRes(q, true);
            case "User/changeUser": return store.changeUser(q);
            case "User/changeCust": return store.changeCust(q);
            default: return null;
        }
    }

    /** 3x5 dot patterns of the digits 0-9, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A new picture code for the key, drawn as a PNG (Base64) in resultData.randomBinary. */
    private Object captcha(String key) {
        if (key == null || key.isEmpty()) return Store.answer("100007", "缺少验证码标识", "resultData", Store.m());
        String code = store.newCaptcha(key);
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        Random random = new Random();
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) g.drawLine(random.nextInt(80), random.nextInt(30), random.nextInt(80), random.nextInt(30));
        g.setColor(new Color(30, 60, 140));
        for (int c = 0; c < code.length(); c++) {
            String dots = DIGITS[code.charAt(c) - '0'];
            int x0 = 8 + c * 17, y0 = 5 + random.nextInt(4);
            for (int i = 0; i < 15; i++) {
                if (dots.charAt(i) == '1') g.fillRect(x0 + (i % 3) * 4, y0 + (i / 3) * 4, 4, 4);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            return Store.answer("100007", "验证码生成失败", "resultData", Store.m());
        }
        return Store.ok("成功", "resultData", Store.m("randomBinary", Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** Runs the stand-in: args [httpPort [tcpPort]] (default 8080 6000). */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 6000);
        System.out.println(s.baseUrl());
        System.out.println("tcp " + s.tcpPort());
    }
}
