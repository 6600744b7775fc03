/*
 * Wraps one score value as a String, null when absent.
 */
package sym.com.cn.businesscat.bean;

public class SignInBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String score;

        public String getScore() {
            return score;
        }
    }
}
