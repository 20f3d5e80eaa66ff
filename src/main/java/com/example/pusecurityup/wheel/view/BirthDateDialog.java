/*
 * Shows a title-less dialog of year, month and day pickers that start at the given date or at
 * today. Year and month changes recompute the month's last day, and confirming passes the values
 * as strings, with month and day zero-padded, to the listener together with the hour and minute
 * given at construction, then dismisses the dialog.
 */
package com.example.pusecurityup.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.pusecurityup.R;

import java.util.Calendar;

/**
 * 选择年月日的对话框，确定后把所选的年、月、日（两位）及传入的时、分交给监听
 */
public class BirthDateDialog extends Dialog {
    private final NumberPicker npYear, npMonth, npDay;

    public interface PriorityListener {
        void refreshPriorityUI(String year, String month, String day, String hour, String minute);
    }

    /**
     * 年月日为0时取今天；width为对话框宽度
     */
    public BirthDateDialog(Context context, final PriorityListener listener, int year, int month, int day,
                           final int hour, final int minute, int second, int width, int height, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birth_date);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        Calendar today = Calendar.getInstance();
        // Each of year, month and day falls back to today on its own when it is 0; Calendar.MONTH
        // is 0-based, hence the +1 on the month.
        npYear = picker(R.id.np_year, 1900, 2100, year != 0 ? year : today.get(Calendar.YEAR));
        npMonth = picker(R.id.np_month, 1, 12, month != 0 ? month : today.get(Calendar.MONTH) + 1);
        npDay = picker(R.id.np_day, 1, 31, day != 0 ? day : today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener daysOfMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        npYear.setOnValueChangedListener(daysOfMonth);
        npMonth.setOnValueChangedListener(daysOfMonth);
        // Run once for the starting date; NumberPicker clamps a day above the new maximum, so 31
        // in a 30-day month becomes 30.
        updateDays();
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // %02d turns 3 into 03; the year, hour and minute are not padded.
                listener.refreshPriorityUI(String.valueOf(npYear.getValue()), String.format("%02d", npMonth.getValue()),
                        String.format("%02d", npDay.getValue()), String.valueOf(hour), String.valueOf(minute));
                dismiss();
            }
        });
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker picker(int id, int min, int max, int value) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    /**
     * 日的上限随年月变化
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Cleared so that leftover time fields play no part; day 1 keeps the date inside the
        // chosen month, so 2024 and month 2 give a maximum of 29.
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
