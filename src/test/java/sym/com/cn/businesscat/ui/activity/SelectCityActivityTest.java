/*
 * Opens the city picker in list mode and checks that the first entry is the whole-country choice,
 * and that clicking it returns RESULT_OK with that name as cityName.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class SelectCityActivityTest extends AppTestBase {

    @Test
    public void listPickerOffersTheWholeCountryAndReturnsThePick() {
        SelectCityActivity act = Robolectric.buildActivity(SelectCityActivity.class, new Intent().putExtra("type", "list")).setup().get();
        ListView list = act.findViewById(R.id.lv_select_city);
        assertEquals("全国", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("全国", shadowOf(act).getResultIntent().getStringExtra("cityName"));
    }
}
