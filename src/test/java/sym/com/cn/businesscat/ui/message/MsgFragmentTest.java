/*
 * Robolectric tests for MsgFragment in its logged-in and logged-out states. Unread counts and the
 * token are seeded through SharedPrefTool before the fragment is hosted. Canned replies feed the
 * interaction count, the recent order contacts and the guess-you-like list. The tests check which
 * container is shown, how the badges read and which screens the rows open. host is shared with
 * MsgInteractFragmentTest.
 */
package sym.com.cn.businesscat.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.other.activity.InteractAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgFragmentTest extends AppTestBase {

    /**
     * Hosts any fragment in a resumed FragmentActivity and commits it synchronously, so getView is
     * non-null once this returns.
     */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return act;
    }

    /**
     * Reads the text of a TextView under root by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsUnreadBadgesAndOpensTheNotificationTabs() throws Exception {
        server.answer(AppApi.ASK_RELATED, "5", "{\"respcode\":\"000\",\"data\":{\"count\":\"7\"}}");
        server.answer(AppApi.RECENT_ORDER_FORM_CONTACTS, "{\"respcode\":\"000\",\"data\":[{\"accid\":\"a1\",\"img\":\"\",\"order_status_desc\":\"待发货\"}]}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "15", "{\"respcode\":\"411\"}");
        // This activity is only built, not set up. It serves as a Context for seeding preferences
        // before the fragment is hosted in a separate activity.
        FragmentActivity ctx = Robolectric.buildActivity(FragmentActivity.class).get();
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "uid", "9");
        // 120 unread system messages must show capped as 99+, while 3 activity messages show as
        // they are.
        SharedPrefTool.putInt(ctx, "90", "systemUnReadNum", 120);
        SharedPrefTool.putInt(ctx, "90", "activityUnReadNum", 3);

        MsgFragment fragment = MsgFragment.newInstance("消息");
        FragmentActivity act = host(fragment);
        View root = fragment.getView();
        // The wait lasts until the interaction count 7 from ASK_RELATED is shown and the contacts
        // request has been sent.
        waitFor(() -> "7".equals(text(root, R.id.tv_interact_num)) && server.last(AppApi.RECENT_ORDER_FORM_CONTACTS) != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_login_msg_container_msg_frag).getVisibility());
        assertEquals("99+", text(root, R.id.tv_system_num));
        assertEquals("3", text(root, R.id.tv_activity_num));
        assertEquals("t", server.last(AppApi.ASK_RELATED).get("token"));
        // The recent-contacts container shows once its single contact has arrived.
        waitFor(() -> root.findViewById(R.id.container_recent_order_contact_msg_frag).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rv_recent_order_contact_msg_frag)).getAdapter().getItemCount());

        Rows.tap(root.findViewById(R.id.rl_system));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MsgNotifyAct.class.getName(), next.getComponent().getClassName());
        // The system row opens the notification screen on tab index 2.
        assertEquals(2, next.getIntExtra("currentIndex", -1));
        Rows.tap(root.findViewById(R.id.rl_interact));
        // The interaction row opens InteractAct.
        assertEquals(InteractAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsGuessYouLike() throws Exception {
        // No token is stored, so the fragment starts logged out and loads this two-item list.
        server.answer(AppApi.BUYER_ORDER_RELATED, "15", "{\"respcode\":\"000\",\"data\":[{\"id\":\"1\",\"title\":\"A\"},{\"id\":\"2\",\"title\":\"B\"}]}");
        MsgFragment fragment = MsgFragment.newInstance("消息");
        host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.rv_unlogin_msg_frag);
        // Two items are sent, but the filled adapter counts three. A count above two therefore
        // means the reply has been bound.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_unlogin_msg_container_msg_frag).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_login_msg_container_msg_frag).getVisibility());
        // The logged-out list is requested with data_type news.
        assertEquals("news", server.last(AppApi.BUYER_ORDER_RELATED).get("data_type"));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
