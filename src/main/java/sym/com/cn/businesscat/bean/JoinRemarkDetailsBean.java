/*
 * Holds a response envelope of transaction id, response time, code, message and signature, plus a
 * list of DataBean entries, each carrying a list of ReviewItemBean rows. Unlike the neighbouring
 * beans, every getter here returns its field as stored, so any of them can return null and callers
 * must check. All three classes implement Serializable and hold only Strings and Lists, so the
 * object graph goes through standard Java serialization as long as the lists set on it are
 * serializable, such as ArrayList.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class JoinRemarkDetailsBean implements Serializable {

    private String transid;
    private String restime;
    /**
     * respcode is text; compare it with equals, not ==, since two equal strings need not be the
     * same object.
     */
    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * Null until setData is called; callers iterating it must guard against null as well as empty.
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
     * Fields are plain strings with pass-through getters; scores and counts are not parsed or
     * checked when set.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String count_uid;
        private String score;
        private String one;
        private String two;
        private String type;
        /**
         * Null until set; nesting runs from the response to its data entries to each entry's
         * review items.
         */
        private List<ReviewItemBean> review_item;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount_uid() {
            return count_uid;
        }

        public void setCount_uid(String count_uid) {
            this.count_uid = count_uid;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ReviewItemBean> getReview_item() {
            return review_item;
        }

        public void setReview_item(List<ReviewItemBean> review_item) {
            this.review_item = review_item;
        }

        /**
         * Holds a name, a field name and five score strings, all stored and returned without
         * conversion, so numeric use must parse each and handle null.
         */
        public static class ReviewItemBean implements Serializable {

            private String comment_name;
            private String o_score;
            private String field_name;
            private String z_score;
            private String s_score;
            private String t_score;
            private String f_score;

            public String getComment_name() {
                return comment_name;
            }

            public void setComment_name(String comment_name) {
                this.comment_name = comment_name;
            }

            public String getO_score() {
                return o_score;
            }

            public void setO_score(String o_score) {
                this.o_score = o_score;
            }

            public String getField_name() {
                return field_name;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public String getZ_score() {
                return z_score;
            }

            public void setZ_score(String z_score) {
                this.z_score = z_score;
            }

            public String getS_score() {
                return s_score;
            }

            public void setS_score(String s_score) {
                this.s_score = s_score;
            }

            public String getT_score() {
                return t_score;
            }

            public void setT_score(String t_score) {
                this.t_score = t_score;
            }

            public String getF_score() {
                return f_score;
            }

            public void setF_score(String f_score) {
                this.f_score = f_score;
            }
        }
    }
}
