package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class NewBrandDetailsActTest extends AppTestBase {

    private NewBrandDetailsAct open(Intent intent) {
        return open(intent, "{\"respcode\":\"411\"}");
    }

    private NewBrandDetailsAct open(Intent intent, String otherData) {
        server.answer(AppApi.BRAND_DETAILS_DATA_160, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"蜜雪\",\"describction\":\"奶茶\",\"server\":\"1\",\"sumMoney\":\"10-20万\"}}");
        for (String transid : new String[]{AppApi.BRAND_DETAILS_LIKE_DATA_160, AppApi.BRAND_COLLECTION_STATUS}) {
            server.answer(transid, "{\"respcode\":\"411\"}");
        }
        server.answer(AppApi.BRAND_DETAILS_OTHER_DATA_160, otherData);
        server.answer(AppApi.CHECK_TOKEN, "{\"respcode\":\"000\"}");
        return Robolectric.buildActivity(NewBrandDetailsAct.class, intent.putExtra("project_id", "88")).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheBrandAndAsksForTheContractBeforeADiary() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        NewBrandDetailsAct act = open(new Intent());
        TextView title = act.findViewById(R.id.tv_brand_name_brand_details_act);
        waitFor(() -> "蜜雪".contentEquals(title.getText()) && server.requests().size() >= 5);
        assertEquals("蜜雪", title.getText().toString());
        assertEquals("88", server.last(AppApi.BRAND_DETAILS_DATA_160).get("pid"));
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_publish_diary_brand_details_act1)));
        Rows.tap(act.findViewById(R.id.ll_publish_diary_brand_details_act1));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DiaryContractPromptAct.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("pid"));
    }

    @Test
    public void theCompanysPreviewSendsTheCompanyToken() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "c");
        NewBrandDetailsAct act = open(new Intent().putExtra("type", "BBrandManageActivity"));
        waitFor(() -> server.requests().size() >= 4);
        assertEquals("品牌预览", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals("c", server.last(AppApi.BRAND_DETAILS_DATA_160).get("token"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDiaryIsLikedFromItsLikeButton() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\",\"data\":{\"like_logo\":[]}}");
        NewBrandDetailsAct act = open(new Intent(), "{\"respcode\":\"000\",\"data\":{\"score_details\":[],\"diary_num\":\"2\",\"diary_data\":["
                + "{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业\",\"img\":[],\"is_like\":2,\"like_num\":\"0\",\"comment_num\":\"1\"}},"
                + "{\"diary\":{\"did\":\"d2\",\"uid\":\"8\",\"nickname\":\"小李\",\"content\":\"装修\",\"img\":[],\"is_like\":1,\"like_num\":\"1\",\"comment_num\":\"0\"}}]}}");
        waitFor(() -> act.findViewById(R.id.ll_community_diary_like) != null);
        View like = act.findViewById(R.id.ll_community_diary_like);
        assertSame(like, act.findViewById(R.id.iv_community_diary_like).getParent());
        assertSame(act.findViewById(R.id.rl_community_item), act.findViewById(R.id.tv_community_diary_content).getParent());
        assertSame(act.findViewById(R.id.ll_community_diary_comment), act.findViewById(R.id.tv_community_diary_comment_num).getParent());
        Rows.tap(like);
        waitFor(() -> server.last(AppApi.CREAT_LIKE) != null);
        assertEquals("d1", server.last(AppApi.CREAT_LIKE).get("did"));
    }
}
