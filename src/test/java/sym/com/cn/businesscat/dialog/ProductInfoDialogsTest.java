/*
 * Fills DialogProductGuarantee and DialogProductParameter from one parsed TaoBaoProductDetailBean,
 * then reads their RecyclerView rows. The guarantee data has three entries, one with an empty
 * title, yet the list holds two. The blank-titled entry is left out and the entry after it moves
 * up. Parameters are listed as key and value pairs in their given order.
 */
package sym.com.cn.businesscat.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;

/** The product detail's guarantee and parameter dialogs list what the product's data holds. */
public class ProductInfoDialogsTest extends AppTestBase {

    /**
     * Reads from the laid-out child at that index, so it relies on the list showing from its first
     * row with nothing scrolled away.
     */
    private static String row(Dialog d, int list, int index, int id) {
        RecyclerView rv = d.findViewById(list);
        return ((android.widget.TextView) rv.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void guaranteeAndParametersListTheProductData() {
        ServiceAgreementAct act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
        TaoBaoProductDetailBean.DataBean data = new Gson().fromJson("{\"service\":[{\"title\":\"正品保障\",\"content\":\"假一赔十\"},{\"title\":\"\"},"
                + "{\"title\":\"七天退换\"}],\"params\":[{\"title\":\"产地\",\"content\":\"杭州\"},{\"title\":\"净含量\",\"content\":\"500g\"}]}",
                TaoBaoProductDetailBean.DataBean.class);

        DialogProductGuarantee guarantee = new DialogProductGuarantee(act);
        guarantee.setDataSource(data.getService());
        guarantee.show();
        DialogProductParameter parameters = new DialogProductParameter(act);
        parameters.setDataSource(data.getParams());
        parameters.show();
        // Idling the main looper runs the pending layout, so both lists have child views to read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((RecyclerView) guarantee.findViewById(R.id.mRecyclerGuarantee)).getAdapter().getItemCount());
        // Row 0 is the first guarantee, and its content fills the value view.
        assertEquals("假一赔十", row(guarantee, R.id.mRecyclerGuarantee, 0, R.id.mTvGuaranteeValue));
        // "七天退换" is third in the data but second in the list because the empty title before it was
        // skipped. It has no content, and its key still shows.
        assertEquals("七天退换", row(guarantee, R.id.mRecyclerGuarantee, 1, R.id.mTvGuaranteeKey));
        // Parameter row 1 is the second params entry, with its title as key and its content as
        // value.
        assertEquals("净含量", row(parameters, R.id.mRecyclerParameter, 1, R.id.mTvParameterKey));
        assertEquals("500g", row(parameters, R.id.mRecyclerParameter, 1, R.id.mTvParameterValue));
    }
}
