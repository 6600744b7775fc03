/*
 * Shows a bottom popup where the user picks one reason for cancelling an order and submits it to
 * the server. showCancelOrderPopup stores the context, order id and callback, opens the popup over
 * a dimmed activity, wires the views, then loads the reason list with a type 11 request. Picking a
 * row enables the submit button, and tapping the selected row again clears the choice. Submitting
 * sends a type 3 request with the order id and reason. Closing the popup restores the window
 * brightness, cancels the pending reason request and reports the result through
 * CancelOrderCallback.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CancelOrderListBean;
import sym.com.cn.businesscat.ui.adapter.CancelOrderReasonAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * @描述 取消订单弹窗
 */
public class CancelOrderFormHelper {
    /**
     * Set on each showCancelOrderPopup call and used for inflation, preferences, drawables and
     * toasts, so it must be set before initPopupWindow runs.
     */
    private Context mContext;

    private PopupWindow mPopupWindow;

    private CancelOrderReasonAdapter mCancelOrderReasonAdapter;
    private int mOrderId;     //订单id
    private RecyclerView mRecyclerView;
    private View netErrorView;
    private TextView mTvSubmit;
    private String selectedReason;     //选中的原因
    /**
     * Given only to the reason-list request, so dismissing the popup cancels that request but not
     * a cancel submission already sent.
     */
    private final String TAG = "cancelOrderForm";
    /**
     * Shared with the adapter; the picked reason is read from it by row position.
     */
    private List<String> mReasonEntities = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when none; it lets the previous row's highlight be
     * cleared when another row is picked.
     */
    private int lastSelectedPosition = -1;
    private boolean isCancelSuccess;  //是否取消成功
    private CancelOrderCallback mCancelOrderCallback;


    /**
     * Each call overwrites this helper's fields, so one instance serves one popup at a time; the
     * activity is needed to dim and restore its window.
     */
    public void showCancelOrderPopup(Activity activity, Context context, View view,
                                     int orderId, CancelOrderCallback cancelOrderCallback) {
        this.mContext = context;
        this.mOrderId = orderId;
        this.mCancelOrderCallback = cancelOrderCallback;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_cancel_order_form, null);
        // Shows the popup before its views are looked up; mContext is already set because
        // initPopupWindow reads resources through it.
        initPopupWindow(activity, view, contentView);

