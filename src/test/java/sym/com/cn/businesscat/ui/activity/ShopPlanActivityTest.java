/*
 * Tests the shop-plan screens with Robolectric and stubbed HOMEPAGE_RELATED replies: the first
 * plan list, its paging after a failed page, its empty state, the second plan list and a plan's
 * detail list. Each test stubs a reply, builds the activity and waits until a row is bound. It
 * then checks row text, the intents fired by taps and the page numbers the server recorded. The
 * paging tests use dragToTheEnd and pageTwoAsks to check that a failed page 2 is asked for again
 * rather than skipped.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

/** The shop-plan screens: the plan list (two versions) and a plan's detail list. */
public class ShopPlanActivityTest extends AppTestBase {

    /**
     * Taps the first view with this id in the list's tree and returns the intent that tap started,
     * or null if none; getNextStartedActivity also consumes it.
     */
    private static Intent click(Activity act, RecyclerView list, int id) {
        Rows.tap(list.findViewById(id));
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void planListShowsPlansAndOpensAPlansDetails() throws Exception {
        // plan_name arrives percent-encoded and must show decoded, as the assertion below expects.
        // The first plan has two courses (resource_type "2") and the second has no diylist at all.
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[{\"plan_name\":\"%E5%A5%B6%E8%8C%B6\",\"plan_id\":\"p1\","
                + "\"diylist\":[{\"resource_type\":\"2\",\"title\":\"选址课\"},{\"resource_type\":\"2\",\"title\":\"装修课\"}]},"
                + "{\"plan_name\":\"%E5%92%96%E5%95%A1\",\"plan_id\":\"p2\"}]}");
        ShopPlanActivity act = Robolectric.buildActivity(ShopPlanActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rvShopPlanList);
        waitFor(() -> list.findViewById(R.id.tv_title_commodity_recommend_item_home_frag) != null);
        assertEquals("1", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
        assertEquals("奶茶", ((TextView) list.findViewById(R.id.tv_title_commodity_recommend_item_home_frag)).getText().toString());
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        // A course in the plan carries no goods labels.
        waitFor(() -> list.findViewById(R.id.tv_title_item_commodity_home_frag) != null);
        assertEquals("选址课", ((TextView) list.findViewById(R.id.tv_title_item_commodity_home_frag)).getText().toString());
        assertFalse(list.findViewById(R.id.tv_Hot_label_item_commodity_home_frag).isShown());
        // Tapping the first plan's subtitle passes that plan's id "p1" and its decoded name to the
        // detail list.
        Intent next = click(act, list, R.id.tv_subtitle_commodity_recommend_item_home_frag);
        assertEquals(ProgramDetailsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("plan_id"));
        assertEquals("奶茶", next.getStringExtra("title"));
    }

    /** A finger drags the list up to its end and lets go without a fling. */
    private static void dragToTheEnd(View list) {
        // Starts from the list's centre in window coordinates because the events go to the root
        // view. Forty moves of 200 px each, 16 ms apart, carry the finger 8000 px up.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis(), t = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, t += 16, MotionEvent.ACTION_MOVE, x, y - 200 * i, 0));
        }
        // This move stays at y - 8000, where the loop already ended, but comes 300 ms later.
        // Release speed is therefore near zero and no fling starts.
        window.dispatchTouchEvent(MotionEvent.obtain(down, t += 300, MotionEvent.ACTION_MOVE, x, y - 8000, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, t + 16, MotionEvent.ACTION_UP, x, y - 8000, 0));
        // Runs the queued main-looper work, so the scroll and any load it triggers happen before
        // the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageThatFailedOfflineIsAskedForAgainOnline() throws Exception {
        StringBuilder plans = new StringBuilder();
        // Puts a comma before every entry but the first, giving a valid array of plans p1..p12.
        for (int i = 1; i <= 12; i++) plans.append(i > 1 ? "," : "").append("{\"plan_name\":\"p").append(i).append("\",\"plan_id\":\"").append(i).append("\"}");
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[" + plans + "]}");
        ShopPlanActivity act = Robolectric.buildActivity(ShopPlanActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rvShopPlanList);
        waitFor(() -> list.findViewById(R.id.tv_title_commodity_recommend_item_home_frag) != null);
        networkDown();
        dragToTheEnd(list);
        waitFor(() -> answered() && "获取开店方案列表失败，网络出错了".equals(ShadowToast.getTextOfLatestToast()));
        // No page-2 request was recorded while offline, so the last recorded page is still "1".
        assertEquals("1", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
        networkUp();
        dragToTheEnd(list);
        // Back online, the next drag must ask for page 2, not 3, so the failed page was not
        // counted as loaded.
        waitFor(() -> "2".equals(server.last(AppApi.HOMEPAGE_RELATED).get("page")));
        assertEquals("2", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
    }

    @Test
    public void aPageRefusedWithAnErrorCodeIsAskedForAgain() throws Exception {
        StringBuilder plans = new StringBuilder();
        for (int i = 1; i <= 12; i++) plans.append(i > 1 ? "," : "").append("{\"plan_name\":\"p").append(i).append("\",\"plan_id\":\"").append(i).append("\"}");
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[" + plans + "]}");
        ShopPlanActivity act = Robolectric.buildActivity(ShopPlanActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rvShopPlanList);
        waitFor(() -> list.findViewById(R.id.tv_title_commodity_recommend_item_home_frag) != null);
        // Page 1 has already been served; every later HOMEPAGE_RELATED request gets this refusal,
        // so page 2 is refused.
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"500\",\"resmsg\":\"busy\"}");
        dragToTheEnd(list);
        waitFor(() -> pageTwoAsks() == 1 && answered());
        dragToTheEnd(list);
        // The second drag must ask for page 2 again, making two such requests in all.
        waitFor(() -> pageTwoAsks() == 2);
        assertEquals(2, pageTwoAsks());
    }

    /**
     * Counts every recorded request, on any endpoint, whose page is "2".
     */
    private static long pageTwoAsks() {
        return server.requests().stream().filter(r -> "2".equals(r.get("page"))).count();
    }

    @Test
    public void noPlansShowsTheEmptyState() throws Exception {
        // respcode "411" is treated as no plans, and the list is set to GONE.
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"411\"}");
        ShopPlanActivity act = Robolectric.buildActivity(ShopPlanActivity.class).setup().get();
        waitFor(() -> act.findViewById(R.id.rvShopPlanList).getVisibility() == View.GONE);
        assertEquals(View.GONE, act.findViewById(R.id.rvShopPlanList).getVisibility());
    }

