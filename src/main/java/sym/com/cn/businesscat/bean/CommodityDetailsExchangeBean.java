/*
 * Holds a code, message, signature and one DetailsExchangeEntity payload. The payload's five
 * values, including price, count and remaining score, are all Strings with no parsing, so callers
 * must convert them and cope with null or non-numeric text. Both classes implement Serializable,
 * so the whole object can go through Java serialization together.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class CommodityDetailsExchangeBean implements Serializable {

    private DetailsExchangeEntity data;
    private String respcode;
    private String resmsg;
    /**
     * signature is only stored; nothing here verifies it.
     */
    private String signature;


    public DetailsExchangeEntity getData() {
        return data;
    }

    public void setData(DetailsExchangeEntity data) {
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

    public static class DetailsExchangeEntity implements Serializable {

        private String gid;
        private String shop_price;
        private String number;
        private String surplus_score;
        /**
         * state is free text; its accepted values are not checked in this class.
         */
        private String state;


        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSurplus_score() {
            return surplus_score;
        }

        public void setSurplus_score(String surplus_score) {
            this.surplus_score = surplus_score;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
