/*
 * Launches the release-success screen with the sensitive flag and the server's message in its
 * intent. It checks that the note shows that message verbatim and that the button leads to
 * MyCompanionshipActivity.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.mine.MyCompanionshipActivity;

public class CompanionshipSuccessfullyFeleasedActivityTest extends AppTestBase {

    @Test
    public void showsTheServersNoteAndLeadsToMyTrips() {
        // With sensitive set to "1", the note view is expected to be visible and to hold the
        // responseMsg text unchanged.
        Intent intent = new Intent().putExtra("sensitive", "1").putExtra("responseMsg", "含敏感词，已替换");
        CompanionshipSuccessfullyFeleasedActivity act = Robolectric.buildActivity(CompanionshipSuccessfullyFeleasedActivity.class, intent).setup().get();
        TextView note = act.findViewById(R.id.tv_sensitive_word);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals("含敏感词，已替换", note.getText().toString());
        Rows.tap(act.findViewById(R.id.tv_look_my_companionship));
        // getNextStartedActivity pops the intent the tap started, so its component names the
        // activity that was opened.
        assertEquals(MyCompanionshipActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
