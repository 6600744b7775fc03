/*
 * Drives each tab of MineCollectActivity against the stub server. The open helper scripts a
 * two-item folder list whose resource_type each test chooses, plus one collected article. tapRow
 * waits for the first row of a list, taps it and captures the intent it starts. Tests page the
 * ViewPager to each tab and check that rows show and open the right detail screen with the right
 * extra. Later tests cover management mode: ticking rows in a folder opened from
 * PersonalCenterCollectActivity, moving goods through the folder popup, a delete the server
 * refuses, an article list emptied by a 411 reload, and a folder whose first load answers 411.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.fragment;
import static sym.com.cn.businesscat.Rows.list;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SimpleVideoPlayActivity;
import sym.com.cn.businesscat.ui.fragment.MenuPHPCollectFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The tabs of a collection folder (MineCollectActivity): recipes, goods, videos, images, articles. */
public class MineCollectFragmentsTest extends AppTestBase {

    /**
     * ITEM is a format string whose %d sets resource_type. Every item shares resource_id 5,
     * plan_con_id 1 and the same URLs, so tap results can be checked against fixed values:
     * resource_id 5 becomes product_Id "5", video_url becomes videopath, and source_url becomes
     * the first imgUrls entry.
     */
    private static final String ITEM = "{\"resource_id\":5,\"plan_con_id\":1,\"resource_type\":%d,\"title\":\"红烧肉\","
            + "\"source_url\":\"http://x/a.png\",\"video_url\":\"http://x/v.mp4\",\"logo\":[]}";

