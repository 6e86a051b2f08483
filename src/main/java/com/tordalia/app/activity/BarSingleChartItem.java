/*
 * Public name and label strings plus a boxed count, which can be null.
 */
package com.tordalia.app.activity;

public class BarSingleChartItem {
    public String name, label;
    public Integer count;
}
