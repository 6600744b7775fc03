/*
 * Opens the map screen with a longitude and a latitude, checks that the map camera is centred on
 * them within 1e-5 degrees, and checks that the toolbar's left icon finishes the activity.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.maps2d.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class MapCenterActivityTest extends AppTestBase {

    @Test
    public void centresTheMapOnThePlace() {
        Intent intent = new Intent().putExtra("longitude", 113.26).putExtra("latitude", 23.13);
        MapCenterActivity act = Robolectric.buildActivity(MapCenterActivity.class, intent).setup().get();
        ViewGroup box = act.findViewById(R.id.rl_map_center);
        // The map view is taken as the last child of the container, so it must stay last in that
        // layout.
        MapView map = (MapView) box.getChildAt(box.getChildCount() - 1);
        // The test puts longitude 113.26 and latitude 23.13 into the intent, so swapped extras
        // would fail both checks.
        assertEquals(23.13, map.getMap().getCameraPosition().target.latitude, 1e-5);
        assertEquals(113.26, map.getMap().getCameraPosition().target.longitude, 1e-5);
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        assertTrue(act.isFinishing());
    }
}
