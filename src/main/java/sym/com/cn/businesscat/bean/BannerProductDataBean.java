/*
 * Holds a video path and an image path, with setters that return this so both can be set in one
 * chain, for example new BannerProductDataBean().setVideoPath(v).setImagePath(i); a path whose
 * setter was never called reads back as null.
 */
package sym.com.cn.businesscat.bean;

public class BannerProductDataBean {

    private String videoPath;
    private String imagePath;

    public String getVideoPath() {
        return videoPath;
    }

    public BannerProductDataBean setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public BannerProductDataBean setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }
}
