/*
 * Holds a list of DataListBean rows under data.data_list. Each row has diary and footprint ids, a
 * display type, an image, a title, a browse count and two time strings. Every value is a string
 * with a getter only, so numbers and times need parsing by the caller. When nothing is assigned,
 * getData and getData_list return null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LookArticleBean {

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
            private String browse_num;
            private String data_time;
            private String diary_id;
            private String display_type;
            private String footprint_id;
            /**
             * A single image string here, unlike the image list in LookDiaryBean rows.
             */
            private String img;
            private String publish_time;
            private String title;

            public String getBrowse_num() {
                return browse_num;
            }

            public String getData_time() {
                return data_time;
            }

            public String getDiary_id() {
                return diary_id;
            }

            public String getDisplay_type() {
                return display_type;
            }

            public String getFootprint_id() {
                return footprint_id;
            }

            public String getImg() {
                return img;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
