/*
 * Tests person 1's training list, the notice list that shows the same trainings, and the training
 * sign-in flow. open clicks an entry on the home screen, builds the started activity and waits
 * until row 2 is laid out. assertRows checks the row types in order and which rows show a sign
 * button, with row 1's expected state passed in. The sign-in test goes from the training list to
 * TrainSign and then TrainAddress, and hands TrainAddress's result back to TrainSign by hand. It
 * then reopens the list to see training 102 marked as signed.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.pusecurityup.notice.NoticeListActivity;
import com.example.pusecurityup.train.TrainActivity;
import com.example.pusecurityup.train.TrainSign;
import com.example.pusecurityup.trainAddress.TrainAddress;
import com.example.pusecurityup.view.Main;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** Jobs 12 and 13: person 1's trainings (101 signed, 102 and 103 not), their details and the sign-in. */
@Config(qualifiers = "h1400dp") // room for all three rows
public class TrainTest extends ServerTest {

    private static View row(Activity list, int position) {
        // The holder is null until the RecyclerView has laid out that position, and also when the
        // list has fewer rows. open relies on this to wait for rows, and the notice test relies on
        // it to see the list empty.
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.rv_condition_recycler))
                .findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int visibility(Activity list, int position, int id) {
        return row(list, position).findViewById(id).getVisibility();
    }

    /** Opens a list from the home tab and waits for its three rows to be laid out. */
    private static Activity open(Main main, int entry, Class<? extends Activity> screen) throws Exception {
        main.findViewById(entry).performClick();
        Activity list = next(main, screen);
        await(() -> row(list, 2) != null);
        return list;
    }

    /**
     * signed102 is the expected visibility of row 1's sign button: VISIBLE before person 1 signs
     * training 102 and GONE after. Row 0 (101, already signed) never shows the button, and row 2
     * (103) always does.
     */
    private static void assertRows(Activity list, int signed102) {
        String[] types = {"公司规章制度", "法律法规", "道德教育"};
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i], ((TextView) row(list, i).findViewById(R.id.tv_train_type)).getText());
            assertEquals(View.VISIBLE, visibility(list, i, R.id.tv_detail));
        }
        assertEquals(View.GONE, visibility(list, 0, R.id.bt_sign));
        assertEquals(signed102, visibility(list, 1, R.id.bt_sign));
        assertEquals(View.VISIBLE, visibility(list, 2, R.id.bt_sign));
    }

    @Test
    public void listShowsTrainingsAndDetailsOfSignedOne() throws Exception {
        Activity trains = open(login(), R.id.tv_train_list, TrainActivity.class);
        assertRows(trains, View.VISIBLE);

        // Row 0 is the signed training 101, so its detail view opens TrainSign with type
        // "details".
        row(trains, 0).findViewById(R.id.tv_detail).performClick();
        TrainSign details = next(trains, TrainSign.class);
        assertEquals("details", details.getIntent().getStringExtra("type"));
        // The details are loaded from the backend, so the first field is awaited before the others
        // are read at once.
        await(() -> "北京市东城区测试路1号".equals(text(details, R.id.tv_trained_address)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_train_sign).getVisibility());
        assertEquals("2019-12-10 09:05:12", text(details, R.id.tv_trained_date));
        assertEquals("平安保安服务公司", text(details, R.id.tv_train_unit));
        assertEquals("赵老师", text(details, R.id.tv_teacher));
        assertEquals("公司规章制度", text(details, R.id.tv_train_type));
    }

    @Test
    public void signInAtCurrentPlaceMarksTrainingSigned() throws Exception {
        // A last known location is needed so that TrainAddress can name the place; the geocoder
        // shadow turns it into ADDRESS.
        setLocation();
        Main main = login();
        Activity trains = open(main, R.id.tv_train_list, TrainActivity.class);
        row(trains, 1).findViewById(R.id.bt_sign).performClick();
        TrainSign sign = next(trains, TrainSign.class);
        assertEquals("sign", sign.getIntent().getStringExtra("type"));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_train_sign).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.ll_details).getVisibility());

        sign.findViewById(R.id.ll_sign).performClick();
        // peek leaves the intent queued for next, and keeps it so the result can be delivered
        // against it later.
        Intent started = shadowOf(sign).peekNextStartedActivity();
        TrainAddress place = next(sign, TrainAddress.class);
        await(() -> ADDRESS.equals(text(place, R.id.tv_address)));
        place.findViewById(R.id.ll_sign).performClick();
        await(place::isFinishing);
        // Tapping sign on TrainAddress finishes it with RESULT_OK and returns the address,
        // training name and a start time in yyyy-MM-dd HH:mm:ss form.
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        Intent data = shadowOf(place).getResultIntent();
        assertEquals(ADDRESS, data.getStringExtra("address"));
        assertEquals("市保安协会", data.getStringExtra("trainName"));
        assertTrue(data.getStringExtra("startDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Robolectric does not return results on its own, so the intent is handed to TrainSign
        // here, which then switches to its details view.
        shadowOf(sign).receiveResult(started, Activity.RESULT_OK, data);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_details).getVisibility());
        assertEquals(ADDRESS, text(sign, R.id.tv_trained_address));
        // A fresh list shows training 102 as signed: its button is now GONE.
        assertRows(open(main, R.id.tv_train_list, TrainActivity.class), View.GONE);
    }

    @Test
    public void noticeListShowsTheTrainingsAndAnEmptyReloadEmptiesIt() throws Exception {
        Activity notices = open(login(), R.id.tv_notice_list, NoticeListActivity.class);
        assertRows(notices, View.VISIBLE);
        // The reload's reply is an empty list, sent by a fixed-reply server.
        replyWith("{\"code\":\"200\",\"data\":{\"list\":[]}}");
        // The test expects resuming to make the notice list reload. Row 0 disappearing shows the
        // empty reply replaced the three rows.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(notices);
        await(() -> row(notices, 0) == null);
    }
}
