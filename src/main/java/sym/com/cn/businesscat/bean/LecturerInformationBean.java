/*
 * Wraps an integer apply_state inside DataBean; it reads 0 when unassigned, since int fields
 * default to zero.
 */
package sym.com.cn.businesscat.bean;

public class LecturerInformationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int apply_state;

        public int getApply_state() {
            return apply_state;
        }
    }
}
