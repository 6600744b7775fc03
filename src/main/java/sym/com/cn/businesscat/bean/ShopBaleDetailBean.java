/*
 * Models a nested detail record as a tree of plain data holders. An outer object carries one
 * DataBean, which gathers contact strings, a tag list, many display sections (most with a numeric
 * is_open flag, titles and image lists), a package comparison table, recruitment text and pay
 * options. No method computes anything: values go in through setters and come out through getters.
 * The String and List getters turn null into "" or a new empty ArrayList, while getters for nested
 * beans, ints and the outer data return exactly what was stored. Instances share no state and need
 * no call order beyond setting a section before reading it.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.base.BaseOkGoBean;

/**
 * Declares Serializable itself, and every nested class here also implements Serializable, because
 * Java serialization walks the whole object graph and throws NotSerializableException at the first
 * referenced object whose class lacks it. No serialVersionUID is declared, so the runtime derives
 * one from each class's shape. Adding, removing or retyping a field changes that derived value,
 * and previously serialized instances then fail to read back.
 */
public class ShopBaleDetailBean extends BaseOkGoBean implements Serializable {

    /**
     * The only field of the outer object; all content sits beneath it, so any section is reached
     * through getData() first.
     */
    private DataBean data;

    /**
     * Unlike the String and List getters further down, returns null when nothing was set, so
     * callers must check the result before calling into it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gathers every section in one object. String fields read back as "" and list fields as an
     * empty list when unset. The section fields (price, support, fit_crowd and the rest, plus
     * recruit and pay) come back null, so each needs its own null check before use. The int fields
     * stay 0 until set.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as text, so a value with leading zeros or beyond int range passes through
         * unchanged; a caller needing a number must parse it.
         */
        private String id;
        private String template_color;  //模板色
        /**
         * goods_id is a String here, while ExperienceBean and SetMealBean under pay hold goods_id
         * as an int. Comparing them needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on "", the value getGoods_id() returns when unset.
         */
        private String goods_id;  //商品id
        private String template_type;  //模板类型
        private String event_deadline;  //截至日期
        private String head_img;  //头像
        private String phone;   //电话
        private String name;    //名字
        private PriceBean price;   //价格
        private SupportBean support;    //支持
        private FitCrowdBean fit_crowd; //适合人群
        private ProjectAdvantagesBean project_advantages; //项目优势
        private CaseContrastBean case_contrast;  //案例对比
        private FullServiceOneBean full_service_one;    //一装全服务
        private FullServiceViBean full_service_vi;    //全案服务
        private StoreDesignSupportBean store_design_support;  //门店视觉支持
        private StoreDeviceSupportBean store_device_support; //门店装备支持
        private StoreClothingSupportBean store_clothing_support; //门店服饰支持
        private StoreMaterialSupportBean store_material_support; //门店物料支持
        private StoreTakeawaySupportBean store_takeaway_support; //门店外卖支持
        private StoreProgrammeSupportBean store_programme_support; //门店方案支持
        private CoreTechnicalSupportBean core_technical_support; //核心技术支持
        /**
         * Stored as an int rather than a boolean, so any value is accepted; a field never set
         * reads 0.
         */
        private int package_details_open;   //是否显示套餐到详情
        private PackageDetailsTitleBean package_details_title;  //套餐到详情标题
        private PkTextBean pk_text;
        /**
         * Read through getTag(), which hands back the stored list itself. A caller that sorts or
         * removes from it changes this bean. When the field is unset, the caller gets a fresh list
         * instead, and changes to that list are not kept.
         */
        private List<String> tag;
        private List<PackageDetailsBean> package_details;
        private RecruitBean recruit;    //招募
        private PayBean pay;
        private String accid;
        /**
         * phone and mobile are two separate String fields with separate getters; setting one
         * leaves the other unchanged, and each reads "" on its own when unset.
         */
        private String mobile;
        /**
         * Another int flag like package_details_open: it reads 0 until set, and 0 cannot be told
         * apart from an explicit zero.
         */
        private int news_open;


