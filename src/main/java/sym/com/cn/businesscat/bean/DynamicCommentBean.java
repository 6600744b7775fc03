/*
 * Carries a single comment entry as twelve String fields exposed through getters only. Nothing in
 * the class assigns the fields, so each getter returns null unless the object was filled by means
 * other than these methods.
 */
package sym.com.cn.businesscat.bean;

public class DynamicCommentBean {

    private String pid;
    private String comment_id;
    private String user_id;
    private String nickname;
    private String logo;
    private String level;
    private String content;
    private String comm_level;
    /**
     * The flags such as is_self and is_praise, and the praise_count total, are plain Strings.
     * Readers must compare or parse the text themselves, and parsing a null or non-numeric value
     * fails.
     */
    private String is_self;
    private String is_official;
    private String is_praise;
    private String praise_count;

    public String getPid() {
        return pid;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public String getComm_level() {
        return comm_level;
    }

    public String getIs_self() {
        return is_self;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getPraise_count() {
        return praise_count;
    }
}
