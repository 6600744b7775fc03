/*
 * Holds one item of a home recommendation list as plain fields, with a getter for every field and
 * setters for only some. Nothing here computes or checks a value: each getter returns the stored
 * field and each setter overwrites it, so a caller sees exactly what was last put in. Fields with
 * no setter are assigned by no code here, so they can only be filled through reflection. Until
 * then they keep Java defaults: null for the String, List and Object fields and 0 for the int
 * ones.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeListRecommendBean {

    private String mod_type;
    private String is_video;
    private String label;
    private String is_praise;
    private String img_size;
    private String banner_url;
    /**
     * bid is one of three int fields, along with sort and m_jump_type. If never assigned it reads
     * as 0 rather than null, so a real 0 cannot be told apart from a missing value.
     */
    private int bid;
    private String pid;
    private int sort;
    private String type;
    private String titles;
    private String xcx_url;
    private String html_url;
    private String subtitle;
    private String banana_id;
    private String link_class;
    /**
     * m_jump_type is an int, while type and link_class are Strings. Comparing it against them
     * needs a conversion by the caller.
     */
    private int m_jump_type;
    private String ios_liu_hai;
    private String price_section;
    private String view_num;
    private String nickname;
    private String title;
    private String content;
    private String logo;
    private String img;
    private String conver_url;
    private String video_url;
    private String resource_id;
    /**
     * The getter returns this very list and the setter stores the given one as is. A caller that
     * changes the list changes the bean's state too, and the field stays null until assigned.
     */
    private List<String> logo_album;
    /**
     * commentArr is declared as Object, so it can hold any runtime type. A reader must check and
     * cast it before use, and a wrong cast fails with ClassCastException at the caller.
     */
    private Object commentArr;

    public String getMod_type() {
        return mod_type;
    }

    /**
     * Like every setter here, it accepts null or any text without checking, and it replaces the
     * old value outright.
     */
    public void setMod_type(String mod_type) {
        this.mod_type = mod_type;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getImg_size() {
        return img_size;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getTitles() {
        return titles;
    }

    public String getXcx_url() {
        return xcx_url;
    }

    public String getHtml_url() {
        return html_url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBanana_id() {
        return banana_id;
    }

    public String getLink_class() {
        return link_class;
    }

    public int getM_jump_type() {
        return m_jump_type;
    }

    public String getIos_liu_hai() {
        return ios_liu_hai;
    }

    public String getPrice_section() {
        return price_section;
    }

    public String getView_num() {
        return view_num;
    }

    /**
     * view_num is kept as a String even though the name suggests a count. Any change to it, such
     * as adding one, needs the caller to parse the text, handle non-numeric or null input, and
     * write the text back.
     */
    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getConver_url() {
        return conver_url;
    }

    public void setConver_url(String conver_url) {
        this.conver_url = conver_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    /**
     * Returns the stored reference, not a copy, so edits through it are shared with every other
     * holder of this bean.
     */
    public List<String> getLogo_album() {
        return logo_album;
    }

    public void setLogo_album(List<String> logo_album) {
        this.logo_album = logo_album;
    }

    public Object getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(Object commentArr) {
        this.commentArr = commentArr;
    }
}
