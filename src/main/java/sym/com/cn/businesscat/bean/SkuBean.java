/*
 * Holds a goods SKU response: respcode and resmsg, plus a data object with the goods id, a list of
 * spec groups and a list of attribute entries. Each spec group and each spec value also carries a
 * boolean selection flag that is absent from the sample payload and that callers set and read. The
 * two spec classes implement Parcelable so they can be passed between Android components. Each
 * writes its fields to a Parcel in a fixed order and rebuilds them through a protected Parcel
 * constructor, reached via its CREATOR. The getters return fields unchanged, so null checks are
 * left to callers.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SkuBean {

    /**
     * resmsg :
     * respcode : 1
     * data : {"goods_id":"8089","goods_spec_list":[{"spec_name":"规格","spec_list":[{"item_id":"25967","item":"【麻辣】13g，【麻辣】13g"}]},{"spec_name":"数量","item_id":"0","spec_list":[{"item":"1件"}]}],"goods_attribute":[{"attr_id":"2677","attr_name":"是否有库存","attr_value":"0"}]}
     */
    private String resmsg;
    private String respcode;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither DataBean nor SkuBean is Parcelable or Serializable, so only the spec group and spec
     * value objects can be parcelled directly.
     */
    public static class DataBean {
        /**
         * goods_id : 8089
         * goods_spec_list : [{"spec_name":"规格","spec_list":[{"item_id":"25967","item":"【麻辣】13g，【麻辣】13g"}]},{"spec_name":"数量","item_id":"0","spec_list":[{"item":"1件"}]}]
         * goods_attribute : [{"attr_id":"2677","attr_name":"是否有库存","attr_value":"0"}]
         */
        private String goods_id;
        /**
         * Declared as the concrete ArrayList rather than List, and the getter and setter use the
         * same type.
         */
        private ArrayList<GoodsSpecListBean> goods_spec_list;
        private List<GoodsAttributeBean> goods_attribute;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public List<GoodsAttributeBean> getGoods_attribute() {
            return goods_attribute;
        }

        public void setGoods_attribute(List<GoodsAttributeBean> goods_attribute) {
            this.goods_attribute = goods_attribute;
        }

        public ArrayList<GoodsSpecListBean> getGoods_spec_list() {
            return goods_spec_list;
        }

        public void setGoods_spec_list(ArrayList<GoodsSpecListBean> goods_spec_list) {
            this.goods_spec_list = goods_spec_list;
        }

        /**
         * One spec group, made of a name, its list of values and specKeySelect, a selection flag
         * for the whole group.
         */
        public static class GoodsSpecListBean implements Parcelable {

            /**
             * spec_name : 规格
             * spec_list : [{"item_id":"25967","item":"【麻辣】13g，【麻辣】13g"}]
             */
            private String spec_name;
            private List<SpecListBean> spec_list;
            /**
             * Defaults to false and is not part of the response sample; it survives parcelling as
             * a single byte.
             */
            private boolean specKeySelect;

            /**
             * Prints nested values too, because concatenating spec_list calls
             * SpecListBean.toString on each element.
             */
            @Override
            public String toString() {
                return "GoodsSpecListBean{" +
                        "spec_name='" + spec_name + '\'' +
                        ", spec_list=" + spec_list +
                        ", specKeySelect=" + specKeySelect +
                        '}';
            }

            /**
             * A no-argument constructor kept alongside the Parcel constructor, so an empty group
             * can be created and filled through the setters.
             */
            public GoodsSpecListBean() {

            }

            public boolean isSpecKeySelect() {
                return specKeySelect;
            }

            public void setSpecKeySelect(boolean specKeySelect) {
                this.specKeySelect = specKeySelect;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            public void setSpec_list(List<SpecListBean> spec_list) {
                this.spec_list = spec_list;
            }

            /**
             * One selectable value inside a group; its spec_name is a custom field, separate from
             * the group's spec_name.
             */
            public static class SpecListBean implements Parcelable {

                /**
                 * item_id : 25967
                 * item : 【麻辣】13g，【麻辣】13g
                 * spec_name 自定义
                 */
                private int item_id;
                private String item;
                private String spec_name;
                private boolean specValueSelect;

                /**
                 * Leaves spec_name null and specValueSelect false, so set them afterwards if they
                 * are needed.
                 */
                public SpecListBean(int item_id, String item) {
                    this.item_id = item_id;
                    this.item = item;
                }

                public SpecListBean() {

                }

                @Override
                public String toString() {
                    return "SpecListBean{" +
                            "item_id=" + item_id +
                            ", item='" + item + '\'' +
                            ", spec_name='" + spec_name + '\'' +
                            ", specValueSelect=" + specValueSelect +
                            '}';
                }

                public boolean isSpecValueSelect() {
                    return specValueSelect;
                }

                public void setSpecValueSelect(boolean specValueSelect) {
                    this.specValueSelect = specValueSelect;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                /**
                 * Returns 0 because the parcel holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes item_id, item and spec_name, then the flag as 1 or 0. The Parcel
                 * constructor below must read in exactly this order, or values shift into the
                 * wrong fields.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.item_id);
                    dest.writeString(this.item);
                    dest.writeString(this.spec_name);
                    dest.writeByte(this.specValueSelect ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads back in the order writeToParcel wrote, and any non-zero byte restores the
                 * flag as true.
                 */
                protected SpecListBean(Parcel in) {
                    this.item_id = in.readInt();
                    this.item = in.readString();
                    this.spec_name = in.readString();
                    this.specValueSelect = in.readByte() != 0;
                }

                /**
                 * Android looks up this static CREATOR field to rebuild SpecListBean objects from
                 * a Parcel, including when GoodsSpecListBean's readList restores its list.
                 */
                public static final Creator<SpecListBean> CREATOR = new Creator<SpecListBean>() {
                    @Override
                    public SpecListBean createFromParcel(Parcel source) {
                        return new SpecListBean(source);
                    }

                    @Override
                    public SpecListBean[] newArray(int size) {
                        return new SpecListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeList stores each SpecListBean together with its class name, which is why the
             * reader passes SpecListBean's class loader. spec_name, the list and the flag must be
             * read back in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.spec_name);
                dest.writeList(this.spec_list);
                dest.writeByte(this.specKeySelect ? (byte) 1 : (byte) 0);
            }

            /**
             * spec_list is created before readList fills it, so after unparcelling the field holds
             * a new list rather than null, and its entries are rebuilt through
             * SpecListBean.CREATOR.
             */
            protected GoodsSpecListBean(Parcel in) {
                this.spec_name = in.readString();
                this.spec_list = new ArrayList<SpecListBean>();
                in.readList(this.spec_list, SpecListBean.class.getClassLoader());
                this.specKeySelect = in.readByte() != 0;
            }

            /**
             * The Parcelable factory: createFromParcel delegates to the Parcel constructor, and
             * newArray allocates arrays for typed reads.
             */
            public static final Parcelable.Creator<GoodsSpecListBean> CREATOR = new Parcelable.Creator<GoodsSpecListBean>() {
                @Override
                public GoodsSpecListBean createFromParcel(Parcel source) {
                    return new GoodsSpecListBean(source);
                }

                @Override
                public GoodsSpecListBean[] newArray(int size) {
                    return new GoodsSpecListBean[size];
                }
            };
        }

        /**
         * A plain attribute entry that is not Parcelable; attr_id is an int while attr_value stays
         * a String, as in the sample.
         */
        public static class GoodsAttributeBean {
            /**
             * attr_id : 2677
             * attr_name : 是否有库存
             * attr_value : 0
             */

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
    }
}
