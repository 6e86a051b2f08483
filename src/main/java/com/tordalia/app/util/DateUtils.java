/*
 * Static date helpers built on Calendar and SimpleDateFormat. They format field values into
 * strings, compare two date strings under a pattern, read parts of the current time, shift a date
 * string by months, days or hours and describe the gap between two timestamps. Each call creates
 * its own SimpleDateFormat, so no formatter state is shared. A parse failure is printed and gives
 * a fallback result (false, null, "" or the current day) instead of throwing.
 */
package com.tordalia.app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	public static String formatDateTime(int year, int month, int date,
			int hour, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar c = Calendar.getInstance();
		// month is zero-based, as Calendar expects: (2014, 11, 31, 8, 5) gives "2014-12-31 08:05".
		c.set(year, month, date, hour, minute, 0);
		return sdf.format(c.getTime());
	}

	public static String formatYearMonth(int year, int month, int date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();
		// date still matters here because Calendar is lenient by default: (2014, 1, 31) rolls into
		// March and prints "2014-03".
		c.set(year, month, date);
		return sdf.format(c.getTime());
	}

	/**
	 * 判断开始时间是否在结束时间之后，都精确到分钟
	 * 
	 * @param start
	 *            2014-12-30 00:00
	 * @param end
	 *            2014-12-31 00:00
	 */
	public static boolean isAfterMinutes(String start, String end) {
		return isAfter(start, end, "yyyy-MM-dd HH:mm");
	}

	public static boolean isAfterByType(String start, String end, int type) {

		// Type 0 compares by day; any other type compares by month.
		if (type == 0)
			return isAfter(start, end, "yyyy-MM-dd");
		else
			return isAfter(start, end, "yyyy-MM");
	}

	/**
	 * 按给定格式判断开始时间是否在结束时间之后
	 * 
	 * @param start
	 *            2014-12-31
	 * @param end
	 *            2014-12-30
	 */
	public static boolean isAfter(String start, String end, String format) {
		// Only a strictly later start returns true. Equal times, unparseable text and a null
		// argument all return false.
		if (start != null && end != null) {

			start = start.trim();
			end = end.trim();

			boolean isAfter = false;
			SimpleDateFormat df = new SimpleDateFormat(format);
			try {
				Date s = df.parse(start);
				Date e = df.parse(end);

				isAfter = s.getTime() > e.getTime();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return isAfter;
		}
		return false;
	}

	public static int getCurrentYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MONTH);
	}

	public static int getCurrentDay() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentHour() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MINUTE);
	}

	/**
	 * Left-pads with zeros: (3, 2) gives "03". A number already len digits or longer is unchanged.
	 */
	private static String padZero(int num, int len) {
		StringBuffer sb = new StringBuffer();
		sb.append(num);
		while (sb.length() < len) {
			sb.insert(0, "0");
		}
		return sb.toString();
	}

	// 参数依次传给Calendar.set(年, 月, 日, 时, 分)
	public static String formatMonthDayTime(int year, int month, int date,
			int hour, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
		Calendar c = Calendar.getInstance();
		// Unlike formatDateTime, the seconds keep their current value here, but the pattern hides
		// them.
		c.set(year, month, date, hour, minute);
		return sdf.format(c.getTime());
	}

	public static String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	public static String addMonths(String sDate, int num) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
		String month = null;
		try {

			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf1.parse(sDate));
			cal.add(Calendar.MONTH, num);
			// Only the month is returned, one-based and zero-padded: ("2014-11", 3) moves to
			// February 2015 and returns "02", dropping the year.
			int resultMonth = cal.get(Calendar.MONTH) + 1;
			month = padZero(resultMonth, 2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return month;
	}

	public static String addDays(String sDate, boolean before) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String pre = "";
		try {
			// Calendar carries across month and year ends: "2014-12-31" with before false gives
			// "2015-01-01".
			cal.setTime(sdf.parse(sDate));
			if (before)
				cal.add(Calendar.DAY_OF_MONTH, -1);// 日期减1
			else
				cal.add(Calendar.DAY_OF_MONTH, 1);// 日期加1
			pre = sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return pre;
	}

	public static String addHours(String sDate, boolean before) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String pre = "";
		try {
			// "2014-12-31 23:30:00" plus one hour gives "2015-01-01 00:30:00".
			cal.setTime(sdf.parse(sDate));
			if (before)
				cal.add(Calendar.HOUR_OF_DAY, -1);// 小时减1
			else
				cal.add(Calendar.HOUR_OF_DAY, 1);// 小时加1
			pre = sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return pre;
	}

	/**
	 * 获取某月的哪一天，如2014-01-02获取为“2”，即为某月的第2天
	 * 
	 * @param pre
	 */
	public static String getDayOfMonth(String pre) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			cal.setTime(sdf.parse(pre));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, cal still holds the current time, so today's day number is returned.
		return cal.get(Calendar.DAY_OF_MONTH) + "";
	}

	@SuppressWarnings("unused")
	public static String formatTimeDiff(String endTime, String startTime) {
		SimpleDateFormat simplDate = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String diffTime = null;

		try {
			Date start = simplDate.parse(startTime);
			Date end = simplDate.parse(endTime);

			// Both times are cut to whole minutes before subtracting, so 10:00:59 to 10:02:00
			// counts as 2 minutes, not 1.
			long diff = start.getTime() / 1000;// 秒数，去掉不足一分钟的部分
			long cent = diff % 60;
			diff = diff - cent;

			long diffE = end.getTime() / 1000;// 秒数，去掉不足一分钟的部分
			long centE = diffE % 60;
			diffE = diffE - centE;

			long l_diff = diffE - diff;

			// 计算时间差
			long min = l_diff / 60;// 分钟
			long hours = min / 60;
			min = min % 60;
			long day = hours / 24;// 天
			hours = hours % 24;
			StringBuffer sb = new StringBuffer("");
			if (day > 0)
				sb.append(day).append("天");
			if (hours > 0)
				sb.append(hours).append("小时");
			if (min > 0)
				sb.append(min).append("分钟");

			diffTime = sb.toString();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffTime;
	}

	public static Date parseDateTime(String sDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			// The input must follow "yyyy-MM-dd HH:mm". Any exception, including the one from a
			// null sDate, is printed and null is returned.
			date = sdf.parse(sDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
}
