package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.utils.AppApi;

public class CommunityArticleFragmentTest extends AppTestBase {

    @Test
    public void listsTheArticlesAndOpensOne() throws InterruptedException {
        server.answer(AppApi.COMMUNITY_ARTICLE_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"a1\",\"title\":\"奶茶店选址\","
                + "\"list_img\":[\"a.png\"],\"read_num\":\"12\",\"publish_time\":\"1天前\",\"is_read\":\"0\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityArticleFragment.newInstance("商业观察")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_community_strategy_fragment);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.rl_arctivle_item) != null);
        assertEquals("1", server.last(AppApi.COMMUNITY_ARTICLE_LIST).get("page"));
        find(list, 0, R.id.rl_arctivle_item).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("did"));
    }
}
