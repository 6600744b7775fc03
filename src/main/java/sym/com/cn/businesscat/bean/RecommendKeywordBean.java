/*
 * Holds a list of KeywordEntity records, each wrapping one keyword string, plus a separate
 * extend_keyword string that is not part of the list.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RecommendKeywordBean {
    private List<KeywordEntity> data;
    private String extend_keyword;

    public List<KeywordEntity> getData() {
        return data;
    }

    public String getExtend_keyword() {
        return extend_keyword;
    }

    public static class KeywordEntity {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
