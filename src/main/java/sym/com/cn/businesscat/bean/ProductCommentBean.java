/*
 * Carries a set of product comments with a response code, a message, number and null_num as
 * Strings, and a label block holding a String rank and a list of label titles. Each comment gives
 * an int goods_rank, author name, province, text, avatar, image list and reply. All fields have
 * getters only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ProductCommentBean {
    private String respcode;
    private List<DataBean> data;
    /**
     * number and null_num are Strings, so using them as numbers needs parsing first, which throws
     * on non-numeric text.
     */
    private String number;
    private CommentLabelBean comment_label;
    private String null_num;
    private String msg;

    public String getRespcode() {
        return respcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getNumber() {
        return number;
    }

    public CommentLabelBean getComment_label() {
        return comment_label;
    }

    public String getNull_num() {
        return null_num;
    }

    public String getMsg() {
        return msg;
    }

    public static class CommentLabelBean {
        /**
         * This rank is a String, while each comment's goods_rank is an int, so comparing them
         * needs a conversion.
         */
        private String rank;
        private List<LabelBean> label;

        public String getRank() {
            return rank;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public static class LabelBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }

    public static class DataBean {
        private int goods_rank;
        private String nickname;
        private String province_str;
        private String content;
        private String logo;
        /**
         * img may be null or empty; the getter returns the held list, not a copy, so changes made
         * through it change this comment.
         */
        private List<String> img;
        private String reply_comment;

        public int getGoods_rank() {
            return goods_rank;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProvince_str() {
            return province_str;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public List<String> getImg() {
            return img;
        }

        public String getReply_comment() {
            return reply_comment;
        }
    }
}