    @Test
    public void planList2OpensThePlanPage() throws Exception {
        // The second version reads its own stub ("12"); each plan carries an h5_url, and the
        // second has no describe.
        server.answer(AppApi.HOMEPAGE_RELATED, "12", "{\"respcode\":\"000\",\"data\":[{\"title\":\"社区店\",\"describe\":\"小本\",\"type\":\"1\",\"h5_url\":\"http://x/p\",\"resource_id\":\"3\"},"
                + "{\"title\":\"校园店\",\"type\":\"1\",\"h5_url\":\"http://x/q\",\"resource_id\":\"4\"}]}");
        ShopPlan2Activity act = Robolectric.buildActivity(ShopPlan2Activity.class, new Intent().putExtra("title", "开店方案")).setup().get();
        RecyclerView list = act.findViewById(R.id.rvShopPlanList);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals("社区店", ((TextView) Rows.find(list, 0, R.id.tv_title_open_store_scheme_home_frag)).getText().toString());
        TextView title = (TextView) Rows.find(list, 1, R.id.tv_title_open_store_scheme_home_frag);
        assertEquals("校园店", title.getText().toString());
        Rows.tap(title);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProgramDetailsH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://x/q", next.getStringExtra("h5_url"));
    }

    @Test
    public void planDetailsListTheGoodsAndOpenOne() throws Exception {
        // Both items are goods (resource_type "1"); the first, resource_id "21", is the one the
        // tap opens.
        server.answer(AppApi.HOMEPAGE_RELATED, "10", "{\"respcode\":\"000\",\"data\":[{\"resource_type\":\"1\",\"resource_id\":\"21\",\"title\":\"封口机\",\"price\":\"59\"},"
                + "{\"resource_type\":\"1\",\"resource_id\":\"22\",\"title\":\"收银机\",\"price\":\"99\"}]}");
        Intent intent = new Intent().putExtra("plan_id", "p1").putExtra("title", "方案详情");
        ProgramDetailsListActivity act = Robolectric.buildActivity(ProgramDetailsListActivity.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.rvProgramDetailsList);
        waitFor(() -> list.findViewById(R.id.rl_item_collection) != null);
        // The plan_id extra is sent on as the request's plan_id, and the title extra becomes the
        // toolbar title.
        assertEquals("p1", server.last(AppApi.HOMEPAGE_RELATED).get("plan_id"));
        assertEquals("方案详情", ((TextView) act.findViewById(R.id.tvProgramDetailsToolbarTitle)).getText().toString());
        assertEquals("封口机", ((TextView) list.findViewById(R.id.tv_collection_title)).getText().toString());
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        Intent next = click(act, list, R.id.rl_item_collection);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("product_Id"));
        // Goods opened from a plan's detail list carry isSmallBProduct set to true.
        assertEquals(true, next.getBooleanExtra("isSmallBProduct", false));
    }

    @Test
    public void aPlanWithoutCoursesFurtherDownShowsNoOtherPlansCourses() throws Exception {
        StringBuilder plans = new StringBuilder();
        // Plans p1..p39 each carry one course and end with a comma; p40, appended after the loop
        // with no diylist and no comma, closes the array.
        for (int i = 1; i < 40; i++) {
            plans.append("{\"plan_name\":\"p").append(i).append("\",\"plan_id\":\"").append(i)
                    .append("\",\"diylist\":[{\"resource_type\":\"2\",\"title\":\"课").append(i).append("\"}]},");
        }
        plans.append("{\"plan_name\":\"p40\",\"plan_id\":\"40\"}");
        server.answer(AppApi.HOMEPAGE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[" + plans + "]}");
        ShopPlanActivity act = Robolectric.buildActivity(ShopPlanActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rvShopPlanList);
        waitFor(() -> list.findViewById(R.id.tv_title_commodity_recommend_item_home_frag) != null);
        // Row 20 is visited before row 39, so the check at row 39 may see a nested list view that
        // showed another plan's course.
        Rows.find(list, 20, R.id.rv_commodity_recommend_item_home_frag);
        RecyclerView courses = (RecyclerView) Rows.find(list, 39, R.id.rv_commodity_recommend_item_home_frag);
        assertEquals("p40", ((TextView) Rows.find(list, 39, R.id.tv_title_commodity_recommend_item_home_frag)).getText().toString());
        // Row 39, counting from zero, is p40, so its course list must hold no course row.
        assertNull(courses.findViewById(R.id.tv_title_item_commodity_home_frag));
    }
}
