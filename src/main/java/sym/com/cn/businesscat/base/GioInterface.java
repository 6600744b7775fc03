/*
 * Holds string constants used as event names and attribute keys, grouped into nested interfaces by
 * page or action. Interface fields are implicitly public static final, so callers read them as
 * GioInterface.Search.EVENT_NAME and the like. The page and detail groups (BaseInterface,
 * DetailInterface and the groups ending in Details) carry only attribute keys, while the action
 * groups add an event-name constant beside their keys. Many keys repeat the same string across
 * groups, such as product_id_var and origin_var, so editing a value in one group leaves the other
 * groups' copies unchanged.
 */
package sym.com.cn.businesscat.base;

public interface GioInterface {
    /**
     * The only constant declared on the outer interface itself; every other constant sits in a
     * nested group.
     */
    String STATISTICS_VERSION = "2.0.0";

    /**
     * Page-level keys with no event name of their own; none of these three strings is reused by
     * another group.
     */
    interface BaseInterface {
        // 页面名称
        String PAGE_NAME_VAR = "page_name_var";
        // 页面跳转来源
        String PAGE_VAR = "page_var";
        // 页面的版本
        String PAGE_VER_VAR = "page_ver_var";
    }

    /**
     * Product keys with no event name; the id, name and price keys hold the same strings as the
     * matching keys in JoinShoppingCar, and PRODUCT_DETAIL_CATEGORY equals the CATEGORY_VAR used
     * by the content detail groups.
     */
    interface DetailInterface {
        //商品id
        String PRODUCT_DETAIL_ID_VAR = "product_id_var";
        //商品名称
        String PRODUCT_DETAIL_NAME_VAR = "product_name_var";
        //商品价格
        String PRODUCT_DETAIL_PRICE_VAR = "price_var";
        //商品所属类别
        String PRODUCT_DETAIL_CATEGORY = "category_var";
        //店铺名称
        String PRODUCT_DETAIL_STORE_NAME = "shop_var";
        //商品来源/卖家id
        String PRODUCT_DETAIL_MERCHANT_ID = "seller_var";
        //商品类型
        String PRODUCT_DETAIL_TYPE = "type_var";


    }

    /**
     * Add-to-cart group: the EVENT_KEY_ constant is the event name, and the EVENT_VALUE_ constants
     * are its attribute keys.
     */
    interface JoinShoppingCar {
        /**
         * This group and RemoveShoppingCar do not use the EVENT_NAME identifier that the later
         * action groups share.
         */
        String EVENT_KEY_JOIN_SHOPPING_CAR = "act_add_cart";

        //商品Id
        String EVENT_VALUE_PRODUCT_ID = "product_id_var";
        //商品名称
        String EVENT_VALUE_PRODUCT_NAME ="product_name_var";
        //商品价格
        String EVENT_VALUE_PRICE = "price_var";
        //商品数量
        String EVENT_VALUE_ANOUNT = "amount_var";
        //商品来源
        String EVENT_VALUE_ORIGIN = "origin_var";
        //商品SkuIds
        String EVENT_VALUE_SKU_IDS = "sku_ids_var";
    }

    /**
     * Shares product_id_var, product_name_var, amount_var and origin_var with the add-to-cart
     * keys, so both events report those attributes under identical names;
     * EVENT_REASON_VALUE_USER_DELETE is the one value constant here, paired by name with
     * EVENT_REASON.
     */
    interface RemoveShoppingCar {
        String REMOVE_SHOPPING_CAR = "act_remove_from_cart";

        //商品Id
        String EVENT_PRODUCT_ID = "product_id_var";
        //商品名称
        String EVENT_PRODUCT_NAME ="product_name_var";
        //商品数量
        String  EVENT_PRODUCT_NUM= "amount_var";
        //原因
        String  EVENT_REASON ="reason_var";
        //用户主动删除
        String EVENT_REASON_VALUE_USER_DELETE = "cancel_by_user";
        //商品来源
        String EVENT_ORIGIN = "origin_var";
    }

    /**
     * 日记详情页
     */
    interface DiaryDetails {
        //内容分类
        String CATEGORY_VAR = "category_var";

        //内容id
        String CONTENT_ID_VAR = "content_id_var";

        //内容标题
        String CONTENT_TITLE_VAR = "content_title_var";

        //内容类型
        String CONTENT_TYPE_VAR = "content_type_var";

        //内容创建时间
        String CREATED_TIME_VAR = "created_time_var";

        //内容创建者
        String CREATOR_VAR = "creator_var";

        //内容发布时间
        String PUBLISH_TIME_VAR = "publish_time_var";

    }

    /**
     * 节目详情页
     */
    interface ProgramDetails {
        //内容分类
        String CATEGORY_VAR = "category_var";

