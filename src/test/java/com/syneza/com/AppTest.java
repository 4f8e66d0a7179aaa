/*
 * Base for the app's Robolectric tests. It starts one in-process backend per JVM, points the app
 * at it through a system property, and copies everything printed to standard output into a buffer.
 * It also offers helpers to sign in, launch and follow activities, press and read views, and wait
 * on the main looper. Tests drive screens through launch, type and click, and use await or
 * closeMessage when the app's reply comes from another thread. offline and answering take the
 * backend down for the length of a body and always restart it on the same port, so the URL set at
 * start keeps working.
 */
package com.syneza.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.syneza.com.data.model.user.User;
import com.syneza.com.utils.SessionManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Shared set-up of the app's tests: the backend replacement in-process, a signed-in user, and ways to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so every test class in the JVM shares one backend; startBackend starts it only while
     * this is null.
     */
    static BackendServer server;
    /**
     * Counter that keeps each signed-in email distinct within a run.
     */
    static final AtomicInteger users = new AtomicInteger();
    static final Gson GSON = new Gson();
    /**
     * Copy of standard output, read by otpFor; it is locked on itself because server threads print
     * while the test thread reads.
     */
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    protected String token;
    protected JsonObject user;

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            final PrintStream out = System.out;
            // Each byte goes to the old stream first, so output still shows while it is being
            // recorded; autoflush is on.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (log) {
                        log.write(b);
                    }
                }
            }, true));
            // Port 0 lets the system choose a free port, which is read back through server.port().
            server = BackendServer.start(0);
            System.setProperty("syneza.api.url", "http://localhost:" + server.port() + "/");
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend directly (set-up only); returns the reply's JSON. */
    protected static JsonObject call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod(method);
            // The token goes into Authorization as it is, with no scheme in front of it.
            if (token != null) c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status, which is rethrown as an AssertionError,
            // so set-up fails on any such reply.
            try (InputStream in = c.getInputStream()) {
                return GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user on the backend and signs the app in as that user, as LoginActivity does. */
    protected String signIn() {
        long n = System.nanoTime() % 100000000L;
        String email = "user" + users.incrementAndGet() + "_" + n + "@test.com";
        JsonObject r = call("POST", "api/user/register", null,
                "{\"name\":\"Test User\",\"email\":\"" + email + "\",\"password\":\"secret12\",\"mobile\":\"55" + n + "\",\"countryCode\":\"1\"}");
        token = r.get("accessToken").getAsString();
        user = r.getAsJsonObject("data");
        SessionManager session = new SessionManager(context());
        // ACCESS_TOKEN is the key SessionManager.getToken reads, so activities launched after this
        // find the token there.
        session.putString("ACCESS_TOKEN", token);
        session.putString("LOGIN_TYPE", "USER");
        session.saveUser(GSON.fromJson(user, User.class));
        return email;
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void await(Callable<Boolean> condition) {
        // 15-second deadline; each round runs the main looper's queued work before testing the
        // condition, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once; running out of time ends in
            // the fail below.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through creation to a resumed, visible state before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started");
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs any work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean anyDialogShowing() {
        // Idles first so that dialogs posted by earlier work are shown or dismissed before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return true;
        }
        return false;
    }

    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** Waits for the app's message dialog, checks its text and closes it; no dialog (nor a progress one) may be left showing. */
    protected static void closeMessage(String message) {
        // Waiting for txt_dialogmsg skips dialogs that lack that view, such as a progress dialog
        // shown while a call runs.
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals(message, text(dialog().getWindow().getDecorView(), R.id.txt_dialogmsg));
        click(dialog().getWindow().getDecorView(), R.id.btn_ok);
        assertFalse(anyDialogShowing());
    }

    /** Binds one holder of a list adapter to each row in turn, as a recycled row is bound again; returns it. */
    protected static RecyclerView.ViewHolder bindEach(RecyclerView.Adapter adapter, ViewGroup parent) {
        // View type 0 is used for every row, and one holder is rebound across all positions, so
        // state left over from an earlier row shows in the result.
        RecyclerView.ViewHolder h = adapter.createViewHolder(parent, 0);
        for (int i = 0; i < adapter.getItemCount(); i++) adapter.bindViewHolder(h, i);
        return h;
    }

    /** Every visible text under a view, joined by new lines. */
    protected static String visibleText(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("\n", out);
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree; empty texts are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Runs the body with the backend down (a lost connection), then starts it again on the same port. */
    protected static void offline(Runnable body) {
        int port = server.port();
        // The restart sits in finally, so a failing body still leaves the backend up for later
        // tests.
        server.stop();
        try {
            body.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /** Runs the body with the backend replaced by one that answers every call with this HTTP status and JSON (a reply
     *  the backend never gives), then starts the backend again; returns the bodies of the requests it got. */
    protected static List<String> answering(int status, String json, Runnable body) {
        List<String> requests = new ArrayList<>();
        int port = server.port();
        offline(() -> {
            HttpServer s;
            try {
                // The stub binds the freed port on the loopback address, so the app's configured
                // URL reaches it unchanged.
                s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            s.createContext("/", ex -> {
                // Handlers run on the stub server's threads, so the list is locked while a request
                // body is added.
                synchronized (requests) {
                    requests.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                byte[] reply = json.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, reply.length);
                ex.getResponseBody().write(reply);
                ex.close();
            });
            s.start();
            try {
                body.run();
            } finally {
                // The stub stops before offline restarts the backend, which frees the port the
                // backend needs.
                s.stop(0);
            }
        });
        return requests;
    }

    /** The last OTP the backend logged for an identity. */
    protected static String otpFor(String identity) {
        String s;
        synchronized (log) {
            s = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        int i = s.lastIndexOf("OTP for " + identity + ": ");
        if (i < 0) throw new AssertionError("no OTP logged for " + identity);
        return s.substring(i + ("OTP for " + identity + ": ").length()).trim().substring(0, 4);
    }
}
