package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.message.MsgFragmentTest;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AutoPlayVideoFragmentTest extends AppTestBase {

    @Test
    public void listsTheVideosOfTheFirstPageAndShowsTheGuideOnce() throws Exception {
        server.answer(AppApi.HOMEPAGE_RELATED, "13", "{\"respcode\":\"000\",\"data\":[{\"video_name\":\"开店第一课\",\"video_url\":\"http://127.0.0.1/v.mp4\",\"video_img\":\"\",\"user_name\":\"王老师\",\"logo\":\"\",\"type\":\"1\"}]}");
        AutoPlayVideoFragment fragment = AutoPlayVideoFragment.newInstance(true);
        PersonalHostAct.instance = Robolectric.buildActivity(PersonalHostAct.class).get();// the tab host it reads, on tab 0
        MsgFragmentTest.host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.rv_auto_play_video_frag);
        waitFor(() -> server.last(AppApi.HOMEPAGE_RELATED) != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last(AppApi.HOMEPAGE_RELATED).get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.bottom_placeholder_auto_play_video_frag).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_error_auto_play_video_frag).getVisibility());
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        Rows.tap(guide.getContentView().findViewById(R.id.container_guide_layer_load_more_video));
        assertFalse(guide.isShowing());
        assertTrue(SharedPrefTool.getBoolean(guide.getContentView().getContext(), "personal", "showFunctionGuide"));
        PersonalHostAct.instance = null;
    }
}
