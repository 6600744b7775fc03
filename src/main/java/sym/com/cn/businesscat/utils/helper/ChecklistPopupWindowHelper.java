/*
 * Shows a centred popup listing goods that a signed POST to the server returns, but only when the
 * reply has code "000" and a non-empty data list. showPopup inflates the layout, wraps it in a
 * PopupWindow, wires one ChecklistAdapter into two RecyclerViews and then fires the request. The
 * popup is shown from the success callback, and the adapter's data and click callback are set only
 * after that. Fewer than four items use one list; four or more use the other list plus an extra
 * view. Each row shows an image, a title, a price and a spacer view that is visible only on the
 * last row.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ChecklistGoodsBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * describe: 购物清单 popupwindow
 */

public class ChecklistPopupWindowHelper {

    /**
     * @param activity 当前活动页面
     * @param rootView 根视图
     * @param goods_type 商品分类
     */
    public static void showPopup(final Activity activity, View rootView, String goodsId, String goodsIds, final String goods_type) {
        // The popup view is inflated with no parent, so it is not attached to any hierarchy until
        // the popup shows it.
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_checklist_goods, null);
        // The window is not focusable and ignores taps outside it, so those taps do not close it;
        // the close icon below calls dismiss.
        final PopupWindow couponMorePopupWindow = new PopupWindowProxy(activity,popupView).getmPopuWindow();
        couponMorePopupWindow.setFocusable(false);
        couponMorePopupWindow.setOutsideTouchable(false);

        ImageView ivCheckListGoodsClose = popupView.findViewById(R.id.iv_checklist_goods_close);
        final ImageView ivChecklistGoodsHeadBg = popupView.findViewById(R.id.iv_checklist_goods_head_bg);
        final View viewGoods = popupView.findViewById(R.id.view_goods);
        final RecyclerView rvChecklistGoods3 = popupView.findViewById(R.id.rv_checklist_goods_3);
        rvChecklistGoods3.setLayoutManager(new LinearLayoutManager(activity));
        final RecyclerView rvChecklistGoods = popupView.findViewById(R.id.rv_checklist_goods);
        rvChecklistGoods.setLayoutManager(new LinearLayoutManager(activity));

        // One adapter instance backs both lists. Only the list chosen by item count in the success
        // callback is made visible.
        final ChecklistAdapter checklistAdapter = new ChecklistAdapter(activity);
        rvChecklistGoods3.setAdapter(checklistAdapter);
        rvChecklistGoods.setAdapter(checklistAdapter);


        ivCheckListGoodsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                couponMorePopupWindow.dismiss();
            }
        });
        // 商品详情信息列表
        String token = SharedPrefTool.getString(activity, "personal", "token");
        // The same submitTime is sent as a parameter and folded into the signature, so both must
        // come from this one value.
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Here the signature is the MD5 of submitTime, the type "12", the transid and the secret
        // key joined into one string. The key is not passed as a separate argument.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("transid", AppApi.SMALL_B_PRODUCT_DETAIL)
                .params("type", "12")
                .params("goods_id", goodsId)
                .params("goods_ids", goodsIds)
                .params("goods_type", goods_type)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "12" + AppApi.SMALL_B_PRODUCT_DETAIL + AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    // The body is parsed twice: first as a JSONObject to read respcode and resmsg,
                    // then into ChecklistGoodsBean to get the rows.
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("api: m009 12:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            // Only "000" counts as success. Any other code shows a toast built
                            // from respcode and resmsg, and the popup never appears.
                            if ("000".equals(respCode)) {
                                ChecklistGoodsBean json2ChecklistGoodsBean = JsonToObjectUtils.json2ChecklistGoodsBean(response.body());
                                if (json2ChecklistGoodsBean != null) {
                                    final List<ChecklistGoodsBean.DataBean> data = json2ChecklistGoodsBean.getData();
                                    // A null or empty list ends here without a toast, so the popup
                                    // is not shown.
                                    if (data != null && data.size() > 0) {

                                        // goods_type "1" and "2" each select a header background.
                                        // Any other value keeps whatever the layout defines.
                                        if("1".equals(goods_type)){
                                            ivChecklistGoodsHeadBg.setBackgroundResource(R.drawable.checklist_inentory_head_bg);
                                        }else if("2".equals(goods_type)){
                                            ivChecklistGoodsHeadBg.setBackgroundResource(R.drawable.checklist_device_head_bg);
                                        }

                                        // The reply arrives asynchronously. Showing a popup over a
                                        // finishing activity, or over a root view with no window
                                        // token, would fail, so in either case the popup is
                                        // skipped.
                                        if (activity.isFinishing() || rootView.getWindowToken() == null) {
                                            return;
                                        }
                                        couponMorePopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                                        // Reports the same show event to VdsAgent. The popup
                                        // itself was already shown on the line above.
                                        VdsAgent.showAtLocation(couponMorePopupWindow, rootView, Gravity.CENTER, 0, 0);

                                        // With 3 items, rvChecklistGoods3 is shown. With 4 or
                                        // more, for example 5, rvChecklistGoods and viewGoods are
                                        // shown instead.
                                        if (4 > data.size()) {
                                            rvChecklistGoods3.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(rvChecklistGoods3, View.VISIBLE);
                                        } else {
                                            rvChecklistGoods.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(rvChecklistGoods, View.VISIBLE);
                                            viewGoods.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(viewGoods, View.VISIBLE);
                                        }
                                        // The data is handed over after the popup is visible.
                                        // setData triggers a full redraw of whichever list is
                                        // showing.
                                        checklistAdapter.setData(data);
                                        checklistAdapter.setOnItemClickCallBack(new ChecklistAdapter.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // position is the adapter position captured at bind
                                                // time. It indexes the same list that was passed to
                                                // setData.
                                                ChecklistGoodsBean.DataBean dataBean = data.get(position);
                                                if (dataBean != null) {
                                                    L.e("淘宝id ：" + dataBean.getTaobao_id());
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(activity, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // A malformed body shows a generic data-error toast and leaves the
                            // popup unshown.
                            ErrorToastProxy.obtainDataError(activity, "");
                        }
                    }

                    // Network errors only reach the default handling, with no toast, and the popup
                    // stays hidden.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }



    /**
     * Rows are bound from the list set by setData. Clicks are forwarded to the optional callback
     * with the row's position.
     */
    static class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity mActivity;
        private List<ChecklistGoodsBean.DataBean> mDatas;
        private LayoutInflater mInflater;
        private OnItemClickCallBack mOnItemClickCallBack;

        public ChecklistAdapter(Activity mActivity) {
            this.mActivity = mActivity;
            mInflater = LayoutInflater.from(mActivity);
        }

        /**
         * The list reference is stored as given, and every row is redrawn.
         */
        public void setData(List<ChecklistGoodsBean.DataBean> data) {
            this.mDatas = data;
            notifyDataSetChanged();
        }

        public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
            this.mOnItemClickCallBack = callBack;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_checklist_goods, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // mDatas is non-null here: when it is null, getItemCount returns 0, so no row is
            // bound.
            final ChecklistGoodsBean.DataBean data = mDatas.get(position);
            // Null entries are skipped without binding any view.
            if (data == null) {
                return;
            }

            //商品图片
            try {
                // The image is loaded with rounded corners of radius 6. The placeholder is used
                // both while loading and on error.
                GlideApp.with(mActivity)
                        .load(data.getPic())
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mActivity, 6))
                        .into(itemHolder.ivChecklistGoodsImage);
            } catch (Exception e) {
                // Any exception from starting the load is only printed, so binding goes on to fill
                // the title and price.
                e.printStackTrace();
            }
            //商品标题
            MyTextViewUtils.setCommonText(itemHolder.ivChecklistGoodsTitle, data.getTitle(),"");
            //商品价格
            MyTextViewUtils.setCommonText(itemHolder.ivChecklistGoodsMoney, data.getPrice(),"");


            // Only the last row shows the spacer; for example, with 5 items that is position 4.
            // Both branches set visibility, so a recycled holder never keeps its old state.
            if (position == mDatas.size() - 1) {
                itemHolder.viewPlaceholder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.viewPlaceholder, View.VISIBLE);
            } else {
                itemHolder.viewPlaceholder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.viewPlaceholder, View.GONE);
            }

            // The listener closes over the bind-time position. It is re-created on every bind,
            // which keeps that position current.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Without a callback, clicks are ignored.
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields 0 rows.
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivChecklistGoodsImage)
            ImageView ivChecklistGoodsImage;
            @BindView(R.id.ivChecklistGoodsTitle)
            TextView ivChecklistGoodsTitle;
            @BindView(R.id.ivChecklistGoodsMoney)
            TextView ivChecklistGoodsMoney;
            @BindView(R.id.view_placeholder)
            View viewPlaceholder;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the generated binding class, from this row's
                // own view.
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickCallBack {
            void onItemClick(View view, int position);
        }

    }
}
