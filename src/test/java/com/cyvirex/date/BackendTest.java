package com.cyvirex.date;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirex.backend.BackendServer;
import com.cyvirex.date.config.ApiConfig;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.utils.SpUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in for each test on a free port and points the app at it. */
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        ApiConfig.BASE_URL = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met");
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, also where ToastUtils shows it in the toast's own view. */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void login(String userid) {
        SpUtils.putString(ZimChatApplication.getInstance(), "userid", userid);
    }
}
