/*
 * Checks the collections screen. Its first folder is shown as the default, with a preview of
 * items, and the rest go in a list. The default folder and a listed folder each open the folder
 * screen with their own data, and the add entry opens a dialog to name a new folder. The toolbar
 * must stay above a list of eight folders. Coming back from the default folder reloads it, so its
 * preview shows only the items left.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PersonalCenterCollectActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheDefaultFolderAndOpensItAndOffersANewFolder() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Two folders, 11 and 12; the first is expected to appear as the default folder.
        server.answer(AppApi.COLLECTION_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"plan_info\":[{\"plan_id\":11,"
                + "\"plan_name\":\"默认收藏\",\"resource_count\":5,\"is_publish\":0,\"add_time\":\"2020-01-01\",\"list\":[]},"
                + "{\"plan_id\":12,\"plan_name\":\"旅行\",\"resource_count\":1,\"is_publish\":0,\"add_time\":\"2020-02-01\",\"list\":[]}]}}");
        PersonalCenterCollectActivity act = Robolectric.buildActivity(PersonalCenterCollectActivity.class).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_collect_collection_default_title) != null
                && "默认收藏".equals(((TextView) act.findViewById(R.id.tv_collect_collection_default_title)).getText().toString()));
        assertEquals("t", server.last(AppApi.COLLECTION_RELATED).get("token"));
        // With two folders in the answer, the badge is expected to read "+2".
        assertEquals("+2", ((TextView) act.findViewById(R.id.tv_collect_eg_more)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_persnonal_center_collect_default)));
        Rows.tap(act.findViewById(R.id.ll_persnonal_center_collect_default));
        Intent folder = shadowOf(act).getNextStartedActivity();
        assertEquals(MineCollectActivity.class.getName(), folder.getComponent().getClassName());
        // The int plan_id 11 is expected as the string extra "11", together with is_default "yes".
        assertEquals("11", folder.getStringExtra("plan_id"));
        assertEquals("yes", folder.getStringExtra("is_default"));
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_personal_center_collect_add_mix)));
        Rows.tap(act.findViewById(R.id.ll_personal_center_collect_add_mix));
        // The add entry must show a dialog whose name field is visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_create_collection_folder).isShown());
        // Position 1 of the folder list is tapped, and its shown title must reach the folder
        // screen as collection_title.
        View otherFolder = Rows.find(act.findViewById(R.id.rv_personal_center_collect), 1, R.id.item_ll_collect_collection);
        assertTrue(otherFolder.getHeight() > 0);
        Rows.tap(otherFolder);
        Intent other = shadowOf(act).getNextStartedActivity();
        assertEquals(MineCollectActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(((TextView) otherFolder.findViewById(R.id.tv_collect_collection_title)).getText().toString(), other.getStringExtra("collection_title"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarStaysAboveAPageOfFolders() throws Exception {
        StringBuilder folders = new StringBuilder();
        // Builds eight folders with plan_ids 11 to 18, named 收藏夹0 to 收藏夹7, so the first one
        // becomes the default.
        for (int i = 0; i < 8; i++) {
            folders.append(i > 0 ? "," : "").append("{\"plan_id\":").append(11 + i).append(",\"plan_name\":\"收藏夹").append(i)
                    .append("\",\"resource_count\":1,\"is_publish\":0,\"add_time\":\"2020-01-01\",\"list\":[]}");
        }
        server.answer(AppApi.COLLECTION_RELATED, "9", "{\"respcode\":\"000\",\"data\":{\"plan_info\":[" + folders + "]}}");
        PersonalCenterCollectActivity act = Robolectric.buildActivity(PersonalCenterCollectActivity.class).setup().get();
        TextView title = act.findViewById(R.id.tv_toolbar);
        waitFor(() -> "收藏夹0".equals(((TextView) act.findViewById(R.id.tv_collect_collection_default_title)).getText().toString()));
        assertEquals("收藏", title.getText().toString());
        assertTrue(Rows.onScreen(title));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_toolbar_left)));
        int[] list = new int[2];
        int[] bar = new int[2];
        act.findViewById(R.id.rv_personal_center_collect).getLocationInWindow(list);
        title.getLocationInWindow(bar);
        // The list's top in the window must be at or below the title's bottom, so the title bar is
        // not covered.
        assertTrue(list[1] >= bar[1] + title.getHeight());
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        assertTrue(act.isFinishing());
    }

    /** Items taken out of the default folder: back from it, its preview shows only what is left. */
    @Test
    public void backFromTheDefaultFolderItsPreviewShowsOnlyWhatIsLeft() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Folder template: %d is the resource count and %s the comma-joined items.
        String folder = "{\"respcode\":\"000\",\"data\":{\"plan_info\":[{\"plan_id\":11,\"plan_name\":\"默认收藏\",\"resource_count\":%d,"
                + "\"is_publish\":0,\"add_time\":\"2020-01-01\",\"list\":[%s]}]}}";
        String item = "{\"title\":\"%s\",\"resource_type\":1,\"source_url\":\"\"}";
        server.answer(AppApi.COLLECTION_RELATED, "9", String.format(folder, 3,
                String.format(item, "红烧肉") + "," + String.format(item, "糖醋鱼") + "," + String.format(item, "拍黄瓜")));
        PersonalCenterCollectActivity act = Robolectric.buildActivity(PersonalCenterCollectActivity.class).setup().get();
        TextView third = act.findViewById(R.id.tv_ll_collect_eg_title_3);
        waitFor(() -> third != null && "拍黄瓜".equals(third.getText().toString()));
        Rows.tap(act.findViewById(R.id.ll_persnonal_center_collect_default));
        Intent opened = shadowOf(act).getNextStartedActivity();
        // The new answer, with one item and a count of 1, is set before the result is delivered,
        // so the reload that follows receives it.
        server.answer(AppApi.COLLECTION_RELATED, "9", String.format(folder, 1, String.format(item, "红烧肉")));
        // Counting requests before the result lets the wait need a request made after it, not the
        // first load.
        int asked = server.requests().size();
        shadowOf(act).receiveResult(opened, android.app.Activity.RESULT_OK, new Intent());
        waitFor(() -> server.requests().size() > asked && answered());
        assertEquals("红烧肉", ((TextView) act.findViewById(R.id.tv_ll_collect_eg_title_1)).getText().toString());
        assertTrue(act.findViewById(R.id.tv_ll_collect_eg_title_1).isShown());
        // Only the first preview slot stays visible; slots 2 and 3, filled at first load, must now
        // be hidden.
        assertTrue(!act.findViewById(R.id.tv_ll_collect_eg_title_2).isShown() && !third.isShown());
    }
}
