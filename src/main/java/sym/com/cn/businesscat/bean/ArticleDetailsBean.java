/*
 * Describes one article's detail record under data: author fields, content, counters and two label
 * fields, one a single String and the other a list.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ArticleDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String did;
        private String uid;
        private String title;
        private String img;
        /**
         * An int flag, unlike the String flags in the list beans, and the only field with a
         * setter, so a like can be toggled on the loaded record.
         */
        private int is_like;
        /**
         * comment_num is a String while read_num is an int, so the two counters need different
         * handling for arithmetic or display.
         */
        private String comment_num;
        private int read_num;
        private String w_content;
        private String logo;
        private String username;
        private String publish_time;
        private String label;
        /**
         * Separate from label: article_lable is a list of strings, while label is a single string.
         */
        private List<String> article_lable;

        public String getDid() {
            return did;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getRead_num() {
            return read_num;
        }

        public String getW_content() {
            return w_content;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getArticle_lable() {
            return article_lable;
        }
    }
}
