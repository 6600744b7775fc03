/*
 * Holds a list of data points as strings plus two time strings, countstime and countetime. All of
 * these values need parsing before any numeric use.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LineChartStatisticsBean {

    private String countetime;
    private String countstime;
    private List<String> data;

    public String getCountetime() {
        return countetime;
    }

    public String getCountstime() {
        return countstime;
    }

    public List<String> getData() {
        return data;
    }
}
