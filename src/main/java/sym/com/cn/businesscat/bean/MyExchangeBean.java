/*
 * Holds a Serializable response of code, message and signature strings around a list of
 * MyExchangeEntity records, each made of ten string fields. The classes only store and return
 * values. Flags, times and states stay as raw text with no defaults, so unset fields read as null.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class MyExchangeBean implements Serializable {

    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * The getter returns this same list, not a copy, so edits by a caller change the bean's
     * contents. An unset list reads as null, not as an empty list.
     */
    private List<MyExchangeEntity> data;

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

    public List<MyExchangeEntity> getData() {
        return data;
    }

    public void setData(List<MyExchangeEntity> data) {
        this.data = data;
    }

    /**
     * Field declaration order differs from accessor order: is_use is declared first, but its
     * accessors come near the end. The order has no effect on behaviour here.
     */
    public static class MyExchangeEntity {

        /**
         * is_use, is_dele and use_state are Strings rather than booleans, so checks on them must
         * compare text and handle null. No allowed values are enforced.
         */
        private String is_use;
        private String gid;
        private String title;
        private String term_validity;
        private String use_scope;
        private String logo;
        /**
         * ctime and term_validity are plain strings, and no date parsing or format check happens
         * here.
         */
        private String ctime;
        private String is_dele;
        private String use_state;
        private String oid;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTerm_validity() {
            return term_validity;
        }

        public void setTerm_validity(String term_validity) {
            this.term_validity = term_validity;
        }

        public String getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getIs_dele() {
            return is_dele;
        }

        public void setIs_dele(String is_dele) {
            this.is_dele = is_dele;
        }

        public String getUse_state() {
            return use_state;
        }

        public void setUse_state(String use_state) {
            this.use_state = use_state;
        }

        public String getIs_use() {
            return is_use;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }
    }
}
