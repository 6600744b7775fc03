/*
 * Serializable three-level tree: an outer object with five String metadata fields, a DataBean
 * holding a single like_project list, and LikeProjectBean items with nine String fields and two
 * List<String> fields. All members are plain accessors; nothing is parsed, defaulted or copied, so
 * unset fields read as null and lists are shared with whoever set them. Reaching one item takes
 * two null checks, on data and on like_project, before the list can be indexed.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class BrandDetails160LikeBean implements Serializable {

    /**
     * Null until setData runs; a getData().getLike_project() chain throws NullPointerException if
     * either level is unset.
     */
    private DataBean data;
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored and returned by reference, so a list passed to setLike_project and later changed
         * by the caller changes this bean as well. Null and an empty list are kept distinct.
         */
        private List<LikeProjectBean> like_project;

        public List<LikeProjectBean> getLike_project() {
            return like_project;
        }

        public void setLike_project(List<LikeProjectBean> like_project) {
            this.like_project = like_project;
        }

        /**
         * Static nested two levels deep; it is referenced as
         * BrandDetails160LikeBean.DataBean.LikeProjectBean and can be built without any enclosing
         * instance.
         */
        public static class LikeProjectBean implements Serializable {
            /**
             * is_video is a String flag, not a boolean; an unset value reads as null.
             */
            private String is_video;
            private String collect_num;
            private String brand_name;
            private String project_id;
            private String id;
            private String search_list_img;
            private String matching;
            /**
             * min_money and max_money are separate Strings, not a numeric range; nothing here
             * checks that min is at most max or that either one parses as a number.
             */
            private String min_money;
            private String max_money;
            /**
             * Both tag lists are held by reference and may be null, so callers that iterate them
             * need a null check first.
             */
            private List<String> join_support_tag;
            private List<String> logo_like;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getMin_money() {
                return min_money;
            }

            public void setMin_money(String min_money) {
                this.min_money = min_money;
            }

            public String getMax_money() {
                return max_money;
            }

            public void setMax_money(String max_money) {
                this.max_money = max_money;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public void setSearch_list_img(String search_list_img) {
                this.search_list_img = search_list_img;
            }

            public String getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(String collect_num) {
                this.collect_num = collect_num;
            }

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getMatching() {
                return matching;
            }

            public void setMatching(String matching) {
                this.matching = matching;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public List<String> getJoin_support_tag() {
                return join_support_tag;
            }

            public void setJoin_support_tag(List<String> join_support_tag) {
                this.join_support_tag = join_support_tag;
            }

            public List<String> getLogo_like() {
                return logo_like;
            }

            public void setLogo_like(List<String> logo_like) {
                this.logo_like = logo_like;
            }
        }
    }
}
