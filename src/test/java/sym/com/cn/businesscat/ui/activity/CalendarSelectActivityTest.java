package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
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

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class CalendarSelectActivityTest extends AppTestBase {

    @Test
    public void returnsThePickedRange() throws InterruptedException {
        CalendarSelectActivity act = Robolectric.buildActivity(CalendarSelectActivity.class, new Intent().putExtra("type", "publish")).setup().get();
        ViewGroup calendar = act.findViewById(R.id.calendar_select);
        RecyclerView days = (RecyclerView) calendar.getChildAt(1);
        // Next month's 1st and 3rd: after this month's title, blanks and days, and next month's title and blanks.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int first = 1 + month.get(Calendar.DAY_OF_WEEK) - 1 + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        month.add(Calendar.MONTH, 1);
        first += 1 + month.get(Calendar.DAY_OF_WEEK) - 1;
        cell(days, first).performClick();
        cell(days, first + 2).performClick();
        calendar.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        String ym = new SimpleDateFormat("yyyy-MM-").format(month.getTime());
        assertEquals(ym + "01", result.getStringExtra("startTime"));
        assertEquals(ym + "03", result.getStringExtra("endTime"));
        assertEquals("3", result.getStringExtra("dayNum"));
    }

    private static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
