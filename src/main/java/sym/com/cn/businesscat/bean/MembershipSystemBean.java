/*
 * Holds a response with two strings and a DataBean that describes one user's grade standing plus a
 * list of GradeinfoBean entries. Values are only stored and returned. Nothing computes or checks
 * how the user's score, the grade entries and the difference fields relate to each other.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

/**
 * Unlike several sibling beans, this class does not implement Serializable and has no signature
 * field.
 */
public class MembershipSystemBean {

    private String respcode;
    private String resmsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uid;
        private String grade;
        private String total_score;
        private String difference;
        private String isshow;
        /**
         * percentile and position_viewpage are primitives, so when never set they read as 0, while
         * every String field here reads as null. A caller cannot tell an unset value from a real
         * 0.
         */
        private long percentile;
        /**
         * The range of position_viewpage is not checked, so a negative or out-of-range value is
         * stored and returned as given.
         */
        private int position_viewpage;
        private List<GradeinfoBean> gradeinfo;

        public int getPosition_viewpage() {
            return position_viewpage;
        }

        public void setPosition_viewpage(int position_viewpage) {
            this.position_viewpage = position_viewpage;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public long getPercentile() {
            return percentile;
        }

        public void setPercentile(long percentile) {
            this.percentile = percentile;
        }

        public List<GradeinfoBean> getGradeinfo() {
            return gradeinfo;
        }

        public void setGradeinfo(List<GradeinfoBean> gradeinfo) {
            this.gradeinfo = gradeinfo;
        }

        /**
         * Four strings per entry. min_score and difference stay as text, so ordering or comparing
         * entries by score needs parsing by the caller. The list order is exactly what was passed
         * to setGradeinfo.
         */
        public static class GradeinfoBean {

            private String name;
            private String min_score;
            private String privilege_id;
            private String difference;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }

            public String getDifference() {
                return difference;
            }

            public void setDifference(String difference) {
                this.difference = difference;
            }
        }
    }
}
