package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.example.pusecurityup.util.Utils;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.view.Main;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: each test has its own stubs/server on a free port, and the server
 * setting points the app at it. Geocoder answers with {@link #ADDRESS} (see GeocoderShadow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerTest.GeocoderShadow.class)
public abstract class ServerTest {
    static final String ADDRESS = "北京市东城区测试路8号";
    protected BackendServer server;
    protected Application app;
    private final List<HttpServer> fixedReplies = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0, Paths.get("stubs/server/backend/seed.tsv"));
        useServerAt(server.port());
        app = RuntimeEnvironment.getApplication();
        // The user allows what the login screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
        for (HttpServer fixed : fixedReplies) {
            fixed.stop(0);
        }
    }

    /** Points the app at a server that answers every request with {@code body}, or never when it is null. */
    HttpServer replyWith(String body) throws IOException {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            if (body == null) {
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fixed.start();
        fixedReplies.add(fixed);
        useServerAt(fixed.getAddress().getPort());
        return fixed;
    }

    /** Points the app's server setting at a port of this machine. */
    static void useServerAt(int port) {
        System.setProperty(Utils.SERVER, "http://127.0.0.1:" + port);
    }

    /** Runs the main looper until the condition holds: replies and fixes come from other threads. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity that {@code from} started, checked to be {@code screen} and set up as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Fills the login form; an empty value leaves its field empty. */
    static LoginActivity fillLogin(String phone, String idcard, String name) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_idcard)).setText(idcard);
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        return login;
    }

    /** Logs in as the seeded person 1 through the login screen and opens the main screen. */
    static Main login() throws Exception {
        final LoginActivity login = fillLogin("13800000001", "110101199001010011", "张三");
        login.findViewById(R.id.tv_login).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(login, Main.class);
    }

    /** Puts the device at a place that the geocoder names {@link #ADDRESS}. */
    static void setLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9165);
        location.setLongitude(116.3971);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Robolectric's own geocoder shadow is set per instance; the app makes its own instances. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, ADDRESS);
            address.setFeatureName("测试路8号");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
