/*
 * Plain data holder for one listing entry: goods, store and user ids and names, an image path, and
 * two tag lists. Every String getter turns a null field into an empty string, and each list getter
 * turns null into a fresh empty ArrayList, so no getter returns null, though the setters still
 * store null as given.
 */
package sym.com.cn.businesscat.bean;

import java.util.ArrayList;
import java.util.List;

public class AgencyListBean {


    /**
     * goods_id :
     * goods_name :
     * search_list_img :
     * store_id :
     * store_name :
     * user_id :
     * tag_one : ["字符串1","字符串2 ","字符串3"]
     * tag_two : ["字符串1","字符串2 ","字符串3"]
     */

    private String goods_id;
    private String goods_name;
    private String search_list_img;
    private String store_id;
    private String store_name;
    private String user_id;
    private List<String> tag_one;
    private List<String> tag_two;

    public String getGoods_id() {
        return goods_id == null ? "" : goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<String> getTag_one() {
        // When tag_one is null, a new list is built on each call and never stored, so adding to it
        // does not change the bean; a non-null field is returned as the same reference.
        return tag_one == null ? new ArrayList<>() : tag_one;
    }

    public void setTag_one(List<String> tag_one) {
        this.tag_one = tag_one;
    }

    public List<String> getTag_two() {
        // Follows the same rule as getTag_one: null yields a new unstored list, and anything else
        // returns the stored reference.
        return tag_two == null ? new ArrayList<>() : tag_two;
    }

    public void setTag_two(List<String> tag_two) {
        this.tag_two = tag_two;
    }
}
