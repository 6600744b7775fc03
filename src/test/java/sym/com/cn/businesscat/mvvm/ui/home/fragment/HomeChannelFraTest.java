/*
 * Robolectric tests for the home tab's channel list fragments and the brand fragment. open()
 * answers the HOME_LIST call, hosts the given fragment in a plain FragmentActivity with a
 * "channel_id" argument, waits until the first row is laid out, and checks that the channel id
 * went out as "mid". Each test then reads the first row's views and taps it, checking which
 * activity the host starts and with what extra; the last two tests feed failing answers and check
 * how the list or the load button ends.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.library.AgileRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyDetailAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SimpleBlankH5Act;
import sym.com.cn.businesscat.utils.AppApi;

/** The home tab's channel pages, each opened as ChannelDataCallback builds it (a "channel_id" argument). */
public class HomeChannelFraTest extends AppTestBase {

    /**
     * Host of the fragment under test, kept so clickFirst and the tests can read the next started
     * activity from it.
     */
    private FragmentActivity act;

    private RecyclerView open(Fragment fragment, String channelId, String items) throws InterruptedException {
        // Every channel is answered under type 2; the channel itself travels as the "mid"
        // parameter, checked below.
        server.answer(AppApi.HOME_LIST, "2", "{\"respcode\":\"000\",\"data\":[" + items + "]}");
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists for requireView on
        // the next line.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        int footer = list instanceof AgileRecyclerView ? 1 : 0;// its load-more footer is a row before any answer
        // Waits for a data row in the adapter, a laid-out child beyond the footer, and a recorded
        // request, because the assertions read laid-out rows and the request.
        waitFor(() -> list.getAdapter().getItemCount() > footer && list.getChildCount() > footer && server.last(AppApi.HOME_LIST) != null);
        assertEquals(channelId, server.last(AppApi.HOME_LIST).get("mid"));
        return list;
    }

