/*
 * Wraps review entries two levels deep: the outer data object holds data_list, and each entry
 * carries reviewer, score, text, image, brand, money and project fields. Only getters exist, so
 * readers walk getData().getData_list() and must guard each step against null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandReviewBean {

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

            private String nickname;
            private String logo;
            private String type_name;
            /**
             * The score is a String, not a number, so any comparison or averaging needs the caller
             * to parse it and cope with null or non-numeric text.
             */
            private String score;
            private String publish_time;
            private String content;
            private String search_list_img;
            /**
             * score_img is a list of strings kept apart from the single score string above; no
             * code here ties the two together.
             */
            private List<String> score_img;
            private String brand_name;
            private String money;
            /**
             * project_is_open is a string flag that this class never interprets, so what its
             * values mean is left to callers.
             */
            private String project_is_open;
            private String project_id;
            private String type;

            public String getNickname() {
                return nickname;
            }

            public String getLogo() {
                return logo;
            }

            public String getType_name() {
                return type_name;
            }

            public String getScore() {
                return score;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getContent() {
                return content;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public List<String> getScore_img() {
                return score_img;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getMoney() {
                return money;
            }

            public String getProject_is_open() {
                return project_is_open;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getType() {
                return type;
            }
        }
    }
}
