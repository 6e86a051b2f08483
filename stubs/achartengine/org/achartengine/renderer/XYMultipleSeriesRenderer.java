// Stand-in for AChartEngine's XYMultipleSeriesRenderer (library not on Maven Central): the look of an XY chart and its series renderers.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private String chartTitle = "", xTitle = "", yTitle = "";
	/**
	 * These are one x range and one y range for the whole chart, while AChartEngine's renderer
	 * keeps its axis ranges per scale and has overloads that take a scale number, which this stub
	 * does not have.
	 */
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private double barSpacing;
	private float chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12, axisTitleTextSize = 12, pointSize = 3;
	private int backgroundColor = Color.BLACK, axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY, marginsColor = Color.TRANSPARENT;
	private int xLabels = 5, yLabels = 5, xLabelsColor = Color.GRAY;
	private final SparseIntArray yLabelsColors = new SparseIntArray();
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private int[] margins = { 20, 30, 10, 20 };
	private Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.RIGHT;
	private boolean applyBackgroundColor, showAxes = true, showGridX, showGridY, showCustomTextGrid, showLegend = true, antialiasing = true;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) { renderers.add(renderer); }
	public SimpleSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
	public int getSeriesRendererCount() { return renderers.size(); }

	public void setChartTitle(String title) { chartTitle = title; }
	public String getChartTitle() { return chartTitle; }
	public void setXTitle(String title) { xTitle = title; }
	public String getXTitle() { return xTitle; }
	public void setYTitle(String title) { yTitle = title; }
	public String getYTitle() { return yTitle; }

	public void setXAxisMin(double min) { xMin = min; }
	public double getXAxisMin() { return xMin; }
	public void setXAxisMax(double max) { xMax = max; }
	public double getXAxisMax() { return xMax; }
	public void setYAxisMin(double min) { yMin = min; }
	public double getYAxisMin() { return yMin; }
	public void setYAxisMax(double max) { yMax = max; }
	public double getYAxisMax() { return yMax; }
	/** Space between bar groups, as a share of the bar width. */
	public void setBarSpacing(double spacing) { barSpacing = spacing; }
	public double getBarSpacing() { return barSpacing; }

	public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
	public float getChartTitleTextSize() { return chartTitleTextSize; }
	public void setLabelsTextSize(float size) { labelsTextSize = size; }
	public float getLabelsTextSize() { return labelsTextSize; }
	public void setLegendTextSize(float size) { legendTextSize = size; }
	public float getLegendTextSize() { return legendTextSize; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	public float getAxisTitleTextSize() { return axisTitleTextSize; }
	public void setPointSize(float size) { pointSize = size; }
	public float getPointSize() { return pointSize; }

	public void setBackgroundColor(int color) { backgroundColor = color; }
	public int getBackgroundColor() { return backgroundColor; }
	public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
	public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
	public void setMarginsColor(int color) { marginsColor = color; }
	public int getMarginsColor() { return marginsColor; }
	public void setAxesColor(int color) { axesColor = color; }
	public int getAxesColor() { return axesColor; }
	/** Colour of the chart title, axis titles and legend. */
	public void setLabelsColor(int color) { labelsColor = color; }
	public int getLabelsColor() { return labelsColor; }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	public int getXLabelsColor() { return xLabelsColor; }
	public void setYLabelsColor(int scale, int color) { yLabelsColors.put(scale, color); }
	public int getYLabelsColor(int scale) { return yLabelsColors.get(scale, Color.GRAY); }

	/** Number of numeric x labels (0: only the text labels). */
	public void setXLabels(int count) { xLabels = count; }
	public int getXLabels() { return xLabels; }
	public void setYLabels(int count) { yLabels = count; }
	public int getYLabels() { return yLabels; }
	public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
	public Double[] getXTextLabelLocations() { return xTextLabels.keySet().toArray(new Double[0]); }
	public String getXTextLabel(Double x) { return xTextLabels.get(x); }
	public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
	public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
	public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
	public Paint.Align getYLabelsAlign() { return yLabelsAlign; }

	/** Margins in pixels: top, left, bottom, right. */
	public void setMargins(int[] margins) { this.margins = margins; }
	public int[] getMargins() { return margins; }

	public void setShowAxes(boolean show) { showAxes = show; }
	public boolean isShowAxes() { return showAxes; }
	public void setShowGridX(boolean show) { showGridX = show; }
	public boolean isShowGridX() { return showGridX; }
	public void setShowGridY(boolean show) { showGridY = show; }
	public boolean isShowGridY() { return showGridY; }
	public void setShowGrid(boolean show) { setShowGridX(show); setShowGridY(show); }
	public void setShowCustomTextGrid(boolean show) { showCustomTextGrid = show; }
	public boolean isShowCustomTextGrid() { return showCustomTextGrid; }
	public void setShowLegend(boolean show) { showLegend = show; }
	public boolean isShowLegend() { return showLegend; }
	public void setAntialiasing(boolean antialiasing) { this.antialiasing = antialiasing; }
	public boolean isAntialiasing() { return antialiasing; }

	/** The stand-in's chart view does not fit the legend, zoom or pan. */
	public void setFitLegend(boolean fit) { }
	public void setZoomEnabled(boolean enabled) { }
	public void setZoomEnabled(boolean x, boolean y) { }
	public void setPanEnabled(boolean x, boolean y) { }
}
