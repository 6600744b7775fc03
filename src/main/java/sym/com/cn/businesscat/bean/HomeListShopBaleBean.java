/*
 * Carries a shop item's text fields and two string lists, exposed only through getters. No
 * constructor or setter assigns the fields, so they stay null unless filled through reflection.
 * getTag and getLogo hand back the stored list itself, not a copy.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeListShopBaleBean {

    private String name;
    private String consulting;
    private String title;
    private String cost_price;
    private List<String> tag;
    private String img;
    private String resource_id;
    private List<String> logo;

    public String getName() {
        return name;
    }

    public String getConsulting() {
        return consulting;
    }

    public String getTitle() {
        return title;
    }

    public String getCost_price() {
        return cost_price;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }

    public String getResource_id() {
        return resource_id;
    }

    public List<String> getLogo() {
        return logo;
    }
}
