/*
 * Wraps a list of article entries, each with an id, a title, an image list and counters kept as
 * strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ArticleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String did;
        private String is_read;
        private List<String> list_img;
        private String title;
        /**
         * read_num is a String here, while ArticleDetailsBean keeps its read_num as an int.
         */
        private String read_num;
        private String publish_time;
        private String rank;

        public String getDid() {
            return did;
        }

        public String getIs_read() {
            return is_read;
        }

        /**
         * The only setter in the entry, so the read flag can be changed in place after loading
         * without rebuilding the list.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public List<String> getList_img() {
            return list_img;
        }

        public String getTitle() {
            return title;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getRank() {
            return rank;
        }
    }
}