        mRecyclerView = contentView.findViewById(R.id.rv_cancel_order_form);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mTvSubmit = contentView.findViewById(R.id.tv_submit_cancel_order_form);
        // Stays disabled until a row is picked in the click handler set in setReasonData.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Only a tap that ButtonUtils does not flag as a rapid repeat for this view id
                // submits the cancel.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    performCancelOrder();
                }
            }
        });

        netErrorView = contentView.findViewById(R.id.error_view_cancel_order_form);

        // Called last because its callbacks use mRecyclerView and netErrorView, which are found
        // above.
        getCancelReason();
    }

    //获取订单取消原因列表
    private void getCancelReason() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature is built from this same submit time string, the type code 11 and the
        // transaction id, so these values must match the type and submittime params sent.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .tag(TAG)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("token", token)
                .params("type", "11")
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "11" + AppApi.BUYER_ORDER_RELATED,
                        AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消订单原因列表" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Only respcode 000 counts as success; any other code is shown
                            // together with the server's resmsg.
                            if ("000".equals(responseCode)) {
                                CancelOrderListBean listBean = JsonToObjectUtils.json2CancelOrderListBean(response.body());
                                if (listBean != null) {
                                    List<String> data = listBean.getData();
                                    // An empty or missing list is reported as a data error and
                                    // leaves any earlier reasons in place.
                                    if (data != null && data.size() > 0) {
                                        // Replaced, so reasons from an earlier load are not
                                        // shown twice.
                                        mReasonEntities.clear();
                                        mReasonEntities.addAll(data);
                                        setReasonData();
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "订单取消原因");
                                    }

                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "订单取消原因");
                                }

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, respMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "订单取消原因");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure swaps the list for the error view, whose reload button
                        // reruns this whole request; setReasonData hides the error view again
                        // after a successful load.
                        mRecyclerView.setVisibility(View.GONE);
                        netErrorView.setVisibility(View.VISIBLE);
                        netErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                getCancelReason();
                            }
                        });
                    }
                });
    }

    /**
     * Builds a new adapter over mReasonEntities on every successful load and attaches the click
     * handler that keeps a single selection.
     */
    private void setReasonData() {
        netErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mCancelOrderReasonAdapter = new CancelOrderReasonAdapter(mContext, mReasonEntities, "");
        mCancelOrderReasonAdapter.setOnItemClickCallback(new CancelOrderReasonAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                //根据选中和取消选中控制提交按钮的状态
                if (view.isSelected()) {
                    // Tapping the selected row clears it: the row gets the unSelected payload, the
                    // position resets to -1, the reason becomes empty and submit is disabled.
                    mCancelOrderReasonAdapter.notifyItemChanged(position, "unSelected");
                    lastSelectedPosition = -1;
                    selectedReason = "";
                    mCancelOrderReasonAdapter.setCurrentSelectedStr(selectedReason);
                    mTvSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_solid_f5f5f5_corners_61));
                    mTvSubmit.setEnabled(false);

                } else {
                    // Unselects the previous row before selecting the new one, so at most one row
                    // shows as selected; moving from row 2 to row 4 notifies row 2 with
                    // unSelected, then row 4 with selected, and stores row 4's text.
                    mCancelOrderReasonAdapter.notifyItemChanged(lastSelectedPosition, "unSelected");
                    mCancelOrderReasonAdapter.notifyItemChanged(position, "selected");
                    lastSelectedPosition = position;
                    selectedReason = mReasonEntities.get(position);
                    mCancelOrderReasonAdapter.setCurrentSelectedStr(selectedReason);
                    mTvSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_ff5603_appcolor_corners_60));
                    mTvSubmit.setEnabled(true);
                }
            }
        });
        mRecyclerView.setAdapter(mCancelOrderReasonAdapter);
    }

    private void initPopupWindow(Activity activity, View anchorView, View view) {
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow背景
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        // 点击外部可关闭
        mPopupWindow.setFocusable(true);
        // Together with the transparent background set above, these let outside taps and the back
        // key close the popup, which runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener sets it back to 1.0.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        // 设置弹窗动画
        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        // 当弹窗消失时弹窗背景为不透
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCancelOrderCallback != null) {
                    // Reports isCancelSuccess as it stands at dismiss time: false if the user
                    // closes before a cancel succeeds, true if the success branch dismissed the
                    // popup.
                    mCancelOrderCallback.cancelResultCallback(isCancelSuccess);
                }
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
                // Cancels requests tagged TAG, which is only the reason-list request; the cancel
                // submission is untagged and can still finish after dismiss, which its success
                // branch handles.
                OkGo.getInstance().cancelTag(TAG);
            }
        });
    }

    private void performCancelOrder() {
        // selectedReason becomes empty when the chosen row is tapped again, and this guard then
        // shows a prompt instead of sending an empty reason.
        if ("".equals(selectedReason)) {
            ToastUtil.show(mContext, "请选择退款原因");
            return;
        }

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Uses the same signing scheme as the reason request, with type 3, plus the order id and
        // the chosen reason text.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("type", "3")
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "3" + AppApi.BUYER_ORDER_RELATED,
                        AppApi.SECRET_KEY))
                .params("order_id", mOrderId)
                .params("reason", selectedReason)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("取消订单" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            if ("000".equals(responseCode)) {
                                // Set before dismiss so the dismiss listener reports success to
                                // the caller. If the popup already closed, report it here.
                                isCancelSuccess = true;
                                if (mPopupWindow.isShowing()) {
                                    mPopupWindow.dismiss();
                                } else if (mCancelOrderCallback != null) {
                                    mCancelOrderCallback.cancelResultCallback(true);
                                }
                                ToastUtil.show(mContext, "提交成功，正在为您取消订单");

                            } else {
                                // A rejected cancel leaves the popup open and isCancelSuccess
                                // false, so the user can retry or pick another reason.
                                ErrorToastProxy.responseCodeError(mContext, responseCode, respMsg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "取消订单失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; the popup stays open for another
                        // try.
                        ErrorToastProxy.submitNetError(mContext, "取消订单失败");
                    }
                });
    }

    /**
     * If the popup was closed before a cancel succeeded, the caller is called with false on
     * dismiss and then again with true when the success arrives.
     */
    public interface CancelOrderCallback {

        void cancelResultCallback(boolean isSuccess);
    }

}
