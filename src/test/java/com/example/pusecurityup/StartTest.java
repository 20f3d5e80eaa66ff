/*
 * Tests the splash screen's start-up routing while the paused main looper is advanced by hand.
 * splashAfterDelay runs 1900 ms and checks that nothing has started, then runs the last 100 ms and
 * waits for the splash to finish, because the token check may wait on the backend's reply. The
 * three tests differ only in what is stored first: no token, a live token from a real login, or a
 * token the backend does not know.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.view.Main;
import com.example.pusecurityup.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Job 1: the splash waits 2 s, checks the stored token, then opens login or the main screen. */
public class StartTest extends ServerTest {

    private SplashActivity splashAfterDelay() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Finishing can follow a server reply on another thread, so this waits instead of checking
        // once.
        await(splash::isFinishing);
        return splash;
    }

    @Test
    public void withoutTokenOpensLoginOnce() throws Exception {
        SplashActivity splash = splashAfterDelay();
        next(splash, LoginActivity.class);
        // next consumed the first started intent, so a null here shows that login was opened only
        // once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withLiveTokenOpensMain() throws Exception {
        login().finish();
        next(splashAfterDelay(), Main.class);
        assertEquals("张三", SPUtil.getUserName(app));
    }

    @Test
    public void endedTokenClearsStoredDataAndOpensLogin() throws Exception {
        // The backend never issued this token, so the splash treats it as ended.
        SPUtil.putString(app, "token", "ended-token");
        SPUtil.putString(app, "userName", "张三");
        next(splashAfterDelay(), LoginActivity.class);
        assertTrue(SPUtil.getToken(app).isEmpty());
        assertTrue(SPUtil.getUserName(app).isEmpty());
    }
}
