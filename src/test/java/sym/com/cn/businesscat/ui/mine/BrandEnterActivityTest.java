/*
 * Smoke tests for the three brand-entry screens, each built on its own with no server reply. They
 * check the entry screen's toolbar title and back button, and that the basic-info and join-info
 * forms inflate with their expected fields.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class BrandEnterActivityTest extends AppTestBase {

    @Test
    public void brandEntryShowsItsTitleAndBackCloses() {
        BrandEnterActivity act = Robolectric.buildActivity(BrandEnterActivity.class).setup().get();
        assertEquals("品牌入驻", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        // Tapping the toolbar's left icon is expected to finish the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void basicInfoFormOpensWithItsFields() {
        BrandEnterBasicInfoActivity act = Robolectric.buildActivity(BrandEnterBasicInfoActivity.class).setup().get();
        EditText name = act.findViewById(R.id.tv_brand_name);
        name.setText("奶茶");
        assertEquals("奶茶", name.getText().toString());
    }

    @Test
    public void joinInfoFormOpensWithItsGrids() {
        BrandEnterJoinInfoActivity act = Robolectric.buildActivity(BrandEnterJoinInfoActivity.class).setup().get();
        // An instanceof check is false for null, so each check proves the view both exists and has
        // the expected type.
        assertTrue(act.findViewById(R.id.gv_add_show_img) instanceof GridView);
        assertTrue(act.findViewById(R.id.tv_recruit_area) instanceof TextView);
    }
}
