package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShareDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheShareAndLikesIt() throws InterruptedException {
        server.answer(AppApi.SHARE_SYM_DETAILS, "{\"respcode\":\"000\",\"data\":{\"did\":\"s9\",\"uid\":\"9\",\"nickname\":\"老王\",\"title\":\"分享\","
                + "\"is_like\":\"2\",\"like_num\":\"3\",\"comment_num\":\"0\",\"is_follow\":\"0\",\"comment\":[]}}");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        ShareDetailsActivity act = Robolectric.buildActivity(ShareDetailsActivity.class, new Intent().putExtra("shareId", "s9")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        View like = act.findViewById(R.id.iv_share_deltails_like_img);
        waitFor(() -> shadowOf(like).getOnClickListener() != null);
        assertEquals("s9", server.last(AppApi.SHARE_SYM_DETAILS).get("did"));
        like.performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("s9", server.last(AppApi.CREAT_LIKE).get("did"));
        assertEquals("1", server.last(AppApi.CREAT_LIKE).get("type"));
    }
}
