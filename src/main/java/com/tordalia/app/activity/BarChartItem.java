package com.tordalia.app.activity;

public class BarChartItem extends BarSingleChartItem {

    public BarChartItem(BarChartActivity barChartActivity){
        super(null);
    }
}
