/*
 * Runs the order-confirmation screen. It reads the entry scene and optional buy-now data from the
 * intent, asks the m002 service for an order preview, and flattens the returned stores and goods
 * into one row list that PlaceOrderAdapter shows between an address header view and a totals
 * footer view. Address changes arrive as AddressRefreshBean events, invoice choices come from
 * DialogInvoice, and coupon choices are made in a popup built from two nested adapters; each of
 * these updates fields that the submit request later reads. Every request carries a
 * timestamp-based MD5 signature, and ShoppingCarOrder routes each reply by its request type.
 * Submitting opens the payment screen, or the buyer order list when the shown total is zero.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AddressRefreshBean;
import sym.com.cn.businesscat.bean.InvoiceInfoDataBean;
import sym.com.cn.businesscat.bean.InvoiceRequestBean;
import sym.com.cn.businesscat.bean.OrderCommitBean;
import sym.com.cn.businesscat.bean.PlaceOrderBean;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.dialog.DialogInvoice;
import sym.com.cn.businesscat.dialog.DialogNotAddressInfo;
import sym.com.cn.businesscat.helper.OkGoRequestHelper;
import sym.com.cn.businesscat.ui.adapter.PlaceOrderAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Acts as its own listener for adapter row callbacks, view clicks, the no-address dialog and the
 * invoice dialog, so all of those events come back into methods of this activity and share its
 * fields.
 */
public class PlaceOrderActivity extends BaseActivity implements PlaceOrderAdapter.OnItemOrderListener, View.OnClickListener, DialogNotAddressInfo.OnClickGotoAddAddressListener, DialogInvoice.OnInvoiceListener {