    /**
     * Taps the rl_item view of the first row; the recommend and skill tests tap other views
     * because their rows are built differently.
     */
    private Intent clickFirst(RecyclerView list) {
        Rows.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item));
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * Reads the text of one view in the first laid-out row; findViewHolderForAdapterPosition needs
     * that row to be laid out, which open() waits for.
     */
    private String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void joinProjectPageListsBrandsAndOpensOne() throws Exception {
        RecyclerView list = open(new HomeListJoinProjectFra(), "2",
                "{\"brand_name\":\"蜜雪\",\"company_name\":\"某公司\",\"level\":\"A\",\"min_money\":\"5\",\"max_money\":\"10\",\"join_store\":\"30\",\"resource_id\":\"88\"}");
        assertEquals("蜜雪", text(list, R.id.tv_title));
        // The price shows min_money and max_money joined by a hyphen: "5" and "10" give "5-10".
        assertEquals("5-10", text(list, R.id.tv_price));
        Intent next = clickFirst(list);
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
    }

    @Test
    public void agencyPageListsGoodsAndOpensOne() throws Exception {
        RecyclerView list = open(new HomeListAgencyFra(), "4",
                "{\"store_name\":\"甲店\",\"goods_name\":\"代理包\",\"purchase_num\":\"3\",\"goods_num\":\"9\",\"resource_id\":\"55\"}");
        assertEquals("代理包", text(list, R.id.tv_title));
        Intent next = clickFirst(list);
        assertEquals(AgencyDetailAct.class.getName(), next.getComponent().getClassName());
        // This page passes its id as "product_Id", whereas the join-project and shop-bale pages
        // use "id".
        assertEquals("55", next.getStringExtra("product_Id"));
    }

    @Test
    public void recommendPageListsDynamicsAndOpensOne() throws Exception {
        RecyclerView list = open(new HomeListRecommendFra(), "1", "{\"mod_type\":\"2\",\"is_video\":\"0\",\"title\":\"开店日记\","
                + "\"content\":\"\",\"nickname\":\"小王\",\"logo\":\"\",\"img\":\"\",\"conver_url\":\"\",\"resource_id\":\"7\"}");
        assertEquals("开店日记", text(list, R.id.tv_title));
        // The recommend channel's request also carries version 5.
        assertEquals("5", server.last(AppApi.HOME_LIST).get("version"));
        Rows.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicImageTextAct.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
    }

    @Test
    public void trainPageListsCoursesAndOpensTheirPage() throws Exception {
        RecyclerView list = open(new HomeListTrainFra(), "3", "{\"course_name\":\"烘焙课\",\"mec_name\":\"某学校\",\"price\":\"199\","
                + "\"score\":\"4.5\",\"img\":\"\",\"mec_logo\":\"\",\"views\":\"10\",\"city\":\"杭州\",\"h5_url\":\"http://x/c\"}");
        assertEquals("烘焙课", text(list, R.id.tv_title));
        Intent next = clickFirst(list);
        assertEquals(SimpleBlankH5Act.class.getName(), next.getComponent().getClassName());
        assertEquals("http://x/c", next.getStringExtra("h5Url"));
    }

    @Test
    public void trainPageShowsACourseThatHasNoScoreYet() throws Exception {
        RecyclerView list = open(new HomeListTrainFra(), "3", "{\"course_name\":\"新开课\",\"mec_name\":\"某学校\",\"price\":\"99\","
                + "\"score\":\"\",\"img\":\"\",\"mec_logo\":\"\",\"views\":\"0\",\"city\":\"杭州\",\"h5_url\":\"http://x/n\"}");
        assertEquals("新开课", text(list, R.id.tv_title));
        // An empty score string must show a rating of 0 instead of failing the row.
        assertEquals(0f, ((com.willy.ratingbar.BaseRatingBar) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_score)).getRating(), 0f);
    }

    @Test
    public void shopBalePageListsShopsAndOpensOne() throws Exception {
        RecyclerView list = open(new HomeListShopBaleFra(), "5",
                "{\"name\":\"转让奶茶店\",\"title\":\"临街\",\"cost_price\":\"8万\",\"consulting\":\"2\",\"img\":\"\",\"resource_id\":\"31\"}");
        assertEquals("转让奶茶店", text(list, R.id.tv_title));
        Intent next = clickFirst(list);
        assertEquals(ShopBaleDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));
    }

    @Test
    public void skillPageListsCourses() throws Exception {
        RecyclerView list = open(new HomeListSkillFra(), "6",
                "{\"mod_type\":\"0\",\"goods_name\":\"剪发技能\",\"resource_id\":\"12\",\"type\":\"2\",\"act_type\":\"0\",\"shop_price\":\"9\"}");
        // The skill row is found by its goods-name view, then the loop climbs parents until it
        // reaches the list's direct child so the tap lands on the whole row.
        TextView name = list.findViewById(R.id.tv_home_list_goods_name);
        assertEquals("剪发技能", name.getText().toString());
        assertEquals("5", server.last(AppApi.HOME_LIST).get("version"));
        View row = name;
        while (row.getParent() != list) row = (View) row.getParent();
        Rows.tap(row);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("product_Id"));
    }

    @Test
    public void aFailedChannelAnswerEndsTheList() throws Exception {
        // A failed answer for the join-project channel; the fragment is built by hand because
        // open() waits for a row that never arrives.
        server.answer(AppApi.HOME_LIST, "2", "{\"respcode\":\"411\"}");
        Bundle args = new Bundle();
        args.putString("channel_id", "2");
        HomeListJoinProjectFra fragment = new HomeListJoinProjectFra();
        fragment.setArguments(args);
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // With no rows, the footer appearing is the only sign the answer was handled; the adapter
        // must then hold no data.
        waitFor(adapter::hasFooterLayout);
        assertEquals(0, adapter.getData().size());
        assertEquals(true, adapter.hasFooterLayout());
    }

    @Test
    public void brandPageLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        // The brand fragment's next-page call is type 4 on DYNAMIC_HOME and is answered with a
        // failure, so the first tap is also the last.
        server.answer(AppApi.DYNAMIC_HOME, "4", "{\"respcode\":\"411\"}");
        Bundle args = new Bundle();
        args.putString("id", "9");
        args.putString("load_text", "查看更多");
        HomeBrandFra fragment = new HomeBrandFra();
        fragment.setArguments(args);
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView load = fragment.requireView().findViewById(R.id.tvLoad);
        assertEquals("查看更多", load.getText().toString());
        // Tapping load asks for page 2 of brand 9; after the failed answer the load text is
        // hidden, ending the list.
        Rows.tap(load);
        waitFor(() -> load.getVisibility() == View.GONE);
        assertEquals(View.GONE, load.getVisibility());
        assertEquals("9", server.last(AppApi.DYNAMIC_HOME).get("resource_id"));
        assertEquals("2", server.last(AppApi.DYNAMIC_HOME).get("page"));
    }
}
