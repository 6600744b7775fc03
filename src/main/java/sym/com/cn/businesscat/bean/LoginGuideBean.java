/*
 * Holds a guide header with nickname, logo, title and num text, plus a list of InfoBean options,
 * each carrying mid, title, describe and url. select is the only field with a setter, so it is the
 * state a caller changes, such as marking which option is picked.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LoginGuideBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InfoBean> info;
        private String logo;
        private String nickname;
        private String num;
        private String title;

        public List<InfoBean> getInfo() {
            return info;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public static class InfoBean {
            private String describe;
            private int mid;
            private String title;
            private String url;
            /**
             * A boolean that starts false unless assigned. setSelect does not clear other entries,
             * so keeping a single choice across the list is up to the caller.
             */
            private boolean select;

            public String getDescribe() {
                return describe;
            }

            public int getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
