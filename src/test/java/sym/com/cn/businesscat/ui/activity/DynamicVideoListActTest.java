/*
 * Exercises the auto-playing video list against canned homepage type 13 replies. One test checks a
 * row's bound author and title, the avatar opening the author's homepage, the mute icon and the
 * back button. The other collects two videos through the collection popup and then takes the first
 * out again. Rows are found with Rows.find by position and view id, and every step polls with
 * waitFor, since replies and rebinding arrive asynchronously. In the collection test, the type 6
 * answer is registered anew before each row is collected, so each collected entry gets its own
 * plan_con_id.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicVideoListActTest extends AppTestBase {

    @Test
    public void listsTheVideosAndOpensTheAuthor() throws Exception {
        // The video name arrives percent-encoded, and the title assertion expects it shown
        // decoded.
        server.answer(AppApi.HOMEPAGE_RELATED, "13", "{\"respcode\":\"000\",\"data\":[{\"video_name\":\"%E6%8E%A2%E5%BA%97\",\"user_name\":\"老王\","
                + "\"user_id\":\"9\",\"video_url\":\"http://127.0.0.1/v.mp4\",\"video_img\":\"c.png\"}]}");
        DynamicVideoListAct act = Robolectric.buildActivity(DynamicVideoListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_auto_play_video_act);
        waitFor(() -> list.getAdapter().getItemCount() > 1 && find(list, 0, R.id.tv_nickname_item_video_details) != null);
        // The first load asks for page 1.
        assertEquals("1", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
        assertEquals("老王", ((TextView) find(list, 0, R.id.tv_nickname_item_video_details)).getText().toString());
        assertEquals("探店", ((TextView) find(list, 0, R.id.tv_title_item_video_details)).getText().toString());
        Rows.tap(find(list, 0, R.id.iv_avatar_item_video_details));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        // The avatar passes the row's user_id on as the uid extra.
        assertEquals("9", next.getStringExtra("uid"));
        // The title bar's back and mute buttons show their icons.
        View mute = act.findViewById(R.id.rl_mute_auto_play_video_act);
        ImageView muteIcon = act.findViewById(R.id.iv_mute_auto_play_video_act);
        assertTrue(muteIcon.getParent() == mute && Rows.onScreen(mute));
        Rows.tap(mute);
        // After one tap, the mute icon must be the drawable created from auto_play_mute_icon.
        assertEquals(R.drawable.auto_play_mute_icon, shadowOf(muteIcon.getDrawable()).getCreatedFromResId());
        View back = act.findViewById(R.id.rl_back_auto_play_video_act);
        assertTrue(Rows.onScreen(back));
        Rows.tap(back);
        // The back control finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void takingAVideoOutOfTheCollectionRemovesItsOwnEntry() throws Exception {
        // The token is stored before the activity is built, so it is present from the first
        // request on.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.HOMEPAGE_RELATED, "13", "{\"respcode\":\"000\",\"data\":[{\"video_name\":\"a\",\"video_url\":\"http://127.0.0.1/a.mp4\",\"video_img\":\"a.png\"},"
                + "{\"video_name\":\"b\",\"video_url\":\"http://127.0.0.1/b.mp4\",\"video_img\":\"b.png\"}]}");
        // Types 11, 1 and 7 each get a fixed reply; type 1 lists the one folder, plan 4, that the
        // popup offers.
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.COLLECTION_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":4,\"plan_name\":\"灵感\"}]}");
        server.answer(AppApi.COLLECTION_RELATED, "7", "{\"respcode\":\"000\"}");
        DynamicVideoListAct act = Robolectric.buildActivity(DynamicVideoListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_auto_play_video_act);
        waitFor(() -> list.getAdapter().getItemCount() > 2 && find(list, 1, R.id.iv_collection_item_video_details) != null
                && find(list, 1, R.id.iv_collection_item_video_details).isShown());
        // Both videos are collected, each into its own entry; then the first is taken out again.
        for (int row = 0; row < 2; row++) {
            // Row 0 is answered with plan_con_id 70 and row 1 with 71; each answer is registered
            // before that row's tap.
            server.answer(AppApi.COLLECTION_RELATED, "6", "{\"respcode\":\"000\",\"data\":{\"plan_id\":4,\"plan_con_id\":" + (70 + row) + "}}");
            // Scrolling to the row may ask for the next page, whose answer rebinds the rows: the finger lands once it is in.
            int at = row;
            // answered() is checked both before and after the row lookup, with no pending adapter
            // updates in between, so the view tapped is the one bound to that row.
            waitFor(() -> answered() && find(list, at, R.id.iv_collection_item_video_details) != null && !list.hasPendingAdapterUpdates() && answered());
            Rows.tap(find(list, row, R.id.iv_collection_item_video_details));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView folders = popup.getContentView().findViewById(R.id.rv_collect_list_add_collection);
            // The folder list is ready only once the popup's list has an adapter.
            waitFor(() -> folders.getAdapter() != null);
            Rows.tap(popup.getContentView().findViewById(R.id.tv_submit_collection_add_collection));
            // The popup closing marks the end of one collection before the next row is tried.
            waitFor(() -> !popup.isShowing());
        }
        waitFor(() -> answered() && find(list, 0, R.id.iv_collection_item_video_details) != null && !list.hasPendingAdapterUpdates() && answered());
        Rows.tap(find(list, 0, R.id.iv_collection_item_video_details));
        // Tapping the icon of a collected row sends a type 7 request, and waiting for it makes the
        // next two assertions read that request.
        waitFor(() -> "7".equals(server.last(AppApi.COLLECTION_RELATED).get("type")));
        // Row 0's entry was 70, so the removal must name 70 rather than 71, the id answered last,
        // together with the plan it was collected into, 4.
        assertEquals("70", server.last(AppApi.COLLECTION_RELATED).get("plan_con_ids"));
        assertEquals("4", server.last(AppApi.COLLECTION_RELATED).get("from_plan_id"));
    }
}
