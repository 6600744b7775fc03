/*
 * Response wrapper with a message, a code and a data part holding two int positions and six
 * strings: two content texts, dynamic, info, tel and wechat. The outer getters return fields as
 * stored, while each String getter in DataBean maps null to an empty string. This wrapper has no
 * transid, restime or signature fields, unlike the other response wrappers.
 */
package sym.com.cn.businesscat.bean;

public class AskRelatedBean {


    /**
     * data : {"position_one":"","position_two":"","content_text1":"","content_text2":"","dynamic":"","info":"","tel":"","wechat":""}
     * resmsg : 成功
     * respcode : 0000
     */

    private DataBean data;
    private String resmsg;
    private String respcode;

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
     * The two int positions start at 0, and the six String fields are read only through getters
     * that never return null.
     */
    public static class DataBean {
        /**
         * position_one :
         * position_two :
         * content_text1 :
         * content_text2 :
         * dynamic :
         * info :
         * tel :
         * wechat :
         */

        private int position_one;
        private int position_two;
        private String content_text1;
        private String content_text2;
        private String dynamic;
        private String info;
        private String tel;
        private String wechat;

        public String getContent_text1() {
            // Null becomes an empty string, so callers can call length() or pass the value to
            // setText without a null check; an unset field and a stored empty string look the
            // same.
            return content_text1 == null ? "" : content_text1;
        }

        public void setContent_text1(String content_text1) {
            this.content_text1 = content_text1;
        }

        public String getContent_text2() {
            return content_text2 == null ? "" : content_text2;
        }

        public void setContent_text2(String content_text2) {
            this.content_text2 = content_text2;
        }

        public String getDynamic() {
            return dynamic == null ? "" : dynamic;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public int getPosition_one() {
            // Returns 0 when never set, which cannot be told apart from a real position 0.
            return position_one;
        }

        public void setPosition_one(int position_one) {
            this.position_one = position_one;
        }

        public int getPosition_two() {
            return position_two;
        }

        public void setPosition_two(int position_two) {
            this.position_two = position_two;
        }

        public String getInfo() {
            return info == null ? "" : info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTel() {
            // Follows the same null-to-empty rule, so an empty result means either no number was
            // stored or an empty one was.
            return tel == null ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWechat() {
            return wechat == null ? "" : wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
