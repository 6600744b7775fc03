/*
 * Pairs a text value with an int is_select flag, which reads 0 until set.
 */
package sym.com.cn.businesscat.bean;

public class CourseWelfareDataBean {

    private int is_select;
    private String data;

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
