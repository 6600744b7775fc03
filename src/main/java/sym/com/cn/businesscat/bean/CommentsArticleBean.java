/*
 * Holds article comments under data.data_list; each entry has comment and article ids, the
 * commenter's logo and nickname, a time, two text fields and an image, all strings read by getter
 * only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommentsArticleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> data_list;

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public static class DataListBean {

            private String comment_id;
            private String did;
            private String logo;
            private String nickname;
            private String com_time;
            /**
             * com_content and content are two distinct text fields; nothing here copies one into
             * the other, so callers must pick the one they mean.
             */
            private String com_content;
            private String img;
            /**
             * is_dele is a string flag that this class never tests; any hiding of entries depends
             * on callers checking it.
             */
            private String is_dele;
            private String content;
            private String type;

            public String getComment_id() {
                return comment_id;
            }

            public String getDid() {
                return did;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCom_time() {
                return com_time;
            }

            public String getCom_content() {
                return com_content;
            }

            public String getImg() {
                return img;
            }

            public String getIs_dele() {
                return is_dele;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }
        }
    }
}
