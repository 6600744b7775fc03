package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MaterialManagementActivityTest extends AppTestBase {

    private MaterialManagementActivity open(String answer) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MATERIAL_DATA_RELATED, "1", answer);
        Intent intent = new Intent().putExtra("enterType", "ChooseCourse").putExtra("position", 2);
        MaterialManagementActivity act = Robolectric.buildActivity(MaterialManagementActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.tvMaterialTitle) != null || act.findViewById(R.id.emptyViewMaterial).getVisibility() == View.VISIBLE);
        return act;
    }

    @Test
    public void choosingACourseMaterialHandsItBack() throws Exception {
        MaterialManagementActivity act = open("{\"respcode\":\"000\",\"data\":[{\"m_id\":4,\"title\":\"开场\",\"video_id\":\"v4\","
                + "\"video_img\":\"http://127.0.0.1/4.jpg\",\"video_url\":\"http://127.0.0.1/4.mp4\",\"select\":0}]}");
        assertEquals("0", server.last(AppApi.MATERIAL_DATA_RELATED).get("mater_type"));
        assertEquals("开场", ((TextView) act.findViewById(R.id.tvMaterialTitle)).getText().toString());
        Taps.tap(act.findViewById(R.id.ivMaterialSelect));
        Taps.tap(act.findViewById(R.id.tvTitleRight));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("v4", result.getStringExtra("id"));
        assertEquals(2, result.getIntExtra("position", -1));
    }

    @Test
    public void noMaterialShowsTheEmptyPage() throws Exception {
        MaterialManagementActivity act = open("{\"respcode\":\"411\",\"resmsg\":\"无数据\"}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.emptyViewMaterial).getVisibility());
    }
}
