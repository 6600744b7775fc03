/*
 * Holds one user's profile and session data as a single UserInfoEntity under data: contact and
 * identity fields, two tokens, three time fields and several status fields. All nineteen fields
 * are Strings with only a getter. Numbers, times and values such as sex, level, popup and
 * is_exists therefore arrive as text that the caller must parse or compare as strings.
 */
package sym.com.cn.businesscat.bean;

public class PersonalUserBean {
    private UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }

    public static class UserInfoEntity {
        private String mobile;
        /**
         * token and wy_token are separate fields with separate getters; reading the wrong one
         * compiles without complaint since both are Strings.
         */
        private String token;
        private String uid;
        /**
         * start_time, end_time and contract_time are kept as raw Strings; this class neither
         * parses nor orders them, so a caller comparing them must know their format first.
         */
        private String start_time;
        private String end_time;
        private String ip;
        private String type;
        private String nickname;
        private String logo;
        private String sex;
        private String contract_time;
        private String wy_accid;
        private String wy_token;
        private String store_id;
        private String openid;
        private String realname;
        private String popup;
        private String is_exists;
        private String level;

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIp() {
            return ip;
        }

        public String getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getSex() {
            return sex;
        }

        public String getContract_time() {
            return contract_time;
        }

        public String getWy_accid() {
            return wy_accid;
        }

        public String getWy_token() {
            return wy_token;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getOpenid() {
            return openid;
        }

        public String getRealname() {
            return realname;
        }

        public String getPopup() {
            return popup;
        }

        public String getIs_exists() {
            return is_exists;
        }

        public String getLevel() {
            return level;
        }
    }
}
