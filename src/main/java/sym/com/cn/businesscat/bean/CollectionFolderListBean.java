/*
 * Holds a code, a message and a list of CollectionFolderEntity records; each element's
 * getPlan_name decodes on read, so names taken from this list arrive decoded while the stored
 * fields keep the encoded text.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionFolderListBean implements Serializable {

    private String respcode;
    private String resmsg;
    private List<CollectionFolderBean.CollectionFolderEntity> data;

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

    public List<CollectionFolderBean.CollectionFolderEntity> getData() {
        return data;
    }

    public void setData(List<CollectionFolderBean.CollectionFolderEntity> data) {
        this.data = data;
    }
}
