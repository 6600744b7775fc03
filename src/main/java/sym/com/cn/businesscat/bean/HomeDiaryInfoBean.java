/*
 * Holds a list of data entries, each carrying thirty-nine fields that mix diary post, brand, store
 * and location data in one type. Almost every field is a string, including counts, flags, scores
 * and coordinates. The exceptions are img, a list of strings, and label_info, a list of nested
 * label objects. Only is_like and like_num have setters, so callers can update the like state of a
 * loaded entry.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeDiaryInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Nothing here says which fields apply to a given entry, and any of them can be null, so
     * readers should null-check each field they use.
     */
    public static class DataBean {
        private String address;
        private String brand_name;
        private String brand_score;
        private String browse_num;
        private String comment_num;
        private String content;
        private String date_time;
        private String datenum;
        private String describe;
        private String destination;
        private String did;
        private String fromPhone;
        private String grade;
        /**
         * A list of image strings, returned as the stored list rather than a copy.
         */
        private List<String> img;
        private String interest;
        /**
         * is_like is a string here, whereas the diary beans FindDiaryListBean and HisDiaryListBean
         * use an int. Checks on it must compare text with equals, not ints with ==.
         */
        private String is_like;
        private String is_video;
        /**
         * A list of nested label objects, each pairing a num string with a typelabel string.
         * label_str is a separate flat string and is not derived from this list.
         */
        private List<LabelInfoBean> label_info;
        private String label_str;
        /**
         * Latitude and longitude are strings, so distance math needs Double.parseDouble first.
         * That call throws on null or non-numeric text.
         */
        private String latitude;
        private String like_num;
        private String logo;
        private String longitude;
        private String nickname;
        private String part_num;
        private String ptype;
        private String publicid;
        private String rj_num;
        private String score_total;
        private String search_list_img;
        private String sname;
        private String stars_num;
        private String sub_title;
        private String time_slot;
        private String title;
        private String type;
        private String uid;
        private String video_num;
        private String what_num;

        public String getAddress() {
            return address;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_score() {
            return brand_score;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getDatenum() {
            return datenum;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDestination() {
            return destination;
        }

        public String getDid() {
            return did;
        }

        public String getFromPhone() {
            return fromPhone;
        }

        public String getGrade() {
            return grade;
        }

        public List<String> getImg() {
            return img;
        }

        public String getInterest() {
            return interest;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * Paired with setLike_num, so a like toggle can update both values on the same entry. Both
         * take strings, so the count must be reformatted after it changes, e.g. "7" becomes "8".
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_video() {
            return is_video;
        }

        public List<LabelInfoBean> getLabel_info() {
            return label_info;
        }

        public String getLabel_str() {
            return label_str;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getLogo() {
            return logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPart_num() {
            return part_num;
        }

        public String getPtype() {
            return ptype;
        }

        public String getPublicid() {
            return publicid;
        }

        public String getRj_num() {
            return rj_num;
        }

        public String getScore_total() {
            return score_total;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }

        public String getSname() {
            return sname;
        }

        public String getStars_num() {
            return stars_num;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getVideo_num() {
            return video_num;
        }

        public String getWhat_num() {
            return what_num;
        }

        /**
         * Each label carries a num string and a typelabel string. Neither is checked or parsed
         * here.
         */
        public static class LabelInfoBean {
            private String num;
            private String typelabel;

            public String getNum() {
                return num;
            }

            public String getTypelabel() {
                return typelabel;
            }
        }
    }
}
