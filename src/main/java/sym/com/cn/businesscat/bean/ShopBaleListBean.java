/*
 * Holds the parsed response for the goods-trading list, where data is a list of entries, each with
 * an id, display texts, prices and two string lists (tag and logo). Every getter in DataBean
 * returns "" for a null String and a new empty ArrayList for a null list. getData itself returns
 * the raw list, which is null when the response had none.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.base.BaseOkGoBean;

/**
 * 商品交易 -列表Bean
 */

public class ShopBaleListBean extends BaseOkGoBean implements Serializable {


    /**
     * data : [{"logo":"","name":"","img":"","title":"","consulting":"","cost_price":"","support_price":"","tag":[""]}]
     */

    private List<DataBean> data;

    /**
     * May return null, so check it before iterating, unlike the getters in DataBean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; its prices are Strings, so any arithmetic needs parsing, and the "" returned
     * for a null field must be handled first.
     */
    public static class DataBean implements Serializable {
        /**
         * logo :
         * name :
         * img :
         * title :
         * consulting :
         * cost_price :
         * support_price :
         * tag : [""]
         */

        private String s_id;
        private String name;
        private String img;
        private String title;
        private String consulting_text;

        public String getConsulting_text() {
            return consulting_text == null ? "" : consulting_text;
        }

        public void setConsulting_text(String consulting_text) {
            this.consulting_text = consulting_text;
        }

        /**
         * Falls back to "" when absent, so an empty string, not null, is what callers see for a
         * missing id.
         */
        public String getS_id() {
            return s_id == null ? "" : s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        private String consulting;
        private String cost_price;
        private String support_price;
        private List<String> tag;
        private List<String> logo;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getConsulting() {
            return consulting == null ? "" : consulting;
        }

        public void setConsulting(String consulting) {
            this.consulting = consulting;
        }

        public String getCost_price() {
            return cost_price == null ? "" : cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getSupport_price() {
            return support_price == null ? "" : support_price;
        }

        public void setSupport_price(String support_price) {
            this.support_price = support_price;
        }

        public List<String> getTag() {
            return tag == null ? new ArrayList<>() : tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        /**
         * logo holds a list of strings, and a null field yields a new, unstored empty list on each
         * call.
         */
        public List<String> getLogo() {
            return logo == null ? new ArrayList<>() : logo;
        }

        public void setLogo(List<String> logo) {
            this.logo = logo;
        }
    }
}
