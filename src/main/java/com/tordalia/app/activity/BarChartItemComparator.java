/*
 * Sorts BarChartItem objects by count, largest first. compareByCount passes b before a, so counts
 * 5 and 3 give a negative result.
 */
package com.tordalia.app.activity;

import java.util.Comparator;

class BarChartItemComparator implements Comparator {
    public int compareByCount(BarChartItem a, BarChartItem b) { return Double.compare(b.count.intValue(), a.count.intValue()); }

    @Override
    public int compare(Object a, Object b) {
        return compareByCount((BarChartItem) a, (BarChartItem) b);
    }
}