    /**
     * Both answers are registered before the activity is built because the tabs load during setup.
     * The folder returned is the default one, is_default "yes", with plan_id 11 and to_id 7.
     */
    private MineCollectActivity open(int resourceType) throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The item is formatted twice, so each list that shows it has two rows.
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[" + String.format(ITEM, resourceType) + ","
                + String.format(ITEM, resourceType) + "]}}");
        // The article answer carries did "88", which a tapped article must pass on as its did
        // extra.
        server.answer(AppApi.ARTICLE_COLLECT_DATA, "{\"respcode\":\"000\",\"data\":[{\"type\":\"2\",\"did\":\"88\",\"title\":\"开店攻略\",\"ctime\":\"2020-01-01\",\"img\":\"\"}]}");
        Intent intent = new Intent().putExtra("collection_title", "默认收藏").putExtra("is_publish", "0")
                .putExtra("plan_id", "11").putExtra("to_id", "7").putExtra("is_default", "yes");
        return Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter exists, holds items and row 0 contains a view with the given id,
     * then taps that view and returns the started intent. The wait matters because a tab's list
     * fills only after its fragment has loaded.
     */
    private static Intent tapRow(MineCollectActivity act, RecyclerView list, int id) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && find(list, 0, id) != null);
        Rows.tap(find(list, 0, id));
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * Native graphics on a fixed xhdpi screen give rows real sizes, which the height and on-screen
     * checks rely on.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recipesGoodsAndVideosOfTheFolderShowAndOpen() throws Exception {
        MineCollectActivity act = open(1);
        RecyclerView recipes = list(fragment(act, MenuPHPCollectFragment.class), R.id.recycler_view_collect_image);
        waitFor(() -> recipes.getAdapter().getItemCount() > 0 && find(recipes, 0, R.id.tv_course_title) != null);
        // Row 0 shows the item's title "红烧肉".
        assertEquals("红烧肉", ((TextView) find(recipes, 0, R.id.tv_course_title)).getText().toString());
        assertTrue(Rows.onScreen(recipes));
        // The empty-state view must stay hidden while the list has rows.
        assertFalse(fragment(act, MenuPHPCollectFragment.class).getView().findViewById(R.id.tv_collect_empty_state).isShown());
        // The folder request carries the to_id extra "7" from the intent.
        assertEquals("7", server.last(AppApi.COLLECTION_RELATED).get("to_id"));
        // The goods, video and image lists share the id recycler_view_collect_image, so each list
        // is found inside its own fragment rather than through the activity.
        RecyclerView goodsList = list(fragment(act, CollectShopFragment.class), R.id.recycler_view_collect_image);
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(1, false);
        // The pager has just been moved to page 1 without smooth scrolling, so the goods tab is
        // current before tapRow waits on its list.
        Intent goods = tapRow(act, goodsList, R.id.rl_item_collection);
        // A positive height shows that the goods row was laid out, not only bound.
        assertTrue(find(goodsList, 0, R.id.rl_item_collection).getHeight() > 0);
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        // product_Id is the item's resource_id, 5, as a string.
        assertEquals("5", goods.getStringExtra("product_Id"));
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(2, false);
        // Page 2 of the default folder is the video tab, and its row opens SimpleVideoPlayActivity
        // with the item's video_url.
        Intent video = tapRow(act, list(fragment(act, CollectVideoFragment.class), R.id.recycler_view_collect_image), R.id.rl_item_collection);
        assertEquals(SimpleVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://x/v.mp4", video.getStringExtra("videopath"));
    }

    @Test
    public void imagesAndArticlesOfTheFolderShowAndOpen() throws Exception {
        // In the default folder the image tab is page 3 and the article tab is page 4.
        MineCollectActivity act = open(3);
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(3, false);
        Intent image = tapRow(act, list(fragment(act, CollectImageFragment.class), R.id.recycler_view_collect_image), R.id.rl_item_collection);
        assertEquals(PictureGalleryAct.class.getName(), image.getComponent().getClassName());
        // The gallery receives a list of image URLs whose first entry is the item's source_url.
        assertEquals("http://x/a.png", image.getStringArrayListExtra("imgUrls").get(0));
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(4, false);
        // The article fragment is awaited because it may not exist yet right after paging.
        waitFor(() -> fragment(act, CollectArticleFragment.class) != null);
        // Articles use their own list id, recycler_view_collect_article.
        RecyclerView articles = list(fragment(act, CollectArticleFragment.class), R.id.recycler_view_collect_article);
        waitFor(() -> articles.getAdapter() != null && find(articles, 0, R.id.tv_collect_article_title) != null);
        assertEquals("开店攻略", ((TextView) find(articles, 0, R.id.tv_collect_article_title)).getText().toString());
        Rows.tap(find(articles, 0, R.id.tv_collect_article_title));
        Intent article = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The did from the article answer, "88", reaches ArticleDetailsActivity.
        assertEquals("88", article.getStringExtra("did"));
    }

    /** A folder other than the default one, opened from 收藏's list: its tabs are 商品/视频/图片, and 管理内容 marks the goods rows for selecting. */
    @Test
    public void managingAFolderOtherThanTheDefaultMarksItsRows() throws Exception {
        // Both uid and token are saved because this test builds the folder list and then the
        // folder screen.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The answer under "9" lists plan 11 "默认收藏" at index 0 and plan 12 "旅行" at index 1, each
        // with two resources.
        server.answer(AppApi.COLLECTION_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"plan_info\":[{\"plan_id\":11,\"plan_name\":\"默认收藏\","
                + "\"resource_count\":2,\"is_publish\":0,\"list\":[]},{\"plan_id\":12,\"plan_name\":\"旅行\",\"resource_count\":2,\"is_publish\":0,\"list\":[]}]}}");
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[" + String.format(ITEM, 2) + "," + String.format(ITEM, 2) + "]}}");
        PersonalCenterCollectActivity folders = Robolectric.buildActivity(PersonalCenterCollectActivity.class).setup().get();
        RecyclerView folderList = folders.findViewById(R.id.rv_personal_center_collect);
        // Waiting for index 1 means both folders are bound. The second one, 旅行, is tapped next.
        waitFor(() -> find(folderList, 1, R.id.tv_collect_collection_title) != null);
        Rows.tap(find(folderList, 1, R.id.tv_collect_collection_title));
        Intent folder = shadowOf(folders).getNextStartedActivity();
        // Tapping 旅行 must produce is_default "no", the value that gives the three-tab layout.
        assertEquals("no", folder.getStringExtra("is_default"));
        // The intent captured from the folder list is fed straight into MineCollectActivity, so
        // the test uses the extras that list really sends rather than hand-built ones.
        MineCollectActivity act = Robolectric.buildActivity(MineCollectActivity.class, folder).setup().get();
        RecyclerView goods = list(fragment(act, CollectShopFragment.class), R.id.recycler_view_collect_image);
        // The select icon of row 1 must exist before management mode is switched on, which means
        // both goods rows are bound.
        waitFor(() -> goods.getAdapter() != null && find(goods, 1, R.id.iv_collection_select) != null);
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_management));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_collection_select_frame)));
        // In management mode the select icons of both goods rows must be on screen.
        assertTrue(Rows.onScreen(find(goods, 0, R.id.iv_collection_select)) && Rows.onScreen(find(goods, 1, R.id.iv_collection_select)));
    }

    /** 管理内容 → a goods row → 移动到: a finger on a folder's name picks it; the folder the goods are in is refused, another one gets them. */
    @Test
    public void movingGoodsGoesToTheFolderAFingerPicks() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[" + String.format(ITEM, 2) + "," + String.format(ITEM, 2) + "]}}");
        // The answer under "1" lists plans 11, 12 and 13 in that order, so in the popup 旅行 sits at
        // index 1 and 开店灵感 at index 2.
        server.answer(AppApi.COLLECTION_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":11,\"plan_name\":\"默认收藏\"},"
                + "{\"plan_id\":12,\"plan_name\":\"旅行\"},{\"plan_id\":13,\"plan_name\":\"开店灵感\"}]}");
        // The answer under "8" accepts the move. The request whose type is "8" is later checked
        // for its plan ids.
        server.answer(AppApi.COLLECTION_RELATED, "8", "{\"respcode\":\"000\"}");
        // The folder opened is plan 12, 旅行, the same folder offered at index 1 in the popup.
        Intent intent = new Intent().putExtra("collection_title", "旅行").putExtra("is_publish", "0").putExtra("plan_id", "12")
                .putExtra("to_id", "7").putExtra("is_default", "no");
        MineCollectActivity act = Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
        RecyclerView goods = list(fragment(act, CollectShopFragment.class), R.id.recycler_view_collect_image);
        waitFor(() -> goods.getAdapter() != null && find(goods, 0, R.id.iv_collection_select) != null);
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_management));
        // One goods row is ticked so that the move control has something to move.
        Rows.tap(find(goods, 0, R.id.iv_collection_select));
        // The first pass picks the folder the goods are already in and the second picks another
        // one. Each pass taps the move control and reads the latest popup again.
        for (String folder : new String[]{"旅行", "开店灵感"}) {
            Rows.tap(act.findViewById(R.id.tv_collection_mobile));
            // getLatestPopupWindow returns the most recently shown PopupWindow, so the folder list
            // is read from the popup opened in this pass.
            android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            RecyclerView folders = popup.findViewById(R.id.rv_collect_list_add_collection);
            // Index 2 being bound means all three folders are listed before one is picked.
            waitFor(() -> find(folders, 2, R.id.tv_name_item_collection_folder) != null);
            // Row index follows the answer's order: 旅行 gives 1 and 开店灵感 gives 2.
            TextView name = (TextView) find(folders, "旅行".equals(folder) ? 1 : 2, R.id.tv_name_item_collection_folder);
            assertEquals(folder, name.getText().toString());
            Rows.tap(name);
            Rows.tap(popup.findViewById(R.id.tv_submit_collection_add_collection));
            // Submitting 旅行, whose plan_id 12 matches the intent, must be refused with this toast.
            if ("旅行".equals(folder)) assertEquals("不能移动到相同的收藏夹", ShadowToast.getTextOfLatestToast());
        }
        // Only the first request of type "8" is checked. If the refused pick had sent one, its
        // to_plan_id would be 12 and the check below would fail.
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        ShopServerStub.Req move = server.requests().stream().filter(r -> "8".equals(r.get("type"))).findFirst().get();
        // to_plan_id 13 is 开店灵感 and from_plan_id 12 is the folder the goods came from.
        assertEquals("13", move.get("to_plan_id"));
        assertEquals("12", move.get("from_plan_id"));
    }


    /** 管理内容 → a video row → 删除 → 确认, and the server refuses: both videos stay, and the second can still be ticked. */
    @Test
    public void aRefusedDeleteKeepsTheVideoInTheList() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Two video items with resource_type 4, both with plan_con_id 1.
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[" + String.format(ITEM, 4) + "," + String.format(ITEM, 4) + "]}}");
        // The answer under "7" refuses the delete with respcode 500 and a resmsg.
        server.answer(AppApi.COLLECTION_RELATED, "7", "{\"respcode\":\"500\",\"resmsg\":\"删除失败\"}");
        Intent intent = new Intent().putExtra("collection_title", "旅行").putExtra("is_publish", "0").putExtra("plan_id", "12")
                .putExtra("to_id", "7").putExtra("is_default", "no");
        MineCollectActivity act = Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(1, false);
        // In this non-default folder the video tab is page 1, where the default folder has it at
        // page 2.
        RecyclerView videos = list(fragment(act, CollectVideoFragment.class), R.id.recycler_view_collect_image);
        // Waiting on the select icon of row 1 ensures both video rows are bound.
        waitFor(() -> videos.getAdapter() != null && find(videos, 1, R.id.iv_collection_select) != null);
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_management));
        // Only row 0 is ticked, so the delete should carry just its plan_con_id, 1.
        Rows.tap(find(videos, 0, R.id.iv_collection_select));
        // The row count is taken before the delete so it can be compared after the refusal.
        int rows = videos.getAdapter().getItemCount();
        Rows.tap(act.findViewById(R.id.tv_collection_delete));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        // Seeing the delete request is not enough on its own; answered() is also awaited before
        // the list is compared.
        waitFor(() -> server.requests().stream().anyMatch(r -> "7".equals(r.get("type"))) && answered());
        // plan_con_ids is "1", the plan_con_id of the single ticked row.
        assertEquals("1", server.requests().stream().filter(r -> "7".equals(r.get("type"))).findFirst().get().get("plan_con_ids"));
        assertEquals(rows, videos.getAdapter().getItemCount());
        Rows.tap(find(videos, 1, R.id.iv_collection_select));
        // Row 0 is still ticked from before, and ticking row 1 brings the count to two, so the
        // label reads 全选(2).
        assertEquals("全选(2)", ((TextView) act.findViewById(R.id.tv_collection_select)).getText().toString());
    }

    /** Back from the last article's detail, where it was un-collected: the reload answers 411 and the old row goes. */
    @Test
    public void backFromTheLastArticleLeftTheListShowsNoArticle() throws Exception {
        // open(3) supplies one article with did 88 for the article tab.
        MineCollectActivity act = open(3);
        ((ViewPager) act.findViewById(R.id.vp_mine_collect)).setCurrentItem(4, false);
        waitFor(() -> fragment(act, CollectArticleFragment.class) != null);
        RecyclerView articles = list(fragment(act, CollectArticleFragment.class), R.id.recycler_view_collect_article);
        waitFor(() -> articles.getAdapter() != null && find(articles, 0, R.id.tv_collect_article_title) != null);
        Rows.tap(find(articles, 0, R.id.tv_collect_article_title));
        Intent article = shadowOf(act).getNextStartedActivity();
        // The article answer is replaced with respcode 411 before the result comes back, so the
        // reload receives it.
        server.answer(AppApi.ARTICLE_COLLECT_DATA, "{\"respcode\":\"411\"}");
        // The request count taken before the result lets the wait detect the reload as a new
        // request.
        int asked = server.requests().size();
        // The result is RESULT_CANCELED with no data, and the list is still expected to reload.
        shadowOf(act).receiveResult(article, android.app.Activity.RESULT_CANCELED, null);
        waitFor(() -> server.requests().size() > asked && answered());
        assertTrue(fragment(act, CollectArticleFragment.class).getView().findViewById(R.id.ll_collect_empty_state).isShown());
        // After the 411 answer the empty state shows and row 0 no longer has a title view, so
        // Rows.find returns null.
        assertEquals(null, find(articles, 0, R.id.tv_collect_article_title));
    }

    @Test
    public void anEmptyFolderShowsTheEmptyStateInItsTabs() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The folder answer under "10" is respcode 411 with no data.
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"411\"}");
        // This intent has no is_publish extra, unlike the other tests.
        Intent intent = new Intent().putExtra("collection_title", "旅行").putExtra("plan_id", "12").putExtra("to_id", "7").putExtra("is_default", "no");
        MineCollectActivity act = Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
        android.view.View goods = fragment(act, CollectShopFragment.class).getView();
        // The list container turning GONE marks that the 411 answer has been handled.
        waitFor(() -> goods.findViewById(R.id.ll_rv_collect).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, goods.findViewById(R.id.ll_collect_empty_state).getVisibility());
        // The first child of the empty state holds the text "暂无收藏".
        assertEquals("暂无收藏", ((TextView) ((android.view.ViewGroup) goods.findViewById(R.id.ll_collect_empty_state)).getChildAt(0)).getText().toString());
        assertEquals(android.view.View.GONE, goods.findViewById(R.id.ll_rv_collect).getVisibility());
        // The last COLLECTION_RELATED request carries the intent's plan_id, "12".
        assertEquals("12", server.last(AppApi.COLLECTION_RELATED).get("plan_id"));
    }
}
