/*
 * Outer class has no fields; its nested DataBean holds an image and two prices kept as Strings, so
 * parse them before doing arithmetic.
 */
package sym.com.cn.businesscat.bean;

public class TutorialSnapUpBean {

    public static class DataBean {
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
