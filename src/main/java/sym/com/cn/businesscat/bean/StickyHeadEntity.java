/*
 * Pairs a payload of any type T with an int itemType, both fixed at construction and read-only
 * afterwards.
 */
package sym.com.cn.businesscat.bean;

public class StickyHeadEntity<T> {
    private T data;
    private int itemType;

    public StickyHeadEntity(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    public int getItemType() {
        return itemType;
    }
}
