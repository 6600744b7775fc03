/*
 * Voucher details under data: a remaining score, a start time and a list of RecordEntity entries.
 * Each record has a title, ctime and separate add_score and deduct_score fields, all as Strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class VoucherDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String surplus_score;
        private String start_time;
        private List<RecordEntity> record;

        public String getSurplus_score() {
            return surplus_score;
        }

        public String getStart_time() {
            return start_time;
        }

        public List<RecordEntity> getRecord() {
            return record;
        }

        public static class RecordEntity {
            private String title;
            private String ctime;
            /**
             * Added and deducted amounts are two separate String fields, so a net change needs
             * both parsed.
             */
            private String add_score;
            private String deduct_score;

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getAdd_score() {
                return add_score;
            }

            public String getDeduct_score() {
                return deduct_score;
            }
        }
    }
}
