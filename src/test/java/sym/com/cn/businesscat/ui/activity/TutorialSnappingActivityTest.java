/*
 * Exercises the tutorial snap-up page with canned answers for its two activity requests. One test
 * draws the page with native graphics. It checks where a course's sold count sits on its progress
 * bar and how readable it is. The other test holds every request behind an interceptor until the
 * page is closed and destroyed. It then lets the answers through and checks that they start no
 * countdown and bring no repeat request after the clock moves on.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class TutorialSnappingActivityTest extends AppTestBase {

    /** Opened as an operation's code 25 opens it: a course's snap-up count, white, stands on its progress bar and reads there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSnappedCountReadsOnTheProgressBar() throws Exception {
        // Only the answer keyed "1" carries goods, and the one keyed "2" returns a non-000 code.
        server.answer(AppApi.HOMEPAGE_ACTIVITY_RELATED, "2", "{\"respcode\":\"411\"}");
        server.answer(AppApi.HOMEPAGE_ACTIVITY_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"title\":\"课程抢购\",\"goods\":["
                + "{\"goods_id\":3,\"goods_name\":\"开店课\",\"act_price\":\"9.90\",\"shop_price\":\"99\",\"progress\":30,\"sell_num\":\"120\"},"
                + "{\"goods_id\":4,\"goods_name\":\"选址课\",\"act_price\":\"19\",\"shop_price\":\"199\",\"progress\":100,\"sell_num\":\"500\"}]}}");
        TutorialSnappingActivity act = Robolectric.buildActivity(TutorialSnappingActivity.class, new Intent().putExtra("act_id", 7)).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_personal_tutorial_snapping);
        // Two goods make four adapter items, and row 1 holds the first course, as its count of 120
        // shows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        TextView count = (TextView) Rows.find(list, 1, R.id.tv_horizontal_pg_text1);
        View bar = Rows.find(list, 1, R.id.horizontal_pg_tutorial_snapping);
        assertEquals("已抢120", count.getText().toString());
        assertTrue(Rows.onScreen(count));
        // The count's top and bottom must both fall inside the bar's, so the text sits over the
        // bar rather than beside it.
        assertTrue(count.getTop() >= bar.getTop() && count.getBottom() <= bar.getBottom());
        // The text must reach a contrast of at least 3, as Looks.contrast measures it.
        assertTrue(Looks.contrast(count) >= 3);
    }

    /** Closed before its answers come: they start no countdown, and no head list is asked for again 15 s on. */
    @Test
    public void answersAfterClosingStartNoTimers() throws Exception {
        server.answer(AppApi.HOMEPAGE_ACTIVITY_RELATED, "2", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":3,\"act_price\":\"9.90\"}]}");
        server.answer(AppApi.HOMEPAGE_ACTIVITY_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"title\":\"课程抢购\",\"finish_time\":3600}}");
        // left.join inside the interceptor blocks each request on OkHttp's thread until the future
        // completes, so no answer can land while the page is open.
        CompletableFuture<Void> left = new CompletableFuture<>();
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the app client's settings and only adds the holding interceptor.
        client(online.newBuilder().addInterceptor(chain -> {
            left.join();
            return chain.proceed(chain.request());
        }).build());
        ActivityController<TutorialSnappingActivity> c = Robolectric.buildActivity(TutorialSnappingActivity.class, new Intent().putExtra("act_id", 7)).setup();
        TextView second = c.get().findViewById(R.id.tv_tutorial_snapping_second);
        // The back tap, then pause, stop and destroy on the controller, close the page before
        // either held request is let through.
        Rows.tap(c.get().findViewById(R.id.iv_toolbar_left));
        c.pause().stop().destroy();
        // Completing the future releases both held requests at once, after the activity is
        // destroyed.
        left.complete(null);
        // The original client goes back so that any later request skips the hold.
        client(online);
        // Both requests must be served and answered before time moves, or the late-answer path
        // would not have run yet.
        waitFor(() -> server.requests().size() == 2 && answered());
        // Sixteen seconds of main-looper time passes the 15 s mark, so any timer a late answer had
        // started would fire now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Any request fired by such a timer must finish before the count is read.
        waitFor(AppTestBase::answered);
        assertEquals(2, server.requests().size());
        // The countdown view was grabbed before closing, and its empty text shows the late answer
        // set nothing on it.
        assertEquals("", second.getText().toString());
    }
}
