/*
 * Response wrapper whose data part carries is_end, kc_id, a maximum join number, a type, a join
 * count and a list of user entries, each entry holding join_id, nickname, logo, sex, status, grade
 * and wy_accid strings. The outer class and both nested classes implement Serializable, so a
 * filled object can go through Java serialization, for instance with putSerializable on an Android
 * Bundle. Getters return fields exactly as stored, with no null defaults.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers the whole object graph only because DataBean and UserListsBean implement it
 * too; a new field of a type that does not would make serializing a populated object throw
 * NotSerializableException.
 */
public class ApplyManagementBean implements Serializable {

    /**
     * data : {"is_end":"","kc_id":"","max_join_num":"","type":"","join_count":"","user_lists":[...]}
     * transid :
     * restime :
     * respcode : 0000
     * resmsg : 成功
     * signature :
     */

    private DataBean data;
    private String transid;
    private String restime;
    /**
     * Kept as a string; the sample in the class comment pairs 0000 with the message 成功, so compare
     * it with equals rather than parsing it, which would also accept "0".
     */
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
     * Every value, counts included, is kept as a String, so numeric use needs parsing, and an
     * empty string like those in the sample would make Integer.parseInt throw
     * NumberFormatException.
     */
    public static class DataBean implements Serializable {
        /**
         * is_end :
         * kc_id :
         * max_join_num :
         * type :
         * join_count :
         * user_lists : [{"join_id":"","nickname":"","logo":"","sex":"","status":"","grade":"","wy_accid":""}]
         */

        private String is_end;
        private String kc_id;
        /**
         * Together with join_count, it must be parsed before comparing: as strings "10" sorts
         * before "5", but as ints 10 is greater than 5.
         */
        private String max_join_num;
        private String type;
        private String join_count;
        /**
         * Stays null unless set; getUser_lists returns it as is, so callers should check it before
         * iterating.
         */
        private List<UserListsBean> user_lists;

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public String getKc_id() {
            return kc_id;
        }

        public void setKc_id(String kc_id) {
            this.kc_id = kc_id;
        }

        public String getMax_join_num() {
            return max_join_num;
        }

        public void setMax_join_num(String max_join_num) {
            this.max_join_num = max_join_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJoin_count() {
            return join_count;
        }

        public void setJoin_count(String join_count) {
            this.join_count = join_count;
        }

        public List<UserListsBean> getUser_lists() {
            return user_lists;
        }

        public void setUser_lists(List<UserListsBean> user_lists) {
            this.user_lists = user_lists;
        }

        /**
         * One joined user entry; all seven fields are strings with plain getters and setters and
         * no defaults.
         */
        public static class UserListsBean implements Serializable {
            /**
             * join_id :
             * nickname :
             * logo :
             * sex :
             * status :
             * grade :
             * wy_accid :
             */

            private String join_id;
            private String nickname;
            private String logo;
            private String sex;
            private String status;
            private String grade;
            private String wy_accid;

            public String getJoin_id() {
                return join_id;
            }

            public void setJoin_id(String join_id) {
                this.join_id = join_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getWy_accid() {
                return wy_accid;
            }

            public void setWy_accid(String wy_accid) {
                this.wy_accid = wy_accid;
            }
        }
    }
}
