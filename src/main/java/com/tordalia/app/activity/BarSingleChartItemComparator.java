/*
 * Sorts BarSingleChartItem objects by count, largest first. Passing b before a makes counts 5 and
 * 3 compare negative, so a null count throws.
 */
package com.tordalia.app.activity;

import java.util.Comparator;

class BarSingleChartItemComparator implements Comparator {
    public int compareByCount(BarSingleChartItem a, BarSingleChartItem b) { return Double.compare(b.count.intValue(), a.count.intValue()); }

    @Override
    public int compare(Object x, Object y) {
        return compareByCount((BarSingleChartItem) x, (BarSingleChartItem) y);
    }
}
