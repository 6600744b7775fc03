package sym.com.cn.businesscat.bean;

import java.util.List;

/**
 * Holds respcode and a list of recommended products. Each item has a long productid, image, title
 * and price text, plus two tag lists: tag_one of plain strings and tag_two of
 * CommodityEntity.XbCommodityLabelEntity objects. No field has a setter, so items are read-only
 * once filled.
 */
public class TaobaoRecommendBean {
    private String respcode;
    private List<TaoBaoDataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public List<TaoBaoDataBean> getData() {
        return data;
    }

    public static class TaoBaoDataBean {
        /**
         * A long, so ids beyond the int range are kept intact.
         */
        private long productid;
        private String pic;
        private String title;
        /**
         * The only price field, kept as text; it reads null when absent.
         */
        private String extraprice;
        private List<String> tag_one;
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;

        public long getProductid() {
            return productid;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getExtraprice() {
            return extraprice;
        }

        public List<String> getTag_one() {
            return tag_one;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            return tag_two;
        }
    }
}
