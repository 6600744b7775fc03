/*
 * Tests the share sheet built from a list of platform codes. The helper builds the popup with one
 * grid cell per code, in list order. Tapping the in-app cell starts the share screen with the
 * share bean and closes the sheet. Tapping WeChat reports start and then error to the given
 * listener. Because the sheet closes on the first tap, a second helper is built for the second
 * tap.
 */
package sym.com.cn.businesscat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;
import sym.com.cn.businesscat.ui.activity.ShareSymAct;

/** The share sheet: in-app share opens the share screen, a third-party platform goes to the (unavailable) share service. */
public class OneKeyShareHelperTest extends AppTestBase {

    /**
     * The listener's callbacks in the order they arrived, compared as a whole at the end.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void sheetSharesInAppAndReportsThePlatformShare() throws Exception {
        ServiceAgreementAct act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
        // The token is stored only after the host has started, before the sheet is built.
        SharedPrefTool.putString(act, "personal", "token", "t");
        UMShareListener listener = new UMShareListener() {
            public void onStart(SHARE_MEDIA p) { events.add("start " + p); }
            public void onResult(SHARE_MEDIA p) { events.add("ok " + p); }
            public void onError(SHARE_MEDIA p, Throwable t) { events.add("error " + p); }
            public void onCancel(SHARE_MEDIA p) { events.add("cancel " + p); }
        };
        // The cells follow this list's order: the in-app platform first, then WeChat.
        List<Integer> platforms = Arrays.asList(OneKeyShareHelper.CUSTOM_SHARE_PLATFORM_SYM, OneKeyShareHelper.CUSTOM_SHARE_PLATFORM_WEIXIN);
        PopupWindow popup = new OneKeyShareHelper(act, act.getWindow().getDecorView(), platforms, new ShareSymBean(), new UMWeb("http://h5/s"), listener).getPopupWindow();
        RecyclerView grid = grid(popup);
        assertEquals("生意猫", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_custom_share_sym)).getText().toString());
        assertEquals("微信", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_item_custom_share_sym)).getText().toString());

        // The in-app cell starts ShareSymAct with a serializable "shareSym" extra and dismisses
        // the popup.
        Rows.tap(grid.getChildAt(0).findViewById(R.id.tv_item_custom_share_sym));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShareSymAct.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("shareSym"));
        assertFalse(popup.isShowing());

        Thread.sleep(1100); // the sheet ignores a second tap within a second
        // the sheet closed on the first tap: the user opens it again to pick WeChat
        grid = grid(new OneKeyShareHelper(act, act.getWindow().getDecorView(), platforms, new ShareSymBean(), new UMWeb("http://h5/s"), listener).getPopupWindow());
        Rows.tap(grid.getChildAt(1).findViewById(R.id.tv_item_custom_share_sym));
        // Exactly these two events means the in-app share never called the listener, and the
        // WeChat share started and then failed.
        assertEquals(Arrays.asList("start WEIXIN", "error WEIXIN"), events);
    }

    /**
     * The popup is not laid out by a real window pass here. Measuring at 720 wide, with height at
     * most 1280, and laying out makes the RecyclerView create its cell views, without which
     * getChildAt would find none.
     */
    private static RecyclerView grid(PopupWindow popup) {
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycler_custom_share_sym);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }
}
