/*
 * Holds a response with a respcode, a resmsg and a QuickData payload that carries two counters and
 * three item lists. InvalidDataBean and ThirtyDataBean share the same 21 read-only item fields,
 * ThisMouth keeps a 6-field subset, and DataBean is the one mutable row type with a constructor.
 * DataBean's constructor takes those 21 item values plus a title, so an InvalidDataBean or
 * ThirtyDataBean can be turned into a row by passing its getters in order. The row's selection
 * flags, position, state and isTitle are not part of any item record and are set only through
 * DataBean setters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

/**
 * respcode and resmsg are plain Strings; data is null until assigned, so
 * getData().getThis_mouths() throws on an empty object.
 */
public class QuickCleanEntity {
    private String respcode;
    private QuickData data;
    private String resmsg;

    public String getRespcode() {
        return respcode;
    }

    public QuickData getData() {
        return data;
    }

    public String getResmsg() {
        return resmsg;
    }

    /**
     * Mutable row type: 22 fields come from the constructor and 8 more (four select flags,
     * position, state, index, isTitle) start at false, 0 or null and change only through setters.
     */
    public static class DataBean {
        private String title;
        private int goods_id;
        /**
         * The four select flags are independent booleans; setting allSelect does not touch
         * day30WithinSelect, invalidSelect or day30AgoSelect, so any rule tying them together
         * lives with the code that calls the setters.
         */
        private boolean day30WithinSelect;
        private boolean invalidSelect;
        private boolean day30AgoSelect;
        private boolean allSelect;
        /**
         * position starts at 0 and changes only through setPosition; the constructor does not take
         * it.
         */
        private int position;
        /**
         * state is free text with no checks; null until setState is called.
         */
        private String state;
        private String original_img;
        private int is_on_sale;
        private int store_count;
        private int index;
        private int cart_id;
        private String goods_name;
        private int goods_num;
        private String goods_price;
        private String spec_key;
        private String spec_key_name;
        private int selected;
        private int store_id;
        private int item_id;
        private int template_id;
        private int is_free_shipping;
        /**
         * volume is a double while weight is an int, so weight carries no fractional part.
         */
        private double volume;
        private int weight;
        private int is_virtual;
        private int virtual_indate;
        private int cat_id3;
        private String goods_sn;
        /**
         * isTitle is a flag separate from the title string; a row built with a non-null title
         * still has isTitle false until setTitle(true) is called.
         */
        private boolean isTitle;

        /**
         * Copies 22 arguments into fields in the order given. Many neighbouring parameters share a
         * type (goods_name and goods_price are both String; selected, store_id and item_id are all
         * int), so swapping two of them still compiles and silently stores wrong values. For
         * example, passing an InvalidDataBean's getters needs the order cart_id, goods_id,
         * goods_name, goods_price, goods_num, then the spec pair, matching this list exactly.
         */
        public DataBean(String title, int cart_id, int goods_id, String goods_name,
                        String goods_price, int goods_num, String spec_key, String spec_key_name,
                        int selected, int store_id, int item_id, int is_on_sale,
                        String original_img, int store_count, int template_id, int is_free_shipping,
                        double volume, int weight, int is_virtual, int virtual_indate, int cat_id3,
                        String goods_sn) {
            this.title = title;
            this.cart_id = cart_id;
            this.goods_id = goods_id;
            this.goods_name = goods_name;
            this.goods_price = goods_price;
            this.goods_num = goods_num;
            this.spec_key = spec_key;
            this.spec_key_name = spec_key_name;
            this.selected = selected;
            this.store_id = store_id;
            this.item_id = item_id;
            this.is_on_sale = is_on_sale;
            this.original_img = original_img;
            this.store_count = store_count;
            this.template_id = template_id;
            this.is_free_shipping = is_free_shipping;
            // volume is the only double argument; an int passed here widens without error.
            this.volume = volume;
            this.weight = weight;
            this.is_virtual = is_virtual;
            this.virtual_indate = virtual_indate;
            this.cat_id3 = cat_id3;
            this.goods_sn = goods_sn;
        }

        public String getTitle() {
            return title;
        }

        /**
         * setTitle(String) changes the title text only; the overload setTitle(boolean) below
         * changes the isTitle flag instead.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public int getGoods_id() {
            return goods_id;
        }

        /**
         * Returns the stored flag only; no other field is consulted.
         */
        public boolean isDay30WithinSelect() {
            return day30WithinSelect;
        }

        public void setDay30WithinSelect(boolean day30WithinSelect) {
            this.day30WithinSelect = day30WithinSelect;
        }

        public boolean isInvalidSelect() {
            return invalidSelect;
        }

        public void setInvalidSelect(boolean invalidSelect) {
            this.invalidSelect = invalidSelect;
        }

        public boolean isDay30AgoSelect() {
            return day30AgoSelect;
        }

        public void setDay30AgoSelect(boolean day30AgoSelect) {
            this.day30AgoSelect = day30AgoSelect;
        }

