/*
 * Draws a line chart of three point series with achartengine: the main values, the highest point
 * and the lowest point, each supplied by the subclass as matching x and y arrays. createView
 * builds a filled-circle renderer through ChartBuilder, applies the shared default style and the
 * axis ranges from the getters, adds thinned day labels, and passes titles, x arrays and y arrays
 * to the dataset builder by position, so the three lists must stay in the same order.
 */
package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PointStyle;

public abstract class AbstractPointChart extends ChartBuilder {
	public abstract String getTitle();

	public abstract double[] getDates();

	public abstract double[] getMaxDates();

	public abstract double[] getMinDates();

	public abstract double[] getValues();

	public abstract double[] getMaxValues();

	public abstract double[] getMinValues();

	public abstract int getDayCount();

	public abstract double getXMin();

	public abstract double getXMax();

	public abstract double getYMin();

	public abstract double getYMax();

	public View createView(Context context) {
		// One color and one point style per series, in the same order as the three titles and
		// arrays below.
		int[] colors = new int[] { 0xff4f7eb9, 0xffff6600,  0xff4aa102};
		PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE };
		org.achartengine.renderer.XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		renderer.setPointSize(3.0F);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			((org.achartengine.renderer.XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
		}

		// Automatic x labels are turned off so only the custom day labels appear.
		renderer.setXLabels(0);
		renderer.setYLabels(10);

		String title = getTitle();
		List<double[]> x = new ArrayList<double[]>();
		List<double[]> values = new ArrayList<double[]>();

		x.add(getDates());
		x.add(getMaxDates());
		x.add(getMinDates());

		values.add(getValues());
		values.add(getMaxValues());
		values.add(getMinValues());

		applyDefaultStyle(renderer, context);

		// The x axis ends one unit past getXMax, so a point at the last x is not drawn on the
		// right edge.
		applyAxisStyle(renderer, getTitle(), "", "", getXMin(), getXMax() + 1, getYMin(), getYMax(), Color.DKGRAY, Color.DKGRAY);

		int dayCount = getDayCount();
		int xLabelsM=1;
		//如果数量大于10，每隔 dayCount/10 个点显示一个id，
		//否则每个点都显示id
		if(dayCount>10){
			// Same thinning as the bar chart: 20 days gives every second label, 35 days every
			// third.
			xLabelsM=dayCount/10;
		}
		for (int i = 1; i < dayCount + 1; i++) {
			if(i<=31)
			renderer.addXTextLabel(i,i%xLabelsM==0?i+"":"");
		}

		return org.achartengine.ChartFactory.getLineChartView(context, buildMultiSeriesDataset(new String[] { title,"最高点","最低点" }, x, values), renderer);
	}
}
