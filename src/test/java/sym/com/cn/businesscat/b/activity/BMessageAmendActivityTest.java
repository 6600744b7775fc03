/*
 * Tests the brand editor, either reached from the brand management screen or built directly with a
 * brand passed under brandDtat. The editor fetches the industry list and loads the brand's logo
 * and cover images into private fields, which the tests read by reflection. Saving posts
 * B_BRAND_AMEND_KEEP_DATA with the support tags, money and pictures. The tests cover the layout
 * and input rows, adding a support tag, the logo camera, a failed industry fetch, and a cover that
 * arrives after the image editor has returned.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.BBrandDataBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BMessageAmendActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFormRowsOpenTheirInputsAndTheSupportChoicesShowBelow() throws Exception {
        // Lets the management screen fetch the brand; the editor is then built from the intent
        // that screen started, so it receives the same brand extra.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.B_BRAND_DATA, "{\"respcode\":\"000\",\"data\":{\"project_id\":\"p9\",\"brand_name\":\"猫咖\",\"is_certified\":\"3\",\"min_money\":\"5\","
                + "\"max_money\":\"10\",\"industry_name\":\"餐饮\",\"buildtime\":\"2015\",\"industry_id\":\"3\",\"product\":\"咖啡\",\"total_direct_store\":\"3\","
                + "\"join_store\":\"8\",\"combiner\":\"王\",\"mobel_num\":\"13800138000\",\"join_support_tag\":\"店面选址,加盟培训\","
                + "\"project_introduce\":\"好\",\"combiner_gender\":\"1\",\"join_area\":\"全国\",\"project_img\":[]}}");
        // Industry list for the editor; industry 3 matches the brand's industry_id.
        server.answer(AppApi.HOME_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"industry_id\":\"3\",\"sname\":\"餐饮\"},{\"industry_id\":\"4\",\"sname\":\"零售\"}]}");
        BBrandManageActivity manage = Robolectric.buildActivity(BBrandManageActivity.class).setup().get();
        waitFor(() -> "猫咖".contentEquals(((TextView) manage.findViewById(R.id.tv_brand_manage_name)).getText()));
        Rows.tap(manage.findViewById(R.id.tv_brand_manage_msg_amend));
        BMessageAmendActivity act = Robolectric.buildActivity(BMessageAmendActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        GridView support = act.findViewById(R.id.gv_brand_amend_jiameng_support);
        // The support grid fills asynchronously; six choices are expected, and the last must still
        // be on screen.
        waitFor(() -> support.getChildCount() == 6);
        assertTrue(Rows.onScreen(support));
        assertTrue(support.getChildCount() == 6 && Rows.onScreen(support.getChildAt(5)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_brand_amind_logo)) && Rows.onScreen(act.findViewById(R.id.rl_brand_amend_img)));
        // Each text row must open JiaMengNumActivity with its own type at the same index in
        // inputs; for example, the money row passes money.
        int[] rows = {R.id.rl_brand_main_products, R.id.rl_brand_amend_zhi_num, R.id.rl_brand_amend_jiameng_num, R.id.rl_brand_amend_money,
                R.id.rl_brand_amend_linkman_name};
        String[] inputs = {"products", "zhi", "jiameng", "money", "name"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(Rows.onScreen(act.findViewById(rows[i])));
            Rows.tap(act.findViewById(rows[i]));
            Intent input = shadowOf(act).getNextStartedActivity();
            assertEquals(JiaMengNumActivity.class.getName(), input.getComponent().getClassName());
            assertEquals(inputs[i], input.getStringExtra("type"));
        }
        // The gender row opens a popup, and its cancel button must close it.
        Rows.tap(act.findViewById(R.id.rl_brand_amend_linkman_sex));
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View cancel = sex.getContentView().findViewById(R.id.select_cancel_sex);
        assertEquals("取消", ((TextView) cancel).getText().toString());
        assertTrue(Rows.onScreen(cancel));
        Rows.tap(cancel);
        assertFalse(sex.isShowing());
    }

    @Test
    public void aBrandKeepsItsSupportTagsWhenAnotherIsAdded() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.HOME_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"industry_id\":\"4\",\"sname\":\"餐饮\"}]}");
        server.answer(AppApi.B_BRAND_AMEND_KEEP_DATA, "{\"respcode\":\"000\"}");
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[64]);
        // The logo is a file URI to a 64-byte temporary file, so it loads without a network;
        // min_money and max_money are empty for the check at the end.
        BBrandDataBean.DataBean brand = new Gson().fromJson("{\"brand_name\":\"猫咖\",\"logo\":\"" + logo.toURI() + "\",\"min_money\":\"\","
                + "\"max_money\":\"\",\"industry_id\":\"4\",\"industry_name\":\"餐饮\",\"product\":\"咖啡\",\"total_direct_store\":\"3\","
                + "\"join_store\":\"8\",\"combiner\":\"王\",\"combiner_gender\":\"1\",\"mobel_num\":\"13800138000\",\"join_support_tag\":\"店面选址,加盟培训\","
                + "\"project_introduce\":\"介绍\",\"html_project_introduce\":\"<p>介绍</p>\",\"join_area\":\"华北\",\"project_img\":[]}",
                BBrandDataBean.DataBean.class);
        BMessageAmendActivity act = Robolectric.buildActivity(BMessageAmendActivity.class, new Intent().putExtra("brandDtat", brand)).setup().get();
        GridView support = act.findViewById(R.id.gv_brand_amend_jiameng_support);
        // logoFile is private and becomes non-null once the logo is loaded; it is read by
        // reflection to know when saving can proceed.
        Field logoFile = BMessageAmendActivity.class.getDeclaredField("logoFile");
        logoFile.setAccessible(true);
        // The screen fetches the brand's logo in the background and sends it with the save.
        waitFor(() -> support.getAdapter() != null && get(logoFile, act) != null);
        // A list takes a tap on its row once the row has shown pressed.
        Rows.tap(support.getChildAt(3));
        // Runs 200 ms of main-thread time so the grid's click, posted after the pressed state, is
        // handled before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        waitFor(() -> server.last(AppApi.B_BRAND_AMEND_KEEP_DATA) != null);
        // The two existing tags are kept, and the choice at grid position 3 is appended after a
        // comma.
        assertEquals("店面选址,加盟培训,经营支持", server.last(AppApi.B_BRAND_AMEND_KEEP_DATA).get("join_support_tag"));
        // A brand with no fee yet keeps it empty.
        assertEquals("", server.last(AppApi.B_BRAND_AMEND_KEEP_DATA).get("money"));
    }

    @Test
    public void theLogoCameraWritesThroughTheFileProviderAndItsShotGoesToTheClipScreen() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A brand with an empty tag list and no images is enough to open the editor for the logo
        // row.
        BBrandDataBean.DataBean brand = new Gson().fromJson("{\"brand_name\":\"猫咖\",\"join_support_tag\":\"\",\"project_img\":[]}", BBrandDataBean.DataBean.class);
        BMessageAmendActivity act = Robolectric.buildActivity(BMessageAmendActivity.class, new Intent().putExtra("brandDtat", brand)).setup().get();
        Rows.tap(act.findViewById(R.id.rl_brand_amind_logo));
        // Drains the main looper so whatever the logo tap posts has run before the helper drives
        // the camera.
        shadowOf(Looper.getMainLooper()).idle();
        shootThroughTheFileProvider(act);
    }

    @Test
    public void theIntroductionRowAndSaveDoNothingWhenTheIndustryListFailed() throws Exception {
        // respcode 999 makes the industry fetch fail, and the brand carries only project_id.
        server.answer(AppApi.HOME_INDUSTRY_TYPE, "{\"respcode\":\"999\"}");
        BBrandDataBean.DataBean brand = new Gson().fromJson("{\"project_id\":\"p9\"}", BBrandDataBean.DataBean.class);
        BMessageAmendActivity act = Robolectric.buildActivity(BMessageAmendActivity.class, new Intent().putExtra("brandDtat", brand)).setup().get();
        // Waits on answered() so that the tap below comes after the failed industry answer.
        waitFor(() -> answered());
        Rows.tap(act.findViewById(R.id.rl_brand_amend_content));
        // With no industry data, the introduction row toasts a network error and starts nothing.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("网络故障，获取行业数据出错了", ShadowToast.getTextOfLatestToast());
        // A new logo is picked, but the fields were never filled, so a save would send the brand blank.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File logo = File.createTempFile("logo", ".png");
        Rows.tap(act.findViewById(R.id.rl_brand_amind_logo));
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the album option from the popup the logo tap shows.
        Rows.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_album));
        // Two results are delivered in turn, each to the activity started for result just before,
        // and both carry the same file.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        waitFor(() -> answered());
        // The save after the failed fetch must not reach the server.
        assertNull(server.last(AppApi.B_BRAND_AMEND_KEEP_DATA));
    }

    @Test
    public void aCoverStillComingWhenTheEditorReturnsIsNotSavedBehindTheEditedCovers() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.HOME_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"industry_id\":\"4\",\"sname\":\"餐饮\"}]}");
        server.answer(AppApi.B_BRAND_AMEND_KEEP_DATA, "{\"respcode\":\"000\"}");
        File logo = File.createTempFile("logo", ".png");
        // first is a local cover; the second cover's URL points at the slow server below.
        File first = File.createTempFile("cover", ".png");
        Files.write(logo.toPath(), new byte[64]);
        Files.write(first.toPath(), new byte[64]);
        // The second cover comes from a slow server: it answers once the user is back from the image editor.
        CountDownLatch edited = new CountDownLatch(1);
        // An array so the handler lambda can set it; it is written on the server thread after the
        // body is sent and read while polling.
        boolean[] served = {false};
        // Port 0 binds any free port, which is read back below into the second cover's URL.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            try {
                edited.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The content length of 64 matches the 64 bytes written next.
            ex.sendResponseHeaders(200, 64);
            ex.getResponseBody().write(new byte[64]);
            ex.close();
            served[0] = true;
        });
        slow.start();
        try {
            BBrandDataBean.DataBean brand = new Gson().fromJson("{\"brand_name\":\"猫咖\",\"logo\":\"" + logo.toURI() + "\",\"min_money\":\"5\","
                    + "\"max_money\":\"10\",\"industry_id\":\"4\",\"industry_name\":\"餐饮\",\"product\":\"咖啡\",\"total_direct_store\":\"3\","
                    + "\"join_store\":\"8\",\"combiner\":\"王\",\"combiner_gender\":\"1\",\"mobel_num\":\"13800138000\",\"join_support_tag\":\"店面选址\","
                    + "\"project_introduce\":\"介绍\",\"html_project_introduce\":\"<p>介绍</p>\",\"join_area\":\"华北\",\"project_img\":[{\"img_url\":\""
                    + first.toURI() + "\"},{\"img_url\":\"http://127.0.0.1:" + slow.getAddress().getPort() + "/second.png\"}]}", BBrandDataBean.DataBean.class);
            BMessageAmendActivity act = Robolectric.buildActivity(BMessageAmendActivity.class, new Intent().putExtra("brandDtat", brand)).setup().get();
            Field logoFile = BMessageAmendActivity.class.getDeclaredField("logoFile");
            logoFile.setAccessible(true);
            Field paths = BMessageAmendActivity.class.getDeclaredField("coverPicturePath");
            paths.setAccessible(true);
            // Waits for the logo and at least one cover; the second cover is still held back by
            // the latch.
            waitFor(() -> get(logoFile, act) != null && !((List<?>) get(paths, act)).isEmpty());
            // The first cover is in: the image row opens the editor with it, and the user keeps just that one.
            Rows.tap(act.findViewById(R.id.rl_brand_amend_img));
            Intent editor = shadowOf(act).getNextStartedActivity();
            assertEquals(PostImagesActivity.class.getName(), editor.getComponent().getClassName());
            // Copies the list the editor was given, which holds one path while the second cover is
            // pending.
            ArrayList<String> kept = new ArrayList<>(editor.getStringArrayListExtra("img"));
            assertEquals(1, kept.size());
            // Returns that single path as cover_img, as the editor does when the user keeps it.
            shadowOf(act).receiveResult(editor, Activity.RESULT_OK, new Intent().putStringArrayListExtra("cover_img", kept));
            // Only now lets the slow server answer, so the second cover finishes after the editor
            // has returned.
            edited.countDown();
            // Waits until the body was served and no thread is inside getImagePathArray, so the
            // late cover has been handled before saving.
            waitFor(() -> served[0] && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                    .anyMatch(frame -> frame.getMethodName().equals("getImagePathArray"))));
            Rows.tap(act.findViewById(R.id.ll_toolbar_right));
            waitFor(() -> server.last(AppApi.B_BRAND_AMEND_KEEP_DATA) != null);
            // The save must send only the kept cover, by file name, as picflie1, and nothing as
            // picflie2.
            assertEquals(new File(kept.get(0)).getName(), server.last(AppApi.B_BRAND_AMEND_KEEP_DATA).get("picflie1"));
            assertNull(server.last(AppApi.B_BRAND_AMEND_KEEP_DATA).get("picflie2"));
        } finally {
            // Stops the server at once, even after a failed assertion, so the port is freed.
            slow.stop(0);
        }
    }

    /**
     * Reads a field already made accessible; a failed read becomes an AssertionError, so callers,
     * including lambdas, need not handle the checked exception.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
