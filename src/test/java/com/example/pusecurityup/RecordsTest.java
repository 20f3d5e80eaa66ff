/*
 * Tests the "my" tab's details screen and the sign-record list by driving the app's screens in
 * Robolectric against the backend that ServerTest starts for each test. Each test logs in as
 * seeded person 1, opens a screen from the my tab, and asserts on views or on the list's adapter
 * data. The ids helper joins the record ids into one space-separated string, so a single
 * comparison checks both which records are listed and their order. Some tests first point the app
 * at a fixed-reply server through replyWith, or at a dead port through useServerAt. Replies arrive
 * on other threads, so every wait goes through await, which also runs the main looper.
 */
package com.example.pusecurityup;

import static com.example.pusecurityup.DutyTest.pickDate;
import static com.example.pusecurityup.DutyTest.row;
import static com.example.pusecurityup.DutyTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pusecurityup.my.MyDetails;
import com.example.pusecurityup.signList.SignListActivity;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.Main;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 9 (my details with the QR code) and job 10 (sign records: list, refresh, load more, date filter). */
public class RecordsTest extends ServerTest {

    private static View myTab(Main main) {
        // Both the details screen and the sign list are opened from views inside this tab.
        return tab(main, R.id.imgbtn_msg, Main.TAG_FRAGMENT_MY);
    }

    private static SignListActivity signList(Main main) throws Exception {
        // The click only queues the start of SignListActivity; next builds and sets up that
        // activity from the queued intent.
        myTab(main).findViewById(R.id.tv_sign_list).performClick();
        final SignListActivity list = next(main, SignListActivity.class);
        // This waits until the first page is in the adapter, so every caller starts from a loaded
        // list. A server that returns no records makes this call time out.
        await(() -> ids(list).length() > 0);
        return list;
    }

    /** The record ids in the list, in order. */
    private static String ids(SignListActivity list) {
        StringBuilder ids = new StringBuilder();
        // The ids are joined with a trailing space that trim removes, so four records give "4 3 2
        // 1" and an empty list gives "".
        for (Map<String, String> record : adapter(list).getData()) {
            ids.append(record.get("id")).append(' ');
        }
        return ids.toString().trim();
    }

