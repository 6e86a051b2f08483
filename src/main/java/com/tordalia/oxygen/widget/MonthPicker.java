/*
 * Shows one of four picker dialogs, for a date, a month, a time or a date with time, and returns
 * the choice as text. type indexes LAYOUTS and FORMATS together, so it must be 0 to 3. show fills
 * whichever number pickers the layout contains with today's values. The OK button's
 * MonthPickerOkListener then calls getValue, which reads the pickers back and formats them with
 * the matching pattern.
 */
package com.tordalia.oxygen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.apai.chewutong.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期/月份/时间选择框。type: 0 日期 yyyy-MM-dd，1 月份 yyyy-MM，2 时间 HH:mm，3 日期时间 yyyy-MM-dd HH:mm
 */
public class MonthPicker {
	private static final int[] LAYOUTS = { R.layout.of_picker_date, R.layout.of_picker_month, R.layout.of_picker_time,
			R.layout.of_picker_datetime };
	private static final String[] FORMATS = { "yyyy-MM-dd", "yyyy-MM", "HH:mm", "yyyy-MM-dd HH:mm" };

	private final Context context;
	private final int type;

	public MonthPicker(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void show(OnMonthPickedListener listener) {
		View view = LayoutInflater.from(context).inflate(LAYOUTS[type], null);
		Calendar now = Calendar.getInstance();
		// Years run ten either side of the current one; pickers absent from the layout are
		// skipped.
		setupPicker(view, R.id.year, now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR));
		// Calendar months are 0-based, while the picker shows 1 to 12.
		setupPicker(view, R.id.month, 1, 12, now.get(Calendar.MONTH) + 1);
		setupPicker(view, R.id.day, 1, 31, now.get(Calendar.DAY_OF_MONTH));
		setupPicker(view, R.id.hour, 0, 23, now.get(Calendar.HOUR_OF_DAY));
		setupPicker(view, R.id.mins, 0, 59, now.get(Calendar.MINUTE));
		new AlertDialog.Builder(context).setTitle(type == 2 ? R.string.of_picker_settime : R.string.of_picker_setdate)
				.setView(view).setPositiveButton(R.string.make_sure, new MonthPickerOkListener(this, view, listener))
				.setNegativeButton(R.string.cancel, null).show();
	}

	private void setupPicker(View view, int id, int min, int max, int value) {
		NumberPicker picker = (NumberPicker) view.findViewById(id);
		if (picker != null) {
			picker.setMinValue(min);
			picker.setMaxValue(max);
			picker.setValue(value);
		}
	}

	private int valueOf(View view, int id, int defaultValue) {
		NumberPicker picker = (NumberPicker) view.findViewById(id);
		return picker == null ? defaultValue : picker.getValue();
	}

	/** 按类型格式化选中的值，日期超出当月天数时取当月最后一天 */
	String getValue(View view) {
		Calendar c = Calendar.getInstance();
		// Day 1 is set first so that changing the month cannot roll over: with today the 31st, a
		// picked February would otherwise become March.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.YEAR, valueOf(view, R.id.year, c.get(Calendar.YEAR)));
		c.set(Calendar.MONTH, valueOf(view, R.id.month, c.get(Calendar.MONTH) + 1) - 1);
		// Clamps the day to the picked month, because the day picker always allows 31: 31 in
		// February 2024 gives 29.
		c.set(Calendar.DAY_OF_MONTH, Math.min(valueOf(view, R.id.day, 1), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		c.set(Calendar.HOUR_OF_DAY, valueOf(view, R.id.hour, 0));
		c.set(Calendar.MINUTE, valueOf(view, R.id.mins, 0));
		return new SimpleDateFormat(FORMATS[type]).format(c.getTime());
	}
}
