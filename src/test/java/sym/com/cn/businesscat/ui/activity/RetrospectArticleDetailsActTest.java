package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import static org.junit.Assert.assertSame;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class RetrospectArticleDetailsActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void praisesThePastTripArticle() throws InterruptedException {
        server.answer(AppApi.RETROSPECT_ARTICLE_DETAILS, "{\"respcode\":\"000\",\"data\":{\"title\":\"杭州考察回顾\",\"is_like\":\"0\",\"like_num\":\"2\"}}");
        server.answer(AppApi.RETROSPECT_ARTICLE_PRAISE, "{\"respcode\":\"000\"}");
        RetrospectArticleDetailsAct act = Robolectric.buildActivity(RetrospectArticleDetailsAct.class, new Intent().putExtra("articleId", "r3")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        View praise = act.findViewById(R.id.ll_article_details_like_btn);
        waitFor(() -> shadowOf(praise).getOnClickListener() != null);
        assertTrue(act.findViewById(R.id.tv_article_title_retrospect_article_header).getGlobalVisibleRect(new Rect()));
        assertTrue(Rows.onScreen(praise));
        assertSame(praise, act.findViewById(R.id.iv_article_details_like_img).getParent());
        praise.performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("r3", server.last(AppApi.RETROSPECT_ARTICLE_PRAISE).get("did"));
        assertEquals("1", server.last(AppApi.RETROSPECT_ARTICLE_PRAISE).get("status"));
    }
}
