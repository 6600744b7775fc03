/*
 * Holds one product-detail response: a status code and a message around a DataBean that carries
 * goods, store, promotion, course and virtual-goods details. Each nested JSON object has its own
 * static nested class. Gson binds JSON keys to fields of the same spelling, and a single
 * @SerializedName handles the one renamed key. DataBean and three of its nested types can be
 * flattened into an Android Parcel. DataBean writes and reads a fixed subset of its fields in one
 * shared order, so its writer and its Parcel constructor must always change together. Several
 * getters turn a null field into an empty string or a new empty list, so callers can skip null
 * checks for those fields only.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer response wrapper. It does not implement Parcelable itself, so only the DataBean payload
 * can be put into a Parcel, Intent extra or Bundle directly; the status code and message stay with
 * the wrapper.
 */
public class SmallBProductDetailBean {

    /**
     * The payload object, left null when the response has no data object. getData returns it with
     * no fallback, so callers must check it before reading any product field.
     */
    private DataBean data;
    /**
     * Status code kept exactly as received, as a string; nothing in this class parses it or
     * compares it to known values.
     */
    private String respcode;
    /**
     * Message text from the response, stored and returned unchanged, including null when the key
     * is absent.
     */
    private String msg;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the payload as is, with no copying or null replacement, so changes made through the
     * returned object are visible to every holder of this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Product detail payload. Its Parcelable form covers only the goods id, the category and
     * store-category ids, name, sales, prices, rank, shipping flag, address, stock, image, video,
     * store info, virtual flag, image list, follow flag and coupon tags. All other fields are left
     * at null or zero in a copy rebuilt from a Parcel: the yh_ values, cid, receive and buy flags,
     * promotion, course, teacher, virtual info, attributes, tag lists and the android_ image
     * fields.
     */
    public static class DataBean implements Parcelable {
        private String android_service_wechat_code_img;
        private String android_course_welfare_img;
        /**
         * Unlike coupon_tag, this list has a getter that never returns null. It is not written to
         * the Parcel, so an unparcelled copy reports it as empty.
         */
        private List<String> tag_two;
        private List<String> android_three_in_one_img;
        /**
         * The only numeric field at this level. When the key is missing it stays 0, and it is the
         * first value written to and read from the Parcel.
         */
        private int goods_id;
        private String cat_id1;
        private String cat_id2;
        private String cat_id3;
        private String store_cat_id1;
        private String store_cat_id2;
        private String goods_name;
        private String sales_sum;
        private String shop_price;
        private String market_price;
        private String rank;
        private String is_free_shipping;
        private String address;
        private String store_count;
        private String img;
        private String video;
        /**
         * The one nested object DataBean carries through a Parcel, written with writeParcelable so
         * that a null store info survives the round trip as null.
         */
        private StoreinfoBean storeinfo;
        private String yh_money;
        private String yh_price;
        private String yh_desc;
        private String cid;
        private String is_receive;
        private String prom_type;
        /**
         * ActInfoBean is not Parcelable and is never written by writeToParcel, so promotion data
         * is lost when a DataBean is passed through a Parcel.
         */
        private ActInfoBean act_info;
        private String is_virtual;
        private String is_buy;
        private String act_type;
        /**
         * Course videos as a list of Parcelable beans. DataBean's own parcel code leaves this list
         * out, so it is null after unparceling even though each element could be parcelled on its
         * own.
         */
        private List<CourseInfoBean> course_info;
        private CourseTeacherBean course_teacher;
        private CourseOtherInfoBean course_other_info;
        private VirtualInfoBean virtual_info;
        private String is_follow;
        private List<String> coupon_tag;
        /**
         * Written with writeList and read back into a newly allocated ArrayList, so after
         * unparceling this field is never null even if it was null before writing.
         */
        private List<ImageBean> goods_images;
        private List<GoodsAttributeBean> goods_attribute;

        /**
         * When the field is null, returns a new empty list that is not stored. Adding to that list
         * therefore leaves the bean unchanged, and each call returns a different instance until
         * setGoods_attribute assigns a real list.
         */
        public List<GoodsAttributeBean> getGoods_attribute() {
            return goods_attribute == null ? new ArrayList<>() : goods_attribute;
        }

        public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
            this.goods_attribute = goods_attribute;
        }

