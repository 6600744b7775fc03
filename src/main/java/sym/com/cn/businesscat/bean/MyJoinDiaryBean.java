/*
 * Groups two separate nested classes that share the name MyDiaryData: one inside DataBean and one
 * directly inside MyJoinDiaryBean. The outer class and DataBean hold no fields, so they only act
 * as namespaces. The two MyDiaryData types differ in which fields they hold and in the types of
 * datenum and is_like.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class MyJoinDiaryBean {


    /**
     * Has no fields of its own. Its nested class must be named
     * MyJoinDiaryBean.DataBean.MyDiaryData to tell it apart from the sibling class of the same
     * simple name.
     */
    public static class DataBean {

        public static class MyDiaryData {
            private String around;
            private String brand_name;
            private String comment_num;
            private String content;
            /**
             * An int here but a String in the other MyDiaryData, so values cannot be copied
             * between the two types without conversion.
             */
            private int datenum;
            private List<String> img;
            private String img_num;
            /**
             * A String here, while the other MyDiaryData holds is_like as an int. A comparison
             * written against one type, such as getIs_like() == 1, will not compile against the
             * other.
             */
            private String is_like;
            private String label;
            private String like_num;
            private String publish_time;
            private String read_num;
            private String several;

            public String getAround() {
                return around;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getContent() {
                return content;
            }

            public int getDatenum() {
                return datenum;
            }

            public List<String> getImg() {
                return img;
            }

            public String getImg_num() {
                return img_num;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getLabel() {
                return label;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getRead_num() {
                return read_num;
            }

            public String getSeveral() {
                return several;
            }
        }
    }

    /**
     * Carries a subset of the fields of DataBean.MyDiaryData, lacking around, brand_name,
     * publish_time, read_num and several, with datenum as a String and is_like as an int.
     */
    public static class MyDiaryData {
        private String comment_num;
        private String content;
        private String datenum;
        private List<String> img;
        private String img_num;
        private int is_like;
        private String label;
        private String like_num;

        public String getComment_num() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getDatenum() {
            return datenum;
        }

        public List<String> getImg() {
            return img;
        }

        public String getImg_num() {
            return img_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getLabel() {
            return label;
        }

        public String getLike_num() {
            return like_num;
        }
    }
}
