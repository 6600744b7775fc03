/*
 * Holds one agency list item: resource id, goods name, images, counts, store name and logo, and
 * tag and logo lists. Every getter is null-safe and gives an empty String or an empty list in
 * place of null. Setters store whatever they are given, null included.
 */
package sym.com.cn.businesscat.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeListAgencyBean {

    private String resource_id;
    private String goods_name;
    private String search_list_img;
    private String goods_num;
    private String store_name;
    private String store_logo;
    private List<String> tag_one;
    private List<String> logo;
    private String purchase_num;

    public String getResource_id() {
        // An empty result covers both an absent value and a truly empty one; callers cannot tell
        // the two apart through the getter.
        return resource_id == null ? "" : resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSearch_list_img() {
        return search_list_img == null ? "" : search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
    }

    public String getGoods_num() {
        return goods_num == null ? "" : goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo == null ? "" : store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public List<String> getTag_one() {
        // When the field is null, a new empty ArrayList is built on each call, so items added to
        // it are lost. When the field is set, the stored list itself is returned, so edits to it
        // change the bean.
        return tag_one == null ? new ArrayList<>() : tag_one;
    }

    public void setTag_one(List<String> tag_one) {
        this.tag_one = tag_one;
    }

    public List<String> getLogo() {
        return logo == null ? new ArrayList<>() : logo;
    }

    public void setLogo(List<String> logo) {
        this.logo = logo;
    }

    public String getPurchase_num() {
        return purchase_num == null ? "" : purchase_num;
    }

    public void setPurchase_num(String purchase_num) {
        this.purchase_num = purchase_num;
    }
}
