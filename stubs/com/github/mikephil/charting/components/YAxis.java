// Stand-in for MPAndroidChart: a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setPosition(YAxisLabelPosition position) {
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
