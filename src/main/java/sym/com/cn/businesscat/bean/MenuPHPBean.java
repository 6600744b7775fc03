/*
 * Holds data, whose list field carries ListBean entries. Each entry has string fields such as
 * a_id, title, hour and source_url, a list of logo strings, and two ints, plan_con_id and select.
 * Only select can be changed after filling, through setSelect.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class MenuPHPBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String a_id;
            private String difficulty;
            private String hour;
            /**
             * This is a list rather than a single string, so it is null when never filled. Callers
             * that index it must check for null and size first.
             */
            private List<String> logo;
            private int plan_con_id;
            private String rand_num;
            private String resource_id;
            /**
             * An int that reads 0 when absent. setSelect changes it on the entry in place, so the
             * change shows in every holder of the same ListBean reference.
             */
            private int select;
            private String source_url;
            private String title;

            public String getA_id() {
                return a_id;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public String getHour() {
                return hour;
            }

            public List<String> getLogo() {
                return logo;
            }

            public int getPlan_con_id() {
                return plan_con_id;
            }

            public String getRand_num() {
                return rand_num;
            }

            public String getResource_id() {
                return resource_id;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public String getSource_url() {
                return source_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
