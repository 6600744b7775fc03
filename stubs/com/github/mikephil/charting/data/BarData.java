// Stand-in for MPAndroidChart: the bar series a BarChart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Unused here; the library sizes bars with it.
     */
    public void setBarWidth(float width) {
        barWidth = width;
    }
}
