/*
 * Drives ShopBaleDetailAct, opened with package id 12, against stub replies to
 * AppApi.SHOP_BALE_DETAIL picked by "type": 5 is the detail, 8 the form posts, 9 the comments and
 * 6 the news pages. open() queues the detail and form replies, optionally stores a personal token,
 * and waits until getData() is set. sent() waits for and returns the latest request of a type. The
 * tests cover the buy dialog, the recruit, claim and consult forms, key handling, a failed detail,
 * the support lists, comment labels, the news pager and the chat entry.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.server.ShopServerStub.Req;
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity;
import sym.com.cn.businesscat.ui.activity.SelectCityActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopBaleDetailActTest extends AppTestBase {
    /**
     * One experience item and three set meals; the buy dialog orders the first set meal, goods 8
     * item 80. Tests build variants with String.replace on this text, so the substrings they
     * replace must stay in it exactly.
     */
    private static final String DETAIL = "{\"respcode\":\"000\",\"data\":{\"name\":\"鲜果店套餐\",\"template_color\":\"#FFF5E6\",\"tag\":[\"外卖\"],"
            + "\"pay\":{\"experience\":[{\"goods_id\":7,\"item_id\":70}],\"set_meal\":["
            + "{\"goods_id\":8,\"item_id\":80,\"price\":\"99\"},{\"goods_id\":9,\"item_id\":90,\"price\":\"199\"},{\"goods_id\":10,\"item_id\":100,\"price\":\"299\"}]}}}";
    /**
     * Reply for form posts. Its resmsg is the toast the recruit test waits for.
     */
    private static final String OK = "{\"respcode\":\"000\",\"resmsg\":\"提交成功\"}";

    private ShopBaleDetailAct open(boolean loggedIn) throws InterruptedException {
        if (loggedIn) SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SHOP_BALE_DETAIL, "5", DETAIL);
        server.answer(AppApi.SHOP_BALE_DETAIL, "8", OK);
        ShopBaleDetailAct act = Robolectric.buildActivity(ShopBaleDetailAct.class, new Intent().putExtra("id", "12")).setup().get();
        // getData() stays null until the detail reply is parsed, so callers start only after the
        // detail is applied.
        waitFor(() -> act.getData() != null);
        return act;
    }

    private static Req sent(String type) throws InterruptedException {
        Req[] found = new Req[1];
        // Filters all recorded requests by type and keeps the last one with reduce((a, b) -> b).
        // The array lets the lambda hand the match out, and waitFor keeps checking until one
        // exists.
        waitFor(() -> (found[0] = server.requests().stream().filter(r -> type.equals(r.get("type"))).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    @Test
    public void showsThePackageBuysTheFirstSetMealAndGoesBack() throws InterruptedException {
        ShopBaleDetailAct act = open(true);
        // The detail request sends the intent's id as resource_id.
        assertEquals("12", sent("5").get("resource_id"));
        assertEquals("鲜果店套餐", ((TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        Rows.tap(act.findViewById(R.id.vBottomDisCount));
        Dialog buy = ShadowDialog.getLatestDialog();
        Rows.tap(((TextView) buy.findViewById(R.id.tvBuy)));
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("buy_now", order.getStringExtra("intoScene"));
        PlaceOrderIntoDataBean into = order.getParcelableExtra("intoData");
        // The first set meal is chosen, item 80 of goods 8, rather than the experience item 70 or
        // the later meals.
        assertEquals(80, into.getItemId());
        assertEquals(8, into.getGoodsId());
        Rows.tap(act.findViewById(R.id.llFinish));
        assertTrue(act.isFinishing());
    }

    /** The page scrolled as a finger scrolls it, until the view shows. */
    private static View scrolledTo(View view) {
        // Passing true makes the scroll immediate rather than animated, so the view is in place
        // when the tap comes.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    @Test
    public void recruitFormPostsNameCityAndPhone() throws InterruptedException {
        ShopBaleDetailAct act = open(false);
        ((EditText) act.findViewById(R.id.etRecruitName)).setText("张三");
        Rows.tap(scrolledTo(act.findViewById(R.id.tvRecruitCity)));
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker's result is fed back as a chosen city, and the form later sends that
        // name as "province".
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityName", "杭州"));
        ((EditText) act.findViewById(R.id.etRecruitPhone)).setText("13800001111");
        Rows.tap(scrolledTo(act.findViewById(R.id.tvRecruitGrabbed)));
        Req req = sent("8");
        // The recruit form posts with position "3"; the claim dialog uses "2" and the consult
        // dialog "1".
        assertEquals("3", req.get("position"));
        assertEquals("杭州", req.get("province"));
        assertEquals("13800001111", req.get("mobile"));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimAndConsultDialogsPostTheirForms() throws InterruptedException {
        ShopBaleDetailAct act = open(false);
        Rows.tap(act.findViewById(R.id.tvCardCouponTxt));
        Dialog get = ShadowDialog.getLatestDialog();
        ((EditText) get.findViewById(R.id.etPhone)).setText("123");
        Rows.tap(get.findViewById(R.id.tvGet));
        // A three-digit number is refused with a phone-format toast.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        ((EditText) get.findViewById(R.id.etPhone)).setText("13800002222");
        Thread.sleep(1100); // RxView lets one click a second through
        Rows.tap(get.findViewById(R.id.tvGet));
        Req claim = sent("8");
        assertEquals("2", claim.get("position"));
        assertEquals("13800002222", claim.get("mobile"));
        waitFor(() -> !get.isShowing());

        // Recorded traffic is cleared and the form reply queued again, so the assertNull below
        // shows that the refused consult posted nothing.
        server.reset();
        server.answer(AppApi.SHOP_BALE_DETAIL, "8", OK);
        Rows.tap(act.findViewById(R.id.imgCardRefer));
        Dialog refer = ShadowDialog.getLatestDialog();
        ((EditText) refer.findViewById(R.id.etPhone)).setText("13800003333");
        Rows.tap(refer.findViewById(R.id.tvRefer));
        // The consult dialog needs a name as well as a phone. With only a phone it shows a toast
        // and no request is recorded.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(AppApi.SHOP_BALE_DETAIL));
        ((EditText) refer.findViewById(R.id.etName)).setText("李四");
        Thread.sleep(1100); // RxView lets one click a second through
        Rows.tap(refer.findViewById(R.id.tvRefer));
        Req consult = sent("8");
        assertEquals("1", consult.get("position"));
        assertEquals("李四", consult.get("name"));
        // The consult post also carries the package id as resource_id.
        assertEquals("12", consult.get("resource_id"));
    }

    @Test
    public void referDialogFieldsTakeTheDeleteKey() throws InterruptedException {
        ShopBaleDetailAct act = open(false);
        Rows.tap(act.findViewById(R.id.imgCardRefer));
        Dialog refer = ShadowDialog.getLatestDialog();
        EditText phone = refer.findViewById(R.id.etPhone);
        phone.requestFocus();
        phone.setText("1380");
        phone.setSelection(4);
        // The delete key's down and up events go through the dialog. With the cursor at the end of
        // "1380", one character is removed, leaving "138".
        refer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        refer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("138", phone.getText().toString());
    }

    @Test
    public void failedDetailLeavesBuyingOff() throws InterruptedException {
        // No reply is queued here, so the detail request gets none of the data the other tests
        // use.
        ShopBaleDetailAct act = Robolectric.buildActivity(ShopBaleDetailAct.class, new Intent().putExtra("id", "12")).setup().get();
        sent("5");
        waitFor(() -> false);
        Rows.tap(act.findViewById(R.id.vBottomDisCount));
        assertNull(act.getData());
        // With getData() null, the bottom discount tap opens no dialog holding a buy button.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tvBuy) != null));
    }

    @Test
    public void showsItsSupportPlansToolsAndCommentLabels() throws InterruptedException {
        // Support plans and tools are spliced in right after the tag list. Each img_fall is a list
        // of lists, and each inner list becomes a row holding its own RecyclerView.
        server.answer(AppApi.SHOP_BALE_DETAIL, "5", DETAIL.replace("\"tag\":[\"外卖\"],", "\"tag\":[\"外卖\"],"
                + "\"store_programme_support\":{\"is_open\":1,\"img_fall\":[[{\"img_url\":\"p1.png\",\"img_desc\":\"选址方案\"},{\"img_url\":\"p2.png\",\"img_desc\":\"外卖方案\"}]]},"
                + "\"store_device_support\":{\"is_open\":1,\"img_fall\":[[{\"img_url\":\"t1.png\",\"img_desc\":\"冰柜\"},{\"img_url\":\"t2.png\",\"img_desc\":\"封口机\"}]]},"));
        server.answer(AppApi.SHOP_BALE_DETAIL, "9", "{\"respcode\":\"000\",\"data\":{\"fraction\":{\"e_sum\":\"5\",\"t_sum\":\"5\",\"s_sum\":\"4\",\"f_sum\":\"5\"},"
                + "\"content\":[{\"nickname\":\"小李\",\"content\":\"很好\"},{\"nickname\":\"小张\",\"content\":\"实用\",\"tag\":[\"干净\",\"实惠\"]}]}}");
        ShopBaleDetailAct act = Robolectric.buildActivity(ShopBaleDetailAct.class, new Intent().putExtra("id", "12")).setup().get();
        RecyclerView comments = act.findViewById(R.id.rvComments);
        waitFor(() -> act.getData() != null && comments.getAdapter() != null);
        RecyclerView plans = (RecyclerView) Rows.find(act.findViewById(R.id.rvSupportPlan), 0, R.id.recycler);
        assertEquals("外卖方案", ((TextView) Rows.find(plans, 1, R.id.tv_describe)).getText().toString());
        RecyclerView tools = (RecyclerView) Rows.find(act.findViewById(R.id.rvSupportTool), 0, R.id.recycler);
        assertEquals("封口机", ((TextView) Rows.find(tools, 1, R.id.tv_describe)).getText().toString());
        Rows.tap(Rows.find(tools, 1, R.id.img_cover));
        Intent preview = shadowOf(act).getNextStartedActivity();
        // Tapping the second tool's cover opens a preview at position 1 with the tool image URLs,
        // where index 1 is t2.png.
        assertEquals(1, preview.getIntExtra("position", 0));
        assertEquals("t2.png", preview.getStringArrayListExtra("photos").get(1));
        // Comment 1 is the one with a tag list, and its second label is "实惠".
        RecyclerView labels = (RecyclerView) Rows.find(comments, 1, R.id.rv_label);
        assertEquals("实惠", ((TextView) Rows.find(labels, 1, R.id.tv_label)).getText().toString());
    }

    /** LayoutManagerGroup: the news pages sit in a row, one page wide each, and snap one page at a time. */
    @Test
    public void theNewsArePagedSideways() throws Exception {
        server.answer(AppApi.SHOP_BALE_DETAIL, "6", "{\"respcode\":\"000\",\"data\":[[{\"title\":\"开业\"}],[{\"title\":\"扩店\"}],[{\"title\":\"周年\"}]]}");
        ShopBaleDetailAct act = open(false);
        RecyclerView news = act.findViewById(R.id.rvNews);
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
        // The list is measured and laid out at 720 by 400 by hand so page widths can be checked
        // against a known size.
        news.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        news.layout(0, 0, 720, 400);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) news.getLayoutManager()).getOrientation());
        assertTrue(news.getOnFlingListener() instanceof PagerSnapHelper);
        // With a horizontal layout and each page as wide as the list, only one of the three pages
        // is laid out at a time.
        assertEquals(1, news.getChildCount());
        assertEquals(720, news.getChildAt(0).getWidth());
    }

    @Test
    public void aPackageWithTwoSetMealsShowsAndOpensItsChat() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "wyAccId", "me");
        // Removing the third set meal leaves two, and the inserted accid gives the package a chat
        // account.
        server.answer(AppApi.SHOP_BALE_DETAIL, "5", DETAIL.replace(",{\"goods_id\":10,\"item_id\":100,\"price\":\"299\"}", "")
                .replace("{\"name\"", "{\"accid\":\"shop1\",\"name\""));
        ShopBaleDetailAct act = Robolectric.buildActivity(ShopBaleDetailAct.class, new Intent().putExtra("id", "12")).setup().get();
        waitFor(() -> act.getData() != null);
        assertEquals("鲜果店套餐", ((TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(false, act.isFinishing());
        Rows.tap(act.findViewById(R.id.vBottomRefer));
        // Only that the refer tap starts some activity is checked, not which one.
        assertNotNull(shadowOf(act).getNextStartedActivity());
    }
}
