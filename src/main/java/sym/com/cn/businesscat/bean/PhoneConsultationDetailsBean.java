/*
 * Groups a list of call entries with one user's info and a free-text remark under data. Each call
 * entry holds a type, start and dial times and an audio location. The user info holds sex,
 * birthday, place, a list of industry ids and a uid. All values are Strings or String lists
 * reached through getters only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PhoneConsultationDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PhoneDetailsEntity> list;
        private UserinfoEntity userinfo;
        private String remark;

        public List<PhoneDetailsEntity> getList() {
            return list;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        public String getRemark() {
            return remark;
        }

        public static class PhoneDetailsEntity {
            private String type;
            private String start_time;
            private String dial_time;
            /**
             * Unlike its neighbours this field name is camelCase, so a source keyed by field name
             * must use localAudioUrl exactly.
             */
            private String localAudioUrl;

            public String getType() {
                return type;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getDial_time() {
                return dial_time;
            }

            public String getLocalAudioUrl() {
                return localAudioUrl;
            }
        }

        public static class UserinfoEntity {
            private String sex;
            private String birthday;
            private String place;
            /**
             * Ids are kept as Strings in a list, which may be null or empty when unfilled.
             */
            private List<String> industry_id;
            private String uid;

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getPlace() {
                return place;
            }

            public List<String> getIndustry_id() {
                return industry_id;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
