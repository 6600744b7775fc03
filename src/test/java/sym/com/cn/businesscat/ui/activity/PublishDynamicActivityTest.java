/*
 * Drives the screen for publishing a dynamic post, opened with an intent whose "type" is "img" and
 * whose "img" extra lists the picked image paths. The tests publish two real JPEG files with text
 * and check the uploaded fields, refuse to publish with no image, reveal the title box through its
 * button, and bind a store goods item through a popup list. Server replies are registered before
 * the activity is opened or the button tapped, and the tests wait for the activity to finish or
 * for lists to fill before checking.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PublishDynamicActivityTest extends AppTestBase {

    /**
     * Passing no paths gives an empty image list, which the noImagePickedIsRefused test relies on.
     */
    private PublishDynamicActivity open(String... images) {
        Intent intent = new Intent().putExtra("type", "img").putStringArrayListExtra("img", new ArrayList<>(Arrays.asList(images)));
        return Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void publishesThePickedImageWithTheText() throws Exception {
        File img = File.createTempFile("shop", ".jpg");
        // Writes an 8x8 RGB image as a JPEG, so the temp file holds real image data, not an empty
        // file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", img);
        server.answer(AppApi.DYNAMIC_RELATED, "4", "{\"respcode\":\"000\",\"resmsg\":\"ok\"}");
        // The same file is passed twice, giving two picked images.
        PublishDynamicActivity act = open(img.getPath(), img.getPath());
        // With two images picked, the grid is expected to hold three cells once they are laid out.
        waitFor(() -> ((RecyclerView) act.findViewById(R.id.rcv_dynamic_publish_img)).getChildCount() == 3);
        assertTrue(Rows.onScreen(act.findViewById(R.id.et_dynamic_publish_content)) && Rows.onScreen(act.findViewById(R.id.tv_dynamic_publish_confirm)));
        ((EditText) act.findViewById(R.id.et_dynamic_publish_content)).setText("新店开业");
        Rows.tap(act.findViewById(R.id.tv_dynamic_publish_confirm));
        // The activity finishing marks the end of the publish flow; only then are the toast and
        // the request checked.
        waitFor(act::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("img", server.last(AppApi.DYNAMIC_RELATED).get("upload"));
        // Only the first image field, "img0", is checked, and only for its .jpg ending.
        assertTrue(server.last(AppApi.DYNAMIC_RELATED).get("img0").endsWith(".jpg"));
        // The content is sent URL-encoded, so it is decoded as UTF-8 before it is compared with
        // the typed text.
        assertEquals("新店开业", java.net.URLDecoder.decode(server.last(AppApi.DYNAMIC_RELATED).get("content"), "UTF-8"));
    }

    @Test
    public void noImagePickedIsRefused() {
        PublishDynamicActivity act = open();
        Rows.tap(act.findViewById(R.id.tv_dynamic_publish_confirm));
        assertEquals("请选择要上传的图片", ShadowToast.getTextOfLatestToast());
        // No reply is registered and none is needed: the check is that no request reaches the
        // server at all.
        assertEquals(null, server.last(AppApi.DYNAMIC_RELATED));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTitleBoxWaitsForAddTitleAndEachBoxNamesWhatItTakes() throws Exception {
        // One picked path is enough to open the screen; this test never publishes, so the file is
        // never read.
        PublishDynamicActivity act = open("/sdcard/a.jpg");
        EditText title = act.findViewById(R.id.et_dynamic_title);
        EditText content = act.findViewById(R.id.et_dynamic_publish_content);
        // The title box stays hidden until the add-title button is tapped.
        assertFalse(title.isShown());
        assertTrue(Rows.onScreen(content));
        assertEquals("动态内容", String.valueOf(content.getHint()));
        Rows.tap(act.findViewById(R.id.tv_add_title_btn));
        assertTrue(Rows.onScreen(title));
        assertEquals("标题", String.valueOf(title.getHint()));
    }

    @Test
    public void bindGoodsListsTheStoresGoodsAndTheBoundOneShowsAsACard() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Type "3" returns two goods, both with is_binding 0, plus the store's name and goods
        // count.
        server.answer(AppApi.PERSONAL_INFORMATION, "3", "{\"respcode\":\"000\",\"store_info\":{\"store_name\":\"老王奶茶\",\"goods_num\":\"2\"},\"data\":["
                + "{\"goods_id\":5,\"goods_name\":\"珍珠奶茶\",\"shop_price\":\"12.00\",\"market_price\":\"15.00\",\"is_binding\":0},"
                + "{\"goods_id\":6,\"goods_name\":\"杨枝甘露\",\"shop_price\":\"18.00\",\"market_price\":\"22.00\",\"is_binding\":0}]}");
        PublishDynamicActivity act = open("/sdcard/a.jpg");
        ArrayList<View> words = new ArrayList<>();
        // Finds views by their text rather than by id; FIND_VIEWS_WITH_TEXT matches any view whose
        // text contains the phrase, and the first match is tapped.
        act.getWindow().getDecorView().findViewsWithText(words, "绑定商品", View.FIND_VIEWS_WITH_TEXT);
        Rows.tap(words.get(0));
        // The goods list appears in the newest popup window, not in a dialog.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView goods = sheet.findViewById(R.id.rv_popup_bound_goods);
        // Waits for the second row's bind button, so both goods from the reply are in the list.
        waitFor(() -> goods.getAdapter() != null && Rows.find(goods, 1, R.id.tv_publish_goods_binding) != null);
        assertFalse(sheet.findViewById(R.id.tv_go_merchant_backstage).isShown()); // the no-goods block stays hidden
        // Binding the second goods item must fill the card with its name, 杨枝甘露, and not the first
        // one's.
        Rows.tap(Rows.find(goods, 1, R.id.tv_publish_goods_binding));
        TextView name = act.findViewById(R.id.tv_publish_goods_name);
        assertEquals("杨枝甘露", name.getText().toString());
        assertTrue(Rows.onScreen(name));
    }
}
