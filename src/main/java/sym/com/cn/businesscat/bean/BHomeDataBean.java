/*
 * Holds a three-level, serializable object tree: an outer object with five String metadata fields
 * and one DataBean payload, a DataBean with fifteen String fields plus a PushinfoBean, and a
 * PushinfoBean with three String fields. Each class is a plain holder: each setter stores its
 * argument unchanged and each getter returns the stored value. Nothing is validated, converted or
 * defaulted, so a field that was never set reads back as null. All three classes implement
 * Serializable, and every field is a String or one of these beans, so the whole tree can be
 * written with standard Java serialization.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class BHomeDataBean implements Serializable {
    /**
     * Nested payload that stays null until setData is called; getData does not create one on
     * demand, so callers must null-check it before reading any of its fields.
     */
    private DataBean data;
    /**
     * The five String fields from here through signature have no type or format checks; a value
     * such as respcode is kept exactly as given, and any comparison against expected codes happens
     * outside this class.
     */
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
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
     * Static nested class, so it can be created without an outer BHomeDataBean, for example new
     * BHomeDataBean.DataBean(). It implements Serializable itself, which the outer class needs for
     * its data field to serialize.
     */
    public static class DataBean implements Serializable {
        /**
         * is_certified is a String, not a boolean, so callers compare its values as text; an unset
         * value is null rather than false.
         */
        private String is_certified;
        private String brand_name;
        private String daily_status;
        /**
         * Amounts and counts such as money, view and the three *_day_num fields are held as text,
         * not numbers. Nothing here parses them, so a caller doing arithmetic must parse them and
         * handle null or non-numeric input; for example, Integer.parseInt on an unset view throws
         * NumberFormatException.
         */
        private String money;
        private String view;
        private String hwh_num;
        private String im_num;
        private String logo;
        private String project_id;
        private String id;
        private String view_day_num;
        private String hwh_day_num;
        private String img_day_num;
        private String tipsinfo;
        private String certified_h5_url;
        /**
         * Second level of nesting; like data in the outer class, it stays null unless setPushinfo
         * is called.
         */
        private PushinfoBean pushinfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public void setIs_certified(String is_certified) {
            this.is_certified = is_certified;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getHwh_num() {
            return hwh_num;
        }

        public void setHwh_num(String hwh_num) {
            this.hwh_num = hwh_num;
        }

        public String getIm_num() {
            return im_num;
        }

        public void setIm_num(String im_num) {
            this.im_num = im_num;
        }

        public String getDaily_status() {
            return daily_status;
        }

        public void setDaily_status(String daily_status) {
            this.daily_status = daily_status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTipsinfo() {
            return tipsinfo;
        }

        public void setTipsinfo(String tipsinfo) {
            this.tipsinfo = tipsinfo;
        }

        public String getView_day_num() {
            return view_day_num;
        }

        public void setView_day_num(String view_day_num) {
            this.view_day_num = view_day_num;
        }

        public String getHwh_day_num() {
            return hwh_day_num;
        }

        public void setHwh_day_num(String hwh_day_num) {
            this.hwh_day_num = hwh_day_num;
        }

        public String getImg_day_num() {
            return img_day_num;
        }

        public void setImg_day_num(String img_day_num) {
            this.img_day_num = img_day_num;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getCertified_h5_url() {
            return certified_h5_url;
        }

        public void setCertified_h5_url(String certified_h5_url) {
            this.certified_h5_url = certified_h5_url;
        }

        public PushinfoBean getPushinfo() {
            return pushinfo;
        }

        public void setPushinfo(PushinfoBean pushinfo) {
            this.pushinfo = pushinfo;
        }

        /**
         * Innermost holder with three Strings; it is Serializable too, which keeps DataBean
         * serializable when pushinfo is set.
         */
        public static class PushinfoBean implements Serializable {
            private String icon;
            private String telinfo;
            private String iminfo;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTelinfo() {
                return telinfo;
            }

            public void setTelinfo(String telinfo) {
                this.telinfo = telinfo;
            }

            public String getIminfo() {
                return iminfo;
            }

            public void setIminfo(String iminfo) {
                this.iminfo = iminfo;
            }
        }
    }
}
