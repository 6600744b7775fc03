/*
 * Describes one detailed brand record under data: descriptive text, certification links, a
 * breakdown of costs, store counts and a grouped set of project images. Every scalar value is a
 * String. The images are nested in a ProjectImgBean that splits them into three separately typed
 * lists.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandDetails160Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nothing in DataBean assigns its fields; it only exposes getters, so every value comes from
     * outside and any of them may be null.
     */
    public static class DataBean {

        private String brand_name;
        private String join_area;
        private String server;
        private String logo;
        /**
         * A single object here, whereas BBrandDataBean holds project_img as a flat list, so code
         * handling both must not treat them alike.
         */
        private ProjectImgBean project_img;
        private String describction;
        private String headlocatiuon;
        private String product;
        private String industry_name;
        /**
         * is_certified and is_video are String flags, so tests on them must compare text rather
         * than booleans.
         */
        private String is_certified;
        private String certified_h5_url;
        private String authentication_h5_url;
        /**
         * sumMoney is kept as its own String beside the component costs. Nothing here adds
         * franchise_fee, deposit, equipment_fee and other_money together or checks the result
         * against it.
         */
        private String sumMoney;
        private String min_money;
        private String franchise_fee;
        private String deposit;
        private String equipment_fee;
        private String other_money;
        private String total_direct_store;
        private String join_store;
        private String shop_acreage;
        private String combiner;
        private String project_introduce;
        private String search_list_img_1;
        private String toacctid;
        private String is_video;
        private String com_total_mean;
        private String store_total;
        private String view;

        public String getBrand_name() {
            return brand_name;
        }

        public String getJoin_area() {
            return join_area;
        }

        public String getServer() {
            return server;
        }

        public String getLogo() {
            return logo;
        }

        public ProjectImgBean getProject_img() {
            return project_img;
        }

        public String getDescribction() {
            return describction;
        }

        public String getHeadlocatiuon() {
            return headlocatiuon;
        }

        public String getProduct() {
            return product;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public String getCertified_h5_url() {
            return certified_h5_url;
        }

        public String getAuthentication_h5_url() {
            return authentication_h5_url;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getFranchise_fee() {
            return franchise_fee;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getEquipment_fee() {
            return equipment_fee;
        }

        public String getOther_money() {
            return other_money;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getShop_acreage() {
            return shop_acreage;
        }

        public String getCombiner() {
            return combiner;
        }

        public String getProject_introduce() {
            return project_introduce;
        }

        public String getSearch_list_img_1() {
            return search_list_img_1;
        }

        public String getToacctid() {
            return toacctid;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getCom_total_mean() {
            return com_total_mean;
        }

        public String getStore_total() {
            return store_total;
        }

        public String getView() {
            return view;
        }

        /**
         * Splits the images into type1, type2 and type3 lists. Each list may be null on its own,
         * so check each one before iterating.
         */
        public static class ProjectImgBean {

            private List<Type1Bean> type1;
            private List<Type2Bean> type2;
            private List<Type3Bean> type3;

            public List<Type1Bean> getType1() {
                return type1;
            }

            public List<Type2Bean> getType2() {
                return type2;
            }

            public List<Type3Bean> getType3() {
                return type3;
            }

            /**
             * Type1Bean, Type2Bean and Type3Bean share one field and one getter but are distinct
             * classes. A list of one cannot be assigned to another's field, or mixed into one
             * typed list, without copying.
             */
            public static class Type1Bean {

                private String img_url;

                public String getImg_url() {
                    return img_url;
                }
            }

            /**
             * Same shape as Type1Bean; kept separate so each list keeps its own element type.
             */
            public static class Type2Bean {

                private String img_url;

                public String getImg_url() {
                    return img_url;
                }
            }

            /**
             * Same shape again; adding a field here does not add it to the other two.
             */
            public static class Type3Bean {

                private String img_url;

                public String getImg_url() {
                    return img_url;
                }
            }
        }
    }
}
