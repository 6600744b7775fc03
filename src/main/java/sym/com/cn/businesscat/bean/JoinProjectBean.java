/*
 * Holds the full detail of one project. Top-level strings cover values such as brand, level, score
 * and counts. Nested beans hold basic company info, fees, questions, ranking, labels, support
 * entries, a message box and an aggregation block. The nested beans are static classes, so each
 * can be built and read on its own without a JoinProjectBean. MessageInfoBean lists its rows with
 * MessageKuangBean.MessArrBean, so both message beans share one row type. Apart from project_id,
 * only MessageKuangBean offers setters, so those are the values a caller can change after the
 * fields are filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class JoinProjectBean {

    private String project_id;
    private BasicInfoBean basic_info;
    private String brand_name;
    private String content_text;
    private String control_copy1;
    private String control_copy2;
    private String head_office_province;
    /**
     * Held as an int rather than a string; it is 0 when not assigned, since int fields default to
     * zero.
     */
    private int isAppointTag;
    private String is_cat;
    /**
     * Each label entry carries its own name and color strings.
     */
    private List<LabelArrBean> label_arr;
    private String level;
    /**
     * The counts and the score are kept as text, so any arithmetic needs the caller to parse them
     * first.
     */
    private String message_num;
    private String more_num;
    private String score;
    /**
     * Both logo and imgs are lists of strings; the getters hand back the same list objects, so
     * edits made through them change this bean.
     */
    private List<String> logo;
    private List<String> imgs;
    /**
     * The fee breakdown lives in ProjectFeeBean; getProject_fee returns null when nothing has
     * assigned it.
     */
    private ProjectFeeBean project_fee;
    private String project_introduce;
    private QuestionsBean questions;
    private RankingBean ranking;
    private String service_num;
    private String store_num;
    private List<SupportReviewBean> support_review;
    /**
     * getMessage_kuang returns the live nested object, so calling its setters changes this
     * project's data directly.
     */
    private MessageKuangBean message_kuang;
    private AggregationBean aggregation;

    public String getProject_id() {
        return project_id;
    }

    /**
     * This is the only setter on the outer class, so the id can be replaced after the other fields
     * are filled.
     */
    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public BasicInfoBean getBasic_info() {
        return basic_info;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getContent_text() {
        return content_text;
    }

    public String getControl_copy1() {
        return control_copy1;
    }

    public String getControl_copy2() {
        return control_copy2;
    }

    public String getHead_office_province() {
        return head_office_province;
    }

    public int getIsAppointTag() {
        return isAppointTag;
    }

    public String getIs_cat() {
        return is_cat;
    }

    public List<LabelArrBean> getLabel_arr() {
        return label_arr;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getMore_num() {
        return more_num;
    }

    public String getScore() {
        return score;
    }

    public List<String> getLogo() {
        return logo;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public ProjectFeeBean getProject_fee() {
        return project_fee;
    }

    public String getProject_introduce() {
        return project_introduce;
    }

    public QuestionsBean getQuestions() {
        return questions;
    }

    public RankingBean getRanking() {
        return ranking;
    }

    public String getService_num() {
        return service_num;
    }

    public String getStore_num() {
        return store_num;
    }

    public List<SupportReviewBean> getSupport_review() {
        return support_review;
    }

    public MessageKuangBean getMessage_kuang() {
        return message_kuang;
    }

    public AggregationBean getAggregation() {
        return aggregation;
    }

    /**
     * Groups a block's pid, title, image, button text, address and dynamic texts together with a
     * MessageInfoBean for its message form.
     */
    public static class AggregationBean {
        private String pid;
        private MessageInfoBean message_info;
        private String address_details;
        private String button_text;
        private String dynamic_desc;
        private String dynamic_title;
        private String img_url;
        private String title;

        public String getPid() {
            return pid;
        }

        public MessageInfoBean getMessage_info() {
            return message_info;
        }

        public String getAddress_details() {
            return address_details;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getDynamic_desc() {
            return dynamic_desc;
        }

        public String getDynamic_title() {
            return dynamic_title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Has the same text fields as MessageKuangBean except logo_type, and has no setters. Its
         * rows use MessageKuangBean.MessArrBean.
         */
        public static class MessageInfoBean {
            private String logo;
            private String title;
            private String button;
            private String tel_desc;
            private String input_desc;
            private List<MessageKuangBean.MessArrBean> mess_arr;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getButton() {
                return button;
            }

            public String getTel_desc() {
                return tel_desc;
            }

            public String getInput_desc() {
                return input_desc;
            }

            public List<MessageKuangBean.MessArrBean> getMess_arr() {
                return mess_arr;
            }
        }
    }

    /**
     * Company facts are kept as strings, including counts such as join_store and
     * total_direct_store, so any numeric use needs parsing.
     */
    public static class BasicInfoBean {
        private String combiner;
        private String company_buildtime;
        private String company_name;
        private String head_office;
        private String join_store;
        private String mobel_num;
        private String total_direct_store;

        public String getCombiner() {
            return combiner;
        }

        public String getCompany_buildtime() {
            return company_buildtime;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getHead_office() {
            return head_office;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getMobel_num() {
            return mobel_num;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }
    }

    /**
     * Describes one content item: ids, image and logo strings, a video url and a conver url,
     * counts and flags kept as strings, and a logo album list.
     */
    public static class DynamicBean {
        private String resource_id;
        private String img;
        private String logo;
        private String label;
        private String content;
        /**
         * This flag is held as a string, as is is_praise, so callers compare text rather than
         * numbers.
         */
        private String is_video;
        private String view_num;
        private String nickname;
        private String is_praise;
        private String video_url;
        private String conver_url;
        private List<String> logo_album;
        private String mod_type;
        /**
         * Typed as Object, so it takes whatever shape is assigned, and callers must check its
         * runtime type before casting.
         */
        private Object commentArr;

        public String getResource_id() {
            return resource_id;
        }

        public String getImg() {
            return img;
        }

        public String getLogo() {
            return logo;
        }

        public String getLabel() {
            return label;
        }

        public String getContent() {
            return content;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getView_num() {
            return view_num;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getConver_url() {
            return conver_url;
        }

        public List<String> getLogo_album() {
            return logo_album;
        }

        public String getMod_type() {
            return mod_type;
        }

        public Object getCommentArr() {
            return commentArr;
        }
    }

    /**
     * Holds one label: its name text with background and foreground color strings.
     */
    public static class LabelArrBean {
        private String name;
        private String bg_color;
        private String f_color;

        public String getName() {
            return name;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getF_color() {
            return f_color;
        }
    }

    /**
     * Holds message box texts plus a logo type and rows. Every field except logo_type has a
     * setter, so a caller can build or adjust the box in code.
     */
    public static class MessageKuangBean {
        private String logo;
        private String title;
        private String button;
        private String tel_desc;
        private String input_desc;
        /**
         * Only read through getLogo_type; it stays 0 unless assigned reflectively.
         */
        private int logo_type;
        private List<MessArrBean> mess_arr;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getTel_desc() {
            return tel_desc;
        }

        public void setTel_desc(String tel_desc) {
            this.tel_desc = tel_desc;
        }

        public String getInput_desc() {
            return input_desc;
        }

        public void setInput_desc(String input_desc) {
            this.input_desc = input_desc;
        }

        public int getLogo_type() {
            return logo_type;
        }

        public List<MessArrBean> getMess_arr() {
            return mess_arr;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getMess_arr.
         */
        public void setMess_arr(List<MessArrBean> mess_arr) {
            this.mess_arr = mess_arr;
        }

        /**
         * A row of three text slots, shared with AggregationBean.MessageInfoBean.
         */
        public static class MessArrBean {
            private String text1;
            private String text2;
            private String text3;

            public String getText1() {
                return text1;
            }

            public String getText2() {
                return text2;
            }

            public String getText3() {
                return text3;
            }
        }
    }

    /**
     * The fee parts and sumMoney are separate strings. Nothing here computes sumMoney from the
     * parts; it is stored as given.
     */
    public static class ProjectFeeBean {
        private String deposit;
        private String equipment_fee;
        private String franchise_fee;
        private String other_money;
        private String sumMoney;

        public String getDeposit() {
            return deposit;
        }

        public String getEquipment_fee() {
            return equipment_fee;
        }

        public String getFranchise_fee() {
            return franchise_fee;
        }

        public String getOther_money() {
            return other_money;
        }

        public String getSumMoney() {
            return sumMoney;
        }
    }

    /**
     * Holds lists of logo and title strings together with a message count text.
     */
    public static class QuestionsBean {
        private List<String> logo;
        private String message_num;
        private List<String> title;

        public List<String> getLogo() {
            return logo;
        }

        public String getMessage_num() {
            return message_num;
        }

        public List<String> getTitle() {
            return title;
        }
    }

    public static class RankingBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds one support entry: a title, an icon url and an is_click flag held as a string.
     */
    public static class SupportReviewBean {
        private String title;
        private String is_click;
        private String icon_url;

        public String getTitle() {
            return title;
        }

        public String getIs_click() {
            return is_click;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }
}
