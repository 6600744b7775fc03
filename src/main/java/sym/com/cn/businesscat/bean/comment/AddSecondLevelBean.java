/*
 * Wraps the single SecondLevelBean returned under data; it has no setter.
 */
package sym.com.cn.businesscat.bean.comment;

public class AddSecondLevelBean {
    private SecondLevelBean data;

    public SecondLevelBean getData() {
        return data;
    }
}
