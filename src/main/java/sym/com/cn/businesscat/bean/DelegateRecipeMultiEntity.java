/*
 * Flat record with int a_id and user_id plus string and list fields, all getter-only except
 * is_like, the one value callers can change after the object is filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DelegateRecipeMultiEntity {

    private int a_id;
    private int user_id;
    private String is_like;
    private String img;
    private String avatar;
    private String title;
    private String hour;
    private String difficulty;
    private List<String> logo;
    /**
     * rand_num, hour and difficulty are strings, so any numeric use needs parsing.
     */
    private String rand_num;
    private String name;

    public int getA_id() {
        return a_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getImg() {
        return img;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getHour() {
        return hour;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public List<String> getLogo() {
        return logo;
    }

    public String getRand_num() {
        return rand_num;
    }

    public String getName() {
        return name;
    }
}
