/*
 * Wraps a code, a message and one collection folder record. The folder's numeric fields are ints,
 * so they read 0 until set, while the name is held as stored text and passed through
 * EncodeTool.urlDecode on every call to getPlan_name.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

import sym.com.cn.businesscat.utils.EncodeTool;

public class CollectionFolderBean implements Serializable {

    private String respcode;
    private String resmsg;
    private CollectionFolderEntity data;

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

    public CollectionFolderEntity getData() {
        return data;
    }

    public void setData(CollectionFolderEntity data) {
        this.data = data;
    }

    public static class CollectionFolderEntity implements Serializable {

        /**
         * Until set, is_def holds Java's int default of 0, which under the meaning noted here
         * reads as not the default folder.
         */
        private int is_def; //是否为默认收藏夹，0不是，1是
        private int plan_id;
        private int is_publish;
        private int resource_count;//素材数量


        private String plan_name;


        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        // 名称以URL编码保存，取出时解码
        public String getPlan_name() {
            return EncodeTool.urlDecode(plan_name);
        }


        /**
         * setPlan_name stores its argument unchanged while getPlan_name decodes on each read, so a
         * set followed by a get need not return the same string; pass the encoded form here.
         */
        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(int is_publish) {
            this.is_publish = is_publish;
        }

        public int getIs_def() {
            return is_def;
        }

        public void setIs_def(int is_def) {
            this.is_def = is_def;
        }

        public int getResource_count() {
            return resource_count;
        }

        public void setResource_count(int resource_count) {
            this.resource_count = resource_count;
        }
    }
}
