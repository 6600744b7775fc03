/*
 * Wraps the single FirstLevelBean returned under data; it has no setter.
 */
package sym.com.cn.businesscat.bean.comment;

public class AddFirstLevelBean {
    private FirstLevelBean data;

    public FirstLevelBean getData() {
        return data;
    }
}