    /**
     * The raw cast to BaseQuickAdapter is checked at run time, so any other adapter class throws
     * ClassCastException here. Only the element type Map<String, String> is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<Map<String, String>, ?> adapter(SignListActivity list) {
        return (BaseQuickAdapter<Map<String, String>, ?>) ((RecyclerView) list.findViewById(R.id.rv_susperson)).getAdapter();
    }

    /** Scrolls to the list's end and pulls up on it. */
    private static void pullUp(SignListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_susperson);
        // The list is scrolled to its last item before dragging, so the drag is read as a pull-up
        // rather than as an ordinary scroll of the rows.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Running the looper lets the layout pass happen, and only after it does
        // canScrollVertically reflect the new position.
        shadowOf(Looper.getMainLooper()).idle();
        // This fails early if the rows still scroll down, because the drag below would then move
        // the list instead of loading more.
        assertFalse(rows.canScrollVertically(1));
        View layout = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 300, moves to y 100 after 50 ms and lifts after 100 ms. That
        // is a 200 px upward drag on the refresh layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void myDetailsShowStoredProfileAndQrCodeOfUserId() throws Exception {
        Main main = login();
        myTab(main).findViewById(R.id.tv_ewm).performClick();
        MyDetails details = next(main, MyDetails.class);
        // These values are person 1's seeded profile, read by the details screen after login.
        assertEquals("张三", text(details, R.id.tv_name));
        assertEquals("110101199001010011", text(details, R.id.tv_idcard));
        assertEquals("BA2019000101", text(details, R.id.tv_code));
        assertEquals("2019-03-01", text(details, R.id.tv_startDate));
        assertEquals("2019-03-01 09:30", text(details, R.id.tv_add_date));
        assertEquals("北京市东城区", text(details, R.id.tv_address));
        assertEquals("北京市东城区测试路1号", text(details, R.id.tv_now_address));
        // The QR image is copied into an ARGB pixel array and decoded with ZXing. The decoded text
        // must be "1", which is person 1's id.
        Bitmap qr = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.iv_ma)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void listShowsRecordsNewestFirstAndDateFilterNarrowsIt() throws Exception {
        final SignListActivity list = signList(login());
        // The seeded records come back newest first, so record 4 is the top row.
        assertEquals("4 3 2 1", ids(list));
        View first = row(list.findViewById(android.R.id.content), 0);
        assertEquals("上班签到", DutyTest.text(first, R.id.tv_type));
        assertEquals("2019-12-05 07:58", DutyTest.text(first, R.id.tv_date));
        assertEquals("北京市东城区示例街5号", DutyTest.text(first, R.id.tv_address));
        assertEquals("小区门岗", DutyTest.text(first, R.id.tv_title));
        // Row 2 holds record 2, whose type is shown as a sign-out.
        assertEquals("下班签退", DutyTest.text(row(list.findViewById(android.R.id.content), 2), R.id.tv_type));
        // The empty-list image stays hidden while the list has rows.
        assertEquals(View.GONE, list.findViewById(R.id.img_empty).getVisibility());

        list.findViewById(R.id.iv_shaixuan).performClick();
        // The filter button opens a popup window, which Robolectric records as the latest one
        // shown.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The chosen range is 2019-12-02 to 2019-12-03. Record 4, dated 2019-12-05 07:58, falls
        // outside it.
        pickDate(popup.getContentView().findViewById(R.id.tv_start_time), 2019, 12, 2);
        pickDate(popup.getContentView().findViewById(R.id.tv_end_time), 2019, 12, 3);
        popup.getContentView().findViewById(R.id.tv_query).performClick();
        // Tapping query closes the popup before the reload finishes, so the new list is awaited
        // rather than asserted at once.
        assertFalse(popup.isShowing());
        await(() -> "3 2 1".equals(ids(list)));
    }

    @Test
    public void recordWithOnlyADateShowsThatDate() throws Exception {
        Main main = login();
        // Login already ran against the real backend, so only the list request gets this reply:
        // one record whose addtime has a date but no time.
        replyWith("{\"code\":\"200\",\"data\":{\"list\":[{\"id\":\"9\",\"type\":\"1\",\"addtime\":\"2019-12-06\"}]}}");
        SignListActivity list = signList(main);
        // The date is shown unchanged, with no time added.
        assertEquals("2019-12-06", DutyTest.text(row(list.findViewById(android.R.id.content), 0), R.id.tv_date));
    }

    @Test
    public void refreshThatIsScrolledFailsOrBringsNothingEndsWithTheListWhole() throws Exception {
        final SignListActivity list = signList(login());
        // A null body makes this server accept the request and never answer, so the refresh stays
        // in progress.
        HttpServer pending = replyWith(null);
        refreshLayout(list).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.rv_susperson)).scrollBy(0, 300);
        // Stopping the server drops the held request, so the app's call fails and the refresh has
        // to end.
        pending.stop(0);
        await(() -> refreshLayout(list).getState() == RefreshState.None);
        // The next two replies are a body that is not JSON and a 200 reply whose data has no list.
        // Each refresh must still return to the None state.
        for (String reply : new String[] {"系统维护中", "{\"code\":\"200\",\"data\":{}}"}) {
            replyWith(reply);
            refreshLayout(list).autoRefresh();
            await(() -> refreshLayout(list).getState() == RefreshState.None);
        }
        // After the last reply, which brings no list, the empty-list image is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_empty).getVisibility());
    }

    private static SmartRefreshLayout refreshLayout(SignListActivity list) {
        return list.findViewById(R.id.refreshLayout);
    }

    @Test
    public void loadMoreAppendsNextPageThenSaysNoMore() throws Exception {
        Main main = login();
        OkHttpClient client = new OkHttpClient();
        // Nine more sign-ins are posted straight to the backend with the stored token, giving 13
        // records with the four seeded ones.
        for (int i = 0; i < 9; i++) {
            client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.port() + "/sc/rest/dutyController/sign")
                    .header("X-AUTH-TOKEN", SPUtil.getToken(app))
                    .post(new FormBody.Builder().add("type", "1").add("address", ADDRESS).add("longitude", "116.3971")
                            .add("latitude", "39.9165").add("personId", "1").build()).build()).execute().close();
        }
        final SignListActivity list = signList(main);
        // The first page holds 10 records: the nine new ones and then seeded record 4.
        assertEquals(10, adapter(list).getItemCount());
        assertTrue(ids(list).endsWith(" 4"));
        // Port 1 has no listener, so this load-more fails with a refused connection and only has
        // to end.
        useServerAt(1); // nothing listens there
        pullUp(list);
        await(() -> refreshLayout(list).getState() == RefreshState.None);
        useServerAt(server.port());
        pullUp(list);
        // The second page adds records 3 2 1 after 4, making 13, which is 10 plus 3.
        await(() -> ids(list).endsWith(" 4 3 2 1") && adapter(list).getItemCount() == 13);
        pullUp(list);
        // A third pull finds nothing more; the app shows the "no more" toast and the count stays
        // at 13.
        await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, adapter(list).getItemCount());
    }
}
