/*
 * Covers the logged-in main screen: tab switching with exactly one fragment shown, the double-back
 * exit, the home entries, the mail tab's sign records and a failed refresh, the my tab's profile,
 * refresh and logout, and the two keep-alive services that bind each other. Activity launches are
 * read from Robolectric's started-activity queue and are not run. Service starts and bindings are
 * read from the application's shadow. bindFlags collects the flags that the service under test
 * passes to bindService, so every binding can be checked to ask for BIND_IMPORTANT.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.pusecurityup.adapter.SignAdapter;
import com.example.pusecurityup.fragment.MainFragment;
import com.example.pusecurityup.fragment.MyFragment;
import com.example.pusecurityup.fragment.WorkFragment;
import com.example.pusecurityup.fragment.mailfragment.MailFragment;
import com.example.pusecurityup.my.MyDetails;
import com.example.pusecurityup.notice.NoticeListActivity;
import com.example.pusecurityup.service.jobService.GuardService;
import com.example.pusecurityup.signList.SignListActivity;
import com.example.pusecurityup.signclock.Signclockmain;
import com.example.pusecurityup.train.TrainActivity;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.view.Main;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Job 4 (main screen), 5 (home tab), 15 (mail tab), 8 (my tab) and 14 (keep-alive services). */
public class MainTest extends ServerTest {
    /**
     * Filled by the overridden bindService of the service under test, and cleared before each
     * start and after each check.
     */
    private final List<Integer> bindFlags = new ArrayList<>();

