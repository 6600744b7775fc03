/*
 * Holds one item of a project list as plain fields with getters and setters, plus three nested
 * types for a ranking entry, child entries and styled labels. Each String getter of the outer
 * class, ChildBean and LabelArrBean turns a null field into an empty string, and each List getter
 * turns a null field into a new empty ArrayList, so callers can read those fields without a null
 * check. getRanking and the RankingBean getters return the stored value as is, and the int
 * isAppointTag reads 0 until set. Setters store what they get, null included, so the defaults
 * apply only on read.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinProjectListBean {

    /**
     * Primitive int, so it starts at 0 and never reads as absent; a caller cannot tell a field
     * that was never set from one set to 0.
     */
    private int isAppointTag;
    private String brand_name;
    private String search_list_img;
    private String sname;
    private String cat_id;
    private String company_logo;
    private String content;
    private String dynamic_id;
    private String nickname;
    private List<String> img;
    private String is_video;
    private List<String> label;
    private String level;
    /**
     * Money, store and score values are kept as text; an absent value reads as "", so parsing one
     * with Integer.parseInt or Double.parseDouble throws NumberFormatException unless the empty
     * case is checked first.
     */
    private String min_money;
    private String max_money;
    private String headquarters;
    private String store_num;
    private String score;
    private String message_num;
    private String join_store;
    private List<String> logo;
    private List<String> imgs;
    private String company_name;
    private String total_direct_store;
    private String project_id;
    /**
     * The only object field of this class whose getter has no null default.
     */
    private RankingBean ranking;
    private List<ChildBean> child;
    private List<LabelArrBean> label_arr;
    private List<String> dynamicTitleArr;


    /**
     * The empty list returned for a null field is new on each call and is not stored, so items
     * added to it are lost; call setLabel_arr to attach a list. Example: getLabel_arr().add(x) on
     * a fresh bean leaves label_arr null, and the next call returns another empty list.
     */
    public List<LabelArrBean> getLabel_arr() {
        return label_arr == null ? new ArrayList<>() : label_arr;
    }

    public void setLabel_arr(List<LabelArrBean> label_arr) {
        this.label_arr = label_arr;
    }

    public List<ChildBean> getChild() {
        return child == null ? new ArrayList<>() : child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * "" stands in for null, so a field set to an empty string and a field never set look the same
     * to callers.
     */
    public String getTotal_direct_store() {
        return total_direct_store == null ? "" : total_direct_store;
    }

    public void setTotal_direct_store(String total_direct_store) {
        this.total_direct_store = total_direct_store;
    }

    public String getJoin_store() {
        return join_store == null ? "" : join_store;
    }

    public void setJoin_store(String join_store) {
        this.join_store = join_store;
    }

    public String getCompany_logo() {
        return company_logo == null ? "" : company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getDynamic_id() {
        return dynamic_id == null ? "" : dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Same fallback as getLabel_arr: a null img yields a fresh empty list that is not kept in the
     * field.
     */
    public List<String> getImg() {
        return img == null ? new ArrayList<>() : img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getIs_video() {
        return is_video == null ? "" : is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getMax_money() {
        return max_money == null ? "" : max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String getCat_id() {
        return cat_id == null ? "" : cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getSname() {
        return sname == null ? "" : sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * project_id falls back to "" like cat_id, so two beans with unset ids both read "" and match
     * each other when compared; treat "" as no id.
     */
    public String getProject_id() {
        return project_id == null ? "" : project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getBrand_name() {
        return brand_name == null ? "" : brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSearch_list_img() {
        return search_list_img == null ? "" : search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
    }

    public String getCompany_name() {
        return company_name == null ? "" : company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getHeadquarters() {
        return headquarters == null ? "" : headquarters;
    }

    public void setHeadquarters(String headquarters) {
        this.headquarters = headquarters;
    }

    public String getStore_num() {
        return store_num == null ? "" : store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }

    public List<String> getLabel() {
        return label == null ? new ArrayList<>() : label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMin_money() {
        return min_money == null ? "" : min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public List<String> getLogo() {
        return logo == null ? new ArrayList<>() : logo;
    }

    public void setLogo(List<String> logo) {
        this.logo = logo;
    }

    public String getMessage_num() {
        return message_num == null ? "" : message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    public List<String> getImgs() {
        return imgs == null ? new ArrayList<>() : imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Returns null when no ranking was set, unlike the other getters; check it before calling
     * getIcon_url or getTitle.
     */
    public RankingBean getRanking() {
        return ranking;
    }

    public void setRanking(RankingBean ranking) {
        this.ranking = ranking;
    }

    public List<String> getDynamicTitleArr() {
        return dynamicTitleArr == null ? new ArrayList<>() : dynamicTitleArr;
    }

    public void setDynamicTitleArr(List<String> dynamicTitleArr) {
        this.dynamicTitleArr = dynamicTitleArr;
    }

    /**
     * Pairs an icon URL with a title through plain getters that pass null through; unlike the
     * other two nested types it does not implement Serializable.
     */
    public static class RankingBean {

        private String icon_url;
        private String title;

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public int getIsAppointTag() {
        return isAppointTag;
    }

    public void setIsAppointTag(int isAppointTag) {
        this.isAppointTag = isAppointTag;
    }

    /**
     * Serializable and holding only Strings, so a ChildBean can go through Java serialization on
     * its own even though the enclosing JoinProjectListBean does not implement Serializable.
     */
    public static class ChildBean implements Serializable {

        private String project_num;
        private String cat_id;
        /**
         * cat_id and sname repeat field names of the outer class but are separate values held per
         * child entry.
         */
        private String sname;

        public String getProject_num() {
            return project_num == null ? "" : project_num;
        }

        public void setProject_num(String project_num) {
            this.project_num = project_num;
        }

        public String getCat_id() {
            return cat_id == null ? "" : cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getSname() {
            return sname == null ? "" : sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }

    /**
     * Holds a label's text and two colour strings; getters default null to "", so a caller that
     * parses a colour must handle the empty case itself.
     */
    public static class LabelArrBean implements Serializable {

        private String name;
        /**
         * Colours are kept as unparsed strings; no format is checked when they are set.
         */
        private String f_color;
        private String bg_color;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getF_color() {
            return f_color == null ? "" : f_color;
        }

        public void setF_color(String f_color) {
            this.f_color = f_color;
        }

        public String getBg_color() {
            return bg_color == null ? "" : bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
    }
}
