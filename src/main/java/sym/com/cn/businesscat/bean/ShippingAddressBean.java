/*
 * Holds a list of address records, each a flat set of read-only values: numeric ids, text parts of
 * the address and a combined address string. Both classes implement Serializable, so a record or
 * the whole bean can go through Java serialization; the data list serializes only if its runtime
 * List class does.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class ShippingAddressBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int address_id;
        private String receive_name;
        private String phone;
        private String area_info;
        private String address_part;
        private int area_id;
        private int city_id;
        private int province_id;
        private String address_all;
        /**
         * An int, unlike status, which is a String, so an unset value reads as 0 rather than null.
         */
        private int is_default;
        private String status;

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

        public int getArea_id() {
            return area_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getAddress_all() {
            return address_all;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getStatus() {
            return status;
        }
    }
}
