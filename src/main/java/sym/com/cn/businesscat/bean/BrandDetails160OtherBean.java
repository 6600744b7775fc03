/*
 * Wraps a second detail record under data with three groups: score entries reused from
 * JoinRemarkDetailsBean, a list of scored reviews with their count, and a list of diary entries
 * with their count. Each diary item wraps one DiaryBean. DiaryBean is the only part with setters,
 * so like and follow state can be changed in place after loading.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandDetails160OtherBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Typed as JoinRemarkDetailsBean.DataBean, so any change to that class changes what this
         * list holds and exposes.
         */
        private List<JoinRemarkDetailsBean.DataBean> score;
        /**
         * Held apart from the score_details list, and nothing here ties the two, so the count and
         * the list size need not match.
         */
        private String score_details_num;
        private List<ScoreDetailsBean> score_details;
        private List<DiaryData> diary_data;
        /**
         * Same pattern as score_details_num: a String count kept separately from diary_data.
         */
        private String diary_num;

        public List<JoinRemarkDetailsBean.DataBean> getScore() {
            return score;
        }

        public String getScore_details_num() {
            return score_details_num;
        }

        public List<ScoreDetailsBean> getScore_details() {
            return score_details;
        }

        public List<DiaryData> getDiary_data() {
            return diary_data;
        }

        public String getDiary_num() {
            return diary_num;
        }

        /**
         * Each review keeps its star count as a String in stars_num, so averaging or drawing stars
         * needs parsing, for example "4" to 4.
         */
        public static class ScoreDetailsBean {

            private String uid;
            private String logo;
            private String nickname;
            private String grade;
            private String type_name;
            private String stars_num;
            private String publish_time;
            private String content;
            /**
             * A list of image strings that stays null when nothing sets it.
             */
            private List<String> score_img;

            public String getUid() {
                return uid;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGrade() {
                return grade;
            }

            public String getType_name() {
                return type_name;
            }

            public String getStars_num() {
                return stars_num;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getScore_img() {
                return score_img;
            }
        }

        /**
         * Adds one level of wrapping. Each item in diary_data reaches its values through
         * getDiary(), which returns null when no diary was set.
         */
        public static class DiaryData {

            private DiaryBean diary;

            public DiaryBean getDiary() {
                return diary;
            }

            /**
             * Every value except is_like is a String or a list of strings; is_like is an int.
             */
            public static class DiaryBean {

                private String did;
                private String uid;
                private String logo;
                private String nickname;
                private String grade;
                private String sex;
                private String mood_url;
                private String publish_time;
                private String phone_model;
                private String address;
                /**
                 * longitude and latitude are Strings, so using them on a map needs parsing to
                 * numbers first.
                 */
                private String longitude;
                private String latitude;
                private String p_brand_name;
                private String brand_name;
                private String label_name_str;
                private String label;
                private String sname;
                private String content;
                /**
                 * img is a list of image strings, separate from mood_url and logo, which are
                 * single strings.
                 */
                private List<String> img;
                private String comment_num;
                private int is_like;
                private String is_follow;
                private String like_num;
                private List<String> like_logo;

                public String getDid() {
                    return did;
                }

                public String getUid() {
                    return uid;
                }

                public String getLogo() {
                    return logo;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getGrade() {
                    return grade;
                }

                public String getSex() {
                    return sex;
                }

                public String getMood_url() {
                    return mood_url;
                }

                public String getPublish_time() {
                    return publish_time;
                }

                public String getPhone_model() {
                    return phone_model;
                }

                public String getAddress() {
                    return address;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getP_brand_name() {
                    return p_brand_name;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public String getLabel_name_str() {
                    return label_name_str;
                }

                public String getLabel() {
                    return label;
                }

                public String getSname() {
                    return sname;
                }

                public String getContent() {
                    return content;
                }

                public List<String> getImg() {
                    return img;
                }

                public String getComment_num() {
                    return comment_num;
                }

                public int getIs_like() {
                    return is_like;
                }

                /**
                 * Only is_like, is_follow, like_num and like_logo have setters; together they let
                 * a like or follow show without reloading the diary.
                 */
                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public String getIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(String is_follow) {
                    this.is_follow = is_follow;
                }

                public String getLike_num() {
                    return like_num;
                }

                /**
                 * Because the count is a String, a local like means parsing and storing back: "12"
                 * becomes 13 and is set as "13". Integer.parseInt throws on null or non-numeric
                 * text.
                 */
                public void setLike_num(String like_num) {
                    this.like_num = like_num;
                }

                public List<String> getLike_logo() {
                    return like_logo;
                }

                /**
                 * Replaces the whole list reference, so this entry then holds the caller's list
                 * and later changes to it show here.
                 */
                public void setLike_logo(List<String> like_logo) {
                    this.like_logo = like_logo;
                }
            }
        }
    }
}
