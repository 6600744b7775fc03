/*
 * Follows a paid order from BuyerOrderDetailsAct to the screens its bottom-bar buttons open.
 * fromOrderDetails stores a personal token, answers the order-detail request (BUYER_ORDER_RELATED
 * type "2") with order 9, opens the details page and returns the Intent that one of its buttons
 * started. Each test then builds the target activity from that Intent, so the extras arrive as the
 * real page sets them. Answers are keyed by transaction id plus a "type" value, and tests read the
 * recorded requests back to check the posted fields. rateFive and top are the touch and position
 * helpers for the evaluation screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The screens a paid order's detail page opens: refund request, logistics and evaluation. */
public class OrderFollowUpScreensTest extends AppTestBase {

    /** Opens order 9's detail page the way the order list does, taps one of its buttons and returns the Intent it starts. */
    private Intent fromOrderDetails(int button) throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // btn_info sets the refund, logistics and comment flags so those buttons are shown. The
        // one order good (rec_id 31, goods_id 12) is what the evaluation screen later lists.
        server.answer(AppApi.BUYER_ORDER_RELATED, "2", "{\"respcode\":\"000\",\"data\":{\"order_id\":9,\"order_sn\":\"SN9\",\"prom_type\":0,"
                + "\"pay_status\":1,\"total_amount\":\"99.00\",\"add_time\":\"2026-12-01 10:00\",\"order_status_desc\":{\"order_desc\":\"已发货\"},"
                + "\"store_info\":{\"store_name\":\"猫店\",\"user_id\":7},\"btn_info\":{\"return_money\":1,\"shipping_btn\":1,\"comment_btn\":1},"
                + "\"order_goods\":[{\"rec_id\":31,\"goods_id\":12,\"goods_name\":\"猫爬架\",\"goods_num\":\"1\",\"goods_price\":\"99.00\"}]}}");
        // orderId is passed as an int extra, 9.
        BuyerOrderDetailsAct details = Robolectric.buildActivity(BuyerOrderDetailsAct.class, new Intent().putExtra("orderId", 9)).setup().get();
        // The button is shown only after the detail reply is bound, so the tap waits for that.
        waitFor(() -> details.findViewById(button).isShown());
        Taps.tap(details.findViewById(button));
        // Hands back the Intent the tap started, for the caller to build the next screen from.
        return shadowOf(details).getNextStartedActivity();
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void refundRequestSendsTheChosenReason() throws Exception {
        Intent intent = fromOrderDetails(R.id.tv_apply_refund_bottom_bar_order_details_act);
        ApplicationReimburseActivity act = Robolectric.buildActivity(ApplicationReimburseActivity.class, intent).setup().get();
        // The store name and "¥99.00" come from the order details carried in the Intent.
        assertEquals("猫店", text(act, R.id.tv_application_reimburse_store_name));
        assertEquals("¥99.00", text(act, R.id.tv_application_reimburse_return_amount));
        // Tapping the store name starts another activity that gets the store's user_id 7 as the
        // string "uid".
        Taps.tap(act.findViewById(R.id.tv_application_reimburse_store_name));
        assertEquals("7", shadowOf(act).getNextStartedActivity().getStringExtra("uid"));

        // Refund reasons (type "11") are answered just before the reason row is tapped, so the
        // popup's list can load them.
        server.answer(AppApi.BUYER_ORDER_RELATED, "11", "{\"respcode\":\"000\",\"data\":[\"不想要了\",\"发错货\"]}");
        Taps.tap(act.findViewById(R.id.ll_application_reimburse_reason));
        // The reason picker is a PopupWindow; Robolectric's shadow application returns the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasons = popup.getContentView().findViewById(R.id.rv_cancel_order_form);
        // Two children once both reasons are bound.
        waitFor(() -> reasons.getChildCount() == 2);
        // Index 1 picks "发错货". Submitting the popup copies it into the reason field, as checked
        // next.
        Taps.tap(reasons.getChildAt(1).findViewById(R.id.container_item_cancel_order_reason));
        Taps.tap(popup.getContentView().findViewById(R.id.tv_submit_cancel_order_form));
        assertEquals("发错货", text(act, R.id.tv_application_reimburse_reason));

        // The refund submission is AFTER_SALE_RELATED type "1".
        server.answer(AppApi.AFTER_SALE_RELATED, "1", "{\"respcode\":\"000\"}");
        Taps.tap(act.findViewById(R.id.tv_application_reimburse_submit));
        // The activity finishes on a successful reply, so waiting on isFinishing waits for that
        // reply.
        waitFor(act::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // order_id and user_note carry the order number and the chosen reason.
        assertEquals("9", server.last(AppApi.AFTER_SALE_RELATED).get("order_id"));
        assertEquals("发错货", server.last(AppApi.AFTER_SALE_RELATED).get("user_note"));
    }

    @Test
    public void logisticsShowsTheTrackAndCopiesTheWaybill() throws Exception {
        Intent intent = fromOrderDetails(R.id.tv_check_logistics_bottom_bar_order_details_act);
        // Logistics detail (type "7") with one track entry. Type "15", answered next, gets the 411
        // reply.
        server.answer(AppApi.BUYER_ORDER_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"order_info\":{\"logistics_status_desc\":\"运输中\","
                + "\"shipping_company\":\"顺丰\",\"shipping_code\":\"SF123\",\"add_time\":\"12-01\",\"pay_time\":\"12-01\",\"shipping_time\":\"12-02\"},"
                + "\"logistics_info\":[{\"acceptStation\":\"已到达上海\",\"acceptTime\":\"12-03\"}]}}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "15", "{\"respcode\":\"411\"}");
        LogisticsDynamicDetailsAct act = Robolectric.buildActivity(LogisticsDynamicDetailsAct.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_description_item_logistics_dynamic) != null);
        assertEquals("运输中", text(act, R.id.tv_logistics_status_logistics_details_header));
        // Shipping company and waybill number are joined by one space.
        assertEquals("顺丰 SF123", text(act, R.id.tv_logistics_number_logistics_details_header));
        assertEquals("已到达上海", text(act, R.id.tv_description_item_logistics_dynamic));
        // Any recorded request of type "7" for order 9 counts, whatever its transaction id.
        assertTrue(server.requests().stream().anyMatch(r -> "7".equals(r.get("type")) && "9".equals(r.get("order_id"))));
        // The copy button should put the waybill number on the clipboard.
        Taps.tap(act.findViewById(R.id.tv_copy_order_no_logistics_details_header));
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A tap on the right end of a rating bar gives five stars. */
    private static void rateFive(View bar) {
        // Only an ACTION_UP is sent, at x = width - 1 (the last pixel inside the bar) and y = 1,
        // with down time equal to event time and metaState 0.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
    }

    @Test
    public void evaluationNeedsAllScoresAndPostsThem() throws Exception {
        Intent intent = fromOrderDetails(R.id.tv_evaluate_bottom_bar_order_details_act);
        OrderCommodityEvaluateAct act = Robolectric.buildActivity(OrderCommodityEvaluateAct.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.rating_bar_item_commodity_evaluate) != null);
        // The goods name comes from the order detail reply.
        assertEquals("猫爬架", text(act, R.id.tv_commodity_title_item_commodity_evaluate));
        Taps.tap(act.findViewById(R.id.tv_submit_order_evaluate_act));
        // Submitting before any rating is refused, with a toast that names the first score,
        // "描述相符".
        assertEquals("请对“描述相符”项进行评分", ShadowToast.getTextOfLatestToast());

        // The three order-level bars and the goods bar are each rated five.
        rateFive(act.findViewById(R.id.rating_bar1_order_evaluate_act));
        rateFive(act.findViewById(R.id.rating_bar2_order_evaluate_act));
        rateFive(act.findViewById(R.id.rating_bar3_order_evaluate_act));
        rateFive(act.findViewById(R.id.rating_bar_item_commodity_evaluate));
        // The goods bar's label reads "5分" after five stars.
        assertEquals("5分", text(act, R.id.tv_score_rating_bar_item_commodity_evaluate));
        // The evaluation submission (type "6") is answered just before submit is tapped.
        server.answer(AppApi.BUYER_ORDER_RELATED, "6", "{\"respcode\":\"000\"}");
        Taps.tap(act.findViewById(R.id.tv_submit_order_evaluate_act));
        waitFor(act::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The first recorded request of type "6" is the submission.
        sym.com.cn.businesscat.server.ShopServerStub.Req sent = server.requests().stream().filter(r -> "6".equals(r.get("type"))).findFirst().get();
        assertEquals("9", sent.get("order_id"));
        assertEquals("5", sent.get("describe_score"));
        // describe_score is the string "5", while the goods score inside the order_comment_data
        // JSON is the number 5.
        assertTrue(sent.get("order_comment_data").contains("\"goods_score\":5"));
    }

    @Test
    public void aTagTakenOffOneCourseStaysOnTheOther() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // MATERIAL_DATA_RELATED type "8" supplies one tag, l_id "3", for the course goods.
        server.answer(AppApi.MATERIAL_DATA_RELATED, "8", "{\"respcode\":\"000\",\"data\":[{\"l_id\":\"3\",\"title\":\"干货多\"}]}");
        // Two course goods (goods_id 12 and 13) are built with Gson straight into the bean type,
        // so this screen is opened without the details page.
        ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> goods = new Gson().fromJson("[{\"rec_id\":31,\"goods_id\":12,"
                + "\"goods_name\":\"开店课\",\"is_course\":1},{\"rec_id\":32,\"goods_id\":13,\"goods_name\":\"选址课\",\"is_course\":1}]",
                new TypeToken<ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity>>() {}.getType());
        // putParcelableArrayListExtra only compiles because the goods bean type is Parcelable.
        Intent intent = new Intent().putExtra("orderId", 9).putParcelableArrayListExtra("orderGoods", goods);
        OrderCommodityEvaluateAct act = Robolectric.buildActivity(OrderCommodityEvaluateAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_commodity_order_evaluate_act);
        waitFor(() -> Rows.find(list, 1, R.id.tvTagCourseEvaluate) != null);
        // The tag is tapped in row 1 only, which holds goods 13.
        Rows.tap(Rows.find(list, 1, R.id.tvTagCourseEvaluate));
        for (int bar : new int[]{R.id.rating_bar1_order_evaluate_act, R.id.rating_bar2_order_evaluate_act, R.id.rating_bar3_order_evaluate_act}) {
            rateFive(act.findViewById(bar));
        }
        // Only row 1's goods bar is rated, and the submit below still finishes the activity.
        rateFive(Rows.find(list, 1, R.id.rating_bar_item_commodity_evaluate));
        server.answer(AppApi.BUYER_ORDER_RELATED, "6", "{\"respcode\":\"000\"}");
        Taps.tap(act.findViewById(R.id.tv_submit_order_evaluate_act));
        waitFor(act::isFinishing);
        // order_comment_data is a JSON object keyed by goods_id.
        JSONObject sent = new JSONObject(server.requests().stream().filter(r -> "6".equals(r.get("type"))).findFirst().get().get("order_comment_data"));
        assertFalse(sent.getJSONObject("12").has("label_id"));
        // Goods 12 carries no label_id. Goods 13 carries "3,", the tag id followed by a comma.
        assertEquals("3,", sent.getJSONObject("13").getString("label_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void evaluationKeepsBackOnTopNamesEachScoreAndHoldsAnonymousAndSubmitAtTheFoot() throws Exception {
        Intent intent = fromOrderDetails(R.id.tv_evaluate_bottom_bar_order_details_act);
        OrderCommodityEvaluateAct act = Robolectric.buildActivity(OrderCommodityEvaluateAct.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.rating_bar_item_commodity_evaluate) != null);
        View back = act.findViewById(R.id.iv_back_order_evaluate_act);
        View submit = act.findViewById(R.id.tv_submit_order_evaluate_act);
        View anonymous = act.findViewById(R.id.container_anonymous_evaluate_order_evaluate_act);
        View list = act.findViewById(R.id.rv_commodity_order_evaluate_act);
        // Back, submit and the anonymous switch must all be on screen without scrolling.
        for (View v : new View[]{back, submit, anonymous}) assertTrue(Rows.onScreen(v));
        // top compares window y coordinates: back lies above the list, and submit and anonymous
        // start at or below the list's bottom edge.
        assertTrue(top(back) < top(list));
        assertTrue(top(submit) >= top(list) + list.getHeight());
        assertTrue(top(anonymous) >= top(list) + list.getHeight());
        // The anonymous container's second child is its label.
        assertEquals("匿名评价", ((TextView) ((ViewGroup) anonymous).getChildAt(1)).getText().toString());
        String[] labels = {"描述相符", "卖家服务", "物流服务"};
        int[] bars = {R.id.rating_bar1_order_evaluate_act, R.id.rating_bar2_order_evaluate_act, R.id.rating_bar3_order_evaluate_act};
        for (int i = 0; i < 3; i++) {
            // Each score bar's parent is its row, and the row's first child holds the score's
            // name.
            ViewGroup row = (ViewGroup) act.findViewById(bars[i]).getParent();
            assertTrue(Rows.onScreen(row));
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
        // Two levels above the order number is the footer, which must not contain the first score
        // bar.
        View footer = (View) act.findViewById(R.id.tv_order_num_order_evaluate_act).getParent().getParent();
        assertEquals(null, footer.findViewById(R.id.rating_bar1_order_evaluate_act));
    }

    /**
     * Returns the view's y position in window coordinates, the second slot filled by
     * getLocationInWindow.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