        /**
         * Every String getter in these classes uses the same pattern: a null field reads as "".
         * Callers can call length() or equals() on the result without a null check, but they
         * cannot tell a missing value from an empty one.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTemplate_color() {
            return template_color == null ? "" : template_color;
        }

        public void setTemplate_color(String template_color) {
            this.template_color = template_color;
        }

        public String getGoods_id() {
            return goods_id == null ? "" : goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTemplate_type() {
            return template_type == null ? "" : template_type;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }

        public String getEvent_deadline() {
            return event_deadline == null ? "" : event_deadline;
        }

        public void setEvent_deadline(String event_deadline) {
            this.event_deadline = event_deadline;
        }

        public String getHead_img() {
            return head_img == null ? "" : head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored PriceBean or null; unlike Strings and lists, there is no substitute
         * object.
         */
        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public SupportBean getSupport() {
            return support;
        }

        public void setSupport(SupportBean support) {
            this.support = support;
        }

        public FitCrowdBean getFit_crowd() {
            return fit_crowd;
        }

        public void setFit_crowd(FitCrowdBean fit_crowd) {
            this.fit_crowd = fit_crowd;
        }

        public ProjectAdvantagesBean getProject_advantages() {
            return project_advantages;
        }

        public void setProject_advantages(ProjectAdvantagesBean project_advantages) {
            this.project_advantages = project_advantages;
        }

        public CaseContrastBean getCase_contrast() {
            return case_contrast;
        }

        public void setCase_contrast(CaseContrastBean case_contrast) {
            this.case_contrast = case_contrast;
        }

        public FullServiceOneBean getFull_service_one() {
            return full_service_one;
        }

        public void setFull_service_one(FullServiceOneBean full_service_one) {
            this.full_service_one = full_service_one;
        }

        public FullServiceViBean getFull_service_vi() {
            return full_service_vi;
        }

        public void setFull_service_vi(FullServiceViBean full_service_vi) {
            this.full_service_vi = full_service_vi;
        }

        public StoreDesignSupportBean getStore_design_support() {
            return store_design_support;
        }

        public void setStore_design_support(StoreDesignSupportBean store_design_support) {
            this.store_design_support = store_design_support;
        }

        public StoreDeviceSupportBean getStore_device_support() {
            return store_device_support;
        }

        public void setStore_device_support(StoreDeviceSupportBean store_device_support) {
            this.store_device_support = store_device_support;
        }

        public StoreClothingSupportBean getStore_clothing_support() {
            return store_clothing_support;
        }

        public void setStore_clothing_support(StoreClothingSupportBean store_clothing_support) {
            this.store_clothing_support = store_clothing_support;
        }

        public StoreMaterialSupportBean getStore_material_support() {
            return store_material_support;
        }

        public void setStore_material_support(StoreMaterialSupportBean store_material_support) {
            this.store_material_support = store_material_support;
        }

        public StoreTakeawaySupportBean getStore_takeaway_support() {
            return store_takeaway_support;
        }

        public void setStore_takeaway_support(StoreTakeawaySupportBean store_takeaway_support) {
            this.store_takeaway_support = store_takeaway_support;
        }

        public StoreProgrammeSupportBean getStore_programme_support() {
            return store_programme_support;
        }

        public void setStore_programme_support(StoreProgrammeSupportBean store_programme_support) {
            this.store_programme_support = store_programme_support;
        }

        public CoreTechnicalSupportBean getCore_technical_support() {
            return core_technical_support;
        }

        public void setCore_technical_support(CoreTechnicalSupportBean core_technical_support) {
            this.core_technical_support = core_technical_support;
        }

        /**
         * Returns the raw int; 0 covers both "set to 0" and "never set".
         */
        public int getPackage_details_open() {
            return package_details_open;
        }

        public void setPackage_details_open(int package_details_open) {
            this.package_details_open = package_details_open;
        }

        public PackageDetailsTitleBean getPackage_details_title() {
            return package_details_title;
        }

        public void setPackage_details_title(PackageDetailsTitleBean package_details_title) {
            this.package_details_title = package_details_title;
        }

