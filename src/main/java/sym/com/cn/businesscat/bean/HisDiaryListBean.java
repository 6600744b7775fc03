/*
 * Models a diary detail response as one data object split into a header and a list of body
 * entries. The header holds summary totals, brand details, a price range and two tag lists. Each
 * body entry is one diary post with content, images, counts and a like state. A footer type with
 * publisher fields is also declared, but no field holds it, so getData() never leads to one. Only
 * the like flag and the like count of a body entry can be changed after filling.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HisDiaryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Body and header are separate fields, so either can be null while the other is set. Callers
     * need to check both.
     */
    public static class DataBean {
        private List<BodyBean> body;
        private HeaderBean header;

        public List<BodyBean> getBody() {
            return body;
        }

        public HeaderBean getHeader() {
            return header;
        }

        /**
         * Counts mix types. browse_num is an int that reads as 0 when absent, while comment_num
         * and like_num are strings that stay null when absent.
         */
        public static class BodyBean {
            private String around;
            private String brand_name;
            private int browse_num;
            private String comment_num;
            private String content;
            /**
             * datenum and diary_sortnum are plain ints with no range enforced here, and a missing
             * value reads as 0.
             */
            private int datenum;
            private int diary_sortnum;
            private String did;
            private List<String> img;
            private int is_like;
            private String label;
            private String like_num;
            private String nickname;
            private String publish_time;

            public String getAround() {
                return around;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public int getBrowse_num() {
                return browse_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getContent() {
                return content;
            }

            public int getDatenum() {
                return datenum;
            }

            public int getDiary_sortnum() {
                return diary_sortnum;
            }

            public String getDid() {
                return did;
            }

            public List<String> getImg() {
                return img;
            }

            public int getIs_like() {
                return is_like;
            }

            /**
             * Paired with setLike_num, so a like toggle can update both the flag and the shown
             * count on the same entry, e.g. is_like 0 to 1 and like_num "4" to "5".
             */
            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public String getLabel() {
                return label;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPublish_time() {
                return publish_time;
            }
        }

        /**
         * No field or method in this file refers to this type, so nothing reached from
         * HisDiaryListBean returns a FooterBean.
         */
        public static class FooterBean {
            private String address;
            private String brand_name;
            private String content;
            private List<String> img;
            private String label;
            private String logo;
            private String nickname;
            private String phone_model;
            private String project_id;
            private String publish_time;
            private String sex;
            private String sname;
            private String uid;

            public String getAddress() {
                return address;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImg() {
                return img;
            }

            public String getLabel() {
                return label;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone_model() {
                return phone_model;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getSex() {
                return sex;
            }

            public String getSname() {
                return sname;
            }

            public String getUid() {
                return uid;
            }
        }

        /**
         * Summary for the whole diary. Its totals mix types: browse_num_total and diary_num_total
         * are strings, but img_num_total is an int.
         */
        public static class HeaderBean {
            private String brand_name;
            private String browse_num_total;
            private String diary_num_total;
            private String img;
            private int img_num_total;
            /**
             * Both tag lists are returned as the stored objects, not copies, so a caller that
             * edits a returned list changes this header.
             */
            private List<String> join_support_tag;
            private List<String> label;
            private String logo;
            /**
             * min_money and max_money are strings, so the price range must be parsed before any
             * numeric comparison.
             */
            private String max_money;
            private String min_money;
            private String nickname;
            private String pid;
            private String publish_time;
            private String sname;

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrowse_num_total() {
                return browse_num_total;
            }

            public String getDiary_num_total() {
                return diary_num_total;
            }

            public String getImg() {
                return img;
            }

            public int getImg_num_total() {
                return img_num_total;
            }

            public List<String> getJoin_support_tag() {
                return join_support_tag;
            }

            public List<String> getLabel() {
                return label;
            }

            public String getLogo() {
                return logo;
            }

            public String getMax_money() {
                return max_money;
            }

            public String getMin_money() {
                return min_money;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPid() {
                return pid;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getSname() {
                return sname;
            }
        }
    }
}
