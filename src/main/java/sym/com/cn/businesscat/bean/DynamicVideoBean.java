/*
 * The outer class has no members of its own; it only encloses VideoInfoBean, which
 * DynamicGatherBean reuses.
 */
package sym.com.cn.businesscat.bean;

public class DynamicVideoBean {

    public static class VideoInfoBean {

        private String conver_url;
        private String video_url;

        public String getConver_url() {
            return conver_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
