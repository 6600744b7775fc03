/*
 * Models a response whose DataBean groups a header entity, a body list of tasks and a footer list
 * of goods entities taken from WelfareCenterBean, all wrapped with three strings. The header nests
 * two more lists, upgrade rules and privileges, each made of small string-only beans. Every type
 * here only stores and returns values. There is no validation, defaulting or derived state, so any
 * field never set reads as null. TaskEntity is also the element type of MemberCenterAllTaskBean's
 * task list, so the two beans share it.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable. Getters return the stored references directly, so a list read from the
 * nested beans is the same object the bean holds, and changes made to it show up on later reads.
 */
public class MemberCenterBean implements Serializable{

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
     * Splits the payload into three independent parts. None of them is required, and a missing
     * part stays null rather than becoming an empty list or entity.
     */
    public static class DataBean {

        private MemberCenterEntity header;
        private List<TaskEntity> body;
        /**
         * The element type is defined in WelfareCenterBean and is also the list element of
         * MoreCommodityBean, so its shape is shared across these responses.
         */
        private List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> footer;

        public MemberCenterEntity getHeader() {
            return header;
        }

        public void setHeader(MemberCenterEntity header) {
            this.header = header;
        }

        public List<TaskEntity> getBody() {
            return body;
        }

        public void setBody(List<TaskEntity> body) {
            this.body = body;
        }

        public List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> getFooter() {
            return footer;
        }

        public void setFooter(List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> footer) {
            this.footer = footer;
        }

        /**
         * All ten fields, including the score and grade values, are Strings and are not parsed.
         * Numeric comparisons, such as checking a score against a rule's min_score, need
         * conversion by the caller, and a null or non-numeric string passes through untouched.
         */
        public static class MemberCenterEntity {
            private String logo;
            private String nickname;
            private String surplus_score;
            private String grade;
            private String gradeint;
            private String nextgrade;
            private String score_differ;
            private String score_point;
            /**
             * Both lists are held as given. Their order and count come from whoever calls the
             * setter, and nothing here sorts them or checks for duplicates.
             */
            private List<UpgradeRuleBean> upgrade_rule;
            private List<PrivilegeBean> privilege;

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

            public String getGradeint() {
                return gradeint;
            }

            public void setGradeint(String gradeint) {
                this.gradeint = gradeint;
            }

            public String getNextgrade() {
                return nextgrade;
            }

            public void setNextgrade(String nextgrade) {
                this.nextgrade = nextgrade;
            }

            public String getScore_differ() {
                return score_differ;
            }

            public void setScore_differ(String score_differ) {
                this.score_differ = score_differ;
            }

            public String getScore_point() {
                return score_point;
            }

            public void setScore_point(String score_point) {
                this.score_point = score_point;
            }

            public List<UpgradeRuleBean> getUpgrade_rule() {
                return upgrade_rule;
            }

            public void setUpgrade_rule(List<UpgradeRuleBean> upgrade_rule) {
                this.upgrade_rule = upgrade_rule;
            }

            public List<PrivilegeBean> getPrivilege() {
                return privilege;
            }

            public void setPrivilege(List<PrivilegeBean> privilege) {
                this.privilege = privilege;
            }

            /**
             * Pairs a name with a min_score string. Because min_score is not converted, comparing
             * rules needs parsing and handling of null or non-numeric values.
             */
            public static class UpgradeRuleBean {
                private String name;
                private String min_score;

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
            }
            /**
             * Three strings with no checks. pid is stored as set, so nothing here enforces
             * uniqueness across a privilege list.
             */
            public static class PrivilegeBean {
                private String pid;
                private String name;
                private String img;

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        /**
         * Ten independent string fields, none derived from another. reward, rewardall, online_num
         * and arcount stay as text, so any arithmetic on them needs parsing by the caller. This
         * class is shared with MemberCenterAllTaskBean, so changes here affect both.
         */
        public static class TaskEntity {
            private String title;
            private String button;
            private String reward;
            private String rewardall;
            private String online_num;
            private String img;
            private String arcount;
            private String compreward;
            /**
             * state and go_address are stored verbatim. This class defines no allowed values for
             * them, so any string, including null, is accepted.
             */
            private String state;
            private String go_address;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getRewardall() {
                return rewardall;
            }

            public void setRewardall(String rewardall) {
                this.rewardall = rewardall;
            }

            public String getOnline_num() {
                return online_num;
            }

            public void setOnline_num(String online_num) {
                this.online_num = online_num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getArcount() {
                return arcount;
            }

            public void setArcount(String arcount) {
                this.arcount = arcount;
            }

            public String getCompreward() {
                return compreward;
            }

            public void setCompreward(String compreward) {
                this.compreward = compreward;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getGo_address() {
                return go_address;
            }

            public void setGo_address(String go_address) {
                this.go_address = go_address;
            }
        }


    }



}
