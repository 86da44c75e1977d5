/*
 * Month picker built on DatePickerDialog. The Holo light theme gives the spinner-style DatePicker,
 * whose system "day" column is found by id and hidden. The title shows year and month, set from
 * the time argument at construction and refreshed from the pickers on every change.
 */
package cn.selvolix.lion.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 只选年月的日期对话框：滚轮式 DatePicker 隐去“日”一列，标题显示所选的“yyyy年MM月”。
 * time 为打开时所选日期的毫秒数。
 */
public class MonPickerDialog extends DatePickerDialog {
    /**
     * Per-instance field because SimpleDateFormat is not thread-safe.
     */
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    @SuppressWarnings("deprecation")
    public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
                           int dayOfMonth, long time) {
        // Holo light gives the spinner layout that holds a separate view with the system id "day".
        super(context, AlertDialog.THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);
        // DateFormat.format takes a Number as milliseconds. The first title comes from time, not
        // from year and monthOfYear, so callers must pass matching values.
        setTitle(titleFormat.format(time));
        hideDay(getDatePicker());
    }

    private void hideDay(DatePicker datePicker) {
        // getIdentifier returns 0 when no such id exists; both checks make hiding a no-op rather
        // than a crash on pickers without that column.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View dayView = datePicker.findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        // Day fixed at 1 so a lenient Calendar cannot roll into the next month, as a day of 31
        // would in a 30-day month. Month is zero-based, so index 2 prints as 03月.
        calendar.set(year, month, 1);
        setTitle(titleFormat.format(calendar.getTime()));
    }
}
