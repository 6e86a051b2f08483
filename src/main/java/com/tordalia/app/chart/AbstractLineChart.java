/*
 * Draws a bar chart of one value series with achartengine. createView stores the context and day
 * count, then builds a dataset from getValues and a renderer whose title, axis limits, labels and
 * bar color come from the subclass getters and resources. Of the abstract getters, only getTitle,
 * getValues, getDayCount, getXMax and getYMax are read here; the date, max and min getters are
 * declared for subclasses but not used in this class.
 */
package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.apai.chewutong.R;


public abstract class AbstractLineChart extends ChartBuilder {
	public abstract String getTitle();

	public abstract double[] getDates();
	public abstract double[] getMaxDates();
	public abstract double[] getMinDates();

	public abstract double[] getValues();
	public abstract double[] getMaxValues();
	public abstract double[] getMinValues();

	public abstract int getDayCount();
	public abstract double getXMax();
	public abstract double getYMax();

	public Context context;
	public int dayCount;

	public View createView(Context context) {
		this.context = context;
		// buildLineRenderer reads both context and dayCount, so it only gives correct labels and
		// colors after createView has set them.
		this.dayCount = getDayCount();

		// The dataset is built before the renderer, and both are handed to a default-type bar
		// chart view.
		return org.achartengine.ChartFactory.getBarChartView(context, buildDataset(), buildLineRenderer(), org.achartengine.chart.BarChart.Type.DEFAULT);
	}


	public org.achartengine.model.XYMultipleSeriesDataset buildDataset() {

		org.achartengine.model.XYMultipleSeriesDataset dataSet = new org.achartengine.model.XYMultipleSeriesDataset();
		//创建一个序列
		org.achartengine.model.CategorySeries series = new org.achartengine.model.CategorySeries("");
		//添加点集合

		double[] dd = getValues();
		// Each value becomes one category in order; as an XY series they sit at x = 1, 2, 3...,
		// matching the labels added at x = 1..dayCount and the x axis starting at 0.5.
		for (int index = 0; index < dd.length; index++) {
			double d = dd[index];
			series.add(d);
		}
		//将序列添加到数据集中
		dataSet.addSeries(series.toXYSeries());

		return dataSet;
	}

    public org.achartengine.renderer.XYMultipleSeriesRenderer buildLineRenderer() {

        org.achartengine.renderer.XYMultipleSeriesRenderer renderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();

        renderer.setAxesColor(Color.WHITE);
        renderer.setLabelsColor(Color.WHITE);

        //设置图的标题
        renderer.setChartTitle(getTitle());
        //设置点的范围 xMin xMax为x坐标的最小值和最大值
        renderer.setXAxisMin(0.5);
        renderer.setXAxisMax(getXMax());
        //yMin yMax 根据最大和最小的值确定
        renderer.setYAxisMin(0.0);
        // Adds 10% headroom above getYMax: a yMax of 50 gives an axis top of 50/10*11 = 55.
        renderer.setYAxisMax(getYMax()/10*11);

        //设置图上面ID
        int x=1;
        //数量大于10时，每隔 dayCount/10 个点显示一个ID，否则太密
        if(dayCount>10){
            // Integer division thins the labels: 25 days gives x = 2, so only even positions get
            // text; 10 days or fewer keeps x = 1 and labels every position.
            x=dayCount/10;
        }
        for (int i = 1; i < dayCount + 1; i++) {
            // Positions above 31 get no label at all, even when dayCount is larger.
            if(i<=31)
                renderer.addXTextLabel(i,i%x==0?i+"":"");
        }


        renderer.setFitLegend(false);
        renderer.setShowLegend(false);
        renderer.setShowCustomTextGrid(true);
        renderer.setShowAxes(true);
        // These later calls override the white axis and label colors set at the top of the method.
        renderer.setAxesColor(Color.BLACK);
        renderer.setLabelsTextSize(12.0F);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setMarginsColor(Color.WHITE);
        //创建一个系列渲染器
        org.achartengine.renderer.SimpleSeriesRenderer r = new org.achartengine.renderer.SimpleSeriesRenderer();
        r.setColor(context.getResources().getColor(R.color.bar_chart_color));

        //添加到renderer中
        renderer.addSeriesRenderer(r);

        //对第0个系列渲染器进行设置
        renderer.getSeriesRendererAt(0).setDisplayChartValues(true);
        // Zero automatic x labels, so only the custom text labels added above are shown.
        renderer.setXLabels(0);
        renderer.setYLabels(6);
        renderer.setXLabelsAlign(Paint.Align.LEFT);
        renderer.setYLabelsAlign(Paint.Align.LEFT);
		renderer.setPanEnabled(false, false);
		renderer.setBarSpacing(0.5);
        renderer.setAxisTitleTextSize(20.0F);
        return renderer;
    }

}
