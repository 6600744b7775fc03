/*
 * Wraps one status object under data: daily_status plus six string fields named one through six,
 * each with its own getter.
 */
package sym.com.cn.businesscat.bean;

public class BPopularizationStatusBean {

    private PopularizationStatusEntity data;

    public PopularizationStatusEntity getData() {
        return data;
    }

    public static class PopularizationStatusEntity {

        /**
         * All seven values are Strings, so comparing them with numbers means comparing text or
         * parsing first; nothing here converts them.
         */
        private String daily_status;
        private String one;
        private String two;
        private String three;
        private String four;
        private String five;
        private String six;

        public String getDaily_status() {
            return daily_status;
        }

        public String getOne() {
            return one;
        }

        public String getTwo() {
            return two;
        }

        public String getThree() {
            return three;
        }

        public String getFour() {
            return four;
        }

        public String getFive() {
            return five;
        }

        public String getSix() {
            return six;
        }
    }
}
