/*
 * Drives the duty tab of the main screen against the test server: the unread and read lists, a
 * duty's detail screen, and the filter popup's start date. The package-visible static helpers
 * switch tabs, read RecyclerView rows and drive BirthDateDialog. Each helper idles the main looper
 * so that fragment transactions and layout have run before any view is read.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.pusecurityup.notice.NoticeDetails;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.Main;
import com.example.pusecurityup.wheel.view.BirthDateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 6 (duty tab: unread/read lists, a row's details, the date filter) and job 7 (duty details). */
public class DutyTest extends ServerTest {
    private Main main;

    /** The tab of the logged-in main screen whose fragment has {@code tag}, shown and laid out. */
    static View tab(Main main, int button, String tag) {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(button);
        // Fragment transactions run on the main looper, so the looper must be idled before the tag
        // lookup can find the fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Row {@code position} of the list after a layout pass. */
    static View row(View root, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // layout pass above must run first, and a row far off screen would fail here.
        return ((RecyclerView) root.findViewById(R.id.rv_susperson)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(View root) {
        // Counts the adapter's items, including rows that have not been laid out yet.
        return ((RecyclerView) root.findViewById(R.id.rv_susperson)).getAdapter().getItemCount();
    }

    /** Opens the date dialog from {@code field}, picks the date and confirms. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The field must open a BirthDateDialog, and that dialog must be the latest one shown.
        assertTrue(dialog instanceof BirthDateDialog && dialog.isShowing());
        ((NumberPicker) dialog.findViewById(R.id.np_year)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.np_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.np_day)).setValue(day);
        // setValue does not fire the change listeners, so the day bound stays as computed for the
        // starting date; confirming must close the dialog.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    private View dutyTab() throws Exception {
        main = login();
        return tab(main, R.id.imgbtn_work, Main.TAG_FRAGMENT_WORK);
    }

    private NoticeDetails open(View row) {
        row.performClick();
        return next(main, NoticeDetails.class);
    }

    @Test
    public void unreadRowOpensDetailsWhoseButtonStoresDutyType() throws Exception {
        View duty = dutyTab();
        // The seeded unread list has four duties; the second row is the one that is opened.
        assertEquals(4, rows(duty));
        assertEquals("勤务援助", text(row(duty, 0), R.id.tv_title));
        NoticeDetails details = open(row(duty, 1));
        assertEquals("配合执勤", text(details, R.id.tv_title));
        assertEquals("赵建国", text(details, R.id.tv_user));
        assertEquals("2019-12-20  10:20   星期五", text(details, R.id.tv_date));
        assertEquals("去红灯笼体育馆配合执勤", text(details, R.id.tv_contant));
        View button = details.findViewById(R.id.tv_loginout);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button stores dutytype "1" and closes the details screen.
        button.performClick();
        assertEquals("1", SPUtil.getString(app, "dutytype"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void readTabShowsItsRowsWhoseDetailsHaveNoButton() throws Exception {
        View duty = dutyTab();
        // rl_yd switches the same list to read duties, which shows three rows.
        duty.findViewById(R.id.rl_yd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(duty));
        NoticeDetails details = open(row(duty, 0));
        assertEquals("吴涛", text(details, R.id.tv_user));
        assertEquals("去山西省太原市振兴街五峰国际，进行勤务援助", text(details, R.id.tv_contant));
        assertEquals(View.GONE, details.findViewById(R.id.tv_loginout).getVisibility());
    }

    @Test
    public void filterPopupDateDialogSetsAndStoresStartDate() throws Exception {
        View duty = dutyTab();
        duty.findViewById(R.id.iv_shaixuan).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView start = popup.getContentView().findViewById(R.id.tv_start_time);
        // Picking 2019-12-02 must show the zero-padded date in the field and save it as startDate
        // in the "work" preferences.
        pickDate(start, 2019, 12, 2);
        assertEquals("2019-12-02", start.getText().toString());
        assertEquals("2019-12-02", app.getSharedPreferences("work", 0).getString("startDate", ""));
    }
}
