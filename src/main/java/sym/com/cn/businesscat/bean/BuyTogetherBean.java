/*
 * Nests ContentBean three classes deep, with no fields in the two outer classes; ContentBean holds
 * one image string and two price strings.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class BuyTogetherBean {

    public static class DataBean {

        public static class AssembleBean {

            /**
             * ContentBean alone implements Serializable, and all of its fields are Strings, so it
             * can go through Java serialization on its own.
             */
            public static class ContentBean implements Serializable {

                private String goods_img;
                private String act_price;
                private String extraprice;

                public String getGoods_img() {
                    return goods_img;
                }

                public String getAct_price() {
                    return act_price;
                }

                public String getExtraprice() {
                    return extraprice;
                }
            }
        }
    }
}
