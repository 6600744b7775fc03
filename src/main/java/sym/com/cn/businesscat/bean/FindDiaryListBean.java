/*
 * Carries a response code string and a list of diary entries. Each entry exposes author, brand,
 * content, image and count fields through getters. The comment count, like count and like flag
 * also have setters, so callers can update those three values in place on a loaded entry without
 * building a new list.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class FindDiaryListBean {

    private List<DiaryListData> data;
    private String respcode;

    public List<DiaryListData> getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    /**
     * Static nested type, so an entry can exist without an outer FindDiaryListBean instance.
     */
    public static class DiaryListData {
        private String brand_name;
        private String comment_num;
        private String content;
        private String did;
        /**
         * Null when never assigned, because no default list is created, so callers that iterate
         * the images need a null check.
         */
        private List<String> img;
        private String img_num;
        /**
         * An int flag that reads as 0 when unset, unlike the count fields beside it, which are
         * strings.
         */
        private int is_like;
        private String label;
        private String like_num;
        private String logo;
        private String nickname;
        private String project_id;
        private String uid;

        public String getBrand_name() {
            return brand_name;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getDid() {
            return did;
        }

        public List<String> getImg() {
            return img;
        }

        public String getImg_num() {
            return img_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getLabel() {
            return label;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * The counts are strings, so a caller that changes one must parse and reformat it itself,
         * e.g. "12" becomes "13".
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getUid() {
            return uid;
        }
    }
}
