/*
 * Holds a data object for one detail page: title and author text, lists of occupation and logo
 * strings, MaterialsBean entries of name and unit, and OperateStepsBean steps, each with a number,
 * image and text. is_follow is the only field with a setter, so it is the one value that can be
 * changed through the class after the object is built. Every list is null until assigned.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RecipeDetailsBean {
    private RecipeDetailsEntity data;

    public RecipeDetailsEntity getData() {
        return data;
    }

    public static class RecipeDetailsEntity {
        private String rand_num;
        private String img;
        private String article_title;
        private String course_name;
        /**
         * goods_id is a String here while user_id is an int, so comparing the two ids needs a
         * conversion.
         */
        private String goods_id;
        private String avatar;
        private int user_id;
        private String title;
        private String name;
        private String begoodat;
        /**
         * is_follow is stored as text rather than a boolean; setIs_follow replaces it with
         * whatever string it is given, with no check.
         */
        private String is_follow;
        /**
         * occupation and logo are lists of plain strings, possibly null or empty; getters return
         * the stored list itself.
         */
        private List<String> occupation;
        private String qrcode;
        private String wechat_code;
        /**
         * views_num is an int and defaults to 0 when never assigned.
         */
        private int views_num;
        private List<String> logo;
        private String service_wechat_code;
        private String android_service_wechat_code_img;
        /**
         * materials and operate_steps are returned as stored; nothing here sorts or validates
         * them.
         */
        private List<MaterialsBean> materials;
        private List<OperateStepsBean> operate_steps;

        public String getRand_num() {
            return rand_num;
        }

        public String getImg() {
            return img;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getBegoodat() {
            return begoodat;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public List<String> getOccupation() {
            return occupation;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getWechat_code() {
            return wechat_code;
        }

        public int getViews_num() {
            return views_num;
        }

        public List<String> getLogo() {
            return logo;
        }

        public String getService_wechat_code() {
            return service_wechat_code;
        }

        public String getAndroid_service_wechat_code_img() {
            return android_service_wechat_code_img;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public List<OperateStepsBean> getOperate_steps() {
            return operate_steps;
        }

        /**
         * Each material is a pair of strings; unit is free text and is not tied to any numeric
         * amount.
         */
        public static class MaterialsBean {
            private String name;
            private String unit;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }
        }

        /**
         * step is a number carried with each entry; the list order and the step numbers are
         * independent, and nothing here sorts by step.
         */
        public static class OperateStepsBean {
            private int step;
            private String img;
            private String text;

            public int getStep() {
                return step;
            }

            public String getImg() {
                return img;
            }

            public String getText() {
                return text;
            }
        }
    }
}
