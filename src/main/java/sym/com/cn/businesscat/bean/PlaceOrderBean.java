/*
 * Describes an order-confirmation response: a response code and message, plus a DataBean with
 * three parts, namely coupon info, the delivery address and goods grouped by store. Data runs from
 * GoodsInfoBean through a list of StoreListBean, each holding its cart lines as CartListBean.
 * Unlike the other classes, the cart line, note and coupon-entry classes have setters. After
 * loading, a caller can tag lines with a view type, an attached StoreInfo or NoteInfo and flags,
 * and mark coupons as selected. StoreInfo is the only class here with a constructor.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PlaceOrderBean {
    /**
     * respcode and resmsg are separate Strings; nothing in this class decides success from them,
     * so that test is left to the caller.
     */
    private String respcode;
    private DataBean data;
    private String resmsg;

    public String getRespcode() {
        return respcode;
    }

    public DataBean getData() {
        return data;
    }

    public String getResmsg() {
        return resmsg;
    }

    /**
     * Declared directly under PlaceOrderBean rather than inside DataBean, though DataBean is the
     * only class here that holds a field of this type; it is read-only once filled.
     */
    public static class AddressInfoBean {
        /**
         * is_default and status are ints with no named constants here, so their meaning comes from
         * whatever fills them.
         */
        private int is_default;
        private int address_id;
        private String receive_name;
        private String phone;
        private String area_info;
        private String address_part;
        private int status;

        public int getIs_default() {
            return is_default;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getAddress_part() {
            return address_part;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class DataBean {
        /**
         * Any of these three parts may be null if left unfilled, so each needs a check before
         * reading further.
         */
        private CouponInfoBean coupon_info;
        private AddressInfoBean address_info;
        private GoodsInfoBean goods_info;

        public CouponInfoBean getCoupon_info() {
            return coupon_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public static class CouponInfoBean {
            private String coupon_num;
            /**
             * Able coupons come as a list of lists, while unable coupons form one flat list of the
             * same element type. Walking the able set needs two loops; for example, groups [[a,
             * b], [c]] give three coupons in two groups.
             */
            private List<List<CouponListBean>> coupon_able_list;
            private String coupon_use_desc;
            private List<CouponListBean> coupon_unable_list;

            public String getCoupon_num() {
                return coupon_num;
            }

            public List<List<CouponListBean>> getCoupon_able_list() {
                return coupon_able_list;
            }

            public String getCoupon_use_desc() {
                return coupon_use_desc;
            }

            public List<CouponListBean> getCoupon_unable_list() {
                return coupon_unable_list;
            }

            public static class CouponListBean {
                /**
                 * selected is a String, not a boolean, and is the only CouponListBean field with a
                 * setter. Setting it changes only this object, so clearing a previous pick in
                 * another group is up to the caller.
                 */
                private String selected;
                private int store_id;
                private int coupon_list_id;
                private CouponBean coupon;
                /**
                 * reason is a plain String; nothing here ties it to the list the coupon came from.
                 */
                private String reason;

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public int getStore_id() {
                    return store_id;
                }

                public int getCoupon_list_id() {
                    return coupon_list_id;
                }

                public CouponBean getCoupon() {
                    return coupon;
                }

                public String getReason() {
                    return reason;
                }

                /**
                 * money and both use dates are Strings, so use_start_time and use_end_time must be
                 * parsed before they can be ordered; create_type is an int.
                 */
                public static class CouponBean {
                    private String money;
                    private String coupon_desc;
                    private String name;
                    private String use_start_time;
                    private String use_end_time;
                    private int create_type;

                    public String getMoney() {
                        return money;
                    }

                    public String getCoupon_desc() {
                        return coupon_desc;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getUse_start_time() {
                        return use_start_time;
                    }

                    public String getUse_end_time() {
                        return use_end_time;
                    }

                    public int getCreate_type() {
                        return create_type;
                    }
                }
            }
        }

        public static class GoodsInfoBean {
            private List<StoreListBean> store_list;
            /**
             * The three totals are stored doubles read as given. Nothing here checks that
             * total_price equals total_goods_price plus total_shipping_price. Adding doubles can
             * show rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double total_goods_price;
            private double total_shipping_price;
            private double total_price;

            public List<StoreListBean> getStore_list() {
                return store_list;
            }

            public double getTotal_goods_price() {
                return total_goods_price;
            }

            public double getTotal_shipping_price() {
                return total_shipping_price;
            }

            public double getTotal_price() {
                return total_price;
            }

            /**
             * Its prices are doubles while store_free_price is a String, and store_goods_num is an
             * int count, unlike the String goods_num on each cart line.
             */
            public static class StoreListBean {
                private String shipping_type;
                private double store_total_price;
                private double store_shipping_price;
                private double store_goods_price;
                private int store_goods_num;
                private String wy_accid;
                private String user_id;
                private String store_free_price;
                private String is_own_shop;
                private String store_logo;
                private String store_name;
                private int store_id;
                /**
                 * This field name is camelCase unlike the other StoreListBean fields, so a source
                 * keyed by name must use cartList exactly.
                 */
                private List<CartListBean> cartList;

                public String getShipping_type() {
                    return shipping_type;
                }

                public double getStore_total_price() {
                    return store_total_price;
                }

                public double getStore_shipping_price() {
                    return store_shipping_price;
                }

                public double getStore_goods_price() {
                    return store_goods_price;
                }

                public int getStore_goods_num() {
                    return store_goods_num;
                }

                public String getWy_accid() {
                    return wy_accid;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getStore_free_price() {
                    return store_free_price;
                }

                public String getIs_own_shop() {
                    return is_own_shop;
                }

                public String getStore_logo() {
                    return store_logo;
                }

                public String getStore_name() {
                    return store_name;
                }

                public int getStore_id() {
                    return store_id;
                }

                public List<CartListBean> getCartList() {
                    return cartList;
                }

                /**
                 * One cart line as loaded, plus extra state a caller can set: viewType, storeInfo,
                 * noteInfo, outAddress, position and is_virtual. The goods fields themselves are
                 * read-only. Before any setter runs, viewType and position are 0, outAddress is
                 * false, and storeInfo and noteInfo are null.
                 */
                public static class CartListBean {
                    private int viewType;
                    private StoreInfo storeInfo;
                    private NoteInfo noteInfo;
                    private int goods_id;
                    /**
                     * Stays false until setOutAddress changes it.
                     */
                    private boolean outAddress;
                    private int position;
                    private int is_virtual;
                    private String original_img;
                    /**
                     * goods_price and goods_num are Strings, so a line total needs both parsed.
                     * For example, "12.50" and "2" give 25.0, while text that is not a number
                     * makes the parse throw.
                     */
                    private String goods_price;
                    private String goods_name;
                    private String goods_num;
                    private String spec_key_name;

                    public int getViewType() {
                        return viewType;
                    }

                    public void setViewType(int viewType) {
                        this.viewType = viewType;
                    }

                    public StoreInfo getStoreInfo() {
                        return storeInfo;
                    }

                    public void setStoreInfo(StoreInfo storeInfo) {
                        this.storeInfo = storeInfo;
                    }

                    public NoteInfo getNoteInfo() {
                        return noteInfo;
                    }

                    public void setNoteInfo(NoteInfo noteInfo) {
                        this.noteInfo = noteInfo;
                    }

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public boolean isOutAddress() {
                        return outAddress;
                    }

                    public void setOutAddress(boolean outAddress) {
                        this.outAddress = outAddress;
                    }

                    public void setPosition(int position) {
                        this.position = position;
                    }

                    public int getIs_virtual() {
                        return is_virtual;
                    }

                    public void setIs_virtual(int is_virtual) {
                        this.is_virtual = is_virtual;
                    }

                    public String getOriginal_img() {
                        return original_img;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public String getSpec_key_name() {
                        return spec_key_name;
                    }

                    /**
                     * Pairs a note text with a store id, both settable. storeId is an int like
                     * StoreListBean's store_id, so a note can be matched to its store by plain
                     * equality.
                     */
                    public static class NoteInfo {
                        private String note;
                        private int storeId;

                        public String getNote() {
                            return note;
                        }

                        public void setNote(String note) {
                            this.note = note;
                        }

                        public int getStoreId() {
                            return storeId;
                        }

                        public void setStoreId(int storeId) {
                            this.storeId = storeId;
                        }
                    }

                    /**
                     * Carries the same twelve field names and types as StoreListBean, but is built
                     * in one constructor call instead of being filled field by field. Only five
                     * fields have getters: store_id, store_name, store_goods_num,
                     * store_goods_price and shipping_type.
                     */
                    public static class StoreInfo {
                        private int store_id;
                        private String store_name;
                        private String store_logo;
                        private String is_own_shop;
                        private String store_free_price;
                        private String user_id;
                        private String wy_accid;
                        private int store_goods_num;
                        private double store_goods_price;
                        private double store_shipping_price;
                        private double store_total_price;
                        private String shipping_type;

                        /**
                         * Parameters come in the reverse of StoreListBean's field declaration
                         * order, from store_id to shipping_type. Several neighbouring parameters
                         * share a type, so a swap compiles silently. For example, passing
                         * store_shipping_price where store_goods_price belongs yields a StoreInfo
                         * whose getStore_goods_price returns the shipping amount.
                         */
                        public StoreInfo(int store_id, String store_name, String store_logo,
                                         String is_own_shop, String store_free_price,
                                         String user_id, String wy_accid, int store_goods_num,
                                         double store_goods_price, double store_shipping_price,
                                         double store_total_price, String shipping_type) {
                            this.store_id = store_id;
                            this.store_name = store_name;
                            this.store_logo = store_logo;
                            this.is_own_shop = is_own_shop;
                            this.store_free_price = store_free_price;
                            this.user_id = user_id;
                            this.wy_accid = wy_accid;
                            this.store_goods_num = store_goods_num;
                            this.store_goods_price = store_goods_price;
                            this.store_shipping_price = store_shipping_price;
                            this.store_total_price = store_total_price;
                            this.shipping_type = shipping_type;
                        }

                        public int getStore_id() {
                            return store_id;
                        }

                        public String getStore_name() {
                            return store_name;
                        }

                        public int getStore_goods_num() {
                            return store_goods_num;
                        }

                        public double getStore_goods_price() {
                            return store_goods_price;
                        }

                        public String getShipping_type() {
                            return shipping_type;
                        }
                    }
                }
            }
        }
    }
}
