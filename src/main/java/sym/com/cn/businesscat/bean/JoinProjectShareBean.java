/*
 * Holds one shared-content entry: author fields, text, counters, image and logo lists, an optional
 * nested VideoInfoBean, and an expand flag. Getters replace null with a default so callers need no
 * null checks: "" for most strings, "0" for the praise and comment counts, false for expand and a
 * new empty ArrayList for the two lists. getVideo_info is the one getter without a default and can
 * return null. Setters store their argument unchanged, so a null written back reads as the default
 * again.
 */
package sym.com.cn.businesscat.bean;

import java.util.ArrayList;
import java.util.List;

public class JoinProjectShareBean {

    private String user_id;
    private String content_pure_text;
    private String is_praise;
    /**
     * Counts are text; because their getters fall back to "0" rather than "", an unset count still
     * parses, e.g. Integer.parseInt(getPraise_count()) gives 0, whereas an unset look_num reads ""
     * and makes the same call throw.
     */
    private String praise_count;
    private VideoInfoBean video_info;
    private String is_follow;
    private String comment_count;
    /**
     * look_num and look_num_str are stored separately; setting one does not change the other.
     */
    private String look_num;
    private String tag;
    private String label;
    private String bold_text;
    private String look_num_str;
    private String nickname;
    private String title;
    private String subtitle_tag;
    private String level;
    private String dynamic_id;
    private String content;
    private String logo;
    private String data_type;
    private String is_video;
    /**
     * logo_arr is a list and logo a single string; the two are independent fields.
     */
    private List<String> logo_arr;
    private List<String> img;
    private Boolean expand;  //是否展开？ 默认 false;

    public String getBold_text() {
        return bold_text == null ? "" : bold_text;
    }

    public void setBold_text(String bold_text) {
        this.bold_text = bold_text;
    }

    /**
     * The field is a boxed Boolean so it can be null; the getter maps null to false, so a fresh
     * bean and one given setExpand(null) both read false.
     */
    public Boolean getExpand() {
        return expand == null ? false : expand;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns a new empty list per call when logo_arr is null, without storing it, so adding to
     * that list has no lasting effect.
     */
    public List<String> getLogo_arr() {
        return logo_arr == null ? new ArrayList<>() : logo_arr;
    }

    public void setLogo_arr(List<String> logo_arr) {
        this.logo_arr = logo_arr;
    }

    public String getContent_pure_text() {
        return content_pure_text == null ? "" : content_pure_text;
    }

    public void setContent_pure_text(String content_pure_text) {
        this.content_pure_text = content_pure_text;
    }

    public String getSubtitle_tag() {
        return subtitle_tag == null ? "" : subtitle_tag;
    }

    public void setSubtitle_tag(String subtitle_tag) {
        this.subtitle_tag = subtitle_tag;
    }

    public String getIs_follow() {
        return is_follow == null ? "" : is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_praise() {
        return is_praise == null ? "" : is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * To change a count, parse the returned text, add to it and store the new text with
     * setPraise_count, since no numeric field backs it.
     */
    public String getPraise_count() {
        return praise_count == null ? "0" : praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getComment_count() {
        return comment_count == null ? "0" : comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getLook_num() {
        return look_num == null ? "" : look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public String getLook_num_str() {
        return look_num_str == null ? "" : look_num_str;
    }

    public void setLook_num_str(String look_num_str) {
        this.look_num_str = look_num_str;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * May return null when no video info was set; check before reading the nested getters, which
     * themselves default null to "".
     */
    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public String getData_type() {
        return data_type == null ? "" : data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getDynamic_id() {
        return dynamic_id == null ? "" : dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Same fallback as getLogo_arr: a null img gives a fresh, unstored empty list.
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

    /**
     * Holds video details in four string fields whose getters default null to ""; duration is
     * text, so numeric use must parse it and handle "".
     */
    public static class VideoInfoBean {

        private String video_url;
        private String conver_url;
        private String duration;
        private String video_type;

        public String getVideo_url() {
            return video_url == null ? "" : video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getConver_url() {
            return conver_url == null ? "" : conver_url;
        }

        public void setConver_url(String conver_url) {
            this.conver_url = conver_url;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVideo_type() {
            return video_type == null ? "" : video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }
    }
}
