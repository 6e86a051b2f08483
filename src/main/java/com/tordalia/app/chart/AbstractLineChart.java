package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.apai.chewutong.R;

import java.util.ArrayList;
import java.util.List;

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
		String title = getTitle();
		this.dayCount = getDayCount();

		List<double[]> x = new ArrayList<double[]>();
		List<double[]> values = new ArrayList<double[]>();

		x.add(getDates());
		x.add(getMaxDates());
		x.add(getMinDates());

		values.add(getValues());
		values.add(getMaxValues());
		values.add(getMinValues());

		return org.achartengine.a_2.a(context, buildDataset(), buildLineRenderer(), org.achartengine.a.c.DEFAULT);
	}


	public org.achartengine.b.c buildDataset() {

		org.achartengine.b.c dataSet = new org.achartengine.b.c();
		//创建一个序列
		org.achartengine.b.a_2 series = new org.achartengine.b.a_2("");
		//添加点集合

		double[] dd = getValues();
		for (int index = 0; index < dd.length; index++) {
			double d = dd[index];
			series.a(d);
		}
		//将序列添加到数据集中
		dataSet.a(series.a());

		return dataSet;
	}

    public org.achartengine.c.d buildLineRenderer() {

        org.achartengine.c.d renderer = new org.achartengine.c.d();

        renderer.c(Color.WHITE);
        renderer.d(Color.WHITE);

        //设置图的标题
        renderer.a(getTitle());
        //设置点的范围 xMin xMax为x坐标的最小值和最大值
        renderer.a(0.5);
        renderer.b(getXMax());
        //yMin yMax 根据最大和最小的值确定
        renderer.c(0.0);
        renderer.d(getYMax()/10*11);

        //设置图上面ID
        int x=1;
        //数量大于10时，每隔 dayCount/10 个点显示一个ID，否则太密
        if(dayCount>10){
            x=dayCount/10;
        }
        for (int i = 1; i < dayCount + 1; i++) {
            if(i<=31)
                renderer.a(i,i%x==0?i+"":"");
        }


        renderer.i(false);
        renderer.h(false);
        renderer.g(true);
        renderer.b(true);
        renderer.c(Color.BLACK);
        renderer.b(12.0F);
        renderer.d(Color.BLACK);
        renderer.a(true);
        renderer.b(Color.WHITE);
        renderer.s(Color.WHITE);
        //创建一个系列渲染器
        org.achartengine.c.c r = new org.achartengine.c.c();
        r.a(context.getResources().getColor(R.color.bar_chart_color));

        //添加到renderer中
        renderer.a(r);

        //对第0个系列渲染器进行设置
        renderer.a(0).a(true);
        renderer.p(0);
        renderer.r(6);
        renderer.a(Paint.Align.LEFT);
        renderer.b(Paint.Align.LEFT);
		renderer.a(false, false);
		renderer.e(0.5);
        renderer.e(20.0F);
        return renderer;
    }

}
