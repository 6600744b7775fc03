/*
 * The outer class has no fields. The nested ListDataBean pairs a background image string with a
 * list of entries, each holding names, a title, an image, a logo list and an int sell count.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeCourseLeaderboardBean {


    public static class ListDataBean {
        private String bgimg;
        private List<DataBean> data;

        public String getBgimg() {
            return bgimg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String goods_name;
            private List<String> logo;
            private String name;
            private String original_img;
            /**
             * sell_num is an int that reads as 0 when unset. This class keeps the list in stored
             * order and never sorts it by this count.
             */
            private int sell_num;
            private String title;

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public int getSell_num() {
                return sell_num;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
