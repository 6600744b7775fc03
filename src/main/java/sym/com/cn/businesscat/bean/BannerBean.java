/*
 * Plain holder for one banner entry's fields: three ints and eleven Strings, each with a matching
 * getter and setter. Only getIos_liu_hai substitutes a value for null; every other getter returns
 * its field exactly as stored.
 */
package sym.com.cn.businesscat.bean;

/**
 * describe:Banner的javaBean
 */

public class BannerBean {

    /**
     * The three int fields (sort, m_jump_type and bid) default to 0 when never set, so a 0 from
     * their getters cannot be told apart from an explicitly set 0.
     */
    private int sort;
    private int m_jump_type;
    private String xcx_url;
    private String subtitle;
    private String pid;
    private String titles;
    private String banana_id;
    private String type;
    private int bid;
    private String link_class;
    private String banner_url;
    /**
     * price_section is plain text, not a numeric range; splitting or parsing it is left to
     * callers.
     */
    private String price_section;
    private String html_url;
    private String ios_liu_hai;

    public String getIos_liu_hai() {
        // Returns "" instead of null, so callers can call isEmpty() or equals() on the result
        // directly. For example, a new BannerBean gives "" here but null from getBanner_url().
        return ios_liu_hai == null ? "" : ios_liu_hai;
    }

    public void setIos_liu_hai(String ios_liu_hai) {
        this.ios_liu_hai = ios_liu_hai;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getLink_class() {
        return link_class;
    }

    public void setLink_class(String link_class) {
        this.link_class = link_class;
    }

    public String getPrice_section() {
        return price_section;
    }

    public void setPrice_section(String price_section) {
        this.price_section = price_section;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanana_id() {
        return banana_id;
    }

    public void setBanana_id(String banana_id) {
        this.banana_id = banana_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getXcx_url() {
        return xcx_url;
    }

    public void setXcx_url(String xcx_url) {
        this.xcx_url = xcx_url;
    }

    public int getM_jump_type() {
        return m_jump_type;
    }

    public void setM_jump_type(int m_jump_type) {
        this.m_jump_type = m_jump_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
