package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeVideoListBean {

    private List<VideoEntity> data;

    public List<VideoEntity> getData() {
        return data;
    }

    public static class VideoEntity {
        private String classname;
        private String duration;
        private int goods_id;
        private String logo;
        private String purchase;
        private int resource_id;
        private String statement;
        private String statement_subtitle;
        private String statement_title;
        private String type;
        private String user_id;
        private String user_name;
        private String video_img;
        private String video_name;
        private String video_url;

        public String getClassname() {
            return classname;
        }

        public String getDuration() {
            return duration;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getPurchase() {
            return purchase;
        }

        public int getResource_id() {
            return resource_id;
        }

        public String getStatement() {
            return statement;
        }

        public String getStatement_subtitle() {
            return statement_subtitle;
        }

        public String getStatement_title() {
            return statement_title;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
