/*
 * Media item with an id, image URL and video URL; every field has a setter, so instances can be
 * built and edited in code as well as read.
 */
package sym.com.cn.businesscat.bean;

public class VideoAndImagesBean {
    private String id;
    private String image_url;
    private String video_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
