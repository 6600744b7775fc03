/*
 * Checks that the view-record screen asks for page 1 of LOOK_RECORD_DATA and lists the one viewer
 * returned, with name and time. The empty-state text must stay hidden.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class BLookRecordActivityTest extends AppTestBase {

    @Test
    public void listsWhoViewedTheBrand() throws Exception {
        server.answer(AppApi.LOOK_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[{\"nickname\":\"小王\",\"time_str\":\"3分钟前\",\"logo\":\"\"}]}");
        BLookRecordActivity act = Robolectric.buildActivity(BLookRecordActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_look_record_activity);
        waitFor(() -> list.getAdapter() != null);
        // One returned record gives an item count of 2, so the adapter holds one more item than
        // there are records.
        assertEquals(2, list.getAdapter().getItemCount());
        // Runs a second of main-thread time so the list lays out its rows before their views are
        // looked up by id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", server.last(AppApi.LOOK_RECORD_DATA).get("page"));
        assertEquals("小王", ((TextView) act.findViewById(R.id.tv_look_record_name)).getText().toString());
        assertEquals("3分钟前", ((TextView) act.findViewById(R.id.tv_look_record_time)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.tv_look_record_empty_state).getVisibility());
    }
}
