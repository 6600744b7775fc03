/*
 * Holds three read-only strings, sname, type and cat_id, each null until assigned.
 */
package sym.com.cn.businesscat.bean;

public class RecommendCategoryEntity {
    private String sname;
    private String type;
    private String cat_id;

    public String getSname() {
        return sname;
    }

    public String getType() {
        return type;
    }

    public String getCat_id() {
        return cat_id;
    }
}
