/*
 * Shows the shopping cart as one flat list and keeps that list in step with the server. The list
 * holds a placeholder, store headers, product rows, a recommendation title and paired
 * recommendation rows. Each user action (select, change quantity, delete, quick clean) goes out as
 * a signed request through OkGoRequestHelper, and ShoppingRequestResult routes each reply by
 * request type to the parser that rebuilds the list or the quick-clean data. mShoppingCarBeanList
 * is the shared state: the adapter draws it, the compute helper is given it as its data source,
 * and the select helper is handed it after every successful load. EventBus strings trigger a full
 * reload or a logout reset, and scrolling near the end loads the next recommendation page.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.immersionbar.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ForYouRecommendBean;
import sym.com.cn.businesscat.bean.QuickCleanEntity;
import sym.com.cn.businesscat.bean.ShoppingCarDataEntity;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.dialog.DialogDeleteProductInfo;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogShoppingCarQuickClean;
import sym.com.cn.businesscat.helper.OkGoRequestHelper;
import sym.com.cn.businesscat.helper.ShoppingCarComputeHelper;
import sym.com.cn.businesscat.helper.ShoppingCarSelectHelper;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.adapter.ShoppingCarAdapter;
import sym.com.cn.businesscat.utils.AbstractRecyclerPageScrollerListener;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Also acts as the listener for both cart helpers, the quick-clean dialog, pull-to-refresh and the
 * delete confirmation, so all of their callbacks land back in this fragment.
 */
