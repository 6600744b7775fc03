/*
 * Holds one training course entry with view count, score, price, place, institution details and
 * image links, all read-only. No code here assigns the fields, so they stay null unless set
 * through reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeListTrainBean {

    /**
     * views, score and price are Strings. Ordering or totalling them needs the caller to parse the
     * text and handle null or non-numeric values.
     */
    private String views;
    private String score;
    private String price;
    private String city;
    private String mec_name;
    private String course_name;
    private List<String> style;
    private String img;
    private String mec_logo;
    private String h5_url;
    /**
     * Returned as the stored list itself, so edits by a caller are visible to every holder.
     */
    private List<String> logo;

    public String getViews() {
        return views;
    }

    public String getScore() {
        return score;
    }

    public String getPrice() {
        return price;
    }

    public String getCity() {
        return city;
    }

    public String getMec_name() {
        return mec_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public List<String> getStyle() {
        return style;
    }

    public String getImg() {
        return img;
    }

    public String getMec_logo() {
        return mec_logo;
    }

    public String getH5_url() {
        return h5_url;
    }

    public List<String> getLogo() {
        return logo;
    }
}
