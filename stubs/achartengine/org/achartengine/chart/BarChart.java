// Stand-in for AChartEngine's BarChart (library not on Maven Central): only the bar type the app passes to ChartFactory.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		/**
		 * AChartEngine also has STACKED.
		 */
		DEFAULT
	}
}
