/*
 * Drives CallServer.request end to end against a JDK HttpServer on a free loopback port, whose
 * handlers answer fixed JSON envelopes per path. Each test sends a request through call, which
 * waits until the Callback has recorded either data or a failure, then checks the parsed value,
 * the Result handed to onFail and the toasts shown. Handlers count hits per path in mHits and keep
 * the last request body per path in mBodies, so tests can check retries, cache fallback and form
 * encoding. Both maps are written on server threads and read on the test thread. The local server
 * is created before each test and stopped after it.
 */
package com.weltetia.thornpear.http;

import com.sun.net.httpserver.HttpServer;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.enum_entity.ErrorCodeEnum;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP layer as the screens use it: CallServer.request with a DefaultResponseListener, against a
 * small local server that answers fixed envelopes per path (the refresh request of the
 * TokenInterceptor goes to the shop server replacement, as in the app).
 */
public class CallServerTest extends AppTestCase {
    /**
     * One account object is embedded both as a single data value and as the first list element, so
     * the object and list parsers are checked against the same fields.
     */
    private static final String ACCOUNT = "{\"id\":7,\"account\":\"pay@x.cn\",\"realName\":\"张三\",\"type\":1}";

    private HttpServer mLocal;
    private String mBase;
    private final Map<String, AtomicInteger> mHits = new ConcurrentHashMap<>();
    private final Map<String, String> mBodies = new ConcurrentHashMap<>();

    @Before
    public void startLocal() throws Exception {
        // Port 0 lets the system choose a free port; mBase is built from the real port only after
        // start.
        mLocal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each path answers a fixed status and body: /refuse gives HTTP 200 with a nonzero errno,
        // /garbage gives HTTP 200 with a body that is not JSON, and /expired answers HTTP 401 on
        // every hit.
        answer("/account", 200, "{\"errno\":0,\"errmsg\":\"ok\",\"data\":" + ACCOUNT + "}");
        answer("/accounts", 200, "{\"errno\":0,\"errmsg\":\"ok\",\"data\":[" + ACCOUNT + ",{\"id\":8,\"type\":2}]}");
        answer("/text", 200, "{\"errno\":0,\"errmsg\":\"ok\",\"data\":\"订单串\"}");
        answer("/refuse", 200, "{\"errno\":40,\"errmsg\":\"库存不足\",\"data\":null}");
        answer("/garbage", 200, "<html>502 Bad Gateway</html>");
        answer("/expired", 401, "{\"errno\":401,\"errmsg\":\"登录已失效\",\"data\":null}");
        // The first hit of /token answers 401 and every later hit succeeds, so a single retry
        // after a token refresh yields "second". It does not go through answer, so it counts its
        // own hits.
        mLocal.createContext("/token", ex -> {
            int hit = mHits.computeIfAbsent("/token", k -> new AtomicInteger()).incrementAndGet();
            send(ex, hit == 1 ? 401 : 200, hit == 1 ? "{\"errno\":401,\"errmsg\":\"登录已失效\"}"
                    : "{\"errno\":0,\"errmsg\":\"ok\",\"data\":\"second\"}");
        });
        mLocal.start();
        mBase = "http://127.0.0.1:" + mLocal.getAddress().getPort();
    }

    @After
    public void stopLocal() {
        mLocal.stop(0);
    }

