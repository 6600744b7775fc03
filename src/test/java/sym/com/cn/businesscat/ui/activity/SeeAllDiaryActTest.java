/*
 * Runs the screen listing a brand's diaries: it opens with a pid extra, asks the brand diary
 * endpoint for that pid, and fills a list of diary rows. The tests cover a full row, a diary with
 * no img key, and a recreated screen whose container must hold a single list.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class SeeAllDiaryActTest extends AppTestBase {

    @Test
    public void listsTheBrandsDiaries() throws InterruptedException {
        server.answer(AppApi.BRAND_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"content\":\"开业第一周\",\"img\":[],\"label_info\":[],\"is_like\":\"2\",\"like_num\":\"4\",\"comment_num\":\"0\"}}]}");
        SeeAllDiaryAct act = Robolectric.buildActivity(SeeAllDiaryAct.class, new Intent().putExtra("pid", "88")).setup().get();
        assertEquals("全部日记", ((TextView) act.findViewById(R.id.tv_title_style1)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        // The wait needs both rows in the adapter and a recorded request carrying pid "88", since
        // the request check below searches by that pid.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && server.requests().stream().anyMatch(r -> "88".equals(r.get("pid"))));
        // The first request with pid "88" must be the diary list call.
        assertEquals(AppApi.BRAND_DIARY_LIST, server.requests().stream().filter(r -> "88".equals(r.get("pid"))).findFirst().get().get("transid"));
        // One diary gives a count of two, so the adapter holds one item besides the diary row at
        // position 0.
        assertEquals(2, list.getAdapter().getItemCount());
        // the row's author, diary block, like, share and address buttons hold their texts, icons and words
        assertSame(Rows.find(list, 0, R.id.ll_community_diary_head), Rows.find(list, 0, R.id.tv_community_diary_nickname).getParent());
        assertSame(Rows.find(list, 0, R.id.rl_community_item), Rows.find(list, 0, R.id.tv_community_diary_content).getParent());
        assertSame(Rows.find(list, 0, R.id.ll_community_diary_like), Rows.find(list, 0, R.id.iv_community_diary_like).getParent());
        // A positive height shows the share icon was actually laid out.
        assertTrue(Rows.find(list, 0, R.id.iv_community_diary_share).getHeight() > 0);
        assertSame(Rows.find(list, 0, R.id.community_diary_address), Rows.find(list, 0, R.id.tv_community_diary_location).getParent());
    }

    @Test
    public void aDiaryWithoutAPictureListIsListed() throws InterruptedException {
        // The img key is left out entirely, unlike the first test's empty array.
        server.answer(AppApi.BRAND_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"content\":\"开业第一周\",\"label_info\":[],\"is_like\":\"2\",\"like_num\":\"4\",\"comment_num\":\"0\"}}]}");
        SeeAllDiaryAct act = Robolectric.buildActivity(SeeAllDiaryAct.class, new Intent().putExtra("pid", "88")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("老王", ((TextView) Rows.find(list, 0, R.id.tv_community_diary_nickname)).getText().toString());
    }

    @Test
    public void aRecreatedScreenShowsOneList() throws InterruptedException {
        // recreate() destroys the screen and builds it again in the same activity. The frame
        // layout must then hold exactly one child rather than one per creation.
        SeeAllDiaryAct act = Robolectric.buildActivity(SeeAllDiaryAct.class, new Intent().putExtra("pid", "88")).setup().recreate().get();
        waitFor(AppTestBase::answered);
        assertEquals(1, ((ViewGroup) act.findViewById(R.id.frame_layout_see_all_diary_act)).getChildCount());
    }
}
