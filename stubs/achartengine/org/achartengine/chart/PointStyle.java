// Stand-in for AChartEngine's PointStyle (library not on Maven Central): the point shape the app uses.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
