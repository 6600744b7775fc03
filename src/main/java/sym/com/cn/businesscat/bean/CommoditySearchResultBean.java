/*
 * Holds one search result: a goods list of CommodityEntity, a price list, a category list, a spec
 * list and a coupon description. Specs nest two levels, a named SpecificationBean holding
 * SpecificationEntity items that each carry a cat_id and an item string. Everything is read by
 * getter, and lists are null, not empty, when unset.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommoditySearchResultBean {

    private CommoditySearchResultEntity data;

    public CommoditySearchResultEntity getData() {
        return data;
    }

    public static class CommoditySearchResultEntity {

        private List<CommodityEntity> goods_list;
        /**
         * price_list is a list of strings kept apart from the prices inside goods_list.
         */
        private List<String> price_list;
        private List<CategoryEntity> cat_list;
        private List<SpecificationBean> spec_list;
        private String coupon_des;

        public List<CommodityEntity> getGoods_list() {
            return goods_list;
        }

        public List<String> getPrice_list() {
            return price_list;
        }

        public List<CategoryEntity> getCat_list() {
            return cat_list;
        }

        public List<SpecificationBean> getSpec_list() {
            return spec_list;
        }

        public String getCoupon_des() {
            return coupon_des;
        }

        public static class CategoryEntity {

            private String cat_id;
            private String name;

            public String getCat_id() {
                return cat_id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SpecificationBean {

            private String name;
            private List<SpecificationEntity> spec_item;

            public String getName() {
                return name;
            }

            public List<SpecificationEntity> getSpec_item() {
                return spec_item;
            }

            public static class SpecificationEntity {

                /**
                 * Each spec item carries its own cat_id, with the same field name as the cat_id in
                 * CategoryEntity; nothing here checks that the two match.
                 */
                private String cat_id;
                private String item;

                public String getCat_id() {
                    return cat_id;
                }

                public String getItem() {
                    return item;
                }
            }
        }
    }
}
