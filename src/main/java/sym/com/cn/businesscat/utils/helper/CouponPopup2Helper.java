/*
 * Fetches the voucher list for a resource from the server and, when it comes back non-empty, shows
 * it in a bottom popup with one row per voucher. showPopup stores the activity and context in
 * fields that the network callback, the adapter and its click handlers read later, so it must run
 * before any of them. Each row's colours, label and button depend on the voucher's display status.
 * Tapping an available voucher's button goes through a login check, then a receive request, and
 * then marks the row as received and rebinds it.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CouponPopupBean;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CouponPopup2Helper {

    /**
     * These fields are set on every showPopup call and read inside the asynchronous callback and
     * the adapter, so a second call made before the first response arrives changes the activity
     * and context that the first response uses.
     */
    private FragmentActivity mActivity;
    private Context mContext;
    private String mTransType;
    /**
     * Replaced with the new popup's list each time a non-empty response is shown.
     */
    private RecyclerView rvCoupon;

    /**
     * Only starts the request; the popup appears later, in the network callback, and only if the
     * response is accepted.
     */
    public void showPopup(FragmentActivity activity, Context context, View parent, String type, String resourceId) {
        mActivity = activity;
        mContext = context;
        mTransType = type;
        getCouponList(type, resourceId, parent);
    }

    private void getCouponList(String type, String id, View parent) {
        // submittime is taken once, so the same value goes into both its parameter and the
        // signature.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());

        String targetUrl = AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION;
        // The signature is built from the same currentTime, type and transid values that are sent
        // as parameters, concatenated in that order, so they must stay in step if any of them
        // changes.
        OkGo.<String>post(targetUrl)
                .params("transid", AppApi.PERSONAL_VOUCHER_RELATED)
                .params("token", token)
                .params("resource_id", id)
                .params("type", type)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(currentTime+type+AppApi.PERSONAL_VOUCHER_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m410 "+type+" - "+response.body());
                        try {
                            // The body is parsed twice: here only for the response code and
                            // message, and again into the bean when the code is "000".
                            JSONObject jb = new JSONObject(response.body());
                            String code = jb.optString("respcode");
                            String msg = jb.optString("resmsg");
                            // Only "000" builds the popup; "411" is handled by doing nothing, and
                            // any other code shows an error toast with the server's code and
                            // message.
                            if ("000".equals(code)) {
                                CouponPopupBean bean = JsonToObjectUtils.json2CouponPopupBean(response.body());
                                if (bean != null) {
                                    List<CouponPopupBean.DataBean> datas = bean.getData();
                                    // A null bean or an empty data list shows nothing and raises
                                    // no error.
                                    if (datas != null && datas.size() > 0) {
                                        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_shop_details_coupon2, null);
                                        PopupWindow couponMorePopupWindow = new PopupWindowProxy(mActivity, view).getmPopuWindow();
                                        // The popup is built before this check, but it is shown
                                        // only if the activity is still alive and the anchor view
                                        // is attached to a window, because showAtLocation needs
                                        // that window token. Otherwise the popup is dropped
                                        // without being shown.
                                        if (mActivity.isFinishing() || parent.getWindowToken() == null) {
                                            return;
                                        }
                                        couponMorePopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                                        // VdsAgent is called right after each show, click and
                                        // visibility change in this file, with the same arguments
                                        // as the real call.
                                        VdsAgent.showAtLocation(couponMorePopupWindow, parent, Gravity.BOTTOM, 0, 0);
                                        // Both the close icon and the complete button only dismiss
                                        // the popup; nothing is handed back to the caller.
                                        view.findViewById(R.id.iv_shop_details_coupon_close).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                couponMorePopupWindow.dismiss();
                                            }
                                        });
                                        view.findViewById(R.id.tv_shop_details_coupon_complete).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                couponMorePopupWindow.dismiss();
                                            }
                                        });
                                        rvCoupon = (RecyclerView)  view.findViewById(R.id.rv_shop_details_coupon);
                                        int maxHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                                        // The list height is capped at half the screen height
                                        // using integer division. A 1920-pixel screen gives 1920 /
                                        // 6 = 320, times 3 = 960. A 1925-pixel screen also gives
                                        // 960, because the remainder is dropped before
                                        // multiplying.
                                        rvCoupon.setLayoutManager(new MaxHeightLinearManager(mContext, LinearLayout.VERTICAL, false, maxHeight / 6 * 3));
                                        rvCoupon.setAdapter(new CouponPopupAdapter(datas));
                                    }
                                }
                            } else if ("411".equals(code)) {
                            } else  {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            L.e("获取代金券数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取代金券数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取代金券数据失败");
                    }
                });
    }

    /**
     * Sets the label text for create_type "0" or "1", with the same background for both. Any other
     * value leaves the label's text and background unchanged, which on a recycled row means the
     * previous voucher's.
     */
    private void setLabelBg(TextView tvLabel, String create_type) {
        if ("0".equals(create_type)) {
            tvLabel.setText("平台券");
            tvLabel.setBackgroundResource(R.drawable.shape_solid_color_ff573f_corners_60);
        } else if ("1".equals(create_type)) {
            tvLabel.setText("店铺券");
            tvLabel.setBackgroundResource(R.drawable.shape_solid_color_ff573f_corners_60);
        }
    }

    /**
     * Rows are bound from the list passed in, which getCouponList supplies only when it is
     * non-null and non-empty.
     */
    class CouponPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CouponPopupBean.DataBean> mDatas;

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMoney;
            private TextView tvDetail;
            private TextView tvLabel;
            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvUnavailableReason;
            private TextView tvBotton;
            private ImageView ivSelect;
            private LinearLayout llItemBg;

            /**
             * Runs once per created holder, so these fixed choices hold for every row and binding
             * never changes them: the reason text and select icon are hidden, and the action
             * button is shown.
             */
            ViewHolder(View view) {
                super(view);
                tvUnavailableReason = (TextView) view.findViewById(R.id.tv_coupon_popup_unavailable_reason);
                tvUnavailableReason.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvUnavailableReason, View.GONE);
                tvMoney = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_money);
                tvDetail = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_detail);
                tvLabel = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_label);
                tvTitle = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_title);
                tvTime = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_time);
                tvBotton = (TextView) view.findViewById(R.id.tv_shop_details_popup_coupon_used);
                tvBotton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvBotton, View.VISIBLE);
                ivSelect = (ImageView) view.findViewById(R.id.iv_shop_details_popup_coupon_select);
                ivSelect.setVisibility(View.GONE);
                llItemBg = view.findViewById(R.id.ll_coupon_popup_item_bg);
            }
        }

        public CouponPopupAdapter(List<CouponPopupBean.DataBean> datas) {
            mDatas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_details_popup_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A null entry is skipped, and its row keeps whatever it last showed.
            CouponPopupBean.DataBean dataBean = mDatas.get(position);
            if (dataBean == null) {
                return;
            }
            MyTextViewUtils.setCommonText(viewHolder.tvMoney, dataBean.getMoney(), "");
            MyTextViewUtils.setCommonText(viewHolder.tvDetail, dataBean.getMoney_sub_str(), "");
            // The title is prefixed with a fixed run of spaces before it is set.
            MyTextViewUtils.setCommonText(viewHolder.tvTitle, "              "+dataBean.getTitle(), "");
            MyTextViewUtils.setCommonText(viewHolder.tvTime, dataBean.getValid_time_field(), "");
            String create_type = dataBean.getCreate_type();
            String status = dataBean.getDisplay_status();
            // A null status is mapped to "" so the switch does not throw. That value, and any
            // value other than "1", "2" or "3", matches no case and leaves the row's views as they
            // were last bound.
            switch (status == null ? "" : status) {
                case "1"://领取按钮可用
                    setLabelBg(viewHolder.tvLabel, create_type);
                    viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                    viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    if ("0".equals(create_type)) {
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_sym_unreceive_bg);
                    } else if ("1".equals(create_type)) {
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_shop_unreceive_bg);
                    }
                    viewHolder.tvBotton.setText("立即领取");
                    viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);
                    // The listener captures dataBean and position from this bind. A tap first
                    // passes through LoginHelper, and only when its callback fires is the receive
                    // request sent. Only on that request's success callback is the bean's status
                    // set to "2" and the row rebound, which then takes the "2" case below.
                    viewHolder.tvBotton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    new ReceiveCouponHelper().receiveCouponRequest(mContext, dataBean.getCid(), new ReceiveCouponHelper.ReceiveCouponCallback() {
                                        @Override
                                        public void receiveCouponResultCallback() {
                                            dataBean.setDisplay_status("2");
                                            notifyItemChanged(position);
                                        }
                                    });
                                }
                            });
                        }
                    });
                    break;
                case "2"://已领取
                    setLabelBg(viewHolder.tvLabel, create_type);
                    viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                    viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    if ("0".equals(create_type)) {
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_sym_receive_bg);
                    } else if ("1".equals(create_type)) {
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_shop_receive_bg);
                    }
                    viewHolder.tvBotton.setText("已领取");
                    viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.color_F52205));
                    viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_stroke_f52205_2_corners_60);
                    // Replaces the receive listener that a recycled holder may still carry, so
                    // tapping a voucher that has already been received sends nothing.
                    viewHolder.tvBotton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    });
                    break;
                case "3"://领完
                    // setLabelBg runs first to set the label text, and its background is then
                    // overwritten with the grey one, so this order must stay.
                    setLabelBg(viewHolder.tvLabel, create_type);
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                    viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_empty_bg);
                    viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                    viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                    viewHolder.tvBotton.setText("已抢光");
                    viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                    // Clearing the listener stops a recycled holder from sending a receive request
                    // for a voucher that has run out.
                    viewHolder.tvBotton.setOnClickListener(null);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Relies on mDatas being non-null, which the construction in getCouponList guarantees.
            return mDatas.size();
        }
    }
}
