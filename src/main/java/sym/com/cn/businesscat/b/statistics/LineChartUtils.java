/*
 * Styles and fills a single-line chart with no touch, legend or value labels. initChart is meant
 * to run once per chart before notifyDataSetChanged. notifyDataSetChanged swaps in a whole new
 * LineData on each call, so any earlier line is dropped rather than added to.
 */
package sym.com.cn.businesscat.b.statistics;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

import sym.com.cn.businesscat.R;

/**
 * 统计折线图；dayValue 为按日统计的请求类型（周、月为 2、3）
 */
public class LineChartUtils {
    /**
     * Not read anywhere in this class.
     */
    public static final int dayValue = 1;

    /**
     * 初始化折线图样式
     */
    public static void initChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        chart.setNoDataText("暂无数据");
        chart.setTouchEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //起止时间显示在图下方，X轴不显示内容
        xAxis.setValueFormatter((value, axis) -> "");
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#cccccc"));
        leftAxis.setGridColor(Color.parseColor("#efefef"));
        leftAxis.setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * 显示新的折线数据，index 为折线序号
     */
    public static void notifyDataSetChanged(Context context, LineChart chart, List<Entry> values, int index) {
        // index only names the data set; with the legend disabled, that name never appears on
        // screen.
        LineDataSet dataSet = new LineDataSet(values, String.valueOf(index));
        // The line color comes from the app color resource, which is why a context is needed.
        dataSet.setColor(ContextCompat.getColor(context, R.color.app_color));
        dataSet.setDrawValues(false);
        // invalidate redraws the chart at once with the new data.
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
