/*
 * Tests the two dialog styles through the screens that open them. The settings screen's confirm
 * dialog clears the cache only on its confirm button and refreshes the size label. It is also
 * checked for layout and a white background in a real drawing. The search screen's custom-view
 * dialog deletes the stored search history and hides the history block.
 */
package sym.com.cn.businesscat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.activity.BMineSetActivity;
import sym.com.cn.businesscat.ui.activity.SearchPageAct;

/** The confirm dialog (settings: clear the cache) and the custom-view dialog (search: delete the history). */
public class AlertDialogProxyTest extends AppTestBase {

    /**
     * Reads the text of a TextView found by id inside the dialog; it fails if the id is missing or
     * is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogClearsTheCacheOnlyWhenConfirmed() throws Exception {
        // The first build uses create() only, to get a cache directory to write into before the
        // screen that reads the size is fully started.
        BMineSetActivity act = Robolectric.buildActivity(BMineSetActivity.class).create().get();
        File junk = new File(act.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) { out.write(new byte[2048]); }
        // A second, fully set-up build reads the cache size at startup, so the 2048-byte file is
        // already counted.
        act = Robolectric.buildActivity(BMineSetActivity.class).setup().get();
        TextView size = act.findViewById(R.id.iv_clear_cache);
        // 2048 bytes divided by 1024 is 2, shown with two decimals as "2.00KB".
        assertEquals("2.00KB", size.getText().toString());

        Rows.tap(act.findViewById(R.id.rl_clear_cache));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认清除所有缓存？", text(d, R.id.tv_confirm_popup_text));
        assertEquals("取消", text(d, R.id.tv_no_confirm_popup));
        // The cancel button closes the dialog and leaves the file in place.
        Rows.tap(d.findViewById(R.id.tv_no_confirm_popup));
        assertFalse(d.isShowing());
        assertTrue(junk.exists());

        Rows.tap(act.findViewById(R.id.rl_clear_cache));
        // Only the confirm button deletes the cache, after which the label reads "0B".
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        assertFalse(junk.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmDialogAsksAboveItsButtonsOnWhite() throws Exception {
        BMineSetActivity act = Robolectric.buildActivity(BMineSetActivity.class).setup().get();
        Rows.tap(act.findViewById(R.id.rl_clear_cache));
        Dialog d = ShadowDialog.getLatestDialog();
        View question = d.findViewById(R.id.tv_confirm_popup_text);
        assertTrue(Rows.onScreen(question));
        // The question text ends at or above the top of the cancel button.
        assertTrue(question.getBottom() <= d.findViewById(R.id.tv_no_confirm_popup).getTop());
        View window = d.getWindow().getDecorView();
        // The dialog's decor view is drawn into a bitmap of its own size so a pixel can be
        // sampled.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        // The pixel sampled two pixels in from the right edge, at half height, must be white, so
        // the white background reaches that edge.
        assertEquals(Color.WHITE, drawn.getPixel(window.getWidth() - 2, window.getHeight() / 2));
    }

    @Test
    public void customViewDialogDeletesTheSearchHistory() {
        // Two stored search terms make the history block visible when the screen opens.
        UserInfoUtils.saveSymSearchRecord(org.robolectric.RuntimeEnvironment.getApplication(), Arrays.asList("鞋", "包"));
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class, new Intent().putExtra("keyword", "")).setup().get();
        View history = act.findViewById(R.id.rl_container_history_search_page_act);
        assertEquals(View.VISIBLE, history.getVisibility());

        Rows.tap(act.findViewById(R.id.iv_delete_history_search_page_act));
        Dialog d = ShadowDialog.getLatestDialog();
        // The custom view reuses layout ids named after another dialog, and its subtitle holds the
        // delete question.
        assertEquals("要删除全部搜索记录吗？", text(d, R.id.subtitle_fee_not_enough));
        Rows.tap(d.findViewById(R.id.tv_sure_fee_not_enough));
        assertFalse(d.isShowing());
        assertEquals(View.GONE, history.getVisibility());
        // After confirming, the stored history list is empty, not just hidden.
        assertTrue(UserInfoUtils.getSymSearchRecord(act).isEmpty());
    }
}
