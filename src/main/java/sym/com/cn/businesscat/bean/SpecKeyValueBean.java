/*
 * Pairs a key and a value string set once in the constructor; there are no setters, and null
 * arguments are stored as given.
 */
package sym.com.cn.businesscat.bean;

public class SpecKeyValueBean {
    private String key;
    private String value;

    public SpecKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
