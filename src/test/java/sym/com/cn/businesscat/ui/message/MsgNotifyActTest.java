package sym.com.cn.businesscat.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ActivityBrandListActivity;
import sym.com.cn.businesscat.ui.mine.MsgSystemFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgNotifyActTest extends AppTestBase {

    @Test
    public void opensOnTheGivenTabListsNotificationsAndOpensAnActivitysBrands() throws Exception {
        server.answer(AppApi.ACTIVITY_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"type\":\"4\",\"is_end\":\"1\",\"title\":\"春季招商\",\"act_str\":\"a9\"}]}");
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"type\":\"1\",\"content\":\"审核通过\",\"ctime\":\"2020-01-01\"}]}");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        SharedPrefTool.putInt(RuntimeEnvironment.getApplication(), "0", "activityUnReadNum", 4);

        MsgNotifyAct act = Robolectric.buildActivity(MsgNotifyAct.class, new Intent().putExtra("currentIndex", 2)).setup().get();
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(0, SharedPrefTool.getInt(act, "0", "activityUnReadNum"));
        RecyclerView activities = act.findViewById(R.id.recycler_view_activity_msg);
        RecyclerView system = act.findViewById(R.id.rv_system_fragment);
        waitFor(() -> activities.getAdapter() != null && system.getAdapter() != null);
        assertEquals("t", server.last(AppApi.SYSTEM_MESSAGE).get("token"));
        assertEquals("1", server.last(AppApi.ACTIVITY_MESSAGE).get("page"));
        assertEquals(1, system.getAdapter().getItemCount());

        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        Rows.tap(Rows.find(activities, 0, R.id.msg_activity_item));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActivityBrandListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a9", next.getStringExtra("act_str"));
    }

    @Test
    public void theSystemTabShowsItsEmptyPlaceholderOnlyWithoutMessages() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[{\"content\":\"审核通过\"},{\"content\":\"已上架\"}]}");
        View two = systemTab();
        waitFor(() -> ((RecyclerView) two.findViewById(R.id.rv_system_fragment)).getAdapter() != null);
        assertEquals(View.GONE, two.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.empty_img).getVisibility());

        server.answer(AppApi.SYSTEM_MESSAGE, "{\"respcode\":\"000\",\"data\":[]}");
        int asked = server.requests().size();
        View none = systemTab();
        waitFor(() -> server.requests().size() > asked);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_img).getVisibility());
    }

    private static View systemTab() {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgSystemFragment()).commitNow();
        return act.findViewById(android.R.id.content);
    }
}
