package sym.com.cn.businesscat.mvvm.ui.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectAct;
import sym.com.cn.businesscat.utils.AppApi;

public class JoinClassificationMainFraTest extends AppTestBase {

    @Test
    public void picksACategoryAndOpensItsProjectHall() throws InterruptedException {
        server.answer(AppApi.NEW_SEARCH_RELATED, "6", "{\"respcode\":\"000\",\"data\":[{\"cat_id\":\"0\",\"sname\":\"推荐\"},"
                + "{\"cat_id\":\"12\",\"sname\":\"餐饮\",\"projectNumStr\":\"共30个项目\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JoinClassificationMainFra fra = new JoinClassificationMainFra();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        fra.setUserVisibleHint(true);
        RecyclerView types = fra.requireView().findViewById(R.id.rvTypesList);
        TextView type = fra.requireView().findViewById(R.id.tvType);
        waitFor(() -> "推荐".contentEquals(type.getText()));
        assertEquals("推荐", type.getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        assertEquals(2, adapter.getItemCount());
        adapter.getOnItemClickListener().onItemClick(adapter, types, 1);
        assertEquals("餐饮", type.getText().toString());
        assertEquals("共30个项目", ((TextView) fra.requireView().findViewById(R.id.tvProjectNumStr)).getText().toString());
        fra.requireView().findViewById(R.id.llSecondaryIndustry).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinProjectAct.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
        assertEquals("", next.getStringExtra("keyword"));
    }
}
