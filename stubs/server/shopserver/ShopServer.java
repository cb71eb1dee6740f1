/*
 * Stands in for the shop backend the app talks to (GoodsUrlConfig / UserUrlConfig, host
 * api.shop-backend.example) and for the H5 pages of UserConfig (protocol, noticeDesc, express).
 * The app reaches it as its HTTP proxy; it routes by path and ignores the host. The app's HTTPS
 * requests come to its tunnel port as to an HTTPS proxy (CONNECT) and are answered over TLS with a
 * certificate for the shop's host, made with the JDK's keytool under target/shopserver/ (the app's
 * side trusts it through the JVM's javax.net.ssl.trustStore setting). Data lives in memory, seeded
 * from /shopserver/data.json. SMS codes are written to the log instead of sent.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    /**
     * Page size of every paged list; the app stops loading when a page is shorter than this.
     */
    private static final int LIMIT = 10;
    /**
     * Order states, shared with the app's OrderStateEnum.
     */
    private static final int WAIT_PAY = 0, WAIT_DELIVER = 1, SHIPPED = 2, WAIT_EVALUATE = 3, FINISHED = 4,
            ALREADY_EVALUATED = 5, WAIT_REFUND = 6, ALREADY_REFUND = 7, ALREADY_CANCEL = 8;
    /**
     * VerCodeEnum codes that the server checks.
     */
    private static final String REGISTER = "1", FORGET_PASSWORD = "2", WITHDRAWAL_ACCOUNT = "3";

    /**
     * The host the app's URLs name, and the key store of its certificate and the trust store that
     * holds it (both with the password "shopserver").
     */
    private static final String HOST = "api.shop-backend.example";
    private static final File KEY_STORE = new File("target/shopserver/server.p12");
    public static final File TRUST_STORE = new File("target/shopserver/trust.p12");

    private final HttpServer mServer;
    private final HttpsServer mHttps;
    private final ServerSocket mTunnel;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shopserver");
        t.setDaemon(true);
        return t;
    });
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject mDb;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    /**
     * phone + "/" + type -> SMS code
     */
    private final Map<String, String> mCodes = new HashMap<>();
    /**
     * uploaded file name -> its bytes and content type
     */
    private final Map<String, Raw> mFiles = new HashMap<>();
    private final List<String> mLog = Collections.synchronizedList(new ArrayList<>());
    private final Random mRandom = new SecureRandom();

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    /**
     * A refused request: answered with this errno (never 0-5, those are the app's own codes).
     */
    private static class Refusal extends RuntimeException {
        final int errno;

        Refusal(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    /**
     * A non-JSON answer (H5 page, picture, uploaded file).
     */
    private static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Part {
        String name, filename, type;
        byte[] bytes;
    }

    /**
     * One request: query and form parameters, the JSON body or the multipart parts.
     */
    private static class Req {
        HttpExchange ex;
        String host;
        Map<String, String> p = new HashMap<>();
        JsonElement body;
        List<Part> parts = new ArrayList<>();

        /**
         * A parameter from the query, the form or the JSON body object.
         */
        String v(String k) {
            String x = p.get(k);
            if (x == null && body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(k);
                if (e != null && !e.isJsonNull()) x = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return x;
        }

        String v(String k, String def) {
            String x = v(k);
            return x == null ? def : x.trim();
        }

        int n(String k) {
            try {
                return Integer.parseInt(v(k).trim());
            } catch (RuntimeException e) {
                throw new Refusal(400, "参数错误：" + k);
            }
        }

        JsonObject o() {
            if (body == null || !body.isJsonObject()) throw new Refusal(400, "请求格式错误");
            return body.getAsJsonObject();
        }

        /**
         * The user id the request names (the app's own identity convention), or null.
         */
        String uid() {
            if (body != null && body.isJsonArray() && body.getAsJsonArray().size() > 0
                    && body.getAsJsonArray().get(0).isJsonObject()) {
                return s(body.getAsJsonArray().get(0).getAsJsonObject(), "userId");
            }
            String u = v("userId");
            return u == null || u.isEmpty() ? null : u;
        }
    }

    private ShopServer(int port, int tunnelPort) throws Exception {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/data.json")) {
            mDb = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // the seeded waiting refunds are applied for as the server starts: their 48 hours run from now
        all("orders").stream().filter(o -> i(o, "orderState") == WAIT_REFUND).forEach(o -> o.addProperty("applyRefundTime", now()));
        routes();
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(mExecutor);
        mServer.start();
        mHttps = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(tls()));
        mHttps.createContext("/", this::serve);
        mHttps.setExecutor(mExecutor);
        mHttps.start();
        mTunnel = new ServerSocket(tunnelPort);
        mExecutor.execute(this::tunnels);
        log("ShopServer listening on port " + getPort() + ", HTTPS tunnel on port " + getTunnelPort());
    }

    /**
     * The TLS side: makes the certificate for HOST once (keytool, valid ten years) and its trust
     * store, then serves with it.
     */
    private static synchronized SSLContext tls() throws Exception {
        char[] password = "shopserver".toCharArray();
        if (!KEY_STORE.exists() || !TRUST_STORE.exists()) {
            KEY_STORE.getParentFile().mkdirs();
            KEY_STORE.delete();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "shop", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", KEY_STORE.getPath(), "-storepass", "shopserver").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("shop", load(KEY_STORE, password).getCertificate("shop"));
            try (OutputStream out = new FileOutputStream(TRUST_STORE)) {
                trust.store(out, password);
            }
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(load(KEY_STORE, password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    private static KeyStore load(File file, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        return store;
    }

    /**
     * The HTTPS proxy's side: each CONNECT is answered and its bytes passed both ways to the TLS
     * server.
     */
    private void tunnels() {
        while (!mTunnel.isClosed()) {
            try {
                Socket client = mTunnel.accept();
                mExecutor.execute(() -> tunnel(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), mHttps.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            mExecutor.execute(() -> pipe(in, tls));
            pipe(tls.getInputStream(), c);
        } catch (IOException e) {
            // the app or the TLS server closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) > 0; ) to.getOutputStream().write(buffer, 0, n);
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /**
     * Starts a server with fresh data.
     *
     * @param port the port, 0 for a free one
     */
    public static ShopServer start(int port) {
        return start(port, 0);
    }

    /**
     * @param tunnelPort the port of the HTTPS tunnel, 0 for a free one
     */
    public static ShopServer start(int port, int tunnelPort) {
        try {
            return new ShopServer(port, tunnelPort);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public int getTunnelPort() {
        return mTunnel.getLocalPort();
    }

    public void stop() {
        mServer.stop(0);
        mHttps.stop(0);
        try {
            mTunnel.close();
        } catch (IOException e) {
            // closed already
        }
        mExecutor.shutdownNow();
    }

    /**
     * The log lines so far (requests, SMS codes).
     */
    public List<String> log() {
        synchronized (mLog) {
            return new ArrayList<>(mLog);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        new CountDownLatch(1).await();
    }

    private void log(String line) {
        mLog.add(line);
        System.out.println(line);
    }

    // ---------------------------------------------------------------- the endpoints

    private void on(String path, Handler h) {
        mRoutes.put(path, h);
    }

    private void routes() {
        // home and goods
        on("/api/index/all", r -> {
            JsonObject h = new JsonObject();
            h.add("bannerList", copy("banners"));
            h.add("categoryList", copy("categories"));
            h.add("promoteList", all("promotes").stream().map(p -> {
                JsonObject e = new JsonObject();
                e.add("promote", p.deepCopy());
                e.add("goods", promoteGoods(s(p, "id")));
                return e;
            }).collect(toArray()));
            return h;
        });
        on("/api/goods/pageList", r -> {
            String c = r.v("categoryId", "-1");
            Set<String> cats = new HashSet<>(Collections.singleton(c));
            all("categories").stream().filter(x -> c.equals(s(x, "pid"))).forEach(x -> cats.add(s(x, "id")));
            return page(all("goods").stream().filter(g -> "-1".equals(c) || cats.contains(s(g, "categoryId")))
                    .map(this::goodsItem), r);
        });
        on("/api/goods/goodsQuery", r -> {
            String name = r.v("goodsName", "").toLowerCase();
            return page(all("goods").stream().filter(g -> s(g, "name").toLowerCase().contains(name))
                    .map(this::goodsItem), r);
        });
        on("/api/goods/promoteGoodsList", r -> promoteGoods(r.v("promoteId", "")));
        on("/api/goods/goodsDetail", r -> {
            JsonObject g = need("goods", r.v("goodsId"), "商品");
            JsonObject spec = specs(g).get(0);
            JsonObject d = new JsonObject();
            d.add("goodsInfo", pick(g, "id", "goodsNo", "name", "picUrl", "picBannerUrl", "brief"));
            JsonObject sale = pick(spec, "price", "originalPrice");
            sale.add("sales", g.get("sales"));
            sale.add("specId", spec.get("id"));
            d.add("saleInfo", sale);
            d.add("express", mDb.get("express").deepCopy());
            List<JsonObject> comments = comments(s(g, "id"));
            d.addProperty("commentTotal", comments.size());
            d.add("comment", comments.isEmpty() ? JsonNull.INSTANCE : commentView(comments.get(0)).get("comment"));
            d.add("specList", specs(g).stream().map(x -> {
                JsonObject o = x.deepCopy();
                o.addProperty("goodsNumber", 1);
                return o;
            }).collect(toArray()));
            return d;
        });
        on("/api/integralGoods/pageList", r -> page(all("integralGoods").stream().map(JsonObject::deepCopy), r));
        on("/api/config/express", r -> mDb.get("express"));

        // cart
        on("/api/cart/cartList", r -> {
            JsonObject u = user(r);
            return all("carts").stream().filter(c -> mine(u, c)).map(c -> {
                JsonObject g = need("goods", s(c, "goodsId"), "商品"), spec = spec(g, s(c, "goodsSpecId"));
                JsonObject o = c.deepCopy();
                o.add("price", spec.get("price"));
                o.add("name", g.get("name"));
                o.add("picUrl", g.get("picUrl"));
                o.add("specification", spec.get("specification"));
                return o;
            }).collect(toArray());
        });
        on("/api/cart/joinCart", r -> {
            JsonObject u = user(r), g = need("goods", r.v("goodsId"), "商品"), spec = spec(g, r.v("goodsSpecId"));
            int number = r.n("goodsNumber");
            if (number < 1) throw new Refusal(400, "商品数量错误");
            JsonObject c = all("carts").stream().filter(x -> mine(u, x) && same(x, "goodsId", g, "id")
                    && same(x, "goodsSpecId", spec, "id")).findFirst().orElse(null);
            if (c != null) {
                c.addProperty("goodsNumber", i(c, "goodsNumber") + number);
                return null;
            }
            c = new JsonObject();
            c.addProperty("id", nextId("carts"));
            c.add("userId", u.get("id"));
            c.add("goodsId", g.get("id"));
            c.add("goodsNo", g.get("goodsNo"));
            c.add("goodsSpecId", spec.get("id"));
            c.addProperty("goodsNumber", number);
            c.addProperty("addTime", now());
            add("carts", c);
            return null;
        });
        on("/api/cart/updateCart", r -> {
            JsonObject c = own(r, need("carts", r.v("id"), "购物车商品"));
            int number = r.n("goodsNumber");
            if (number < 1) throw new Refusal(400, "商品数量错误");
            c.addProperty("goodsNumber", number);
            return null;
        });
        on("/api/cart/delete", r -> {
            JsonArray ids = r.o().getAsJsonArray("ids");
            if (ids == null) throw new Refusal(400, "参数错误：ids");
            for (JsonElement id : ids) {
                JsonObject c = find("carts", "id", id.getAsString());
                if (c != null) remove("carts", own(r, c));
            }
            return null;
        });

        // orders and payment
        on("/api/order/createOrder", r -> createOrder(r));
        on("/api/order/orderList", r -> {
            JsonObject u = user(r);
            boolean refunds = "1".equals(r.v("isRefundList"));
            String state = r.v("orderState", "-1");
            return page(all("orders").stream()
                    .filter(o -> mine(u, o) && !o.has("deleted"))
                    .filter(o -> refunds ? i(o, "orderState") == WAIT_REFUND || i(o, "orderState") == ALREADY_REFUND
                            : "-1".equals(state) || state.equals(s(o, "orderState")))
                    .sorted(Comparator.comparing((JsonObject o) -> i(o, "id")).reversed())
                    .map(o -> {
                        JsonObject e = new JsonObject();
                        e.add("orderInfo", orderInfo(o));
                        e.add("orderGoodsInfo", o.get("goods").deepCopy());
                        return e;
                    }), r);
        });
        on("/api/order/orderDetail", r -> {
            JsonObject o = order(r, "id"), d = new JsonObject();
            d.add("order", orderInfo(o));
            d.add("goodsList", o.get("goods").deepCopy());
            d.add("address", o.get("address").deepCopy());
            return d;
        });
        on("/api/order/closeOrder", r -> {
            JsonObject o = move(order(r, "id"), ALREADY_CANCEL, "取消", WAIT_PAY);
            if (r.v("message") != null) o.addProperty("cancelReason", r.v("message"));
            return null;
        });
        on("/api/order/confirm", r -> {
            move(order(r, "orderId"), WAIT_EVALUATE, "确认收货", SHIPPED);
            return null;
        });
        on("/api/order/applyRefund", r -> {
            JsonObject o = move(order(r, "id"), WAIT_REFUND, "申请退款",
                    WAIT_DELIVER, SHIPPED, WAIT_EVALUATE, FINISHED, ALREADY_EVALUATED);
            o.addProperty("applyRefundTime", now());
            o.addProperty("cancelReason", r.v("message", ""));
            o.add("refundAmount", o.get("orderPrice"));
            return null;
        });
        on("/api/order/deleteOrder", r -> {
            allow(order(r, "id"), "删除", WAIT_EVALUATE, FINISHED, ALREADY_EVALUATED, ALREADY_REFUND, ALREADY_CANCEL)
                    .addProperty("deleted", true);
            return null;
        });
        on("/api/alipay/createOrder", r -> {
            JsonObject o = unpaid(r);
            String biz = "{\"out_trade_no\":\"" + s(o, "orderNo") + "\",\"total_amount\":\"" + s(o, "orderPrice")
                    + "\",\"subject\":\"订单" + s(o, "orderNo") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                    + "&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0&biz_content=" + URLEncoder.encode(biz, "UTF-8");
            // Alipay checks the sign of an order string with sign_type=RSA2 as an RSA signature
            // over its parameters. Here the sign is only the hex of the string's Java hash code.
            return info + "&sign=" + Integer.toHexString(info.hashCode());
        });
        on("/api/wxpay/unifiedOrder", r -> {
            JsonObject o = unpaid(r), w = new JsonObject();
            w.addProperty("appid", "wx0000000000000000");
            w.addProperty("partnerid", "1900000000");
            w.addProperty("prepayid", "wx" + s(o, "orderNo"));
            w.addProperty("noncestr", Long.toHexString(mRandom.nextLong()));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's sign is an MD5 or HMAC-SHA256 digest of the sorted parameters with the
            // merchant key. Here it is the upper-case hex of the Java hash code of this object's
            // JSON text.
            w.addProperty("sign", Integer.toHexString(w.toString().hashCode()).toUpperCase());
            return w;
        });

        // addresses
        on("/api/address/list", r -> {
            JsonObject u = user(r);
            return all("addresses").stream().filter(a -> mine(u, a)).map(JsonObject::deepCopy).collect(toArray());
        });
        on("/api/address/getDefault", r -> {
            JsonObject u = user(r);
            return all("addresses").stream().filter(a -> mine(u, a) && a.get("isDefault").getAsBoolean())
                    .findFirst().orElse(null);
        });
        on("/api/address/create", r -> {
            JsonObject u = user(r), a = new JsonObject();
            a.addProperty("id", nextId("addresses"));
            a.add("userId", u.get("id"));
            boolean first = all("addresses").stream().noneMatch(x -> mine(u, x));
            setAddress(r, a, first);
            add("addresses", a);
            return null;
        });
        on("/api/address/update", r -> {
            setAddress(r, own(r, need("addresses", r.v("id"), "地址")), false);
            return null;
        });
        on("/api/address/delete", r -> {
            remove("addresses", own(r, need("addresses", r.v("id"), "地址")));
            return null;
        });
        on("/api/address/setDefault", r -> {
            makeDefault(own(r, need("addresses", r.v("id"), "地址")));
            return null;
        });

        // comments and files
        on("/api/comment/pageList", r -> page(comments(r.v("goodsId", "")).stream().map(this::commentView), r));
        on("/api/comment/commit", r -> commit(r));
        on("/api/comment/delete", r -> {
            remove("comments", own(r, need("comments", r.v("id"), "评价")));
            return null;
        });
        on("/storage/upload", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", save(r, files(r, "file").get(0)));
            return o;
        });
        on("/storage/uploadMulti", r -> files(r, "files").stream().map(p -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", save(r, p));
            return o;
        }).collect(toArray()));

        // maker
        on("/api/maker/getByUserId", r -> {
            JsonObject u = user(r), m = maker(u), info = new JsonObject();
            BigDecimal income = sum(incomes(m), "income");
            info.add("canWithdrawAmount", json(income.subtract(sum(all("withdrawals").stream()
                    .filter(w -> same(w, "makerId", m, "id")), "amount"))));
            info.add("todayIncome", json(sum(incomes(m).filter(x -> s(x, "addTime").startsWith(today())), "income")));
            info.addProperty("todayInviteNum", invitees(m).filter(x -> s(x, "bindTime").startsWith(today())).count());
            JsonObject mk = pick(m, "id", "userId", "inviteCode", "level");
            mk.add("phone", u.get("mobile"));
            mk.addProperty("inviteNumber", invitees(m).count());
            mk.add("accountIncome", json(income));
            info.add("maker", mk);
            return info;
        });
        on("/api/maker/getMakerByInviteCode", r -> makerParent(byCode(r.v("inviteCode", ""))));
        on("/api/maker/bind", r -> {
            JsonObject u = user(r), m = byCode(r.v("inviteCode", ""));
            if (find("makers", "id", s(u, "parentMakerId")) != null) throw new Refusal(409, "您已绑定过上级");
            for (JsonObject x = m; x != null; x = find("makers", "id", s(need("users", s(x, "userId"), "用户"), "parentMakerId"))) {
                if (same(x, "userId", u, "id")) throw new Refusal(409, "不能绑定自己或自己的下级");
            }
            u.add("parentMakerId", m.get("id"));
            u.addProperty("bindTime", now());
            return null;
        });
        on("/api/maker/parentMaker", r -> {
            JsonObject m = find("makers", "id", s(user(r), "parentMakerId"));
            return m == null ? null : makerParent(m);
        });
        on("/api/maker/incomeRecord", r -> {
            JsonObject m = maker(user(r));
            List<JsonObject> l = incomes(m).filter(x -> !"true".equals(r.v("isToday")) || s(x, "addTime").startsWith(today()))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "addTime")).reversed()).collect(Collectors.toList());
            JsonObject p = page(l.stream().map(x -> {
                JsonObject o = pick(x, "goodsName", "goodsPrice", "income", "addTime");
                o.add("nickname", need("users", s(x, "userId"), "用户").get("nickname"));
                return o;
            }), r);
            p.addProperty("extend", sum(l.stream(), "income").toPlainString());
            return p;
        });
        on("/api/maker/inviteRecord", r -> {
            List<JsonObject> l = invitees(maker(user(r)))
                    .filter(x -> !"true".equals(r.v("isToday")) || s(x, "bindTime").startsWith(today()))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "bindTime")).reversed()).collect(Collectors.toList());
            JsonObject p = page(l.stream().map(x -> {
                JsonObject o = pick(x, "nickname", "avatar");
                o.add("addTime", x.get("bindTime"));
                return o;
            }), r);
            p.addProperty("extend", String.valueOf(l.size()));
            return p;
        });

        // withdrawal accounts and withdrawals
        on("/api/account/list", r -> {
            JsonObject u = user(r);
            return all("accounts").stream().filter(a -> mine(u, a)).map(JsonObject::deepCopy).collect(toArray());
        });
        on("/api/account/create", r -> {
            JsonObject u = user(r), a = new JsonObject();
            a.addProperty("id", nextId("accounts"));
            a.add("userId", u.get("id"));
            a.addProperty("type", 1);
            setAccount(r, a);
            add("accounts", a);
            return null;
        });
        on("/api/account/update", r -> setAccount(r, own(r, need("accounts", r.v("id"), "账户"))).deepCopy());
        on("/api/account/delete", r -> {
            remove("accounts", own(r, need("accounts", r.v("id"), "账户")));
            return null;
        });
        on("/api/withdraw/pageList", r -> {
            JsonObject m = need("makers", r.v("makerId"), "创客");
            return page(all("withdrawals").stream().filter(w -> same(w, "makerId", m, "id"))
                    .sorted(Comparator.comparing((JsonObject w) -> i(w, "id")).reversed())
                    .map(w -> pick(w, "id", "amount", "account", "status", "addTime")), r);
        });
        on("/api/withdraw/getConfig", r -> mDb.get("withdrawConfig"));

        // user
        on("/api/sendSms/getVerCode", r -> {
            String phone = phone(r), type = r.v("type", "");
            if (REGISTER.equals(type) && find("users", "mobile", phone) != null) throw new Refusal(409, "该手机号已注册");
            if (FORGET_PASSWORD.equals(type) && find("users", "mobile", phone) == null) throw new Refusal(404, "该手机号未注册");
            String code = String.format("%06d", mRandom.nextInt(1000000));
            mCodes.put(phone + "/" + type, code);
            log("SMS " + phone + " type " + type + " code " + code);
            return null;
        });
        on("/api/user/register", r -> {
            String phone = phone(r), password = password(r);
            if (find("users", "mobile", phone) != null) throw new Refusal(409, "该手机号已注册");
            checkCode(phone, REGISTER, r.v("verCode"));
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(nextId("users")));
            u.addProperty("mobile", phone);
            u.addProperty("password", password);
            u.addProperty("nickname", "用户" + phone.substring(7));
            u.addProperty("avatar", "http://img.shop-backend.example/img/avatar.png");
            for (String k : Arrays.asList("gender", "birthday", "province", "city", "county", "bindTime")) u.addProperty(k, "");
            u.addProperty("parentMakerId", 0);
            u.addProperty("addTime", now());
            add("users", u);
            return publicUser(u);
        });
        on("/api/user/login", r -> {
            JsonObject u = find("users", "mobile", r.v("phone", ""));
            if (u == null || !s(u, "password").equals(r.v("password"))) throw new Refusal(401, "手机号或密码错误");
            return publicUser(u);
        });
        on("/api/user/changePassword", r -> {
            String phone = phone(r), password = password(r);
            JsonObject u = find("users", "mobile", phone);
            if (u == null) throw new Refusal(404, "该手机号未注册");
            checkCode(phone, FORGET_PASSWORD, r.v("verCode", ""));
            u.addProperty("password", password);
            return null;
        });
        on("/api/user/getUserInfo", r -> {
            JsonObject u = user(r), o = publicUser(u), m = find("makers", "userId", s(u, "id"));
            o.addProperty("isMaker", m != null);
            o.addProperty("income", m == null ? 0 : sum(incomes(m), "income").intValue());
            return o;
        });
        on("/api/user/update", r -> {
            JsonObject u = user(r, r.v("id"));
            if (r.v("nickname") != null && r.v("nickname").trim().isEmpty()) throw new Refusal(400, "昵称不能为空");
            for (String k : Arrays.asList("nickname", "avatar", "gender", "birthday", "province", "city", "county")) {
                if (r.v(k) != null) u.addProperty(k, r.v(k).trim());
            }
            return null;
        });

        // H5 pages
        on("/protocol", r -> {
            JsonElement a = mDb.getAsJsonObject("agreements").get(r.v("code", ""));
            return a == null ? html("页面不存在", "") : html(s(a.getAsJsonObject(), "title"), s(a.getAsJsonObject(), "content"));
        });
        on("/noticeDesc", r -> {
            JsonObject n = find("notices", "id", r.v("id", ""));
            return n == null ? html("公告不存在", "") : html(s(n, "title"), s(n, "content"));
        });
        on("/express", r -> {
            JsonObject o = all("orders").stream().filter(x -> !s(x, "shipNo").isEmpty()
                    && s(x, "shipCode").equals(r.v("expCode", "")) && s(x, "shipNo").equals(r.v("expNo", "")))
                    .findFirst().orElse(null);
            if (o == null) return html("物流信息", "<p>暂无物流信息</p>");
            JsonElement carrier = mDb.getAsJsonObject("carriers").get(s(o, "shipCode"));
            StringBuilder b = new StringBuilder("<p>" + esc(carrier == null ? s(o, "shipCode") : carrier.getAsString())
                    + " " + esc(s(o, "shipNo")) + "</p><ul>");
            JsonArray traces = o.has("traces") ? o.getAsJsonArray("traces") : new JsonArray();
            for (int k = traces.size() - 1; k >= 0; k--) {
                JsonObject t = traces.get(k).getAsJsonObject();
                b.append("<li>").append(esc(s(t, "time"))).append(" ").append(esc(s(t, "text"))).append("</li>");
            }
            return html("物流信息", b.append("</ul>").toString());
        });
    }

    private Object createOrder(Req r) {
        JsonObject body = r.o(), in = body.getAsJsonObject("order");
        if (in == null || body.getAsJsonArray("orderGoods") == null || body.getAsJsonArray("orderGoods").size() == 0) {
            throw new Refusal(400, "请选择商品");
        }
        JsonObject u = user(r, s(in, "userId")), addr = find("addresses", "id", s(in, "addrId"));
        if (addr == null || !mine(u, addr)) throw new Refusal(400, "请选择收货地址");
        int id = nextId("orders");
        int lineId = all("orders").stream().flatMap(o -> objects(o.getAsJsonArray("goods")))
                .mapToInt(g -> i(g, "id")).max().orElse(1000);
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject og : objects(body.getAsJsonArray("orderGoods")).collect(Collectors.toList())) {
            JsonObject g = need("goods", s(og, "goodsId"), "商品"), spec = spec(g, s(og, "goodsSpecId"));
            if (i(og, "number") < 1) throw new Refusal(400, "商品数量错误");
            JsonObject line = new JsonObject();
            line.addProperty("id", ++lineId);
            line.addProperty("orderId", id);
            line.add("goodsId", g.get("id"));
            line.add("goodsSpecId", spec.get("id"));
            line.add("name", g.get("name"));
            line.add("picUrl", g.get("picUrl"));
            line.add("specification", spec.get("specification"));
            line.add("price", spec.get("price"));
            line.add("number", og.get("number"));
            lines.add(line);
            total = total.add(spec.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(i(og, "number"))));
        }
        JsonObject express = mDb.getAsJsonObject("express");
        BigDecimal freight = total.compareTo(express.get("expressFreightMin").getAsBigDecimal()) > 0
                ? BigDecimal.ZERO : express.get("expressFreightValue").getAsBigDecimal();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", id));
        o.add("userId", u.get("id"));
        o.addProperty("orderState", WAIT_PAY);
        o.addProperty("addTime", now());
        o.addProperty("payTime", "");
        o.add("goodsPrice", json(total));
        o.add("freightPrice", json(freight));
        o.add("orderPrice", json(total.add(freight)));
        o.addProperty("message", s(in, "message") == null ? "" : s(in, "message"));
        for (String k : Arrays.asList("shipCode", "shipNo", "applyRefundTime", "cancelReason")) o.addProperty(k, "");
        o.addProperty("refundAmount", 0);
        o.add("address", pick(addr, "name", "phone", "province", "city", "county", "addressDetail"));
        o.add("goods", lines);
        add("orders", o);
        // only the user's cart rows that were ordered go (buy-now sends the goods id as cart id)
        Set<String> cartIds = new HashSet<>();
        if (body.getAsJsonArray("cartIds") != null) body.getAsJsonArray("cartIds").forEach(e -> cartIds.add(e.getAsString()));
        for (JsonObject c : all("carts")) {
            if (mine(u, c) && cartIds.contains(s(c, "id")) && objects(lines).anyMatch(l ->
                    same(l, "goodsId", c, "goodsId") && same(l, "goodsSpecId", c, "goodsSpecId"))) {
                remove("carts", c);
            }
        }
        return id;
    }

    private Object commit(Req r) {
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) throw new Refusal(400, "请填写评价");
        List<JsonObject[]> todo = new ArrayList<>();
        for (JsonObject e : objects(r.body.getAsJsonArray()).collect(Collectors.toList())) {
            JsonObject u = user(r, s(e, "userId")), o = need("orders", s(e, "orderId"), "订单");
            if (!mine(u, o) || o.has("deleted")) throw new Refusal(404, "订单不存在");
            if (i(o, "orderState") != WAIT_EVALUATE && i(o, "orderState") != FINISHED) throw new Refusal(409, "该订单不能评价");
            if (i(e, "star") < 1 || i(e, "star") > 5) throw new Refusal(400, "请为商品评分");
            // the app sends the order-goods id as goodsId
            JsonObject line = objects(o.getAsJsonArray("goods")).filter(l -> same(l, "id", e, "goodsId")).findFirst()
                    .orElse(objects(o.getAsJsonArray("goods")).filter(l -> same(l, "goodsId", e, "goodsId")).findFirst().orElse(null));
            if (line == null) throw new Refusal(404, "订单中没有该商品");
            todo.add(new JsonObject[]{e, o, line, u});
        }
        for (JsonObject[] t : todo) {
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId("comments"));
            c.add("goodsId", t[2].get("goodsId"));
            c.add("orderId", t[1].get("id"));
            c.add("userId", t[3].get("id"));
            c.addProperty("star", i(t[0], "star"));
            c.addProperty("content", s(t[0], "content") == null ? "" : s(t[0], "content"));
            c.addProperty("pics", s(t[0], "pics") == null ? "" : s(t[0], "pics"));
            c.addProperty("addTime", now());
            c.add("reply", new JsonArray());
            add("comments", c);
            t[1].addProperty("orderState", ALREADY_EVALUATED);
        }
        return null;
    }

    // ---------------------------------------------------------------- identity

    /**
     * The user of a request: the one its userId names (the app sends no token). None: 401.
     */
    private JsonObject user(Req r, String uid) {
        JsonObject u = uid == null ? null : find("users", "id", uid);
        if (u == null) throw new Refusal(401, "请先登录");
        return u;
    }

    private JsonObject user(Req r) {
        return user(r, r.uid());
    }

    /**
     * Checks that the request's user (when it names one) owns the object; returns the object.
     */
    private JsonObject own(Req r, JsonObject o) {
        if (r.uid() != null && !mine(user(r), o)) throw new Refusal(403, "无权操作其他用户的数据");
        return o;
    }

    private static boolean mine(JsonObject u, JsonObject o) {
        return same(u, "id", o, "userId");
    }

    private static JsonObject publicUser(JsonObject u) {
        return pick(u, "id", "mobile", "nickname", "avatar", "gender", "birthday", "province", "city", "county");
    }

    private static String phone(Req r) {
        String phone = r.v("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号");
        return phone;
    }

    private static String password(Req r) {
        String password = r.v("password", "");
        if (password.length() < 6 || password.length() > 22) throw new Refusal(400, "密码长度为6-22位");
        return password;
    }

    /**
     * A code is good once, for the phone and type it was sent for.
     */
    private void checkCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.trim().equals(mCodes.get(key))) throw new Refusal(400, "验证码错误");
        mCodes.remove(key);
    }

    // ---------------------------------------------------------------- helpers of the endpoints

    private JsonArray promoteGoods(String promoteId) {
        return all("goods").stream().filter(g -> elements(g.getAsJsonArray("promoteIds"))
                .anyMatch(p -> p.getAsString().equals(promoteId))).map(this::goodsItem).collect(toArray());
    }

    private JsonObject goodsItem(JsonObject g) {
        JsonObject spec = specs(g).get(0), o = pick(g, "id", "goodsNo", "name", "picUrl", "sales");
        o.add("goodsSpecId", spec.get("id"));
        o.add("price", spec.get("price"));
        o.add("originalPrice", spec.get("originalPrice"));
        return o;
    }

    private static List<JsonObject> specs(JsonObject g) {
        return objects(g.getAsJsonArray("specs")).collect(Collectors.toList());
    }

    private static JsonObject spec(JsonObject g, String specId) {
        return specs(g).stream().filter(x -> s(x, "id").equals(specId)).findFirst()
                .orElseThrow(() -> new Refusal(404, "商品规格不存在"));
    }

    private List<JsonObject> comments(String goodsId) {
        return all("comments").stream().filter(c -> s(c, "goodsId").equals(goodsId))
                .sorted(Comparator.comparing((JsonObject c) -> i(c, "id")).reversed()).collect(Collectors.toList());
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject u = find("users", "id", s(c, "userId")), cm = pick(c, "id", "userId", "content", "star", "pics", "addTime");
        cm.addProperty("nickname", u == null ? "" : s(u, "nickname"));
        cm.addProperty("avatar", u == null ? "" : s(u, "avatar"));
        JsonObject o = new JsonObject();
        o.add("comment", cm);
        o.add("reply", elements(c.getAsJsonArray("reply")).map(x -> {
            JsonObject rp = new JsonObject();
            rp.add("content", x);
            return rp;
        }).collect(toArray()));
        return o;
    }

    private JsonObject order(Req r, String key) {
        JsonObject o = need("orders", r.v(key), "订单");
        if (o.has("deleted")) throw new Refusal(404, "订单不存在");
        return own(r, o);
    }

    private static JsonObject orderInfo(JsonObject o) {
        return pick(o, "id", "orderNo", "orderState", "addTime", "payTime", "goodsPrice", "orderPrice", "freightPrice",
                "message", "shipCode", "shipNo", "applyRefundTime", "cancelReason", "refundAmount");
    }

    /**
     * Moves an order to a state if it is in one of the given states.
     */
    private static JsonObject move(JsonObject o, int to, String verb, int... from) {
        allow(o, verb, from).addProperty("orderState", to);
        return o;
    }

    private static JsonObject allow(JsonObject o, String verb, int... from) {
        if (Arrays.stream(from).noneMatch(x -> x == i(o, "orderState"))) throw new Refusal(409, "该订单当前不能" + verb);
        return o;
    }

    private JsonObject unpaid(Req r) {
        JsonObject o = order(r, "orderId");
        if (i(o, "orderState") != WAIT_PAY) throw new Refusal(409, "该订单不是待付款订单");
        return o;
    }

    private void setAddress(Req r, JsonObject a, boolean makeDefault) {
        for (String k : Arrays.asList("name", "phone", "province", "city", "county", "addressDetail")) {
            if (r.v(k, "").isEmpty()) throw new Refusal(400, "请填写完整的收货地址");
            a.addProperty(k, r.v(k, ""));
        }
        if (!a.has("isDefault")) a.addProperty("isDefault", false);
        if (makeDefault || "true".equals(r.v("isDefault"))) makeDefault(a);
        else if (r.v("isDefault") != null) a.addProperty("isDefault", false);
    }

    private void makeDefault(JsonObject a) {
        all("addresses").stream().filter(x -> same(x, "userId", a, "userId")).forEach(x -> x.addProperty("isDefault", false));
        a.addProperty("isDefault", true);
    }

    private JsonObject setAccount(Req r, JsonObject a) {
        if (r.v("account", "").isEmpty() || r.v("realName", "").isEmpty()) throw new Refusal(400, "请填写账户和姓名");
        checkCode(r.v("phone", ""), WITHDRAWAL_ACCOUNT, r.v("code"));
        a.addProperty("account", r.v("account", ""));
        a.addProperty("realName", r.v("realName", ""));
        return a;
    }

    private JsonObject maker(JsonObject u) {
        JsonObject m = find("makers", "userId", s(u, "id"));
        if (m == null) throw new Refusal(404, "您还不是创客");
        return m;
    }

    private JsonObject byCode(String code) {
        JsonObject m = find("makers", "inviteCode", code);
        if (m == null) throw new Refusal(404, "邀请码不存在");
        return m;
    }

    private JsonObject makerParent(JsonObject m) {
        JsonObject u = need("users", s(m, "userId"), "用户"), o = pick(u, "nickname", "mobile", "avatar");
        o.add("makerId", m.get("id"));
        o.add("userId", u.get("id"));
        o.add("inviteCode", m.get("inviteCode"));
        return o;
    }

    private Stream<JsonObject> incomes(JsonObject m) {
        return all("incomes").stream().filter(x -> same(x, "makerId", m, "id"));
    }

    private Stream<JsonObject> invitees(JsonObject m) {
        return all("users").stream().filter(x -> same(x, "parentMakerId", m, "id"));
    }

    private static BigDecimal sum(Stream<JsonObject> l, String key) {
        return l.map(x -> x.get(key).getAsBigDecimal()).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
    }

    private List<Part> files(Req r, String name) {
        List<Part> l = r.parts.stream().filter(p -> name.equals(p.name) && p.filename != null).collect(Collectors.toList());
        if (l.isEmpty()) throw new Refusal(400, "请选择文件");
        return l;
    }

    /**
     * Keeps an uploaded file and answers the URL it is served at.
     */
    private String save(Req r, Part p) {
        int dot = p.filename.lastIndexOf('.');
        String name = (mFiles.size() + 1) + "-" + Long.toHexString(mRandom.nextLong()) + (dot < 0 ? "" : p.filename.substring(dot));
        String type = p.type != null ? p.type : URLConnection.guessContentTypeFromName(p.filename);
        mFiles.put(name, new Raw(type == null ? "application/octet-stream" : type, p.bytes));
        return "http://" + r.host + "/storage/files/" + name;
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A small picture in a colour of its own for each name.
     */
    private static Raw png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = name.hashCode() & 0x7F7F7F | 0x404040;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, x < 4 || y < 4 || x > 59 || y > 59 ? 0xFFFFFF : color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- the data

    private List<JsonObject> all(String collection) {
        return objects(mDb.getAsJsonArray(collection)).collect(Collectors.toList());
    }

    private JsonArray copy(String collection) {
        return mDb.getAsJsonArray(collection).deepCopy();
    }

    private JsonObject find(String collection, String key, String value) {
        return value == null ? null : all(collection).stream().filter(o -> value.equals(s(o, key))).findFirst().orElse(null);
    }

    private JsonObject need(String collection, String id, String what) {
        JsonObject o = find(collection, "id", id == null ? null : id.trim());
        if (o == null) throw new Refusal(404, what + "不存在");
        return o;
    }

    private int nextId(String collection) {
        return all(collection).stream().mapToInt(o -> i(o, "id")).max().orElse(0) + 1;
    }

    private void add(String collection, JsonObject o) {
        mDb.getAsJsonArray(collection).add(o);
    }

    private void remove(String collection, JsonObject o) {
        JsonArray a = mDb.getAsJsonArray(collection);
        for (int k = 0; k < a.size(); k++) {
            if (a.get(k) == o) {
                a.remove(k);
                return;
            }
        }
    }

    private static Stream<JsonObject> objects(JsonArray a) {
        return elements(a).map(JsonElement::getAsJsonObject);
    }

    private static Stream<JsonElement> elements(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        if (a != null) a.forEach(l::add);
        return l.stream();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数错误：" + key);
        }
    }

    private static boolean same(JsonObject a, String keyA, JsonObject b, String keyB) {
        String x = s(a, keyA);
        return x != null && x.equals(s(b, keyB));
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) p.add(k, o.get(k).deepCopy());
        }
        return p;
    }

    private static JsonElement json(BigDecimal money) {
        return new com.google.gson.JsonPrimitive(money.setScale(2, RoundingMode.HALF_UP));
    }

    private JsonObject page(Stream<? extends JsonElement> items, Req r) {
        List<? extends JsonElement> l = items.collect(Collectors.toList());
        int page = Math.max(1, Integer.parseInt(r.v("page", "1")));
        JsonObject p = new JsonObject();
        p.addProperty("total", l.size());
        p.addProperty("page", page);
        p.addProperty("limit", LIMIT);
        p.addProperty("pages", (l.size() + LIMIT - 1) / LIMIT);
        p.add("list", l.stream().skip((long) (page - 1) * LIMIT).limit(LIMIT).collect(toArray()));
        return p;
    }

    private static Collector<JsonElement, JsonArray, JsonArray> toArray() {
        return Collector.of(JsonArray::new, JsonArray::add, (a, b) -> {
            a.addAll(b);
            return a;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        int status = 200, errno = 0;
        String message = "ok";
        Object out = null;
        try {
            Req r = read(ex);
            Handler h = mRoutes.get(path);
            synchronized (this) {
                if (h != null) {
                    out = h.handle(r);
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    out = png(path);
                } else if (path.startsWith("/storage/files/") && mFiles.containsKey(path.substring(15))) {
                    out = mFiles.get(path.substring(15));
                } else {
                    status = 404;
                    throw new Refusal(404, "接口不存在");
                }
            }
        } catch (Refusal e) {
            errno = e.errno;
            message = e.getMessage();
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            errno = 400;
            message = "请求格式错误";
        } catch (Exception e) {
            errno = 500;
            message = "服务器错误：" + e;
        }
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (out instanceof Raw && errno == 0) {
            type = ((Raw) out).type;
            bytes = ((Raw) out).bytes;
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("errno", errno);
            env.addProperty("errmsg", message);
            env.addProperty("message", message);
            env.add("data", errno == 0 ? mGson.toJsonTree(out) : JsonNull.INSTANCE);
            bytes = mGson.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        String query = ex.getRequestURI().getRawQuery();
        log(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " -> " + status + " errno " + errno
                + (errno == 0 ? "" : " " + message) + (ex instanceof HttpsExchange ? " over TLS" : ""));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : "127.0.0.1:" + getPort();
        form(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return r;
        if (type.toLowerCase().startsWith("multipart/")) {
            r.parts = multipart(body, match(type, "boundary=\"?([^\";]+)"));
        } else if (type.toLowerCase().contains("json") || body[0] == '{' || body[0] == '[') {
            r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> m, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        if (boundary == null) return parts;
        // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the round trip
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head), data = chunk.substring(head + 4);
            Part p = new Part();
            p.name = match(headers, "[; ]name=\"([^\"]*)\"");
            p.filename = match(headers, "filename=\"([^\"]*)\"");
            p.type = match(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
            p.bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
        }
        return parts;
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }
}
