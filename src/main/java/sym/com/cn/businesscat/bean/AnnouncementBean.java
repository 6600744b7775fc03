/*
 * Wraps a list of plain strings under data, which stays null until something sets it.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class AnnouncementBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
