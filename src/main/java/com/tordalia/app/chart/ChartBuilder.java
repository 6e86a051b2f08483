package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.apai.chewutong.R;

import java.util.List;

import org.achartengine.a.g;

public abstract class ChartBuilder {

    /**
     * Builds a new multiple series dataset using the provided values.
     *
     * @param titles  the series titles
     * @param xValues the values for the X axis
     * @param yValues the values for the Y axis
     * @return the XY multiple series dataset
     */
    protected org.achartengine.b.c buildMultiSeriesDataset(String[] titles, List<double[]> xValues, List<double[]> yValues) {
        org.achartengine.b.c dataset = new org.achartengine.b.c();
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
    protected org.achartengine.c.d buildRenderer(int[] colors, g[] styles) {
        org.achartengine.c.d renderer = new org.achartengine.c.d();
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
    public void addSeriesData(org.achartengine.b.c dataset, String[] titles, List<double[]> xValues, List<double[]> yValues, int scaleNumber) {
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            org.achartengine.b.d series = new org.achartengine.b.d(titles[i], scaleNumber);
            double[] xV = xValues.get(i);
            double[] yV = yValues.get(i);
            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                series.a(xV[k], yV[k]);
            }
            dataset.a(series);
        }
    }


    protected void applyDefaultStyle(org.achartengine.c.d renderer, Context appContext) {
        // 设置图表标题字体大小
        renderer.e(appContext.getResources().getDimension(R.dimen.chartxytitlesize));
        renderer.a(appContext.getResources().getDimension(R.dimen.chartxytitlesize));
        // 设置坐标系字体大小
        renderer.b(appContext.getResources().getDimension(R.dimen.chartxylablesize));
        renderer.c(appContext.getResources().getDimension(R.dimen.chartxylablesize));
        // 设置图表边距
        renderer.a(new int[]{(int) appContext.getResources().getDimension(R.dimen.chartmargintop),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginleft),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginbottom),
                (int) appContext.getResources().getDimension(R.dimen.chartmarginright)});
        renderer.d(false);
        renderer.a(Paint.Align.CENTER);
        renderer.b(Paint.Align.RIGHT);
        renderer.s(Color.WHITE);
        renderer.k(true);
        renderer.f(true);
        renderer.c(Color.DKGRAY);
        renderer.d(Color.DKGRAY);
        // 设置标签颜色
        renderer.w(Color.DKGRAY);
        renderer.a(0, Color.DKGRAY);
        renderer.b(false, false);
        renderer.a(false, false);
        renderer.j(true);
        renderer.e(false);
    }

    protected void applyAxisStyle(org.achartengine.c.d renderer, String title, String xTitle, String yTitle,
                           double xMin, double xMax, double yMin, double yMax, int xLabelsColor,
                           int yLabelsColor) {
        renderer.a(title);
        renderer.b(xTitle);
        renderer.c(yTitle);
        renderer.a(xMin);
        renderer.b(xMax);
        renderer.c(yMin);
        renderer.d(yMax);
        renderer.c(xLabelsColor);
        renderer.d(yLabelsColor);
    }

    /**
     * Sets a few of the series renderer settings.
     *
     * @param renderer the renderer to set the properties to
     * @param colors   the colors
     * @param styles   the styles
     */
    protected void configurePointRenderer(org.achartengine.c.d renderer, int[] colors, g[] styles) {
        // 设置图表标题字体大小
        renderer.e(16.0F);
        renderer.a(20.0F);
        // 设置坐标系字体大小
        renderer.b(15.0F);
        renderer.c(15.0F);
        // 设置图表边距
        renderer.a(new int[]{20, 30, 15, 20});
        renderer.f(3.0F);

        int length = colors.length;
        for (int i = 0; i < length; i++) {
            org.achartengine.c.f r = new org.achartengine.c.f();
            r.b(8);
            r.a(colors[i]);
            r.a(styles[i]);
            renderer.a(r);
        }

    }

}
