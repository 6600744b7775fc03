/*
 * Describes one item with text fields, count and flag strings, several lists, and three nested
 * objects: BindingContentBean, UserInfoBean, and a video object whose type comes from
 * DynamicVideoBean. The counts, the praise flag and mine_avatar have setters, so callers can
 * update them in place, while the content, lists and nested objects are getter-only. Any nested
 * object or list can be null and needs a check before use.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicBean {

    private String title;
    private String content;
    private String accid;
    private String mine_avatar;
    /**
     * The counts are strings; to add or remove one, a caller parses, changes and writes back
     * through the setter, and a non-numeric value would make Integer.parseInt throw.
     */
    private String praise_count;
    /**
     * Kept as text; setIs_praise stores whatever string is passed, with no check against the
     * values the source uses.
     */
    private String is_praise;
    private String collect_count;
    private String comment_count;
    private String copyright;
    /**
     * cate_label, logo and tag are string lists that may be null.
     */
    private List<String> cate_label;
    private List<String> logo;
    private List<String> tag;
    /**
     * A list of ImgsBean wrappers, each holding one img string, rather than a list of strings.
     */
    private List<ImgsBean> imgs;
    private BindingContentBean binding_content;
    private UserInfoBean user_info;
    /**
     * Typed as a nested class of DynamicVideoBean, so a change to that class changes what this
     * field can hold.
     */
    private DynamicVideoBean.VideoInfoBean video_info;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAccid() {
        return accid;
    }

    public String getMine_avatar() {
        return mine_avatar;
    }

    public void setMine_avatar(String mine_avatar) {
        this.mine_avatar = mine_avatar;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCopyright() {
        return copyright;
    }

    public List<String> getCate_label() {
        return cate_label;
    }

    public List<String> getLogo() {
        return logo;
    }

    public List<String> getTag() {
        return tag;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public BindingContentBean getBinding_content() {
        return binding_content;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public DynamicVideoBean.VideoInfoBean getVideo_info() {
        return video_info;
    }

    /**
     * Single-field wrapper; getImg returns null when unset.
     */
    public static class ImgsBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Getter-only record; resource_id and resource_type are strings, so any branching on type
     * compares text.
     */
    public static class BindingContentBean {

        private String title;
        private String img;
        /**
         * Text, not a number.
         */
        private String look_num;
        private String info_one;
        private String info_two;
        private String info_three;
        private String resource_id;
        private String resource_type;
        private String html_url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getInfo_one() {
            return info_one;
        }

        public String getInfo_two() {
            return info_two;
        }

        public String getInfo_three() {
            return info_three;
        }

        public String getResource_id() {
            return resource_id;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getHtml_url() {
            return html_url;
        }
    }

    /**
     * Only is_follow and fan have setters, so those two can change after filling, while user_id,
     * nickname, logo and is_self stay as filled.
     */
    public static class UserInfoBean {

        private String user_id;
        private String nickname;
        private String logo;
        /**
         * A string, so comparing it needs the exact text the source sends.
         */
        private String is_self;
        private String is_follow;
        private String fan;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getIs_self() {
            return is_self;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getFan() {
            return fan;
        }

        /**
         * Stores the given string unchanged; a caller adjusting the count must parse it and format
         * the result.
         */
        public void setFan(String fan) {
            this.fan = fan;
        }
    }
}
