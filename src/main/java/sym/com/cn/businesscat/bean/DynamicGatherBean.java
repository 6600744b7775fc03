/*
 * Holds a nickname and a list of item summaries. Each summary has an id, a title, look_num text, a
 * video flag, image text and an optional video block.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicGatherBean {

    private String nickname;
    private List<ContentBean> content;

    public String getNickname() {
        return nickname;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String dynamic_id;
        private String title;
        private String look_num;
        private String is_video;
        /**
         * imgs is one String here, unlike the List<String> in the detail beans. video_info reuses
         * DynamicVideoBean.VideoInfoBean, which exposes only conver_url and video_url.
         */
        private String imgs;
        private DynamicVideoBean.VideoInfoBean video_info;

        public String getDynamic_id() {
            return dynamic_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getImgs() {
            return imgs;
        }

        public DynamicVideoBean.VideoInfoBean getVideo_info() {
            return video_info;
        }
    }
}
