/*
 * Tests the special area screen. It requests BANNER_SPECIAL_AREA with the id from the
 * activityAreaId or bannerId extra, and sends it in the banana_id field. It puts the reply's title
 * in the title bar and its brands in a list, and opens JoinProjectDetailAct with a brand's pid as
 * the id extra. An empty data list toasts a failure, and a brand with no pid opens nothing.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;

public class Banner2SpecialAreaTest extends AppTestBase {

    private Banner2SpecialArea open() {
        // Opens the screen with activityAreaId "15", the id the first test expects in the request.
        return Robolectric.buildActivity(Banner2SpecialArea.class, new Intent().putExtra("activityAreaId", "15")).setup().get();
    }

    @Test
    public void areaShowsItsTitleAndBrandsAndOpensOne() throws Exception {
        server.answer(AppApi.BANNER_SPECIAL_AREA, "{\"respcode\":\"000\",\"title\":\"餐饮专区\",\"data\":[{\"brand_name\":\"蜜雪\",\"pid\":\"77\"}]}");
        Banner2SpecialArea act = open();
        RecyclerView list = act.findViewById(R.id.recycler_view_special_area_act);
        waitFor(() -> list.findViewById(R.id.rl_container_item_brand_industry_frag) != null);
        // The area id goes out under the field name banana_id.
        assertEquals("15", server.last(AppApi.BANNER_SPECIAL_AREA).get("banana_id"));
        assertEquals("餐饮专区", ((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString());
        assertEquals("蜜雪", ((TextView) list.findViewById(R.id.tv_brand_item_brand_industry_frag)).getText().toString());
        Rows.tap(list.findViewById(R.id.rl_container_item_brand_industry_frag));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        // The tapped brand's pid "77" becomes the id extra of JoinProjectDetailAct.
        assertEquals("77", next.getStringExtra("id"));
    }

    @Test
    public void aBannerOpensItsArea() throws Exception {
        server.answer(AppApi.BANNER_SPECIAL_AREA, "{\"respcode\":\"000\",\"title\":\"餐饮专区\",\"data\":[{\"brand_name\":\"蜜雪\",\"pid\":\"77\"}]}");
        // Here the id comes from bannerId, and "16" goes out in the same banana_id field.
        Banner2SpecialArea act = Robolectric.buildActivity(Banner2SpecialArea.class, new Intent().putExtra("bannerId", "16")).setup().get();
        waitFor(() -> "餐饮专区".equals(((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString()));
        assertEquals("16", server.last(AppApi.BANNER_SPECIAL_AREA).get("banana_id"));
    }

    @Test
    public void anEmptyAreaToastsAFailure() throws Exception {
        // An empty data array with no title leads to the toast "获取数据失败".
        server.answer(AppApi.BANNER_SPECIAL_AREA, "{\"respcode\":\"000\",\"data\":[]}");
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrandWithoutAProjectOpensNothingFurtherDown() throws Exception {
        StringBuilder brands = new StringBuilder();
        // Builds brands 1 to 19 with pid 1 to 19, each followed by a comma. The last entry, "筹备中",
        // has no pid and no trailing comma, so the JSON array stays valid and that entry sits at
        // position 19.
        for (int i = 1; i < 20; i++) {
            brands.append("{\"brand_name\":\"品牌").append(i).append("\",\"pid\":\"").append(i).append("\"},");
        }
        brands.append("{\"brand_name\":\"筹备中\"}");
        server.answer(AppApi.BANNER_SPECIAL_AREA, "{\"respcode\":\"000\",\"title\":\"餐饮专区\",\"data\":[" + brands + "]}");
        Banner2SpecialArea act = open();
        RecyclerView list = act.findViewById(R.id.recycler_view_special_area_act);
        waitFor(() -> list.findViewById(R.id.rl_container_item_brand_industry_frag) != null);
        // Position 10 is looked up before position 19, and its result is not used.
        Rows.find(list, 10, R.id.rl_container_item_brand_industry_frag);
        View last = Rows.find(list, 19, R.id.rl_container_item_brand_industry_frag);
        assertEquals("筹备中", ((TextView) Rows.find(list, 19, R.id.tv_brand_item_brand_industry_frag)).getText().toString());
        Rows.tap(last);
        // Tapping the brand with no pid starts no activity.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
