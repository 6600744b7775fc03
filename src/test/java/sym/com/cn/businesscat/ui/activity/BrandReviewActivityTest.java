/*
 * Drives BrandReviewActivity with a stored token and a canned list of the user's reviews. One test
 * checks the toolbar title, that the token goes with the request, that the row shows the brand
 * name while the empty state is gone, and that tapping the brand card opens JoinProjectDetailAct
 * with the project id. The other test taps the second of three review pictures and expects
 * PictureGalleryAct at position 1. The row helper forces a measure and layout so view holders
 * exist before they are read.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BrandReviewActivityTest extends AppTestBase {

    @Test
    public void listsMyReviewsAndOpensTheBrand() throws InterruptedException {
        // The token is written to the "personal" preferences before the activity starts, and the
        // request is expected to carry it.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // project_id "77" is the value the card's tap must pass on.
        server.answer(AppApi.MY_BRAND_REVIEW, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"nickname\":\"老王\",\"type_name\":\"服务\","
                + "\"score\":\"4\",\"content\":\"%E5%BE%88%E5%A5%BD\",\"brand_name\":\"蜜雪\",\"money\":\"5万\",\"project_is_open\":\"1\",\"project_id\":\"77\",\"type\":\"1\"}]}}");
        BrandReviewActivity act = Robolectric.buildActivity(BrandReviewActivity.class).setup().get();
        assertEquals("我的点评", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recycler_view_brand_review_activity);
        // row() returns null until adapter position 0 has a holder, so this waits for the first
        // review to bind.
        waitFor(() -> row(list) != null);
        assertEquals("t", server.last(AppApi.MY_BRAND_REVIEW).get("token"));
        assertEquals("蜜雪", ((TextView) row(list).findViewById(R.id.iv_brand_review_add_brand_name)).getText().toString());
        // With one review, the empty-state view is GONE.
        assertEquals(View.GONE, act.findViewById(R.id.ll_empty_state_look).getVisibility());
        // A user taps the brand's name: the brand card that holds it takes the tap.
        View tapped = row(list).findViewById(R.id.iv_brand_review_add_brand_name);
        while (!tapped.isClickable() && tapped.getParent() instanceof View) tapped = (View) tapped.getParent();
        Rows.tap(tapped);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("id"));
    }

    @Test
    public void tappingAReviewsSecondPictureOpensTheGalleryAtIt() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Three pictures guarantee the grid has a child at index 1 to tap.
        server.answer(AppApi.MY_BRAND_REVIEW, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"nickname\":\"老王\",\"score\":\"4\","
                + "\"score_img\":[\"a.png\",\"b.png\",\"c.png\"],\"brand_name\":\"蜜雪\",\"project_is_open\":\"1\",\"project_id\":\"77\"}]}}");
        BrandReviewActivity act = Robolectric.buildActivity(BrandReviewActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_brand_review_activity);
        // Waits until row 0's picture grid exists and has laid out more than one child.
        waitFor(() -> Rows.find(list, 0, R.id.gv_brand_review_img3) != null && ((GridView) Rows.find(list, 0, R.id.gv_brand_review_img3)).getChildCount() > 1);
        Rows.tap(((GridView) Rows.find(list, 0, R.id.gv_brand_review_img3)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a grid answers a tap once its pressed state ends
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PictureGalleryAct.class.getName(), next.getComponent().getClassName());
        // The gallery is expected to open at the tapped index, 1, not at the first picture.
        assertEquals(1, next.getIntExtra("position", -1));
    }

    /**
     * Measures the list at exactly 720×2400 px and lays it out at the origin, so the RecyclerView
     * creates holders without a real window pass. Returns the first row's view, or null while
     * there is none.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
