/*
 * Models a three-level structure. data holds a grade string and a list of ArrBean. Each ArrBean
 * holds a list of PrivilegeEntity entries with des, img, name and pid strings. Every field is
 * read-only from this code.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class MemberPrivilegeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArrBean> arr;
        private String grade;

        public List<ArrBean> getArr() {
            return arr;
        }

        public String getGrade() {
            return grade;
        }

        /**
         * Implements Serializable, unlike DataBean and the outer class, so an ArrBean can be
         * serialized by itself. Doing so also serializes its privilege list. That works only
         * because PrivilegeEntity is Serializable too and the list object itself is serializable.
         */
        public static class ArrBean implements Serializable {
            private List<PrivilegeEntity> privilege;

            public List<PrivilegeEntity> getPrivilege() {
                return privilege;
            }

            public static class PrivilegeEntity implements Serializable {
                private String des;
                private String img;
                private String name;
                private String pid;

                public String getDes() {
                    return des;
                }

                public String getImg() {
                    return img;
                }

                public String getName() {
                    return name;
                }

                public String getPid() {
                    return pid;
                }
            }
        }
    }
}
