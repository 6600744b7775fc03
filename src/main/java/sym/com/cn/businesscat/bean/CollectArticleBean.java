/*
 * Holds a list of collected items, each with a type, did, title, ctime and img string, read
 * through getters only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CollectArticleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String did;
        private String title;
        /**
         * ctime is kept as raw text; this class does no date parsing or formatting.
         */
        private String ctime;
        private String img;

        public String getType() {
            return type;
        }

        public String getDid() {
            return did;
        }

        public String getTitle() {
            return title;
        }

        public String getCtime() {
            return ctime;
        }

        public String getImg() {
            return img;
        }
    }
}
