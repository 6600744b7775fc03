package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicDetailsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheDynamicAndPraisesIt() throws InterruptedException {
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"开业\",\"content\":\"奶茶店\","
                + "\"video_id\":\"\",\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"411\"}");
        server.answer(AppApi.DYNAMIC_RELATED, "3", "{\"respcode\":\"000\"}");
        DynamicDetailsActivity act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        TextView name = act.findViewById(R.id.tv_dynamic_details_user_name);
        waitFor(() -> "老王".equals(name.getText().toString()) && server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        assertEquals("老王", name.getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.recycler_view_dynamic_deltails_act)));
        assertEquals("8", server.last(AppApi.DYNAMIC_RELATED).get("id"));
        TextView praise = act.findViewById(R.id.tv_dynamic_details_like);
        assertEquals("5", praise.getText().toString());
        act.findViewById(R.id.rl_dynamic_details_like).performClick();
        waitFor(() -> "6".equals(praise.getText().toString()));
        assertEquals("6", praise.getText().toString());
        assertEquals("8", server.last(AppApi.DYNAMIC_RELATED).get("resource_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDynamicsTitleAndTextReadAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"奶茶店开业第一天\",\"content\":\"客流不错\","
                + "\"video_id\":\"\",\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"411\"}");
        DynamicDetailsActivity act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_dynamic_details_content) != null && server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        for (int id : new int[]{R.id.tv_dynamic_details_title, R.id.tv_dynamic_details_content}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
            assertEquals(1, ((TextView) act.findViewById(id)).getLineCount());
            assertEquals(act.getWindow().getDecorView().getWidth(), act.findViewById(id).getWidth());
        }
    }
}