        /**
         * Null becomes "", so image loaders and text views get an empty value instead of null. A
         * value that arrives as an explicit empty string is returned the same way.
         */
        public String getAndroid_service_wechat_code_img() {
            return android_service_wechat_code_img == null ? "" : android_service_wechat_code_img;
        }

        public void setAndroid_service_wechat_code_img(String android_service_wechat_code_img) {
            this.android_service_wechat_code_img = android_service_wechat_code_img;
        }

        /**
         * Same empty-string fallback as the service image getter. Because this field is not
         * parcelled, an unparcelled copy always returns "" here.
         */
        public String getAndroid_course_welfare_img() {
            return android_course_welfare_img == null ? "" : android_course_welfare_img;
        }

        public void setAndroid_course_welfare_img(String android_course_welfare_img) {
            this.android_course_welfare_img = android_course_welfare_img;
        }

        /**
         * Falls back to a new, unstored empty list on null, like getGoods_attribute, so mutations
         * to the fallback are lost.
         */
        public List<String> getAndroid_three_in_one_img() {
            return android_three_in_one_img == null ? new ArrayList<>() : android_three_in_one_img;
        }

        /**
         * Null-safe like the list getters above. A bean rebuilt from a Parcel returns an empty
         * list here, because tag_two is not written.
         */
        public List<String> getTag_two() {
            return tag_two == null ? new ArrayList<>() : tag_two;
        }

        public void setTag_two(List<String> tag_two) {
            this.tag_two = tag_two;
        }

        public void setAndroid_three_in_one_img(List<String> android_three_in_one_img) {
            this.android_three_in_one_img = android_three_in_one_img;
        }

        /**
         * Static accessor for the same CREATOR instance declared at the end of this class; both
         * reach one shared object.
         */
        public static Creator<DataBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * Unlike tag_two, this getter returns null when the key is absent. Null also survives a
         * Parcel round trip, because writeStringList and createStringArrayList keep null distinct
         * from an empty list.
         */
        public List<String> getCoupon_tag() {
            return coupon_tag;
        }