    /**
     * 意图数据的最外层key
     */
    public static final String KEY_INTO_DATA = "intoData";
    /**
     * 意图 标识：判断数据由哪个页面意图进来
     */
    public static final String KEY_INTO_SCENE = "intoScene";
    /**
     * 意图数据中的：标识数据，从购物车列表中进入，商品对象
     */
    public static final String INTO_SCENE_CART = "cart";
    /**
     * 意图数据中的：标识数据，从详情页直接购买进入
     */
    public static final String INTO_SCENE_PURCHASE = "buy_now";
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerOrder)
    RecyclerView mRecyclerOrder;
    @BindView(R.id.mTvCommitOrder)
    TextView mTvCommitOrder;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mRelaNotAddressInfo;
    private RelativeLayout mRelaHaveAddress;
    private TextView mTvDefIcon;
    private TextView mTvName40;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvArea;
    private TextView mTvDetailAddress;
    private TextView mTvInvoiceValue;
    private DialogNotAddressInfo mDialogNotAddressInfo;
    /**
     * Flat row list shared by reference with PlaceOrderAdapter; each row's viewType gives its
     * role: 0 leads the list (left out for a virtual buy-now), 1 is a store row, 2 a goods row, 3
     * follows each store's goods, and 4 ends the list. It is filled only on the first type-11
     * reply, so later code that walks it finds rows by viewType.
     */
    private List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean> mAllData;
    private PlaceOrderAdapter mPlaceOrderAdapter;
    /**
     * Data part of the latest successful type-11 reply; it is replaced on every success, including
     * refresh requests.
     */
    private PlaceOrderBean.DataBean mOrderData;
    private LoadingDialogProxy mLoadingDialogProxy;
    private DialogInvoice mDialogInvoice;
    private TextView mTvTransportCostValue;
    private TextView mTvTotalPrice;
    private TextView mTvTotalAmountValue;
    private TextView mTvCanUsedCoupon;
    private TextView mTvUsedCoupon;
    private RelativeLayout mRelaPreferential;
    private RelativeLayout mRelaReceivingAccount;
    /**
     * Window for the coupon popup; a new one is created on each tap of the discount row, and the
     * popup's close and confirm buttons dismiss whichever one was created last.
     */
    private PopupWindow couponMorePopupWindow;
    /**
     * Coupon data from the first type-11 reply; set only by setCouponRelatedData, and read by
     * getCouponDescribe, both coupon adapters and the instructions popup, so it must be set before
     * any of them runs.
     */
    private PlaceOrderBean.DataBean.CouponInfoBean mCouponInfo;
    /**
     * Coupon popup content, inflated once by setConfirmOrderCouponPopupPopup and reused by every
     * window created on a tap.
     */
    private View popupView;
    /**
     * Last title view inflated by CouponPopupAdapter; the inner ViewHolder compares its item view
     * with this to tell title rows from coupon rows.
     */
    private View mTitleHolder;
    /**
     * JSON object mapping store id to selected coupon list id, rebuilt by getCouponDescribe; sent
     * as coupon_data on the coupon refresh and on submit.
     */
    private String mCouponDataJsonStr;
    /**
     * Id of the address shown in the header; stays 0 until an address is displayed, lets
     * refAddress notice deletion of this address, and is sent as address_id on submit.
     */
    private int mAddressId;
    /**
     * Starts at -1 and is set only when a type-12 invoice reply succeeds.
     */
    private int mInvoiceId = -1;
    /**
     * Invoice choice from DialogInvoice; null means no invoice, and submit then sends the "不开发票"
     * title.
     */
    private InvoiceInfoDataBean mInvoiceRequestBean;
    /**
     * Readable summary of selected coupon amounts, such as "-¥10,-¥5"; empty when nothing is
     * selected.
     */
    private String mCouponDescStr;
    /**
     * Entry scene from the intent; each request builder switches on it to choose the action and
     * the extra buy-now parameters.
     */
    private String scene;

    /**
     * Product taps are ignored on this screen; the method exists only to satisfy the adapter
     * listener.
     */
    @Override
    public void onProductClick(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartBean) {

    }

    /**
     * Buy-now data from the intent. Buy-now branches read its ids, while the virtual-order checks
     * treat null the same as a non-virtual order.
     */
    private PlaceOrderIntoDataBean placeOrderIntoDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_layout);
        // Binding must come before initStatus, which uses the bound mViewStatus and mTitle.
        ButterKnife.bind(this);
        // Registers for AddressRefreshBean events handled in refAddress; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        mContext = this;
        mActivity = this;
        if (getIntent() == null) {
            finish();
        }
        scene = getIntent().getStringExtra(KEY_INTO_SCENE);
        placeOrderIntoDataBean = getIntent().getParcelableExtra(KEY_INTO_DATA);
        if (TextUtils.isEmpty(scene)) {
            finish();
        }
        // Order matters: initData creates mLoadingDialogProxy and mDialogNotAddressInfo, which
        // initView and later replies use, and initView reads scene, which must already be set.
        initStatus();
        initData();
        initView();
        // Builds the type-11 preview request; its reply is handled in ShoppingCarOrder, which
        // builds the row list because no refresh flag is set.
        LinkedHashMap<String, String> mapToken = new LinkedHashMap<>();
        mapToken.put("token", getToken());
        mapToken.put("transid", "m002");
        mapToken.put("type", "11");
        // Cart entry sends only the action; buy-now also sends the goods id, quantity, item id,
        // activity id and bargain id taken from the intent data.
        switch (scene) {
            case INTO_SCENE_CART:
                mapToken.put("action", "cart");
                break;
            case INTO_SCENE_PURCHASE:
                mapToken.put("action", "buy_now");
                mapToken.put("goods_id", String.valueOf(placeOrderIntoDataBean.getGoodsId()));
                mapToken.put("goods_num", String.valueOf(placeOrderIntoDataBean.getGoodsNum()));
                mapToken.put("item_id", String.valueOf(placeOrderIntoDataBean.getItemId()));
                mapToken.put("act_id", String.valueOf(placeOrderIntoDataBean.getAct_id()));
                mapToken.put("bargain_id", String.valueOf(placeOrderIntoDataBean.getBargain_id()));
                break;
        }
        // The same timestamp goes into submittime and into the signed text, so both must come from
        // this one call.
        String currentSystemTime = String.valueOf(System.currentTimeMillis());
        mapToken.put("submittime", currentSystemTime);
        // For a timestamp T the signed text is T followed by the type "11", the transaction id
        // "m002" and AppApi.SECRET_KEY; the MD5 hex string is lower-cased before sending. Every
        // other request here uses the same pattern with its own type.
        String signature = EncryptTool.encryptMD5ToString(currentSystemTime + "11" + "m002" + AppApi.SECRET_KEY).toLowerCase();
        mapToken.put("signature", signature);
        OkGoRequestHelper.getInstance().shoppingCarRequest(mapToken, new ShoppingCarOrder());
    }

    /**
     * Runs on the main thread because it changes header views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refAddress(AddressRefreshBean refAddressBean) {
        if (refAddressBean != null) {
            if (refAddressBean.isDelete) {
                int address_id_delete = refAddressBean.getAddress_id_delete();
                // An id of 0 is ignored, and only deletion of the address currently shown switches
                // the header back to the empty card; deleting any other address changes nothing
                // here.
                if (address_id_delete != 0) {
                    if (mAddressId == address_id_delete) {
                        mRelaNotAddressInfo.setVisibility(View.VISIBLE);
                        mRelaHaveAddress.setVisibility(View.GONE);
                    }
                }
            } else {
                mRelaNotAddressInfo.setVisibility(View.GONE);
                mRelaHaveAddress.setVisibility(View.VISIBLE);
                // Re-requests the preview with refresh=true instead of using the event's fields,
                // so distributeBaseData refills the address card from server data while the row
                // list is kept as it is.
                if (refAddressBean.isSetDefHandler) {
                    LinkedHashMap<String, String> mapToken = new LinkedHashMap<>();
                    mapToken.put("token", getToken());
                    mapToken.put("transid", "m002");
                    mapToken.put("type", "11");
                    switch (scene) {
                        case INTO_SCENE_CART:
                            mapToken.put("action", "cart");
                            break;
                        case INTO_SCENE_PURCHASE:
                            mapToken.put("action", "buy_now");
                            mapToken.put("goods_id", String.valueOf(placeOrderIntoDataBean.getGoodsId()));
                            mapToken.put("goods_num", String.valueOf(placeOrderIntoDataBean.getGoodsNum()));
                            mapToken.put("item_id", String.valueOf(placeOrderIntoDataBean.getItemId()));
                            mapToken.put("act_id", String.valueOf(placeOrderIntoDataBean.getAct_id()));
                            mapToken.put("bargain_id", String.valueOf(placeOrderIntoDataBean.getBargain_id()));
                            break;
                    }
                    String currentSystemTime = String.valueOf(System.currentTimeMillis());
                    mapToken.put("submittime", currentSystemTime);
                    String signature = EncryptTool.encryptMD5ToString(currentSystemTime + "11" + "m002" + AppApi.SECRET_KEY).toLowerCase();
                    mapToken.put("signature", signature);
                    // ShoppingCarOrder reads this flag back from the request map to skip
                    // rebuilding the rows.
                    mapToken.put("refresh", "true");
                    OkGoRequestHelper.getInstance().shoppingCarRequest(mapToken, new ShoppingCarOrder());
                } else {
                    // 1是默认，0是非默认
                    if (refAddressBean.getIs_default() == 1) {
                        mTvDefIcon.setVisibility(View.VISIBLE);
                        mTvName40.setVisibility(View.GONE);
                        mTvName.setVisibility(View.VISIBLE);
                        mTvPhone.setPadding(0, 0, 0, 0);
                    } else {
                        mTvDefIcon.setVisibility(View.GONE);
                        mTvName40.setVisibility(View.VISIBLE);
                        mTvName.setVisibility(View.INVISIBLE);
                        // Non-default addresses hide the default badge, show the name in mTvName40
                        // and move the phone 30 px right, matching the layout distributeBaseData
                        // uses for the same case.
                        mTvPhone.setPadding(30, 0, 0, 0);
                    }
                    // Keeping the id here makes a later submit send this address and lets a later
                    // deletion event be matched against it.
                    mAddressId = refAddressBean.getAddress_id();
                    mTvName.setText(refAddressBean.getReceive_name());
                    mTvName40.setText(refAddressBean.getReceive_name());
                    mTvArea.setText(refAddressBean.getArea_info());
                    mTvDetailAddress.setText(refAddressBean.getAddress_part());
                    mTvPhone.setText(refAddressBean.getPhone());
                }
                // Re-enables submit whenever an address is set, undoing the disabled state
                // handler208Error leaves after goods were rejected for the previous address.
                mTvCommitOrder.setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff5603_appcolor_corners_60));
                mTvCommitOrder.setEnabled(true);
            }
        }
    }

    /**
     * The list created here is handed to PlaceOrderAdapter in initView, so it must be filled in
     * place and never reassigned.
     */
    private void initData() {
        mLoadingDialogProxy = new LoadingDialogProxy(this);
        mAllData = new ArrayList<>();
        mDialogNotAddressInfo = new DialogNotAddressInfo(mContext, this);
    }

    @Override
    public void onRefNoteData(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartBean) {
        for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean allBean : mAllData) {
            if (2 == allBean.getViewType()) {
                if (cartBean.getStoreInfo().getStore_id() == allBean.getStoreInfo().getStore_id()) {
                    allBean.setNoteInfo(cartBean.getNoteInfo());
                }
            }
        }
    }

    @Override
    public void onStoreClick(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.StoreInfo storeInfo) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 没有地址
            case R.id.mRelaNotAddressInfo:
            case R.id.mRelaHaveAddress:
                toAddAddress();
                break;
            // 选择是否开具发票
            case R.id.mRelaInvoice:
                mDialogInvoice.show();
                break;
        }
    }

    private void toAddAddress() {
        // Dismisses the no-address dialog first so it is not left over the screen when the user
        // comes back; intoEntry tells the address screen which page opened it.
        mDialogNotAddressInfo.dismiss();
        Intent intent = new Intent(mContext, ShippingAddressActivity.class);
        intent.putExtra("intoEntry", "place_order_activity");
        startActivity(intent);
    }

    @Override
    public void gotoAddAddress() {
        toAddAddress();
        mDialogNotAddressInfo.dismiss();
    }

    @Override
    public void notNeedInvoice() {
        mTvInvoiceValue.setText("不开发票");
        mInvoiceRequestBean = null;
        mDialogInvoice.dismiss();
    }

    @Override
    public void needInvoice(InvoiceInfoDataBean invoiceInfoDataBean) {
        mInvoiceRequestBean = invoiceInfoDataBean;
        LinkedHashMap<String, String> mapToken = new LinkedHashMap<>();
        mapToken.put("token", getToken());
        mapToken.put("transid", "m002");
        mapToken.put("type", "12");
        String currentSystemTime = String.valueOf(System.currentTimeMillis());
        mapToken.put("submittime", currentSystemTime);
        String signature = EncryptTool.encryptMD5ToString(currentSystemTime + "12" + "m002" + AppApi.SECRET_KEY).toLowerCase();
        mapToken.put("signature", signature);
        mapToken.put("invoice_desc", invoiceInfoDataBean.getInvoiceContent());
        String clickText = invoiceInfoDataBean.getHeadType();
        // Personal invoices send the fixed title "个人"; company invoices send the company name and
        // tax number and show the company name. Any other head type sends only invoice_desc and
        // leaves the label unchanged.
        switch (clickText) {
            case "个人":
                mapToken.put("invoice_title", "个人");
                mTvInvoiceValue.setText("个人");
                break;
            case "单位":
                mapToken.put("invoice_title", invoiceInfoDataBean.getCompanyName());
                mapToken.put("invoice_desc", invoiceInfoDataBean.getInvoiceContent());
                mapToken.put("taxpayer", invoiceInfoDataBean.getTaxNum());
                mTvInvoiceValue.setText(invoiceInfoDataBean.getCompanyName());
                break;
        }
        OkGoRequestHelper.getInstance().shoppingCarRequest(mapToken, new ShoppingCarOrder());
    }

    /**
     * Shows the discount row only when coupon_num is present and not "0"; for example, "0", an
     * empty string or null hides it, and the popup is then never built.
     */
    private void setCouponRelatedData(final PlaceOrderBean.DataBean orderData) {
        mCouponInfo = orderData.getCoupon_info();
        String coupon_num = mCouponInfo.getCoupon_num();
        if (coupon_num != null && !coupon_num.isEmpty() && !"0".equals(coupon_num)) {
            mRelaPreferential.setVisibility(View.VISIBLE);
            // The popup and its list adapter are built here, once, from the current mCouponInfo,
            // so the adapter's section sizes stay fixed after this.
            setConfirmOrderCouponPopupPopup();
            mRelaPreferential.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCouponInfo != null) {
                        // Each tap wraps the same popupView in a new window anchored at the bottom
                        // of the order bar.
                        couponMorePopupWindow = new PopupWindowProxy(mActivity, popupView).getmPopuWindow();
                        couponMorePopupWindow.showAtLocation((View) findViewById(R.id.mRelaPlaceOrderBottom), Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        } else {
            mRelaPreferential.setVisibility(View.GONE);
        }
    }

    /**
     * Handles respcode 208 from submit: data is an array of goods ids that the chosen address
     * cannot receive. For example, data ["101"] marks the goods row whose goods_id is 101 as out
     * of range, and submit stays disabled until refAddress re-enables it.
     */
    private void handler208Error(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<String> dataError = new ArrayList<>();
            // 根据data数组内的商品ID,去集合里面取出相同的对象，并设置状态为outOfAddress
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON string for this cast; the ids are then compared with
                // String.valueOf of each row's numeric goods_id.
                String outOfAddressGoodsId = (String) jsonArray.get(i);
                dataError.add(outOfAddressGoodsId);
            }
            if (dataError.size() > 0) {
                mTvCommitOrder.setBackground(getResources().getDrawable(R.drawable.shape_commit_stop_order));
                mTvCommitOrder.setEnabled(false);
                for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean bean : mAllData) {
                    if (2 == bean.getViewType()) {
                        for (String id : dataError) {
                            String goodsId = String.valueOf(bean.getGoods_id());
                            if (id.equals(goodsId)) {
                                bean.setOutAddress(true);
                            }
                        }
                    }
                }
                // One full refresh after all rows are marked, since the matching rows can be
                // anywhere in the list.
                mPlaceOrderAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the address card and the totals from a type-11 reply. Address handling is skipped for
     * a virtual buy-now; an address with status 0 counts as missing, so the empty card and the
     * no-address dialog are shown.
     */
    private void distributeBaseData(PlaceOrderBean.DataBean data) {
        if (placeOrderIntoDataBean == null || 1 != placeOrderIntoDataBean.getIsVirtual()) {
            if (data.getAddress_info() != null&&data.getAddress_info().getStatus()!=0) {
                mRelaNotAddressInfo.setVisibility(View.GONE);
                mRelaHaveAddress.setVisibility(View.VISIBLE);
                PlaceOrderBean.AddressInfoBean addressInfoBean = data.getAddress_info();
                if (addressInfoBean.getIs_default() == 1){
                    mTvDefIcon.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvName40.setVisibility(View.GONE);
                    mTvName.setVisibility(View.VISIBLE);
                    mTvPhone.setPadding(0,0,0,0);
                }else {
                    mTvDefIcon.setVisibility(View.GONE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvName.setVisibility(View.INVISIBLE);
                    mTvName40.setVisibility(View.VISIBLE);
                    mTvPhone.setPadding(30,0,0,0);
                }

                mAddressId = addressInfoBean.getAddress_id();
                mTvName.setText(addressInfoBean.getReceive_name());
                mTvName40.setText(addressInfoBean.getReceive_name());
                mTvPhone.setText(addressInfoBean.getPhone());
                mTvArea.setText(addressInfoBean.getArea_info());
                mTvDetailAddress.setText(addressInfoBean.getAddress_part());
            }else {
                mRelaNotAddressInfo.setVisibility(View.VISIBLE);
                mRelaHaveAddress.setVisibility(View.GONE);
                mDialogNotAddressInfo.show();
            }
        }
        // Totals are shown through String.valueOf on doubles, so 12.5 shows as "12.5" and zero
        // shows as "0.0"; the zero-total check after submit relies on these texts.
        double otherOrder = data.getGoods_info().getTotal_goods_price();
        mTvTotalAmountValue.setText(String.valueOf(otherOrder));
        mTvTransportCostValue.setText(String.valueOf(data.getGoods_info().getTotal_shipping_price()));
        mTvTotalPrice.setText(String.valueOf(data.getGoods_info().getTotal_price()));
        // Rebuilds the coupon JSON and summary from the current selection flags; it needs
        // mCouponInfo, which setCouponRelatedData sets before this method first runs.
        getCouponDescribe();
        if (mCouponDescStr != null && !mCouponDescStr.isEmpty()) {
            mTvCanUsedCoupon.setVisibility(View.GONE);
            mTvUsedCoupon.setVisibility(View.VISIBLE);
            mTvUsedCoupon.setText(mCouponDescStr);
        } else {
            mTvCanUsedCoupon.setVisibility(View.VISIBLE);
            mTvUsedCoupon.setVisibility(View.GONE);
            mTvUsedCoupon.setText("");
            // With no selection the row shows the available count instead, for example "3个可用" for
            // coupon_num "3".
            MyTextViewUtils.setCommonText(mTvCanUsedCoupon, mCouponInfo.getCoupon_num() + "个可用", "");
        }
    }

    /**
     * 代金卷选择的弹框
     */
    private void setConfirmOrderCouponPopupPopup() {
        // Inflated without a parent because it becomes the content of a PopupWindow rather than
        // part of this layout.
        popupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_confirm_order_coupon, null);
        //关闭按钮
        popupView.findViewById(R.id.iv_confirm_order_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponMorePopupWindow.dismiss();
            }
        });
        //查看我的优惠券
        popupView.findViewById(R.id.tv_confirm_order_coupon_look_my_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming first rebuilds mCouponDataJsonStr from the selection flags, then
                // re-requests the preview with coupon_data and refresh=true, so the server
                // recalculates the totals while the row list is kept.
                getCouponDescribe();
                // 带上所选代金券重新请求订单数据
                LinkedHashMap<String, String> mapToken = new LinkedHashMap<>();
                mapToken.put("token", getToken());
                mapToken.put("transid", "m002");
                mapToken.put("type", "11");
                switch (scene) {
                    case INTO_SCENE_CART:
                        mapToken.put("action", "cart");
                        break;
                    case INTO_SCENE_PURCHASE:
                        mapToken.put("action", "buy_now");
                        mapToken.put("goods_id", String.valueOf(placeOrderIntoDataBean.getGoodsId()));
                        mapToken.put("goods_num", String.valueOf(placeOrderIntoDataBean.getGoodsNum()));
                        mapToken.put("item_id", String.valueOf(placeOrderIntoDataBean.getItemId()));
                        mapToken.put("act_id", String.valueOf(placeOrderIntoDataBean.getAct_id()));
                        mapToken.put("bargain_id", String.valueOf(placeOrderIntoDataBean.getBargain_id()));
                        break;
                }
                String currentSystemTime = String.valueOf(System.currentTimeMillis());
                mapToken.put("submittime", currentSystemTime);
                String signature = EncryptTool.encryptMD5ToString(currentSystemTime + "11" + "m002" + AppApi.SECRET_KEY).toLowerCase();
                mapToken.put("signature", signature);
                mapToken.put("coupon_data", mCouponDataJsonStr);
                mapToken.put("refresh", "true");
                OkGoRequestHelper.getInstance().shoppingCarRequest(mapToken, new ShoppingCarOrder());
                couponMorePopupWindow.dismiss();
            }
        });
        //使用说明
        popupView.findViewById(R.id.tv_instructions_for_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the usage-instructions popup over the order bar, on top of the coupon
                // popup.
                setCouponInstructionsPopup(findViewById(R.id.mRelaPlaceOrderBottom));
            }
        });
        //列表
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_confirm_order_coupon);
        // Caps the list height at four sixths of the screen height with integer maths: on a 1920
        // px screen, 1920 / 6 = 320, times 4 = 1280 px.
        recyclerView.setLayoutManager(new MaxHeightLinearManager(mContext, LinearLayoutManager.VERTICAL, false, mContext.getResources().getDisplayMetrics().heightPixels / 6 * 4));
        recyclerView.setAdapter(new CouponPopupAdapter());
    }

    /**
     * Walks every store group in the available list and collects coupons whose selected flag is
     * "1". For example, coupon list id 12 worth 10 in store 5 and id 30 worth 5 in store 7 give
     * coupon_data {"5":"12","7":"30"} and the text "-¥10,-¥5".
     */
    private void getCouponDescribe() {
        StringBuilder sb = new StringBuilder();
        JSONObject jsonObject = new JSONObject();
        List<List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean>> dataList = mCouponInfo.getCoupon_able_list();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> dataBeanX = dataList.get(i);
                if (dataBeanX != null) {
                    for (int k = 0; k < dataBeanX.size(); k++) {
                        PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean xBean = dataBeanX.get(k);
                        if (xBean != null && "1".equals(xBean.getSelected())) {
                            try {
                                // Keys are store ids, so two selected coupons from one store leave
                                // a single JSON entry holding the later id, while both amounts are
                                // still added to the text.
                                jsonObject.put(String.valueOf(xBean.getStore_id()), String.valueOf(xBean.getCoupon_list_id()));
                                sb.append("-¥" + xBean.getCoupon().getMoney());
                                sb.append(",");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        L.e("代金券json串 - " + jsonObject.toString());
        L.e("代金券描述 - " + sb.toString());
        mCouponDataJsonStr = jsonObject.toString();
        mCouponDescStr = sb.toString();
        // Drops the comma added after the last amount; an empty summary is left empty.
        if (!mCouponDescStr.isEmpty()) {
            mCouponDescStr = mCouponDescStr.substring(0, mCouponDescStr.length() - 1);
        }
    }

    //优惠券使用说明的弹框
    private void setCouponInstructionsPopup(View view) {
        // Full-screen popup; both the confirm text and the outer layout close it, so tapping the
        // background also dismisses it.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_coupon_instructions_for_use, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //关闭按钮
        contentView.findViewById(R.id.tv_coupon_instructions_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_coupon_instruction_for_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //描述
        TextView textView = (TextView) contentView.findViewById(R.id.tv_coupon_instructions_describe);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The description uses "@#" as its line separator, which is turned into real line breaks
        // before display.
        MyTextViewUtils.setCommonText(textView, mCouponInfo.getCoupon_use_desc().replaceAll("@#", "\n"), "");
    }


    private void initStatus() {
        // On a notched screen the placeholder takes the notch height (the second element of
        // getNotchSize); otherwise it takes the status bar height, so the title sits below the
        // system area in full-screen mode.
        if (ScreenUtils.hasNotchInScreen(this)) {
            int[] notchSize = ScreenUtils.getNotchSize(this);
            mViewStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            // 获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            mViewStatus.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(false).fullScreen(true).statusBarDarkFont(true).init();
        mTitle.setText("确认订单");
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The progress dialog stays up until the first type-11 reply, or onFinish, dismisses it.
        mLoadingDialogProxy.showProgressDialog();
        mDialogInvoice = new DialogInvoice(mContext, this);
        mTvTotalPrice = (TextView) findViewById(R.id.mTvTotalPrice);
        // The adapter gets the same mAllData instance, so rows added later by the reply handler
        // show up after notifyDataSetChanged.
        mPlaceOrderAdapter = new PlaceOrderAdapter(this, mAllData);
        mPlaceOrderAdapter.setOnItemOrderListener(this);
        //添加头部view
        View headAddress = LayoutInflater.from(this).inflate(R.layout.item_address_layout, null, false);
        mRelaNotAddressInfo = (RelativeLayout) headAddress.findViewById(R.id.mRelaNotAddressInfo);
        mRelaNotAddressInfo.setOnClickListener(this);
        mRelaHaveAddress = (RelativeLayout) headAddress.findViewById(R.id.mRelaHaveAddress);
        mRelaHaveAddress.setOnClickListener(this);
        mTvDefIcon = (TextView) headAddress.findViewById(R.id.mTvDefIcon);
        mTvName = (TextView) headAddress.findViewById(R.id.mTvName);
        mTvName40 = (TextView) headAddress.findViewById(R.id.mTvName40);
        mTvPhone = (TextView) headAddress.findViewById(R.id.mTvPhone);
        mTvArea = (TextView) headAddress.findViewById(R.id.mTvArea);
        mTvDetailAddress = (TextView) headAddress.findViewById(R.id.mTvDetailAddress);
        mPlaceOrderAdapter.setAddressView(headAddress);
        //添加footer view
        View manifestView = LayoutInflater.from(this).inflate(R.layout.foot_manifest_view_layout, null, false);
        mTvInvoiceValue = (TextView) manifestView.findViewById(R.id.mTvInvoiceValue);
        RelativeLayout mRelaInvoice = (RelativeLayout) manifestView.findViewById(R.id.mRelaInvoice);
        mRelaInvoice.setOnClickListener(this);
        RelativeLayout mRelaTransportCost = (RelativeLayout) manifestView.findViewById(R.id.mRelaTransportCost);
        // A virtual buy-now order has no invoice or shipping rows, so both are hidden; cart orders
        // always show them.
        if (scene.equals(INTO_SCENE_PURCHASE)) {
            if (placeOrderIntoDataBean!=null){
                if (1==placeOrderIntoDataBean.getIsVirtual()) {
                    mRelaInvoice.setVisibility(View.GONE);
                    mRelaTransportCost.setVisibility(View.GONE);
                }
            }
        }
        mTvTotalAmountValue = (TextView) manifestView.findViewById(R.id.mTvTotalAmountValue);
        mTvTransportCostValue = (TextView) manifestView.findViewById(R.id.mTvTransportCostValue);

        mTvCanUsedCoupon = (TextView) manifestView.findViewById(R.id.mTvCanUsedCoupon);
        mTvUsedCoupon = (TextView) manifestView.findViewById(R.id.mTvUsedCoupon);
        mRelaPreferential = (RelativeLayout) manifestView.findViewById(R.id.mRelaPreferential);

        // The footer holds the invoice, coupon and total rows looked up above; it is handed to the
        // adapter only after those fields are set.
        mPlaceOrderAdapter.setManifestView(manifestView);

        mRecyclerOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerOrder.setAdapter(mPlaceOrderAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.mImgBack, R.id.mTvCommitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvCommitOrder:
                // Ignores a second tap that comes too soon after the first, so one tap on submit
                // sends one order.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                //提交订单
                LinkedHashMap<String, String> mapToken = new LinkedHashMap<>();
                mapToken.put("token", getToken());
                mapToken.put("transid", "m002");
                mapToken.put("type", "13");
                mapToken.put("order_source", "1");
                String currentSystemTime = String.valueOf(System.currentTimeMillis());
                mapToken.put("submittime", currentSystemTime);
                String signature = EncryptTool.encryptMD5ToString(currentSystemTime + "13" + "m002" + AppApi.SECRET_KEY).toLowerCase();
                mapToken.put("signature", signature);
                switch (scene) {
                    case INTO_SCENE_CART:
                        mapToken.put("action", "cart");
                        mapToken.put("address_id", String.valueOf(mAddressId));
                        break;
                    case INTO_SCENE_PURCHASE:
                        mapToken.put("action", "buy_now");
                        mapToken.put("goods_id", String.valueOf(placeOrderIntoDataBean.getGoodsId()));
                        mapToken.put("goods_num", String.valueOf(placeOrderIntoDataBean.getGoodsNum()));
                        mapToken.put("item_id", String.valueOf(placeOrderIntoDataBean.getItemId()));
                        mapToken.put("act_id", String.valueOf(placeOrderIntoDataBean.getAct_id()));
                        mapToken.put("bargain_id", String.valueOf(placeOrderIntoDataBean.getBargain_id()));
                        // Virtual buy-now orders send the user's mobile instead of an address;
                        // every other case sends mAddressId.
                        if (1==placeOrderIntoDataBean.getIsVirtual()) {
                            mapToken.put("mobile", getMobile());
                        }else {
                            mapToken.put("address_id", String.valueOf(mAddressId));
                        }
                        break;
                }
                // Notes are sent only when getNoteJson returns non-null; with no notes it returns
                // an empty string, which is still added.
                String cart_form_data = getNoteJson();
                if (cart_form_data != null) {
                    mapToken.put("cart_form_data", cart_form_data);
                }
                // A company invoice sends its name and tax number; the personal choice sends
                // whatever the stored bean holds for those fields.
                if (mInvoiceRequestBean != null) {
                    mapToken.put("invoice_title", mInvoiceRequestBean.getCompanyName());
                    mapToken.put("taxpayer", mInvoiceRequestBean.getTaxNum());
                } else {
                    mapToken.put("invoice_title", "不开发票");
                }
                if (mCouponDataJsonStr != null && !mCouponDataJsonStr.isEmpty()) {
                    mapToken.put("coupon_data", mCouponDataJsonStr);
                    L.e("coupon_data - " + mCouponDataJsonStr);
                }
                // Shown here and dismissed when the type-13 reply is handled, or by onFinish.
                mLoadingDialogProxy.showProgressDialog();
                OkGoRequestHelper.getInstance().shoppingCarRequest(mapToken, new ShoppingCarOrder());
                break;
        }
    }

    /**
     * Gathers non-empty notes from the rows after each store's goods (viewType 3) into a JSON
     * object keyed by store id, then URL-encodes it. For example, store 3 with note "fast" builds
     * {"3":"fast",}, is trimmed to {"3":"fast"} and is then encoded. Returns an empty string when
     * no note exists and null if encoding fails.
     */
    private String getNoteJson() {
        String json = "";
        List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.NoteInfo> allNoteInfo = new ArrayList<>();
        for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean allBean : mAllData) {
            if (3 == allBean.getViewType()) {
                PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.NoteInfo noteInfo = allBean.getNoteInfo();
                if (noteInfo != null && !TextUtils.isEmpty(noteInfo.getNote())) {
                    allNoteInfo.add(noteInfo);
                }
            }
        }
        if (allNoteInfo.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.NoteInfo bean : allNoteInfo) {
                int storeId = bean.getStoreId();
                String note = bean.getNote();
                // JSONObject.quote wraps the note in quotes and escapes quotes, backslashes and
                // control characters, so user text cannot break the JSON.
                String itemNote = "\"" + storeId + "\":" + JSONObject.quote(note) + ",";
                sb.append(itemNote);
            }
            sb.append("}");
            String jsonBuilderStr = sb.toString();
            // Removes the comma left after the last entry; only the final one is followed by the
            // closing brace.
            jsonBuilderStr = jsonBuilderStr.replace(",}", "}");
            try {
                json = URLEncoder.encode(jsonBuilderStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;
    }

    /**
     * Outer coupon list: a title row, one row per store group of available coupons, then a title
     * row and a single row holding every unavailable coupon. With 2 available groups and some
     * unavailable coupons the positions are 0 title, 1 and 2 groups, 3 unavailable title and 4
     * unavailable row.
     */
    class CouponPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_COUPON_RECEIVE_TITLE = 1;
        private final int TYPE_COUPON_UNRECEIVE_TITLE = 2;
        private final int TYPE_COUPON = 3;

        private int ableListSize;
        private int unableListSize;

        /**
         * Section sizes are read once here, so later changes to the lists are not reflected; both
         * getters must return non-null lists.
         */
        public CouponPopupAdapter() {
            List<List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean>> commonClouponList = mCouponInfo.getCoupon_able_list();
            List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> breakRulesCouponList = mCouponInfo.getCoupon_unable_list();
            ableListSize = commonClouponList.size();
            unableListSize = breakRulesCouponList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_COUPON_RECEIVE_TITLE) {
                // The title view is stored in mTitleHolder before the ViewHolder is built so its
                // constructor recognises it and skips the inner list lookup.
                mTitleHolder = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_coupon_popup_title, parent, false);
                TextView textView = (TextView) mTitleHolder.findViewById(R.id.tv_confirm_order_coupon_title);
                textView.setText("可使用的代金券");
                return new ViewHolder(mTitleHolder);
            } else if (viewType == TYPE_COUPON_UNRECEIVE_TITLE) {
                mTitleHolder = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_coupon_popup_title, parent, false);
                TextView textView = (TextView) mTitleHolder.findViewById(R.id.tv_confirm_order_coupon_title);
                textView.setText("不可使用的代金券");
                return new ViewHolder(mTitleHolder);
            } else if (viewType == TYPE_COUPON) {
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_coupon_popup_rv, parent, false));
            }
            // Any unknown view type falls back to a coupon row layout.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_coupon_popup_rv, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_COUPON_RECEIVE_TITLE:
                    break;
                case TYPE_COUPON_UNRECEIVE_TITLE:
                    break;
                case TYPE_COUPON:
                    ViewHolder holder1 = (ViewHolder) holder;
                    if (mCouponInfo != null) {
                        if (ableListSize > 0 && unableListSize > 0) { // 可用和不可用列表都有
                            // With both sections, positions 1 to ableListSize map to available
                            // groups at position - 1; the only TYPE_COUPON position past them is
                            // the single unavailable row. For example, with ableListSize 2,
                            // position 2 shows group 1 and position 4 shows the unavailable list.
                            if (position < ableListSize + 1) {
                                List<List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean>> ableList = mCouponInfo.getCoupon_able_list();
                                int index = position - 1;
                                if (ableList != null && ableList.size() > 0) {
                                    List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> list = ableList.get(index);
                                    if (list != null && list.size() > 0) {
                                        AbleCouponPopupAdapter ableCouponPopupAdapter = new AbleCouponPopupAdapter(list, "coupon_able_list");
                                        holder1.rvCouponList.setAdapter(ableCouponPopupAdapter);
                                    }
                                }
                            } else {
                                List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> unableList = mCouponInfo.getCoupon_unable_list();
                                if (unableList != null && unableList.size() > 0) {
                                    AbleCouponPopupAdapter ableCouponPopupAdapter = new AbleCouponPopupAdapter(unableList, "coupon_unable_list");
                                    holder1.rvCouponList.setAdapter(ableCouponPopupAdapter);
                                }
                            }
                        } else if (ableListSize > 0) { // 可用列表，有数据
                            List<List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean>> ableList = mCouponInfo.getCoupon_able_list();
                            int index = position - 1;
                            if (ableList != null && ableList.size() > 0) {
                                List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> list = ableList.get(index);
                                if (list != null && list.size() > 0) {
                                    AbleCouponPopupAdapter ableCouponPopupAdapter = new AbleCouponPopupAdapter(list, "coupon_able_list");
                                    holder1.rvCouponList.setAdapter(ableCouponPopupAdapter);
                                }
                            }
                        } else if (unableListSize > 0) { // 不可用列表，有数据
                            List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> unableList = mCouponInfo.getCoupon_unable_list();
                            if (unableList != null && unableList.size() > 0) {
                                AbleCouponPopupAdapter ableCouponPopupAdapter = new AbleCouponPopupAdapter(unableList, "coupon_unable_list");
                                holder1.rvCouponList.setAdapter(ableCouponPopupAdapter);
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (ableListSize > 0 && unableListSize > 0) { // 可用和不可用列表都有
                if (position == 0) {
                    return TYPE_COUPON_RECEIVE_TITLE;
                } else if (position == ableListSize + 1) {
                    return TYPE_COUPON_UNRECEIVE_TITLE;
                } else {
                    return TYPE_COUPON;
                }
            } else if (ableListSize > 0) { // 可用列表，有数据
                if (position == 0) {
                    return TYPE_COUPON_RECEIVE_TITLE;
                } else {
                    return TYPE_COUPON;
                }
            } else if (unableListSize > 0) { // 不可用列表，有数据
                if (position == 0) {
                    return TYPE_COUPON_UNRECEIVE_TITLE;
                } else {
                    return TYPE_COUPON;
                }
            } else {
                return TYPE_COUPON;
            }
        }

        // 不可用的代金券整体占一行
        @Override
        public int getItemCount() {
            // With both sections the count is ableListSize + 3: two titles, the available groups
            // and the single unavailable row. Only available gives ableListSize + 1, only
            // unavailable gives 2, and none gives 0.
            if (ableListSize > 0 && unableListSize > 0) { // 可用和不可用列表都有
                return ableListSize + 3;
            } else if (ableListSize > 0) { // 可用列表，有数据
                return ableListSize + 1;
            } else if (unableListSize > 0) { // 不可用列表，有数据
                return 2;
            }
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private RecyclerView rvCouponList;

            ViewHolder(View itemView) {
                super(itemView);
                // Title rows have no inner list, so setup stops here; identity with the last
                // inflated title works because each title holder is built right after that title
                // is inflated.
                if (itemView == mTitleHolder) {
                    return;
                }
                rvCouponList = (RecyclerView) itemView.findViewById(R.id.rv_confirm_order_coupon_popup);
                rvCouponList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            }
        }
    }

    /**
     * Inner list for one store group of available coupons, or for all unavailable coupons. The
     * isAble tag selects styling and whether tapping changes the selection flags that
     * getCouponDescribe later reads.
     */
    class AbleCouponPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> mDatas;
        private String mIsAble;

        public AbleCouponPopupAdapter(final List<PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean> mDatas, String isAble) {
            this.mDatas = mDatas;
            this.mIsAble = isAble;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_details_popup_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean couponListBean = mDatas.get(position);
            if (couponListBean != null) {
                PlaceOrderBean.DataBean.CouponInfoBean.CouponListBean.CouponBean bean = couponListBean.getCoupon();
                if (bean != null) {
                    MyTextViewUtils.setCommonText(viewHolder.tvMoney, bean.getMoney(), "");
                    MyTextViewUtils.setCommonText(viewHolder.tvDetail, bean.getCoupon_desc(), "");
                    MyTextViewUtils.setCommonText(viewHolder.tvTitle, "              " + bean.getName(), "");
                    MyTextViewUtils.setCommonText(viewHolder.tvTime, bean.getUse_start_time() + "-" + bean.getUse_end_time(), "");
                    int createType = bean.getCreate_type();
                    // create_type 0 labels a platform coupon and 1 a store coupon; any other value
                    // leaves whatever text the reused holder had.
                    switch (createType) {
                        case 0:
                            viewHolder.tvLabel.setText("平台券");
                            break;
                        case 1:
                            viewHolder.tvLabel.setText("店铺券");
                            break;
                    }
                    // A missing flag is treated as "0", not selected.
                    String isSelect = couponListBean.getSelected();
                    if (isSelect == null) {
                        isSelect = "0";
                    }
                    // Unavailable coupons are always grey, show their reason when one is given,
                    // and get no click listener, so they can never be selected.
                    if ("coupon_unable_list".equals(mIsAble)) {
                        viewHolder.tvUnavailableReason.setVisibility(View.VISIBLE);
                        viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                        viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_gray_bg);
                        String reason = couponListBean.getReason();
                        if (reason != null && !reason.isEmpty()) {
                            viewHolder.tvUnavailableReason.setText("不可用原因：" + reason);
                        }
                        viewHolder.ivSelect.setImageResource(R.drawable.receive_coupon_unselect_gray);
                        viewHolder.ivSelect.setOnClickListener(null);
                    } else if ("coupon_able_list".equals(mIsAble)) {
                        viewHolder.tvUnavailableReason.setVisibility(View.GONE);
                        // Flag "0" is grey; any other flag, including "2" set when a selection was
                        // cleared, gets the coloured style for its coupon type, while only "1"
                        // shows the selected icon.
                        if ("0".equals(isSelect)) {
                            viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_cccccc_corners_60);
                            viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_gray_bg);
                        } else {
                            switch (createType) {
                                case 0:
                                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_color_ff573f_corners_60);
                                    viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_sym_unreceive_bg);
                                    break;
                                case 1:
                                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_solid_color_ff991d_corners_60);
                                    viewHolder.llItemBg.setBackgroundResource(R.drawable.popup_coupon_shop_unreceive_bg);
                                    break;
                            }
                        }
                        if ("1".equals(isSelect)) {
                            viewHolder.ivSelect.setImageResource(R.drawable.receive_coupon_select);
                        } else {
                            viewHolder.ivSelect.setImageResource(R.drawable.receive_coupon_unselect);
                        }
                        // The flag is captured at bind time; notifyDataSetChanged rebinds every
                        // row after a tap, so the captured value never outlives one change.
                        final String finalIsSelect = isSelect;
                        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Allows at most one selected coupon per group: tapping the
                                // selected coupon sets every coupon in the group to "2", while
                                // tapping another sets all to "0" and the tapped one to "1". For
                                // example, in a group of three with the second selected, tapping
                                // the third leaves flags 0, 0, 1.
                                if ("1".equals(finalIsSelect)) { // 是选中
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        mDatas.get(i).setSelected("2");
                                    }
                                } else {
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        mDatas.get(i).setSelected("0");
                                    }
                                    mDatas.get(position).setSelected("1");
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMoney, tvDetail, tvTitle, tvTime, tvLabel, tvUnavailableReason, tvBotton;
            private ImageView ivSelect;
            private LinearLayout llItemBg;

            ViewHolder(View itemView) {
                super(itemView);
                tvUnavailableReason = (TextView) itemView.findViewById(R.id.tv_coupon_popup_unavailable_reason);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_money);
                tvDetail = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_detail);
                tvLabel = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_label);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_title);
                tvTime = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_time);
                tvBotton = (TextView) itemView.findViewById(R.id.tv_shop_details_popup_coupon_used);
                tvBotton.setVisibility(View.GONE);
                ivSelect = (ImageView) itemView.findViewById(R.id.iv_shop_details_popup_coupon_select);
                ivSelect.setVisibility(View.VISIBLE);
                llItemBg = (LinearLayout) itemView.findViewById(R.id.ll_coupon_popup_item_bg);
            }
        }
    }

    /**
     * m002 接口回调：11 订单数据，12 发票，13 提交订单
     */
    private class ShoppingCarOrder implements OkGoRequestHelper.OnShoppingCarRequestListener {
        /**
         * The encryptionMap is the request map that was sent, which lets the handler read back
         * request flags such as refresh.
         */
        @Override
        public void carRequestResult(String type, LinkedHashMap<String, String> encryptionMap, String result) {
            L.e("订单数据m002 " + type + " - " + result);
            switch (type) {
                case "11":
                    PlaceOrderBean bean = JsonToObjectUtils.json2PlaceOrderBean(result);
                    if (bean != null) {
                        if ("000".equals(bean.getRespcode())) {
                            mOrderData = bean.getData();
                            // Only the first load builds the rows and the coupon popup; refresh
                            // requests skip this block, so mCouponInfo and the popup keep the
                            // objects from that first load while distributeBaseData still updates
                            // the totals.
                            if (!"true".equals(encryptionMap.get("refresh"))) {
                                setCouponRelatedData(mOrderData);
                                PlaceOrderBean.DataBean.GoodsInfoBean goodsInfo = mOrderData.getGoods_info();
                                // The leading row is left out for a virtual buy-now, matching
                                // distributeBaseData skipping the address there.
                                if (placeOrderIntoDataBean == null || 1 != placeOrderIntoDataBean.getIsVirtual()) {
                                    PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean headerBean = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean();
                                    headerBean.setViewType(0);
                                    mAllData.add(headerBean);
                                }
                                List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean> allStore = goodsInfo.getStore_list();
                                for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean storeBean : allStore) {
                                    PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean storeInfo = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean();
                                    storeInfo.setViewType(1);
                                    storeInfo.setPosition(1);
                                    // One StoreInfo per store is shared by the store row, its
                                    // goods rows and its closing row, so callbacks such as
                                    // onRefNoteData can match rows by store id.
                                    PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.StoreInfo storeInfo1 = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean.StoreInfo(storeBean.getStore_id(), storeBean.getStore_name(), storeBean.getStore_logo(), storeBean.getIs_own_shop(), storeBean.getStore_free_price(), storeBean.getUser_id(), storeBean.getWy_accid(), storeBean.getStore_goods_num(), storeBean.getStore_goods_price(), storeBean.getStore_shipping_price(), storeBean.getStore_total_price(), storeBean.getShipping_type());
                                    storeInfo.setStoreInfo(storeInfo1);
                                    mAllData.add(storeInfo);
                                    List<PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean> allCart = storeBean.getCartList();
                                    for (PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean allBean : allCart) {
                                        allBean.setViewType(2);
                                        allBean.setStoreInfo(storeInfo1);
                                        allBean.setPosition(2);
                                        mAllData.add(allBean);
                                    }
                                    PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean footerBean = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean();
                                    footerBean.setViewType(3);
                                    footerBean.setStoreInfo(storeInfo1);
                                    footerBean.setPosition(3);
                                    // The closing row copies is_virtual from the store's first
                                    // goods item, so each store list needs at least one goods
                                    // item.
                                    footerBean.setIs_virtual(allCart.get(0).getIs_virtual());
                                    mAllData.add(footerBean);
                                }
                                PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartBean = new PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean();
                                cartBean.setViewType(4);
                                cartBean.setPosition(4);
                                mAllData.add(cartBean);
                                mPlaceOrderAdapter.notifyDataSetChanged();
                            }
                            // Runs for both first loads and refreshes, after setCouponRelatedData
                            // so that mCouponInfo exists when the coupon summary is rebuilt.
                            distributeBaseData(mOrderData);
                        } else {
                            ToastUtil.show(mContext, bean.getResmsg());
                        }
                    } else {
                        ToastUtil.show(mContext, "数据处理错误");
                    }
                    // Dismissed on success, server error and parse failure alike.
                    mLoadingDialogProxy.dismissProgressDialog();
                    break;
                case "12":
                    InvoiceRequestBean invoiceRequestBean = JsonToObjectUtils.json2InvoiceQuestBean(result);
                    if (invoiceRequestBean != null) {
                        if ("000".equals(invoiceRequestBean.getRespcode())) {
                            mInvoiceId = invoiceRequestBean.getData().getInvoice_id();
                        }
                    }
                    // The dialog closes whether or not the invoice request succeeded.
                    mDialogInvoice.dismiss();
                    break;
                case "13":
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("respcode");
                        String reason = jsonObject.getString("resmsg");
                        // Code 208 means some goods cannot be shipped to the chosen address: the
                        // server message is shown and those goods are marked.
                        if ("208".equals(code)) {
                            ToastUtil.show(mContext, reason);
                            handler208Error(jsonObject);
                        } else {
                            OrderCommitBean orderCommitBean = JsonToObjectUtils.json2OrderCommitBean(result);
                            if (orderCommitBean != null) {
                                if ("000".equals(orderCommitBean.getRespcode())) {
                                    String orderId = orderCommitBean.getData();
                                    L.e("预订单信息--" + orderId);
                                    // Posts a plain string event so other screens listening for
                                    // "refreshShoppingCar" can reload the cart.
                                    EventBus.getDefault().post("refreshShoppingCar");
                                    String text = mTvTotalPrice.getText().toString();
                                    // A zero total skips payment: "0.00", "0.0" or "0" in the
                                    // total label opens the buyer order list, at tab 3 for a
                                    // virtual buy-now and at tab 2 otherwise. Any other total
                                    // opens payment, provided the reply holds an order id.
                                    if ("0.00".equals(text) || "0.0".equals(text) || "0".equals(text)) {
                                        Intent intent = new Intent(mContext, BuyerOrderAct.class);
                                        if (placeOrderIntoDataBean != null && 1 == placeOrderIntoDataBean.getIsVirtual()) {
                                            intent.putExtra("currentIndex", 3);
                                        } else {
                                            intent.putExtra("currentIndex", 2);
                                        }
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (!TextUtils.isEmpty(orderId)) {
                                            Intent intent = new Intent(PlaceOrderActivity.this, PayOrderActivity.class);
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                } else {
                                    ToastUtil.show(mContext, orderCommitBean.getResmsg());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Returning here skips the dismiss below, leaving the progress dialog to
                        // onFinish.
                        return;
                    }
                    mLoadingDialogProxy.dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Only prints the error; no message is shown, and the progress dialog is left to
            // onFinish.
            throwable.printStackTrace();
        }

        @Override
        public void onFinish() {
            // Guards against a callback arriving before initData has created the progress proxy.
            if (mLoadingDialogProxy != null) {
                mLoadingDialogProxy.dismissProgressDialog();
            }
        }
    }
}
