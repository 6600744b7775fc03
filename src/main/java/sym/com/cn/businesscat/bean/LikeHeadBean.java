/*
 * Holds a like count as text and a list of logo strings inside DataBean, both read through getters
 * only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LikeHeadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> like_logo;
        private String like_num;

        public List<String> getLike_logo() {
            return like_logo;
        }

        public String getLike_num() {
            return like_num;
        }
    }
}
