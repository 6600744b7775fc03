/*
 * Holds a data object whose one field, comment_num, is returned as a String and is null until
 * assigned.
 */
package sym.com.cn.businesscat.bean;

public class SendCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String comment_num;

        public String getComment_num() {
            return comment_num;
        }
    }
}