    /** Taps a tab button and returns the one fragment left shown. */
    private static Fragment tab(Main main, int button) {
        // The tab swap happens on the main looper, so it must be idled before the fragment list is
        // read.
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // A second unhidden fragment fails here, which proves that only one tab is shown.
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String started(Activity from) {
        // Consumes the next queued launch, so repeated calls read successive launches; if nothing
        // was started, the null intent throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnHomeAndEachTabShowsOnlyItsFragment() throws Exception {
        Main main = login();
        // Home is checked by tag here and by type at the end, after each other tab has been
        // visited.
        assertEquals(Main.TAG_FRAGMENT_MAIN, tab(main, R.id.imgbtn_home).getTag());
        assertTrue(tab(main, R.id.imgbtn_work) instanceof WorkFragment);
        assertTrue(tab(main, R.id.imgbtn_mal) instanceof MailFragment);
        assertTrue(tab(main, R.id.imgbtn_msg) instanceof MyFragment);
        assertTrue(tab(main, R.id.imgbtn_home) instanceof MainFragment);
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeaves() throws Exception {
        Main main = login();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed (true) with a toast and leaves the activity open; the second
        // comes straight after, well within two seconds, and finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeEntriesOpenClockInTrainingsAndNotices() throws Exception {
        Main main = login();
        View home = tab(main, R.id.imgbtn_home).getView();
        home.findViewById(R.id.tv_sign_clock).performClick();
        // Each entry only queues its activity, and started() takes the launches in the order they
        // were made.
        assertEquals(Signclockmain.class.getName(), started(main));
        home.findViewById(R.id.tv_train_list).performClick();
        assertEquals(TrainActivity.class.getName(), started(main));
        home.findViewById(R.id.tv_notice_list).performClick();
        assertEquals(NoticeListActivity.class.getName(), started(main));
    }

    @Test
    public void mailTabShowsOwnSignRecordsNewestFirstAndSurvivesAScrolledFailedRefresh() throws Exception {
        final RecyclerView rows = tab(login(), R.id.imgbtn_mal).getView().findViewById(R.id.rv_susperson);
        // The list fills asynchronously from the server with the user's four records, ordered by
        // id 4, 3, 2, 1 so the newest comes first.
        await(() -> rows.getAdapter().getItemCount() == 4);
        List<String> ids = new ArrayList<>();
        for (Map<String, String> row : ((SignAdapter) rows.getAdapter()).getData()) {
            ids.add(row.get("id"));
        }
        assertEquals(Arrays.asList("4", "3", "2", "1"), ids);
        // Idled so that the rows are laid out before their view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上班签到", text(newest, R.id.tv_type));
        assertEquals("2019-12-05 07:58", text(newest, R.id.tv_date));
        assertEquals("北京市东城区示例街5号", text(newest, R.id.tv_address));
        assertEquals("小区门岗", text(newest, R.id.tv_title));

        // This server is stopped below, after the refresh has started and the list has been
        // scrolled, so the refresh fails; the layout must still come back to RefreshState.None.
        HttpServer pending = replyWith(null);
        SmartRefreshLayout layout = (SmartRefreshLayout) rows.getParent();
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollBy(0, 300);
        pending.stop(0);
        await(() -> layout.getState() == RefreshState.None);
    }

    @Test
    public void myTabShowsProfileOpensItsPagesAndRefreshesFromServer() throws Exception {
        Main main = login();
        final View my = tab(main, R.id.imgbtn_msg).getView();
        assertEquals("张三", text(my, R.id.tv_name));
        assertEquals("13800000001", text(my, R.id.tv_phone));
        assertEquals("平安保安服务公司", text(my, R.id.tv_company));
        my.findViewById(R.id.tv_ewm).performClick();
        assertEquals(MyDetails.class.getName(), started(main));
        my.findViewById(R.id.tv_sign_list).performClick();
        assertEquals(SignListActivity.class.getName(), started(main));

        // Stale company and household values go into storage and the view, so only the server
        // refresh can bring back the seeded values.
        SPUtil.putString(app, "company", "旧公司");
        SPUtil.putString(app, "household", "旧户籍");
        ((TextView) my.findViewById(R.id.tv_company)).setText("旧公司");
        my.findViewById(R.id.tv_refresh).performClick();
        await(() -> "平安保安服务公司".equals(text(my, R.id.tv_company)));
        assertEquals("平安保安服务公司", SPUtil.getCompany(app));
        // Household is not shown on this tab, but the refresh must store it as well.
        assertEquals("北京市东城区", SPUtil.getString(app, "household"));
    }

    @Test
    public void logoutEndsTokenOnServerClearsDataAndOpensLogin() throws Exception {
        Main main = login();
        String token = SPUtil.getToken(app);
        tab(main, R.id.imgbtn_msg).getView().findViewById(R.id.tv_loginout).performClick();
        await(main::isFinishing);
        next(main, LoginActivity.class);
        assertTrue(SPUtil.getToken(app).isEmpty());
        assertTrue(SPUtil.getUserName(app).isEmpty());
        // A direct POST to loginCheck with the old token must get code 403, which shows that
        // logout ended the token on the server and not only on the device.
        HttpURLConnection check = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/sc/rest/appLogin/loginCheck").openConnection();
        check.setRequestMethod("POST");
        check.setRequestProperty("X-AUTH-TOKEN", token);
        String reply = new Scanner(check.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals("403", new JSONObject(reply).getString("code"));
    }

    @Test
    public void servicesStartAndBindEachOtherAgainWhenTheBindingDrops() throws Exception {
        login();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric lists a bound service among the started ones too: MyService starts and binds
        // GuardService (2), GuardService only binds MyService (1); after a drop each does both (2).
        startAndDrop(new MyService() {
            // These anonymous subclasses record the flags of every bindService call and then pass
            // the call on unchanged.
            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                bindFlags.add(flags);
                return super.bindService(service, conn, flags);
            }
        }, GuardService.class, 2);
        startAndDrop(new GuardService() {
            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                bindFlags.add(flags);
                return super.bindService(service, conn, flags);
            }
        }, MyService.class, 1);
    }

    /** Starts the service, then drops its binding as the system would. */
    private void startAndDrop(Service service, Class<?> other, int calls) {
        // Earlier service starts are cleared so that only this service's calls are counted.
        shadowOf(app).clearStartedServices();
        bindFlags.clear();
        // create and then startCommand with flags 0 and start id 1 run onCreate and
        // onStartCommand, where the service starts and binds the other one.
        ServiceController.of(service, null).create().startCommand(0, 1);
        assertStartedAndBound(other, calls);
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // The newest connection comes from this service's bind; calling onServiceDisconnected on
        // it imitates the system dropping the binding.
        bound.get(bound.size() - 1).onServiceDisconnected(null);
        assertStartedAndBound(other, 2);
    }

    private void assertStartedAndBound(Class<?> other, int calls) {
        for (int i = 0; i < calls; i++) {
            assertEquals(other.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        // No starts beyond the expected count may remain.
        assertNull(shadowOf(app).getNextStartedService());
        // Exactly one bindService call, made with BIND_IMPORTANT, in each phase.
        assertEquals(Arrays.asList(Context.BIND_IMPORTANT), bindFlags);
        bindFlags.clear();
    }
}
