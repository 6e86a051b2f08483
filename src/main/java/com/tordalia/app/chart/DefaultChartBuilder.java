/*
 * Concrete subclass adding nothing, so ChartBuilder can be instantiated directly.
 */
package com.tordalia.app.chart;

public class DefaultChartBuilder extends ChartBuilder {
}
