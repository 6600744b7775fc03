/*
 * Builds a refund request screen from intent extras and posts it to the after-sale endpoint.
 * onCreate binds the annotated views, sizes the status-bar spacer, then runs initView. initView
 * fills the store name, goods list and amount from the extras "store_info", "order_goods",
 * "btn_info" and "total_goods_num", and wires the click handlers. The chosen reason lives only in
 * the text of tvApplicationReimburseReason, which submitApplicationReimburse reads back together
 * with the "order_id" extra and the saved token. Response code "000" shows success and closes the
 * screen; other codes, unparseable replies and network errors each show an error toast.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.ui.adapter.BuyerOrderCommodityAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.RefundReasonForHelper;

/**
 * Description: 申请退款
 */
public class ApplicationReimburseActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_application_reimburse_submit)
    TextView tvApplicationReimburseSubmit;
    @BindView(R.id.tv_application_reimburse_store_name)
    TextView tvApplicationReimburseStoreName;
    @BindView(R.id.ll_application_reimburse_store_entrance)
    LinearLayout llApplicationReimburseStoreEntrance;
    @BindView(R.id.rv_application_reimburse_commodity)
    RecyclerView rvApplicationReimburseCommodity;
    @BindView(R.id.tv_application_reimburse_reason)
    TextView tvApplicationReimburseReason;
    @BindView(R.id.tv_application_reimburse_return_amount)
    TextView tvApplicationReimburseReturnAmount;
    @BindView(R.id.ll_application_reimburse_reason)
    LinearLayout llApplicationReimburseReason;
    /**
     * mContext and mActivity both refer to this activity; the refund reason helper takes both as
     * separate arguments.
     */
    private Context mContext;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_reimburse);
        // Must come after setContentView so the bound fields resolve against the inflated layout;
        // initView dereferences them right away.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        initStatusBar();
        initView();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // On notched screens the spacer takes its height from index 1 of the notch size; otherwise
        // it uses the system status bar height. Either way it spans the full width.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvToolbar.setText("申请退款");
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // When the extra is absent, the store name keeps its layout text and the store entrance
        // gets no click handler.
        OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = getIntent().getParcelableExtra("store_info");
        if (storeInfoEntity != null) {
            //店铺名称
            String storeName = storeInfoEntity.getStore_name();
            MyTextViewUtils.setCommonText(tvApplicationReimburseStoreName, storeName, "");
            //店铺入口
            llApplicationReimburseStoreEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The store owner's id is read at click time and passed on as a String extra
                    // under "uid".
                    int uid = storeInfoEntity.getUser_id();
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", String.valueOf(uid));
                    mContext.startActivity(intent);
                }
            });
        }
        //商品
        rvApplicationReimburseCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsList = getIntent().getParcelableArrayListExtra("order_goods");
        OrderFormListBean.OrderFormEntity.BtnInfoEntity btnInfoEntity = getIntent().getParcelableExtra("btn_info");
        // A missing btn_info counts as 0, so after-sale display is switched on only when
        // return_overdue is exactly 1.
        int returnOverdue = btnInfoEntity != null ? btnInfoEntity.getReturn_overdue() : 0;
        // With a null or empty list no adapter is set, and the goods list stays blank.
        if (orderGoodsList != null && orderGoodsList.size() > 0) {
            BuyerOrderCommodityAdapter adapter = new BuyerOrderCommodityAdapter(mContext, orderGoodsList, "CommodityDetails");
            adapter.setShowAfterSale(returnOverdue == 1);
            rvApplicationReimburseCommodity.setAdapter(adapter);
        }
        llApplicationReimburseReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The activity, context and submit view are all handed to the helper. Only a
                // successful pick writes the chosen reason to the label, so a cancelled pick keeps
                // the previous text.
                new RefundReasonForHelper().showRefundReasonPopup(mActivity, mContext, tvApplicationReimburseSubmit, new RefundReasonForHelper.CancelOrderCallback() {
                    @Override
                    public void cancelResultCallback(boolean isSuccess, String checkedReason) {
                        if (isSuccess) {
                            tvApplicationReimburseReason.setText(checkedReason);
                        }
                    }
                });
            }
        });
        // The amount label shows the raw extra string with a yuan sign prefixed; no parsing or
        // formatting happens here.
        String totalGoodsNum = getIntent().getStringExtra("total_goods_num");
        MyTextViewUtils.setCommonText(tvApplicationReimburseReturnAmount, "¥" + totalGoodsNum, "");
        //提交退款
        tvApplicationReimburseSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                submitApplicationReimburse();
            }
        });
    }

    /**
     * Posts the refund request with transid AFTER_SALE_RELATED and type "1". user_note is whatever
     * text the reason label shows at submit time, and order_id falls back to 0 when the extra is
     * missing.
     */
    private void submitApplicationReimburse() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.AFTER_SALE_RELATED)
                .params("type", "1")
                .params("token", token)
                .params("order_id", getIntent().getIntExtra("order_id", 0))
                .params("user_note", tvApplicationReimburseReason.getText().toString())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("申请退款" + response.body());
                        try {
                            // A body that is not valid JSON throws here and is reported by the
                            // catch as a submission failure. optString yields an empty string for
                            // missing keys, which then goes down the error-code branch.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only the exact code "000" counts as success; every other code,
                            // including an empty one, is passed to ErrorToastProxy with the server
                            // message.
                            if ("000".equals(respCode)) {
                                ToastUtil.show(mContext, "申请成功");
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "申请失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Reached on transport or HTTP failure, where no body is parsed; the user
                        // gets a network-failure toast and stays on the screen.
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "申请失败");
                    }
                });
    }
}
