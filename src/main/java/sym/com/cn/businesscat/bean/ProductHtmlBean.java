/*
 * Wraps a respcode string and a data object whose one field, goods_content, is returned unchanged
 * and is null until assigned.
 */
package sym.com.cn.businesscat.bean;

public class ProductHtmlBean {
    private String respcode;
    private DataBean data;

    public String getRespcode() {
        return respcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_content;

        public String getGoods_content() {
            return goods_content;
        }
    }
}
