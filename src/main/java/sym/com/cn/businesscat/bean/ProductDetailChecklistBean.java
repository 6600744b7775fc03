/*
 * Holds a response made of a respcode string and a data object with two parts. The inventory part
 * groups entries under titles, each title with its own entry list; the device part keeps one flat
 * entry list. Both parts reuse the same InfoBean entry type, so a change to its fields affects
 * both lists. InfoBean is the only type here with setters (for info_type and name); every other
 * value is read through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ProductDetailChecklistBean {
    private DataBean data;
    /**
     * respcode is a String, so any check against it compares text, not numbers.
     */
    private String respcode;

    public DataBean getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    /**
     * Both inentory and device stay null until assigned, so reading getInentory().getInfo() on an
     * empty object throws a NullPointerException.
     */
    public static class DataBean {
        private InentoryBean inentory;
        private DeviceBean device;

        public InentoryBean getInentory() {
            return inentory;
        }

        public DeviceBean getDevice() {
            return device;
        }

        /**
         * num is a String here but an int in InentoryBean, so code that combines the two counts
         * must convert one side first.
         */
        public static class DeviceBean {
            private List<InfoBean> info;
            private String num;
            private String goods_ids;

            public List<InfoBean> getInfo() {
                return info;
            }

            public String getNum() {
                return num;
            }

            public String getGoods_ids() {
                return goods_ids;
            }
        }

        /**
         * Entries sit two levels deep here: info is a list of titled groups, and each group holds
         * its own content list of InfoBean.
         */
        public static class InentoryBean {
            private String goods_ids;
            private int num;
            private List<InentoryInfoBean> info;

            public String getGoods_ids() {
                return goods_ids;
            }

            public int getNum() {
                return num;
            }

            public List<InentoryInfoBean> getInfo() {
                return info;
            }

            /**
             * sum_num is a String, kept apart from content; nothing in this class checks it
             * against the size of content.
             */
            public static class InentoryInfoBean {
                private String title;
                private String sum_num;
                private List<InfoBean> content;

                public String getTitle() {
                    return title;
                }

                public String getSum_num() {
                    return sum_num;
                }

                public List<InfoBean> getContent() {
                    return content;
                }
            }
        }

        /**
         * Until set, info_type reads 0 and name and units read null; units has no setter, so it
         * can only be filled by whatever populates the fields.
         */
        public static class InfoBean {
            private int info_type;
            private String name;
            private String units;

            public int getInfo_type() {
                return info_type;
            }

            public void setInfo_type(int info_type) {
                this.info_type = info_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnits() {
                return units;
            }
        }
    }
}
