/*
 * Describes one category entry: its name, its id, a count text and a choose flag, plus a list of
 * child categories and a list of ranked top items. Each child is a CatChildBean, and each ranked
 * item is a TopBean with its own color strings. choose is the only value with a setter, so a
 * caller can mark the entry after the rest is filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class JoinClassificationBean {

    private String sname;
    private String projectNumStr;
    private String cat_id;
    /**
     * An int flag that starts at 0 unless assigned; it is read and written through getChoose and
     * setChoose.
     */
    private int choose;
    private List<CatChildBean> cat_child;
    private List<TopBean> top;

    public String getSname() {
        return sname;
    }

    public String getProjectNumStr() {
        return projectNumStr;
    }

    public String getCat_id() {
        return cat_id;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public List<CatChildBean> getCat_child() {
        return cat_child;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public static class CatChildBean {
        private String sname;
        private String industry_img;
        private String cat_id;

        public String getSname() {
            return sname;
        }

        public String getIndustry_img() {
            return industry_img;
        }

        public String getCat_id() {
            return cat_id;
        }
    }

    public static class TopBean {
        private String rank;
        private String rank_f_color;
        private String rank_bg_color;
        private String title;
        private String pid;

        public String getRank() {
            return rank;
        }

        public String getRank_f_color() {
            return rank_f_color;
        }

        public String getRank_bg_color() {
            return rank_bg_color;
        }

        public String getTitle() {
            return title;
        }

        public String getPid() {
            return pid;
        }
    }
}