public class ShoppingCarFragment extends Fragment implements ShoppingCarComputeHelper.OnComputeResultListener,
        ShoppingCarSelectHelper.OnProductSelectRefreshChangeListener, DialogShoppingCarQuickClean.OnDialogListener,
        SwipeRefreshLayout.OnRefreshListener, DialogDeleteProductInfo.OnClickDeleteProductListener {
    /**
     * EventBus payload that makes refreshShoppingCar reload the cart list and the quick-clean
     * data.
     */
    public static final String REFRESH_SHOPPING_CAR = "refreshShoppingCar";
    /**
     * EventBus payload that makes refreshShoppingCar drop all cart rows and switch to the
     * logged-out layout.
     */
    public static final String LOGOUT_SHOPPING_CAR = "logoutShoppingCar";
    public static final String SHOPPING_CAR = "ShoppingCar";
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvEditShoppingCar)
    TextView mTvEditShoppingCar;
    @BindView(R.id.mTvTotalNum)
    TextView mTvTotalNum;
    @BindView(R.id.mViewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mImgAllSelect)
    ImageView mImgAllSelect;
    @BindView(R.id.mRecyclerShoppingCar)
    RecyclerView mRecyclerShoppingCar;
    @BindView(R.id.mRelaRoot)
    RelativeLayout mRelaRoot;
    @BindView(R.id.totalKey)
    TextView totalKey;
    @BindView(R.id.view_shopping_car_botton)
    View mBottonView;
    @BindView(R.id.mTvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.mTvQuickClean)
    TextView mTvQuickClean;
    @BindView(R.id.mTvDelete)
    TextView mTvDelete;
    @BindView(R.id.mTvAccount)
    TextView mTvAccount;
    @BindView(R.id.mImgBgShoppingCar)
    ImageView mImgBgShoppingCar;
    @BindView(R.id.mRelaShoppingCarBottomBar)
    RelativeLayout mRelaShoppingCarBottomBar;
    @BindView(R.id.ll_error_new_home_fragment)
    View mViewNetError;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mTvShoppingCat)
    TextView mTvShoppingCat;
    @BindView(R.id.mTvShoppingCatBack)
    TextView mTvShoppingCatBack;
    @BindView(R.id.mTvTotalNumBack)
    TextView mTvTotalNumBack;
    /**
     * Registered as an observer on mDataSetObservable in initData, so each notifyChanged call
     * makes it recompute the totals from mShoppingCarBeanList.
     */
    private ShoppingCarComputeHelper mShoppingCarComputeHelper;
    /**
     * 事件观察者 计算价格改变
     */
    private DataSetObservable mDataSetObservable;
    /**
     * 选择商品数量
     */
    private int mSelectProductNum;
    /**
     * Built once in initData around mShoppingCarBeanList, so it must be notified after every
     * in-place change to that list.
     */
    private ShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Flat row model. View type 0 is the empty placeholder, 1 a store header, 2 a cart product, 3
     * the recommendation title and 4 a row holding one or two recommended goods. The list object
     * is created once and only cleared or edited in place, because the adapter and the compute
     * helper hold this same reference.
     */
    private List<ShoppingCarDataEntity> mShoppingCarBeanList;
    /**
     * Taken from getActivity in onCreateView before initData runs; the helpers, dialogs and
     * preference reads all use it.
     */
    private Context mContext;
    /**
     * 是否需要返回键
     */
    public static final String KEY_NEED_BACK = "keyNeedBackKey";
    /**
     * Set only from the KEY_NEED_BACK argument; it picks which of the two count labels
     * handlerShoppingCarListData shows.
     */
    private boolean isNeedBackKey;

    /**
     * Receives the list after each successful cart load and reports selection changes back through
     * the listener methods below.
     */
    private ShoppingCarSelectHelper mShoppingCarSelectHelper;
    /**
     * 快速清理的数据
     */
    private List<QuickCleanEntity.DataBean> mQuickCleanEntityList;
    /**
     * Quick-clean rows are rebuilt into this list from each type 5 reply and then handed to
     * mDialogShoppingCarQuickClean.
     */
    private DialogShoppingCarQuickClean mDialogShoppingCarQuickClean;
    private GrowingIO mGrowing;
    /**
     * Shared by every request: the requests show it and ShoppingRequestResult.onFinish dismisses
     * it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Confirmation dialog behind the delete button; its confirm action calls dialogDelete.
     */
    private DialogDeleteProductInfo mDialogDeleteProductInfo;
    /**
     * Released in onDestroyView; after that the bound view fields are null, which is what the
     * reply handlers test through mRecyclerShoppingCar.
     */
    Unbinder unbinder;
    /**
     * Recommendation page number. refreshMainData and logoutShoppingCar reset it to 1, and
     * RecommendDataLoadMOre.loadMore increments it before each further request.
     */
    private int page = 1;
    private ImmersionBar mImmersionBar;

    /**
     * The view must be bound and mContext set before initData, because initData sizes mViewStatus
     * and builds the adapter. Only after that are the first two requests sent, so their replies
     * find the list and adapter ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shopping_car_layout, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        mImmersionBar = ImmersionBar.with(this);
        // Registered here and unregistered in onDestroy, so refreshShoppingCar events are received
        // for the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initData();

        initView();

        // First request is type 2 under transid m002, the cart list. Its reply goes to
        // handlerShoppingCarListData and then triggers recommendation page 1.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", getToken());
        params.put("transid", "m002");
        params.put("type", "2");
        String stringTime = String.valueOf(System.currentTimeMillis());
        params.put("submittime", stringTime);
        // Signature is the lowercase MD5 hex of submittime, then the type code, then the transid,
        // then AppApi.SECRET_KEY. Every request in this class builds its signature this way with
        // its own type and transid.
        String strOne = stringTime + "2m002" + AppApi.SECRET_KEY;
        String s = EncryptTool.encryptMD5ToString(strOne);
        params.put("signature", s.toLowerCase());
        OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult(2));

        //清理数据
        params.put("type", "5");
        // The same map is reused for the type 5 quick-clean request. Only type and signature are
        // replaced, so it keeps the submittime of the first request.
        String temp = stringTime + "5m002" + AppApi.SECRET_KEY;
        String s1 = EncryptTool.encryptMD5ToString(temp);
        params.put("signature", s1.toLowerCase());
        OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult());

        // The retry button sits inside the network error view that onError shows; tapping it runs
        // the same reload as the REFRESH_SHOPPING_CAR event.
        View findViewById = mViewNetError.findViewById(R.id.ll_error_new_home_fragment2);
        findViewById.findViewById(R.id.tv_reload_network_error).setOnClickListener(v -> {
            refreshShoppingCar(REFRESH_SHOPPING_CAR);
        });

        return inflate;
    }

    /**
     * When logged in, the root background is fully transparent; when no token is stored, it is
     * plain white.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getLoginState()) {
            mRelaRoot.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            mRelaRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Leaving the screen forces the list out of edit mode. editStateChange treats any text other
     * than the string_edit_shopping_car resource as a request to leave edit mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        editStateChange("完成");
    }

    /**
     * Only the ButterKnife binding is released here; EventBus and the observer stay registered
     * until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Undoes the two registrations made in onCreateView and initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDataSetObservable.unregisterObserver(mShoppingCarComputeHelper);
    }

    /**
     * The delete dialog is created here, after initData, because it takes this fragment as its
     * click listener.
     */
    private void initView() {
        mDialogDeleteProductInfo = new DialogDeleteProductInfo(getActivity(), this);

        mSwipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        // Scheme colors for animation
        mSwipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Converts 0 dp and 40 dp to pixels, so the refresh spinner starts at the top and settles
        // 40 dp down on any screen density.
        mSwipeRefresh.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefresh.setOnRefreshListener(this);

        // Without arguments, as from newInstance, the fragment uses the tab layout: bottom view
        // shown, no back arrow, and the plain title and count labels.
        if (getArguments() == null) {
            mBottonView.setVisibility(View.VISIBLE);
            mImgBack.setVisibility(View.GONE);
            mTvShoppingCatBack.setVisibility(View.GONE);
            mTvShoppingCat.setVisibility(View.VISIBLE);
            mTvTotalNumBack.setVisibility(View.GONE);
            mTvTotalNum.setVisibility(View.VISIBLE);
        } else {
            // With KEY_NEED_BACK true it switches to the back-button layout and hides the bottom
            // view. With arguments but the flag false, the layout defaults from the XML stay as
            // they are.
            isNeedBackKey = getArguments().getBoolean(KEY_NEED_BACK);
            if (isNeedBackKey) {
                mTvTotalNum.setVisibility(View.GONE);
                mTvTotalNumBack.setVisibility(View.VISIBLE);
                mTvShoppingCatBack.setVisibility(View.VISIBLE);
                mTvShoppingCat.setVisibility(View.GONE);
                mImgBack.setVisibility(View.VISIBLE);
                mBottonView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by pagers that still report visibility this way. Each time the fragment becomes visible
     * it leaves edit mode and restores dark status bar text.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            editStateChange("完成");
        }
        if (getUserVisibleHint()) {
            // mImmersionBar is only created in onCreateView, and this callback can run before
            // that.
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(true).init();
            }
        }
    }

    /**
     * 为你推荐接口
     */
    private void recommendProduct(int page) {
        // Request type 15 under transid m023 asks for one page of recommendations for the cart
        // screen. Its reply appends type 3 and 4 rows in ShoppingRequestResult.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", getToken());
        params.put("transid", "m023");
        params.put("type", "15");
        String time = String.valueOf(System.currentTimeMillis());
        params.put("submittime", time);
        // The page goes out as text, and the reply handler reads it back from the echoed params to
        // decide whether the title row is needed (only on page "1").
        params.put("page", String.valueOf(page));
        params.put("data_type", "cart");
        params.put("ver", "new");
        String stringTime = time + "15m023" + AppApi.SECRET_KEY;
        String s = EncryptTool.encryptMD5ToString(stringTime);
        params.put("signature", s.toLowerCase());
        OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult());
    }

    /**
     * Pull-to-refresh entry point. The spinner is stopped later by handlerShoppingCarListData or
     * onError, not here.
     */
    @Override
    public void onRefresh() {
        mLoadingDialogProxy.showProgressDialog();
        refreshMainData();
    }

    /**
     * Runs when the delete dialog is confirmed; the dialog is closed first, so a fast second tap
     * that the double-click guard rejects still leaves it closed.
     */
    @Override
    public void dialogDelete() {
        mDialogDeleteProductInfo.dismiss();
        if (!ButtonUtils.isFastDoubleClick()) {
            mLoadingDialogProxy.showProgressDialog();

            // Collects cart ids and names of every product row whose selected flag is 1. Store
            // headers and recommendation rows have no cart product bean and are skipped by the
            // null check.
            List<String> list = new ArrayList<>();
            List<String> deleteNames = new ArrayList<>();
            //删除商品埋点
            for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                if (entity.getCartProductBean() != null) {
                    if (entity.getCartProductBean().getSelected() == 1) {
                        list.add(String.valueOf(entity.getCartProductBean().getCart_id()));
                        deleteNames.add(entity.getCartProductBean().getGoods_name());
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("product_id_var", entity.getCartProductBean().getGoods_id());
                            jsonObject.put("product_name_var", entity.getCartProductBean().getGoods_name());
                            jsonObject.put("amount_var", entity.getCartProductBean().getGoods_num());
                            jsonObject.put("origin_var", "cart");
                            jsonObject.put("reason_var", "cancel_by_user");
                            // One GrowingIO removal event per selected product is sent before the
                            // delete request, even if that request later fails.
                            GrowingIO.getInstance().track("act_remove_from_cart", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Joins the ids with commas and drops the trailing comma; for ids 12 and 15 the value
            // is "12,15". Empty id strings are skipped while joining.
            if (list.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String s : list) {
                    if (!TextUtils.isEmpty(s)) {
                        builder.append(s).append(",");
                    }
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.deleteCharAt(builder.toString().length() - 1);
                }
                StringBuilder sn = new StringBuilder();
                for (String s : deleteNames) {
                    sn.append(s).append(",");
                }
                if (!TextUtils.isEmpty(sn.toString())) {
                    sn.deleteCharAt(sn.toString().length() - 1);
                }
                // Type 3 is the delete call. Its reply (case "3") reloads the cart and the
                // quick-clean data, so the rows are not removed locally here.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("cart_ids", builder.toString());
                linkedHashMap.put("token", getToken());
                linkedHashMap.put("transid", "m002");
                linkedHashMap.put("type", "3");
                String stringTime = String.valueOf(System.currentTimeMillis());
                linkedHashMap.put("submittime", stringTime);
                String encryptMD5ToString = EncryptTool.encryptMD5ToString(stringTime + "3m002" + AppApi.SECRET_KEY);
                linkedHashMap.put("signature", encryptMD5ToString.toLowerCase());
                OkGoRequestHelper.getInstance().shoppingCarRequest(linkedHashMap, new ShoppingRequestResult());
            } else {
                // Reached when no product row is selected, so no request is sent.
                ToastUtil.show(mContext, "未选择要操作的商品");
            }
        }
    }

    /**
     * Delivered on the main thread because it touches views. It is also called directly by the
     * retry button and by the type 3 reply handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShoppingCar(String type) {
        // A reload means a fresh cart list request (which in turn brings recommendation page 1)
        // plus a new type 5 request for the quick-clean dialog.
        if (REFRESH_SHOPPING_CAR.equals(type)) {
            refreshMainData();
            //清理数据
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("token", getToken());
            params.put("transid", "m002");
            String stringTime = String.valueOf(System.currentTimeMillis());
            params.put("submittime", stringTime);
            params.put("type", "5");
            String temp = stringTime + "5m002" + AppApi.SECRET_KEY;
            String s1 = EncryptTool.encryptMD5ToString(temp);
            params.put("signature", s1.toLowerCase());
            OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult());
        } else if (LOGOUT_SHOPPING_CAR.equals(type)) {
            logoutShoppingCar();
        }
    }

    /**
     * 退出登陆刷新
     */
    private void logoutShoppingCar() {
        // Clears the rows in place so the adapter, which shares the list, sees the empty state.
        // Recommendations are then reloaded from page 1 and appended after the placeholder row.
        if (mShoppingCarBeanList != null) {
            mShoppingCarBeanList.clear();
        }
        page = 1;
        recommendProduct(page);
        // Passing false hides the edit button, since there is nothing to edit without a login.
        showPlaceholder(false);
        mShoppingCarAdapter.setLoginState(false);
        mShoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the rows and notifies the adapter before the request goes out, so no stale row is
     * drawn while the reply is pending. The reply adds cart rows first and then asks for
     * recommendation page 1, which is why page is reset here.
     */
    private void refreshMainData() {
        mLoadingDialogProxy.showProgressDialog();
        if (mShoppingCarBeanList != null) {
            mShoppingCarBeanList.clear();
        }
        mShoppingCarAdapter.notifyDataSetChanged();
        page = 1;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", getToken());
        params.put("transid", "m002");
        params.put("type", "2");
        String time = String.valueOf(System.currentTimeMillis());
        params.put("submittime", time);
        String temp = time + "2m002" + AppApi.SECRET_KEY;
        String s = EncryptTool.encryptMD5ToString(temp);
        params.put("signature", s.toLowerCase());
        // Extra flag on the cart list request. The reply routing does not read it back; the
        // recommendation call is made in case "2" regardless.
        params.put("loadRecommend", "true");
        OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult(2));

    }

    /**
     * Parses a cart list reply. On respcode "000" it appends header and product rows to the
     * already cleared list, computes per-store flags and triggers a totals recompute. On "411" or
     * "204" it shows the placeholder. Any other code shows the server message as a toast.
     */
    private void handlerShoppingCarListData(String result) {
        ShoppingCarEntity shoppingCarEntity = JsonToObjectUtils.json2ShoppingCarEntity(result);
        if (shoppingCarEntity != null) {
            if ("000".equals(shoppingCarEntity.getRespcode())) {
                mTvEditShoppingCar.setVisibility(View.VISIBLE);
                ShoppingCarEntity.DataBean data = shoppingCarEntity.getData();
                mViewTitleLine.setVisibility(View.VISIBLE);
                if (isNeedBackKey) {
                    mTvTotalNumBack.setVisibility(View.VISIBLE);
                } else {
                    mTvTotalNum.setVisibility(View.VISIBLE);
                }
                mImgBgShoppingCar.setVisibility(View.VISIBLE);
                mRelaShoppingCarBottomBar.setVisibility(View.VISIBLE);
                // The success layout makes the title bar transparent and hides the status strip
                // and divider through alpha, so the cart background image shows behind them.
                // showPlaceholder reverses each of these settings.
                mRelaTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                mViewStatus.setAlpha(0.0f);
                mViewTitleLine.setAlpha(0.0f);
                mImgBack.setImageResource(R.drawable.back_icon_white);
                mTvShoppingCat.setTextColor(getResources().getColor(R.color.color_white));

                //数据转化
                int sum = 0;
                // Each store adds one type 1 header followed by its products as type 2 rows. Every
                // row also carries the cart-wide totals copied by handlerCommonalityArgs.
                for (ShoppingCarEntity.DataBean.StoreListBean storeListBean : data.getStore_list()) {
                    ShoppingCarDataEntity dataEntity = handlerCommonalityArgs(data);
                    dataEntity.setViewType(1);
                    dataEntity.setStoreBean(storeListBean);
                    mShoppingCarBeanList.add(dataEntity);
                    for (ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartListBean : storeListBean.getCartList()) {
                        // Index numbers products across all stores, starting at 0. With two stores
                        // holding 2 and 3 products, the indexes are 0-1 and 2-4. The select helper
                        // and onStoreCountHandler find a product by this index.
                        cartListBean.setIndex(sum);
                        sum++;
                        // A product counts as buyable only when it is on sale (1) and has at least
                        // one unit in stock. editStateChange uses this flag to drop the selection
                        // of unbuyable products.
                        cartListBean.setHaveSaleOrStoreCount(cartListBean.getIs_on_sale() == 1 && cartListBean.getStore_count() >= 1);
                        ShoppingCarDataEntity cartCart = handlerCommonalityArgs(data);
                        cartCart.setViewType(2);
                        cartCart.setCartProductBean(cartListBean);
                        mShoppingCarBeanList.add(cartCart);
                    }

                }

                // Marks the position of each row within its card before the per-store pass; see
                // setBackground.
                setBackground(mShoppingCarBeanList);

                //是否全选 是否 本店商品无货
                for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                    // For each store header, scans every product row with the same store_id.
                    // allSelect turns false on the first unselected product. The unbuyable flag
                    // stays true only if none of the products is buyable. A store with no products
                    // keeps both flags true.
                    if (1 == entity.getViewType()) {
                        boolean allSelect = true;
                        boolean allProductUnSaleOrNotStoreCount = true;
                        for (ShoppingCarDataEntity carBean : mShoppingCarBeanList) {
                            if (2 == carBean.getViewType()) {
                                if (entity.getStoreBean().getStore_id() == carBean.getCartProductBean().getStore_id()) {
                                    if (carBean.getCartProductBean().getSelected() == 0) {
                                        allSelect = false;
                                    }
                                    if (carBean.getCartProductBean().getIs_on_sale() == 1 && carBean.getCartProductBean().getStore_count() >= 1) {
                                        allProductUnSaleOrNotStoreCount = false;
                                    }
                                }
                            }
                        }
                        entity.getStoreBean().setStoreAllSelect(allSelect);
                        entity.getStoreBean().setAllProductUnSaleOrNotStoreCount(allProductUnSaleOrNotStoreCount);
                    }
                }

                // The select helper gets the list only after the flags above are set, so its first
                // checks see consistent store state.
                mShoppingCarSelectHelper.setShoppingCarBeanList(mShoppingCarBeanList);

                // Rebinds the rows and fires mDataSetObservable, so the compute helper reports new
                // totals and counts.
                refreshDataSource(true);
            } else if ("411".equals(shoppingCarEntity.getRespcode()) || "204".equals(shoppingCarEntity.getRespcode())) {
                // Codes "411" and "204" are treated as an empty or inaccessible cart; the
                // placeholder's edit button follows whether a token is stored.
                mShoppingCarAdapter.setLoginState(getLoginState());

                showPlaceholder(getLoginState());
                mShoppingCarAdapter.notifyDataSetChanged();
            } else {
                L.e(shoppingCarEntity.getResmsg());
                ToastUtil.show(mContext, shoppingCarEntity.getResmsg());
            }

        }
        // Runs for every reply, including a null parse, so the pull-to-refresh spinner always
        // stops here.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 获取当前登录状态
     */
    private boolean getLoginState() {
        // Reads the same preference key as getToken; any non-empty token counts as logged in.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示空白布局
     */
    private void showPlaceholder(boolean loginState) {
        // Undoes the transparent title styling from handlerShoppingCarListData and hides the
        // totals bar and the count labels.
        mRelaTitle.setBackgroundColor(getResources().getColor(R.color.color_white));
        mViewStatus.setAlpha(1.0f);
        mViewStatus.setBackgroundColor(getResources().getColor(R.color.white));
        mViewTitleLine.setAlpha(1.0f);

        mTvEditShoppingCar.setVisibility(loginState ? View.VISIBLE : View.GONE);
        mRelaShoppingCarBottomBar.setVisibility(View.GONE);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mImgBgShoppingCar.setVisibility(View.INVISIBLE);
        mTvTotalNum.setVisibility(View.GONE);
        mTvTotalNumBack.setVisibility(View.GONE);
        mTvShoppingCat.setTextColor(getResources().getColor(R.color.color_343435));
        mImgBack.setImageResource(R.drawable.back_icon_black);
        // Only product rows (type 2) are removed; store headers and recommendation rows stay in
        // the list.
        Iterator<ShoppingCarDataEntity> iterator = mShoppingCarBeanList.iterator();
        while (iterator.hasNext()) {
            ShoppingCarDataEntity next = iterator.next();
            if (2 == next.getViewType()) {
                iterator.remove();
            }
        }
        // Exactly one placeholder is kept at the head of the list. If row 0 is already type 0 it
        // is replaced; otherwise a new one is inserted. For example, [3, 4] becomes [0, 3, 4], and
        // a repeat call leaves [0, 3, 4].
        ShoppingCarDataEntity carDataEntity = new ShoppingCarDataEntity();
        carDataEntity.setViewType(0);

        if (mShoppingCarBeanList == null) {
            return;
        }
        if (mShoppingCarBeanList.size() > 0 && mShoppingCarBeanList.get(0).getViewType() == 0) {
            mShoppingCarBeanList.set(0, carDataEntity);
            mShoppingCarAdapter.notifyDataSetChanged();

        } else {
            mShoppingCarBeanList.add(0, carDataEntity);
            mShoppingCarAdapter.notifyDataSetChanged();
        }
        // Logs the view type of each remaining row for debugging.
        for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
            L.e("鸡鸡" + entity.getViewType());
        }
    }

    /**
     * Parses a type 5 reply into the flat list shown by the quick-clean dialog. The list is
     * cleared first, so a failed or null reply leaves the dialog's source empty.
     */
    private void handlerShoppingCarDataBean(String result) {
        mQuickCleanEntityList.clear();
        QuickCleanEntity entity = JsonToObjectUtils.json2QuickCleanEntity(result);
        if (entity != null) {
            if ("000".equals(entity.getRespcode()) && entity.getData() != null) {
                QuickCleanEntity.QuickData data = entity.getData();
                // Passes the user's cart count and the limit from the reply to the dialog.
                mDialogShoppingCarQuickClean.setNum(data.getUser_cart_count(), data.getCount_limit());
                List<QuickCleanEntity.ThisMouth> this_mouths = data.getThis_mouths();
                List<QuickCleanEntity.InvalidDataBean> invalid_data = data.getInvalid_data();
                List<QuickCleanEntity.ThirtyDataBean> thirty_data = data.getThirty_data();
                //数据转换
                if (this_mouths != null && this_mouths.size() > 0) {
                    // Each non-empty group starts with a title row whose index is its position in
                    // the flat list. The groups are added in this order: added within 30 days,
                    // unavailable items, added more than 30 days ago. For example, with 2 recent
                    // items and 1 unavailable item, the titles land at indexes 0 and 3.
                    QuickCleanEntity.DataBean dataBean = new QuickCleanEntity.DataBean("30天以内加入购物车", 0, 0, null, null, 0, null, null, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null);
                    dataBean.setTitle(true);
                    dataBean.setState("30天以内加入购物车");
                    dataBean.setDay30WithinSelect(false);
                    // The title of the recent group starts unselected.
                    dataBean.setIndex(mQuickCleanEntityList.size());
                    mQuickCleanEntityList.add(dataBean);
                    for (QuickCleanEntity.ThisMouth next : this_mouths) {
                        // Recent items carry only ids, sale flag, image and stock; the other
                        // fields are filled with null or 0.
                        mergeData("30天以内加入购物车", next.getCart_id(), next.getGoods_id(), null, null, 0, null, null, 0, 0, next.getItem_id(), next.getIs_on_sale(), next.getOriginal_img(), next.getStore_count(), 0, 0, 0, 0, 0, 0, 0, null);
                    }
                }
                if (invalid_data != null && invalid_data.size() > 0) {
                    QuickCleanEntity.DataBean dataBean = new QuickCleanEntity.DataBean("无货/失效商品", 0, 0, null, null, 0, null, null, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null);
                    dataBean.setTitle(true);
                    dataBean.setState("无货/失效商品");
                    // The unavailable group starts selected.
                    dataBean.setInvalidSelect(true);
                    dataBean.setIndex(mQuickCleanEntityList.size());
                    mQuickCleanEntityList.add(dataBean);
                    for (QuickCleanEntity.InvalidDataBean next : invalid_data) {
                        mergeData("无货/失效商品", next.getCart_id(), next.getGoods_id(), next.getGoods_name(), next.getGoods_price(), next.getGoods_num(), next.getSpec_key(), next.getSpec_key_name(), next.getSelected(), next.getStore_id(), next.getItem_id(), next.getIs_on_sale(), next.getOriginal_img(), next.getStore_count(), next.getTemplate_id(), next.getIs_free_shipping(), next.getVolume(), next.getWeight(), next.getIs_virtual(), next.getVirtual_indate(), next.getCat_id3(), next.getGoods_sn());
                    }
                }
                if (thirty_data != null && thirty_data.size() > 0) {
                    QuickCleanEntity.DataBean dataBean = new QuickCleanEntity.DataBean("30天前加入购物车", 0, 0, null, null, 0, null, null, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null);
                    dataBean.setTitle(true);
                    dataBean.setState("30天前加入购物车");
                    // The group added more than 30 days ago also starts selected.
                    dataBean.setDay30AgoSelect(true);
                    dataBean.setIndex(mQuickCleanEntityList.size());
                    mQuickCleanEntityList.add(dataBean);
                    for (QuickCleanEntity.ThirtyDataBean next : thirty_data) {
                        mergeData("30天前加入购物车", next.getCart_id(), next.getGoods_id(), next.getGoods_name(), next.getGoods_price(), next.getGoods_num(), next.getSpec_key(), next.getSpec_key_name(), next.getSelected(), next.getStore_id(), next.getItem_id(), next.getIs_on_sale(), next.getOriginal_img(), next.getStore_count(), next.getTemplate_id(), next.getIs_free_shipping(), next.getVolume(), next.getWeight(), next.getIs_virtual(), next.getVirtual_indate(), next.getCat_id3(), next.getGoods_sn());
                    }
                }

                // The dialog gets the same list object that is cleared on the next reply.
                mDialogShoppingCarQuickClean.setQuickCleanEntityList(mQuickCleanEntityList);
            } else {
                L.e(entity.getResmsg());
                // For "411" and "204" the message is only logged; any other failure is also shown
                // as a toast.
                if (!"411".equals(entity.getRespcode()) && !"204".equals(entity.getRespcode())) {
                    ToastUtil.show(getContext(), (entity.getResmsg()));
                }
            }
        }
    }

    /**
     * 合并数据
     */
    private void mergeData(String state, int cart_id, int goods_id, String goods_nam, String goods_price, int goods_num, String spec_ke, String spec_key_nam, int selecte, int store_i, int item_i, int is_on_sal, String original_im, int store_count, int template_i, int is_free_shippin, double volum, int weigh, int is_virtua, int virtual_indat, int cat_id3, String goods_sn) {
        // Builds one item row for the quick-clean list; state carries the group label, and
        // onQuickCleanOk matches on it.
        QuickCleanEntity.DataBean dataBean = new QuickCleanEntity.DataBean(null, cart_id, goods_id, goods_nam, goods_price, goods_num, spec_ke, spec_key_nam, selecte, store_i, item_i, is_on_sal, original_im, store_count, template_i, is_free_shippin, volum, weigh, is_virtua, virtual_indat, cat_id3, goods_sn);
        dataBean.setState(state);
        dataBean.setTitle(state);
        mQuickCleanEntityList.add(dataBean);
    }

    /**
     * 设置条目背景位置
     */
    private void setBackground(List<ShoppingCarDataEntity> list) {
        // Sets each row's position inside its card, presumably for the adapter's background
        // choice. Headers (types 1 and 3) get 0. A product row gets 1, or 2 when the next row is a
        // header. A recommendation row gets 1, or 0 right after the title. Any exception is
        // caught, so the whole pass is skipped quietly from the failing row on.
        try {
            for (int i = 0; i < list.size(); i++) {
                if (1 == list.get(i).getViewType()) {
                    list.get(i).setPosition(0);
                }
                if (3 == list.get(i).getViewType()) {
                    list.get(i).setPosition(0);
                }

                // Example: types [1, 2, 2, 1, 2, 3, 4, 4] give positions 0, 1, 2, 0, 2, 0, 0, 1. A
                // product row that is the last row in the list is not changed.
                if (i < list.size() - 1 && 2 == list.get(i).getViewType()) {
                    list.get(i).setPosition(1);
                    if (1 == list.get(i + 1).getViewType() || 3 == list.get(i + 1).getViewType()) {
                        list.get(i).setPosition(2);
                    }
                }
                if (4 == list.get(i).getViewType()) {//为你推荐
                    if (i < list.size()) {
                        list.get(i).setPosition(1);
                    }

                    if (3 == list.get(i - 1).getViewType()) {
                        list.get(i).setPosition(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共有参数
     */
    private ShoppingCarDataEntity handlerCommonalityArgs(ShoppingCarEntity.DataBean dataBean) {
        // Copies the cart-wide totals from the reply onto every row, so each row carries the same
        // four totals.
        ShoppingCarDataEntity carDataEntity = new ShoppingCarDataEntity();
        carDataEntity.setTotal_goods_num(dataBean.getTotal_goods_num());
        carDataEntity.setTotal_goods_price(dataBean.getTotal_goods_price());
        carDataEntity.setTotal_price(dataBean.getTotal_price());
        carDataEntity.setTotal_shipping_price(dataBean.getTotal_shipping_price());
        return carDataEntity;
    }

    /**
     * 获取Token
     */
    private String getToken() {
        return SharedPrefTool.getString(mContext, "personal", "token");
    }

    /**
     * Order matters: the list is created before the adapter and the compute helper take references
     * to it, and the observable is wired last so that notifyChanged reaches the compute helper.
     */
    protected void initData() {
        mGrowing = GrowingIO.getInstance();
        mShoppingCarBeanList = new ArrayList<>();
        mQuickCleanEntityList = new ArrayList<>();
        mLoadingDialogProxy = new LoadingDialogProxy(getActivity());
        mShoppingCarComputeHelper = new ShoppingCarComputeHelper(this);
        mShoppingCarSelectHelper = new ShoppingCarSelectHelper(this);
        mDialogShoppingCarQuickClean = new DialogShoppingCarQuickClean(mContext);
        mDialogShoppingCarQuickClean.setOnDialogListener(this);

        // The status strip is sized to the notch height on notched screens and to the status bar
        // height otherwise, so the title sits below the system bar under full-screen mode.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ints[1]);
            mViewStatus.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mViewStatus.setLayoutParams(layoutParams);
        }

        mImmersionBar.statusBarDarkFont(true).fullScreen(true).init();
        ((DefaultItemAnimator) mRecyclerShoppingCar.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are turned off and ids are stable, so the frequent
        // notifyDataSetChanged calls rebind rows without cross-fade flicker.
        mRecyclerShoppingCar.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerShoppingCar.setLayoutManager(linearLayoutManager);
        mShoppingCarAdapter = new ShoppingCarAdapter(getActivity(), mContext, mShoppingCarBeanList, new ShoppingCarClickHandler());
        mShoppingCarAdapter.setHasStableIds(true);
        mRecyclerShoppingCar.setAdapter(mShoppingCarAdapter);
        // Pages in recommendations when scrolling nears the end; see RecommendDataLoadMOre.
        mRecyclerShoppingCar.addOnScrollListener(new RecommendDataLoadMOre(linearLayoutManager));
        ((DefaultItemAnimator) mRecyclerShoppingCar.getItemAnimator()).setSupportsChangeAnimations(false);
        mDataSetObservable = new DataSetObservable();
        mDataSetObservable.registerObserver(mShoppingCarComputeHelper);
        mShoppingCarComputeHelper.setDataSource(mShoppingCarBeanList);
    }

    /**
     * Passing false skips the full rebind; onStoreCountHandler uses that and refreshes a single
     * row itself. Either way, the compute helper is told to recompute.
     */
    private void refreshDataSource(boolean isNotityDataSetChanged) {
        if (isNotityDataSetChanged) {
            mShoppingCarAdapter.notifyDataSetChanged();
        }
        mDataSetObservable.notifyChanged();
    }

    /**
     * Creates the fragment without arguments, which gives the tab layout in initView.
     */
    public static ShoppingCarFragment newInstance() {
        return new ShoppingCarFragment();
    }

    /**
     * Returns -1 when the platform status_bar_height dimension cannot be found.
     */
    public int getStatusBarHeight() {
        int result = -1;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * Writes the item count into both count labels, since either may be visible. MessageFormat
     * groups digits, so 1234 shows as 1,234.
     */
    @Override
    public void totalProduct(int totalNum) {
        mTvTotalNum.setText(MessageFormat.format("共{0}件宝贝", totalNum));
        mTvTotalNumBack.setText(MessageFormat.format("共{0}件宝贝", totalNum));
    }

    /**
     * MessageFormat uses the default number format for the price, so it shows at most three
     * decimals and drops trailing zeros. For example, 12.5 shows as 12.5 after the currency sign,
     * not 12.50.
     */
    @Override
    public void allSelectProductPrice(double allSelectProductPrice) {
        String price = getString(R.string.string_renMinBi_tab);
        mTvTotalPrice.setText(MessageFormat.format("{0}{1}", price, allSelectProductPrice));
    }

    /**
     * 选择商品数量
     */
    @Override
    public void onSelectProductNum(int selectProductNum) {
        // Stored so the delete button can refuse to open its dialog when nothing is selected; the
        // same count goes into the dialog text and the checkout label.
        mSelectProductNum = selectProductNum;
        mDialogDeleteProductInfo.setContent(selectProductNum);
        mTvAccount.setText(MessageFormat.format("结算({0})", selectProductNum));
    }

    /**
     * A selection change from the select helper rebinds the rows and recomputes totals.
     */
    @Override
    public void selectChangeNotification() {//计算改变
        refreshDataSource(true);
    }

    /**
     * Storeid -1 means every product row; this only sends the selection to the server.
     */
    @Override
    public void selectProductAll(boolean select) {//全选
        handleAllSelectOrCancel(-1, select);
    }

    /**
     * Sends the selection for one store's products to the server.
     */
    @Override
    public void allStoreSelectOrCancel(int storeId, boolean select) {//单个店铺全选
        handleAllSelectOrCancel(storeId, select);
    }

    /**
     * Sends one product's new selected state as a type 4 request. The reply (case "4") changes
     * nothing locally, so the row must already show the new state.
     */
    @Override
    public void currProductSelectState(ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartBean, int state) {
        //去网络请求 选择CartListBean状态
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cart_id", String.valueOf(cartBean.getCart_id()));
        params.put("selected", String.valueOf(state));
        params.put("token", getToken());
        params.put("transid", "m002");
        params.put("type", "4");
        String time = String.valueOf(System.currentTimeMillis());
        params.put("submittime", time);
        String temp = time + "4m002" + AppApi.SECRET_KEY;
        String s = EncryptTool.encryptMD5ToString(temp);
        params.put("signature", s.toLowerCase());
        OkGoRequestHelper.getInstance().shoppingCarRequest(params, new ShoppingRequestResult());
    }

    /**
     * The click handlers below are bound to these view ids through ButterKnife.
     */
    @OnClick({R.id.mImgBack, R.id.mRelaAllSelect, R.id.mTvEditShoppingCar, R.id.mTvDelete, R.id.mTvAccount, R.id.mTvQuickClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // finish is wrapped because getActivity is null once the fragment is detached.
            case R.id.mImgBack:
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mRelaAllSelect://全选
                // The select helper toggles every row and returns the drawable id for the
                // all-select icon.
                int i = mShoppingCarSelectHelper.allSelectOrCancel();
                mImgAllSelect.setImageResource(i);
                break;
            case R.id.mTvEditShoppingCar://编辑
                // The button's current label decides the direction: the edit label enters edit
                // mode, any other label leaves it.
                String s = mTvEditShoppingCar.getText().toString();
                editStateChange(s);
                break;
            case R.id.mTvDelete:
                // Uses the count last reported through onSelectProductNum instead of rescanning
                // the list.
                if (mSelectProductNum > 0) {
                    mDialogDeleteProductInfo.show();
                } else {
                    ToastUtil.show(mContext, "请选择要删除的产品");
                }
                break;
            case R.id.mTvAccount:
                if (!ButtonUtils.isFastDoubleClick()) {
                    // The flag turns false as soon as any product row is selected. Checkout starts
                    // only in that case, marked with the cart entry scene.
                    boolean isNotSameStore = true;
                    for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                        //判断是否有选中的商品
                        if (2 == entity.getViewType()) {
                            if (entity.getCartProductBean().getSelected() == 1) {
                                isNotSameStore = false;
                            }
                        }
                    }
                    if (!isNotSameStore) {
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        intent.putExtra("intoScene", "cart");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(mContext, "您还没有选择商品哦");
                    }
                }
                break;
            case R.id.mTvQuickClean:
                // The dialog shows whatever the last type 5 reply put into mQuickCleanEntityList.
                if (!ButtonUtils.isFastDoubleClick()) {
                    mDialogShoppingCarQuickClean.show();
                }
                break;
        }
    }

    /**
     * The edit label switches every store and product row into edit state. Any other text switches
     * back, which also deselects unbuyable products and clears the all-selected mark of stores
     * where nothing is buyable. The observable fires before the adapter rebinds, so the totals and
     * the rows match the new selection.
     */
    private void editStateChange(String currentText) {
        for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
            if (1 == entity.getViewType() || 2 == entity.getViewType()) {
                if (getString(R.string.string_edit_shopping_car).equals(currentText)) {
                    entity.setEditState(true);
                } else {
                    entity.setEditState(false);
                    if (1 == entity.getViewType()) {
                        if (entity.getStoreBean().isAllProductUnSaleOrNotStoreCount()) {
                            entity.getStoreBean().setStoreAllSelect(false);
                        }
                    } else if (2 == entity.getViewType()) {
                        // Rows that can't be bought may be selected only in edit mode (for
                        // deletion), so leaving edit mode drops their selection.
                        if (!entity.getCartProductBean().isHaveSaleOrStoreCount()) {
                            entity.getCartProductBean().setSelected(0);
                        }
                    }
                }
            }
        }
        mDataSetObservable.notifyChanged();
        mShoppingCarAdapter.notifyDataSetChanged();

        // In edit mode the bottom bar swaps the total label and price for the quick-clean and
        // delete buttons; leaving edit mode swaps them back.
        if (getString(R.string.string_edit_shopping_car).equals(currentText)) {
            mTvEditShoppingCar.setText(getString(R.string.string_complete));
            totalKey.setVisibility(View.GONE);
            mTvTotalPrice.setVisibility(View.GONE);
            mTvQuickClean.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvEditShoppingCar.setText(getString(R.string.string_edit_shopping_car));
            totalKey.setVisibility(View.VISIBLE);
            mTvTotalPrice.setVisibility(View.VISIBLE);
            mTvQuickClean.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 快速清除
     */
    @Override
    public void onQuickCleanOk(List<QuickCleanEntity.DataBean> quickData) {
        // Joins the cart id of every row whose state is one of the three group labels. Rows with
        // any other state add no id but still send a tracking event.
        StringBuilder cart_ids = new StringBuilder();
        for (QuickCleanEntity.DataBean dataBean : quickData) {
            String state = dataBean.getState();
            switch (state) {
                case "无货/失效商品":
                    cart_ids.append(dataBean.getCart_id()).append(",");
                    break;
                case "30天前加入购物车":
                    cart_ids.append(dataBean.getCart_id()).append(",");
                    break;
                case "30天以内加入购物车":
                    cart_ids.append(dataBean.getCart_id()).append(",");
                    break;
            }
            //删除商品埋点
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("product_id_var", dataBean.getGoods_id());
                jsonObject.put("product_name_var", dataBean.getGoods_name());
                jsonObject.put("amount_var", dataBean.getGoods_num());
                jsonObject.put("origin_var", "cart");
                jsonObject.put("reason_var", "cancel_by_user");
                GrowingIO.getInstance().track("act_remove_from_cart", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Drops the trailing comma, so ids 7 and 9 become "7,9".
        map.put("cart_ids", cart_ids.toString().substring(0, cart_ids.toString().length() - 1));
        map.put("token", getToken());
        map.put("transid", "m002");
        map.put("type", "3");
        String stringTime = String.valueOf(System.currentTimeMillis());
        map.put("submittime", stringTime);
        String encryptMD5ToString = EncryptTool.encryptMD5ToString(stringTime + "3m002" + AppApi.SECRET_KEY);
        map.put("signature", encryptMD5ToString.toLowerCase());
        // Same type 3 delete as dialogDelete; its reply reloads the cart and quick-clean data.
        OkGoRequestHelper.getInstance().shoppingCarRequest(map, new ShoppingRequestResult());

        mDialogShoppingCarQuickClean.dismiss();
    }

    /**
     * 全选 和 店铺全选 逻辑一致
     *
     * @param storeId 店铺id，小于等于0时为全部商品
     * @param isAll   是否选中
     */
    private void handleAllSelectOrCancel(int storeId, boolean isAll) {
        // Collects the cart ids to send: those of one store when storeId is positive, otherwise
        // those of every product row.
        List<String> cart_ids = new ArrayList<>();
        //店铺全选数据
        if (storeId > 0) {
            for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                if (2 == entity.getViewType()) {
                    if (entity.getCartProductBean().getStore_id() == storeId) {
                        cart_ids.add(String.valueOf(entity.getCartProductBean().getCart_id()));
                    }
                }
            }
        } else {//全部商品全选数据
            for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                if (2 == entity.getViewType()) {
                    cart_ids.add(String.valueOf(entity.getCartProductBean().getCart_id()));
                }
            }
        }

        if (cart_ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String id : cart_ids) {
                builder.append(id).append(",");
            }
            // Joins with commas and cuts the last one, so three ids 4, 5, 6 give "4,5,6". Nothing
            // is sent when the list is empty.
            String cart_ids_arg = builder.substring(0, builder.toString().length() - 1);

            LinkedHashMap<String, String> requestMap = new LinkedHashMap<>();
            requestMap.put("cart_id", cart_ids_arg);
            // The whole batch goes in one type 4 request with selected 1 or 0. Local row state is
            // left to the select helper.
            requestMap.put("selected", String.valueOf(isAll ? 1 : 0));
            requestMap.put("token", getToken());
            requestMap.put("transid", "m002");
            requestMap.put("type", "4");
            String stringTime = String.valueOf(System.currentTimeMillis());
            requestMap.put("submittime", stringTime);
            String temp = stringTime + "4m002" + AppApi.SECRET_KEY;
            String temp2 = EncryptTool.encryptMD5ToString(temp);
            requestMap.put("signature", temp2.toLowerCase());
            OkGoRequestHelper.getInstance().shoppingCarRequest(requestMap, new ShoppingRequestResult());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Turns adapter clicks into navigation, selection changes and quantity requests against
     * mShoppingCarBeanList.
     */
    private class ShoppingCarClickHandler implements ShoppingCarAdapter.OnShoppingCarListener {
        /**
         * Opens the profile of the store's user id, not of the store id.
         */
        @Override
        public void onStoreClick(ShoppingCarEntity.DataBean.StoreListBean value) {
            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
            int user_id = value.getUser_id();
            intent.putExtra("uid", String.valueOf(user_id));
            mContext.startActivity(intent);
        }

        @Override
        public void onStoreProductClick(ShoppingCarEntity.DataBean.StoreListBean.CartListBean value) {
            // Products that are not on sale don't open the detail screen.
            if (value.getIs_on_sale() == 1) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("product_Id", String.valueOf(value.getGoods_id()));
                intent.putExtra("isSmallBProduct", true);
                startActivity(intent);
            }
        }

        @Override
        public void onStoreAllSelect(ShoppingCarEntity.DataBean.StoreListBean value) {
            int storeId = value.getStore_id();
            // The helper toggles this store's products locally; the all-select icon is then
            // updated from the result.
            mShoppingCarSelectHelper.storeAllProductSelectOrCancel(storeId);
            boolean b = mShoppingCarSelectHelper.checkAllSelect();
            mImgAllSelect.setImageResource(b ? R.drawable.car_select : R.drawable.car_un_select);
            // When this store completes a full selection, every product's selected state is sent
            // to the server in one batch.
            if (mShoppingCarSelectHelper.checkAllSelect()) {

                handleAllSelectOrCancel(-1, true);
            }
        }

        @Override
        public void onStoreProductSelect(ShoppingCarEntity.DataBean.StoreListBean.CartListBean value) {
            // Finds the product by its list-wide index set in handlerShoppingCarListData.
            mShoppingCarSelectHelper.selectOrCancelCurrProduct(value.getIndex());
            mImgAllSelect.setImageResource(mShoppingCarSelectHelper.checkAllSelect() ? R.drawable.car_select : R.drawable.car_un_select);
        }

        @Override
        public void onStoreCountHandler(ShoppingCarEntity.DataBean.StoreListBean.CartListBean value, boolean add) {
            // Looks up the row with the same product index and stops after the first match.
            for (ShoppingCarDataEntity entity : mShoppingCarBeanList) {
                ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartProductBean = entity.getCartProductBean();
                if (cartProductBean != null) {
                    if (cartProductBean.getIndex() == value.getIndex()) {
                        int goods_num = value.getGoods_num();
                        int store_count = value.getStore_count();
                        // Adding is refused once the count has reached the stock. For example,
                        // with count 5 and stock 5 a plus tap only shows a toast, and no request
                        // is sent.
                        if (goods_num >= store_count) {
                            if (add) {//判断库存数量
                                ToastUtil.show(mContext, ("此规格没有这么多库存啦"));
                                return;
                            }
                        }
                        // The count never drops below 1. For example, from 3 a minus tap gives 2,
                        // a plus tap with stock 5 gives 4, and from 1 a minus tap stays at 1.
                        int num = 1;
                        if (add) {
                            num = goods_num + 1;
                        } else {
                            if (goods_num > 1) {
                                num = goods_num - 1;
                            }
                        }
                        cartProductBean.setGoods_num(num);
                        cartProductBean.setStore_count(value.getStore_count());
                        //刷新当前ITEM
                        if (goods_num != cartProductBean.getGoods_num()) {
                            // When the count changed, the totals are recomputed without a full
                            // rebind, and only the matching adapter position is refreshed.
                            refreshDataSource(false);
                            for (int i = 0; i < mShoppingCarBeanList.size(); i++) {
                                if (2 == mShoppingCarBeanList.get(i).getViewType()) {
                                    if (mShoppingCarBeanList.get(i).getCartProductBean().getIndex() == value.getIndex()) {
                                        mShoppingCarAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }

                        // The request is sent even when the count did not change, for example a
                        // minus tap at 1. change_num carries the new absolute count, not a
                        // difference.
                        int goods_num1 = cartProductBean.getGoods_num();
                        //网络请求
                        LinkedHashMap<String, String> requestMap = new LinkedHashMap<>();
                        requestMap.put("cart_id", String.valueOf(cartProductBean.getCart_id()));
                        requestMap.put("change_num", String.valueOf(goods_num1));
                        requestMap.put("item_id", String.valueOf(cartProductBean.getItem_id()));
                        requestMap.put("token", getToken());
                        requestMap.put("transid", "m002");
                        requestMap.put("type", "6");
                        String stringTime = String.valueOf(System.currentTimeMillis());
                        requestMap.put("submittime", stringTime);
                        String temp = stringTime + "6m002" + AppApi.SECRET_KEY;
                        String temp2 = EncryptTool.encryptMD5ToString(temp);
                        requestMap.put("signature", temp2.toLowerCase());
                        OkGoRequestHelper.getInstance().shoppingCarRequest(requestMap, new ShoppingRequestResult());
                        // Leaves the scan once the matching row is handled.
                        break;
                    }
                }
            }
        }

        /**
         * Opens the product detail page for a recommended product.
         */
        @Override
        public void onGuessLikeProductClick(ForYouRecommendBean.DataBean value) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("product_Id", String.valueOf(value.getGoods_id()));
            String type = value.getType();
            // Type "2" opens the detail page as a small-B product and "1" as a regular one. Any
            // other type leaves the extra unset.
            if ("2".equals(type)) {
                intent.putExtra("isSmallBProduct", true);
            } else if ("1".equals(type)) {
                intent.putExtra("isSmallBProduct", false);
            }

            startActivity(intent);
        }

        /**
         * The SKU dialog loads its options itself and is told it came from the cart, with the row
         * being edited.
         */
        @Override
        public void onShowSkuDialog(ShoppingCarEntity.DataBean.StoreListBean.CartListBean value) {
            DialogProductDetailSkuSelect select = new DialogProductDetailSkuSelect(getActivity(), mContext, String.valueOf(value.getGoods_id()));
            select.requestSku();
            select.setScene("shoppingIntoScene", value);
            select.show();
        }

        /**
         * Does nothing when the recommendation or its uid is missing.
         */
        @Override
        public void onClickGuessYouLikeStore(ForYouRecommendBean.DataBean value) {
            if (value != null) {
                String uid = value.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", String.valueOf(uid));
                    mContext.startActivity(intent);
                }

            }
        }
    }

    /**
     * 网络请求结果数据
     */
    private class ShoppingRequestResult implements OkGoRequestHelper.OnShoppingCarRequestListener {
        private int type;//请求类型

        /**
         * Stores the request type given by the caller; routing in carRequestResult uses the
         * requestType passed with each reply.
         */
        public ShoppingRequestResult(int type) {
            this.type = type;
        }

        public ShoppingRequestResult() {
        }


        /**
         * The switch cases follow the type codes this fragment sends: 2 cart list, 3 delete, 4
         * select, 5 quick-clean data, 6 quantity and 15 recommendations.
         */
        @Override
        public void carRequestResult(String requestType, LinkedHashMap<String, String> params, String result) {
            // Logs the transid, type and raw body of every reply.
            L.e("购物车数据\t" + params.get("transid") + " " + requestType + "\t" + result);
            // The views are unbound once the screen is left; an answer that comes later is dropped.
            if (mRecyclerShoppingCar == null) {
                return;
            }
            switch (requestType) {
                // A successful cart reply hides the error view and fills the list. Recommendation
                // page page is then requested, so its rows are appended after the cart rows.
                case "2":
                    mViewNetError.setVisibility(View.GONE);
                    handlerShoppingCarListData(result);
                    recommendProduct(page);
                    mShoppingCarAdapter.notifyDataSetChanged();
                    break;
                case "5":
                    handlerShoppingCarDataBean(result);
                    break;
                // Select (4) and quantity (6) replies are not applied; the local state was already
                // changed before the request.
                case "4":
                    break;
                case "6":
                    break;
                // After a delete the cart is reloaded through refreshShoppingCar, and a separate
                // type 5 request refreshes the quick-clean data.
                case "3":
                    refreshShoppingCar(REFRESH_SHOPPING_CAR);
                    L.e("快速清理---------------->" + result);
                    //清理数据
                    LinkedHashMap<String, String> cleanParams = new LinkedHashMap<>();
                    cleanParams.put("token", getToken());
                    cleanParams.put("transid", "m002");
                    String stringTime = String.valueOf(System.currentTimeMillis());
                    cleanParams.put("submittime", stringTime);
                    cleanParams.put("type", "5");
                    String temp = stringTime + "5m002" + AppApi.SECRET_KEY;
                    cleanParams.put("signature", EncryptTool.encryptMD5ToString(temp).toLowerCase());
                    OkGoRequestHelper.getInstance().shoppingCarRequest(cleanParams, new ShoppingRequestResult());
                    break;
                case "15":
                    ForYouRecommendBean forYouRecommendBean = JsonToObjectUtils.json2ForYouRecommendBean(result);
                    if (forYouRecommendBean != null) {
                        if ("000".equals(forYouRecommendBean.getRespcode())) {
                            // The title row is added only for page "1", which is read from the
                            // echoed request params.
                            if ("1".equals(params.get("page"))) {
                                ShoppingCarDataEntity carDataEntity = new ShoppingCarDataEntity();
                                carDataEntity.setViewType(3);
                                ForYouRecommendBean.DataBean forYouRecommend = new ForYouRecommendBean.DataBean();
                                forYouRecommend.setTitle("猜你喜欢");
                                carDataEntity.setForYouRecommend(forYouRecommend);
                                mShoppingCarBeanList.add(carDataEntity);
                            }
                            int size = forYouRecommendBean.getData().size();
                            // Goods are packed two per row, so round(size / 2.0) rows are needed.
                            // For example, 5 goods give round(2.5) = 3 rows holding 0-1, 2-3 and 4
                            // alone.
                            int sum = (int) Math.round(size / 2.0);
                            for (int i = 0; i < sum; i++) {
                                int i1 = i * 2;
                                ShoppingCarDataEntity entity = new ShoppingCarDataEntity();
                                entity.setViewType(4);
                                entity.setForYouRecommend(forYouRecommendBean.getData().get(i1));
                                int i2 = i1 + 1;
                                // The second slot is filled only when an odd-indexed good exists;
                                // the flag tells the adapter whether to draw it.
                                if (i2 < forYouRecommendBean.getData().size()) {
                                    entity.setIsHasForYouRecommend2(true);
                                    entity.setForYouRecommend2(forYouRecommendBean.getData().get(i2));
                                } else {
                                    entity.setIsHasForYouRecommend2(false);
                                }
                                mShoppingCarBeanList.add(entity);
                            }
                            // Recomputes row positions over the whole list after the new rows are
                            // appended.
                            setBackground(mShoppingCarBeanList);
                        }
                    }
                    mShoppingCarAdapter.notifyDataSetChanged();
                    break;
            }
        }

        /**
         * On a failed request, the network error view with its retry button is shown and the
         * spinner is stopped, unless the views are already unbound.
         */
        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            if (mRecyclerShoppingCar == null) {
                return;
            }
            mViewNetError.setVisibility(View.VISIBLE);
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        }

        /**
         * Closes the shared loading dialog after success or failure.
         */
        @Override
        public void onFinish() {
            if (mLoadingDialogProxy != null) {
                mLoadingDialogProxy.dismissProgressDialog();
            }
        }
    }

    /**
     * Loads the next recommendation page when the base scroll listener calls loadMore.
     */
    private class RecommendDataLoadMOre extends AbstractRecyclerPageScrollerListener {

        RecommendDataLoadMOre(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void loadMore() {
            // Increments page first so the request asks for the page after the last one loaded.
            page++;
            recommendProduct(page);
        }

        @Override
        public void onScrollStateChangedBackCall(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolledBackCall(RecyclerView recyclerView, int dx, int dy) {

        }
    }
}
