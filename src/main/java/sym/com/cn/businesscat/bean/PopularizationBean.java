/*
 * Holds one set of spread figures as Strings (spread, past, money, total, totalday and average)
 * plus a list of question-and-answer pairs. Nothing here derives average from total and totalday.
 * All values are stored as given and read through getters, so a caller doing arithmetic must parse
 * them first.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PopularizationBean {
    private PopularizationEntity data;

    public PopularizationEntity getData() {
        return data;
    }

    public static class PopularizationEntity {
        private String spread;
        private String past;
        private String money;
        private String total;
        private String totalday;
        private String average;
        private List<QuestionEntity> question;

        public String getSpread() {
            return spread;
        }

        public String getPast() {
            return past;
        }

        public String getMoney() {
            return money;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalday() {
            return totalday;
        }

        public String getAverage() {
            return average;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        /**
         * Each entry pairs one problem text with one answer text; either may be null if unfilled.
         */
        public static class QuestionEntity {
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
