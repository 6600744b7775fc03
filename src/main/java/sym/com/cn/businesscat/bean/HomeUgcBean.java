/*
 * Nests the types for a user-content block of the home page; the outer class itself has no
 * members. A block holds a list of entries plus keyword1, title and an int type. Each entry
 * carries text fields and an int content_id. All values are read-only here and default to null or
 * 0 unless filled through reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeUgcBean {


    /**
     * The class is static, so it can be created without an outer instance. getDatalist returns the
     * stored list, not a copy.
     */
    public static class UgcDataBean {
        private List<UgcDataEntity> datalist;
        private String keyword1;
        private String title;
        /**
         * type is an int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int type;

        public List<UgcDataEntity> getDatalist() {
            return datalist;
        }

        public String getKeyword1() {
            return keyword1;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public static class UgcDataEntity {
            private String address;
            private String bm_num;
            /**
             * content_id is an int while the other entry fields are Strings. An id used as text
             * elsewhere needs a conversion.
             */
            private int content_id;
            private String img;
            private String is_video;
            /**
             * like_num and bm_num are counts kept as text, so updating them needs parsing first.
             */
            private String like_num;
            private String logo;
            private String time;
            private String title;
            private String user_name;
            private String video_img;

            public String getAddress() {
                return address;
            }

            public String getBm_num() {
                return bm_num;
            }

            public int getContent_id() {
                return content_id;
            }

            public String getImg() {
                return img;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getLogo() {
                return logo;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getVideo_img() {
                return video_img;
            }
        }
    }
}