        //内容id
        String CONTENT_ID_VAR = "content_id_var";

        //内容标题
        String CONTENT_TITLE_VAR = "content_title_var";

        //内容类型：视频，动态，节目，资源
        String CONTENT_TYPE_VAR = "content_type_var";

        //内容创建时间
        String CREATED_TIME_VAR = "created_time_var";

        //内容创建者
        String CREATOR_VAR = "creator_var";

        //内容发布时间
        String PUBLISH_TIME_VAR = "publish_time_var";

    }

    /**
     * 动态详情页
     */
    interface DynamicDetails {
        //绑定的商品
        String BINDED_PRODUCT_VAR = "binded_product_var";

        //内容分类
        String CATEGORY_VAR = "category_var";

        //类型
        String CNTAIN_TYPE_VAR = "contain_type_var";

        //内容id
        String CONTENT_ID_VAR = "content_id_var";

        //内容标题
        String CONTENT_TITLE_VAR = "content_title_var";

        //内容类型：视频，动态，节目，资源
        String CONTENT_TYPE_VAR = "content_type_var";

        //内容创建时间
        String CREATED_TIME_VAR = "created_time_var";

        //内容创建者
        String CREATOR_VAR = "creator_var";

        //内容发布时间
        String PUBLISH_TIME_VAR = "publish_time_var";

    }

    /**
     * 视频详情页
     */
    interface VideoDetails {
        //绑定的商品
        String BINDED_PRODUCT_VAR = "binded_product_var";

        //内容分类
        String CATEGORY_VAR = "category_var";

        //内容id
        String CONTENT_ID_VAR = "content_id_var";

        //内容标题
        String CONTENT_TITLE_VAR = "content_title_var";

        //内容类型：视频，动态，节目，资源
        String CONTENT_TYPE_VAR = "content_type_var";

        //内容创建时间
        String CREATED_TIME_VAR = "created_time_var";

        //内容创建者
        String CREATOR_VAR = "creator_var";

        //内容发布时间
        String PUBLISH_TIME_VAR = "publish_time_var";
    }

    /**
     * 资源库详情页
     */
    interface ResourceLibraryDetails {
        //内容分类
        String CATEGORY_VAR = "category_var";

        //内容id
        String CONTENT_ID_VAR = "content_id_var";

        //内容标题
        String CONTENT_TITLE_VAR = "content_title_var";

        //内容类型：视频，动态，节目，资源
        String CONTENT_TYPE_VAR = "content_type_var";

        //内容创建时间
        String CREATED_TIME_VAR = "created_time_var";

        //内容创建者
        String CREATOR_VAR = "creator_var";

        //内容发布时间
        String PUBLISH_TIME_VAR = "publish_time_var";

        //是否发布
        String IS_PUBLISHED_VAR = "is_published_var";

        //资源数量
        String RESOURCE_AMOUNT_VAR = "resource_amount_var";
    }

    /**
     * 搜索，点击按钮或回车的一次搜索行为
     */
    interface Search {

        /**
         * SEAECH_KEYWORD_VAR is used as spelled here and in SearchResultsClick, while
         * SearchResultExposure spells it SEARCH_KEYWORD_VAR; all three hold search_keyword_var.
         */
        String EVENT_NAME = "act_search";
        //来源
        String ORIGIN_VAR = "origin_var";
        //输入框输入的关键字
        String SEAECH_KEYWORD_VAR = "search_keyword_var";
        //结果
        String SEAECH_RESULT_VAR = "search_result_var";

    }

    /**
     * 点击搜索结果条目
     */
    interface SearchResultsClick {

        /**
         * Shares origin_var and search_keyword_var with the Search group, so the search event and
         * this click event report origin and keyword under the same keys.
         */
        String EVENT_NAME = "act_clicked_in_search";
        //来源
        String ORIGIN_VAR = "origin_var";
        //输入框输入的关键字
        String SEAECH_KEYWORD_VAR = "search_keyword_var";
        //结果内容id
        String RESULT_CONTENT_ID = "result_content_id";
        //结果内容类型
        String RESULT_CONTENT_TYPE_VAR = "result_content_type_var";
    }

    /**
     * 搜索结果条目曝光
     */
    interface SearchResultExposure {

        /**
         * Uses the same four key strings as SearchResultsClick; only the event name and the
         * keyword constant's identifier differ.
         */
        String EVENT_NAME = "act_show_in_search";
        //来源
        String ORIGIN_VAR = "origin_var";
        //输入框输入的关键字
        String SEARCH_KEYWORD_VAR = "search_keyword_var";
        //结果内容id
        String RESULT_CONTENT_ID = "result_content_id";
        //结果内容类型
        String RESULT_CONTENT_TYPE_VAR = "result_content_type_var";
    }

