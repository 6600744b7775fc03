package sym.com.cn.businesscat.ui.find;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class FindFragmentTest extends AppTestBase {

    @Test
    public void listsDiariesAndLikesOne() throws InterruptedException {
        server.answer(AppApi.HOME_BANNER_LIST, "{\"respcode\":\"000\",\"data\":[{\"banner_url\":\"b.png\",\"html_url\":\"http://127.0.0.1/b\"}]}");
        server.answer(AppApi.FIND_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"d3\",\"nickname\":\"老王\",\"content\":\"%E5%BC%80%E4%B8%9A\","
                + "\"img\":[],\"is_like\":2,\"like_num\":\"4\",\"comment_num\":\"1\",\"label\":\"1\"}]}");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        waitFor(() -> list.getAdapter() != null && row(list, R.id.iv_diary_UNname) != null);
        assertEquals("老王", ((TextView) row(list, R.id.iv_diary_UNname)).getText().toString());
        assertEquals("4", ((TextView) row(list, R.id.tv_diary_like)).getText().toString());
        row(list, R.id.ll_diary_like).performClick();
        waitFor(() -> "5".equals(((TextView) row(list, R.id.tv_diary_like)).getText().toString()));
        assertEquals("5", ((TextView) row(list, R.id.tv_diary_like)).getText().toString());
        assertEquals("d3", server.last(AppApi.CREAT_LIKE).get("did"));
    }

    /** Lays the list out and gives a view of the first diary (row 1, after the banner header), or null while it is not bound. */
    private static View row(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row == null ? null : row.itemView.findViewById(id);
    }
}
