/*
 * Checks the authority list screen. It binds the brands from the canned list reply into its
 * RecyclerView, and tapping a row's brand name starts the permission-selection screen. That screen
 * receives the tapped row's project id and status as extras.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class AuthorityManagementActivityTest extends AppTestBase {

    @Test
    public void listsBrandsAndOpensTheirPermissions() throws Exception {
        server.answer(AppApi.AUTHORITY_MANAGEMENT_LIST, "{\"respcode\":\"000\",\"data\":[{\"brand_name\":\"猫咖\",\"project_id\":\"p3\","
                + "\"accid\":\"a3\",\"status\":\"1\",\"logo\":\"\"},{\"brand_name\":\"狗咖\",\"project_id\":\"p4\",\"accid\":\"a4\",\"status\":\"0\",\"logo\":\"\"}]}");
        AuthorityManagementActivity act = Robolectric.buildActivity(AuthorityManagementActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_authority_management_activity);
        // Waiting for two items means both brands from the reply are bound; checking sooner could
        // find a null or empty adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("猫咖", ((TextView) Rows.find(list, 0, R.id.iv_authority_brand_name)).getText().toString());
        TextView name = (TextView) Rows.find(list, 1, R.id.iv_authority_brand_name);
        assertEquals("狗咖", name.getText().toString());
        // The second row is tapped so the extras must come from its own data, "p4" and "0", and
        // not from the first row's "p3" and "1".
        Rows.tap(name);
        Intent select = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthoritySelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("p4", select.getStringExtra("pid"));
        assertEquals("0", select.getStringExtra("status"));
    }
}
