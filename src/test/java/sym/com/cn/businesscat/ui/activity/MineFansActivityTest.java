package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class MineFansActivityTest extends AppTestBase {

    @Test
    public void theirFansAreListedAndFollowedBack() throws Exception {
        server.answer(AppApi.TA_ALL_FANS_DATA, "{\"respcode\":\"000\",\"data\":[{\"from_uid\":\"u3\",\"nickname\":\"小李\",\"is_follow\":\"1\"}]}");
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        MineFansActivity act = Robolectric.buildActivity(MineFansActivity.class,
                new Intent().putExtra("type", "ta").putExtra("uid", "u9")).setup().get();
        assertEquals("TA的粉丝", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        waitFor(() -> act.findViewById(R.id.iv_attention_fans_user_name) != null);
        assertEquals("u9", server.last(AppApi.TA_ALL_FANS_DATA).get("uid"));
        assertEquals("小李", ((TextView) act.findViewById(R.id.iv_attention_fans_user_name)).getText().toString());
        TextView follow = act.findViewById(R.id.tv_attention_fans_attention_icon);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "已关注".equals(((TextView) act.findViewById(R.id.tv_attention_fans_attention_icon)).getText().toString()));
        assertEquals("u3", server.last(AppApi.CREAT_ATTENTION).get("to_uid"));
        assertEquals("已关注", ((TextView) act.findViewById(R.id.tv_attention_fans_attention_icon)).getText().toString());
    }
}
