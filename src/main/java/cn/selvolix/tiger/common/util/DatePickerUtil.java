/*
 * Opens a date picker dialog preset to today's date. One variant writes the chosen date as
 * yyyy-MM-dd into a TextView. The other passes the selection to the caller's listener untouched.
 */
package cn.selvolix.tiger.common.util;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerUtil {
	/**
	 * This flag is shared by every dialog the first variant opens. While it is false, the next
	 * onDateSet writes nothing. On API 19 and below it flips after every callback, so handled and
	 * skipped calls alternate.
	 */
	private static boolean datepicka = true;

	public final static void showDatePicker(Context context, final TextView tv) {
		Calendar cal = Calendar.getInstance();
		DatePickerDialog datepick = new DatePickerDialog(context,
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						if (datepicka) {
							if (tv != null) {
								Calendar select = Calendar.getInstance();
								// monthOfYear is zero-based like Calendar.MONTH, so it is passed
								// to set without adjustment.
								select.set(year, monthOfYear, dayOfMonth);
								tv.setText(DateUtil.fmtDate(select.getTime(),
										"yyyy-MM-dd"));
							}
						}
						// older platforms fire onDateSet twice, so only every other call is handled
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
							datepicka = !datepicka;
						}
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		datepick.show();
	}

	public final static void showDatePicker(Context context,
			OnDateSetListener listener) {
		Calendar cal = Calendar.getInstance();
		DatePickerDialog datepick = new DatePickerDialog(context, listener,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		datepick.show();
	}

}
