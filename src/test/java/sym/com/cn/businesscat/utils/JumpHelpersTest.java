/*
 * Tests, from table rows, which screen and which intent extra each operation code and each
 * navigation type leads to. Every jump is made from one started host activity. Each helper call
 * reads back the next started intent, or null when nothing started. The banner fields and
 * navigation arguments are given distinct values, so each expected extra shows which input fed it.
 * The last test clears the token to check the login redirect, and checks that an empty code only
 * toasts.
 */
package sym.com.cn.businesscat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.bean.BannerBean;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectGatherAct;
import sym.com.cn.businesscat.ui.activity.*;
import sym.com.cn.businesscat.ui.mine.MemberCenterAct;
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;

/** Each code of the operation and navigation jumps, as a banner or ad slot on a screen hands it on. */
public class JumpHelpersTest extends AppTestBase {

    /**
     * A plain started activity that only serves as the context the jumps start from.
     */
    private ServiceAgreementAct host;

    @Before
    public void open() {
        // The token is stored before the host starts, so jumps that need a logged-in user do not
        // redirect to login.
        SharedPrefTool.putString(org.robolectric.RuntimeEnvironment.getApplication(), "personal", "token", "t");
        host = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
    }

    /**
     * Every banner field gets its own value: pid "7", banana_id "b9", the URL, titles "T" and
     * link_class "L". A code whose expected extra is "7" therefore reads pid, and one whose extra
     * is "L" reads link_class.
     */
    private Intent operate(String type) {
        BannerBean b = new BannerBean();
        b.setType(type);
        b.setPid("7");
        b.setBanana_id("b9");
        b.setHtml_url("http://h5/x");
        b.setTitles("T");
        b.setLink_class("L");
        OperationJumpHelper.operateJump(host, b);
        // getNextStartedActivity also consumes the intent, so each call sees only the jump it just
        // made.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The fixed arguments 3, "1", "T" and "#fff" are reflected in the expectations: 3 becomes
     * commodityAdId, "T" becomes title for type 7, and "#fff" becomes topColor for type 15.
     */
    private Intent navigate(int type, String adId) {
        NavigationJumpHelper.performJump(host, type, adId, 3, "1", "T", "#fff");
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * With a null key only the target screen is checked. Values are compared with equals, so the
     * Integer 7 and the String "7" are different expectations.
     */
    private static void check(Intent i, Class<?> screen, String key, Object value) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        if (key != null) assertEquals(value, i.getExtras().get(key));
    }

    @Test
    public void eachOperationCodeOpensItsScreen() {
        // Each row holds the code, the target screen, the extra key and its value. For codes 25,
        // 26 and 35, pid "7" arrives as the int 7, while code 6 uses a fixed title instead of
        // titles.
        Object[][] table = {
                {"0", JoinProjectDetailAct.class, "id", "7"}, {"1", SimpleH5Act.class, "h5_url", "http://h5/x"},
                {"2", Banner2SpecialArea.class, "activityAreaId", "b9"}, {"3", ArticleDetailsActivity.class, "did", "7"},
                {"4", CommodityDetailsH5Act.class, "commodityId", "7"}, {"5", SimpleH5ShareAct.class, "title", "T"},
                {"6", SimpleH5ShareAct.class, "title", "分享生意猫"}, {"8", PersonalHostAct.class, "intentType", 2},
                {"9", PersonalHostAct.class, "intentType", 3}, {"10", PersonalHostAct.class, "intentType", 4},
                {"11", SignInMineActivity.class, null, null}, {"12", MemberCenterAct.class, null, null},
                {"13", WelfareCenterAct.class, null, null}, {"14", CompanionDetailsActivity.class, "kc_id", "7"},
                {"15", PersonalHostAct.class, "intentType", 5}, {"16", ProductDetailActivity.class, "product_Id", "7"},
                {"17", SearchResultAct.class, "threeLevelCategory", "7"}, {"19", ProgramDetailsListActivity.class, "plan_id", "7"},
                {"20", ShopPlanActivity.class, null, null}, {"25", TutorialSnappingActivity.class, "act_id", 7},
                {"26", BuyTogetherActivity.class, "act_id", 7}, {"27", BargainActivePageH5Act.class, "h5Url", "http://h5/x"},
                {"28", ThematicBargainH5Act.class, "h5_url", "http://h5/x"}, {"29", SearchResultAct.class, "threeLevelCategory", "L"},
                {"30", SearchResultAct.class, "keyword", "L"}, {"31", SearchResultAct.class, "commodityLabelId", "L"},
                {"32", LearnCraftListActivity.class, "title", "开店秘方"}, {"33", PersonalHostAct.class, "currentPosition", 2},
                {"34", CourseLeaderboardActivity.class, null, null}, {"35", SessionActivity.class, "act_id", 7},
                {"36", JoinProjectGatherAct.class, "dynamic_uid", "L"}};
        // Every code in the table must start exactly the screen listed for it.
        for (Object[] row : table) check(operate((String) row[0]), (Class<?>) row[1], (String) row[2], row[3]);
        // Code "7" has no row in the table and starts nothing.
        assertNull(operate("7"));
    }

    @Test
    public void aBargainEntryWithoutAUrlOpensTheBargainPage() {
        BannerBean b = new BannerBean();
        b.setType("27");
        // An empty html_url on code 27 falls back to the fixed bargain page URL instead of
        // starting nothing.
        b.setHtml_url("");
        OperationJumpHelper.operateJump(host, b);
        check(shadowOf(host).getNextStartedActivity(), BargainActivePageH5Act.class, "h5Url", AppApi.BARGAIN_ACTIVE_H5_URL);
    }

    @Test
    public void eachNavigationTypeOpensItsScreen() {
        // For type 5 the ad id picks the target: "0"→4, "1"→3, "2"→2, "3"→5 as intentType, and "4"
        // opens the shop-plan screen instead.
        Object[][] table = {
                {1, "c5", SearchResultAct.class, "threeLevelCategory", "c5"}, {2, "", ShopPlan2Activity.class, "title", "开店方案"},
                {3, "", SignInMineActivity.class, null, null}, {4, "鞋", SearchResultAct.class, "keyword", "鞋"},
                {5, "0", PersonalHostAct.class, "intentType", 4}, {5, "1", PersonalHostAct.class, "intentType", 3},
                {5, "2", PersonalHostAct.class, "intentType", 2}, {5, "3", PersonalHostAct.class, "intentType", 5},
                {5, "4", ShopPlan2Activity.class, "title", "开店方案"}, {6, "l2", SearchResultAct.class, "commodityLabelId", "l2"},
                {7, "", LearnCraftListActivity.class, "title", "T"}, {8, "", PersonalHostAct.class, "intentType", 1},
                {9, "", CourseLeaderboardActivity.class, null, null}, {11, "http://a", SimpleH5Act.class, "h5_url", "http://a"},
                {12, "p1", ProductDetailActivity.class, "product_Id", "p1"}, {13, "http://s", SimpleH5ShareAct.class, "h5_url", "http://s"},
                {15, "http://b", SimpleBlankH5Act.class, "topColor", "#fff"}, {16, "", ShopBaleAct.class, null, null}};
        for (Object[] row : table) check(navigate((Integer) row[0], (String) row[1]), (Class<?>) row[2], (String) row[3], row[4]);
        // The int argument 3 arrives as the string extra "3".
        assertEquals("3", navigate(1, "c5").getStringExtra("commodityAdId"));
        // Type 0 starts nothing.
        assertNull(navigate(0, "x"));
        // Type 11 with an empty URL starts nothing, although it opens an H5 screen when given one.
        assertNull(navigate(11, ""));
    }

    @Test
    public void signInCodesSendALoggedOutUserToLoginAndAnEmptyCodeOnlyWarns() {
        // An empty token together with last_is_login "1" is the logged-out state that sends
        // sign-in codes to the login welcome screen.
        SharedPrefTool.putString(host, "personal", "token", "");
        SharedPrefTool.putString(host, "wx_user", "last_is_login", "1");
        // Operation code 12 reaches login with an empty enterType extra, while navigation type 3
        // is checked for its target screen only.
        check(operate("12"), WxLoginWelcomeActivity.class, "enterType", "");
        check(navigate(3, ""), WxLoginWelcomeActivity.class, null, null);
        // An empty code starts nothing and warns with a toast.
        assertNull(operate(""));
        assertEquals("数据异常、跳转失败", ShadowToast.getTextOfLatestToast());
    }
}
