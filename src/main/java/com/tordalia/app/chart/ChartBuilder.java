package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.apai.chewutong.R;

import java.util.List;

import org.achartengine.chart.PointStyle;

/**
 * Shared dataset and renderer helpers for the chart classes.
 */
public abstract class ChartBuilder {

    /**
     * Builds a new multiple series dataset using the provided values.
     *
     * @param titles  the series titles
     * @param xValues the values for the X axis
     * @param yValues the values for the Y axis
     * @return the XY multiple series dataset
     */
    protected org.achartengine.model.XYMultipleSeriesDataset buildMultiSeriesDataset(String[] titles, List<double[]> xValues, List<double[]> yValues) {
        org.achartengine.model.XYMultipleSeriesDataset dataset = new org.achartengine.model.XYMultipleSeriesDataset();
        // Scale 0 puts every series on the first Y axis.
        addSeriesData(dataset, titles, xValues, yValues, 0);
        return dataset;
    }

    /**
     * Builds the XY multiple series renderer to include the styles for the
     * series.
     *
     * @param colors the series rendering colors
     * @param styles the series point styles
     * @return the XY multiple series renderers
     */
    protected org.achartengine.renderer.XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
        org.achartengine.renderer.XYMultipleSeriesRenderer renderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        configurePointRenderer(renderer, colors, styles);
        return renderer;
    }

    /**
     * Builds a new XY series data using the provided values.
     *
     * @param dataset the XY multiple dataset
     * @param titles  the series titles
     * @param xValues the values for the X axis
     * @param yValues the values for the Y axis
     */
    public void addSeriesData(org.achartengine.model.XYMultipleSeriesDataset dataset, String[] titles, List<double[]> xValues, List<double[]> yValues, int scaleNumber) {
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            org.achartengine.model.XYSeries series = new org.achartengine.model.XYSeries(titles[i], scaleNumber);
            double[] xV = xValues.get(i);
            double[] yV = yValues.get(i);
            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                series.add(xV[k], yV[k]);
            }
            dataset.addSeries(series);
        }
    }


    /**
     * Sizes come from dimension resources, so text and margins follow screen density. Margin
     * values are cast to int, which truncates fractions.
     */
    protected void applyDefaultStyle(org.achartengine.renderer.XYMultipleSeriesRenderer renderer, Context appContext) {
        // 设置图表标题字体大小
        renderer.setAxisTitleTextSize(appContext.getResources().getDimension(R.dimen.chartxytitlesize));
        renderer.setChartTitleTextSize(appContext.getResources().getDimension(R.dimen.chartxytitlesize));
        // 设置坐标系字体大小
        renderer.setLabelsTextSize(appContext.getResources().getDimension(R.dimen.chartxylablesize));
        renderer.setLegendTextSize(appContext.getResources().getDimension(R.dimen.chartxylablesize));
        // 设置图表边距
        renderer.setMargins(new int[]{(int) appContext.getResources().getDimension(R.dimen.chartmargintop),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginleft),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginbottom),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginright)});
        renderer.setShowGridX(false);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setMarginsColor(Color.WHITE);
        renderer.setZoomEnabled(true);
        // setShowGrid(true) turns both grids on and so undoes setShowGridX(false) above. Only the
        // later setShowGridY(false) takes effect, leaving the X grid shown and the Y grid hidden.
        renderer.setShowGrid(true);
        renderer.setAxesColor(Color.DKGRAY);
        renderer.setLabelsColor(Color.DKGRAY);
        // 设置标签颜色
        renderer.setXLabelsColor(Color.DKGRAY);
        renderer.setYLabelsColor(0, Color.DKGRAY);
        renderer.setZoomEnabled(false, false);
        renderer.setPanEnabled(false, false);
        renderer.setAntialiasing(true);
        renderer.setShowGridY(false);
    }

    /**
     * Despite the parameter names, xLabelsColor sets the axis line colour and yLabelsColor sets
     * the colour of all labels.
     */
    protected void applyAxisStyle(org.achartengine.renderer.XYMultipleSeriesRenderer renderer, String title, String xTitle, String yTitle,
                           double xMin, double xMax, double yMin, double yMax, int xLabelsColor,
                           int yLabelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(xLabelsColor);
        renderer.setLabelsColor(yLabelsColor);
    }

    /**
     * Sets a few of the series renderer settings.
     *
     * @param renderer the renderer to set the properties to
     * @param colors   the colors
     * @param styles   the styles
     */
    protected void configurePointRenderer(org.achartengine.renderer.XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {
        // 设置图表标题字体大小
        renderer.setAxisTitleTextSize(16.0F);
        renderer.setChartTitleTextSize(20.0F);
        // 设置坐标系字体大小
        renderer.setLabelsTextSize(15.0F);
        renderer.setLegendTextSize(15.0F);
        // 设置图表边距
        renderer.setMargins(new int[]{20, 30, 15, 20});
        renderer.setPointSize(3.0F);

        int length = colors.length;
        for (int i = 0; i < length; i++) {
            org.achartengine.renderer.XYSeriesRenderer r = new org.achartengine.renderer.XYSeriesRenderer();
            r.setDisplayChartValuesDistance(8);
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }

    }

}
