/*
 * Holds the parsed response for a project's merchant reviews: one data object with an aggregate
 * score block (fraction) and a list of individual reviews (content). The field names match the
 * keys in the JSON sample on the data field. Inside DataBean and its nested classes, each String
 * getter turns null into "" and each list getter turns null into a new empty ArrayList, so screens
 * can bind and iterate without null checks. getData and getFraction return their fields unchanged,
 * so those two can be null.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.base.BaseOkGoBean;

/**
 * 项目详情-商家评价
 */

public class ShopBaleDetailCommentsBean extends BaseOkGoBean implements Serializable {

    /**
     * data : {"fraction":{"avg":"","level":"","sum_count":"","e_sum":"","t_sum":"","s_sum":"","f_sum":"","tage":[{"name":"","num":""}]},"content":[{"name":"","logo":"","nickname":"","add_time":"","location":"","e_sum":"","t_sum":"","s_sum":"","f_sum":"","content":"","tag":[""],"img":[""]}]}
     */

    private DataBean data;

    /**
     * Returns the field as is, so it is null when the response carried no data object; check it
     * before calling getFraction or getContent.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the two parts of the payload: the aggregate block and the per-review list.
     */
    public static class DataBean implements Serializable {
        /**
         * avg :
         * level :
         * sum_count :
         * e_sum :
         * t_sum :
         * s_sum :
         * f_sum :
         * tage : [{"name":"","num":""}]
         */

        private FractionBean fraction;
        /**
         * name :
         * logo :
         * nickname :
         * add_time :
         * location :
         * e_sum :
         * t_sum :
         * s_sum :
         * f_sum :
         * content :
         * tag : [""]
         * img : [""]
         */

        private List<ContentBean> content;

        /**
         * Unlike the list getter below, this has no empty default and returns null when fraction
         * was absent, so callers must guard it.
         */
        public FractionBean getFraction() {
            return fraction;
        }

        public void setFraction(FractionBean fraction) {
            this.fraction = fraction;
        }

        /**
         * A null list is replaced by a fresh empty ArrayList on every call, and that list is not
         * stored, so anything added to it is lost; attach a real list with setContent instead.
         */
        public List<ContentBean> getContent() {
            return content == null ? new ArrayList<>() : content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Aggregate rating block in which every value, counts included, is a String; callers must
         * parse the values themselves and treat "" as missing.
         */
        public static class FractionBean implements Serializable {
            private String avg;
            private String level;
            private String sum_count;
            private String e_sum;
            private String t_sum;
            private String s_sum;
            private String f_sum;
            /**
             * name :
             * num :
             */

            private List<TageBean> tage;

            /**
             * Returns "" instead of null so text views can show it directly, but
             * Integer.parseInt("") throws NumberFormatException, so check isEmpty before parsing.
             */
            public String getAvg() {
                return avg == null ? "" : avg;
            }

            public void setAvg(String avg) {
                this.avg = avg;
            }

            public String getLevel() {
                return level == null ? "" : level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getSum_count() {
                return sum_count == null ? "" : sum_count;
            }

            public void setSum_count(String sum_count) {
                this.sum_count = sum_count;
            }

            public String getE_sum() {
                return e_sum == null ? "" : e_sum;
            }

            public void setE_sum(String e_sum) {
                this.e_sum = e_sum;
            }

            public String getT_sum() {
                return t_sum == null ? "" : t_sum;
            }

            public void setT_sum(String t_sum) {
                this.t_sum = t_sum;
            }

            public String getS_sum() {
                return s_sum == null ? "" : s_sum;
            }

            public void setS_sum(String s_sum) {
                this.s_sum = s_sum;
            }

            public String getF_sum() {
                return f_sum == null ? "" : f_sum;
            }

            public void setF_sum(String f_sum) {
                this.f_sum = f_sum;
            }

            /**
             * Follows the same rule as getContent: a null tage yields a new, unstored empty list
             * on each call.
             */
            public List<TageBean> getTage() {
                return tage == null ? new ArrayList<>() : tage;
            }

            public void setTage(List<TageBean> tage) {
                this.tage = tage;
            }

            /**
             * One name and count pair from the tage list; num is a String like the other counts
             * and defaults to "".
             */
            public static class TageBean implements Serializable {
                private String name;
                private String num;

                public String getName() {
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNum() {
                    return num == null ? "" : num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }
        }

        /**
         * One review entry; its four *_sum fields have the same names as those in FractionBean but
         * hold this single review's values.
         */
        public static class ContentBean implements Serializable {
            private String name;
            private String logo;
            private String nickname;
            private String add_time;
            private String location;
            private String e_sum;
            private String t_sum;
            private String s_sum;
            private String f_sum;
            private String content;
            private List<String> tag;
            private List<String> img;

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getE_sum() {
                return e_sum == null ? "" : e_sum;
            }

            public void setE_sum(String e_sum) {
                this.e_sum = e_sum;
            }

            public String getT_sum() {
                return t_sum == null ? "" : t_sum;
            }

            public void setT_sum(String t_sum) {
                this.t_sum = t_sum;
            }

            public String getS_sum() {
                return s_sum == null ? "" : s_sum;
            }

            public void setS_sum(String s_sum) {
                this.s_sum = s_sum;
            }

            public String getF_sum() {
                return f_sum == null ? "" : f_sum;
            }

            public void setF_sum(String f_sum) {
                this.f_sum = f_sum;
            }

            public String getLogo() {
                return logo == null ? "" : logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAdd_time() {
                return add_time == null ? "" : add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getLocation() {
                return location == null ? "" : location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * tag and img are lists of plain strings, and both getters return a new, discarded
             * empty list when the field is null.
             */
            public List<String> getTag() {
                return tag == null ? new ArrayList<>() : tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }

            public List<String> getImg() {
                return img == null ? new ArrayList<>() : img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }
    }
}
