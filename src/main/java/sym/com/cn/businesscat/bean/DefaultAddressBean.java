/*
 * Holds one DataBean with four getter-only strings: name, telephone, city and address. getData
 * returns null when no object was filled in, so callers check it before reading the fields.
 */
package sym.com.cn.businesscat.bean;

public class DefaultAddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String telephone;
        private String city;
        private String address;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }
    }
}
