/*
 * Models a bill response. The usual envelope fields wrap a DataBean holding the month, a sum, a
 * last-time string and a list of BillInfo rows. Each BillInfo carries an itemType plus public text
 * fields. A separate constructor builds header rows that carry only a sticky-header name and a
 * sum, so one list can mix header and entry rows. Amounts stay as signed strings such as "+40.00"
 * or "-0.49" in the sample.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class PopularizeBillBean implements Serializable{

    /**
     * data : {"month":5,"summoney":"34.43","lastmoth":"00-00-00 00:00","list":[{"summoney":"44.00","list_button":"00-00","list":[{"purchase_money":"+0.00","purchase_name":"佣金20","publish_time":""},{"purchase_money":"+40.00","purchase_name":"佣金10","publish_time":""}]},{"summoney":"-43.43","list_button":"00-00","list":[{"purchase_money":"-0.49","purchase_name":"购物消费","publish_time":""},{"purchase_money":"-0.49","purchase_name":"购物消费","publish_time":""},{"purchase_money":"-42.45","purchase_name":"购物消费","publish_time":""}]}]}
     * respcode : 00
     * resmsg : 请求成功
     */

    private String transid;
    private String restime;
    /**
     * Null when the payload is absent; callers should check it before reading month or list.
     */
    private DataBean data;
    private String respcode;
    private String resmsg;
    private String signature;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Month, sum and last-time are held as strings; the sample shows month as 5 and summoney as
     * "34.43".
     */
    public static class DataBean {
        /**
         * month : 5
         * summoney : 34.43
         * lastmoth : 00-00-00 00:00
         * list : [{"summoney":"44.00","list_button":"00-00","list":[{"purchase_money":"+0.00","purchase_name":"佣金20","publish_time":""},{"purchase_money":"+40.00","purchase_name":"佣金10","publish_time":""}]},{"summoney":"-43.43","list_button":"00-00","list":[{"purchase_money":"-0.49","purchase_name":"购物消费","publish_time":""},{"purchase_money":"-0.49","purchase_name":"购物消费","publish_time":""},{"purchase_money":"-42.45","purchase_name":"购物消费","publish_time":""}]}]
         */

        private String month;
        private String summoney;
        private String lastmoth;
        /**
         * May be null; the getter returns the stored reference directly.
         */
        private List<BillInfo> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getSummoney() {
            return summoney;
        }

        public void setSummoney(String summoney) {
            this.summoney = summoney;
        }

        public String getLastmoth() {
            return lastmoth;
        }

        public void setLastmoth(String lastmoth) {
            this.lastmoth = lastmoth;
        }

        public List<BillInfo> getList() {
            return list;
        }

        public void setList(List<BillInfo> list) {
            this.list = list;
        }

        /**
         * itemType is private and has accessors, while the text fields are public and are read or
         * written directly.
         */
        public static class BillInfo {
            /**
             * Tells header rows apart from entry rows when a list shows mixed row types; the
             * values are assigned by callers, not defined here.
             */
            private int itemType;
            public String stickyHeadName;//tag用
            /**
             * The sign is part of the text, for example "+40.00" for income and "-0.49" for
             * spending, so it must be parsed to get a number.
             */
            public String purchase_money;//购物消费，+或-
            public String purchase_name;//购物消费名称
            public String publish_time;//消费时间
            /**
             * On header rows this holds the group total, for example "44.00" or "-43.43" in the
             * sample.
             */
            public String summoney;//金额


            /**
             * Sets only itemType; all the public string fields stay null until assigned.
             */
            public BillInfo(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Builds a header row by chaining to the one-argument constructor and then setting the
             * header name and sum. For example, passing a type t, a name and "44.00" gives
             * itemType t and summoney "44.00", while purchase_money, purchase_name and
             * publish_time remain null.
             */
            public BillInfo(int itemType, String stickyHeadName, String summoney) {
                this(itemType);
                this.stickyHeadName = stickyHeadName;
                this.summoney = summoney;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }


        }
    }
}
