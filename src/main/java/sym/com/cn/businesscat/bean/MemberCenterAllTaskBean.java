/*
 * Holds a response made of three strings and one DataBean. It is filled and read only through
 * plain getters and setters, with no checks or conversion. DataBean carries profile strings, two
 * totals and a task list whose element type comes from MemberCenterBean, so both response shapes
 * use the same task model.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable. Every field is a reference type that starts as null, and each getter
 * returns the stored value unchanged, so any field that was never set reads as null.
 */
public class MemberCenterAllTaskBean implements Serializable{

    private DataBean data;
    private String respcode;
    private String resmsg;
    private String signature;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * Scores, grade and totals are kept as Strings, so callers must parse them. A null or
     * non-numeric value reaches the caller as it is.
     */
    public static class DataBean {
        private String logo;
        private String nickname;
        private String surplus_score;
        private String grade;
        /**
         * Uses MemberCenterBean.DataBean.TaskEntity as the element type, so adding or renaming a
         * TaskEntity field changes the element shape here too.
         */
        private List<MemberCenterBean.DataBean.TaskEntity> task;

        private String total_arcount;
        private String total_online_num;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSurplus_score() {
            return surplus_score;
        }

        public void setSurplus_score(String surplus_score) {
            this.surplus_score = surplus_score;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getTotal_arcount() {
            return total_arcount;
        }

        public void setTotal_arcount(String total_arcount) {
            this.total_arcount = total_arcount;
        }

        public String getTotal_online_num() {
            return total_online_num;
        }

        public void setTotal_online_num(String total_online_num) {
            this.total_online_num = total_online_num;
        }

        public List<MemberCenterBean.DataBean.TaskEntity> getTask() {
            return task;
        }

        public void setTask(List<MemberCenterBean.DataBean.TaskEntity> task) {
            this.task = task;
        }

    }
}
