/*
 * Holds one detail payload made of a header, a list of comments and a list of evaluations. The
 * header describes a single post: ids, title, description, author, industry, destination, type and
 * payment names, time, travel type, counters, brand, money, image, join tags and several status
 * flags. Comments nest their own reply lists, and evaluations carry author data, status, text and
 * labels. Everything is read through getters only, and each nested list or object is null, not
 * empty, when unset.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CompanionDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * header is a single object while comment and evaluate are lists; a missing header reads
         * as null, so callers must check it before use.
         */
        private HeaderBean header;
        private List<CommentBean> comment;
        private List<EvaluateBean> evaluate;

        public HeaderBean getHeader() {
            return header;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public static class HeaderBean {

            private String pid;
            private String pub_uid;
            /**
             * to_accid is an id string kept apart from pub_uid; this class stores both without
             * relating them.
             */
            private String to_accid;
            private String title;
            private String describe;
            private String logo;
            private String nickname;
            private String sex;
            private String grade;
            private String industry_url;
            private String industry_name;
            private String destination;
            private String type_name;
            private String pay_type_name;
            private String date_time;
            private String travel_type_name;
            /**
             * The counters browse_num, collection_num, join_count, comment_num and evaluate_count
             * are strings, and none is derived from the lists in DataBean; nothing keeps
             * evaluate_count equal to evaluate.size().
             */
            private String browse_num;
            private String collection_num;
            private String join_count;
            private String comment_num;
            private String evaluate_count;
            private String brand_name;
            /**
             * money is a string, so any arithmetic or formatting needs the caller to parse it.
             */
            private String money;
            private String search_list_img;
            /**
             * join_tag is a list of strings and is null rather than empty when unset.
             */
            private List<String> join_tag;
            /**
             * is_collent, is_onself, is_end and is_enroll are string flags; no code here
             * interprets them, so callers decide what each value means.
             */
            private String is_collent;
            private String is_onself;
            private String is_end;
            private String is_enroll;

            public String getPid() {
                return pid;
            }

            public String getPub_uid() {
                return pub_uid;
            }

            public String getTo_accid() {
                return to_accid;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getGrade() {
                return grade;
            }

            public String getIndustry_url() {
                return industry_url;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getDestination() {
                return destination;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPay_type_name() {
                return pay_type_name;
            }

            public String getDate_time() {
                return date_time;
            }

            public String getTravel_type_name() {
                return travel_type_name;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getCollection_num() {
                return collection_num;
            }

            public String getJoin_count() {
                return join_count;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getEvaluate_count() {
                return evaluate_count;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getMoney() {
                return money;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public List<String> getJoin_tag() {
                return join_tag;
            }

            public String getIs_collent() {
                return is_collent;
            }

            public String getIs_onself() {
                return is_onself;
            }

            public String getIs_end() {
                return is_end;
            }

            public String getIs_enroll() {
                return is_enroll;
            }
        }

        /**
         * Describes one comment with its floor number, author, reply target ids and a nested list
         * of replies.
         */
        public static class CommentBean {

            private String com_id;
            private String floor_num;
            private String logo;
            private String nickname;
            private String reply_id;
            private String to_reply_uid;
            /**
             * landlord_uid is held on each comment as an id, while replies mark the same role with
             * their own is_landlord flag.
             */
            private String landlord_uid;
            /**
             * publish_time_str is already text; this class does no date parsing.
             */
            private String publish_time_str;
            private String content;
            /**
             * is_display is a string flag that nothing here tests, so hiding a comment depends on
             * callers reading it.
             */
            private String is_display;
            /**
             * reply_count is a separate string and is not kept equal to reply_lists.size(), so a
             * count of 4 beside a two-item list is possible.
             */
            private String reply_count;
            private List<ReplyListsBean> reply_lists;

            public String getCom_id() {
                return com_id;
            }

            public String getFloor_num() {
                return floor_num;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getTo_reply_uid() {
                return to_reply_uid;
            }

            public String getLandlord_uid() {
                return landlord_uid;
            }

            public String getPublish_time_str() {
                return publish_time_str;
            }

            public String getContent() {
                return content;
            }

            public String getIs_display() {
                return is_display;
            }

            public String getReply_count() {
                return reply_count;
            }

            public List<ReplyListsBean> getReply_lists() {
                return reply_lists;
            }

            /**
             * Describes one reply as a from and to pair of nickname and uid, plus its text and a
             * landlord flag.
             */
            public static class ReplyListsBean {

                private String reply_id;
                private String is_landlord;
                private String from_nickname;
                private String from_reply_uid;
                private String to_nickname;
                private String to_reply_uid;
                private String content;

                public String getReply_id() {
                    return reply_id;
                }

                public String getIs_landlord() {
                    return is_landlord;
                }

                public String getFrom_nickname() {
                    return from_nickname;
                }

                public String getFrom_reply_uid() {
                    return from_reply_uid;
                }

                public String getTo_nickname() {
                    return to_nickname;
                }

                public String getTo_reply_uid() {
                    return to_reply_uid;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        /**
         * Describes one evaluation with its author, time, status, text and a list of label
         * strings.
         */
        public static class EvaluateBean {

            private String com_uid;
            private String logo;
            private String sex;
            private String nickname;
            private String publish_time_str;
            /**
             * status is a string whose values this class never checks.
             */
            private String status;
            private String content;
            /**
             * label_arr is a list of strings and is null when unset.
             */
            private List<String> label_arr;

            public String getCom_uid() {
                return com_uid;
            }

            public String getLogo() {
                return logo;
            }

            public String getSex() {
                return sex;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPublish_time_str() {
                return publish_time_str;
            }

            public String getStatus() {
                return status;
            }

            public String getContent() {
                return content;
            }

            public List<String> getLabel_arr() {
                return label_arr;
            }
        }
    }
}
