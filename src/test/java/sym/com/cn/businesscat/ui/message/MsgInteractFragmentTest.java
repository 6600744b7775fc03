/*
 * Robolectric tests for MsgInteractFragment. With the stored interaction unread count at 3,
 * hosting the fragment must zero it and show a link to the history. Tapping that link hides the
 * new-message list and loads page 1 of the history. When both endpoints answer with an error, the
 * empty view shows.
 */
package sym.com.cn.businesscat.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgInteractFragmentTest extends AppTestBase {

    /**
     * One interaction message, served by both the new-message and the history endpoint.
     */
    private static final String MESSAGES = "{\"respcode\":\"000\",\"data\":[{\"type\":\"1\",\"nickname\":\"小王\",\"content\":\"写得好\",\"time\":\"刚刚\"}]}";

    @Test
    public void showsNewMessagesClearsTheUnreadCountAndOpensTheHistory() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The unread count is 3 before hosting, and the fragment must set it to 0.
        SharedPrefTool.putInt(RuntimeEnvironment.getApplication(), "0", "interactionUnReadNum", 3);
        server.answer(AppApi.GET_NEW_MESSAGE, MESSAGES);
        server.answer(AppApi.HISTORY_MESSAGE, MESSAGES);
        MsgInteractFragment fragment = MsgInteractFragment.newInstance("互动");
        MsgFragmentTest.host(fragment);
        View root = fragment.getView();
        RecyclerView fresh = root.findViewById(R.id.rv_new_message_fragment);
        // An adapter on the new-message list means the reply has been handled.
        waitFor(() -> fresh.getAdapter() != null);
        assertEquals(0, SharedPrefTool.getInt(RuntimeEnvironment.getApplication(), "0", "interactionUnReadNum"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_read_history_meassage).getVisibility());

        // Tapping the link swaps the lists: the new one is hidden and the history is requested and
        // shown.
        Rows.tap(root.findViewById(R.id.tv_read_history_meassage));
        RecyclerView history = root.findViewById(R.id.rv_interact_fragment);
        waitFor(() -> history.getAdapter() != null);
        assertEquals("1", server.last(AppApi.HISTORY_MESSAGE).get("page"));
        assertEquals(View.GONE, fresh.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
    }

    @Test
    public void noMessagesAtAllShowsTheEmptyView() throws Exception {
        // Both endpoints fail, so there is nothing to list in either mode.
        server.answer(AppApi.GET_NEW_MESSAGE, "{\"respcode\":\"411\"}");
        server.answer(AppApi.HISTORY_MESSAGE, "{\"respcode\":\"411\"}");
        MsgInteractFragment fragment = MsgInteractFragment.newInstance("互动");
        MsgFragmentTest.host(fragment);
        waitFor(() -> fragment.getView().findViewById(R.id.empty_view_interact_frag).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view_interact_frag).getVisibility());
    }
}
