/*
 * Models the personal-profile response: code and message plus one DataBean with profile fields,
 * counters, sign-in and store flags, and an OrderInfoBean for one order. All three classes
 * implement Serializable, so a whole profile can be passed as one object graph. Almost every
 * value, including counts and 1/0 flags, is stored as a String and returned unchanged; callers
 * must parse or compare text themselves, and only self_is_teacher and shipping_status are ints.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class PersonalInformationBean implements Serializable {
    /**
     * respcode : 0000
     * resmsg : Successful
     */

    private String respcode;
    /**
     * Message text returned with respcode; nothing in the class ties the two together.
     */
    private String resmsg;
    /**
     * Null until set; every profile read goes through it, so check it first.
     */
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
     * Profile payload. Counts such as follow_num, fans_num and coupon_num are strings, so
     * arithmetic needs Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text; for example "12" parses to 12, while a missing count (null) throws.
     */
    public static class DataBean implements Serializable {

        private String nickname;
        private String logo;
        /**
         * store_state and self_store_state are separate fields with separate accessors; nothing
         * here keeps them in step.
         */
        private String store_state;
        private String back_img;
        private String level;
        private String follow_num;
        private String fans_num;
        private String plan_con;
        private String self_stay_pay;
        private String stay_deliver;
        private String self_stay_receiving;
        private String self_stay_evaluate;
        private String self_retreat_num;
        private String self_shop_cart;
        private String self_store_state;
        /**
         * A single nested order, not a list; it is null when unset, so check it before reading
         * order fields.
         */
        private OrderInfoBean order_info;
        private String reason;//品牌拒绝原因
        /**
         * Compare these flags as text, e.g. "1".equals(getIs_admission()), since == on strings
         * compares references.
         */
        private String is_admission;//代表是否有权限开放入驻品牌 1代表有权限，0代表没有。
        private String is_first_enter;//代表用户对于是否入驻进入过的标识，1代表进入过，0代表没进入过。
        private String self_store_name;//本人店铺的名称
        /**
         * Unlike the String flags around it this is an int, so an unset value reads as 0, the same
         * as the explicit "not" value.
         */
        private int self_is_teacher;//是否本人老师 1：是，0：不是
        private String coupon_num;//优惠券数量
        //进度条
        private String upgrade_num;

        //距离下一会员等级，还需的关住数
        private String surplus_score;

        //是否签到,0是签到，1是未签；
        private String is_sign_in;
        //签到字段提示 签到 已签
        private String sign_in;


        /**
         * Held as text like plan_con; both are passed through unchanged.
         */
        private String plan_id;

        //优惠券文案
        private String coupon_text;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        /**
         * Returns the raw text; the field comment gives 0 as signed in, the reverse of the 1/0
         * flags above, so test the exact value rather than treating it as a boolean.
         */
        public String getIs_sign_in() {
            return is_sign_in;
        }

        public void setIs_sign_in(String is_sign_in) {
            this.is_sign_in = is_sign_in;
        }

        /**
         * Display text stored apart from is_sign_in; setting one does not update the other.
         */
        public String getSign_in() {
            return sign_in;
        }

        public void setSign_in(String sign_in) {
            this.sign_in = sign_in;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        /**
         * Progress value as a String; using it as a number needs parsing, e.g.
         * Integer.parseInt("40") gives 40.
         */
        public String getUpgrade_num() {
            return upgrade_num;
        }

        public void setUpgrade_num(String upgrade_num) {
            this.upgrade_num = upgrade_num;
        }

        public String getSurplus_score() {
            return surplus_score;
        }

        public void setSurplus_score(String surplus_score) {
            this.surplus_score = surplus_score;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStore_state() {
            return store_state;
        }

        public void setStore_state(String store_state) {
            this.store_state = store_state;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getPlan_con() {
            return plan_con;
        }

        public void setPlan_con(String plan_con) {
            this.plan_con = plan_con;
        }

        public String getSelf_stay_pay() {
            return self_stay_pay;
        }

        public void setSelf_stay_pay(String self_stay_pay) {
            this.self_stay_pay = self_stay_pay;
        }

        public String getStay_deliver() {
            return stay_deliver;
        }

        public void setStay_deliver(String stay_deliver) {
            this.stay_deliver = stay_deliver;
        }

        public String getSelf_stay_receiving() {
            return self_stay_receiving;
        }

        public void setSelf_stay_receiving(String self_stay_receiving) {
            this.self_stay_receiving = self_stay_receiving;
        }

        public String getSelf_stay_evaluate() {
            return self_stay_evaluate;
        }

        public void setSelf_stay_evaluate(String self_stay_evaluate) {
            this.self_stay_evaluate = self_stay_evaluate;
        }

        public String getSelf_retreat_num() {
            return self_retreat_num;
        }

        public void setSelf_retreat_num(String self_retreat_num) {
            this.self_retreat_num = self_retreat_num;
        }

        public String getSelf_shop_cart() {
            return self_shop_cart;
        }

        public void setSelf_shop_cart(String self_shop_cart) {
            this.self_shop_cart = self_shop_cart;
        }

        public String getSelf_store_state() {
            return self_store_state;
        }

        public void setSelf_store_state(String self_store_state) {
            this.self_store_state = self_store_state;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getIs_admission() {
            return is_admission;
        }

        public void setIs_admission(String is_admission) {
            this.is_admission = is_admission;
        }

        public String getIs_first_enter() {
            return is_first_enter;
        }

        public void setIs_first_enter(String is_first_enter) {
            this.is_first_enter = is_first_enter;
        }

        public String getSelf_store_name() {
            return self_store_name;
        }

        public void setSelf_store_name(String self_store_name) {
            this.self_store_name = self_store_name;
        }

        public int getSelf_is_teacher() {
            return self_is_teacher;
        }

        public void setSelf_is_teacher(int self_is_teacher) {
            this.self_is_teacher = self_is_teacher;
        }

        public String getCoupon_text() {
            return coupon_text;
        }

        public void setCoupon_text(String coupon_text) {
            this.coupon_text = coupon_text;
        }

        /**
         * One order summary. Field declarations are split around the getters, which has no effect
         * in Java. Ids and statuses are strings except shipping_status, an int that reads as 0
         * when unset.
         */
        public static class OrderInfoBean implements Serializable {
            private String add_time;
            private int shipping_status;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            /**
             * order_id and order_sn are separate strings; neither is derived from the other here.
             */
            private String order_id;
            private String order_sn;
            private String order_status;
            private String pay_status;
            /**
             * Descriptive text kept alongside order_status; the class does not build one from the
             * other.
             */
            private String order_status_desc;

            private String goods_name;
            /**
             * Here goods_id is a String, while OnlineCourseEntity stores goods_id as an int;
             * convert explicitly when matching the two.
             */
            private String goods_id;
            private String img;


            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(int shipping_status) {
                this.shipping_status = shipping_status;
            }

            public String getOrder_status_desc() {
                return order_status_desc;
            }

            public void setOrder_status_desc(String order_status_desc) {
                this.order_status_desc = order_status_desc;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
