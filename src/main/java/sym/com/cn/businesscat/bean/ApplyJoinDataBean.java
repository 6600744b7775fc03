/*
 * Groups two lists under one data object: project entries, each with a name, a count and a logo,
 * and wenda entries, each holding a problem and answer pair. Either list may be null on its own,
 * so check each one before use.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ApplyJoinDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProjectBean> project;
        private List<WendaBean> wenda;

        public List<ProjectBean> getProject() {
            return project;
        }

        public List<WendaBean> getWenda() {
            return wenda;
        }

        public static class ProjectBean {

            private String brand_name;
            /**
             * The count arrives as a String, so using it as a number needs parsing.
             */
            private String collect_num;
            private String logo;

            public String getBrand_name() {
                return brand_name;
            }

            public String getCollect_num() {
                return collect_num;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class WendaBean {

            private String problem;
            private String answer;

            public String getProblem() {
                return problem;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
