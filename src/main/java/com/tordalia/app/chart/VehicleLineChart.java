/*
 * Turns a list of GpsPoint records into the data a bar chart needs. The constructor stores the
 * records and unit type and immediately runs computeStatistics, which fills the day and value
 * arrays, one max and one min point, and the axis limits that the getters hand to
 * AbstractLineChart. unitType picks the charted field: 0 reads latitude, 1 reads longitude and any
 * other value reads speed, and getTitle picks the matching unit label. getChartView then builds
 * the view with the constructor's context.
 */
package com.tordalia.app.chart;

import android.content.Context;
import android.view.View;

import com.tordalia.app.fragment.GpsPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VehicleLineChart extends AbstractLineChart {
	private Date month = null;
	private String monthLabel = null;
	private ArrayList<GpsPoint> records;
	private double xMin, xMax, yMin, yMax;
	private double[] dates, values, maxDates, maxValues, minDates,
			minValues;

	int chartDayCount;

	private int recordCount = 0;
	int unitType = 0;
	private Context viewContext;

	public VehicleLineChart(Context context, ArrayList<GpsPoint> records,
			Date month, int unitType) {
		super();

		this.viewContext = context;
		this.records = records;
		// The size is captured once here, so later changes to the list are not seen by
		// computeStatistics on a re-run; a null list throws.
		this.recordCount = records.size();

		this.month = month;
		this.unitType = unitType;

		computeStatistics();
	}

	@Override
	public String getTitle() {

		return (unitType == 0 ? "单位:升"
				: ((1 == unitType) ? "单位:公里" : "单位:小时"));
	}

	@Override
	public double[] getDates() {
		return dates;
	}

	@Override
	public double[] getMaxDates() {
		return maxDates;
	}

	@Override
	public double[] getMinDates() {
		return minDates;
	}

	@Override
	public double[] getValues() {
		return values;
	}

	@Override
	public double[] getMaxValues() {
		return maxValues;
	}

	@Override
	public double[] getMinValues() {
		return minValues;
	}

	@Override
	public int getDayCount() {
		return chartDayCount;
	}

	@Override
	public double getXMax() {
		return xMax;
	}

	@Override
	public double getYMax() {
		return yMax;
	}

	public View getChartView() {
		return createView(viewContext);
	}

	public void computeStatistics() {

		monthLabel = new SimpleDateFormat("M").format(month);
		// unitType: 0 加油量，1 总里程，其它 累计时间
		minDates = new double[recordCount == 0 ? 0 : 1];
		maxDates = new double[recordCount == 0 ? 0 : 1];

		dates = new double[recordCount];
		values = new double[recordCount];

		maxValues = new double[recordCount == 0 ? 0 : 1];
		minValues = new double[recordCount == 0 ? 0 : 1];

		if (recordCount > 0) {
			GpsPoint maxFirst = records.get(0);
			GpsPoint minLast = records.get(0);

			if (unitType == 0) {
				for (int i = 0; i < recordCount; i++) {
					// Date.getDate gives the day of the month, 1 to 31, so x is a day number
					// rather than a timestamp.
					dates[i] = (records.get(i).time.getDate());
					values[i] = records.get(i).latitude;

					// Strict comparisons keep the earliest record when several share the highest
					// or lowest value.
					if (records.get(i).latitude > maxFirst.latitude)
						maxFirst = records.get(i);

					if (records.get(i).latitude < minLast.latitude)
						minLast = records.get(i);

				}

				xMin = 0.0;

				// Only the last record's day is checked, not the largest day; any last day up to
				// 10 gives the fixed minimum of 10.
				if (dates[recordCount - 1] > 10.0)
					xMax = dates[recordCount - 1];
				else
					xMax = 10.0;
				yMin = (minLast.latitude > 2.0) ? (minLast.latitude - 2.0) : 0.0;
				// Adds 10% headroom: a max of 40 gives 44, which buildLineRenderer scales again by
				// 11/10 to 48.4.
				yMax = (maxFirst.latitude) + (maxFirst.latitude / 10.0);
				// Two positions past the last record's day: a last day of 28 gives 30.0, cast to
				// 30 label positions.
				chartDayCount = (int) (dates[recordCount - 1] + 2.0);

				maxDates[0] = maxFirst.time.getDate();
				maxValues[0] = maxFirst.latitude;

				minDates[0] = minLast.time.getDate();
				minValues[0] = minLast.latitude;

			} else if (1 == unitType) {

				// Same computation as the latitude branch, with longitude as the charted field.
				for (int i = 0; i < recordCount; i++) {
					dates[i] = (records.get(i).time.getDate());
					values[i] = records.get(i).longitude;

					if (records.get(i).longitude > maxFirst.longitude)
						maxFirst = records.get(i);

					if (records.get(i).longitude < minLast.longitude)
						minLast = records.get(i);

				}

				xMin = 0.0;

				if (dates[recordCount - 1] > 10.0)
					xMax = dates[recordCount - 1];
				else
					xMax = 10.0;

				yMin = (minLast.longitude > 2.0) ? (minLast.longitude - 2.0)
						: 0.0;

				yMax = (maxFirst.longitude) + (maxFirst.longitude / 10.0);
				chartDayCount = (int) (dates[recordCount - 1] + 2.0);

				maxDates[0] = maxFirst.time.getDate();
				maxValues[0] = maxFirst.longitude;

				minDates[0] = minLast.time.getDate();
				minValues[0] = minLast.longitude;

			} else {
				// Same computation again, with speed as the charted field for every other
				// unitType.
				for (int i = 0; i < recordCount; i++) {
					dates[i] = (records.get(i).time.getDate());
					values[i] = records.get(i).speed;

					if (records.get(i).speed > maxFirst.speed)
						maxFirst = records.get(i);

					if (records.get(i).speed < minLast.speed)
						minLast = records.get(i);

				}

				xMin = 0.0;

				if (dates[recordCount - 1] > 10.0)
					xMax = dates[recordCount - 1];
				else
					xMax = 10.0;
				yMin = (minLast.speed > 2.0) ? (minLast.speed - 2.0) : 0.0;
				yMax = (maxFirst.speed) + (maxFirst.speed / 10.0);
				chartDayCount = (int) (dates[recordCount - 1] + 2.0);

				maxDates[0] = maxFirst.time.getDate();
				maxValues[0] = maxFirst.speed;

				minDates[0] = minLast.time.getDate();
				minValues[0] = minLast.speed;
			}

		} else {
			// With no records, fixed 10-by-10 axes are used and the value arrays are replaced with
			// a single zero so the chart still has one category to draw.
			xMin = 0.0;

			xMax = 10.0;

			yMin = 0;

			yMax = 10.0;
			chartDayCount = 10;

			dates = new double[1];
			values = new double[1];

			dates[0] = 0.0;
			values[0] = 0.0;
		}

	}

}
