/*
 * Models a cart response: respcode and resmsg report the outcome, and data holds store groups,
 * each with its cart lines, plus cart totals. Control flows from DataBean.store_list to each
 * StoreListBean.cartList to single CartListBean items. Several fields have setters (store and line
 * selection, goods_num, store_count, the stock flags and index), so the cart can be edited in
 * memory after loading. The totals have no setters and nothing here recomputes them, so after such
 * edits they still show the loaded values until a new response replaces the object.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShoppingCarEntity {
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

    public static class DataBean {
        private List<StoreListBean> store_list;
        private int total_goods_num;
        /**
         * Totals are doubles while each line's goods_price is a String; binary doubles cannot hold
         * most decimal amounts exactly, so 0.1 + 0.2 gives 0.30000000000000004, and sums should be
         * rounded before display.
         */
        private double total_goods_price;
        private double total_price;
        private double total_shipping_price;

        public List<StoreListBean> getStore_list() {
            return store_list;
        }

        public int getTotal_goods_num() {
            return total_goods_num;
        }

        public double getTotal_goods_price() {
            return total_goods_price;
        }

        public double getTotal_price() {
            return total_price;
        }

        public double getTotal_shipping_price() {
            return total_shipping_price;
        }

        public static class StoreListBean {
            private int store_id;
            /**
             * A boolean, while each line's selected is an int; nothing here keeps this in step
             * with the lines' selected values, so whoever changes one must update the other.
             */
            private boolean storeAllSelect;
            private List<CartListBean> cartList;
            /**
             * Settable store-level flag; it is not derived from the lines' is_on_sale or
             * store_count here, so callers must set it themselves.
             */
            private boolean allProductUnSaleOrNotStoreCount;
            private int user_id;
            private String store_name;
            private String coupon_exists;

            public int getStore_id() {
                return store_id;
            }

            public boolean isStoreAllSelect() {
                return storeAllSelect;
            }

            public void setStoreAllSelect(boolean storeAllSelect) {
                this.storeAllSelect = storeAllSelect;
            }

            public List<CartListBean> getCartList() {
                return cartList;
            }

            public boolean isAllProductUnSaleOrNotStoreCount() {
                return allProductUnSaleOrNotStoreCount;
            }

            public void setAllProductUnSaleOrNotStoreCount(boolean allProductUnSaleOrNotStoreCount) {
                this.allProductUnSaleOrNotStoreCount = allProductUnSaleOrNotStoreCount;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getCoupon_exists() {
                return coupon_exists;
            }

            public static class CartListBean {
                private int goods_id;
                private int cart_id;
                private int store_count;
                private String goods_price;
                private String original_img;
                /**
                 * An int rather than a boolean; it reads 0 when absent.
                 */
                private int selected;
                /**
                 * Settable quantity; changing it does not touch store_count or the DataBean
                 * totals.
                 */
                private int goods_num;
                private int store_id;
                /**
                 * Per-line counterpart to the store's allProductUnSaleOrNotStoreCount, also set
                 * only by callers.
                 */
                private boolean haveSaleOrStoreCount;
                /**
                 * Settable int with no other use in this file; it reads 0 until set.
                 */
                private int index;
                private String goods_name;
                /**
                 * Kept as an int beside haveSaleOrStoreCount; the two are stored separately and
                 * neither is computed from the other.
                 */
                private int is_on_sale;
                private int item_id;
                private String spec_key_name;
                private int restart_item_status;

                public int getGoods_id() {
                    return goods_id;
                }

                public int getCart_id() {
                    return cart_id;
                }

                public int getStore_count() {
                    return store_count;
                }

                public void setStore_count(int store_count) {
                    this.store_count = store_count;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getOriginal_img() {
                    return original_img;
                }

                public int getSelected() {
                    return selected;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public int getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(int goods_num) {
                    this.goods_num = goods_num;
                }

                public int getStore_id() {
                    return store_id;
                }

                public boolean isHaveSaleOrStoreCount() {
                    return haveSaleOrStoreCount;
                }

                public void setHaveSaleOrStoreCount(boolean haveSaleOrStoreCount) {
                    this.haveSaleOrStoreCount = haveSaleOrStoreCount;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public int getIs_on_sale() {
                    return is_on_sale;
                }

                public int getItem_id() {
                    return item_id;
                }

                public String getSpec_key_name() {
                    return spec_key_name;
                }

                public int getRestart_item_status() {
                    return restart_item_status;
                }
            }
        }
    }
}
