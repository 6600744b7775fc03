/*
 * Reaches a city string through nested objects: result, then addressComponent, then city. Any
 * level can be null, so getResult().getAddressComponent().getCity() needs a check at every step.
 */
package sym.com.cn.businesscat.bean;

public class BaiduCity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponentBean {

            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
