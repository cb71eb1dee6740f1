package com.weltetia.thornpear;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.http.CallServer;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import shopserver.ShopServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh shop server replacement per test, reached the way the app
 * reaches it (the JVM's proxy and trust store settings), and helpers that wait for its answers on
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // PictureSelector ignores an open within its double-click time of the last one, which
        // tests in a row would fall inside.
        Field lastClickTime = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.set(null, 0L);
        // Earlier tests' screens, never destroyed, stay registered on the default event bus and
        // would each answer this test's events with requests of their own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = ShopServer.start(0);
        reach(server.getPort(), server.getTunnelPort());
    }

    /**
     * The setting that points the app at the shop server replacement: the JVM's HTTP proxy and
     * HTTPS proxy (the replacement's tunnel) at this machine, and its trust store holding the
     * replacement's certificate.
     */
    static void reach(int port, int tunnelPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnelPort));
        System.setProperty("javax.net.ssl.trustStore", ShopServer.TRUST_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "shopserver");
    }

    /**
     * Puts the server out of the app's reach (its HTTPS proxy at a closed port), or back.
     */
    protected void offline(boolean off) {
        System.setProperty("https.proxyPort", String.valueOf(off ? closedPort() : server.getTunnelPort()));
    }

    @After
    public void stopServer() throws Exception {
        // A request still running would answer into the next test's looper, with this test's screens.
        // Pending main-thread work (ButterKnife's click debounce re-enabling itself among it) would
        // otherwise be dropped with the looper and swallow the next test's first click.
        finishRequests();
        RxActivityTool.finishAllActivity();
        server.stop();
    }

    /**
     * Waits until the app's request queue has no request left, then runs the main looper so that
     * their answers land.
     */
    protected void finishRequests() {
        try {
            Field queue = CallServer.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            Field executor = RequestQueue.class.getDeclaredField("mExecutor");
            executor.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(queue.get(CallServer.getInstance()));
            waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ProjectApplication app() {
        return (ProjectApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds; the server's answers arrive from worker threads.
     */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets pending requests finish: runs the main looper for a while.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(app(), activity));
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // ButterKnife's clicks re-enable themselves through a main-thread post: run it first.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first view under root showing exactly this text, or null.
     */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The text of the list's load-more row, scrolled into view (which binds it and may ask for the
     * next page), or null while there is none.
     */
    protected static String loadMoreText(RecyclerView list) {
        TextView row = loadMoreRow(list);
        return row == null ? null : row.getText().toString();
    }

    private static TextView loadMoreRow(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        if (last < 0 || list.getAdapter().getItemViewType(last) != BaseQuickAdapter.LOADING_VIEW) return null;
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (TextView) list.findViewHolderForAdapterPosition(last).itemView;
    }

    protected static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With the server out of reach, a pull-to-refresh of the list, where it has one, ends, and the
     * screen's next page fails with a retry on its load-more row; back online, the retry asks for
     * that page (nextPage, a part of its request) again.
     */
    protected void failedLoadsEndAndRetry(BaseQuickAdapter.RequestLoadMoreListener screen, RecyclerView list, String nextPage) {
        // a page still on its way would land after the refresh below, as its first page
        finishRequests();
        long asked = served(nextPage);
        offline(true);
        if (list.getParent() instanceof SmartRefreshLayout) {
            SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
            refresh.autoRefresh();
            waitUntil(() -> !refresh.isRefreshing());
        }
        if (nextPage != null) {
            screen.onLoadMoreRequested();
            waitUntil(() -> "加载失败，点击重试".equals(loadMoreText(list)));
        }
        offline(false);
        if (nextPage != null) {
            loadMoreRow(list).performClick();
            waitUntil(() -> loadMoreText(list) != null && served(nextPage) > asked);
        }
    }

    /**
     * Every request of that path reached the server over TLS (its log says so).
     */
    protected void assertOverTls(String path) {
        List<String> lines = server.log().stream().filter(l -> l.contains(" " + path + " ") || l.contains(" " + path + "?"))
                .collect(Collectors.toList());
        assertFalse(lines.isEmpty());
        assertTrue(lines.toString(), lines.stream().allMatch(l -> l.endsWith(" over TLS")));
    }

    /**
     * How many requests the server answered whose line holds that part.
     */
    protected long served(String part) {
        return part == null ? 0 : server.log().stream().filter(l -> l.contains(part)).count();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Logs a seeded user in the way LoginActivity does: the server's user stored as USER_INFO.
     */
    protected void login(String phone, String password) {
        String body = post("/api/user/login", "phone=" + phone + "&password=" + password);
        Matcher m = Pattern.compile("\"data\":(\\{.*\\})\\s*}\\s*$", Pattern.DOTALL).matcher(body);
        if (!m.find()) fail("login refused: " + body);
        RxSPTool.putJSONCache(app(), UserConfig.USER_INFO, m.group(1));
    }

    /**
     * The SMS code the server last "sent" to this phone (its log stands in for the SMS gateway).
     */
    protected String smsCode(String phone) {
        String code = null;
        List<String> log = server.log();
        for (String line : log) {
            Matcher m = Pattern.compile("SMS " + phone + " type \\S+ code (\\d{6})").matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /**
     * A direct form POST to the server, for setting up a test; it goes the way the app's requests go.
     */
    protected String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.shop-backend.example" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
