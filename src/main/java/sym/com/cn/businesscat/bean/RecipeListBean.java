/*
 * Holds a recipe-list response: a code, a message and a list of DelegateRecipeMultiEntity items.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RecipeListBean {

    /**
     * respcode : 00
     * resmsg : 请求配方列表成功
     */

    private String respcode;
    private String resmsg;
    /**
     * May be null when absent; getData returns this same reference, not a copy.
     */
    private List<DelegateRecipeMultiEntity> data;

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

    public List<DelegateRecipeMultiEntity> getData() {
        return data;
    }

    public void setData(List<DelegateRecipeMultiEntity> data) {
        this.data = data;
    }
}
