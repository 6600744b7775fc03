/*
 * Holds a code, a message and a DataBean with four int counters. Because the counters are ints,
 * one that was never set reads 0 rather than null, so a missing value and a true zero look the
 * same to callers.
 */
package sym.com.cn.businesscat.bean;

public class CorseStatisticsBean {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Four independent counts; nothing here adds them up or checks that they are non-negative.
     */
    public static class DataBean {

        private int in_sale;
        private int in_audit;
        private int drafts;
        private int lower_shelf;//下架

        public int getIn_sale() {
            return in_sale;
        }

        public void setIn_sale(int in_sale) {
            this.in_sale = in_sale;
        }

        public int getIn_audit() {
            return in_audit;
        }

        public void setIn_audit(int in_audit) {
            this.in_audit = in_audit;
        }

        public int getDrafts() {
            return drafts;
        }

        public void setDrafts(int drafts) {
            this.drafts = drafts;
        }

        public int getLower_shelf() {
            return lower_shelf;
        }

        public void setLower_shelf(int lower_shelf) {
            this.lower_shelf = lower_shelf;
        }
    }
}