        public void setCoupon_tag(List<String> coupon_tag) {
            this.coupon_tag = coupon_tag;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * Can return null for a bean parsed from JSON with no image list, but never returns null
         * for a bean rebuilt from a Parcel.
         */
        public List<ImageBean> getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(List<ImageBean> goods_images) {
            this.goods_images = goods_images;
        }

        /**
         * Virtual-goods flag kept as the raw string, and carried through the Parcel. This class
         * does not interpret its values.
         */
        public String getIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(String is_virtual) {
            this.is_virtual = is_virtual;
        }

        /**
         * Returns 0 when the JSON key was missing, so 0 cannot be told apart from an absent id
         * here.
         */
        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getCat_id1() {
            return cat_id1;
        }

        public void setCat_id1(String cat_id1) {
            this.cat_id1 = cat_id1;
        }

        public String getCat_id2() {
            return cat_id2;
        }

        public void setCat_id2(String cat_id2) {
            this.cat_id2 = cat_id2;
        }

        public String getCat_id3() {
            return cat_id3;
        }

        public void setCat_id3(String cat_id3) {
            this.cat_id3 = cat_id3;
        }

        public String getStore_cat_id1() {
            return store_cat_id1;
        }

        public void setStore_cat_id1(String store_cat_id1) {
            this.store_cat_id1 = store_cat_id1;
        }

        public String getStore_cat_id2() {
            return store_cat_id2;
        }

        public void setStore_cat_id2(String store_cat_id2) {
            this.store_cat_id2 = store_cat_id2;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public void setSales_sum(String sales_sum) {
            this.sales_sum = sales_sum;
        }

        /**
         * Prices are kept as raw strings. Any arithmetic or formatting is done by callers, and a
         * null price passes through unchanged.
         */
        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getIs_free_shipping() {
            return is_free_shipping;
        }

        public void setIs_free_shipping(String is_free_shipping) {
            this.is_free_shipping = is_free_shipping;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_count() {
            return store_count;
        }

        public void setStore_count(String store_count) {
            this.store_count = store_count;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * May be null; storeinfo is written with writeParcelable, which records null and restores
         * it as null.
         */
        public StoreinfoBean getStoreinfo() {
            return storeinfo;
        }

        public void setStoreinfo(StoreinfoBean storeinfo) {
            this.storeinfo = storeinfo;
        }

        public String getYh_money() {
            return yh_money;
        }

        public void setYh_money(String yh_money) {
            this.yh_money = yh_money;
        }

        public String getYh_price() {
            return yh_price;
        }

        public void setYh_price(String yh_price) {
            this.yh_price = yh_price;
        }

        public String getYh_desc() {
            return yh_desc;
        }

        public void setYh_desc(String yh_desc) {
            this.yh_desc = yh_desc;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(String is_receive) {
            this.is_receive = is_receive;
        }

        public String getProm_type() {
            return prom_type;
        }

        public void setProm_type(String prom_type) {
            this.prom_type = prom_type;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        /**
         * A separate field from ActInfoBean.act_type; each is filled from its own JSON level, and
         * setting one does not change the other.
         */
        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }

        /**
         * Returns null after unparceling, because act_info is not written to the Parcel.
         */
        public ActInfoBean getAct_info() {
            return act_info;
        }

        public void setAct_info(ActInfoBean act_info) {
            this.act_info = act_info;
        }

        public List<CourseInfoBean> getCourse_info() {
            return course_info;
        }

        public void setCourse_info(List<CourseInfoBean> course_info) {
            this.course_info = course_info;
        }

        public CourseOtherInfoBean getCourse_other_info() {
            return course_other_info;
        }

        public void setCourse_other_info(CourseOtherInfoBean course_other_info) {
            this.course_other_info = course_other_info;
        }

        public CourseTeacherBean getCourse_teacher() {
            return course_teacher;
        }

        public void setCourse_teacher(CourseTeacherBean course_teacher) {
            this.course_teacher = course_teacher;

        }

        /**
         * Returns null after unparceling for the same reason: virtual_info is not part of
         * DataBean's Parcel layout.
         */
        public VirtualInfoBean getVirtual_info() {
            return virtual_info;
        }

        public void setVirtual_info(VirtualInfoBean virtual_info) {
            this.virtual_info = virtual_info;
        }

        /**
         * One entry of the goods_images list, holding a single image URL. It is Parcelable so that
         * writeList can store it and readList can restore it.
         */
        public static class ImageBean implements Parcelable {
            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            /**
             * Sets image_url from the first argument.
             */
            public ImageBean(String image_url, String extra) {
                this.image_url = image_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.image_url);
            }

            /**
             * No-argument constructor for building an entry field by field; Gson can also use it
             * when creating instances from JSON.
             */
            public ImageBean() {
            }

            /**
             * Restores image_url in the single step the writer used; it is called only through
             * CREATOR.
             */
            protected ImageBean(Parcel in) {
                this.image_url = in.readString();
            }

            /**
             * The public static CREATOR field the Parcelable contract requires. When DataBean's
             * readList meets an ImageBean entry, it finds this field through ImageBean's class
             * loader.
             */
            public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                @Override
                public ImageBean createFromParcel(Parcel source) {
                    return new ImageBean(source);
                }

                @Override
                public ImageBean[] newArray(int size) {
                    return new ImageBean[size];
                }
            };
        }

        /**
         * Store identity and image for the product. It is Parcelable so that DataBean can embed it
         * with writeParcelable.
         */
        public static class StoreinfoBean implements Parcelable {
            /**
             * Both ids are ints that default to 0 when missing from the JSON.
             */
            private int store_id;
            private int user_id;
            private String img;
            private String accid;

            public int getStore_id() {
                return store_id;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.store_id);
                dest.writeInt(this.user_id);
                dest.writeString(this.img);
                dest.writeString(this.accid);
            }

            public StoreinfoBean() {
            }

            /**
             * Reads back in write order. Swapping the two readInt calls would not fail at runtime;
             * it would silently exchange store_id and user_id, for example turning store 12 / user
             * 34 into store 34 / user 12.
             */
            protected StoreinfoBean(Parcel in) {
                this.store_id = in.readInt();
                this.user_id = in.readInt();
                this.img = in.readString();
                this.accid = in.readString();
            }

            /**
             * Rebuilds StoreinfoBean values for readParcelable in DataBean's Parcel constructor.
             */
            public static final Creator<StoreinfoBean> CREATOR = new Creator<StoreinfoBean>() {
                @Override
                public StoreinfoBean createFromParcel(Parcel source) {
                    return new StoreinfoBean(source);
                }

                @Override
                public StoreinfoBean[] newArray(int size) {
                    return new StoreinfoBean[size];
                }
            };
        }

        /**
         * Promotion details attached to the product. It is filled only from JSON and is not
         * Parcelable, so it cannot travel inside DataBean's Parcel.
         */
        public static class ActInfoBean {
            /**
             * act_prom_id and bargin_id are ints and read as 0 when absent. The other
             * numeric-looking values stay strings exactly as received.
             */
            private int act_prom_id;
            private String act_type;
            private String found_id;
            private String act_price;
            private String con_price;
            private String is_coupon;
            private String group_num;
            private String act_store_count;
            private String sell_num;
            /**
             * Held as a long rather than an int, so numeric JSON values above about 2.1 billion
             * fit without overflow.
             */
            private long act_end;
            private String sub_title;
            /**
             * A list of strings that is null when the key is absent; no empty-list fallback
             * applies here.
             */
            private List<String> logo;
            private int bargin_id;
            private String is_cut;
            private String cut_price;
            private String and_bargain_num;

            public int getAct_prom_id() {
                return act_prom_id;
            }

            public void setAct_prom_id(int act_prom_id) {
                this.act_prom_id = act_prom_id;
            }

            public String getAct_type() {
                return act_type;
            }

            public void setAct_type(String act_type) {
                this.act_type = act_type;
            }

            public String getFound_id() {
                return found_id;
            }

            public void setFound_id(String found_id) {
                this.found_id = found_id;
            }

            public String getAct_price() {
                return act_price;
            }

            public void setAct_price(String act_price) {
                this.act_price = act_price;
            }

            public String getCon_price() {
                return con_price;
            }

            public void setCon_price(String con_price) {
                this.con_price = con_price;
            }

            public String getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(String is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getGroup_num() {
                return group_num;
            }

            public void setGroup_num(String group_num) {
                this.group_num = group_num;
            }

            public String getAct_store_count() {
                return act_store_count;
            }

            public void setAct_store_count(String act_store_count) {
                this.act_store_count = act_store_count;
            }

            public String getSell_num() {
                return sell_num;
            }

            public void setSell_num(String sell_num) {
                this.sell_num = sell_num;
            }

            public long getAct_end() {
                return act_end;
            }

            public void setAct_end(long act_end) {
                this.act_end = act_end;
            }

            public List<String> getLogo() {
                return logo;
            }

            public void setLogo(List<String> logo) {
                this.logo = logo;
            }

            public int getBargin_id() {
                return bargin_id;
            }

            public void setBargin_id(int bargin_id) {
                this.bargin_id = bargin_id;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }


            public String getIs_cut() {
                return is_cut;
            }

            public void setIs_cut(String is_cut) {
                this.is_cut = is_cut;
            }

            public String getCut_price() {
                return cut_price;
            }

            public void setCut_price(String cut_price) {
                this.cut_price = cut_price;
            }

            public String getAnd_bargain_num() {
                return and_bargain_num;
            }

            public void setAnd_bargain_num(String and_bargain_num) {
                this.and_bargain_num = and_bargain_num;
            }

        }


        /**
         * One video entry of a course. It is Parcelable on its own, but DataBean's Parcel code
         * leaves the course_info list out.
         */
        public static class CourseInfoBean implements Parcelable {
            private String video_id;
            private String video_url;
            /**
             * Spelled to match its JSON key, like every unannotated field; its getter and setter
             * use the same spelling.
             */
            private String conver_url;
            private int catalog_id;
            private String title;
            private String duration;
            private int chapter_id;
            /**
             * The int flags and times in this class default to 0 when missing from the JSON, so
             * absent and explicit zero look the same.
             */
            private int onoff;
            private int duration_free;
            private int width;
            private int height;
            private int user_id;
            private String user_name;
            private String logo;
            private String is_follow;
            private int try_start_time;
            private int try_end_time;
            private int is_try_first;

            public int getCatalog_id() {
                return catalog_id;
            }

            public void setCatalog_id(int catalog_id) {
                this.catalog_id = catalog_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public int getOnoff() {
                return onoff;
            }

            public void setOnoff(int onoff) {
                this.onoff = onoff;
            }

            public int getDuration_free() {
                return duration_free;
            }

            public void setDuration_free(int duration_free) {
                this.duration_free = duration_free;
            }

            public String getConver_url() {
                return conver_url;
            }

            public void setConver_url(String conver_url) {
                this.conver_url = conver_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            /**
             * Although it is declared between methods, this field is still bound by Gson and is
             * written to the Parcel right after video_url.
             */
            private int video_type;

            public int getVideo_type() {
                return video_type;
            }

            public void setVideo_type(int video_type) {
                this.video_type = video_type;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public int getTry_start_time() {
                return try_start_time;
            }

            public void setTry_start_time(int try_start_time) {
                this.try_start_time = try_start_time;
            }

            public int getTry_end_time() {
                return try_end_time;
            }

            public void setTry_end_time(int try_end_time) {
                this.try_end_time = try_end_time;
            }

            public int getIs_try_first() {
                return is_try_first;
            }

            public void setIs_try_first(int is_try_first) {
                this.is_try_first = is_try_first;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.catalog_id);
                dest.writeString(this.title);
                dest.writeString(this.duration);
                dest.writeInt(this.chapter_id);
                dest.writeString(this.video_id);
                dest.writeInt(this.onoff);
                dest.writeInt(this.duration_free);
                dest.writeString(this.conver_url);
                dest.writeString(this.video_url);
                dest.writeInt(this.video_type);
                dest.writeInt(this.width);
                dest.writeInt(this.height);
                dest.writeInt(this.user_id);
                dest.writeString(this.user_name);
                dest.writeString(this.logo);
                dest.writeString(this.is_follow);
                dest.writeInt(this.try_start_time);
                dest.writeInt(this.try_end_time);
                dest.writeInt(this.is_try_first);
            }

            public CourseInfoBean() {
            }

            /**
             * Reads the 19 values in the writer's order, alternating readInt and readString as
             * written. A string read where an int was written would misalign every later value.
             */
            protected CourseInfoBean(Parcel in) {
                this.catalog_id = in.readInt();
                this.title = in.readString();
                this.duration = in.readString();
                this.chapter_id = in.readInt();
                this.video_id = in.readString();
                this.onoff = in.readInt();
                this.duration_free = in.readInt();
                this.conver_url = in.readString();
                this.video_url = in.readString();
                this.video_type = in.readInt();
                this.width = in.readInt();
                this.height = in.readInt();
                this.user_id = in.readInt();
                this.user_name = in.readString();
                this.logo = in.readString();
                this.is_follow = in.readString();
                this.try_start_time = in.readInt();
                this.try_end_time = in.readInt();
                this.is_try_first = in.readInt();
            }

            /**
             * Rebuilds CourseInfoBean values from a Parcel. The framework finds it through the
             * field name CREATOR when such a bean is read as a Parcelable.
             */
            public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
                @Override
                public CourseInfoBean createFromParcel(Parcel source) {
                    return new CourseInfoBean(source);
                }

                @Override
                public CourseInfoBean[] newArray(int size) {
                    return new CourseInfoBean[size];
                }
            };
        }

        /**
         * Teacher profile shown with a course. It is filled only from JSON, is not Parcelable, and
         * is not carried through DataBean's Parcel.
         */
        public static class CourseTeacherBean {
            private String teacher_name;
            private String teacher_avatar;
            private String teacher_title;
            private String teacher_begoodat;
            private List<String> teacher_occupation;

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            public void setTeacher_avatar(String teacher_avatar) {
                this.teacher_avatar = teacher_avatar;
            }

            public String getTeacher_title() {
                return teacher_title;
            }

            public void setTeacher_title(String teacher_title) {
                this.teacher_title = teacher_title;
            }

            public String getTeacher_begoodat() {
                return teacher_begoodat;
            }

            public void setTeacher_begoodat(String teacher_begoodat) {
                this.teacher_begoodat = teacher_begoodat;
            }

            public List<String> getTeacher_occupation() {
                return teacher_occupation;
            }

            public void setTeacher_occupation(List<String> teacher_occupation) {
                this.teacher_occupation = teacher_occupation;
            }
        }

        /**
         * Extra course-level data: counts, sales, flags, related settings, scores and contact
         * codes. It is filled only from JSON and is not Parcelable.
         */
        public static class CourseOtherInfoBean {
            private int catalog_num;
            private String duration_sum;
            @SerializedName("goods_id")
            private int goods_idX;
            private int sell_num;
            private int video_onoff;
            private int is_try_first;
            private int is_welfare;
            /**
             * The string companion of the int sell_num. Its getter returns "" for null, while the
             * int reads 0 when missing.
             */
            private String sell_num_str;
            private RelateBean relate;
            private List<String> course_acquire;
            private List<String> course_welfare;
            private List<AdminScoreBean> admin_score;
            private String qrcode;
            private String wechat_code;
            private String service_wechat_code;
            private String course_content;
            private List<String> buy_users;

            public String getSell_num_str() {
                return sell_num_str == null ? "" : sell_num_str;
            }

            public void setSell_num_str(String sell_num_str) {
                this.sell_num_str = sell_num_str;
            }

            public RelateBean getRelate() {
                return relate;
            }

            public void setRelate(RelateBean relate) {
                this.relate = relate;
            }

            public int getSell_num() {
                return sell_num;
            }

            public void setSell_num(int sell_num) {
                this.sell_num = sell_num;
            }

            public int getGoods_idX() {
                return goods_idX;
            }

            public void setGoods_idX(int goods_idX) {
                this.goods_idX = goods_idX;
            }

            /**
             * getAdminScore/setAdminScore and getAdmin_score/setAdmin_score read and write the
             * same admin_score field, so a change made through either pair is seen by the other.
             * Neither getter replaces null.
             */
            public List<AdminScoreBean> getAdminScore() {
                return admin_score;
            }

            public void setAdminScore(List<AdminScoreBean> admin_score) {
                this.admin_score = admin_score;
            }

            public List<AdminScoreBean> getAdmin_score() {
                return admin_score;
            }

            public void setAdmin_score(List<AdminScoreBean> admin_score) {
                this.admin_score = admin_score;
            }

            public List<String> getCourse_acquire() {
                return course_acquire;
            }
            public String getService_wechat_code() {
                return service_wechat_code;
            }

            public void setService_wechat_code(String service_wechat_code) {
                this.service_wechat_code = service_wechat_code;
            }


            public void setCourse_acquire(List<String> course_acquire) {
                this.course_acquire = course_acquire;
            }

            public String getCourse_content() {
                return course_content;
            }

            public void setCourse_content(String course_content) {
                this.course_content = course_content;
            }

            public List<String> getCourse_welfare() {
                return course_welfare;
            }

            public void setCourse_welfare(List<String> course_welfare) {
                this.course_welfare = course_welfare;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public String getWechat_code() {
                return wechat_code;
            }

            public void setWechat_code(String wechat_code) {
                this.wechat_code = wechat_code;
            }

            public List<String> getBuy_users() {
                return buy_users;
            }

            public void setBuy_users(List<String> buy_users) {
                this.buy_users = buy_users;
            }

            /**
             * One named score entry. The score is a double, so a JSON value such as 4.5 keeps its
             * fraction.
             */
            public static class AdminScoreBean {
                private String name;
                private double score;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }
            }

            /**
             * Four string settings related to the course, kept exactly as received; nothing here
             * interprets them.
             */
            public static class RelateBean {
                private String easily;
                private String play_type;
                private String content_type;
                private String answer_type;

                public String getEasily() {
                    return easily;
                }

                public void setEasily(String easily) {
                    this.easily = easily;
                }

                public String getPlay_type() {
                    return play_type;
                }

                public void setPlay_type(String play_type) {
                    this.play_type = play_type;
                }

                public String getContent_type() {
                    return content_type;
                }

                public void setContent_type(String content_type) {
                    this.content_type = content_type;
                }

                public String getAnswer_type() {
                    return answer_type;
                }

                public void setAnswer_type(String answer_type) {
                    this.answer_type = answer_type;
                }
            }

            /**
             * Returns 0 when the key is missing from the JSON.
             */
            public int getCatalog_num() {
                return catalog_num;
            }

            public void setCatalog_num(int catalog_num) {
                this.catalog_num = catalog_num;
            }

            public String getDuration_sum() {
                return duration_sum;
            }

            public void setDuration_sum(String duration_sum) {
                this.duration_sum = duration_sum;
            }

            public int getVideo_onoff() {
                return video_onoff;
            }

            public void setVideo_onoff(int video_onoff) {
                this.video_onoff = video_onoff;
            }

            public int getIs_try_first() {
                return is_try_first;
            }

            public void setIs_try_first(int is_try_first) {
                this.is_try_first = is_try_first;
            }

            public int getIs_welfare() {
                return is_welfare;
            }

            public void setIs_welfare(int is_welfare) {
                this.is_welfare = is_welfare;
            }
        }

        /**
         * One product attribute as id, name and value. Callers reach the list through
         * getGoods_attribute, which never returns null.
         */
        public static class GoodsAttributeBean {
            private int attr_id;
            private String attr_name;
            private String attr_value;

            public int getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }

        /**
         * QR code, contact codes, sales count and buyer list for virtual goods. Fields are
         * declared between methods, but Gson binds by field name, so their position does not
         * matter.
         */
        public static class VirtualInfoBean {
            private String qrcode;

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            private String wechat_code;
            private String service_wechat_code;

            public String getWechat_code() {
                return wechat_code;
            }

            public void setWechat_code(String wechat_code) {
                this.wechat_code = wechat_code;
            }

            public String getService_wechat_code() {
                return service_wechat_code;
            }

            public void setService_wechat_code(String service_wechat_code) {
                this.service_wechat_code = service_wechat_code;
            }

            /**
             * sell_num is an int defaulting to 0, and buy_users is null when absent; neither has a
             * fallback.
             */
            private int sell_num;
            private List<String> buy_users;

            public int getSell_num() {
                return sell_num;
            }

            public void setSell_num(int sell_num) {
                this.sell_num = sell_num;
            }

            public List<String> getBuy_users() {
                return buy_users;
            }

            public void setBuy_users(List<String> buy_users) {
                this.buy_users = buy_users;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.goods_id);
            dest.writeString(this.cat_id1);
            dest.writeString(this.cat_id2);
            dest.writeString(this.cat_id3);
            dest.writeString(this.store_cat_id1);
            dest.writeString(this.store_cat_id2);
            dest.writeString(this.goods_name);
            dest.writeString(this.sales_sum);
            dest.writeString(this.shop_price);
            dest.writeString(this.market_price);
            dest.writeString(this.rank);
            dest.writeString(this.is_free_shipping);
            dest.writeString(this.address);
            dest.writeString(this.store_count);
            dest.writeString(this.img);
            dest.writeString(this.video);
            // writeParcelable records the class name and then the object's own writeToParcel
            // output, or a null marker when storeinfo is null, so readParcelable can return null.
            dest.writeParcelable(this.storeinfo, flags);
            dest.writeString(this.is_virtual);
            // writeList writes the size and then each element with its type, so ImageBean entries
            // go in as Parcelables and come back through ImageBean's CREATOR.
            dest.writeList(this.goods_images);
            dest.writeString(this.is_follow);
            // writeStringList keeps a null list distinct from an empty one, which
            // createStringArrayList preserves on the way back.
            dest.writeStringList(this.coupon_tag);
        }

        /**
         * No-argument constructor for building a DataBean field by field or for Gson to use; every
         * field starts as null or 0.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the writer's order and leaves every field the writer skips at its Java
         * default. Adding a parcelled field means appending a write and a read at the same
         * position in both methods.
         */
        protected DataBean(Parcel in) {
            this.goods_id = in.readInt();
            this.cat_id1 = in.readString();
            this.cat_id2 = in.readString();
            this.cat_id3 = in.readString();
            this.store_cat_id1 = in.readString();
            this.store_cat_id2 = in.readString();
            this.goods_name = in.readString();
            this.sales_sum = in.readString();
            this.shop_price = in.readString();
            this.market_price = in.readString();
            this.rank = in.readString();
            this.is_free_shipping = in.readString();
            this.address = in.readString();
            this.store_count = in.readString();
            this.img = in.readString();
            this.video = in.readString();
            // Passes StoreinfoBean's class loader so the recorded class name can be resolved to
            // its CREATOR.
            this.storeinfo = in.readParcelable(StoreinfoBean.class.getClassLoader());
            this.is_virtual = in.readString();
            // readList adds into an existing list rather than creating one, so the list must be
            // allocated first. As a result, goods_images is never null after unparceling; a null
            // list written by the writer reads back as empty.
            this.goods_images = new ArrayList<>();
            in.readList(this.goods_images, ImageBean.class.getClassLoader());
            this.is_follow = in.readString();
            // Returns a new list, or null when a null list was written, keeping the two cases
            // distinct.
            this.coupon_tag = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The entry point the Android framework uses to rebuild a DataBean from a Parcel, for
         * example from Intent extras. The getCREATOR accessor returns this same instance.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
