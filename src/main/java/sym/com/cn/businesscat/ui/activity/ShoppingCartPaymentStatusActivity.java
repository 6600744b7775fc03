/*
 * Shows the result of a cart payment with a paged list of recommended goods below it. onCreate
 * reads a PayOverDataBean from the intent and closes at once if it is absent. Success shows the
 * paid amount and an order-list button, while failure hides the amount and shows a pay-again
 * button. Page 1 of recommendations is requested at start and further pages as the list scrolls,
 * and RequestResult appends each reply to mAllData, the list the adapter holds. The shared page
 * counter is raised before each further request and lowered again on failure.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PayOverDataBean;
import sym.com.cn.businesscat.bean.RecommendBean;
import sym.com.cn.businesscat.helper.OkGoRequestHelper;
import sym.com.cn.businesscat.ui.adapter.RecommendAdapter;
import sym.com.cn.businesscat.utils.AbstractRecyclerPageScrollerListener;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;

public class ShoppingCartPaymentStatusActivity extends BaseActivity implements RecommendAdapter.OnItemRecommendListener {

    public static final String KEY_PAY_STATE = "keyPayState";
    public static final String KEY_ORDER_ID = "orderId";

    /**
     * The two button labels double as the switch keys in onViewClicked, so the text set on the
     * button decides what tapping it does.
     */
    public static final String LOOK_ORDER = "查看订单";
    public static final String REF_PAY = "重新支付";

    @BindView(R.id.ivPaymentStatusFailIcon)
    ImageView ivPaymentStatusFailIcon;
    @BindView(R.id.mTvPayState)
    TextView mTvPayState;
    @BindView(R.id.mRecyclerComment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.tvCheckOrderOrPayAgain)
    TextView tvCheckOrderOrPayAgain;
    @BindView(R.id.tvPaymentSuccessfulMoney)
    TextView tvPaymentSuccessfulMoney;
    private String mOrderId;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Page number of the latest recommendation request. It starts at 1 and is changed only by
     * loadMore and onError.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in initView, and replies are appended to it
     * in place so the adapter sees them.
     */
    private List<RecommendBean.DataBean> mAllData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_payment_status);
        ButterKnife.bind(this);

        ImmersionBar.with(this).fullScreen(true).init();
        if (getIntent() == null || getIntent().getParcelableExtra(KEY_PAY_STATE) == null) {
            finish();
            return;
        }
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        PayOverDataBean parcelableExtra = getIntent().getParcelableExtra(KEY_PAY_STATE);
        if (parcelableExtra == null) {
            finish();
            return;
        }
        if (parcelableExtra.isSuccess()) {
            ivPaymentStatusFailIcon.setImageResource(R.drawable.payment_status_success_icon);
            mTvPayState.setText(parcelableExtra.getState());
            tvPaymentSuccessfulMoney.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPaymentSuccessfulMoney, View.VISIBLE);
            tvPaymentSuccessfulMoney.setText(MessageFormat.format("¥{0}", parcelableExtra.getMoney()));
            tvCheckOrderOrPayAgain.setText(LOOK_ORDER);
        } else {
            ivPaymentStatusFailIcon.setImageResource(R.drawable.payment_status_fail_icon);
            mTvPayState.setText(parcelableExtra.getState());
            tvPaymentSuccessfulMoney.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPaymentSuccessfulMoney, View.GONE);
            tvCheckOrderOrPayAgain.setText(REF_PAY);
        }
        // initData must run before initView because the adapter is built around mAllData. Both
        // must run before the first request so that a reply has a list and an adapter to fill.
        initData();
        initView();
        loadRecommendData(page);

    }

    private void loadRecommendData(int page) {
        // The parameters keep insertion order. The signature is the lowercase MD5 hex of submit
        // time, "15", the transaction id and the secret key, joined in that order; page and
        // data_type are sent but not signed.
        LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
        dataMap.put("token", getToken());
        String transId = "m023";
        dataMap.put("transid", transId);
        dataMap.put("type", "15");
        dataMap.put("data_type", "pay");
        dataMap.put("page", String.valueOf(page));
        long timeStamp = System.currentTimeMillis();
        String time = String.valueOf(timeStamp);
        dataMap.put("submittime", time);
        String beforeEncrypt = time + "15" + transId + AppApi.SECRET_KEY;
        String afterEncrypt = EncryptTool.encryptMD5ToString(beforeEncrypt).toLowerCase();
        dataMap.put("signature", afterEncrypt);
        // RequestResult handles the reply, and its switch acts only on method type "15".
        OkGoRequestHelper.getInstance().shoppingCarRequest(dataMap, new RequestResult());
    }

    @Override
    public void onRecommendItemClick(RecommendBean.DataBean data) {
        // isFastDoubleClick keeps a quick double tap from opening the product detail twice.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("product_Id", data.getGoods_id());
            intent.putExtra("isSmallBProduct", true);
            startActivity(intent);
        }
    }

    @Override
    public void onRecommendStoreClick(RecommendBean.DataBean data) {
        // A null item is ignored, so no profile screen opens.
        if (data != null) {
            Intent i = new Intent(this, PersonalHomepageActivity.class);
            i.putExtra("uid", String.valueOf(data.getUid()));
            startActivity(i);
        }
    }

    @OnClick({R.id.tvBackHome, R.id.ivToolbarLeftImg, R.id.tvCheckOrderOrPayAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivToolbarLeftImg:
                finish();
                break;
            case R.id.tvBackHome:
                Intent intent = new Intent(this, PersonalHostAct.class);
                // With CLEAR_TOP, a host activity already in the task is brought forward and the
                // activities above it are closed; the "main_home" action tells it which page to
                // show.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("main_home");
                startActivity(intent);
                break;
            case R.id.tvCheckOrderOrPayAgain:
                TextView mTvCheckOrderOrPayAgain = (TextView) view;
                String s = mTvCheckOrderOrPayAgain.getText().toString();
                // Dispatches on the label set in onCreate; any other text does nothing.
                switch (s) {
                    case LOOK_ORDER:
                        Intent intent1 = new Intent(this, BuyerOrderAct.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case REF_PAY:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * The two scroll callbacks are left empty. loadMore raises the shared page counter before
     * requesting, so onError can step it back if the request fails.
     */
    private class ScrollChangeListener extends AbstractRecyclerPageScrollerListener {
        ScrollChangeListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onScrollStateChangedBackCall(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void loadMore() {
            page++;
            loadRecommendData(page);
        }

        @Override
        public void onScrolledBackCall(RecyclerView recyclerView, int dx, int dy) {

        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerComment.setLayoutManager(layoutManager);
        mRecommendAdapter = new RecommendAdapter(this, mAllData, this);
        mRecyclerComment.setAdapter(mRecommendAdapter);
        mRecyclerComment.addOnScrollListener(new ScrollChangeListener(layoutManager));
    }

    private void initData() {
        mAllData = new ArrayList<>();
    }

    private class RequestResult implements OkGoRequestHelper.OnShoppingCarRequestListener {

        @Override
        public void onFinish() {

        }

        @Override
        public void carRequestResult(String methodType, LinkedHashMap<String, String> dataMap, String jsonData) {
            switch (methodType) {
                case "15":
                    RecommendBean recommendBean = JsonToObjectUtils.json2RecommendBean(jsonData);


                    // A reply is used only if its respcode is "000" and it has at least one item;
                    // an empty page leaves both the list and the page counter unchanged.
                    if (recommendBean != null && "000".equals(recommendBean.getRespcode())) {
                        List<RecommendBean.DataBean> data = recommendBean.getData();
                        if (data.size() > 0) {
                            mAllData.addAll(data);
                            // 标记首项、末项与中间项
                            for (int i = 0; i < mAllData.size(); i++) {
                                // Positions are recomputed over the whole list after each append,
                                // so the item that was last on the previous page drops from 2 to
                                // 1. For example, 3 items get 0,1,2, and after 2 more the list
                                // reads 0,1,1,1,2; a single item gets 0.
                                if (i == 0) {
                                    mAllData.get(i).setPosition(0);
                                } else if (mAllData.size() - 1 == i) {
                                    mAllData.get(i).setPosition(2);
                                } else {
                                    mAllData.get(i).setPosition(1);
                                }
                            }
                            // A full refresh, because earlier items may have changed position as
                            // well as new ones being added.
                            mRecommendAdapter.notifyDataSetChanged();

                        }

                    }
                    break;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Failures are printed and the list stays as it is. A failed further page is stepped
            // back so the next loadMore requests it again.
            throwable.printStackTrace();
            // For example, a failure while page is 3 sets it back to 2, so the next loadMore asks
            // for 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }
}
