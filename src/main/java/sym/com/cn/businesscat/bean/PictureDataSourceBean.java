/*
 * Immutable record of one picture slot: its index, a path and a placeholder flag, set once by the
 * constructor and read through getters.
 */
package sym.com.cn.businesscat.bean;

public class PictureDataSourceBean {
    private boolean placeholder;
    private String path;
    private int index;

    /**
     * Arguments come as index, path, placeholder, the reverse of the field declaration order.
     */
    public PictureDataSourceBean(int index, String path, boolean placeholder) {
        this.index = index;
        this.path = path;
        this.placeholder = placeholder;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }
}
