/*
 * Fetches the coupons linked to a store for a given type and, when the server returns at least
 * one, shows them in a popup window anchored at the bottom of a caller-supplied view. showPopup
 * saves the activity, context and type in fields, then getCouponList posts a signed request. Its
 * success callback inflates the popup, wires the close and my-vouchers buttons, and hands the
 * coupon list to the inner adapter. The adapter styles each row by its display status and
 * create_type, and each row's button runs a login check before claiming a coupon or opening a
 * screen to use it. A successful claim changes that row's status in the shared list and rebinds
 * it.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.content.Intent;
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
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CouponPopupBean;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.ui.activity.PersonalVouchersAct;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShopSearchActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CouponPopupHelper {
    /**
     * Read only when a claimed coupon's button is tapped: for create_type "1", "4" opens
     * ShopSearchActivity and "5" opens ShopDetailsActivity. Any other value makes that tap do
     * nothing.
     */
    private String mTransType;
    /**
     * The request callback and every listener read mContext and mActivity when they run, not when
     * showPopup was called. A second showPopup call made before an earlier response arrives
     * changes what that earlier popup uses.
     */
    private Context mContext;
    private FragmentActivity mActivity;
    private RecyclerView rvCoupon;

    /**
     * Only stores the fields and starts the request; the popup appears later, asynchronously, and
     * only if the response holds a non-empty list.
     */
    public void showPopup(FragmentActivity activity, Context context, View view, String transType, String storeId) {
        mActivity = activity;
        mContext = context;
        mTransType = transType;

        getCouponList(transType, storeId, view);
    }

    private void getCouponList(String transType, String storeId, View view) {
        String transid = AppApi.PERSONAL_VOUCHER_RELATED;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is computed from submittime, transType and transid concatenated in that
        // order, with AppApi.SECRET_KEY. The same submittime string is also sent as its own
        // parameter, so both come from one clock read.
        PostRequest request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("token", token)
                .params("resource_id", storeId)
                .params("type", transType)
                .params("submittime", submittime)//接口的被调用时间
                .params("signature", EncryptTool.encryptMD5ToString(submittime + transType + transid, AppApi.SECRET_KEY));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m410 " + transType + " - " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optString returns an empty string rather than throwing when a key is absent.
                    // A body with no respcode therefore reaches the error toast branch rather than
                    // the catch block.
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    if ("000".equals(respcode)) {//该请求处理成功
                        // The body is parsed a second time into the bean; the JSONObject above is
                        // used only to read the code and message.
                        CouponPopupBean couponPopupBean = JsonToObjectUtils.json2CouponPopupBean(response.body());
                        if (couponPopupBean != null) {
                            List<CouponPopupBean.DataBean> list = couponPopupBean.getData();
                            // A null or empty list ends here with no popup and no toast, so the
                            // user sees nothing.
                            if (list != null && list.size() > 0) {
                                //展示代金券弹框
                                View popupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_shop_details_coupon, null);
                                PopupWindow couponMorePopupWindow = new PopupWindowProxy(mActivity, popupView).getmPopuWindow();
                                // The popup is built before this check, but on a finishing
                                // activity or a detached anchor it is simply dropped. Showing a
                                // window without a window token would otherwise raise a
                                // BadTokenException.
                                if (mActivity.isFinishing() || view.getWindowToken() == null) {
                                    return;
                                }
                                couponMorePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                                VdsAgent.showAtLocation((PopupWindow) couponMorePopupWindow, view, Gravity.BOTTOM, 0, 0);

                                popupView.findViewById(R.id.iv_shop_details_coupon_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        couponMorePopupWindow.dismiss();
                                    }
                                });

                                popupView.findViewById(R.id.tv_shop_details_coupon_look_my_coupon).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // The vouchers screen opens only through the login
                                        // callback, so a user who does not complete login stays on
                                        // the popup.
                                        new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                            @Override
                                            public void loginResultCallback() {
                                                mContext.startActivity(new Intent(mContext, PersonalVouchersAct.class));
                                            }
                                        });
                                    }
                                });

                                rvCoupon = popupView.findViewById(R.id.rv_shop_details_coupon);
                                // The last argument is half the screen height, with integer
                                // division truncating first. For example, 1921 px gives 1921 / 6 =
                                // 320, then 320 * 3 = 960.
                                MaxHeightLinearManager linearManager = new MaxHeightLinearManager(
                                        mContext, RecyclerView.VERTICAL, false, mContext.getResources().getDisplayMetrics().heightPixels / 6 * 3);
                                rvCoupon.setLayoutManager(linearManager);//设置为垂直布局

                                // The adapter keeps the same list object that came from the bean,
                                // so status changes made by a claim are written into that list.
                                rvCoupon.setAdapter(new CouponPopupAdapter(list));
                            }
                        }
                    } else if (!"411".equals(respcode)) {
                        ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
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

    class CouponPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not copied. mDatas is never null here because the popup is only built after checking
         * that the list is non-null and non-empty.
         */
        private List<CouponPopupBean.DataBean> mDatas;

        public CouponPopupAdapter(List<CouponPopupBean.DataBean> list) {
            mDatas = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_details_popup_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // A null entry is skipped entirely. Its holder then keeps every text, colour and
            // listener from the row it last showed.
            final CouponPopupBean.DataBean dataBean = mDatas.get(position);

            if (dataBean != null) {
                MyTextViewUtils.setCommonText(viewHolder.tvMoney, dataBean.getMoney(), "");
                MyTextViewUtils.setCommonText(viewHolder.tvDetail, dataBean.getMoney_sub_str(), "");
                MyTextViewUtils.setCommonText(viewHolder.tvTitle, "              " + dataBean.getTitle(), "");
                MyTextViewUtils.setCommonText(viewHolder.tvTime, dataBean.getValid_time_field(), "");
                // Captured as final so the click listeners below see this row's value. "0" and "1"
                // are the only values that set a label or a row background.
                final String create_type = dataBean.getCreate_type();

                // A value other than "1", "2" or "3", null included, sets nothing, so a recycled
                // holder keeps the texts, colours and click listener from its previous row.
                switch (dataBean.getDisplay_status() == null ? "" : dataBean.getDisplay_status()) {
                    case "1":
                        setLabelBg(viewHolder.tvLabel, create_type);
                        viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                        if ("0".equals(create_type)) {
                            // When create_type is neither "0" nor "1", the row background keeps
                            // whatever a recycled holder last showed. The same holds in case "2".
                            viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_sym_unreceive_bg);
                        } else if ("1".equals(create_type)) {
                            viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_shop_unreceive_bg);
                        }
                        viewHolder.tvBotton.setText("立即领取");
                        viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.white));
                        viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);

                        // A new listener replaces the previous one on every bind, so a recycled
                        // button never acts on the coupon of another row.
                        viewHolder.tvBotton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                    @Override
                                    public void loginResultCallback() {
                                        // The claim goes through ReceiveCouponHelper with this
                                        // coupon's cid; the callback below runs only when that
                                        // helper reports success.
                                        new ReceiveCouponHelper().receiveCouponRequest(mContext, dataBean.getCid(),
                                                new ReceiveCouponHelper.ReceiveCouponCallback() {
                                                    @Override
                                                    public void receiveCouponResultCallback() {
                                                        // The status is changed in the shared bean so that
                                                        // any later rebind keeps the claimed state.
                                                        // notifyItemChanged then rebinds the row through
                                                        // case "2", turning the button into the use button.
                                                        dataBean.setDisplay_status("2");
                                                        notifyItemChanged(position);
                                                    }
                                                });
                                    }
                                });
                            }
                        });
                        break;
                    case "2":
                        setLabelBg(viewHolder.tvLabel, create_type);
                        viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                        if ("0".equals(create_type)) {
                            viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_sym_receive_bg);
                        } else if ("1".equals(create_type)) {
                            viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_shop_receive_bg);
                        }
                        viewHolder.tvBotton.setText("去使用");
                        viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.color_F52205));
                        viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_stroke_f52205_2_corners_60);

                        viewHolder.tvBotton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                    @Override
                                    public void loginResultCallback() {
                                        // A create_type of "0" searches commodities filtered by
                                        // this coupon's id with an empty keyword. A create_type of
                                        // "1" depends on mTransType; any other create_type does
                                        // nothing.
                                        if ("0".equals(create_type)) {
                                            Intent intent = new Intent(mContext, SearchResultAct.class);
                                            intent.putExtra("keyword", "");
                                            intent.putExtra("searchType", "commodity");
                                            intent.putExtra("commodityVoucherId", dataBean.getCid());
                                            mContext.startActivity(intent);
                                        } else if ("1".equals(create_type)) {
                                            // With type "4" the user is sent to a search inside
                                            // the coupon's store, passing the coupon id. With type
                                            // "5" the store's detail page opens without a coupon
                                            // id.
                                            if ("4".equals(mTransType)) {//此时是店铺详情弹框，  去使用得进店使用券
                                                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                                                intent.putExtra("store_id", dataBean.getStore_id());
                                                intent.putExtra("type", "ShopDetailsActivity");
                                                intent.putExtra("coupon_id", dataBean.getCid());
                                                mContext.startActivity(intent);
                                            } else if ("5".equals(mTransType)) {
                                                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                                                intent.putExtra("store_id", dataBean.getStore_id());
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    case "3":
                        // setLabelBg runs first for the label text; the next line then overrides
                        // its background with grey. Swapping these two lines would leave the
                        // coloured background.
                        setLabelBg(viewHolder.tvLabel, create_type);
                        viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);//设置为灰色背景
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_empty_bg);
                        viewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                        viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        viewHolder.tvBotton.setText("已抢光");
                        viewHolder.tvBotton.setTextColor(mContext.getResources().getColor(R.color.white));
                        viewHolder.tvBotton.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                        // Removing the listener matters because a recycled holder may still carry
                        // the claim or use listener from an earlier row.
                        viewHolder.tvBotton.setOnClickListener(null);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Equal to the size of the list passed in. The adapter never adds or removes entries,
            // only changes their status.
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvUnavailableReason;
            private TextView tvMoney, tvDetail, tvLabel, tvTime, tvTitle, tvBotton;
            private ImageView ivSelect;
            private LinearLayout llItemBg;

            /**
             * The unavailable-reason text and select icon are hidden, and the button is shown,
             * once per holder. Binding never changes those visibilities afterwards.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvUnavailableReason = (TextView) itemView.findViewById(R.id.tv_coupon_popup_unavailable_reason);
                tvUnavailableReason.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvUnavailableReason, View.GONE);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_money);
                tvDetail = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_detail);
                tvLabel = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_label);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_title);
                tvTime = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_time);
                tvBotton = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_used);
                tvBotton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvBotton, View.VISIBLE);
                ivSelect = itemView.findViewById(R.id.iv_shop_details_popup_coupon_select);
                ivSelect.setVisibility(View.GONE);
                llItemBg = itemView.findViewById(R.id.ll_coupon_popup_item_bg);
            }
        }
    }

    /**
     * Both recognised values use the same coloured background and differ only in label text. Any
     * other create_type leaves the label's text and background unchanged from the holder's
     * previous row.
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
}
