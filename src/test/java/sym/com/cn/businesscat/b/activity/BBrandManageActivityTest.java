/*
 * Tests the brand management screen against three B_BRAND_DATA answers: a brand under review, an
 * uncertified brand, and a refusal. Each test primes the fake server, builds the activity, and
 * waits for the fetched data to reach the views. It then checks the text built from that data and
 * the screen each tap starts. The edit button depends on that fetch, and after a refusal it only
 * shows a toast.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BBrandManageActivityTest extends AppTestBase {

    private static String text(BBrandManageActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheBrandAndOpensItsEditor() throws Exception {
        // The token saved under the company preferences must be sent with the brand request, as
        // checked below from the server's last request.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.B_BRAND_DATA, "{\"respcode\":\"000\",\"data\":{\"project_id\":\"p9\",\"brand_name\":\"猫咖\","
                + "\"is_certified\":\"3\",\"min_money\":\"5\",\"max_money\":\"10\",\"industry_name\":\"餐饮\",\"buildtime\":\"2015\","
                + "\"total_direct_store\":\"3\",\"join_store\":\"8\",\"combiner\":\"王\",\"mobel_num\":\"13800138000\"}}");
        BBrandManageActivity act = Robolectric.buildActivity(BBrandManageActivity.class).setup().get();
        waitFor(() -> "猫咖".equals(text(act, R.id.tv_brand_manage_name)));
        assertEquals("ct", server.last(AppApi.B_BRAND_DATA).get("token"));
        // is_certified 3 is shown as under review; in the next test, 0 is shown as not passed.
        assertEquals("1831认证审核中", text(act, R.id.b_home_1831_state));
        // min_money 5 and max_money 10 are joined with a tilde and the unit 万, giving 5~10万.
        assertEquals("5~10万", text(act, R.id.tv_brand_manage_jiameng_money));
        // total_direct_store 3 and join_store 8 give 3家直营店 8家加盟店.
        assertEquals("3家直营店 8家加盟店", text(act, R.id.brand_manage_jiameng_shop));
        TextView title = act.findViewById(R.id.tv_toolbar);
        assertEquals("品牌管理", title.getText().toString());
        // The title must be a direct child of the toolbar, and Looks.contrast must be at least 3;
        // the failure message shows the measured value.
        assertSame(act.findViewById(R.id.toolbar), title.getParent());
        assertTrue("contrast " + Looks.contrast(title), Looks.contrast(title) >= 3);
        Rows.tap(act.findViewById(R.id.tv_brand_manage_msg_amend));
        Intent amend = shadowOf(act).getNextStartedActivity();
        assertEquals(BMessageAmendActivity.class.getName(), amend.getComponent().getClassName());
        // The fetched brand goes to the editor as a serializable extra under the key brandDtat,
        // the key BMessageAmendActivityTest also uses to build the editor.
        assertNotNull(amend.getSerializableExtra("brandDtat"));
    }

    @Test
    public void anUncertifiedBrandOffersTheCertification() throws Exception {
        // is_certified 0 marks the brand as not certified.
        server.answer(AppApi.B_BRAND_DATA, "{\"respcode\":\"000\",\"data\":{\"brand_name\":\"猫咖\",\"is_certified\":\"0\",\"min_money\":\"5\",\"max_money\":\"10\","
                + "\"industry_name\":\"餐饮\",\"buildtime\":\"2015\",\"total_direct_store\":\"3\",\"join_store\":\"8\",\"combiner\":\"王\",\"mobel_num\":\"138\"}}");
        BBrandManageActivity act = Robolectric.buildActivity(BBrandManageActivity.class).setup().get();
        waitFor(() -> "未通过1831认证".equals(text(act, R.id.b_home_1831_state)));
        // The certification entry must be visible for an uncertified brand, and tapping it opens
        // the 1831 application.
        assertTrue(Rows.onScreen(act.findViewById(R.id.ll_unapprove_brand_manage)));
        Rows.tap(act.findViewById(R.id.ll_unapprove_brand_manage));
        assertEquals(ApplyFor1831Activity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedAnswerIsToldAndEditingWaits() throws Exception {
        // A respcode other than 000 carries its message in resmsg, which must be toasted as given.
        server.answer(AppApi.B_BRAND_DATA, "{\"respcode\":\"101\",\"resmsg\":\"品牌不存在\"}");
        BBrandManageActivity act = Robolectric.buildActivity(BBrandManageActivity.class).setup().get();
        waitFor(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("品牌不存在", ShadowToast.getTextOfLatestToast());
        Rows.tap(act.findViewById(R.id.tv_brand_manage_msg_amend));
        // With no brand data loaded, the edit button toasts 数据获取错误 instead of starting the editor.
        assertEquals("数据获取错误", ShadowToast.getTextOfLatestToast());
    }
}
