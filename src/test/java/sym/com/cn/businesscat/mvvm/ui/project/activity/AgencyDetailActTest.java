/*
 * Exercises the agency product detail screen, opened with goods id 55, against stubbed answers
 * keyed by transaction id and type. Type "2" of the agency search fills the product and type "3"
 * posts an enquiry. Types "4", "7", "8" and "14" of the small-business detail call fill the
 * evaluations, recommendations, specs and bullet-chat line. The layout tests run on a fixed
 * 360×780 dp screen with native graphics, so on-screen position and visibility can be checked.
 * They advance the main looper's clock to drive the timed bullet chat, and a failing product
 * answer must close the screen.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub.Req;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AgencyDetailActTest extends AppTestBase {

    /**
     * Counts the rows that a RecyclerView with the given id holds. It returns 0 when the view is
     * absent or has no adapter yet, so wait conditions can poll it safely before the data arrives.
     */
    private static int rows(AgencyDetailAct act, int id) {
        RecyclerView list = act.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Starts and sets up the screen with product id 55 under the activity's own extra key. Callers
     * register their stub answers first, so the initial requests find them.
     */
    private AgencyDetailAct open() {
        return Robolectric.buildActivity(AgencyDetailAct.class, new Intent().putExtra(AgencyDetailAct.PRODUCT_ID, "55")).setup().get();
    }

    @Test
    public void showsTheProductAndPostsTheEnquiry() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        // A stored token and mobile stand for a signed-in user, and the enquiry must send the
        // stored mobile.
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "mobile", "13800001111");
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"000\",\"data\":{\"goods_id\":55,\"goods_name\":\"奶茶设备\","
                + "\"shop_price\":\"2999\",\"tag_two\":[\"正品\"],\"goods_images\":[]}}");
        server.answer(AppApi.AGENCY_SEARCH, "3", "{\"respcode\":\"000\",\"resmsg\":\"留言成功\"}");
        AgencyDetailAct act = open();
        TextView name = act.findViewById(R.id.tvSmallBCommodityName);
        // The name is filled after the answer arrives, so the test waits for the exact text before
        // asserting.
        waitFor(() -> name != null && "奶茶设备".contentEquals(name.getText()));
        assertEquals("奶茶设备", name.getText().toString());
        // The detail request must carry the intent's id as resource_id.
        assertEquals("55", JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "2").get("resource_id"));
        assertEquals("正品", ((TextView) act.findViewById(R.id.tv_label_one)).getText().toString());

        // Tapping the message button must post type "3" with the stored mobile and the product id.
        // The answer's resmsg is then shown as a toast.
        Rows.tap(act.findViewById(R.id.tv_upload_message));
        Req req = JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "3");
        assertEquals("13800001111", req.get("mobile"));
        assertEquals("55", req.get("resource_id"));
        waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerClosesThePage() throws InterruptedException {
        // Code "500" with a message must finish the activity rather than leave an empty page.
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"500\",\"msg\":\"已下架\"}");
        AgencyDetailAct act = open();
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsEvaluationsSpecsRecommendationsBulletChatAndFollowingTabs() throws Exception {
        // Two tag_two entries are given, so the second label view, tv_label_two, is expected on
        // screen later.
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"000\",\"data\":{\"goods_id\":55,\"goods_name\":\"奶茶设备\","
                + "\"tag_two\":[\"正品\",\"包邮\"],\"goods_images\":[]}}");
        // Type "4" gives two evaluations with number "2", which the count shows as "2条评论". It also
        // gives two comment labels that become the evaluation's tag chips.
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "4", "{\"respcode\":\"000\",\"number\":\"2\",\"data\":[{\"nickname\":\"老王\",\"content\":\"好用\","
                + "\"img\":[]},{\"nickname\":\"小李\",\"content\":\"不错\",\"img\":[]}],\"comment_label\":{\"rank\":\"4.5\",\"label\":[{\"title\":\"货源稳定\"},{\"title\":\"物流快\"}]}}");
        // Type "7" gives two recommended goods. The first has two tag_one entries, so position 1
        // of its tag list holds "新品".
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "7", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":56,\"goods_name\":\"封口机\",\"tag_one\":[\"包邮\",\"新品\"]},{\"goods_id\":57,\"goods_name\":\"制冰机\"}]}");
        // Type "8" gives two spec groups with one item each. The spec text joins the items with
        // two spaces after each, giving "白色  大号  ".
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "8", "{\"respcode\":\"000\",\"data\":{\"goods_spec_list\":[{\"spec_name\":\"颜色\",\"spec_list\":[{\"item\":\"白色\"}]},"
                + "{\"spec_name\":\"尺寸\",\"spec_list\":[{\"item\":\"大号\"}]}],\"goods_attribute\":[]}}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "14", "{\"respcode\":\"000\",\"data\":[{\"comment\":\"刚刚有人咨询\"},{\"comment\":\"又有人下单\"}]}");
        AgencyDetailAct act = open();
        TextView specs = act.findViewById(R.id.mTvSkuStandardValue);
        // The three blocks fill from separate answers in no fixed order, so one wait covers all of
        // them.
        waitFor(() -> rows(act, R.id.rvEvaluate) == 2 && rows(act, R.id.rvVerticalProductRecommend) == 2 && "白色  大号  ".contentEquals(specs.getText()));
        assertEquals(2, rows(act, R.id.rvEvaluate));
        assertEquals("2条评论", ((TextView) act.findViewById(R.id.mTvCommentNumReality)).getText().toString());
        assertEquals(2, rows(act, R.id.rvVerticalProductRecommend));
        assertEquals("推荐", ((TextView) act.findViewById(R.id.mTvTitleProductRecommend)).getText().toString());
        assertEquals("白色  大号  ", specs.getText().toString());
        TextView bullet = act.findViewById(R.id.tvContentBulletChat);
        // The bullet chat shows its first entry six seconds after it arrives.
        waitFor(() -> {
            // Each poll advances the main looper one virtual second, so the six-second delay
            // passes within the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "刚刚有人咨询".contentEquals(bullet.getText());
        });
        assertEquals(View.VISIBLE, act.findViewById(R.id.llBulletChatContainer).getVisibility());
        assertEquals("刚刚有人咨询", bullet.getText().toString());
        assertTrue(Rows.onScreen(bullet));
        assertTrue(Rows.onScreen(specs));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_label_two)));

        // Until a tab is tapped only the first one is marked; each tab holds its title where it is tapped.
        assertEquals(View.VISIBLE, act.findViewById(R.id.viewLineTopTabBarItem1).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.viewLineTopTabBarItem3).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.viewLineScrollTabBarItem2).getVisibility());
        // The tab title's direct parent must be the tappable tab layout, so the later tap on the
        // layout covers the title.
        assertSame(act.findViewById(R.id.rlTopTabBarItem3), act.findViewById(R.id.tvTopTabBarItem3).getParent());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rlTopTabBarItem3)));
        // Tapping the second tab of the in-content bar moves its underline from tab 1 to tab 2 and
        // must bring the evaluation list on screen.
        Rows.tap(act.findViewById(R.id.rlScrollTabBarItem2));
        assertEquals(View.VISIBLE, act.findViewById(R.id.viewLineScrollTabBarItem2).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.viewLineScrollTabBarItem1).getVisibility());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rvEvaluate)));
        // The evaluation's tag chips show their words.
        RecyclerView tags = act.findViewById(R.id.rvTagDetailsEvaluate);
        // Both comment labels from type "4" become chips at adapter positions 0 and 1.
        for (int i = 0; i < 2; i++) {
            TextView chip = tags.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTagCourseEvaluate);
            assertEquals(i == 0 ? "货源稳定" : "物流快", chip.getText().toString());
            assertTrue(Rows.onScreen(chip));
        }
        // The content's tab bar has scrolled away under the pinned one; a user taps 推荐 there.
        Rows.tap(act.findViewById(R.id.rlTopTabBarItem3));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rvVerticalProductRecommend)));
        // A recommended product's tags show their words too.
        RecyclerView goodsTags = act.findViewById(R.id.rvTagOneRecommendProduct);
        // Position 1 of the first recommended product's tag list holds its second tag_one entry.
        TextView tag = goodsTags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag_flow_label_commodity_tag);
        assertEquals("新品", tag.getText().toString());
        assertTrue(Rows.onScreen(tag));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBulletLineShowsOnlyWhileAnEntryPlaysAndAPictureOnlyAgencyHasNoVideoButtons() throws Exception {
        // This answer has no tag_two and no video, and only the bullet-chat answer is added. The
        // four video/picture switch buttons must therefore stay hidden.
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"000\",\"data\":{\"goods_id\":55,\"goods_name\":\"奶茶设备\",\"goods_images\":[]}}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "14", "{\"respcode\":\"000\",\"data\":[{\"comment\":\"刚刚有人咨询\"},{\"comment\":\"又有人下单\"}]}");
        AgencyDetailAct act = open();
        View line = act.findViewById(R.id.llBulletChatContainer);
        TextView bullet = act.findViewById(R.id.tvContentBulletChat);
        // A background set on the line marks that the bullet data has been handled. At that point,
        // the entry text must not be showing yet.
        waitFor(() -> line.getBackground() != null);
        assertFalse(bullet.isShown());
        for (int id : new int[]{R.id.tv_video_select_product_detail, R.id.tv_video_unselect_product_detail,
                R.id.tv_img_select_product_detail, R.id.tv_img_unselect_product_detail}) {
            assertFalse(act.findViewById(id).isShown());
        }
        // Seven virtual seconds pass the six-second delay, so the first entry is now playing and
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("刚刚有人咨询", bullet.getText().toString());
        assertTrue(Rows.onScreen(bullet));
        // Five seconds later the entry has ended and its text is hidden again, so text shows only
        // while an entry plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(bullet.isShown());
    }
}
