/*
 * Styles and fills a bar chart whose bars show no values or labels: initBarChart sets a fixed look
 * once, and showBarChart replaces the data on each call. Groups in the map become data sets in
 * insertion order, which a LinkedHashMap keeps, so the k-th group gets the k-th color.
 */
package sym.com.cn.businesscat.b.statistics;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计柱状图：每组数据一列，同一位置的柱子并排
 */
public class BarChartUtils {
    /**
     * Also the x offset between groups, so the bars of one position sit side by side.
     */
    private static final float BAR_WIDTH = 0.4f;

    /**
     * 初始化柱状图样式
     */
    public static void initBarChart(BarChart barChart) {
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setNoDataText("暂无数据");
        barChart.setTouchEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Every x label is blank, so the positions show no text under the bars.
        xAxis.setValueFormatter((value, axis) -> "");
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#cccccc"));
        leftAxis.setGridColor(Color.parseColor("#efefef"));
        leftAxis.setDrawAxisLine(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
    }

    /**
     * 柱状图显示，colors 与 dataMap 的各组依次对应
     */
    public static void showBarChart(BarChart barChart, LinkedHashMap<String, List<Integer>> dataMap, List<Integer> colors) {
        List<BarDataSet> dataSets = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> group : dataMap.entrySet()) {
            int k = dataSets.size();
            List<BarEntry> entries = new ArrayList<>();
            List<Integer> values = group.getValue();
            for (int i = 0; i < values.size(); i++) {
                // Shifts group k right by k bar widths: with two groups, position 1 puts group 0
                // at x 1.0 and group 1 at x 1.4, each 0.4 wide, so the two bars touch.
                entries.add(new BarEntry(i + k * BAR_WIDTH, values.get(i)));
            }
            BarDataSet dataSet = new BarDataSet(entries, group.getKey());
            // colors needs at least as many entries as dataMap has groups, or this get throws.
            dataSet.setColor(colors.get(k));
            dataSet.setDrawValues(false);
            dataSets.add(dataSet);
        }
        BarData barData = new BarData(dataSets.toArray(new BarDataSet[0]));
        barData.setBarWidth(BAR_WIDTH);
        barChart.setData(barData);
        barChart.invalidate();
    }
}
