package com.tordalia.app.activity;

import java.util.Comparator;

class BarChartItemComparator implements Comparator {
    final BarChartActivity activity;

    BarChartItemComparator(BarChartActivity activity) {
        this.activity = activity;
    }

    public int compareByCount(BarChartItem a, BarChartItem b) { return Double.compare(b.count.intValue(), a.count.intValue()); }

    @Override
    public int compare(Object a, Object b) {
        return compareByCount((BarChartItem) a, (BarChartItem) b);
    }
}
