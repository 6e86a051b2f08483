/*
 * Chart entry with the same fields as BarSingleChartItem and no members of its own.
 */
package com.tordalia.app.activity;

public class BarChartItem extends BarSingleChartItem {
}
