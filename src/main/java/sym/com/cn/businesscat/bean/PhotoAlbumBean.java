/*
 * Models a photo-album feed response: besides code and message it keeps transid, restime and
 * signature as strings, plus a list of DataBean posts. Both classes are Serializable; each post
 * mixes flat string fields with four lists of string lists, all returned as the same list objects
 * that were set.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoAlbumBean implements Serializable {

    /**
     * transid, restime and signature are stored as text and returned unchanged; nothing here
     * checks signature against the other fields.
     */
    private String transid;
    private String respcode;
    private String restime;
    private String resmsg;
    private String signature;
    /**
     * Null until set; an empty list and a null list are different cases for callers.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post. img_num is a String while datenum is an int, so img_num must be parsed and an
     * unset datenum reads as 0. For Java serialization to succeed, the runtime lists placed in the
     * nested fields must themselves be serializable, since List is only an interface.
     */
    public static class DataBean implements Serializable {

        private String around;
        private String publish_time;
        /**
         * A String, not a boolean, so compare its text.
         */
        private String is_like;
        private String img_num;
        private String label;
        private String nickname;
        private String pub_uid;
        private String brand_name;
        private String did;
        private int datenum;
        /**
         * Two-level list: reading a value takes two indexes, as in getContent().get(0).get(1) for
         * the second string of the first inner list; a null level throws NullPointerException and
         * a short one throws IndexOutOfBoundsException.
         */
        private List<List<String>> content;
        private List<List<String>> img;
        /**
         * fresh_did and fresh_is_like share the nested shape of content and img; the class does
         * not check that their sizes match.
         */
        private List<List<String>> fresh_did;
        private List<List<String>> fresh_is_like;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getPub_uid() {
            return pub_uid;
        }

        public void setPub_uid(String pub_uid) {
            this.pub_uid = pub_uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImg_num() {
            return img_num;
        }

        public void setImg_num(String img_num) {
            this.img_num = img_num;
        }

        public String getAround() {
            return around;
        }

        public void setAround(String around) {
            this.around = around;
        }

        public int getDatenum() {
            return datenum;
        }

        public void setDatenum(int datenum) {
            this.datenum = datenum;
        }

        public List<List<String>> getContent() {
            return content;
        }

        public void setContent(List<List<String>> content) {
            this.content = content;
        }

        public List<List<String>> getImg() {
            return img;
        }

        public void setImg(List<List<String>> img) {
            this.img = img;
        }

        public List<List<String>> getFresh_did() {
            return fresh_did;
        }

        public void setFresh_did(List<List<String>> fresh_did) {
            this.fresh_did = fresh_did;
        }

        public List<List<String>> getFresh_is_like() {
            return fresh_is_like;
        }

        public void setFresh_is_like(List<List<String>> fresh_is_like) {
            this.fresh_is_like = fresh_is_like;
        }
    }
}
