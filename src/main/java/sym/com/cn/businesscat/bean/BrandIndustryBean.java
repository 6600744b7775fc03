/*
 * Holds a response made of envelope strings plus one payload object that carries two lists, one of
 * brand entries and one of adv entries. Apart from that payload, every field is a String or a
 * List, with no validation, conversion or defaults, so any member never set stays null and callers
 * must check before use. The outer class and all three nested classes implement Serializable, so a
 * whole instance, lists included, can pass through Java serialization as long as the list
 * implementations placed in it are serializable too. BrandEntity is also reused as the element
 * type by BrandListBean.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; data is the only structured member, the other five are plain strings.
 */
public class BrandIndustryBean implements Serializable {

    /**
     * Payload object; null until set, so getData() can return null and callers must check it
     * before reading lists or adv.
     */
    private BIndustryEntity data;
    /**
     * transid and restime are carried as raw strings; restime is not parsed into a time type here.
     */
    private String transid;
    private String restime;
    /**
     * respcode is a String, so any comparison with a success code is a string comparison done by
     * callers, not in this class.
     */
    private String respcode;
    private String resmsg;
    /**
     * signature is only stored; nothing in this class checks it against the other fields.
     */
    private String signature;


    /**
     * Returns the stored reference itself, so changes made through the returned object, such as
     * setLists, are seen by this bean.
     */
    public BIndustryEntity getData() {
        return data;
    }

