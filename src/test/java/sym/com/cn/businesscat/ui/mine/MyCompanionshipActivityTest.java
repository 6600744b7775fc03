/*
 * Checks that the companionship screen shows its toolbar title and that each of its four trip tabs
 * sends its own request carrying the stored token.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MyCompanionshipActivityTest extends AppTestBase {

    @Test
    public void allFourTripTabsLoad() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        MyCompanionshipActivity act = Robolectric.buildActivity(MyCompanionshipActivity.class).setup().get();
        assertEquals("我的考察", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        String[] tabs = {AppApi.COMPANIONSHIP_MY_INITIATED, AppApi.COMPANIONSHIP_MY_SIGN_UP,
                AppApi.COMPANIONSHIP_MY_COLLECTION, AppApi.COMPANIONSHIP_MY_PARTICIPATE};
        // Only the first and last tabs are awaited; the loop then reads server.last for all four
        // transaction ids, so every tab must have been requested by then.
        waitFor(() -> server.last(tabs[3]) != null && server.last(tabs[0]) != null);
        for (String transid : tabs) assertEquals("t", server.last(transid).get("token"));
    }
}
