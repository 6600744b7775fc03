/*
 * Holds one image path. setImagePath returns this, so the call can be chained onto construction.
 */
package sym.com.cn.businesscat.bean;

public class ImagePictureBean {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public ImagePictureBean setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }
}
