/*
 * Holds one DataBean, not a list, with nested ClassifyBean and CatalogBean lists inside it.
 * Callers go from getData to the list getters and then to each nested item's getters, and any
 * level can be null when not filled, so each step needs a check. Every field is getter-only, so
 * the whole tree is read-only from code.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CourseEditorInformationBean {

    /**
     * A single object that is null when the source has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * cid and store_id are ints and read 0 when absent, while video_id stays a String.
         */
        private int cid;
        private int store_id;
        private String video_id;
        private String video_img;
        private String video_url;
        /**
         * img and label are plain string lists; each may be null or empty.
         */
        private List<String> img;
        private String course_name;
        private String course_acquire;
        private String course_content;
        /**
         * Nested lists of ClassifyBean and CatalogBean; iterate them only after a null check.
         */
        private List<ClassifyBean> classify;
        private List<String> label;
        private List<CatalogBean> catalog;
        /**
         * Both prices are strings, so comparing or subtracting them needs parsing, and a blank
         * value would make Double.parseDouble throw.
         */
        private String shop_price;
        private String market_price;

        public int getCid() {
            return cid;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<String> getImg() {
            return img;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_acquire() {
            return course_acquire;
        }

        public String getCourse_content() {
            return course_content;
        }

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public List<String> getLabel() {
            return label;
        }

        public List<CatalogBean> getCatalog() {
            return catalog;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public static class ClassifyBean {

            private int category_id;
            private String name;

            public int getCategory_id() {
                return category_id;
            }

            public String getName() {
                return name;
            }
        }

        public static class CatalogBean {

            private String title;
            /**
             * duration is a String here, while CourseChapterListBean keeps time as an int, so
             * moving a value between the two needs a conversion.
             */
            private String duration;
            private String video_url;
            private String video_img;
            private String video_id;

            public String getTitle() {
                return title;
            }

            public String getDuration() {
                return duration;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_id() {
                return video_id;
            }
        }
    }
}
