/*
 * Shows a bottom popup that lets the user pick one refund reason from a server-fetched list, then
 * hands the chosen text to a callback. showRefundReasonPopup dims the activity, shows the popup,
 * wires the views and starts getCancelReason. A successful fetch fills mReasonEntities and
 * setReasonData binds the adapter, while a network error swaps the list for an error view whose
 * reload button repeats the fetch. Item clicks keep isCancelSuccess, selectedReason,
 * lastSelectedPosition and the submit button in step, and the submit handler reads those fields.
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

public class RefundReasonForHelper {
    /**
     * Assigned on each show and read by the request handlers and the popup setup, so it must be
     * set before initPopupWindow runs.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mTvSubmit;
    private View netErrorView;
    /**
     * Reasons in server order; adapter positions index straight into this list. Each successful
     * fetch appends to it and nothing clears it.
     */
    private List<String> mReasonEntities = new ArrayList<>();
    private CancelOrderReasonAdapter mCancelOrderReasonAdapter;
    /**
     * True only while a row is selected; it gates the submit click.
     */
    private boolean isCancelSuccess;
    private String selectedReason;
    /**
     * Adapter position of the selected row, or -1 when none is selected.
     */
    private int lastSelectedPosition = -1;
    private PopupWindow mPopupWindow;
    private CancelOrderCallback mCancelOrderCallback;

    public void showRefundReasonPopup(final Activity activity, Context context, View rootView, CancelOrderCallback cancelOrderCallback) {
        mContext = context;
        mCancelOrderCallback = cancelOrderCallback;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_cancel_order_form, null);
        // mContext is already set here because initPopupWindow reads its resources. The popup
        // appears before the reasons arrive, so the form shows empty while loading.
        initPopupWindow(activity,rootView,contentView);

        // The cancel-order layout is reused: the title text is replaced, the tips block and reason
        // heading are hidden, and each visibility change is also reported to VdsAgent.
        TextView mTvTitle = contentView.findViewById(R.id.tv_title_cancel_order_form);
        mTvTitle.setText("退款原因");
        View containerTips = contentView.findViewById(R.id.container_tips_cancel_order_form);
        containerTips.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(containerTips, View.GONE);
        View tvTitleCancelReason = contentView.findViewById(R.id.tv_title_cancel_reason_cancel_order_form);
        tvTitleCancelReason.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvTitleCancelReason, View.GONE);
        mRecyclerView = contentView.findViewById(R.id.rv_cancel_order_form);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTvSubmit = contentView.findViewById(R.id.tv_submit_cancel_order_form);
        // Stays disabled until a row is selected; the item click handler in setReasonData toggles
        // it.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Clicks that ButtonUtils.isFastDoubleClick flags for this view id are dropped.
                if(ButtonUtils.isFastDoubleClick(view.getId())){
                    return;
                }
                // With a selection and a callback, this passes true and the reason text, then
                // dismisses. With no callback, the popup stays open.
                if (isCancelSuccess) {
                    if (null != mCancelOrderCallback) {
                        mCancelOrderCallback.cancelResultCallback(isCancelSuccess,selectedReason);
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
        netErrorView = contentView.findViewById(R.id.error_view_cancel_order_form);

        // Runs last because its error handler uses mRecyclerView and netErrorView, which are
        // looked up above.
        getCancelReason();
    }

    private void getCancelReason() {
        String tokenStr = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is MD5 over submittime + "11" + BUYER_ORDER_RELATED, keyed with
        // SECRET_KEY; the type parameter and that literal must match.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("token", tokenStr)
                .params("type", "11")
                .params("submittime", submitTimeStr)
                .params("signature", EncryptTool.encryptMD5ToString(submitTimeStr + "11" + AppApi.BUYER_ORDER_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("原因列表" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String message = object.optString("resmsg");
                            if ("000".equals(code)) {
                                // The body is parsed a second time into a bean. A null bean and a
                                // missing or empty data list produce the same obtainDataError
                                // toast and leave the views unchanged.
                                CancelOrderListBean bean = JsonToObjectUtils.json2CancelOrderListBean(response.body());
                                if (bean != null) {
                                    List<String> data = bean.getData();
                                    if (data != null && data.size() > 0) {
                                        mReasonEntities.addAll(data);
                                        setReasonData();
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "退款原因");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "退款原因");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "退款原因");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only network failures switch to the error view; server error codes and
                        // parse failures just toast.
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        netErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(netErrorView, View.VISIBLE);
                        // The reload listener is set again on each error. Each tap starts a fresh
                        // fetch, and on success setReasonData hides the error view.
                        netErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                getCancelReason();
                            }
                        });
                    }
                });
    }

    private void setReasonData() {
        netErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(netErrorView, View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        // Each call builds a new adapter over the shared list, starting with an empty selected
        // string.
        mCancelOrderReasonAdapter = new CancelOrderReasonAdapter(mContext,mReasonEntities,"");
        mCancelOrderReasonAdapter.setOnItemClickCallback(new CancelOrderReasonAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on the clicked view's selected state as the adapter drew it: tapping the
                // selected row clears the selection and disables submit.
                if(view.isSelected()){
                    isCancelSuccess = false;
                    mCancelOrderReasonAdapter.notifyItemChanged(position,"unSelected");
                    lastSelectedPosition = -1;
                    selectedReason = "";
                    mCancelOrderReasonAdapter.setCurrentSelectedStr(selectedReason);
                    mTvSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_solid_f5f5f5_corners_61));
                    mTvSubmit.setEnabled(false);
                }else{
                    isCancelSuccess = true;
                    // Example: with row 2 selected, tapping row 4 sends "unSelected" to 2 and
                    // "selected" to 4, and lastSelectedPosition becomes 4. On the first pick, the
                    // "unSelected" payload goes to position -1.
                    mCancelOrderReasonAdapter.notifyItemChanged(lastSelectedPosition,"unSelected");
                    mCancelOrderReasonAdapter.notifyItemChanged(position,"selected");
                    lastSelectedPosition = position;
                    // The text handed to the callback is read from mReasonEntities by position, so
                    // the list and the adapter must share the same order.
                    selectedReason = mReasonEntities.get(position);
                    mCancelOrderReasonAdapter.setCurrentSelectedStr(selectedReason);
                    mTvSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_ff5603_appcolor_corners_60));
                    mTvSubmit.setEnabled(true);
                }
            }
        });
        mRecyclerView.setAdapter(mCancelOrderReasonAdapter);
    }

    private void initPopupWindow(final Activity activity, View rootView,View contentView) {
        //初始化窗口大小
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        //获取焦点
        mPopupWindow.setFocusable(true);
        //外部点击消失
        mPopupWindow.setOutsideTouchable(true);
        //设置透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener sets it back to 1.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        // 设置PopupWindow进入和退出动画
        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);
        //在指定位置显示PopupWindow
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Reports the same show call to VdsAgent; the popup itself is shown by the line above.
        VdsAgent.showAtLocation(mPopupWindow, rootView, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether by outside touch, back key or submit, runs this and restores
        // full opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public interface CancelOrderCallback{
        /**
         * The only call here always passes true for isSuccess, and refundReason is the selected
         * list entry.
         */
        void cancelResultCallback(boolean isSuccess,String refundReason);
    }
}
