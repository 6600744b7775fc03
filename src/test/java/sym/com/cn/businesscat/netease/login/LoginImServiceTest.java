/*
 * Starts the IM login service with a registerImAccount task, calls its intent handler directly,
 * and checks the register request and the credentials saved from its answer.
 */
package sym.com.cn.businesscat.netease.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class LoginImServiceTest extends AppTestBase {

    @Test
    public void registersTheImAccountAndKeepsItsCredentials() throws Exception {
        server.answer(AppApi.REGISTER_IM_ACCOUNT, "{\"respcode\":\"000\",\"data\":{\"wy_accid\":\"acc1\",\"wy_token\":\"wt\"}}");
        Intent intent = new Intent().putExtra("taskType", "registerImAccount");
        LoginImService service = Robolectric.buildService(LoginImService.class, intent).create().get();
        // The token is stored after create, yet the request carries it, so it is read when the
        // intent is handled.
        SharedPrefTool.putString(service, "personal", "token", "t");
        service.onHandleIntent(intent);
        // The test waits for wyAccId to turn non-empty rather than reading it right after the
        // call.
        waitFor(() -> !SharedPrefTool.getString(service, "personal", "wyAccId").isEmpty());
        assertEquals("t", server.last(AppApi.REGISTER_IM_ACCOUNT).get("token"));
        assertEquals("0", server.last(AppApi.REGISTER_IM_ACCOUNT).get("type"));
        assertEquals("acc1", SharedPrefTool.getString(service, "personal", "wyAccId"));
        assertEquals("wt", SharedPrefTool.getString(service, "personal", "wyToken"));
    }
}
