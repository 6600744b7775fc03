/*
 * Models a home page payload as one data object. It holds contact strings, a title, a banner list
 * and three content sections. The navigation section is a list of groups, each with its own item
 * list. The project and article sections are single objects that each wrap a content list. Three
 * different nested classes share the name ContentBean, one per section, so references must qualify
 * them by their enclosing type.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No field in this tree has a setter. The only way to change it in place is through the lists
     * returned by the getters, which are the stored lists themselves.
     */
    public static class DataBean {
        private String tel;
        private String wechat;
        private String title;
        private List<BannerBean> banner;
        /**
         * A list of sections, unlike project and article, which are single objects. Each element
         * carries its own title, headline and items.
         */
        private List<NavigationContentBean> navigation_content;
        private ProjectBean project;
        private ArticleBean article;

        public String getTel() {
            return tel;
        }

        public String getWechat() {
            return wechat;
        }

        public String getTitle() {
            return title;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<NavigationContentBean> getNavigation_content() {
            return navigation_content;
        }

        public ProjectBean getProject() {
            return project;
        }

        public ArticleBean getArticle() {
            return article;
        }

        /**
         * Holds a section title, an icon and a list of article summaries.
         */
        public static class ArticleBean {
            private String title;
            private String icon;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Article summary whose browse_num and publish_time are strings. Sorting by either, or
             * doing math on it, needs parsing first.
             */
            public static class ContentBean {
                private String title;
                private String username;
                private String publish_time;
                private String browse_num;
                private String resource_id;

                public String getTitle() {
                    return title;
                }

                public String getUsername() {
                    return username;
                }

                public String getPublish_time() {
                    return publish_time;
                }

                public String getBrowse_num() {
                    return browse_num;
                }

                public String getResource_id() {
                    return resource_id;
                }
            }
        }

        /**
         * A navigation group. Its content list is typed as NavigationContentBean.ContentBean, not
         * as the ArticleBean or ProjectBean variant.
         */
        public static class NavigationContentBean {
            private String title;
            private String headline;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public String getHeadline() {
                return headline;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Navigation item whose type and skip are both strings. No allowed values are fixed
             * here, so their meaning is left to whichever code reads them.
             */
            public static class ContentBean {
                private String title;
                private String icon;
                private String type;
                private String skip;

                public String getTitle() {
                    return title;
                }

                public String getIcon() {
                    return icon;
                }

                public String getType() {
                    return type;
                }

                public String getSkip() {
                    return skip;
                }
            }
        }

        /**
         * No field in this file holds this type, so nothing reached through getData() returns a
         * NavigationIconBean.
         */
        public static class NavigationIconBean {
            private String title;
            private String img_android;

            public String getTitle() {
                return title;
            }

            public String getImg_android() {
                return img_android;
            }
        }

        /**
         * Like ArticleBean, but with an extra subtitle. Its content items carry background and
         * logo image strings instead of article details.
         */
        public static class ProjectBean {
            private String title;
            private String sub_title;
            private String icon;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getIcon() {
                return icon;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Project content item with a resource id, a name and two image strings, all
             * read-only.
             */
            public static class ContentBean {
                private String resource_id;
                private String name;
                private String img_bg;
                private String img_logo;

                public String getResource_id() {
                    return resource_id;
                }

                public String getName() {
                    return name;
                }

                public String getImg_bg() {
                    return img_bg;
                }

                public String getImg_logo() {
                    return img_logo;
                }

                /**
                 * An empty nested class with no fields inside the project content item, so it
                 * holds no data.
                 */
                public static class ContentsBean {
                }
            }
        }
    }
}