        public PkTextBean getPk_text() {
            return pk_text;
        }

        public void setPk_text(PkTextBean pk_text) {
            this.pk_text = pk_text;
        }

        /**
         * The fallback list is created on each call and never assigned to the field. Two calls on
         * an unset bean therefore return two different empty lists, and adding to one leaves
         * getTag() still empty.
         */
        public List<String> getTag() {
            return tag == null ? new ArrayList<>() : tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        /**
         * Uses the same fallback as getTag(). The elements are PackageDetailsBean objects, whose
         * own getters guard their Strings and lists in turn.
         */
        public List<PackageDetailsBean> getPackage_details() {
            return package_details == null ? new ArrayList<>() : package_details;
        }

        public void setPackage_details(List<PackageDetailsBean> package_details) {
            this.package_details = package_details;
        }

        public RecruitBean getRecruit() {
            return recruit;
        }

        public void setRecruit(RecruitBean recruit) {
            this.recruit = recruit;
        }

        public PayBean getPay() {
            return pay;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }


        public String getAccid() {
            return accid == null ? "" : accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getNews_open() {
            return news_open;
        }

        public void setNews_open(int news_open) {
            this.news_open = news_open;
        }

        /**
         * Pairs a numeric is_open flag with a list of TextFallBean blocks; in the sample each
         * block has a title, a count written as text and a list of content lines.
         */
        public static class PkTextBean implements Serializable {
            /**
             * is_open : 1
             * text_fall : [{"title":"sad","total":"2","content":["sad","asd","asda"]},{"title":"sad","total":"2","content":["sad","asd","asda"]}]
             */

            private int is_open;
            private List<TextFallBean> text_fall;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            /**
             * Never null: an unset list reads as a new empty list, so a caller can iterate it
             * directly.
             */
            public List<TextFallBean> getText_fall() {
                return text_fall == null ? new ArrayList<>() : text_fall;
            }

            public void setText_fall(List<TextFallBean> text_fall) {
                this.text_fall = text_fall;
            }

            /**
             * One block of text_fall. total is a String ("2" in the sample), so showing it needs
             * no conversion, but comparing or summing needs parsing. Nothing here ties total to
             * the size of content; the sample has a total of 2 beside three content entries.
             */
            public static class TextFallBean implements Serializable {
                /**
                 * title : sad
                 * total : 2
                 * content : ["sad","asd","asda"]
                 */

                private String title;
                private String total;
                private List<String> content;

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTotal() {
                    return total == null ? "" : total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public List<String> getContent() {
                    return content == null ? new ArrayList<>() : content;
                }

                public void setContent(List<String> content) {
                    this.content = content;
                }
            }
        }

        /**
         * Header for the package table. left is a single titled cell, right is a list of rows
         * where each row is a list of strings (two rows of three in the sample), and right_connet
         * is a separate String. The getter guards only the outer list of right, so an inner row
         * stored as null comes back as null.
         */
        public static class PackageDetailsTitleBean implements Serializable {
            /**
             * left : {"title":"项目","sub_title":"项目1"}
             * right : [["类别1","类别2","类别3"],["类别4","类别5","类别6"]]
             */

            private LeftBean left;
            private String right_connet;
            private List<List<String>> right;

            public LeftBean getLeft() {
                return left;
            }

            public void setLeft(LeftBean left) {
                this.left = left;
            }

            public String getRight_connet() {
                return right_connet == null ? "" : right_connet;
            }

            public void setRight_connet(String right_connet) {
                this.right_connet = right_connet;
            }

            /**
             * With the sample, getRight().get(1).get(2) yields the third string of the second row.
             * On an unset bean getRight().size() is 0, so indexing without a size check throws
             * IndexOutOfBoundsException.
             */
            public List<List<String>> getRight() {
                return right == null ? new ArrayList<>() : right;
            }

            public void setRight(List<List<String>> right) {
                this.right = right;
            }

            /**
             * Left-hand header cell whose title and sub_title both read back as "" when unset.
             * getLeft() above returns null when no LeftBean was set, so that check comes first.
             */
            public static class LeftBean implements Serializable {
                /**
                 * title : 项目
                 * sub_title : 项目1
                 */

                private String title;
                private String sub_title;

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSub_title() {
                    return sub_title == null ? "" : sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }
            }
        }

        /**
         * Section with a flag, a title and a flat list of image entries. Its ImgFallBean is its
         * own nested type, separate from the same-shaped ImgFallBean classes in the other
         * sections.
         */
        public static class CoreTechnicalSupportBean implements Serializable {
            /**
             * title : 核心技术支持
             */

            private int is_open;
            private String title;
            private List<ImgFallBean> img_fall;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            /**
             * Each image entry pairs img_url with img_desc, both "" when unset. An entry with no
             * URL yields an empty string rather than null, so a caller loading images has to test
             * for empty.
             */
            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : sad
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Like the other store support sections, holds ribbon_type, is_open, title, ribbon and
         * images. Here the images form a list of lists, as in StoreDeviceSupportBean; the other
         * four store sections use a flat list.
         */
        public static class StoreProgrammeSupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店方案支持
             * ribbon :
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            /**
             * Only the outer list is guarded, so an inner list stored as null comes back as null
             * from getImg_fall().get(i). For two groups holding three and one images,
             * getImg_fall().size() is 2 and get(1).size() is 1.
             */
            private List<List<ImgFallBean>> img_fall;

            /**
             * ribbon_type is text, so a check against the sample value must compare with the
             * string "1". An unset value reads as "", which matches no such check.
             */
            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the stored outer list itself when set, so removing a group through it alters
             * this section.
             */
            public List<List<ImgFallBean>> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<List<ImgFallBean>> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            /**
             * Same shape as the image entry classes in the other sections but a distinct type. An
             * instance cannot be assigned to another section's ImgFallBean variable without
             * copying its two fields.
             */
            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 增加备注
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Flat-list store section: one list of image entries rather than groups, otherwise
         * matching the other store sections field for field.
         */
        public static class StoreTakeawaySupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店外卖支持
             * ribbon : sad
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            /**
             * Read through getImg_fall(), which never returns null; the entries are this class's
             * own ImgFallBean.
             */
            private List<ImgFallBean> img_fall;

            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            /**
             * Image entry for this section only; img_url and img_desc both fall back to "".
             */
            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 增加备注
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Same layout as StoreTakeawaySupportBean. Code handling one cannot take the other as an
         * argument, because the two share no supertype besides Serializable and Object.
         */
        public static class StoreMaterialSupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店物料支持
             * ribbon : sad
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            private List<ImgFallBean> img_fall;

            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            /**
             * These getters never return null, so building a list of URLs from these entries never
             * adds a null, though it can add an empty string.
             */
            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 增加备注
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Another flat-list store section. ribbon is a free String read as "" when unset, so a
         * caller that shows a ribbon only when text is present can test isEmpty().
         */
        public static class StoreClothingSupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店服饰支持
             * ribbon : sads
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            private List<ImgFallBean> img_fall;

            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 增加备注
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Grouped store section: like StoreProgrammeSupportBean, its img_fall is a list of lists,
         * but of this class's own ImgFallBean. Code written for one grouped section still needs
         * separate handling for the other's element type.
         */
        public static class StoreDeviceSupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店装备支持
             * ribbon :
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            /**
             * The getter guards the outer list only; inner lists are returned as stored, null
             * included.
             */
            private List<List<ImgFallBean>> img_fall;

            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Hands out the stored nested list itself; an unset field gives a new empty outer list
             * that is not kept.
             */
            public List<List<ImgFallBean>> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<List<ImgFallBean>> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 增加备注
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Flat-list store section with the same fields as the other store sections; ribbon_type,
         * title and ribbon are all Strings guarded by their getters.
         */
        public static class StoreDesignSupportBean implements Serializable {
            /**
             * ribbon_type : 1
             * is_open : 1
             * title : 门店视觉支持
             * ribbon : 123
             */

            private String ribbon_type;
            private int is_open;
            private String title;
            private String ribbon;
            private List<ImgFallBean> img_fall;

            public String getRibbon_type() {
                return ribbon_type == null ? "" : ribbon_type;
            }

            public void setRibbon_type(String ribbon_type) {
                this.ribbon_type = ribbon_type;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            public String getRibbon() {
                return ribbon == null ? "" : ribbon;
            }

            public void setRibbon(String ribbon) {
                this.ribbon = ribbon;
            }

            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : 门店头图
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * title_fall here is a plain list of strings, while FullServiceOneBean's title_fall is a
         * list of TitleFallBean objects with title and sub_title. The same field name has
         * different shapes in the two classes, so code reading one cannot be reused on the other.
         */
        public static class FullServiceViBean implements Serializable {
            /**
             * is_open : 1
             * title_fall : ["sad","dfs"]
             */

            private int is_open;
            private List<String> title_fall;
            /**
             * A list of URL strings, unlike FitCrowdBean where img_url is a single String.
             * getImg_url() returns an empty list rather than null when unset.
             */
            private List<String> img_url;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public List<String> getTitle_fall() {
                return title_fall == null ? new ArrayList<>() : title_fall;
            }

            public void setTitle_fall(List<String> title_fall) {
                this.title_fall = title_fall;
            }

            public List<String> getImg_url() {
                return img_url == null ? new ArrayList<>() : img_url;
            }

            public void setImg_url(List<String> img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * Flag plus structured titles and a list of image URLs. The sample shows an empty
         * title_fall, and getTitle_fall() gives the same empty result whether the list was sent
         * empty or never set.
         */
        public static class FullServiceOneBean implements Serializable {
            /**
             * is_open : 1
             * title_fall : []
             */

            private int is_open;
            private List<TitleFallBean> title_fall;
            private List<String> img_url;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public List<TitleFallBean> getTitle_fall() {
                return title_fall == null ? new ArrayList<>() : title_fall;
            }

            public void setTitle_fall(List<TitleFallBean> title_fall) {
                this.title_fall = title_fall;
            }

            public List<String> getImg_url() {
                return img_url == null ? new ArrayList<>() : img_url;
            }

            public void setImg_url(List<String> img_url) {
                this.img_url = img_url;
            }

            /**
             * Each title entry holds two Strings, both "" when unset.
             */
            public static class TitleFallBean implements Serializable {
                /**
                 * title : sad
                 * sub_title : asd
                 */

                private String title;
                private String sub_title;

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSub_title() {
                    return sub_title == null ? "" : sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }
            }
        }

        /**
         * Flag, title and a flat list of this class's own image entries; getImg_fall() returns an
         * empty list rather than null.
         */
        public static class CaseContrastBean implements Serializable {
            /**
             * is_open : 1
             * title : sads
             */

            private int is_open;
            private String title;
            private List<ImgFallBean> img_fall;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ImgFallBean> getImg_fall() {
                return img_fall == null ? new ArrayList<>() : img_fall;
            }

            public void setImg_fall(List<ImgFallBean> img_fall) {
                this.img_fall = img_fall;
            }

            public static class ImgFallBean implements Serializable {
                /**
                 * img_desc : sad
                 */

                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url == null ? "" : img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_desc() {
                    return img_desc == null ? "" : img_desc;
                }

                public void setImg_desc(String img_desc) {
                    this.img_desc = img_desc;
                }
            }
        }

        /**
         * Only a flag and a list of image URL strings; unlike CaseContrastBean, there is no title
         * field.
         */
        public static class ProjectAdvantagesBean implements Serializable {
            /**
             * is_open : 1
             */

            private int is_open;
            private List<String> img_url;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public List<String> getImg_url() {
                return img_url == null ? new ArrayList<>() : img_url;
            }

            public void setImg_url(List<String> img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * Holds one img_url String plus a list of titled groups; in the sample each group has one
         * title and three sub-titles.
         */
        public static class FitCrowdBean implements Serializable {
            /**
             * is_open : 1
             * title_fall : [{"title":"标题1","sub_title":["子标题1","子标题2","子标题3"]},{"title":"标题2","sub_title":["子标题4","子标题5","子标题6"]}]
             */

            private int is_open;
            /**
             * A single String, whereas FullServiceViBean, FullServiceOneBean and
             * ProjectAdvantagesBean each hold img_url as a List<String>.
             */
            private String img_url;
            private List<TitleFallBean> title_fall;

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public String getImg_url() {
                return img_url == null ? "" : img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public List<TitleFallBean> getTitle_fall() {
                return title_fall == null ? new ArrayList<>() : title_fall;
            }

            public void setTitle_fall(List<TitleFallBean> title_fall) {
                this.title_fall = title_fall;
            }

            /**
             * sub_title is a list here, while in FullServiceOneBean.TitleFallBean and LeftBean it
             * is a single String; getSub_title() returns an empty list when unset.
             */
            public static class TitleFallBean implements Serializable {
                /**
                 * title : 标题1
                 * sub_title : ["子标题1","子标题2","子标题3"]
                 */

                private String title;
                private List<String> sub_title;

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<String> getSub_title() {
                    return sub_title == null ? new ArrayList<>() : sub_title;
                }

                public void setSub_title(List<String> sub_title) {
                    this.sub_title = sub_title;
                }
            }
        }

        /**
         * support_price is a String, so a formatted amount keeps its text as sent. num is an int
         * that stays 0 until set. logo reads back as an empty list rather than null.
         */
        public static class SupportBean implements Serializable {
            /**
             * num : 2
             */

            private String support_price;
            /**
             * Nothing in this class ties num to the size of logo; the two are set and read
             * independently.
             */
            private int num;
            private List<String> logo;

            public String getSupport_price() {
                return support_price == null ? "" : support_price;
            }

            public void setSupport_price(String support_price) {
                this.support_price = support_price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<String> getLogo() {
                return logo == null ? new ArrayList<>() : logo;
            }

            public void setLogo(List<String> logo) {
                this.logo = logo;
            }
        }

        /**
         * Both prices are text. The sample values "---" and a currency-prefixed amount each make
         * Double.parseDouble throw NumberFormatException, so arithmetic must strip or check them
         * first; both read "" when unset.
         */
        public static class PriceBean implements Serializable {
            /**
             * cost_price : ---
             * support_price : ￥0.00
             */

            private String cost_price;
            /**
             * Same name as SupportBean's support_price but a separate field on a separate object;
             * setting one does not update the other.
             */
            private String support_price;

            public String getCost_price() {
                return cost_price == null ? "" : cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public String getSupport_price() {
                return support_price == null ? "" : support_price;
            }

            public void setSupport_price(String support_price) {
                this.support_price = support_price;
            }
        }

        /**
         * One row of the package table: a left title, a left_sub line, a height_position String
         * and a list of right-hand cells. height_position is kept as text, so any numeric use
         * needs parsing, and its getter returns "" when unset, which Integer.parseInt rejects.
         */
        public static class PackageDetailsBean implements Serializable {
            /**
             * left : 标题1
             * left_sub : 标题2
             */

            private String left;
            private String height_position;
            private String left_sub;
            /**
             * Returned as the stored list or a new empty list; nothing in these classes checks its
             * length against any other list.
             */
            private List<RightBean> right;

            public String getLeft() {
                return left == null ? "" : left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getLeft_sub() {
                return left_sub == null ? "" : left_sub;
            }

            public void setLeft_sub(String left_sub) {
                this.left_sub = left_sub;
            }

            public List<RightBean> getRight() {
                return right == null ? new ArrayList<>() : right;
            }

            public void setRight(List<RightBean> right) {
                this.right = right;
            }

            public String getHeight_position() {
                return height_position == null ? "" : height_position;
            }

            public void setHeight_position(String height_position) {
                this.height_position = height_position;
            }

            /**
             * A cell with three Strings and two String lists. Nothing keeps title and sub_title
             * the same length; the sample has three of each. A loop indexing sub_title by
             * positions in title should be bounded by the smaller size.
             */
            public static class RightBean implements Serializable {
                /**
                 * infor2 : sad
                 * infor3 : asd
                 * title : ["标题1","标题2","标题3"]
                 * sub_title : ["子标题1","子标题2","子标题3"]
                 */

                private String infor1;
                /**
                 * infor1 is absent from the sample comment above but has getters like infor2 and
                 * infor3; all three read back as "" when unset.
                 */
                private String infor2;
                private String infor3;
                private List<String> title;
                private List<String> sub_title;

                public String getInfor1() {
                    return infor1 == null ? "" : infor1;
                }

                public void setInfor1(String infor1) {
                    this.infor1 = infor1;
                }

                public String getInfor2() {
                    return infor2 == null ? "" : infor2;
                }

                public void setInfor2(String infor2) {
                    this.infor2 = infor2;
                }

                public String getInfor3() {
                    return infor3 == null ? "" : infor3;
                }

                public void setInfor3(String infor3) {
                    this.infor3 = infor3;
                }

                public List<String> getTitle() {
                    return title == null ? new ArrayList<>() : title;
                }

                public void setTitle(List<String> title) {
                    this.title = title;
                }

                public List<String> getSub_title() {
                    return sub_title == null ? new ArrayList<>() : sub_title;
                }

                public void setSub_title(List<String> sub_title) {
                    this.sub_title = sub_title;
                }
            }
        }

        /**
         * Holds a HowBean, a speed String and a list of titled groups of bold/content pairs.
         * getHow() returns null when unset, while speed and content fall back to "" and an empty
         * list.
         */
        public static class RecruitBean implements Serializable {
            /**
             * how : {"percentage":"33","content":"sad"}
             * speed : sad
             * content : [{"title":"sad","info":[{"bold":"sad","content":"sad"},{"bold":"sad","content":"sad"}]},{"title":"sad","info":[{"bold":"sad","content":"sad"},{"bold":"sad","content":"sad"}]}]
             */

            private HowBean how;
            private String speed;
            private List<ContentBean> content;

            public HowBean getHow() {
                return how;
            }

            public void setHow(HowBean how) {
                this.how = how;
            }

            public String getSpeed() {
                return speed == null ? "" : speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public List<ContentBean> getContent() {
                return content == null ? new ArrayList<>() : content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * percentage is an int that stays 0 until set, even though the sample shows it as the
             * quoted text "33". If it is used as a fraction, the division must be floating point:
             * 33 / 100 in int arithmetic gives 0, while 33 / 100.0 gives 0.33.
             */
            public static class HowBean implements Serializable {
                /**
                 * percentage : 33
                 * content : sad
                 */

                private int percentage;
                private String content;

                public int getPercentage() {
                    return percentage;
                }

                public void setPercentage(int percentage) {
                    this.percentage = percentage;
                }

                public String getContent() {
                    return content == null ? "" : content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * One group: a title plus a list of InfoBean pairs; getInfo() returns an empty list
             * when unset, so iteration needs no null check.
             */
            public static class ContentBean implements Serializable {
                /**
                 * title : sad
                 * info : [{"bold":"sad","content":"sad"},{"bold":"sad","content":"sad"}]
                 */

                private String title;
                private List<InfoBean> info;

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<InfoBean> getInfo() {
                    return info == null ? new ArrayList<>() : info;
                }

                public void setInfo(List<InfoBean> info) {
                    this.info = info;
                }

                /**
                 * A pair of Strings, bold and content, each "" when unset; the sample shows two
                 * pairs per group, but nothing checks the list length.
                 */
                public static class InfoBean implements Serializable {
                    /**
                     * bold : sad
                     * content : sad
                     */

                    private String bold;
                    private String content;

                    public String getBold() {
                        return bold == null ? "" : bold;
                    }

                    public void setBold(String bold) {
                        this.bold = bold;
                    }

                    public String getContent() {
                        return content == null ? "" : content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }
            }
        }

        /**
         * Holds price_img plus two lists of purchasable entries, experience and set_meal. Both
         * lists read back empty rather than null, so isEmpty() covers both unset and empty.
         */
        public static class PayBean implements Serializable {
            /**
             * experience : [{"goods_id":111,"s_type":1,"price":"23.00","original_price":"33.00"}]
             * set_meal : [{"goods_id":111,"s_type":1,"price":"23.00","original_price":"33.00","spec_name":"sad","spec_info":"sadasdsad"}]
             */

            private String price_img;
            private List<ExperienceBean> experience;
            private List<SetMealBean> set_meal;

            public String getPrice_img() {
                return price_img == null ? "" : price_img;
            }

            public void setPrice_img(String price_img) {
                this.price_img = price_img;
            }

            public List<ExperienceBean> getExperience() {
                return experience == null ? new ArrayList<>() : experience;
            }

            public void setExperience(List<ExperienceBean> experience) {
                this.experience = experience;
            }

            /**
             * Returns the stored list when present, so elements reached through it are the ones
             * held by this PayBean, and setSelect on them is kept. On an unset field the fresh
             * empty list has nothing to change.
             */
            public List<SetMealBean> getSet_meal() {
                return set_meal == null ? new ArrayList<>() : set_meal;
            }

            public void setSet_meal(List<SetMealBean> set_meal) {
                this.set_meal = set_meal;
            }

            /**
             * goods_id, s_type and item_id are ints, while price and original_price are text such
             * as "23.00". item_id is not in the sample and stays 0 when never set, so 0 cannot be
             * told apart from an explicit zero.
             */
            public static class ExperienceBean implements Serializable {
                /**
                 * goods_id : 111
                 * s_type : 1
                 * price : 23.00
                 * original_price : 33.00
                 */

                private int goods_id;
                private int s_type;
                /**
                 * Kept as text so "23.00" keeps its two decimals. Computing a difference needs
                 * parsing: in the sample, Double.parseDouble("33.00") minus
                 * Double.parseDouble("23.00") gives 10.0. An unset price reads "", which throws
                 * NumberFormatException when parsed.
                 */
                private String price;
                private String original_price;
                private int item_id;

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public String getOriginal_price() {
                    return original_price == null ? "" : original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getPrice() {
                    return price == null ? "" : price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getS_type() {
                    return s_type;
                }

                public void setS_type(int s_type) {
                    this.s_type = s_type;
                }
            }

            /**
             * Adds spec_name, spec_info and a selection flag to the fields of ExperienceBean. The
             * two classes share no supertype, so one list can hold both only with Object or
             * Serializable as its element type.
             */
            public static class SetMealBean implements Serializable {
                /**
                 * goods_id : 111
                 * s_type : 1
                 * price : 23.00
                 * original_price : 33.00
                 * spec_name : sad
                 * spec_info : sadasdsad
                 */

                private int goods_id;
                private int s_type;
                private String price;
                private String original_price;
                private String spec_name;
                private String spec_info;
                /**
                 * Declared as a boxed Boolean, so it can be null; isSelect and item_id are the two
                 * fields not shown in the sample above.
                 */
                private Boolean isSelect;
                private int item_id;

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

                public String getOriginal_price() {
                    return original_price == null ? "" : original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getPrice() {
                    return price == null ? "" : price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getS_type() {
                    return s_type;
                }

                public void setS_type(int s_type) {
                    this.s_type = s_type;
                }

                public String getSpec_name() {
                    return spec_name == null ? "" : spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public String getSpec_info() {
                    return spec_info == null ? "" : spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }


                /**
                 * Checks for null before unboxing: null reads as false, so the result is never
                 * null and can be used directly in an if without a NullPointerException. By bean
                 * naming, the property is "select", not "isSelect".
                 */
                public Boolean getSelect() {
                    return isSelect == null ? false : isSelect;
                }

                /**
                 * Accepts null, which getSelect() then reports as false. The value is held per
                 * instance, so marking one entry selected leaves every other SetMealBean
                 * unchanged.
                 */
                public void setSelect(Boolean select) {
                    isSelect = select;
                }
            }
        }
    }

}