        public boolean isAllSelect() {
            return allSelect;
        }

        /**
         * Sets allSelect alone; the other three select flags keep their values.
         */
        public void setAllSelect(boolean allSelect) {
            this.allSelect = allSelect;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public int getStore_count() {
            return store_count;
        }

        /**
         * Stores index; no method in this class reads it back.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public int getCart_id() {
            return cart_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        /**
         * isTitle() reads the boolean flag, while getTitle() reads the text; the two never affect
         * each other.
         */
        public boolean isTitle() {
            return isTitle;
        }

        /**
         * Overload of setTitle: the argument type picks the field, so setTitle(true) sets the
         * isTitle flag and leaves the title text unchanged, while setTitle("x") does the opposite.
         */
        public void setTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }
    }

    /**
     * Read-only item record with the same 21 fields as ThirtyDataBean; every getter returns the
     * stored value, and fields read 0, 0.0 or null until assigned.
     */
    public static class InvalidDataBean {
        private int cart_id;
        private int goods_id;
        private String goods_name;
        /**
         * goods_price is a String, so totals built from it need parsing; goods_num is already an
         * int.
         */
        private String goods_price;
        private int goods_num;
        private String spec_key;
        private String spec_key_name;
        private int selected;
        private int store_id;
        private int item_id;
        private int is_on_sale;
        private String original_img;
        private int store_count;
        private int template_id;
        private int is_free_shipping;
        /**
         * volume is a double; all other numeric fields here are int.
         */
        private double volume;
        private int weight;
        private int is_virtual;
        private int virtual_indate;
        private int cat_id3;
        private String goods_sn;

        public int getCart_id() {
            return cart_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public int getSelected() {
            return selected;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getStore_count() {
            return store_count;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public int getIs_free_shipping() {
            return is_free_shipping;
        }

        public double getVolume() {
            return volume;
        }

        public int getWeight() {
            return weight;
        }

        public int getIs_virtual() {
            return is_virtual;
        }

        public int getVirtual_indate() {
            return virtual_indate;
        }

        public int getCat_id3() {
            return cat_id3;
        }

        public String getGoods_sn() {
            return goods_sn;
        }
    }

    /**
     * Holds two int counters and three lists; a list that was never assigned is null, not empty,
     * and iterating it throws a NullPointerException.
     */
    public static class QuickData {
        private int user_cart_count;
        /**
         * count_limit and user_cart_count are separate ints; nothing in this class compares them
         * or enforces one against the other.
         */
        private int count_limit;
        /**
         * this_mouths holds the lighter ThisMouth record, while the other two lists hold full
         * 21-field records.
         */
        private List<ThisMouth> this_mouths;
        private List<InvalidDataBean> invalid_data;
        private List<ThirtyDataBean> thirty_data;

        public int getUser_cart_count() {
            return user_cart_count;
        }

        public int getCount_limit() {
            return count_limit;
        }

        public List<ThisMouth> getThis_mouths() {
            return this_mouths;
        }

        public List<InvalidDataBean> getInvalid_data() {
            return invalid_data;
        }

        public List<ThirtyDataBean> getThirty_data() {
            return thirty_data;
        }
    }

    /**
     * Same fields and getters as InvalidDataBean, but a separate type, so a List<ThirtyDataBean>
     * cannot be passed where a List<InvalidDataBean> is expected without converting each element.
     */
    public static class ThirtyDataBean {
        private int cart_id;
        private int goods_id;
        private String goods_name;
        private String goods_price;
        private int goods_num;
        private String spec_key;
        private String spec_key_name;
        private int selected;
        private int store_id;
        private int item_id;
        private int is_on_sale;
        private String original_img;
        private int store_count;
        private int template_id;
        private int is_free_shipping;
        private double volume;
        private int weight;
        private int is_virtual;
        private int virtual_indate;
        private int cat_id3;
        /**
         * goods_sn is the last of the 21 fields and the last argument DataBean's constructor
         * takes.
         */
        private String goods_sn;

        public int getCart_id() {
            return cart_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public int getSelected() {
            return selected;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getStore_count() {
            return store_count;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public int getIs_free_shipping() {
            return is_free_shipping;
        }

        public double getVolume() {
            return volume;
        }

        public int getWeight() {
            return weight;
        }

        public int getIs_virtual() {
            return is_virtual;
        }

        public int getVirtual_indate() {
            return virtual_indate;
        }

        public int getCat_id3() {
            return cat_id3;
        }

        public String getGoods_sn() {
            return goods_sn;
        }
    }

    /**
     * Keeps only 6 item fields and has no name, price, spec or sn, so it cannot supply DataBean's
     * constructor on its own.
     */
    public static class ThisMouth {
        private int cart_id;
        private int goods_id;
        private int item_id;
        private int is_on_sale;
        private String original_img;
        /**
         * store_count here is an int, as in the full records.
         */
        private int store_count;

        public int getCart_id() {
            return cart_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getStore_count() {
            return store_count;
        }
    }
}
