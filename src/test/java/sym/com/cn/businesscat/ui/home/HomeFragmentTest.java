/*
 * Robolectric tests for HomeFragment, hosted in a plain FragmentActivity. Canned banner, industry
 * and brand replies fill its RecyclerView: a header holds the banner and a nested industry list,
 * and brand rows follow it. Taps on an industry label, a banner image and a brand must each start
 * the matching activity with the right id extra. clickable finds the banner's tappable image by
 * walking the banner's view tree.
 */
package sym.com.cn.businesscat.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.Banner2SpecialArea;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.BrandListAct;
import sym.com.cn.businesscat.utils.AppApi;

public class HomeFragmentTest extends AppTestBase {

    /**
     * This is a depth-first search that returns the first ImageView under v that has a click
     * listener, or null if there is none. The wait loops use null to tell that the banner has not
     * yet bound a picture.
     */
    private static View clickable(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannersIndustriesAndBrandsShowAndOpenTheirScreens() throws Exception {
        // The banner's banana_id 15 must come out as the bannerId extra.
        server.answer(AppApi.HOME_BANNER_LIST, "{\"respcode\":\"000\",\"data\":[{\"banner_url\":\"http://x/b.png\",\"banana_id\":\"15\"}]}");
        server.answer(AppApi.HOME_INDUSTRY_TYPE, "{\"respcode\":\"000\",\"data\":[{\"industry_id\":\"4\",\"sname\":\"餐饮\"},{\"industry_id\":\"5\",\"sname\":\"零售\"}]}");
        server.answer(AppApi.HOME_BRAND_LIST, "{\"respcode\":\"000\",\"data\":[{\"brand_name\":\"蜜雪\",\"pid\":\"77\"},{\"brand_name\":\"一点点\",\"pid\":\"78\"}]}");
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.getInstance();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view_home_fragment);
        // The wait lasts until all three replies are bound: an industry label, a brand row, a
        // clickable banner image, and both labels in the nested industry list.
        waitFor(() -> list.findViewById(R.id.tv_item_label_home_header) != null
                && list.findViewById(R.id.tv_brand_item_home_fragment) != null && clickable(list.findViewById(R.id.banner_home_fragment_header)) != null
                && ((RecyclerView) list.findViewById(R.id.rv_babel_fragment_home_header)).getChildCount() == 2);
        // The brand list is requested from page 1.
        assertEquals("1", server.last(AppApi.HOME_BRAND_LIST).get("page"));
        assertEquals("蜜雪", ((TextView) list.findViewById(R.id.tv_brand_item_home_fragment)).getText().toString());
        assertEquals("餐饮", ((TextView) list.findViewById(R.id.tv_item_label_home_header)).getText().toString());

        RecyclerView industries = list.findViewById(R.id.rv_babel_fragment_home_header);
        // The second industry, at position 1 of the nested list, has industry_id 5.
        TextView retail = (TextView) Rows.find(industries, 1, R.id.tv_item_label_home_header);
        assertEquals("零售", retail.getText().toString());
        Rows.tap(retail);
        // The industry tap must open the brand list for that industry.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("industry_id"));

        Rows.tap(clickable(list.findViewById(R.id.banner_home_fragment_header)));
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(Banner2SpecialArea.class.getName(), next.getComponent().getClassName());
        assertEquals("15", next.getStringExtra("bannerId"));

        // The header takes position 0, so the two brands sit at positions 1 and 2. Position 2 is
        // the second brand, with pid 78.
        TextView brand = (TextView) Rows.find(list, 2, R.id.tv_brand_item_home_fragment);
        assertEquals("一点点", brand.getText().toString());
        Rows.tap(brand);
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandDetailsAct.class.getName(), next.getComponent().getClassName());
        // The brand's pid is passed on as the project_id extra.
        assertEquals("78", next.getStringExtra("project_id"));
    }

    @Test
    public void aBannerAfterOneWithoutPictureOpensItsOwnArea() throws Exception {
        // The first banner entry has no banner_url. A tap on the clickable image must still open
        // area 15, the entry that has a picture, and not 14.
        server.answer(AppApi.HOME_BANNER_LIST, "{\"respcode\":\"000\",\"data\":[{\"banana_id\":\"14\"},{\"banner_url\":\"http://x/b.png\",\"banana_id\":\"15\"}]}");
        server.answer(AppApi.HOME_BRAND_LIST, "{\"respcode\":\"000\",\"data\":[{\"brand_name\":\"蜜雪\",\"pid\":\"77\"}]}");
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.getInstance();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view_home_fragment);
        waitFor(() -> list.findViewById(R.id.banner_home_fragment_header) != null && clickable(list.findViewById(R.id.banner_home_fragment_header)) != null);
        Rows.tap(clickable(list.findViewById(R.id.banner_home_fragment_header)));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Banner2SpecialArea.class.getName(), next.getComponent().getClassName());
        assertEquals("15", next.getStringExtra("bannerId"));
    }
}
