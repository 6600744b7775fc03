package sym.com.cn.businesscat.canlendarselect;

/**
 * One picked day: day of month, month (1-12) and year, plus where it stands in the calendar list
 * (month row and day cell). A position of -1 means nothing is picked.
 */
public class DayTimeEntity {

    public int day;
    public int month;
    public int year;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int day, int month, int year, int monthPosition, int dayPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }
}
