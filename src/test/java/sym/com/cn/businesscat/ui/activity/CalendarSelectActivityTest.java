/*
 * Opens CalendarSelectActivity with type "publish", taps a start day and an end day in next month,
 * confirms, and then checks either the returned range or the refusal. The helper derives the
 * adapter positions of next month's days from today's calendar, so the tests hold whatever the
 * current month is. It also forces a layout so the chosen cell has a bound view holder to tap.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class CalendarSelectActivityTest extends AppTestBase {

    @Test
    public void returnsThePickedRange() {
        // Days 1 to 3 are counted with both ends included, which gives dayNum "3".
        CalendarSelectActivity act = pickNextMonth("publish", 1, 3);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        Calendar next = Calendar.getInstance();
        // The day is set to 1 before adding a month; otherwise a date such as the 31st could roll
        // over into the month after next.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // Only the "yyyy-MM-" prefix is built here; the expected day numbers are appended below.
        String ym = new SimpleDateFormat("yyyy-MM-").format(next.getTime());
        assertEquals(ym + "01", result.getStringExtra("startTime"));
        assertEquals(ym + "03", result.getStringExtra("endTime"));
        assertEquals("3", result.getStringExtra("dayNum"));
    }

    @Test
    public void aTripOfMoreThanFifteenDaysIsRefused() {
        // Days 1 to 16 span 16 days counted inclusively, one more than 15, so a toast appears and
        // the activity stays open.
        CalendarSelectActivity act = pickNextMonth("publish", 1, 16);
        assertEquals("考察周期建议不超过15天", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /** Opens the picker as its callers do, taps two days of next month and confirms. */
    private static CalendarSelectActivity pickNextMonth(String type, int from, int to) {
        CalendarSelectActivity act = Robolectric.buildActivity(CalendarSelectActivity.class, new Intent().putExtra("type", type)).setup().get();
        ViewGroup calendar = act.findViewById(R.id.calendar_select);
        // Child 1 is taken as the day grid; child 2, tapped below, is the confirm control.
        RecyclerView days = (RecyclerView) calendar.getChildAt(1);
        // Cells run: this month's title, blanks and days, then next month's title and blanks.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so DAY_OF_WEEK is one more than the number of
        // blanks. Example: a 30-day month starting on Wednesday (4) has its title at 0, blanks at
        // 1–3 and days at 4–33, and first = 4 + 30 = 34 is next month's title.
        int first = month.get(Calendar.DAY_OF_WEEK) + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        month.add(Calendar.MONTH, 1);
        // If next month starts on Friday (6), it adds 5 blanks (35–39), so first becomes 39 and
        // day 1 sits at first + 1 = 40.
        first += month.get(Calendar.DAY_OF_WEEK) - 1;
        Rows.tap(cell(days, first + from));
        Rows.tap(cell(days, first + to));
        Rows.tap(calendar.getChildAt(2));
        return act;
    }

    private static View cell(RecyclerView list, int position) {
        // Scrolling alone only queues the change; the explicit measure and layout at a fixed
        // 720x1200 px make the adapter bind this position, otherwise
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
