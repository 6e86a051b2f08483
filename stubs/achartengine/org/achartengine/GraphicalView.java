// Stand-in for AChartEngine's GraphicalView (library not on Maven Central): a View that draws a bar or line chart
// from the dataset and the renderer (backgrounds, grid, axes, labels, titles, series, legend).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;

/**
 * Unlike AChartEngine's GraphicalView, which is built from a chart object and handles touches for
 * zoom and pan, this stub takes the dataset and the renderer directly, draws everything itself in
 * onDraw and does not react to touches.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final boolean bars;
	private final Paint paint = new Paint();
	private final DecimalFormat format = new DecimalFormat("#.##");
	private float left, top, right, bottom;
	private double xMin, xMax, yMin, yMax;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, boolean bars) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.bars = bars;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.reset();
		paint.setAntiAlias(renderer.isAntialiasing());
		int[] margins = renderer.getMargins();
		float labelSize = renderer.getLabelsTextSize();
		left = margins[1];
		top = margins[0];
		right = getWidth() - margins[3];
		// below the bottom margin's edge: the x labels, the x title and the legend
		bottom = getHeight() - margins[2] - labelSize - 4 - (renderer.getXTitle().length() > 0 ? renderer.getAxisTitleTextSize() + 4 : 0)
				- (renderer.isShowLegend() ? renderer.getLegendTextSize() * 2 : 0);
		computeRange();

		paint.setColor(renderer.getMarginsColor());
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// y labels and horizontal grid
		paint.setTextSize(labelSize);
		int yCount = renderer.getYLabels();
		for (int i = 0; i <= yCount && yCount > 0; i++) {
			// The y labels are spread evenly from yMin to yMax, yCount + 1 of them (a 0..100 range
			// with 5 labels gives 0, 20, 40, 60, 80, 100), whereas AChartEngine picks rounded
			// label steps, so the label values can differ from the library's.
			double y = yMin + (yMax - yMin) * i / yCount;
			if (renderer.isShowGridY()) {
				gridLine(canvas, left, toY(y), right, toY(y));
			}
			Paint.Align align = renderer.getYLabelsAlign();
			paint.setColor(renderer.getYLabelsColor(0));
			paint.setTextAlign(align);
			canvas.drawText(format.format(y), align == Paint.Align.RIGHT ? left - 4 : left + 4, toY(y) + labelSize / 3, paint);
		}

		// x labels: numeric ones, then the text labels
		paint.setTextAlign(renderer.getXLabelsAlign());
		int xCount = renderer.getXLabels();
		for (int i = 0; i <= xCount && xCount > 0; i++) {
			double x = xMin + (xMax - xMin) * i / xCount;
			if (renderer.isShowGridX()) {
				gridLine(canvas, toX(x), top, toX(x), bottom);
			}
			paint.setColor(renderer.getXLabelsColor());
			canvas.drawText(format.format(x), toX(x), bottom + labelSize + 4, paint);
		}
		for (Double x : renderer.getXTextLabelLocations()) {
			if (x < xMin || x > xMax) {
				continue;
			}
			if (renderer.isShowCustomTextGrid()) {
				gridLine(canvas, toX(x), top, toX(x), bottom);
			}
			paint.setColor(renderer.getXLabelsColor());
			canvas.drawText(renderer.getXTextLabel(x), toX(x), bottom + labelSize + 4, paint);
		}

		if (renderer.isShowAxes()) {
			paint.setColor(renderer.getAxesColor());
			canvas.drawLine(left, bottom, right, bottom, paint);
			canvas.drawLine(left, top, left, bottom, paint);
		}

		int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
		for (int s = 0; s < count; s++) {
			if (bars) {
				drawBars(canvas, dataset.getSeriesAt(s), renderer.getSeriesRendererAt(s), s, count);
			} else {
				drawLine(canvas, dataset.getSeriesAt(s), renderer.getSeriesRendererAt(s));
			}
		}

		// titles and legend
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(renderer.getChartTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, renderer.getChartTitleTextSize(), paint);
		paint.setTextSize(renderer.getAxisTitleTextSize());
		canvas.drawText(renderer.getXTitle(), (left + right) / 2, bottom + labelSize + 8 + renderer.getAxisTitleTextSize(), paint);
		canvas.save();
		canvas.rotate(-90, renderer.getAxisTitleTextSize(), (top + bottom) / 2);
		canvas.drawText(renderer.getYTitle(), renderer.getAxisTitleTextSize(), (top + bottom) / 2, paint);
		canvas.restore();
		if (renderer.isShowLegend()) {
			drawLegend(canvas, count);
		}
	}

	/** Axis range from the renderer; where it is not set, from the data. */
	private void computeRange() {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX) {
			minX = minY = 0;
			maxX = maxY = 1;
		}
		xMin = Double.isNaN(renderer.getXAxisMin()) ? minX : renderer.getXAxisMin();
		xMax = Double.isNaN(renderer.getXAxisMax()) ? maxX : renderer.getXAxisMax();
		yMin = Double.isNaN(renderer.getYAxisMin()) ? Math.min(0, minY) : renderer.getYAxisMin();
		yMax = Double.isNaN(renderer.getYAxisMax()) ? maxY : renderer.getYAxisMax();
		if (!(xMax > xMin)) {
			xMax = xMin + 1;
		}
		if (!(yMax > yMin)) {
			yMax = yMin + 1;
		}
	}

	private float toX(double x) {
		return (float) (left + (x - xMin) * (right - left) / (xMax - xMin));
	}

	private float toY(double y) {
		return (float) (bottom - (y - yMin) * (bottom - top) / (yMax - yMin));
	}

	private void gridLine(Canvas canvas, float x1, float y1, float x2, float y2) {
		paint.setColor(0x40808080);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** Bars of one x unit less the bar spacing, shared by the series. */
	private void drawBars(Canvas canvas, XYSeries series, SimpleSeriesRenderer r, int index, int count) {
		float width = (float) ((right - left) / (xMax - xMin) / (1 + renderer.getBarSpacing()) / count);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < series.getItemCount(); i++) {
			float x = toX(series.getX(i)) - width * count / 2 + width * index;
			float y = toY(series.getY(i));
			paint.setColor(r.getColor());
			canvas.drawRect(x, y, x + width, toY(Math.max(yMin, 0)), paint);
			if (r.isDisplayChartValues()) {
				canvas.drawText(format.format(series.getY(i)), x + width / 2, y - 4, paint);
			}
		}
	}

	private void drawLine(Canvas canvas, XYSeries series, SimpleSeriesRenderer r) {
		XYSeriesRenderer xy = r instanceof XYSeriesRenderer ? (XYSeriesRenderer) r : null;
		Path path = new Path();
		for (int i = 0; i < series.getItemCount(); i++) {
			if (i == 0) {
				path.moveTo(toX(series.getX(i)), toY(series.getY(i)));
			} else {
				path.lineTo(toX(series.getX(i)), toY(series.getY(i)));
			}
		}
		paint.setColor(r.getColor());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawPath(path, paint);
		paint.setStrokeWidth(0);
		paint.setTextAlign(Paint.Align.CENTER);
		float lastLabelX = -Float.MAX_VALUE;
		for (int i = 0; i < series.getItemCount(); i++) {
			float x = toX(series.getX(i)), y = toY(series.getY(i));
			if (xy != null && xy.getPointStyle() == PointStyle.CIRCLE) {
				paint.setStyle(xy.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				canvas.drawCircle(x, y, renderer.getPointSize(), paint);
			}
			if (r.isDisplayChartValues() && (xy == null || x - lastLabelX >= xy.getDisplayChartValuesDistance())) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(format.format(series.getY(i)), x, y - renderer.getPointSize() - 4, paint);
				lastLabelX = x;
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}

	/** One colour mark and title per series, in a row under the x labels. */
	private void drawLegend(Canvas canvas, int count) {
		float size = renderer.getLegendTextSize();
		float x = left, y = getHeight() - size / 2;
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.LEFT);
		for (int s = 0; s < count; s++) {
			paint.setColor(renderer.getSeriesRendererAt(s).getColor());
			canvas.drawRect(x, y - size * 2 / 3, x + size, y, paint);
			String title = dataset.getSeriesAt(s).getTitle();
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(title, x + size * 3 / 2, y, paint);
			x += size * 3 + paint.measureText(title);
		}
	}
}