    public void setData(BIndustryEntity data) {
        this.data = data;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    /**
     * Payload with two independent lists; either may be null if never set, and nothing here links
     * an entry in one list to an entry in the other.
     */
    public static class BIndustryEntity implements Serializable {
        /**
         * Elements are BrandEntity, the fuller record with description, payment, area and video
         * fields.
         */
        private List<BrandEntity> lists;

        /**
         * Returns the stored list reference, or null if setLists was never called.
         */
        public List<BrandEntity> getLists() {
            return lists;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getLists().
         */
        public void setLists(List<BrandEntity> lists) {
            this.lists = lists;
        }

        /**
         * Elements are AdvEntity, a smaller record that shares many field names with BrandEntity
         * but is a separate type, so turning one into the other means copying fields one by one.
         */
        private List<AdvEntity> adv;

        /**
         * Same as getLists: the live reference, or null when unset.
         */
        public List<AdvEntity> getAdv() {
            return adv;
        }

        public void setAdv(List<AdvEntity> adv) {
            this.adv = adv;
        }

        /**
         * All values are Strings, including counts and money amounts, so any caller doing
         * arithmetic must parse them and handle null or non-numeric text.
         */
        public static class AdvEntity implements Serializable {

            private String join_store;//门店数量

            private String total_direct_store;//门店数


            private String brand_name;//品牌名称
            private String logo;//品牌logo
            /**
             * collect_num is a count held as text, not an int, so it reads null rather than 0 when
             * unset.
             */
            private String collect_num;//收藏次数
            private String project_id;//项目id

            private String industry_name;//行业名称
            /**
             * min_money and max_money are independent strings; nothing here requires one to be at
             * or below the other.
             */
            private String min_money;//起加额
            private String max_money;//投加额
            private String view;//风采厅
            private String store_num;//门店数量
            /**
             * is_video is a String flag, not a boolean, so checks against its values are text
             * comparisons made by callers.
             */
            private String is_video;//是否有视频
            /**
             * id is kept apart from project_id; each is set on its own and neither is derived from
             * the other.
             */
            private String id;
            /**
             * industry_tag_id and industry_name are stored separately; this class does not look
             * one up from the other.
             */
            private String industry_tag_id;//行业id

            private String is_certified;//品牌认证
            /**
             * search_list_img and banner_url are two distinct image fields, each with its own
             * accessors.
             */
            private String search_list_img;//品牌招商banner图


            public String getJoin_store() {
                return join_store;
            }

            public void setJoin_store(String join_store) {
                this.join_store = join_store;
            }

            public String getTotal_direct_store() {
                return total_direct_store;
            }

            public void setTotal_direct_store(String total_direct_store) {
                this.total_direct_store = total_direct_store;
            }

            public String getIndustry_tag_id() {
                return industry_tag_id;
            }


            public void setIndustry_tag_id(String industry_tag_id) {
                this.industry_tag_id = industry_tag_id;
            }

            /**
             * Declared here but read and written through getJoin_support_tag and
             * setJoin_support_tag further down; a list of tag strings that stays null when unset.
             */
            private List<String> join_support_tag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getMin_money() {
                return min_money;
            }

            public void setMin_money(String min_money) {
                this.min_money = min_money;
            }

            public String getMax_money() {
                return max_money;
            }

            public void setMax_money(String max_money) {
                this.max_money = max_money;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public void setSearch_list_img(String search_list_img) {
                this.search_list_img = search_list_img;
            }

            public String getIs_certified() {
                return is_certified;
            }

            public void setIs_certified(String is_certified) {
                this.is_certified = is_certified;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(String collect_num) {
                this.collect_num = collect_num;
            }

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public String getRj_num() {
                return rj_num;
            }

            public void setRj_num(String rj_num) {
                this.rj_num = rj_num;
            }

            /**
             * Declared after its accessors; field placement has no effect in Java, and getRj_num
             * and setRj_num above use it.
             */
            private String rj_num;

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            /**
             * Same pattern as rj_num: declared below getBanner_url and setBanner_url, which read
             * and write it.
             */
            private String banner_url;


            /**
             * Returns the live list, so adding to or removing from it changes this entity.
             */
            public List<String> getJoin_support_tag() {
                return join_support_tag;
            }

            public void setJoin_support_tag(List<String> join_support_tag) {
                this.join_support_tag = join_support_tag;
            }

            public String getStore_num() {
                return store_num;
            }

            public void setStore_num(String store_num) {
                this.store_num = store_num;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }
        }

        /**
         * Full brand record used both in BIndustryEntity.lists and as the element type of
         * BrandListBean.data; like AdvEntity, every field is a String or a list of strings, so
         * counts, amounts and flags arrive unparsed.
         */
        public static class BrandEntity implements Serializable {

            private String brand_name;//品牌名称
            private String logo;//品牌logo
            private String collect_num;//收藏次数
            private String project_id;//项目id
            private List<String> join_support_tag;//招商标签
            /**
             * Accessors keep the same spelling, getDescribction and setDescribction.
             */
            private String describction;//介绍
            private String view;//风采厅
            private String total_direct_store;//门店数量
            private String store_num;//门店数量
            /**
             * video_url and is_video are set independently, so a record can carry the flag without
             * a URL or a URL without the flag; check both before use.
             */
            private String video_url;//品牌视频地址
            private String is_video;//是否有视频
            private String industry_tag_id;//行业id
            private String industry_name;//行业名称
            /**
             * Stored as given; nothing here derives brand_name_key from brand_name.
             */
            private String brand_name_key;//索引键
            /**
             * A count held as text; null when unset, not 0.
             */
            private String diary_count;//风采日志数

            /**
             * pay_status, is_open and is_certified are string flags and pay_point a string amount;
             * none of their values are checked here.
             */
            private String pay_status;//支付状态
            private String is_open;//是否开启认证
            private String is_certified;//品牌认证
            private String pay_point;//积分
            private String join_area;//加盟区域
            private String join_store;//加盟门店数量


            /**
             * As in AdvEntity, min_money and max_money are separate strings with no ordering kept
             * between them.
             */
            private String min_money;//起加额
            private String max_money;//投加额
            private String search_list_img;//品牌招商banner图


            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public void setSearch_list_img(String search_list_img) {
                this.search_list_img = search_list_img;
            }

            public String getMin_money() {
                return min_money;
            }

            public void setMin_money(String min_money) {
                this.min_money = min_money;
            }

            public String getMax_money() {
                return max_money;
            }

            public void setMax_money(String max_money) {
                this.max_money = max_money;
            }

            public String getJoin_store() {
                return join_store;
            }

            public void setJoin_store(String join_store) {
                this.join_store = join_store;
            }

            public String getTotal_direct_store() {
                return total_direct_store;
            }

            public void setTotal_direct_store(String total_direct_store) {
                this.total_direct_store = total_direct_store;
            }

            public String getStore_num() {
                return store_num;
            }

            public void setStore_num(String store_num) {
                this.store_num = store_num;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getIs_certified() {
                return is_certified;
            }

            public void setIs_certified(String is_certified) {
                this.is_certified = is_certified;
            }

            public String getPay_point() {
                return pay_point;
            }

            public void setPay_point(String pay_point) {
                this.pay_point = pay_point;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getJoin_area() {
                return join_area;
            }

            public void setJoin_area(String join_area) {
                this.join_area = join_area;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public String getIndustry_tag_id() {
                return industry_tag_id;
            }

            public void setIndustry_tag_id(String industry_tag_id) {
                this.industry_tag_id = industry_tag_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public String getDescribction() {
                return describction;
            }

            public void setDescribction(String describction) {
                this.describction = describction;
            }

            public String getBrand_name_key() {
                return brand_name_key;
            }

            public void setBrand_name_key(String brand_name_key) {
                this.brand_name_key = brand_name_key;
            }

            public String getDiary_count() {
                return diary_count;
            }

            public void setDiary_count(String diary_count) {
                this.diary_count = diary_count;
            }


            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }


            public String getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(String collect_num) {
                this.collect_num = collect_num;
            }

            /**
             * Returns the live list reference; callers editing it change this entity, and null
             * means it was never set.
             */
            public List<String> getJoin_support_tag() {
                return join_support_tag;
            }

            /**
             * Stores the given list reference without copying it.
             */
            public void setJoin_support_tag(List<String> join_support_tag) {
                this.join_support_tag = join_support_tag;
            }
        }
    }
}
