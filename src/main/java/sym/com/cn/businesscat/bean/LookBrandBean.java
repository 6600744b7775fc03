/*
 * Holds a response envelope of transaction id, response time, code, message and signature around
 * one DataBean, which carries a page count and a list of DataListBean rows. Each getter returns
 * its field as stored, so data, data_list and every row field can be null. All three classes
 * implement Serializable and hold only Strings and a List, so the graph goes through standard Java
 * serialization when the list set on it is serializable.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class LookBrandBean implements Serializable {

    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * Null until setData is called; check it before reading page_count or data_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean implements Serializable {

        /**
         * Page count is text; parse it before any numeric comparison, and check for null first,
         * since Integer.parseInt(null) throws NumberFormatException.
         */
        private String page_count;
        /**
         * Null until set, which callers must treat apart from an empty list.
         */
        private List<DataListBean> data_list;

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * One row of thirteen string fields; none is parsed or validated, so money, view,
         * store_num and the time fields stay exactly as given.
         */
        public static class DataListBean implements Serializable {

            private String diary_id;
            private String money;
            private String search_list_img;
            private String brand_name;
            private String view;
            private String type;
            /**
             * is_open and is_video hold flags as strings, so checks compare text; writing
             * "x".equals(value) rather than value.equals("x") avoids a NullPointerException when
             * the field is unset.
             */
            private String is_open;
            private String is_video;
            private String store_num;
            private String display_type;
            /**
             * data_time and time are separate fields; setting one leaves the other unchanged.
             */
            private String data_time;
            private String footprint_id;
            private String time;


            /**
             * Getters in this class return null for unset fields, unlike JoinProjectListBean,
             * whose getters for the same names, such as brand_name, return "".
             */
            public String getDisplay_type() {
                return display_type;
            }

            public void setDisplay_type(String display_type) {
                this.display_type = display_type;
            }

            public String getData_time() {
                return data_time;
            }

            public void setData_time(String data_time) {
                this.data_time = data_time;
            }

            public String getFootprint_id() {
                return footprint_id;
            }

            public void setFootprint_id(String footprint_id) {
                this.footprint_id = footprint_id;
            }

            public String getDiary_id() {
                return diary_id;
            }

            public void setDiary_id(String diary_id) {
                this.diary_id = diary_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public void setSearch_list_img(String search_list_img) {
                this.search_list_img = search_list_img;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getStore_num() {
                return store_num;
            }

            public void setStore_num(String store_num) {
                this.store_num = store_num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }
        }
    }
}
