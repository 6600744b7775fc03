/*
 * Holds the sign-in details response: respcode, resmsg and signature at the top level, plus a data
 * object with day counters, picture paths and a score list. No getter applies a default, so each
 * one returns null when its field was never set.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class SignInDetailsBean implements Serializable {
    /**
     * data : {"signday":"11","totalday":"60","pic":["/Public/image/sign.png"],"score_arr":[]}
     * respcode : 1
     * resmsg : 获取成功
     * signature :
     */

    private DataBean data;
    private String respcode;
    private String resmsg;
    private String signature;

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
     * In the sample, signday and totalday hold digits as Strings ("11" and "60"). Comparing them,
     * for example 11 < 60, needs Integer.parseInt on both after a null check.
     */
    public static class DataBean implements Serializable {
        /**
         * signday : 11
         * totalday : 60
         * pic : ["/Public/image/sign.png"]
         * score_arr : []
         */

        private String signday;
        private String totalday;
        private List<String> pic;
        private List<Integer> score_arr;

        public String getSignday() {
            return signday;
        }

        public void setSignday(String signday) {
            this.signday = signday;
        }

        public String getTotalday() {
            return totalday;
        }

        public void setTotalday(String totalday) {
            this.totalday = totalday;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        /**
         * Returns the raw list, which is null when never set.
         */
        public List<Integer> getScore_arr() {
            return score_arr;
        }

        public void setScore_arr(List<Integer> score_arr) {
            this.score_arr = score_arr;
        }
    }
}
