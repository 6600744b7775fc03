package sym.com.cn.businesscat.canlendarselect;

public interface ConfirmSelectDateCallback {

    void selectSingleDate(DayTimeEntity day);

    /**
     * start and end as yyyy-MM-dd, dayNum the days from start to end counting both; empty strings
     * and 0 when nothing is picked, dayNum 0 when only a start is picked.
     */
    void selectMultDate(String start, String end, int dayNum);
}
