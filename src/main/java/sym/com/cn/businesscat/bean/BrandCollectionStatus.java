/*
 * Read-only view of a wrapper with five String metadata fields and a CollectionStatusEntity
 * payload that holds one String. Neither class declares a setter or a constructor, so its methods
 * can only read fields, and those fields stay null unless they are assigned without going through
 * these methods.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

/**
 * describe:品牌详情中——是否收藏本品牌的JavaBean（携带对象数据）----------------------
 */

public class BrandCollectionStatus implements Serializable {

    private CollectionStatusEntity data;
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public CollectionStatusEntity getData() {
        return data;
    }

    public String getTransid() {
        return transid;
    }

    public String getRestime() {
        return restime;
    }


    public String getRespcode() {
        return respcode;
    }


    public String getResmsg() {
        return resmsg;
    }

    public String getSignature() {
        return signature;
    }

    public static class CollectionStatusEntity {
        private String is_dele;

        public String getIs_dele() {
            return is_dele;
        }
    }
}
