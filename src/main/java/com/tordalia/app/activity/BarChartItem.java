package com.tordalia.app.activity;

public class BarChartItem {
    public String name, label;
    public Integer count;

    public BarChartItem(BarChartActivity barChartActivity){

    }
}
