/*
 * Exercises clocking in and out against the test server. The main screen opens the clock screen,
 * whose sign row opens the place screen with a request code, and the place screen's result is fed
 * back into the clock screen by hand. Opening a fresh clock screen then checks that today's state
 * comes back from the server. Other tests cover stopping location when the screen is destroyed,
 * the attendance-rate arithmetic, and the change request's error and stale-token paths.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;
import com.example.pusecurityup.SignAddress.SignAddress;
import com.example.pusecurityup.signclock.Signclockmain;
import com.example.pusecurityup.util.PackagesUtils;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.view.Main;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Job 11: clock in and out at the current place; today's state comes back from the server. */
public class ClockTest extends ServerTest {

    /**
     * Opening the screen sends requests through OkHttpUtils' shared client; waiting for its
     * dispatcher to have no running calls and then draining the main looper lets their callbacks
     * update the views before anything is asserted.
     */
    private static Signclockmain openClock(Main main) throws Exception {
        main.findViewById(R.id.tv_sign_clock).performClick();
        Signclockmain clock = next(main, Signclockmain.class);
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return clock;
    }

    /**
     * The place screen is used only once its address text shows ADDRESS, which marks the location
     * as having arrived.
     */
    private static SignAddress placeWithFix(SignAddress place) throws Exception {
        await(() -> ADDRESS.equals(text(place, R.id.tv_address)));
        return place;
    }

    /** Signs at the place screen that ll_sign opens (type = request code) and hands its result back. */
    private static Intent sign(Signclockmain clock, int type) throws Exception {
        clock.findViewById(R.id.ll_sign).performClick();
        // peek leaves the started intent queued for next() below; both the request code and the
        // type extra must equal type, which is 1 for clock-in and 2 for clock-out in these tests.
        IntentForResult started = shadowOf(clock).peekNextStartedActivityForResult();
        assertEquals(type, started.requestCode);
        assertEquals(type, started.intent.getIntExtra("type", 0));
        SignAddress place = placeWithFix(next(clock, SignAddress.class));
        assertEquals("经度：116.3971", text(place, R.id.map_longitude));
        assertEquals("纬度：39.9165", text(place, R.id.map_latitude));
        place.findViewById(R.id.ll_sign).performClick();
        await(place::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        Intent data = shadowOf(place).getResultIntent();
        assertEquals(ADDRESS, data.getStringExtra("address"));
        assertEquals("116.3971", data.getStringExtra("longitude"));
        assertEquals("39.9165", data.getStringExtra("latitude"));
        assertTrue(data.getStringExtra("time").matches("\\d\\d:\\d\\d:\\d\\d"));
        // Robolectric does not pass results between activities by itself, so the place screen's
        // result is handed to the clock screen here.
        shadowOf(clock).receiveResult(started.intent, Activity.RESULT_OK, data);
        return data;
    }

    @Test
    public void clockInThenOutIsShownAndReadBackFromServer() throws Exception {
        setLocation();
        Main main = login();
        Signclockmain clock = openClock(main);
        assertEquals("上班签到", text(clock, R.id.tv_sign));
        assertEquals(View.GONE, clock.findViewById(R.id.ll_sb).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.ll_xb).getVisibility());

        Intent in = sign(clock, 1);
        assertEquals(View.VISIBLE, clock.findViewById(R.id.ll_sb).getVisibility());
        assertEquals(ADDRESS, text(clock, R.id.tv_sb_address));
        assertTrue(text(clock, R.id.tv_sb_time).endsWith(in.getStringExtra("time")));
        assertEquals("下班签退", text(clock, R.id.tv_sign));

        // A newly built clock screen must still show the clock-in, so the state comes from the
        // server, not from the old screen.
        Signclockmain again = openClock(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_sb).getVisibility());
        assertEquals(ADDRESS, text(again, R.id.tv_sb_address));
        assertEquals("下班签退", text(again, R.id.tv_sign));

        Intent out = sign(again, 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_sb).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_xb).getVisibility());
        assertEquals(ADDRESS, text(again, R.id.tv_xb_address));
        assertTrue(text(again, R.id.tv_xb_time).endsWith(out.getStringExtra("time")));
        // Once the user has clocked out, the sign row is gone and no third sign is offered.
        assertEquals(View.GONE, again.findViewById(R.id.ll_sign).getVisibility());
    }

    @Test
    public void leavingTheScreenStopsLocating() throws Exception {
        login();
        ActivityController<Signclockmain> screen = Robolectric.buildActivity(Signclockmain.class).setup();
        LocationClient client = screen.get().mLocationClient;
        assertTrue(client.isStarted());
        // Driving the lifecycle through to destroy must stop the location client that the screen
        // started.
        screen.pause().stop().destroy();
        assertFalse(client.isStarted());
    }

    @Test
    public void attendanceRatesKeepTheTotal() {
        Map<String, String> counts = new HashMap<>();
        counts.put("all", "20");
        counts.put("late", "5");
        // "all" stays the raw count 20, while "late" becomes 5/20 = 0.25.
        Map<String, Float> rates = new PackagesUtils().getMakeUpAll(counts);
        assertEquals(20f, rates.get("all"), 0f);
        assertEquals(0.25f, rates.get("late"), 0f);
    }

    @Test
    public void changeWithoutClockInShowsServerMessageAndStaleTokenOpensLogin() throws Exception {
        setLocation();
        login();
        Intent change = new Intent(app, SignAddress.class).putExtra("type", 3);
        SignAddress place = placeWithFix(Robolectric.buildActivity(SignAddress.class, change).setup().get());
        place.findViewById(R.id.ll_sign).performClick();
        // Type 3 is a change request; with no clock-in on the server it fails with the server's
        // message, and the screen stays open.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("没有可修改的上班签到记录"));
        assertFalse(place.isFinishing());

        // A token the server rejects makes the same request close the screen, open login and clear
        // the stored token and user name.
        SPUtil.putString(app, "token", "stale-token");
        place.findViewById(R.id.ll_sign).performClick();
        await(place::isFinishing);
        next(place, LoginActivity.class);
        assertTrue(SPUtil.getToken(app).isEmpty());
        assertTrue(SPUtil.getUserName(app).isEmpty());
    }
}
