/*
 * Walks a new user through the login guide. The screen loads a name, a prompt and the shop methods
 * from the stub server. Submitting with no choice must show the prompt as a toast and post no mid.
 * After the second method is picked and an interest typed, the submit must post mid 4 with that
 * interest and show the loading overlay with its avatar.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class LoginGuideActivityTest extends AppTestBase {

    @Test
    public void aNewUserPicksAShopMethodAndSubmits() throws Exception {
        // Under key 1 the answer gives the nickname, the prompt and two methods with mids 3 and 4;
        // key 2 answers the submit.
        server.answer(AppApi.LOGIN_GUIDE_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"nickname\":\"小猫\",\"title\":\"请选择开店方式？\","
                + "\"info\":[{\"mid\":3,\"title\":\"开网店\"},{\"mid\":4,\"title\":\"开实体店\"}]}}");
        server.answer(AppApi.LOGIN_GUIDE_RELATED, "2", "{\"respcode\":\"000\"}");
        LoginGuideActivity act = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        RecyclerView methods = act.findViewById(R.id.rv_login_guide_shop_method);
        // Two laid-out rows show the fetch was applied before the name and the hidden overlay are
        // checked.
        waitFor(() -> methods.getChildCount() == 2);
        assertEquals("小猫", ((TextView) act.findViewById(R.id.tv_login_guide_name)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.rl_loading).getVisibility());
        assertFalse(act.findViewById(R.id.iv_loading_login_guide_avatar).isShown());
        Rows.tap(act.findViewById(R.id.tv_login_guide_finish));
        assertEquals("请选择开店方式？", ShadowToast.getTextOfLatestToast());
        // The last request is still the list fetch, which has no mid, so the empty submit sent
        // nothing.
        assertNull(server.last(AppApi.LOGIN_GUIDE_RELATED).get("mid"));
        // Child 1 is the second method, mid 4, which the next submit must post.
        Rows.tap(methods.getChildAt(1));
        ((EditText) act.findViewById(R.id.et_login_guide_service)).setText("咖啡");
        Rows.tap(act.findViewById(R.id.tv_login_guide_finish));
        waitFor(() -> act.findViewById(R.id.rl_loading).getVisibility() == View.VISIBLE);
        assertEquals("4", server.last(AppApi.LOGIN_GUIDE_RELATED).get("mid"));
        assertEquals("咖啡", server.last(AppApi.LOGIN_GUIDE_RELATED).get("interest"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_loading).getVisibility());
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_loading_login_guide_avatar)));
    }
}
