/*
 * Covers two ways into the app that lead straight on elsewhere. The guide pager's last page has a
 * start control that opens the host and finishes. The notification entrance finishes at once and,
 * when its intent carries a chat message, records the peer's account and opens the peer-to-peer
 * chat. Neither test registers any server replies.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The other ways into the app: the guide pages and a tapped chat notification. */
public class EntryScreensTest extends AppTestBase {

    @Test
    public void guideLastPageOpensTheHost() {
        AppGuideAct act = Robolectric.buildActivity(AppGuideAct.class).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager_app_guide_act);
        assertEquals(4, pager.getAdapter().getCount());
        // Jump to the fourth and last page without animation, then run the main looper so the page
        // change settles.
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages attached as children too, so only the start control
        // that has a click listener is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.tv_item_app_guide_act);
            if (start.hasOnClickListeners()) Rows.tap(start);
        }
        assertEquals(PersonalHostAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void notificationOpensThePeersChatOrJustCloses() {
        // Without the notification extra, the entrance simply finishes.
        assertTrue(Robolectric.buildActivity(NotificationEntranceAct.class).setup().get().isFinishing());
        ArrayList<Object> messages = new ArrayList<>();
        messages.add(MessageBuilder.createCustomMessage("acc1", SessionTypeEnum.P2P, "hi", null));
        Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        NotificationEntranceAct act = Robolectric.buildActivity(NotificationEntranceAct.class, intent).setup().get();
        assertTrue(act.isFinishing());
        // The custom message's account, acc1, is stored as the personal session id in the sym
        // preferences.
        assertEquals("acc1", SharedPrefTool.getString(act, "sym", "personalSessionId"));
        // The chat start is read from the application's record of started activities, not the
        // entrance activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
    }
}
