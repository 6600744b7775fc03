/*
 * Holds a list of OrderFormEntity entries whose nested types carry button ints, goods items, a
 * status description and store info. BtnInfoEntity, OrderGoodsEntity and StoreInfoEntity implement
 * Android's Parcelable. Each writes its fields into a Parcel in a fixed order in writeToParcel and
 * reads them back in the same order in a protected Parcel constructor, which its static CREATOR
 * calls. OrderFormEntity and OrderStatusEntity have no Parcel code. OrderFormDetailsBean reuses
 * these nested types for its own fields.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderFormListBean {

    private List<OrderFormEntity> data;

    public List<OrderFormEntity> getData() {
        return data;
    }

    /**
     * A plain holder for one list entry. It does not implement Parcelable, though its btn_info,
     * its store_info and each of its order_goods items do.
     */
    public static class OrderFormEntity {
        private String add_time;
        private BtnInfoEntity btn_info;
        private List<OrderGoodsEntity> order_goods;
        private int order_id;
        private String order_sn;
        /**
         * An OrderStatusEntity object here, while OrderDetailsDataBean and OrderLsitBean hold
         * order_status_desc as a list of strings and OrderFormContactBean holds it as one string.
         */
        private OrderStatusEntity order_status_desc;
        private String shipping_price;
        private StoreInfoEntity store_info;
        private String total_amount;
        private String total_goods_num;

        public String getAdd_time() {
            return add_time;
        }

        public BtnInfoEntity getBtn_info() {
            return btn_info;
        }

        public List<OrderGoodsEntity> getOrder_goods() {
            return order_goods;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public OrderStatusEntity getOrder_status_desc() {
            return order_status_desc;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public StoreInfoEntity getStore_info() {
            return store_info;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_goods_num() {
            return total_goods_num;
        }

        /**
         * Carries nine int fields across a Parcel. A Parcel stores values by position, not by
         * name, so the Parcel constructor and writeToParcel must list the fields in the same
         * order. If writeToParcel wrote pay_btn before comment_btn while the constructor still
         * read comment_btn first, a written pay_btn of 1 and comment_btn of 0 would come back as
         * comment_btn 1 and pay_btn 0. Adding a field means adding it at the same place in both
         * methods.
         */
        public static class BtnInfoEntity implements Parcelable {
            private int cancel_btn;
            private int codding_btn;
            private int comment_btn;
            private int make_send_btn;
            private int pay_btn;
            private int receive_btn;
            private int return_money;
            private int return_overdue;
            private int shipping_btn;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor.
             * This explicit one keeps new BtnInfoEntity() and no-argument reflective creation
             * working.
             */
            public BtnInfoEntity() {
            }

            /**
             * Reads the nine ints in exactly the order writeToParcel writes them. It is protected,
             * so code outside the package and its subclasses reach it through CREATOR.
             */
            protected BtnInfoEntity(Parcel in) {
                cancel_btn = in.readInt();
                codding_btn = in.readInt();
                comment_btn = in.readInt();
                make_send_btn = in.readInt();
                pay_btn = in.readInt();
                receive_btn = in.readInt();
                return_money = in.readInt();
                return_overdue = in.readInt();
                shipping_btn = in.readInt();
            }

            /**
             * Parcelable requires a non-null static field named CREATOR. createFromParcel
             * delegates to the Parcel constructor. newArray returns an array of the requested size
             * filled with nulls, which is used when a typed array is read back.
             */
            public static final Creator<BtnInfoEntity> CREATOR = new Creator<BtnInfoEntity>() {
                @Override
                public BtnInfoEntity createFromParcel(Parcel in) {
                    return new BtnInfoEntity(in);
                }

                @Override
                public BtnInfoEntity[] newArray(int size) {
                    return new BtnInfoEntity[size];
                }
            };

            /**
             * Returns 0 because no field is a file descriptor; only objects holding one report
             * CONTENTS_FILE_DESCRIPTOR.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nine ints in declaration order, matching the constructor's reads. flags
             * are not consulted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(cancel_btn);
                dest.writeInt(codding_btn);
                dest.writeInt(comment_btn);
                dest.writeInt(make_send_btn);
                dest.writeInt(pay_btn);
                dest.writeInt(receive_btn);
                dest.writeInt(return_money);
                dest.writeInt(return_overdue);
                dest.writeInt(shipping_btn);
            }

            public int getCancel_btn() {
                return cancel_btn;
            }

            public int getCodding_btn() {
                return codding_btn;
            }

            public int getComment_btn() {
                return comment_btn;
            }

            public int getMake_send_btn() {
                return make_send_btn;
            }

            public int getPay_btn() {
                return pay_btn;
            }

            public int getReceive_btn() {
                return receive_btn;
            }

            public int getReturn_money() {
                return return_money;
            }

            public int getReturn_overdue() {
                return return_overdue;
            }

            public int getShipping_btn() {
                return shipping_btn;
            }
        }

        /**
         * Has fifteen fields, five ints and ten strings. The Parcel constructor and writeToParcel
         * must agree on both order and type at every position: reading an int with readString, or
         * the reverse, misreads the data and shifts every later field. Parcel writes null strings
         * and reads them back as null.
         */
        public static class OrderGoodsEntity implements Parcelable {
            private int course_id;
            private int goods_id;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private int is_course;
            private int is_overdue;
            private String market_price;
            private int order_id;
            private String original_img;
            private String rec_id;
            private String spec_key;
            private String spec_key_name;
            private String virtual_code;
            private String virtual_url;

            /**
             * Kept explicit because the Parcel constructor removes the implicit default
             * constructor.
             */
            public OrderGoodsEntity() {
            }

            /**
             * Reads the values in the exact sequence writeToParcel uses, course_id first and
             * virtual_url last.
             */
            protected OrderGoodsEntity(Parcel in) {
                course_id = in.readInt();
                goods_id = in.readInt();
                goods_name = in.readString();
                goods_num = in.readString();
                goods_price = in.readString();
                is_course = in.readInt();
                is_overdue = in.readInt();
                market_price = in.readString();
                order_id = in.readInt();
                original_img = in.readString();
                rec_id = in.readString();
                spec_key = in.readString();
                spec_key_name = in.readString();
                virtual_code = in.readString();
                virtual_url = in.readString();
            }

            /**
             * The required static CREATOR. createFromParcel hands the Parcel to the constructor
             * above, and newArray returns a null-filled array of the given size.
             */
            public static final Creator<OrderGoodsEntity> CREATOR = new Creator<OrderGoodsEntity>() {
                @Override
                public OrderGoodsEntity createFromParcel(Parcel in) {
                    return new OrderGoodsEntity(in);
                }

                @Override
                public OrderGoodsEntity[] newArray(int size) {
                    return new OrderGoodsEntity[size];
                }
            };

            /**
             * Returns 0 because none of the fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor's read order, int or string at each position; flags are
             * ignored.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(course_id);
                dest.writeInt(goods_id);
                dest.writeString(goods_name);
                dest.writeString(goods_num);
                dest.writeString(goods_price);
                dest.writeInt(is_course);
                dest.writeInt(is_overdue);
                dest.writeString(market_price);
                dest.writeInt(order_id);
                dest.writeString(original_img);
                dest.writeString(rec_id);
                dest.writeString(spec_key);
                dest.writeString(spec_key_name);
                dest.writeString(virtual_code);
                dest.writeString(virtual_url);
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getIs_course() {
                return is_course;
            }

            public int getIs_overdue() {
                return is_overdue;
            }

            public String getMarket_price() {
                return market_price;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getRec_id() {
                return rec_id;
            }

            public String getSpec_key() {
                return spec_key;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getVirtual_code() {
                return virtual_code;
            }

            public String getVirtual_url() {
                return virtual_url;
            }
        }

        /**
         * Holds three strings and, unlike its three sibling nested classes, has no Parcel code.
         */
        public static class OrderStatusEntity {
            private String img_url;
            private String order_desc;
            private String sub_title;

            public String getImg_url() {
                return img_url;
            }

            public String getOrder_desc() {
                return order_desc;
            }

            public String getSub_title() {
                return sub_title;
            }
        }

        /**
         * Carries store_name, user_id and wy_accid across a Parcel as string, int, string. The
         * constructor and writeToParcel must keep that order; otherwise user_id, for example,
         * would be read from the data written for store_name.
         */
        public static class StoreInfoEntity implements Parcelable {
            private String store_name;
            private int user_id;
            private String wy_accid;

            /**
             * An explicit no-argument constructor, needed because the Parcel constructor hides the
             * implicit one.
             */
            public StoreInfoEntity() {
            }

            /**
             * Reads store_name, user_id and wy_accid, matching the write order below.
             */
            protected StoreInfoEntity(Parcel in) {
                store_name = in.readString();
                user_id = in.readInt();
                wy_accid = in.readString();
            }

            /**
             * The CREATOR every Parcelable needs. It rebuilds instances through the Parcel
             * constructor and makes null-filled arrays in newArray.
             */
            public static final Creator<StoreInfoEntity> CREATOR = new Creator<StoreInfoEntity>() {
                @Override
                public StoreInfoEntity createFromParcel(Parcel in) {
                    return new StoreInfoEntity(in);
                }

                @Override
                public StoreInfoEntity[] newArray(int size) {
                    return new StoreInfoEntity[size];
                }
            };

            /**
             * No field is a file descriptor, so this returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes string, int, string in the order the constructor reads them; flags are
             * ignored.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(store_name);
                dest.writeInt(user_id);
                dest.writeString(wy_accid);
            }

            public String getStore_name() {
                return store_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getWy_accid() {
                return wy_accid;
            }
        }
    }
}
