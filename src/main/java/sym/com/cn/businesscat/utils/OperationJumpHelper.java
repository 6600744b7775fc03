/*
 * Turns an operations entry (an activity entity, skill item, ad-slot banner or banner) into the
 * launch of an app screen. Each operateJump overload reads the same nine getters from its bean and
 * passes them to performJump, or shows a toast when the type is null or empty. performJump
 * switches on the type code string and builds an Intent with the extra keys each target screen
 * reads. Which argument carries the target id depends on the code: pid, bananaId, htmlUrl or
 * linkClass. Codes 11 to 13 need a login token, and codes with no case do nothing.
 */
package sym.com.cn.businesscat.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.bean.BannerBean;
import sym.com.cn.businesscat.bean.HomeListSkillBean;
import sym.com.cn.businesscat.bean.OperateActivityBean;
import sym.com.cn.businesscat.bean.OperationAdSlotBean;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectGatherAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.Banner2SpecialArea;
import sym.com.cn.businesscat.ui.activity.BargainActivePageH5Act;
import sym.com.cn.businesscat.ui.activity.BuyTogetherActivity;
import sym.com.cn.businesscat.ui.activity.CommodityDetailsH5Act;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity;
import sym.com.cn.businesscat.ui.activity.LearnCraftListActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.ProgramDetailsListActivity;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.activity.SessionActivity;
import sym.com.cn.businesscat.ui.activity.ShopPlanActivity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.activity.SimpleH5ShareAct;
import sym.com.cn.businesscat.ui.activity.ThematicBargainH5Act;
import sym.com.cn.businesscat.ui.activity.TutorialSnappingActivity;
import sym.com.cn.businesscat.ui.mine.MemberCenterAct;
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 功能：APP运营跳转控制类
 */
public class OperationJumpHelper {

    /**
     * Rejects a null or empty type here with a toast, so performJump only sees a real code;
     * banana_id is passed on as bananaId.
     */
    public static void operateJump(FragmentActivity activity, OperateActivityBean.OperationEntity bean){
        String type = bean.getType();
        if (type != null&&!type.isEmpty()){
            String banana_id=bean.getBanana_id();
            performJump(activity,type,bean.getPid(),banana_id,bean.getHtml_url(),bean.getTitles(),bean.getSubtitle(),bean.getBanner_url(),bean.getLink_class());
        }else {
            ToastUtil.show(activity,"数据异常、跳转失败");
        }

    }
    /**
     * Same mapping as the other overloads, for skill list items; the four must stay in step.
     */
    public static void operateJump(FragmentActivity activity, HomeListSkillBean bean){
        String type = bean.getType();
        if (type != null&&!type.isEmpty()){
            String banana_id=bean.getBanana_id();
            performJump(activity,type,bean.getPid(),banana_id,bean.getHtml_url(),bean.getTitles(),bean.getSubtitle(),bean.getBanner_url(),bean.getLink_class());
        }else {
            ToastUtil.show(activity,"数据异常、跳转失败");
        }
    }

    /**
     * Same mapping, for banners inside an ad slot.
     */
    public static void operateJump(FragmentActivity activity, OperationAdSlotBean.BannerBean bean){
        String type = bean.getType();
        if (type != null&&!type.isEmpty()){
            String banana_id=bean.getBanana_id();
            performJump(activity,type,bean.getPid(),banana_id,bean.getHtml_url(),bean.getTitles(),bean.getSubtitle(),bean.getBanner_url(),bean.getLink_class());
        }else {
            ToastUtil.show(activity,"数据异常、跳转失败");
        }
    }

    /**
     * Same mapping, for plain banner beans.
     */
    public static void operateJump(FragmentActivity activity, BannerBean bean){
        String type = bean.getType();
        if (type != null&&!type.isEmpty()){
            String banana_id=bean.getBanana_id();
            performJump(activity,type,bean.getPid(),banana_id,bean.getHtml_url(),bean.getTitles(),bean.getSubtitle(),bean.getBanner_url(),bean.getLink_class());
        }else {
            ToastUtil.show(activity,"数据异常、跳转失败");
        }
    }

