package com.taltazo.hand_keyuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;

import app.user.UserMarketHelper;
import core.lib.config.ApiUrls;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

/**
 * Starts the server replacement once and points the app's server setting at it.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ApiUrls.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What the server replacement answers at this address: the body, or "HTTP <status>" when not 200. */
    public static String fetch(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return "HTTP " + connection.getResponseCode();
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a test user as the logged-in user through UserMarketHelper (no server involved). */
    public static UserDO login(int id, String phone) {
        UserDO user = new UserDO();
        user.id = id;
        user.phone = phone;
        user.token = "test-token-" + id;
        user.create_time = "2024-01-01 00:00:00";
        UserMarketHelper.saveCurrentUser(user);
        return user;
    }

    /**
     * Logs in the server replacement's user of this phone number (created there if new) and saves
     * it, with the server's fresh token, as the logged-in user.
     */
    public static UserDO loginAtServer(String phone) {
        JSONObject row = LoginEndpoints.login(server(), phone);
        UserDO user = row.toJavaObject(UserDO.class);
        UserMarketHelper.saveCurrentUser(user);
        return user;
    }
}
