/*
 * Checks JoinDiaryAct, the screen that writes and publishes a join diary for the pid in its
 * intent. Pictures reach it as the result of SelectPictureAct, through withPictures(). publish()
 * then fills the text, picks a label and waits for the screen to finish, after which the last
 * UP_LOAD_JOIN_DIARY request is read. Other tests cover the refusal without pictures, the
 * sensitive-word tip and its five-second life, the brand block when p_is_open is "0", and the text
 * box's hint.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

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

public class JoinDiaryActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDiaryWithoutPicturesIsRefused() {
        // Only text is entered; no picture is ever picked.
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The text box must be visible on the window before the test types into it.
        assertTrue(act.findViewById(R.id.edt_join_diary_act).getGlobalVisibleRect(new Rect()));
        ((EditText) act.findViewById(R.id.edt_join_diary_act)).setText("今天签约了");
        Rows.tap(act.findViewById(R.id.tv_publish_join_diary_act));
        assertEquals("加盟日记图片不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any upload request goes out.
        assertNull(server.last(AppApi.UP_LOAD_JOIN_DIARY));
    }

    /** Native graphics, as the app's start runs, decode the picture files for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDiaryWithTwoPicturesIsPublished() throws Exception {
        // A stored token is put in place before the upload.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.UP_LOAD_JOIN_DIARY, "{\"respcode\":\"000\"}");
        ArrayList<String> pictures = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each picture is a 40 by 30 RGB image written as a PNG, so decoding and compression
            // work on a real file.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            pictures.add(file.getPath());
        }
        JoinDiaryAct act = withPictures(pictures);
        publish(act);
        Req sent = server.last(AppApi.UP_LOAD_JOIN_DIARY);
        // The label picked at index 1 goes out as "7".
        assertEquals("7", sent.get("label"));
        // Files go out as File0, File1 and so on, in picking order, each carrying the file name.
        assertEquals("a.png", sent.get("File0"));
        assertEquals("b.png", sent.get("File1"));
    }

    /** A picture whose compression failed (its file is gone) is removed from the grid; the diary goes out with the rest. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureWhoseCompressionFailedCanBeRemovedAndTheRestPublished() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.UP_LOAD_JOIN_DIARY, "{\"respcode\":\"000\"}");
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", kept);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(kept.getPath());
        // This path names a file that is never written, so its compression fails.
        pictures.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath());
        JoinDiaryAct act = withPictures(pictures);
        GridView grid = act.findViewById(R.id.grid_join_diary_act);
        // The failure is reported by a toast, which is waited for before the test touches the
        // grid.
        waitFor(() -> "图片压缩失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        Rows.onScreen(grid);
        // Grid cell 1 holds the missing picture, and its clear button removes it.
        Rows.tap(grid.getChildAt(1).findViewById(R.id.iv_clear_item_grid_join_diary));
        // After the removal the grid adapter holds 2 cells.
        assertEquals(2, grid.getAdapter().getCount());
        publish(act);
        Req sent = server.last(AppApi.UP_LOAD_JOIN_DIARY);
        assertEquals("a.png", sent.get("File0"));
        // Only the kept picture is sent, so there is no File1.
        assertNull(sent.get("File1"));
    }

    /** Opens the screen and picks the given pictures through the grid's add button and the picture screen. */
    private static JoinDiaryAct withPictures(ArrayList<String> pictures) {
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        GridView grid = act.findViewById(R.id.grid_join_diary_act);
        // Before any picture is picked, cell 0 of the grid carries the image that opens the
        // picture screen.
        Rows.tap(grid.getChildAt(0).findViewById(R.id.iv_item_grid_join_diary));
        Intent pick = shadowOf(act).getNextStartedActivity();
        // The tap must start SelectPictureAct; its result is then fed back directly with RESULT_OK
        // and the paths under "intent_selected_picture".
        assertEquals(SelectPictureAct.class.getName(), pick.getComponent().getClassName());
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_selected_picture", pictures));
        return act;
    }

    /** Writes the diary, picks the second label and publishes, until the screen closes. */
    private static void publish(JoinDiaryAct act) throws InterruptedException {
        ((EditText) act.findViewById(R.id.edt_join_diary_act)).setText("今天签约了");
        // Picks label cell 1 in the label grid, the one whose value goes out as "7".
        Rows.tap(Rows.find(act.findViewById(R.id.grid_view_join_diary_act), 1, R.id.tv_item_join_diary_label));
        Rows.tap(act.findViewById(R.id.tv_publish_join_diary_act));
        // Publishing checks once a second until every picture is compressed.
        waitFor(() -> {
            // Advances the main looper by one second on each check so the screen's once-a-second
            // recheck can run; the loop ends when the screen is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return act.isFinishing();
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aSensitiveWordShowsTheTipForFiveSeconds() {
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        ((EditText) act.findViewById(R.id.edt_join_diary_act)).setText("可以代开发票");
        // The text holds 代开发票, so the publish tap shows the tip that names it instead of sending.
        Rows.tap(act.findViewById(R.id.tv_publish_join_diary_act));
        TextView tip = act.findViewById(R.id.tv_content_sensitive_words_tip);
        assertEquals("为保护个人隐私，“代开发票”不可发送，请通过隐私电话、IM沟通", tip.getText().toString());
        assertTrue(Rows.onScreen(tip));
        // After five seconds of main-looper time the tip is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tip.isShown());
    }

    @Test
    public void aBrandNotOpenHidesTheBrandBlockWithItsLogoAndName() {
        // p_is_open "0" hides the block even with a brand name stored.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "p_is_open", "0");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "p_brand_name", "蜜雪");
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        assertFalse(act.findViewById(R.id.tv_brand_name_join_diary_act).isShown());
        assertFalse(act.findViewById(R.id.iv_brand_logo_join_diary_act).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theDiaryBoxNamesWhatItTakes() {
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        EditText box = act.findViewById(R.id.edt_join_diary_act);
        assertTrue(Rows.onScreen(box));
        // The hint states the 500-character limit.
        assertEquals("加盟日记内容（最多500个字符）", String.valueOf(box.getHint()));
    }
}
