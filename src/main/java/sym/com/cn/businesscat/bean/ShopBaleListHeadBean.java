/*
 * Holds the header payload shown above the goods-trading list: a business text and two counters, a
 * questionnaire switch, label chips, banner entries of HomeCategoryBean.CategoryNavigateEntity,
 * and a feed of nickname and project-name lines. The outer getData returns null when data is
 * absent. Inside DataBean the String getters map null to "" and the list getters map null to a new
 * empty ArrayList, while getQuestion returns its field unchanged. Callers can therefore render the
 * lists directly but must null-check data and question.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.base.BaseOkGoBean;

/**
 * 商品交易 -列表头部Bean
 */

public class ShopBaleListHeadBean extends BaseOkGoBean implements Serializable {

    /**
     * dynamic : [{"logo":"","nickname":"","project_name":""}]
     * banner :
     * business_num :
     * activity_num : 活跃项目数
     * lable : [{"title":"","icon":""}]
     */

    private DataBean data;

    /**
     * Null when the response has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String business_text ;
        private String business_num ;
        private String activity_num;

        public String getBusiness_text() {
            return business_text == null ? "" : business_text;
        }

        public void setBusiness_text(String business_text) {
            this.business_text = business_text;
        }

        /**
         * Returns null when question is absent; unlike the other members, it has no empty default.
         */
        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        private QuestionBean question;
        private List<LableBean> lable;
        private List<HomeCategoryBean.CategoryNavigateEntity> banner;
        private List<DynamicBean> dynamic;

        public String getBusiness_num() {
            return business_num == null ? "" : business_num;
        }

        public void setBusiness_num(String business_num) {
            this.business_num = business_num;
        }

        /**
         * Counts arrive as Strings, so "" means nothing was sent and must not be passed to a
         * number parser.
         */
        public String getActivity_num() {
            return activity_num == null ? "" : activity_num;
        }

        public void setActivity_num(String activity_num) {
            this.activity_num = activity_num;
        }


        public List<LableBean> getLable() {
            return lable == null ? new ArrayList<>() : lable;
        }

        public void setLable(List<LableBean> lable) {
            this.lable = lable;
        }

        /**
         * The element type is shared with HomeCategoryBean, so a change to CategoryNavigateEntity
         * also changes what this banner list holds.
         */
        public List<HomeCategoryBean.CategoryNavigateEntity> getBanner() {
            return banner == null ? new ArrayList<>() : banner;
        }

        public void setBanner(List<HomeCategoryBean.CategoryNavigateEntity> banner) {
            this.banner = banner;
        }

        public List<DynamicBean> getDynamic() {
            return dynamic == null ? new ArrayList<>() : dynamic;
        }

        public void setDynamic(List<DynamicBean> dynamic) {
            this.dynamic = dynamic;
        }

        /**
         * A title and icon pair for one label; both getters return "" for null.
         */
        public static class LableBean implements Serializable {
            private String title;
            private String icon;

            public String getIcon() {
                return icon == null ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One feed line made of a logo, a nickname and a project name, each defaulting to "".
         */
        public static class DynamicBean implements Serializable {
            private String logo;
            private String nickname;
            private String project_name;

            public String getLogo() {
                return logo == null ? "" : logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getProject_name() {
                return project_name == null ? "" : project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }
        }

        ///list问卷内容
        public static class QuestionBean implements Serializable {

            /**
             * info
             * is_open  是否开启严选问卷调查  1是  0否
             */
            private String info;
            /**
             * A primitive int, so a missing key leaves it at 0, which by the flag's meaning above
             * reads as questionnaire not open.
             */
            private int is_open;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getInfo() {
                return info == null ? "" : info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
