/*
 * Upload details under data: an upload auth string, an upload address and a video id, each
 * returned as received with no decoding here.
 */
package sym.com.cn.businesscat.bean;

public class VODInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uploadAuth;
        private String uploadAddress;
        private String videoId;

        public String getUploadAuth() {
            return uploadAuth;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
