/*
 * Opens the join welcome page with a canned lecturer list and checks the first lecturer's name. It
 * then checks that the business settle-in button opens the service agreement with type 1 and
 * closes this page.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class WelcomeJoinActivityTest extends AppTestBase {

    @Test
    public void showsLecturersAndOpensTheBusinessAgreement() throws Exception {
        // A single lecturer gives the one row whose name is read below.
        server.answer(AppApi.LECTURER_SETTLE_IN, "6", "{\"respcode\":\"000\",\"data\":[{\"name\":\"李老师\",\"title\":\"面点\",\"sub_title\":\"十年\",\"img\":\"\"}]}");
        WelcomeJoinActivity act = Robolectric.buildActivity(WelcomeJoinActivity.class,
                new Intent().putExtra("select", "left")).setup().get();
        // The lecturer name view exists only once the answer is bound, so its presence ends the
        // wait.
        waitFor(() -> act.findViewById(R.id.ivLecturerName) != null);
        assertEquals("李老师", ((TextView) act.findViewById(R.id.ivLecturerName)).getText().toString());
        Rows.tap(act.findViewById(R.id.tvEnterprisesSettled));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopServiceAgreementActivity.class.getName(), next.getComponent().getClassName());
        // A 0 here would be the getIntExtra default, meaning the extra was missing, so 1 shows the
        // button passed its type.
        assertEquals(1, next.getIntExtra("type", 0));
        // The page finishes as it starts the agreement, so going back skips it.
        assertTrue(act.isFinishing());
    }
}
