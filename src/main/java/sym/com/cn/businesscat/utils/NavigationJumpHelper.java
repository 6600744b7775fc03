/*
 * Opens an in-app screen picked by a numeric ad/banner type, and passes the ad's id, index, title
 * or colour as intent extras. adId means different things per type: a category id, a search
 * keyword, a sub-choice code, a URL or a product id. The stored login token is read only to decide
 * whether type 3 needs a login first. Types that are not listed, and 0 and 10, do nothing.
 */
package sym.com.cn.businesscat.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleAct;
import sym.com.cn.businesscat.ui.activity.CourseLeaderboardActivity;
import sym.com.cn.businesscat.ui.activity.LearnCraftListActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.activity.ShopPlan2Activity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.ui.activity.SimpleBlankH5Act;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.activity.SimpleH5ShareAct;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * @value 通用应用内跳转
 */
public class NavigationJumpHelper {

    /**
     * context is both the Intent source and the launcher. imagIndex becomes the "commodityAdId"
     * extra as a string. adTitle, commoditySearchEntrance and backColor are read only by the types
     * that use them.
     */
    public static void performJump(FragmentActivity context,int adType, String adId, int imagIndex, String commoditySearchEntrance, String adTitle, String backColor) {
        String token = SharedPrefTool.getString(context, "personal", "token");
        switch (adType) {
            case 0:
                break;
            case 1:
                //分类商品列表
                Intent commodity_intent = new Intent(context, SearchResultAct.class);
                commodity_intent.putExtra("keyword", "");
                commodity_intent.putExtra("searchType", "commodity");
                commodity_intent.putExtra("threeLevelCategory", adId);
                commodity_intent.putExtra("commodityAdId", String.valueOf(imagIndex));
                context.startActivity(commodity_intent);
                break;
            case 2:
                //开店方案
                Intent shopPlan_intent = new Intent(context, ShopPlan2Activity.class);
                shopPlan_intent.putExtra("title", "开店方案");
                context.startActivity(shopPlan_intent);
                break;
            case 3:
                //签到
                if (token.isEmpty()) {
                    new LoginHelper().login(context,"");
                } else {
                    context.startActivity(new Intent(context, SignInMineActivity.class));
                }
                break;
            case 4:
                //关键词商品搜索
                Intent product_intent = new Intent(context, SearchResultAct.class);
                product_intent.putExtra("keyword", adId);
                product_intent.putExtra("searchType", "commodity");
                product_intent.putExtra("commoditySearchEntrance", commoditySearchEntrance);
                product_intent.putExtra("commodityAdId", String.valueOf(imagIndex));
                context.startActivity(product_intent);
                break;
            case 5:
                // adId picks a sub-screen: "0" to "3" open PersonalHostAct with different
                // intentType values, and "4" opens the same plan screen as type 2. Other values
                // open nothing, and a null adId throws on the switch.
                switch (adId) {
                    case "0"://门店选址
                        Intent doorSiteSelect_intent = new Intent(context, PersonalHostAct.class);
                        doorSiteSelect_intent.putExtra("intentType", 4);
                        context.startActivity(doorSiteSelect_intent);
                        break;
                    case "1"://加盟培训
                        Intent properTrain_intent = new Intent(context, PersonalHostAct.class);
                        properTrain_intent.putExtra("intentType", 3);
                        context.startActivity(properTrain_intent);
                        break;
                    case "2"://设计装修
                        Intent properDesign_intent = new Intent(context, PersonalHostAct.class);
                        properDesign_intent.putExtra("intentType", 2);
                        context.startActivity(properDesign_intent);
                        break;
                    case "3"://运营督导
                        Intent properOperate_intent = new Intent(context, PersonalHostAct.class);
                        properOperate_intent.putExtra("intentType", 5);
                        context.startActivity(properOperate_intent);
                        break;
                    case "4"://开店方案
                        Intent shopPlan2_intent = new Intent(context, ShopPlan2Activity.class);
                        shopPlan2_intent.putExtra("title", "开店方案");
                        context.startActivity(shopPlan2_intent);
                        break;
                }
                break;
            case 6:
                //商品标签列表
                Intent label_intent = new Intent(context, SearchResultAct.class);
                label_intent.putExtra("keyword", "");
                label_intent.putExtra("searchType", "commodity");
                label_intent.putExtra("commodityLabelId", adId);
                label_intent.putExtra("commodityAdId", String.valueOf(imagIndex));
                context.startActivity(label_intent);
                break;
            case 7:
                //工艺列表
                Intent learnCraft_intent = new Intent(context, LearnCraftListActivity.class);
                learnCraft_intent.putExtra("isShowBack", true);
                learnCraft_intent.putExtra("title", adTitle);
                context.startActivity(learnCraft_intent);
                break;
            case 8:
                // Opens PersonalHostAct with intentType 1 and a starting position of 2.
                Intent vJoin_intent = new Intent(context, PersonalHostAct.class);
                vJoin_intent.putExtra("intentType", 1);
                vJoin_intent.putExtra("currentPosition", 2);
                context.startActivity(vJoin_intent);
                break;
            case 9://排行榜
                Intent courseLeaderboardActivity = new Intent(context, CourseLeaderboardActivity.class);
                context.startActivity(courseLeaderboardActivity);
                break;
            case 10:
                break;
            case 11:
                //H5
                if (adId != null && !adId.isEmpty()) {
                    Intent h5_intent = new Intent(context, SimpleH5Act.class);
                    h5_intent.putExtra("title", adTitle);
                    h5_intent.putExtra("h5_url", adId);
                    context.startActivity(h5_intent);
                }
                break;
            case 12:
                // adId is the product id, and isSmallBProduct is always true from this path.
                Intent productDetail_intent = new Intent(context, ProductDetailActivity.class);
                productDetail_intent.putExtra("product_Id", adId);
                productDetail_intent.putExtra("isSmallBProduct", true);
                context.startActivity(productDetail_intent);
                break;
            case 13:
                //分享H5
                if (adId != null && !adId.isEmpty()) {
                    Intent shareH5_intent = new Intent(context, SimpleH5ShareAct.class);
                    shareH5_intent.putExtra("title", "");
                    shareH5_intent.putExtra("h5_url", adId);
                    shareH5_intent.putExtra("taskName", "分享");
                    shareH5_intent.putExtra("titles", "");
                    shareH5_intent.putExtra("subtitle", "");
                    shareH5_intent.putExtra("banner_url", "");
                    context.startActivity(shareH5_intent);
                }
                break;
            case 15://透明H5
                // Uses the key "h5Url" rather than "h5_url" as in types 11 and 13, and does not
                // check adId for emptiness. backColor is passed as "topColor".
                Intent blankH5_intent = new Intent(context, SimpleBlankH5Act.class);
                blankH5_intent.putExtra("h5Url", adId);
                blankH5_intent.putExtra("topColor", backColor);
                context.startActivity(blankH5_intent);
                break;
            case 16://批发页面
                Intent jumpIntent = new Intent(context, ShopBaleAct.class);
                context.startActivity(jumpIntent);
                break;
        }
    }

}
