/*
 * Holds filter groups: each DataBean names a spec through spec_name and lists its options as
 * SpecListBean entries. Only is_select has a setter, so the selection is the one value a caller
 * can change after the other fields are filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class InventoryFilterListBean {


    public static class DataBean {
        private List<SpecListBean> spec_list;
        private String spec_name;

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public static class SpecListBean {
            /**
             * An int flag that stays 0 when nothing assigns it, since int fields default to zero.
             */
            private int is_select;
            private String item;

            public int getIs_select() {
                return is_select;
            }

            public void setIs_select(int is_select) {
                this.is_select = is_select;
            }

            public String getItem() {
                return item;
            }
        }
    }
}
