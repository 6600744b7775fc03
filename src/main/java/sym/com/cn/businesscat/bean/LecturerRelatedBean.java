/*
 * Holds a response code, a message and one DataBean with five string slots, position_one through
 * position_five. Getters return fields unchanged, so data and each slot can be null. Neither class
 * implements Serializable.
 */
package sym.com.cn.businesscat.bean;

public class LecturerRelatedBean {

    private String respcode;
    private String resmsg;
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

    /**
     * Null until setData runs, so check it before calling any position getter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The five slots are separate fields, not a list, so they cannot be looped over; another slot
     * needs its own field, getter and setter.
     */
    public static class DataBean {

        private String position_one;
        private String position_two;
        private String position_three;
        private String position_four;
        private String position_five;

        public String getPosition_one() {
            return position_one;
        }

        public void setPosition_one(String position_one) {
            this.position_one = position_one;
        }

        public String getPosition_two() {
            return position_two;
        }

        public void setPosition_two(String position_two) {
            this.position_two = position_two;
        }

        public String getPosition_three() {
            return position_three;
        }

        public void setPosition_three(String position_three) {
            this.position_three = position_three;
        }

        public String getPosition_four() {
            return position_four;
        }

        public void setPosition_four(String position_four) {
            this.position_four = position_four;
        }

        public String getPosition_five() {
            return position_five;
        }

        public void setPosition_five(String position_five) {
            this.position_five = position_five;
        }
    }
}
