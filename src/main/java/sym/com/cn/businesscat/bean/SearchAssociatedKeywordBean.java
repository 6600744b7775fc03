/*
 * Holds a list of AssociatedKeywordEntity records, each a name with a list of tag strings; both
 * levels of list are null until assigned.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class SearchAssociatedKeywordBean {
    private List<AssociatedKeywordEntity> data;

    public List<AssociatedKeywordEntity> getData() {
        return data;
    }

    public static class AssociatedKeywordEntity {
        private String name;
        /**
         * tags is returned as stored; an entry may carry an empty or null tag list.
         */
        private List<String> tags;

        public String getName() {
            return name;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