    /**
     * 用户登陆事件
     */
    interface UserLogin {

        /**
         * Shares origin_var, user_name_var, user_id_var and user_type_var with UserRegistration;
         * the method keys differ, login_method_var here and register_method_var there.
         */
        String EVENT_NAME = "login_success";
        //来源
        String ORIGIN_VAR = "origin_var";
        //登陆帐号
        String USER_NAME_VAR = "user_name_var";
        //登陆id
        String USER_ID_VAR = "user_id_var";
        //登陆方式
        String LOGIN_METHOD_VAR = "login_method_var";
        //登陆帐号等级
        String ACCOUNT_LEVEL_VAR = "account_level_var";
        //用户类型
        String USER_TYPE_VAR = "user_type_var";
    }

    /**
     * 用户注册事件
     */
    interface UserRegistration {

        /**
         * Adds time, gender and location keys that the login group lacks, and has no account level
         * key.
         */
        String EVENT_NAME = "register_success";
        //来源
        String ORIGIN_VAR = "origin_var";
        //注册帐号
        String USER_NAME_VAR = "user_name_var";
        //注册id
        String USER_ID_VAR = "user_id_var";
        //注册方式
        String REGISTER_METHOD_VAR = "register_method_var";
        //注册时间
        String REGISTER_TIME_VAR = "register_time_var";
        //用户类型
        String USER_TYPE_VAR = "user_type_var";
        //性别
        String GENDER_VAR = "gender_var";
        //注册地点
        String REGISTER_LOC_VAR = "register_loc_var";
    }

    /**
     * 视频播放事件
     */
    interface VideoPlaybackEvent {

        /**
         * The id and title keys reuse content_id_var and content_title_var from the detail groups;
         * the played-time and length keys have no _var suffix, unlike most keys here.
         */
        String EVENT_NAME = "act_video_play";
        //来源
        String ORIGIN_VAR = "origin_var";
        //视频id
        String CONTENT_ID_VAR = "content_id_var";
        //视频名字
        String CONTENT_TITLE_VAR = "content_title_var";
        //视频播放时长
        String VIDEO_PLAYED_TIME = "video_played_time";
        //视频总时长
        String VIDEO_LENGTN = "video_length";

    }

    /**
     * 内容点击事件
     */
    interface ContentClick {

        /**
         * The click keys use a clicked_content_ prefix, separate from the show_content_ keys of
         * ContentExposure, so clicks and exposures report ids under different names.
         */
        String EVENT_NAME = "act_content_clicked";
        //来源
        String ORIGIN_VAR = "origin_var";
        //点击内容的id
        String CLICKED_CONTENT_ID = "clicked_content_id";
        //点击内容的类型
        String CLICKED_CONTENT_TYPE_VAR = "clicked_content_type_var";

    }

    /**
     * 加入计划的咨询提交成功
     */
    interface JoinProjectReferSuccess {

        /**
         * All four join-project groups use resource_id as their id key; only the two consult
         * groups add position.
         */
        String EVENT_NAME = "act_join_project_consult_success_clicked";

        String ID = "resource_id";

        String POSITION = "position";

    }

    /**
     * 加入计划的点击我要咨询
     */
    interface JoinProjectReferClick {

        /**
         * Same keys as JoinProjectReferSuccess, so only the event name tells a consult click from
         * a successful submission.
         */
        String EVENT_NAME = "act_join_project_consult_clicked";

        String ID = "resource_id";

        String POSITION = "position";

    }

    /**
     * 加入计划的点击发布新项目
     */
    interface JoinProjectPublishClick {

        /**
         * Carries the id key alone, with no position.
         */
        String EVENT_NAME = "act_join_project_publish_clicked";

        String ID = "resource_id";

    }

    /**
     * 加入计划页面浏览
     */
    interface JoinProjectPreview {

        String EVENT_NAME = "act_join_project_preview";

        String ID = "resource_id";

    }

    /**
     * 动态广场曝光 和 点击
     */
    interface DynamicPreview {

        /**
         * One event name with only an id key; no constant here separates an exposure from a click.
         */
        String EVENT_NAME = "act_dynamic_preview";

        String ID = "resource_id";

    }

    /**
     * 内容曝光
     */
    interface ContentExposure {

        /**
         * The exposure keys mirror those of ContentClick but use a show_ prefix, and origin_var is
         * the same source key that many other action groups use.
         */
        String EVENT_NAME = "act_content_show";
        //显示内容id
        String SHOW_CONTENT_ID = "show_content_id";
        //显示内容属性
        String SHOW_CONTENT_TYPE_VAR = "show_content_type_var";
        //当前来源方
        String ORIGIN_VAR = "origin_var";
    }


}
