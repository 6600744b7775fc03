package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class JoinDiaryActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aDiaryWithoutPicturesIsRefused() {
        JoinDiaryAct act = Robolectric.buildActivity(JoinDiaryAct.class, new Intent().putExtra("pid", "p1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.edt_join_diary_act).getGlobalVisibleRect(new Rect()));
        ((EditText) act.findViewById(R.id.edt_join_diary_act)).setText("今天签约了");
        act.findViewById(R.id.tv_publish_join_diary_act).performClick();
        assertEquals("加盟日记图片不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(AppApi.UP_LOAD_JOIN_DIARY));
    }
}