    /**
     * Every parameter is a String and they are matched by position, so swapping pid, bananaId or
     * linkClass in a caller still compiles but routes to the wrong target.
     */
    private static void performJump(FragmentActivity activity, String type, String pid,
                                    String bananaId, String htmlUrl, String titles,
                                    String subtitle, String bannerUrl, String linkClass) {
        // The token is read once for every type, although only cases 11 to 13 use it.
        if (type != null) {
            String token = SharedPrefTool.getString(activity, "personal", "token");
            switch (type) {
                //企业项目详情
                case "0":
                    // Cases 0, 3 and 4 launch nothing, and show no toast, when pid is null or
                    // empty.
                    if (pid != null && !pid.isEmpty()) {
                        Intent intent = new Intent(activity, JoinProjectDetailAct.class);
                        intent.putExtra("id", pid);
                        activity.startActivity(intent);
                    }
                    break;
                //H5页面
                case "1":
                    // Requires htmlUrl; titles is passed as given, even if null.
                    if (htmlUrl != null && !htmlUrl.isEmpty()) {
                        Intent intent = new Intent(activity, SimpleH5Act.class);
                        intent.putExtra("title", titles);
                        intent.putExtra("h5_url", htmlUrl);
                        activity.startActivity(intent);
                    }
                    break;
                //专区列表
                case "2":
                    // This case takes its id from bananaId, sent as "activityAreaId".
                    if (bananaId != null && !bananaId.isEmpty()) {
                        Intent intent = new Intent(activity, Banner2SpecialArea.class);
                        intent.putExtra("activityAreaId", bananaId);
                        activity.startActivity(intent);
                    }
                    break;
                //百科详情
                case "3":
                    if (pid != null && !pid.isEmpty()) {
                        Intent intent = new Intent(activity, ArticleDetailsActivity.class);
                        intent.putExtra("did", pid);
                        activity.startActivity(intent);
                    }
                    break;
                //商品详情
                case "4":
                    if (pid != null && !pid.isEmpty()) {
                        Intent intent = new Intent(activity, CommodityDetailsH5Act.class);
                        intent.putExtra("commodityId", pid);
                        activity.startActivity(intent);
                    }
                    break;
                //app裂变分享页
                case "5":
                    // Cases 5 and 6 open the same share page with the same extras and differ only
                    // in title and taskName; neither checks for null values.
                    final Intent intent5 = new Intent(activity, SimpleH5ShareAct.class);
                    intent5.putExtra("title", titles);
                    intent5.putExtra("h5_url", htmlUrl);
                    intent5.putExtra("taskName", "分享");
                    intent5.putExtra("titles", titles);
                    intent5.putExtra("subtitle", subtitle);
                    intent5.putExtra("banner_url", bannerUrl);
                    activity.startActivity(intent5);
                    break;
                //分享生意猫
                case "6":
                    final Intent intent6 = new Intent(activity, SimpleH5ShareAct.class);
                    intent6.putExtra("title", "分享生意猫");
                    intent6.putExtra("h5_url", htmlUrl);
                    intent6.putExtra("taskName", "分享生意猫");
                    intent6.putExtra("titles", titles);
                    intent6.putExtra("subtitle", subtitle);
                    intent6.putExtra("banner_url", bannerUrl);
                    activity.startActivity(intent6);
                    break;
                case "8":
                    // Cases 8, 9, 10, 15 and 33 all open PersonalHostAct and differ in intentType
                    // (2, 3, 4, 5 and 1); case 33 also passes currentPosition 2.
                    final Intent intent8 = new Intent(activity, PersonalHostAct.class);
                    intent8.putExtra("intentType", 2);
                    activity.startActivity(intent8);
                    break;
                case "9":
                    final Intent intent9 = new Intent(activity, PersonalHostAct.class);
                    intent9.putExtra("intentType", 3);
                    activity.startActivity(intent9);
                    break;
                case "10":
                    final Intent intent10 = new Intent(activity, PersonalHostAct.class);
                    intent10.putExtra("intentType", 4);
                    activity.startActivity(intent10);
                    break;
                //签到
                case "11":
                    // Cases 11 to 13 share this guard: an empty token calls LoginHelper with an
                    // empty tag and returns, so no target starts in this call.
                    if (token.isEmpty()) {
                        new LoginHelper().login(activity, "");
                        return;
                    }
                    activity.startActivity(new Intent(activity, SignInMineActivity.class));
                    break;
                //会员中心
                case "12":
                    if (token.isEmpty()) {
                        new LoginHelper().login(activity, "");
                        return;
                    }
                    activity.startActivity(new Intent(activity, MemberCenterAct.class));
                    break;
                //福利中心
                case "13":
                    if (token.isEmpty()) {
                        new LoginHelper().login(activity, "");
                        return;
                    }
                    activity.startActivity(new Intent(activity, WelfareCenterAct.class));
                    break;
                case "14":
                    // Cases 14, 16, 19 and 36 pass pid without any check, so a null pid reaches
                    // the target as a null extra.
                    final Intent intent14 = new Intent(activity, CompanionDetailsActivity.class);
                    intent14.putExtra("kc_id", pid);
                    activity.startActivity(intent14);
                    break;
                case "15":
                    final Intent intent15 = new Intent(activity, PersonalHostAct.class);
                    intent15.putExtra("intentType", 5);
                    activity.startActivity(intent15);
                    break;
                case "16":
                    final Intent intent16 = new Intent(activity, ProductDetailActivity.class);
                    intent16.putExtra("product_Id", pid);
                    // Marks the product page as opened from this route; the flag is always true
                    // here.
                    intent16.putExtra("isSmallBProduct", true);
                    activity.startActivity(intent16);
                    break;
                //商品列表页面（三级类目）
                case "17":
                    // Cases 17 and 29 both open a commodity search with an empty keyword; 17 takes
                    // the category from pid, 29 from linkClass.
                    Intent intent17 = new Intent(activity, SearchResultAct.class);
                    intent17.putExtra("keyword", "");
                    intent17.putExtra("searchType", "commodity");
                    intent17.putExtra("threeLevelCategory", pid);
                    activity.startActivity(intent17);
                    break;
                //查询方案详情
                case "19":
                    final Intent intent19 = new Intent(activity, ProgramDetailsListActivity.class);
                    intent19.putExtra("plan_id", pid);
                    intent19.putExtra("title", "方案详情");
                    activity.startActivity(intent19);
                    break;
                //开店方案
                case "20":
                    activity.startActivity(new Intent(activity, ShopPlanActivity.class));
                    break;
                //闪购
                case "25":
                    Intent intent25 = new Intent(activity, TutorialSnappingActivity.class);
                    // Integer.valueOf parses pid, so "12" becomes 12 but null, "" or "12a" throws
                    // NumberFormatException; cases 26 and 35 parse the same way. The extra is an
                    // Integer, unlike the String ids of the other cases.
                    intent25.putExtra("act_id", Integer.valueOf(pid));
                    activity.startActivity(intent25);
                    break;
                //拼购
                case "26":
                    Intent intent26 = new Intent(activity, BuyTogetherActivity.class);
                    intent26.putExtra("act_id", Integer.valueOf(pid));
                    activity.startActivity(intent26);
                    break;
                //砍价
                case "27":
                    // Falls back to AppApi.BARGAIN_ACTIVE_H5_URL when htmlUrl is null or empty;
                    // this screen's key is "h5Url", not "h5_url".
                    String h5Url = AppApi.BARGAIN_ACTIVE_H5_URL;
                    Intent intent27 = new Intent(activity, BargainActivePageH5Act.class);
                    intent27.putExtra("h5Url", htmlUrl != null && !htmlUrl.isEmpty() ? htmlUrl : h5Url);
                    activity.startActivity(intent27);
                    break;
                //主题砍价页面
                case "28":
                    Intent intent28 = new Intent(activity, ThematicBargainH5Act.class);
                    // No check on htmlUrl, unlike cases 1 and 27.
                    intent28.putExtra("h5_url", htmlUrl);
                    activity.startActivity(intent28);
                    break;
                //按分类跳转搜索页，linkClass为分类id
                case "29":
                    Intent intent29 = new Intent(activity, SearchResultAct.class);
                    intent29.putExtra("keyword", "");
                    intent29.putExtra("searchType", "commodity");
                    intent29.putExtra("threeLevelCategory", linkClass);
                    activity.startActivity(intent29);
                    break;
                //搜索关键词，linkClass为商品关键词
                case "30":
                    Intent intent30 = new Intent(activity, SearchResultAct.class);
                    // linkClass is the search keyword, with no category or label filter.
                    intent30.putExtra("keyword", linkClass);
                    intent30.putExtra("searchType", "commodity");
                    activity.startActivity(intent30);
                    break;
                //按商品标签搜索，linkClass为标签id
                case "31":
                    Intent intent31 = new Intent(activity, SearchResultAct.class);
                    intent31.putExtra("keyword", "");
                    intent31.putExtra("searchType", "commodity");
                    // Filters by label id from linkClass instead of by category.
                    intent31.putExtra("commodityLabelId", linkClass);
                    activity.startActivity(intent31);
                    break;
                case "32":
                    Intent intent32 = new Intent(activity, LearnCraftListActivity.class);
                    // Ignores every bean field; the screen and its extras are fixed.
                    intent32.putExtra("isShowBack", true);
                    intent32.putExtra("title", "开店秘方");
                    activity.startActivity(intent32);
                    break;
                case "33":
                    Intent intent33 = new Intent(activity, PersonalHostAct.class);
                    intent33.putExtra("intentType", 1);
                    intent33.putExtra("currentPosition", 2);
                    activity.startActivity(intent33);
                    break;
                case "34":
                    activity.startActivity(new Intent(activity, CourseLeaderboardActivity.class));
                    break;
                //专场页
                case "35":
                    Intent intent35 = new Intent(activity, SessionActivity.class);
                    intent35.putExtra("act_id", Integer.valueOf(pid));
                    activity.startActivity(intent35);
                    break;
                case "36":
                    // Passes pid as "id" and linkClass as "dynamic_uid"; neither is checked.
                    Intent intent36 = new Intent(activity, JoinProjectGatherAct.class);
                    intent36.putExtra("id", pid);
                    intent36.putExtra("dynamic_uid", linkClass);
                    activity.startActivity(intent36);
                    break;
                // Codes with no case, such as "7", "18" or "21", are ignored without a toast.
                default:
                    break;
            }
        }
    }

}
