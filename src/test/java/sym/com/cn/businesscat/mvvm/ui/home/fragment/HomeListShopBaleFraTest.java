/*
 * Robolectric test that hosts the shop-bale channel fragment with channel 5, waits for its one
 * row, checks the row title and that the request carried the channel as "mid", then taps the row
 * and checks that ShopBaleDetailAct starts with the item's resource id.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct;
import sym.com.cn.businesscat.utils.AppApi;

public class HomeListShopBaleFraTest extends AppTestBase {

    @Test
    public void listsTheChannelsPackagesAndOpensOne() throws InterruptedException {
        // Answered under type 2, the list call for every channel; the channel id is sent
        // separately as "mid".
        server.answer(AppApi.HOME_LIST, "2", "{\"respcode\":\"000\",\"data\":[{\"resource_id\":\"12\",\"name\":\"鲜果店套餐\",\"cost_price\":\"9800\",\"img\":\"a.jpg\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeListShopBaleFra fra = new HomeListShopBaleFra();
        Bundle args = new Bundle();
        args.putString("channel_id", "5");
        fra.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fra).commitNow();
        RecyclerView list = fra.requireView().findViewById(R.id.recyclerView);
        // Waits for a laid-out child, since getChildAt(0) reads the first row on screen.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("5", server.last(AppApi.HOME_LIST).get("mid"));
        View row = list.getChildAt(0);
        assertEquals("鲜果店套餐", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The tap goes to rl_item, the view inside the row that starts the detail screen.
        Rows.tap(row.findViewById(R.id.rl_item));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopBaleDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
    }
}
