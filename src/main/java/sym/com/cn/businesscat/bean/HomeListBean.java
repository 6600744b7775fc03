/*
 * Holds a home-feed response: an outer code, message and data list, and one DataBean per item with
 * many String fields for images, names, prices, tags, links, flags and ids, plus several lists and
 * one int. The outer getters return fields exactly as stored, so code, message and list read as
 * null when unset. Every DataBean getter except getBid swaps null for an empty String or an empty
 * list. Callers must therefore null-check getData but can use item values directly. No field is
 * parsed, checked or derived from another.
 */
package sym.com.cn.businesscat.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeListBean {

    private String respcode;
    private String resmsg;
    /**
     * Unlike the item fields, this list has no null fallback: getData returns null when unset and
     * the stored list itself otherwise.
     */
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so items can be created and used without an outer HomeListBean; each field is
     * independent and none is computed from another.
     */
    public static class DataBean {

        private String img;
        private String link_class;
        private String goods_type;
        private String type;
        private String watch_num;
        private String name;
        private String logo;
        /**
         * resources_id and resource_id are separate fields with separate getters and setters.
         * Setting one leaves the other untouched, so callers must read the one that actually holds
         * the data.
         */
        private String resources_id;
        private String icon_title;
        private String describe;
        private String tag_img_name;
        private String search_list_img;
        private String resource_id;
        private String goods_name;
        private String is_video;
        /**
         * Prices such as min_price, act_price, shop_price and market_price are Strings, so any
         * arithmetic or comparison needs parsing. The empty String a getter returns for a missing
         * price must be handled before parsing, since Double.parseDouble("") throws
         * NumberFormatException.
         */
        private String min_price;
        private String img_size_type;
        private String act_price;
        private String act_type;
        private String act_tag;
        private String shop_price;
        private String market_price;
        private String mod_type;
        /**
         * tag_one_str and tag_two_str are Strings kept apart from the tag_one and tag_two lists;
         * nothing here keeps the two forms in step.
         */
        private String tag_one_str;
        private String tag_two_str;
        private String student_num_str;
        private String user_nickname;
        private String user_logo;
        /**
         * Flags such as is_collect, is_video, is_virtual and is_service_wechat_code are Strings,
         * not booleans. An unset flag reads as "", which equals no non-empty value, so a check
         * like "1".equals(getIs_collect()) is false when the flag is absent.
         */
        private String is_collect;
        private String from_plan_id;
        private String plan_con_ids;
        private String is_virtual;
        /**
         * The only primitive field: it defaults to 0 and getBid returns it directly, so a missing
         * bid and a bid of 0 look the same.
         */
        private int bid;
        private String banner_url;
        private String html_url;
        private String price_section;
        private String xcx_url;
        private List<String> tag_one;
        private List<String> random_logo;
        private String is_service_wechat_code;
        private String android_service_wechat_code_img;
        private List<String> course_welfare;
        private List<String> tag;
        private List<String> portrait;
        /**
         * The getter guards only against a null list, not against null elements inside it.
         */
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;

        private String banana_id;
        private String pid;
        private String titles;
        private String subtitle;

        public String getAndroid_service_wechat_code_img() {
            // Returns "" when unset, as every String getter in DataBean does. For example, an item
            // whose field was never set yields "" here, and
            // setAndroid_service_wechat_code_img(null) returns it to that state.
            return android_service_wechat_code_img == null ? "" : android_service_wechat_code_img;
        }

        public void setAndroid_service_wechat_code_img(String android_service_wechat_code_img) {
            this.android_service_wechat_code_img = android_service_wechat_code_img;
        }

        public String getImg() {
            // An item built with setImg("") and one never given an image both return "" here, so
            // the getter cannot show whether the value was absent.
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getResources_id() {
            // Reads only resources_id; a value stored through setResource_id does not appear here.
            return resources_id == null ? "" : resources_id;
        }

        public void setResources_id(String resources_id) {
            this.resources_id = resources_id;
        }

        public String getIcon_title() {
            return icon_title == null ? "" : icon_title;
        }

        public void setIcon_title(String icon_title) {
            this.icon_title = icon_title;
        }

        public String getDescribe() {
            return describe == null ? "" : describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getWatch_num() {
            return watch_num == null ? "" : watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getTag_img_name() {
            return tag_img_name == null ? "" : tag_img_name;
        }

        public void setTag_img_name(String tag_img_name) {
            this.tag_img_name = tag_img_name;
        }

        public String getResource_id() {
            // Reads only resource_id, independent of getResources_id.
            return resource_id == null ? "" : resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getIs_video() {
            return is_video == null ? "" : is_video;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public String getMin_price() {
            // Returns the raw text as stored, with no formatting or currency handling.
            return min_price == null ? "" : min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getAct_type() {
            return act_type == null ? "" : act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }

        public String getImg_size_type() {
            return img_size_type == null ? "" : img_size_type;
        }

        public void setImg_size_type(String img_size_type) {
            this.img_size_type = img_size_type;
        }

        public String getAct_price() {
            return act_price == null ? "" : act_price;
        }

        public void setAct_price(String act_price) {
            this.act_price = act_price;
        }

        public String getAct_tag() {
            return act_tag == null ? "" : act_tag;
        }

        public void setAct_tag(String act_tag) {
            this.act_tag = act_tag;
        }

        public String getShop_price() {
            return shop_price == null ? "" : shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarket_price() {
            return market_price == null ? "" : market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getMod_type() {
            return mod_type == null ? "" : mod_type;
        }

        public void setMod_type(String mod_type) {
            this.mod_type = mod_type;
        }

        public String getTag_one_str() {
            return tag_one_str == null ? "" : tag_one_str;
        }

        public void setTag_one_str(String tag_one_str) {
            this.tag_one_str = tag_one_str;
        }

        public String getTag_two_str() {
            return tag_two_str == null ? "" : tag_two_str;
        }

        public void setTag_two_str(String tag_two_str) {
            this.tag_two_str = tag_two_str;
        }

        public String getStudent_num_str() {
            return student_num_str == null ? "" : student_num_str;
        }

        public void setStudent_num_str(String student_num_str) {
            this.student_num_str = student_num_str;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_logo() {
            return user_logo == null ? "" : user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getIs_collect() {
            return is_collect == null ? "" : is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getFrom_plan_id() {
            return from_plan_id == null ? "" : from_plan_id;
        }

        public void setFrom_plan_id(String from_plan_id) {
            this.from_plan_id = from_plan_id;
        }

        public String getPlan_con_ids() {
            return plan_con_ids == null ? "" : plan_con_ids;
        }

        public void setPlan_con_ids(String plan_con_ids) {
            this.plan_con_ids = plan_con_ids;
        }

        public String getIs_virtual() {
            return is_virtual == null ? "" : is_virtual;
        }

        public void setIs_virtual(String is_virtual) {
            this.is_virtual = is_virtual;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            // Stores any int, including zero or a negative value, with no range check.
            this.bid = bid;
        }

        public String getBanner_url() {
            // banner_url, html_url and xcx_url are returned as stored, with no URL check; an
            // absent link reads as "" rather than null.
            return banner_url == null ? "" : banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getHtml_url() {
            return html_url == null ? "" : html_url;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        public String getLink_class() {
            return link_class == null ? "" : link_class;
        }

        public void setLink_class(String link_class) {
            this.link_class = link_class;
        }

        public String getPrice_section() {
            return price_section == null ? "" : price_section;
        }

        public void setPrice_section(String price_section) {
            this.price_section = price_section;
        }

        public String getXcx_url() {
            return xcx_url == null ? "" : xcx_url;
        }

        public void setXcx_url(String xcx_url) {
            this.xcx_url = xcx_url;
        }

        public String getBanana_id() {
            // banana_id, pid, titles and subtitle follow the same rule: null becomes "", and any
            // other value is returned unchanged.
            return banana_id == null ? "" : banana_id;
        }

        public void setBanana_id(String banana_id) {
            this.banana_id = banana_id;
        }

        public String getPid() {
            return pid == null ? "" : pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitles() {
            return titles == null ? "" : titles;
        }

        public void setTitles(String titles) {
            this.titles = titles;
        }

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public List<String> getTag_one() {
            // For a null field this builds a fresh empty ArrayList on each call, so adding to the
            // result stores nothing in the bean and two calls return different objects. Once the
            // field is set, the stored list itself is returned and edits to it show through.
            return tag_one == null ? new ArrayList<>() : tag_one;
        }

        public void setTag_one(List<String> tag_one) {
            // Stores the list reference as given, null included; getTag_one then masks null as an
            // empty list.
            this.tag_one = tag_one;
        }

        public List<String> getRandom_logo() {
            // Uses the same fallback as getTag_one: a new empty list per call while unset.
            return random_logo == null ? new ArrayList<>() : random_logo;
        }

        public void setRandom_logo(List<String> random_logo) {
            this.random_logo = random_logo;
        }

        public String getGoods_type() {
            return goods_type == null ? "" : goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getIs_service_wechat_code() {
            return is_service_wechat_code == null ? "" : is_service_wechat_code;
        }

        public void setIs_service_wechat_code(String is_service_wechat_code) {
            this.is_service_wechat_code = is_service_wechat_code;
        }

        public List<String> getCourse_welfare() {
            // Uses the same fallback: a null course_welfare yields a new empty list, so size() is
            // 0 and loops over it run zero times.
            return course_welfare == null ? new ArrayList<>() : course_welfare;
        }

        public void setCourse_welfare(List<String> course_welfare) {
            this.course_welfare = course_welfare;
        }

        public List<String> getTag() {
            // The tag and portrait lists share the fallback described for getTag_one.
            return tag == null ? new ArrayList<>() : tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public List<String> getPortrait() {
            return portrait == null ? new ArrayList<>() : portrait;
        }

        public void setPortrait(List<String> portrait) {
            this.portrait = portrait;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            // A null tag_two yields an empty list, but any null element inside a stored list is
            // returned as is.
            return tag_two == null ? new ArrayList<>() : tag_two;
        }

        public void setTag_two(List<CommodityEntity.XbCommodityLabelEntity> tag_two) {
            // Stores the reference as given; no copy is made.
            this.tag_two = tag_two;
        }
    }
}