    @Test
    public void parsesObjectListAndString() {
        // call returns only after a callback fired; if onFail fired instead, data is null and the
        // getters throw.
        WithdrawalAccountRes account = call(new EntityRequest<>(mBase + "/account", RequestMethod.GET, WithdrawalAccountRes.class)).data;
        assertEquals(7, account.getId());
        assertEquals("pay@x.cn", account.getAccount());
        assertEquals("张三", account.getRealName());

        List<WithdrawalAccountRes> accounts = call(new EntityListRequest<>(mBase + "/accounts", RequestMethod.GET, WithdrawalAccountRes.class)).data;
        assertEquals(2, accounts.size());
        assertEquals(8, accounts.get(1).getId());
        assertEquals(2, accounts.get(1).getType());

        StringRequest request = new StringRequest(mBase + "/text", RequestMethod.POST);
        // add returns the request, so parameters chain; the body is expected form-encoded in
        // insertion order, as the mBodies check shows.
        request.add("phone", "13800000000").add("type", 1);
        assertEquals("订单串", call(request).data);
        assertEquals("phone=13800000000&type=1", mBodies.get("/text"));
        // No toast may appear for any of the three successful calls.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * A refusal, a body that is no envelope and a refused connection: each toasts its text once and
     * hands onFail its code and message.
     */
    @Test
    public void failuresToastOnceAndReachOnFail() throws Exception {
        // The last argument is the running toast total in this test: 1, then 2, then 3, so each
        // failure adds exactly one toast.
        assertFails(call(new StringRequest(mBase + "/refuse", RequestMethod.POST)), 40, "库存不足", 1);
        assertFails(call(new EntityRequest<>(mBase + "/garbage", RequestMethod.GET, WithdrawalAccountRes.class)),
                ErrorCodeEnum.EXCEPTION_ANALYSIS.getCode(), ErrorCodeEnum.EXCEPTION_ANALYSIS.getValue(), 2);
        // A connection that fails is expected to map to NETWORK_EXCEPTION with its own text as
        // both message and toast.
        assertFails(call(new StringRequest("http://127.0.0.1:" + closedPort() + "/x", RequestMethod.GET)),
                ErrorCodeEnum.NETWORK_EXCEPTION.getCode(), ErrorCodeEnum.NETWORK_EXCEPTION.getValue(), 3);
    }

    /**
     * ProjectApplication registers the TokenInterceptor: an HTTP 401 makes it refresh the token
     * (on the shop server) and retry once; a second 401 is not retried again, nor is a 401 whose
     * refresh could not reach the server.
     */
    @Test
    public void tokenInterceptorRetriesOnceAfter401() throws Exception {
        // Hit 1 gets 401; the interceptor refreshes the token on the shop server, whose log shows
        // the POST, and retries; hit 2 gets 200. That gives the count of 2 below.
        assertEquals("second", call(new StringRequest(mBase + "/token", RequestMethod.GET)).data);
        assertEquals(2, mHits.get("/token").get());
        assertTrue(server.log().toString().contains("POST /api/index/all"));

        // /expired answers 401 every time, so the retry fails too and is not retried again. That
        // is exactly 2 hits, and onFail gets the envelope's errno and errmsg.
        assertFails(call(new StringRequest(mBase + "/expired", RequestMethod.GET)), 401, "登录已失效", 1);
        assertEquals(2, mHits.get("/expired").get());

        // With the shop server offline the refresh fails and the 401 goes straight to onFail: one
        // more hit (3 in all), and the toast total reaches 2.
        offline(true);
        assertFails(call(new StringRequest(mBase + "/expired", RequestMethod.GET)), 401, "登录已失效", 2);
        assertEquals(3, mHits.get("/expired").get());
    }

    /**
     * As HomeFragment asks it: the last good answer comes back from the cache when the network fails.
     */
    @Test
    public void failedNetworkAnswersFromCache() {
        String url = mBase + "/account";
        // The first call reaches the network and stores the answer under homeLike's fixed cache
        // key.
        WithdrawalAccountRes fresh = call(homeLike(url)).data;
        assertEquals(7, fresh.getId());
        // Stopping the local server makes the next request fail at the network level.
        // REQUEST_NETWORK_FAILED_READ_CACHE then answers from the cache: data arrives, fail stays
        // null, no toast, and /account still counts one hit.
        mLocal.stop(0);
        Callback<WithdrawalAccountRes> cached = call(homeLike(url));
        assertNull(cached.fail);
        assertEquals(7, cached.data.getId());
        assertEquals(1, mHits.get("/account").get());
        assertEquals(0, ShadowToast.shownToastCount());
        // without a cached answer the failure still reaches the user
        EntityRequest<WithdrawalAccountRes> uncached = new EntityRequest<>(url, RequestMethod.GET, WithdrawalAccountRes.class);
        // This request does not set the callServerTest_account key, and the test expects no cached
        // answer for it, so the network failure reaches onFail and toasts once.
        uncached.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        assertFails(call(uncached), ErrorCodeEnum.NETWORK_EXCEPTION.getCode(), ErrorCodeEnum.NETWORK_EXCEPTION.getValue(), 1);
    }

    /**
     * Both calls in failedNetworkAnswersFromCache share one cache entry through this fixed key.
     */
    private EntityRequest<WithdrawalAccountRes> homeLike(String url) {
        EntityRequest<WithdrawalAccountRes> request = new EntityRequest<>(url, RequestMethod.GET, WithdrawalAccountRes.class);
        request.setCacheKey("callServerTest_account");
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        return request;
    }

    /**
     * Sends the request through the shared CallServer with the application as context, then waits
     * for done. The callback's other fields are read only after that, since done is volatile and
     * written after them.
     */
    private <T> Callback<T> call(AbstractRequest<T> request) {
        Callback<T> callback = new Callback<>();
        CallServer.getInstance().request(app(), request, callback, false);
        waitUntil(() -> callback.done);
        return callback;
    }

    /**
     * data must be null, the Result must carry the given code and message, and the same message
     * must be the latest toast. toasts is the total shown so far in the test, not the number added
     * by this call.
     */
    private void assertFails(Callback<?> callback, int code, String message, int toasts) {
        assertNull(callback.data);
        assertEquals(code, callback.fail.getLogicCode());
        assertEquals(message, callback.fail.getMessage());
        assertEquals(message, lastToast());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Registers a handler that counts the hit, reads the whole request body and stores it as UTF-8
     * text before answering, so a test can check what was posted.
     */
    private void answer(String path, int status, String body) {
        mLocal.createContext(path, ex -> {
            mHits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                for (int b; (b = is.read()) != -1; ) in.write(b);
            }
            // Only the latest body per path is kept; an earlier request to the same path is
            // overwritten.
            mBodies.put(path, in.toString("UTF-8"));
            send(ex, status, body);
        });
    }

    /**
     * The length given to sendResponseHeaders is the UTF-8 byte count: each Chinese character
     * takes three bytes, so body.length() would be too small.
     */
    private static void send(com.sun.net.httpserver.HttpExchange ex, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Records whichever callback fires. Tests expect exactly one per request, and done is written
     * last so the waiting test thread sees data or fail set.
     */
    private static class Callback<T> implements HttpCallback<T> {
        volatile boolean done;
        T data;
        Result<T> fail;

        @Override
        public void onResponse(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onFail(Result<T> result) {
            fail = result;
            done = true;
        }
    }
}
