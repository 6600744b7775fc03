/*
 * Holds a list of review entries under data.details. Each DetailsBean carries the author's
 * nickname, logo and uid, the text, publish time and type, and a list of image strings. No member
 * has a setter or constructor, so values arrive only by reflective assignment and otherwise stay
 * null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class JionReviewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean {
            private String content;
            private String logo;
            private String nickname;
            private String publish_time;
            /**
             * getScore_img returns this same list object, so changes made through it show in this
             * bean.
             */
            private List<String> score_img;
            private String type;
            private String uid;

            public String getContent() {
                return content;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public List<String> getScore_img() {
                return score_img;
            }

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
