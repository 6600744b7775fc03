/*
 * Mutable single record: unlike the list wrappers, every field has both a getter and a setter, so
 * instances can be built and edited in code as well as filled by reflection.
 */
package sym.com.cn.businesscat.bean;

public class CourseChapterListBean {

    private String title;
    /**
     * An int that reads 0 when never set; its unit is not fixed by this class.
     */
    private int time;
    private String video_id;
    private String video_image;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
