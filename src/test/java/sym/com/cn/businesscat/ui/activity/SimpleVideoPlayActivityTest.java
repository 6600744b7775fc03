/*
 * Drives the simple video player through a collect-then-uncollect round trip against canned server
 * answers. A stored token lets the page use the collection endpoint. That endpoint has two
 * answers, told apart by the second argument to server.answer. The first answer returns the plan
 * ids that the uncollect request must send back. The test then checks the collect label's color
 * both ways and the parameters each request carried.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SimpleVideoPlayActivityTest extends AppTestBase {

    @Test
    public void showsTheVideosCollectStateAndUncollectsIt() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{\"plan_con_id\":5,\"plan_id\":6}}");
        server.answer(AppApi.COLLECTION_RELATED, "7", "{\"respcode\":\"000\"}");
        // is_collect "1" opens the page in the collected state, and the thumbnail extra is the url
        // the collection request sends.
        Intent intent = new Intent().putExtra("videopath", "http://127.0.0.1/v.mp4").putExtra("video_thumbnail", "http://127.0.0.1/v.jpg")
                .putExtra("is_collect", "1");
        SimpleVideoPlayActivity act = Robolectric.buildActivity(SimpleVideoPlayActivity.class, intent).setup().get();
        TextView collect = act.findViewById(R.id.tv_video_play_collect);
        int selected = ContextCompat.getColor(act, R.color.app_color);
        // The label takes the app color only after the collection answer arrives, so the color is
        // waited for rather than read once.
        waitFor(() -> collect.getCurrentTextColor() == selected);
        assertEquals("http://127.0.0.1/v.jpg", server.last(AppApi.COLLECTION_RELATED).get("url"));
        // The report view stays hidden for this intent.
        assertEquals(View.GONE, act.findViewById(R.id.tv_video_play_report).getVisibility());

        Rows.tap(act.findViewById(R.id.ll_video_play_collect));
        waitFor(() -> collect.getCurrentTextColor() != selected);
        // The uncollect request echoes the first answer: plan_id 6 goes out as from_plan_id, and
        // plan_con_id 5 goes out as plan_con_ids.
        assertEquals("6", server.last(AppApi.COLLECTION_RELATED).get("from_plan_id"));
        assertEquals("5", server.last(AppApi.COLLECTION_RELATED).get("plan_con_ids"));
        assertEquals("收藏", collect.getText().toString());
    }
}
