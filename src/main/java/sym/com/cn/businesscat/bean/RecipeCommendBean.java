/*
 * Holds a comment-list response: a code and message, a count as an int, a companion text figure,
 * and a list of FirstLevelBean entries. It has no methods beyond accessors.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

import sym.com.cn.businesscat.bean.comment.FirstLevelBean;

public class RecipeCommendBean {

    /**
     * respcode : 00
     * resmsg : 加载成功
     * sum : 4
     * sum_str : 33.3
     */

    private String respcode;
    private String resmsg;
    /**
     * An int count, 4 in the sample, kept separate from sum_str.
     */
    private int sum;
    /**
     * A string figure, "33.3" in the sample, stored as text alongside the int count.
     */
    private String sum_str;
    /**
     * May be null; the getter returns this same list reference.
     */
    private List<FirstLevelBean> data;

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

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<FirstLevelBean> getData() {
        return data;
    }

    public void setData(List<FirstLevelBean> data) {
        this.data = data;
    }

    public String getSum_str() {
        return sum_str;
    }

    public void setSum_str(String sum_str) {
        this.sum_str = sum_str;
    }
}
