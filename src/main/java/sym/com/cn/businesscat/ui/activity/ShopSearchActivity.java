/*
 * Runs a search screen in one of three modes, picked by the "type" intent extra: product search
 * inside a store with all, sales and price sort tabs, order search, and commodity-management
 * search. Submitting moves the typed keyword into a chip, and the mode's request method posts it
 * together with mPage. Every list response goes through setListAdapter, which builds the adapter
 * on page one, appends later pages and updates mPage, isLoading and isCanLoadMore, which
 * MyScrollListener reads to fetch the next page. In commodity mode, item buttons open sort and
 * recommendation popups and an off-shelf dialog. The fields isRecommend, isHot, isNew, sort_type
 * and sort_val carry the choices made in those popups into the requests, and a successful sort or
 * shelf request reloads the list from page one.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShopSearchBean;
import sym.com.cn.businesscat.ui.adapter.ShopSearchAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * The ButterKnife-bound view fields stay null until onCreate calls ButterKnife.bind, so no method
 * that touches them may run before that.
 */
public class ShopSearchActivity extends BaseActivity {

    /**
     * Result list. It is shown and hidden as a pair with llCollectEmptyState, so exactly one of
     * the two is visible after any response or cancel.
     */
    @BindView(R.id.rvSearchList)
    RecyclerView rvSearchList;
    /**
     * Keyword input. It is hidden and cleared once a search is submitted, and setCancel shows it
     * again.
     */
    @BindView(R.id.etShopManagementSearch)
    EditText etShopManagementSearch;
    /**
     * A single button with two roles, selected by isSearchOrCancel: it submits while that field is
     * "Search" and cancels while it is "Cancel".
     */
    @BindView(R.id.tvSearchOrCancel)
    TextView tvSearchOrCancel;
    /**
     * Empty-state block. It is shown when the first page returns the no-more-data code, and when a
     * search is cancelled outside store mode.
     */
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.rlShopSearch)
    RelativeLayout rlShopSearch;
    /**
     * Held in a field so the confirm listener can dismiss it later. Each tap on a sort button
     * replaces it with a new window.
     */
    private PopupWindow commoditySortPopupWindow;
    /**
     * Held in a field so the recommendation confirm listener can dismiss it. Dismissing it also
     * runs the listener that resets the pending flags.
     */
    private PopupWindow recommendedManagementPopupWindow;
    /**
     * Set true after a non-empty page arrives and false after the no-more-data code. The scroll
     * listener requests another page only while this is true.
     */
    private boolean isCanLoadMore;
    /**
     * Set true when the scroll listener sends a page request, and cleared by a non-empty success
     * or by an error. After the no-more-data code it stays true, which blocks paging until a new
     * first page succeeds.
     */
    private boolean isLoading;
    /**
     * Next page to request, starting at 1. It is reset to 1 before every fresh search, sort change
     * or refresh, and it goes up by one after each non-empty page. For example, after pages 1 and
     * 2 have loaded it holds 3.
     */
    private int mPage = 1;
    /**
     * Built only when a first page succeeds and null before that. This is why the error callbacks
     * check it for null before changing the load status.
     */
    private ShopSearchAdapter mAdapter;
    private Context mContext;
    /**
     * Shown by setTabLayoutView and dismissed in onFinish of the store list request. The other two
     * list requests never show it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    @BindView(R.id.ivLeftArrowShopSearch)
    ImageView ivLeftArrowShopSearch;
    @BindView(R.id.tvShopAll)
    TextView tvShopAll;
    @BindView(R.id.tvShopSalesVolume)
    TextView tvShopSalesVolume;
    @BindView(R.id.llShopPrice)
    LinearLayout llShopPrice;
    /**
     * Copy of the "type" intent extra, read once in initView. It selects the request method in the
     * submit, cancel and scroll handlers. The values handled are "ShopDetailsActivity",
     * "OrderManagementFragment" and "CommodityManagementFragment".
     */
    private String mType;
    /**
     * Either "Search" or "Cancel". It decides what a tap on tvSearchOrCancel does and is switched
     * alongside that button's text.
     */
    private String isSearchOrCancel = "Search";
    /**
     * Price sort direction, sent as "sort": "" for none, "asc" or "desc". The price tab steps
     * through these three values in turn.
     */
    private String sortField = "";
    /**
     * Sent as "price". It is "1" while a price sort is active and "0" otherwise.
     */
    private String priceField = "0";
    /**
     * Sent as "sales". It is "1" only on the sales tab, and it is also passed to the adapter when
     * a new adapter is built.
     */
    private String salesField = "0";
    @BindView(R.id.tvPriceFilter)
    TextView tvPriceFilter;
    @BindView(R.id.ivPriceFilter)
    ImageView ivPriceFilter;
    @BindView(R.id.ll_container_filter)
    LinearLayout llContainerFilter;
    /**
     * Container for the keyword chip. It is visible only while a search is active, in place of the
     * hidden input.
     */
    @BindView(R.id.horizontalSvKeyword)
    HorizontalScrollView horizontalSvKeyword;
    @BindView(R.id.iv_shopping_car_shop_search)
    ImageView ivShoppingCarShopSearch;
    /**
     * Holds the submitted keyword. Every list request reads the keyword from here rather than from
     * the input, because the input is cleared right after submit.
     */
    @BindView(R.id.tvKeyword)
    TextView tvKeyword;
    @BindView(R.id.rl_search_bar_shop_search)
    RelativeLayout rlSearchBarShopSearch;
    @BindView(R.id.search_box_bg)
    View searchBoxBg;
    @BindView(R.id.iv_search_logo)
    ImageView ivSearchLogo;
    @BindView(R.id.divider_under_filter)
    View dividerUnderFilter;


    /**
     * Order matters here. The layout must be set before binding, and mContext and the loading
     * dialog must exist before initView, because in store mode initView loads the list at once and
     * shows that dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        mContext = this;
        // Created before initView, because initView can call setTabLayoutView, which shows this
        // dialog straight away.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // 透明状态栏
        initStatusBar();
        // 初始化视图
        initView();
    }


    // 透明状态栏
    private void initStatusBar() {
        // Gives a placeholder view the height of the notch or of the status bar, so the page
        // content starts below the top bar.
        View view = findViewById(R.id.status_bar);
        //判断是否有刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // On a notched screen, the second entry of the array returned by getNotchSize is used
            // as the placeholder height.
            int[] ints = ScreenUtils.getNotchSize(mContext);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ints[1]);
            view.setLayoutParams(layoutParams);
        } else {
            // Without a notch, the system status-bar height is used instead.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // mImmersionBar is inherited from BaseActivity. It is asked for a dark status-bar font
        // before being applied.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Wires the back, submit and chip listeners. In store mode it also shows the filter row and
     * the cart, and it sends a first request with the "all" tab before the user types anything.
     */
    private void initView() {

        // 返回按钮
        ivLeftArrowShopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Read once. Every later mode decision uses this value, not a fresh read of the intent.
        mType = getIntent().getStringExtra("type");

        // Only store mode gets the sort tabs and the cart button. The other modes start with just
        // the search bar and the list.
        if ("ShopDetailsActivity".equals(mType)) {
            llContainerFilter.setVisibility(View.VISIBLE);
            // 全部
            setTabLayoutView("all");
            tvShopAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "All" calls setCancel rather than setTabLayoutView. In store mode this drops
                    // the keyword chip and also reloads with every sort reset.
                    setCancel();
                }
            });
            // 销量
            tvShopSalesVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes sales the only sort, clears any price sort and reloads from page one.
                    setTabLayoutView("sales_volume");
                }
            });
            // 选择价格
            llShopPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap moves the price sort one step through ascending, descending and
                    // off, then reloads.
                    setTabLayoutView("price");
                }
            });

            // 商店搜索购物车
            ivShoppingCarShopSearch.setVisibility(View.VISIBLE);
            ivShoppingCarShopSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ShoppingCarActivity.class));
                }
            });
        }

        // 布局管理器
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));

        // 添加滑动事件
        rvSearchList.addOnScrollListener(new MyScrollListener());

        // 搜索和取消
        tvSearchOrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only in the Search state. In the Cancel state the same button cancels
                // the active search.
                if ("Search".equals(isSearchOrCancel)) {
                    // Empty input is ignored: nothing is sent and the button keeps its submit
                    // role.
                    if (!etShopManagementSearch.getText().toString().isEmpty()) {
                        // 隐藏软键盘
                        SoftKeyboardTool.hideKeyboard(mContext);
                        // The page is reset before the request, so setListAdapter builds a fresh
                        // adapter instead of appending to the old results.
                        mPage = 1;
                        isSearchOrCancel = "Cancel";
                        tvSearchOrCancel.setText("取消");
                        // 拼装搜索词
                        horizontalSvKeyword.setVisibility(View.VISIBLE);
                        // The keyword goes into the chip before any request runs, because all
                        // three request methods read it from tvKeyword.
                        tvKeyword.setText(etShopManagementSearch.getText().toString());
                        // Store mode goes through setTabLayoutView("all"), which also resets the
                        // sort tabs and shows the loading dialog. The other two modes call their
                        // request directly, without a dialog. Any other type sends no request.
                        switch (mType) {
                            case "ShopDetailsActivity":
                                setTabLayoutView("all");
                                break;
                            case "OrderManagementFragment":
                                getOrderSearchListData();
                                break;
                            case "CommodityManagementFragment":
                                getCommodityManagementSearchListData();
                                break;

                        }
                        // The input is hidden and emptied only after its text has been copied, so
                        // the chip takes its place until the search is cancelled.
                        etShopManagementSearch.setVisibility(View.GONE);
                        etShopManagementSearch.setText("");
                        etShopManagementSearch.clearFocus();

                    }
                } else {
                    // 取消事件
                    setCancel();
                }
            }
        });
        // 关闭搜索框，取消搜索
        tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the keyword chip ends the search, the same as the cancel button.
                setCancel();
            }
        });
    }

    /**
     * Returns the bar to its Search state. In store mode it then reloads the store list with an
     * empty keyword and the "all" tab. Other modes send no request and just show the empty state
     * with the list hidden.
     */
    private void setCancel() {
        isSearchOrCancel = "Search";
        tvSearchOrCancel.setText("搜索");
        // The chip is cleared before the store-mode reload, so that request sends an empty
        // goods_name.
        tvKeyword.setText("");
        horizontalSvKeyword.setVisibility(View.GONE);
        etShopManagementSearch.setVisibility(View.VISIBLE);

        switch (mType) {
            case "ShopDetailsActivity":
                setTabLayoutView("all");
                break;
            default:
                // Outside store mode, the empty block replaces the list until the next successful
                // search.
                llCollectEmptyState.setVisibility(View.VISIBLE);
                rvSearchList.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * 全部、销量、价格切换
     */
    private void setTabLayoutView(String tabLayout) {
        // Resets the page, sets the three sort fields for the chosen tab, shows the loading dialog
        // and requests the store list. Example of the price cycle starting from "all": the first
        // tap gives price "1" and sort "asc", the second gives "desc", and the third gives sort ""
        // and price "0", which turns every sort off.
        mPage = 1;
        // An unknown tab string skips every case, so only the page reset and the reload happen.
        switch (tabLayout) {
            case "all":
                tvShopAll.setTextColor(getResources().getColor(R.color.app_color));
                tvShopSalesVolume.setTextColor(getResources().getColor(R.color.color_343435));
                tvPriceFilter.setTextColor(getResources().getColor(R.color.color_343435));
                // "All" clears all three sort fields, so the request carries no ordering.
                sortField = "";
                priceField = "0";
                salesField = "0";
                break;
            case "price":
                // The price case leaves the price label colour to setPriceView, because that
                // colour depends on the new sortField.
                tvShopAll.setTextColor(getResources().getColor(R.color.color_343435));
                tvShopSalesVolume.setTextColor(getResources().getColor(R.color.color_343435));
                // 排序
                priceField = "1";
                // Choosing price clears the sales sort, so the two sorts are never sent together.
                salesField = "0";
                // The next step depends only on the current sortField. The cycle goes "" to "asc"
                // to "desc" and back to "".
                if ("".equals(sortField)) {
                    sortField = "asc";
                } else if ("asc".equals(sortField)) {
                    sortField = "desc";
                } else if ("desc".equals(sortField)) {
                    // The third tap ends the price sort. priceField is reset as well, so the
                    // server gets no price ordering.
                    sortField = "";
                    priceField = "0";
                }
                // Runs after the cycle step, so the arrow and colour match the new sortField.
                setPriceView();
                break;
            case "sales_volume":
                tvShopAll.setTextColor(getResources().getColor(R.color.color_343435));
                tvShopSalesVolume.setTextColor(getResources().getColor(R.color.app_color));
                tvPriceFilter.setTextColor(getResources().getColor(R.color.color_343435));
                // Sales clears the price direction, so the next price tap starts again at
                // ascending.
                sortField = "";
                priceField = "0";
                salesField = "1";
                break;
        }
        // 显示加载
        mLoadingDialogProxy.showProgressDialog();
        // 获取列表数据
        getCommoditySearchListData();
    }

    /**
     * 价格切换图片和文字颜色改变
     */
    private void setPriceView() {
        // Maps sortField to the price label colour and arrow image: both arrows for none, and a
        // red up or down arrow for asc or desc.
        switch (sortField) {
            case "":
                tvPriceFilter.setTextColor(getResources().getColor(R.color.title_color3));
                ivPriceFilter.setImageResource(R.drawable.search_result_up_down_arrow);
                break;
            case "asc":
                tvPriceFilter.setTextColor(getResources().getColor(R.color.app_color));
                ivPriceFilter.setImageResource(R.drawable.search_result_up_red_arrow);
                break;
            case "desc":
                tvPriceFilter.setTextColor(getResources().getColor(R.color.app_color));
                ivPriceFilter.setImageResource(R.drawable.search_result_down_red_arrow);
                break;
        }
    }

    /**
     * Handles responses from all three list requests. Code "000" with rows builds the adapter on
     * page one or appends on later pages, then moves to the next page. "411" marks the end of
     * data. Any other code shows the server message. An exception while parsing or binding shows a
     * generic failure toast.
     */
    private void setListAdapter(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString returns "" when the key is missing, so a body without respcode falls into
            // the default error branch.
            String respcode = jsonObject.optString("respcode");
            String resmsg = jsonObject.optString("resmsg");
            switch (respcode) {
                case "000":
                    ShopSearchBean movieBean = JsonToObjectUtils.json2ShopSearchBean(body);
                    if (movieBean != null) {
                        List<ShopSearchBean.DataBean> data = movieBean.getData();
                        // A success with a null or empty data list changes nothing. The page, the
                        // flags and the visible list all stay as they were.
                        if (data != null && data.size() > 0) {
                            // The first page replaces any earlier adapter, which is how a new
                            // search, a sort change or a refresh discards the old rows.
                            if (mPage == 1) {
                                llCollectEmptyState.setVisibility(View.GONE);
                                rvSearchList.setVisibility(View.VISIBLE);
                                // 新建适配器
                                mAdapter = new ShopSearchAdapter(mContext, data, mType, salesField);
                                // 设置监听
                                mAdapter.setItemClickListener(new ShopSearchAdapter.OnItemClickListener() {
                                    // Product and order clicks index the page-one list captured
                                    // here, while the commodity clicks read mAdapter.getData().
                                    // Every branch is selected by the id of the view the adapter
                                    // reports as clicked.
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        switch (view.getId()) {
                                            // 点击搜索列表中的商品条目
                                            case R.id.rl_item_shop_search:
                                                // The product screen gets the goods id as a string,
                                                // plus a boolean flag extra.
                                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                                intent.putExtra("product_Id", String.valueOf(data.get(position).getGoods_id()));
                                                intent.putExtra("isSmallBProduct", true);
                                                startActivity(intent);
                                                break;
                                            case R.id.itemRlShopManagementCommodity:
                                                // The inventory screen gets the goods id as the int
                                                // the bean returns, read from the adapter's current
                                                // data.
                                                Intent intentCommodityInventory = new Intent(mContext, CommodityInventoryActivity.class);
                                                intentCommodityInventory.putExtra("goods_id", mAdapter.getData().get(position).getGoods_id());
                                                startActivity(intentCommodityInventory);

                                                break;
                                            case R.id.itemRlShopManagementOrder:
                                                Intent intentShopManagementOrderDetails = new Intent(mContext, ShopManagementOrderDetailsActivity.class);
                                                // The order detail screen gets the order id of the
                                                // clicked row.
                                                intentShopManagementOrderDetails.putExtra("order_id", data.get(position).getOrder_id());
                                                startActivity(intentShopManagementOrderDetails);
                                                break;
                                            case R.id.tvCommoditySortBtn:
                                                // 商品排序按钮
                                                setCommoditySortPopupWindow(position);
                                                break;
                                            case R.id.tvCommodityPullOffShelvesBtn:
                                                // 商品下架按钮
                                                showDialog("确认下架该商品吗？", position);
                                                break;
                                            case R.id.tvCommodityRecommendedManagementBtn:
                                                // 商品推荐管理按钮
                                                setRecommendedManagementPopupWindow(position);
                                                break;
                                        }
                                    }
                                });
                                // 设置适配器
                                rvSearchList.setAdapter(mAdapter);
                            } else {
                                // 把新获取的数据添加进去
                                mAdapter.addMoreData(data);
                            }

                            // 本页加载完成后的状态
                            mAdapter.changeLoadStatus(0);
                            // Moves to the next page only after a non-empty page. For example,
                            // loading page 1 leaves mPage at 2 for the next scroll.
                            mPage++;
                            isLoading = false;
                            // Both flags are restored here, so paging resumes after a successful
                            // page, even after an earlier end-of-data response.
                            isCanLoadMore = true;
                        }
                    }
                    break;
                // Treated as the end of the data, both for a new search and for paging.
                case "411":
                    // 没有更多数据时的状态
                    if (mAdapter != null) {
                        // Load status 2 is set only if an adapter exists. On a first page there
                        // may be none yet.
                        mAdapter.changeLoadStatus(2);
                    }
                    // 如果 mPage == 1，则显示空状态
                    if (mPage == 1) {
                        // On the first page this code means there are no results, so the empty
                        // block replaces the list.
                        llCollectEmptyState.setVisibility(View.VISIBLE);
                        rvSearchList.setVisibility(View.GONE);

                    }
                    // Leaving isLoading true and isCanLoadMore false stops the scroll listener
                    // until a new first page succeeds.
                    isLoading = true;
                    isCanLoadMore = false;
                    break;
                default:
                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                    break;
            }
        } catch (Exception e) {
            // Every exception, including a JSON parse failure, ends here with a generic
            // search-failure toast.
            e.printStackTrace();
            ErrorToastProxy.submitDataError(mContext, "搜索失败");
        }
    }

    /**
     * 商品排序
     */
    private void setCommoditySortPopupWindow(int position) {
        // 加载布局文件
        View rootView = getLayoutInflater().inflate(R.layout.popup_commodity_sort, null, false);
        // 创建PopupWindow对象
        PopupWindowProxy popupWindowProxy = new PopupWindowProxy(this, rootView);
        // The window comes from PopupWindowProxy and is kept in the field so the confirm listener
        // can dismiss it.
        commoditySortPopupWindow = popupWindowProxy.getmPopuWindow();
        // 设置动画
        commoditySortPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        // 设置位置
        commoditySortPopupWindow.showAtLocation(rlShopSearch, Gravity.BOTTOM, 0, 0);
        // 获取商品排序数据
        getCommoditySortInfo(position, rootView, "Sort");
    }


    /**
     * 获取商品排序数据
     *
     * @param type          排序、推荐
     */
    private void getCommoditySortInfo(int position, View popupRootView, String type) {
        // Sends request type "6" for the goods at position, then fills in the popup according to
        // type, either "Sort" or "Recommend". Every popup listener is attached only when the
        // response arrives, so until then the popup's buttons do nothing.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // One timestamp is formatted once and used both in the submittime parameter and in the
        // signature input, so the two match.
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "6";
        // The signature is made by EncryptTool from submittime, the type code and the transaction
        // id, with AppApi.SECRET_KEY. The same pattern is repeated in every request in this class.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", typeCode)
                .params("goods_id", mAdapter.getData().get(position).getGoods_id())
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 6 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            switch (respcode) {
                                case "000":
                                    // getJSONObject throws if "data" is missing. The catch below
                                    // then shows the data-failure toast and attaches no listeners.
                                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                    // 解析可修改的数据
                                    switch (type) {
                                        // 排序
                                        case "Sort":
                                            // The goods count from the server is placed into the
                                            // popup's header sentence.
                                            String goods_num = dataJsonObject.optString("goods_num");
                                            TextView tvShopCommodityNum = popupRootView.findViewById(R.id.tvShopCommodityNum);
                                            MyTextViewUtils.setCommonText(tvShopCommodityNum, "店铺内共有" + goods_num + "件商品，可自行调整商品顺序", "");
                                            // 当前排序
                                            String sort = dataJsonObject.optString("sort");
                                            // This id is looked up again below as an EditText.
                                            // Both references point to the same input, which shows
                                            // the current position.
                                            TextView etCommoditySortCurrentSort = popupRootView.findViewById(R.id.etCommoditySortCurrentSort);
                                            MyTextViewUtils.setCommonText(etCommoditySortCurrentSort, sort, "");
                                            // There are two confirm buttons. The first serves the
                                            // preset moves and the second serves a typed position,
                                            // and the focus listener swaps which one is visible.
                                            TextView tvCommoditySortConfirm = popupRootView.findViewById(R.id.tvCommoditySortConfirm);
                                            TextView tvCommoditySortConfirm2 = popupRootView.findViewById(R.id.tvCommoditySortConfirm2);
                                            EditText editText = popupRootView.findViewById(R.id.etCommoditySortCurrentSort);
                                            // 置顶
                                            popupRootView.findViewById(R.id.llCommoditySortTopping).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Preset move 1 highlights its row. Clearing focus
                                                    // on the input fires the focus-loss branch, which
                                                    // resets sort_val and puts back the server's
                                                    // position.
                                                    sort_type = 1;
                                                    setCommoditySortView(sort_type, popupRootView);
                                                    editText.clearFocus();
                                                }
                                            });
                                            // 上移
                                            popupRootView.findViewById(R.id.llCommoditySortUp).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Preset move 2, handled the same way as move 1.
                                                    sort_type = 2;
                                                    setCommoditySortView(sort_type, popupRootView);
                                                    editText.clearFocus();
                                                }
                                            });
                                            // 下移
                                            popupRootView.findViewById(R.id.llCommoditySortDown).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Preset move 3, handled the same way as move 1.
                                                    sort_type = 3;
                                                    setCommoditySortView(sort_type, popupRootView);
                                                    editText.clearFocus();
                                                }
                                            });

                                            // 移动到指定排序位置
                                            editText.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    // Makes the input focusable when touched. Returning
                                                    // false lets the touch carry on, so the input still
                                                    // takes focus and opens its keyboard.
                                                    editText.setFocusable(true);
                                                    editText.setFocusableInTouchMode(true);
                                                    return false;
                                                }
                                            });
                                            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    // Gaining focus starts a custom position: sort_type
                                                    // becomes 0, all preset rows are un-highlighted and
                                                    // the second confirm button is shown.
                                                    if (hasFocus) {
                                                        sort_type = 0;
                                                        setCommoditySortView(sort_type, popupRootView);
                                                        tvCommoditySortConfirm.setVisibility(View.GONE);
                                                        tvCommoditySortConfirm2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        // Losing focus drops any typed position. sort_val
                                                        // returns to 0, the text goes back to the server's
                                                        // value and the first confirm button returns.
                                                        sort_val = 0;
                                                        MyTextViewUtils.setCommonText(editText, sort, "");
                                                        tvCommoditySortConfirm.setVisibility(View.VISIBLE);
                                                        tvCommoditySortConfirm2.setVisibility(View.GONE);
                                                        // 隐藏软键盘
                                                        SoftKeyboardTool.hideSoftInput(mContext, editText);
                                                    }
                                                }
                                            });
                                            // 确认按钮监听
                                            View.OnClickListener ocl = new View.OnClickListener() {
                                                // Shared by both confirm buttons. A typed number is
                                                // used only while the second button shows, and text
                                                // that does not parse leaves sort_val unchanged.
                                                // When sort_type and sort_val are both 0 the tap
                                                // does nothing and the popup stays open. Example:
                                                // typing 5 gives sort_type 0 and sort_val 5, so the
                                                // request is sent.
                                                @Override
                                                public void onClick(View v) {
                                                    // 自定义排序
                                                    if (tvCommoditySortConfirm2.getVisibility() == View.VISIBLE
                                                            && !editText.getText().toString().isEmpty()) {
                                                        try {
                                                            sort_val = Integer.parseInt(editText.getText().toString());
                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // 调用请求排序
                                                    if (!(sort_type == 0 && sort_val == 0)) {
                                                        // The request reads sort_type and sort_val from the
                                                        // fields, so the popup's choice must already be
                                                        // stored there.
                                                        setCommoditySort(mAdapter.getData().get(position).getGoods_id());
                                                        // 隐藏软键盘
                                                        SoftKeyboardTool.hideSoftInput(mContext, editText);
                                                        // The popup closes as soon as the request is sent,
                                                        // without waiting for the reply.
                                                        commoditySortPopupWindow.dismiss();
                                                    }
                                                }
                                            };

                                            tvCommoditySortConfirm.setOnClickListener(ocl);
                                            tvCommoditySortConfirm2.setOnClickListener(ocl);
                                            break;
                                        // recommend_num is parsed first. If it is not a number,
                                        // the catch below skips everything after it, so no area or
                                        // confirm listener is attached.
                                        case "Recommend":
                                            try {
                                                // 推荐
                                                String recommend_num = dataJsonObject.optString("recommend_num");
                                                // recommendNumInt holds the server's count. It is
                                                // compared with 8 when the window area is switched
                                                // on.
                                                recommendNumInt = Integer.parseInt(recommend_num);
                                                // 橱窗
                                                TextView tvSelectRecommendWindowArea = popupRootView.findViewById(R.id.tvSelectRecommendWindowArea);
                                                // 新品
                                                TextView tvSelectRecommendNewArea = popupRootView.findViewById(R.id.tvSelectRecommendNewArea);
                                                // 热卖
                                                TextView tvSelectRecommendHotArea = popupRootView.findViewById(R.id.tvSelectRecommendHotArea);
                                                // 橱窗
                                                setRecommendedAreaView(tvSelectRecommendWindowArea, mAdapter.getData().get(position).getIs_recommend());
                                                // Only a saved value of "1" seeds the flag here.
                                                // Otherwise the flag keeps its current value, which
                                                // the dismiss listener and a successful request
                                                // reset to 0.
                                                if ("1".equals(mAdapter.getData().get(position).getIs_recommend())) {
                                                    isRecommend = 1;
                                                }
                                                tvSelectRecommendWindowArea.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Any tap on an area sets isSelectRecommend, which
                                                        // lets the confirm button send a request.
                                                        isSelectRecommend = 1;
                                                        // The branch follows the item's saved is_recommend,
                                                        // not isRecommend, so a tap always moves the choice
                                                        // away from the saved state.
                                                        if ("1".equals(mAdapter.getData().get(position).getIs_recommend())) {
                                                            setRecommendedAreaView(tvSelectRecommendWindowArea, "0");
                                                            isRecommend = 0;
                                                            recommendNumInt = recommendNumInt - 1;
                                                        } else {
                                                            // Adding to the window area is allowed only while
                                                            // recommendNumInt is below 8; otherwise a toast
                                                            // refuses it and the pending flag is left unchanged.
                                                            if (recommendNumInt < 8) {
                                                                setRecommendedAreaView(tvSelectRecommendWindowArea, "1");
                                                                isRecommend = 1;
                                                            } else {
                                                                // The limit applies only to the window area. The new
                                                                // and hot areas below have no cap.
                                                                ToastUtil.show(mContext, "橱窗商品不可超过8个");
                                                            }
                                                        }
                                                    }
                                                });
                                                // 新品
                                                setRecommendedAreaView(tvSelectRecommendNewArea, mAdapter.getData().get(position).getIs_new());
                                                if ("1".equals(mAdapter.getData().get(position).getIs_new())) {
                                                    isNew = 1;
                                                }
                                                tvSelectRecommendNewArea.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Marks a change, as with the window area, so
                                                        // confirm will send.
                                                        isSelectRecommend = 1;
                                                        // Compares against the item's saved is_new, so the
                                                        // tap sets the opposite of the saved value.
                                                        if ("1".equals(mAdapter.getData().get(position).getIs_new())) {
                                                            setRecommendedAreaView(tvSelectRecommendNewArea, "0");
                                                            isNew = 0;

                                                        } else {
                                                            setRecommendedAreaView(tvSelectRecommendNewArea, "1");
                                                            isNew = 1;
                                                        }
                                                    }
                                                });
                                                // 热卖
                                                setRecommendedAreaView(tvSelectRecommendHotArea, mAdapter.getData().get(position).getIs_hot());
                                                if ("1".equals(mAdapter.getData().get(position).getIs_hot())) {
                                                    isHot = 1;
                                                }
                                                tvSelectRecommendHotArea.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Marks a change, as with the window area, so
                                                        // confirm will send.
                                                        isSelectRecommend = 1;
                                                        // Compares against the item's saved is_hot, so the
                                                        // tap sets the opposite of the saved value.
                                                        if ("1".equals(mAdapter.getData().get(position).getIs_hot())) {
                                                            setRecommendedAreaView(tvSelectRecommendHotArea, "0");
                                                            isHot = 0;
                                                        } else {
                                                            setRecommendedAreaView(tvSelectRecommendHotArea, "1");
                                                            isHot = 1;
                                                        }
                                                    }
                                                });
                                                // 确定
                                                popupRootView.findViewById(R.id.tvSelectRecommendConfirm).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Acts only after an area was tapped. Otherwise the
                                                        // tap does nothing and the popup stays open.
                                                        if (isSelectRecommend == 1) {
                                                            isSelectRecommend = 0;
                                                            // The row's flags are written into the adapter data
                                                            // before the request is sent, so the next popup for
                                                            // this row starts from the new values.
                                                            mAdapter.getData().get(position).setIs_hot(String.valueOf(isHot));
                                                            mAdapter.getData().get(position).setIs_recommend(String.valueOf(isRecommend));
                                                            mAdapter.getData().get(position).setIs_new(String.valueOf(isNew));
                                                            //管理推荐
                                                            setCommodityRecommendation(mAdapter.getData().get(position).getGoods_id(), "");
                                                            // Dismissing resets the flags to 0 through the
                                                            // dismiss listener. This is harmless here because
                                                            // setCommodityRecommendation has already copied them
                                                            // into the request parameters.
                                                            recommendedManagementPopupWindow.dismiss();
                                                        }
                                                    }
                                                });
                                            } catch (NumberFormatException e) {
                                                // A recommend_num that is not a number lands here.
                                                // The popup stays visible, but none of its buttons
                                                // respond.
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                    // Ends the "000" branch. A type other than "Sort" or
                                    // "Recommend" fills in nothing.
                                    break;
                                default:
                                    // Any code other than "000" shows the server message, and the
                                    // popup keeps no listeners.
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A parse failure, including a missing "data" object, is logged and
                            // reported with a toast.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network error leaves the popup open but without listeners.
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    /**
     * 管理推荐商品
     */
    private void setCommodityRecommendation(int goods_id, String type) {
        // Sends request type "4" with the current isRecommend, isHot and isNew values. On success
        // it resets them to 0. A "cancel" type also reloads the commodity list from page one,
        // while any other type only shows a toast. The single call in this class passes "".
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "4";
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", typeCode)
                .params("goods_id", goods_id)
                .params("is_recommend", isRecommend)
                .params("is_hot", isHot)
                .params("is_new", isNew)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 4 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            switch (respcode) {
                                case "000":
                                    // 重置值
                                    isRecommend = 0;
                                    isHot = 0;
                                    isNew = 0;
                                    // Only "cancel" triggers a reload. Otherwise the list keeps
                                    // the flags already written into the adapter.
                                    if ("cancel".equals(type)) {
                                        ToastUtil.show(mContext, "取消成功");
                                        mPage = 1;
                                        getCommodityManagementSearchListData();
                                    } else {
                                        ToastUtil.show(mContext, "设置成功");
                                    }
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            L.e("设置失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "操作失败");
                    }
                });
    }

    /**
     * 商品排序
     */
    int sort_type;
    /**
     * sort_val is the typed target position. The confirm listener pairs it with sort_type 0, and
     * setCommoditySort sends both values exactly as stored.
     */
    int sort_val;

    /**
     * Sends request type "5" with sort_type and sort_val for one goods id. On success it reloads
     * the commodity list from page one.
     */
    private void setCommoditySort(int goods_id) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "5";
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", typeCode)
                .params("goods_id", goods_id)
                .params("sort_type", sort_type)
                .params("sort_val", sort_val)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 3 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            switch (respcode) {
                                case "000":
                                    ToastUtil.show(mContext, "排序成功");
                                    // The page is reset so the reloaded first page replaces the
                                    // adapter and shows the new order.
                                    mPage = 1;
                                    getCommodityManagementSearchListData();
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            L.e("排序失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "排序失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "排序失败");
                    }
                });
    }

    /**
     * 橱窗，新品，热卖按钮切换颜色
     *
     * @param type     0取消，1选中
     */
    private void setRecommendedAreaView(TextView textView, String type) {
        // "1" gives the selected background and colour. Any other value, null included, gives the
        // default style.
        if ("1".equals(type)) {
            textView.setBackgroundResource(R.drawable.recommend_select_bg);
            textView.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            textView.setBackgroundResource(R.drawable.shape_solid_f5f5f5_corners_12);
            textView.setTextColor(getResources().getColor(R.color.color_343435));
        }
    }

    /**
     * 商品排序的置顶、上移、下移的视图改变
     *
     * @param type          1置顶，2上移,3下移，其他全部变为默认
     */
    private void setCommoditySortView(int type, View popupRootView) {
        // 置顶
        ImageView ivCommoditySortTopping = popupRootView.findViewById(R.id.ivCommoditySortTopping);
        // Each of the three rows is highlighted only when type equals its own code. 0 or any other
        // value sets all three rows to black.
        TextView tvCommoditySortTopping = popupRootView.findViewById(R.id.tvCommoditySortTopping);
        if (type == 1) {
            ivCommoditySortTopping.setImageResource(R.drawable.commodity_sort_topping_red);
            tvCommoditySortTopping.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortTopping.setImageResource(R.drawable.commodity_sort_topping_black);
            tvCommoditySortTopping.setTextColor(getResources().getColor(R.color.color_202020));
        }
        // 上移
        ImageView ivCommoditySortUp = popupRootView.findViewById(R.id.ivCommoditySortUp);
        TextView tvCommoditySortUp = popupRootView.findViewById(R.id.tvCommoditySortUp);
        if (type == 2) {
            ivCommoditySortUp.setImageResource(R.drawable.commodity_sort_up_red);
            tvCommoditySortUp.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortUp.setImageResource(R.drawable.commodity_sort_up_black);
            tvCommoditySortUp.setTextColor(getResources().getColor(R.color.color_202020));
        }
        // 下移
        ImageView ivCommoditySortDown = popupRootView.findViewById(R.id.ivCommoditySortDown);
        TextView tvCommoditySortDown = popupRootView.findViewById(R.id.tvCommoditySortDown);
        if (type == 3) {
            ivCommoditySortDown.setImageResource(R.drawable.commodity_sort_down_red);
            tvCommoditySortDown.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortDown.setImageResource(R.drawable.commodity_sort_down_black);
            tvCommoditySortDown.setTextColor(getResources().getColor(R.color.color_202020));
        }
    }

    /**
     * 获取列表数据
     */
    private void getCommoditySearchListData() {
        // Requests one page of store products using the current sort fields and keyword. It picks
        // type "5" without store_id for the user's own store, and type "6" with store_id for any
        // other store.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        // The request is created first, so store_id can be added conditionally before the common
        // parameters.
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);

        // The store being searched comes from the intent. The logged-in user's store id comes from
        // shared preferences.
        String storeId = getIntent().getStringExtra("store_id");
        String storeId1 = SharedPrefTool.getString(mContext, "personal", "store_id");
        String typeCode;

        // 搜索自己的店铺用 type 5，否则带上 store_id 用 type 6
        if (storeId1 != null && !"0".equals(storeId) && storeId1.equals(storeId)) {
            // Example: a saved id of "12" with an extra of "12" gives type "5". An extra of "0", a
            // different id, or a null saved id gives type "6", which carries the extra as
            // store_id.
            typeCode = "5";
        } else {
            postRequest.params("store_id", storeId);
            typeCode = "6";
        }

        postRequest.params("transid", AppApi.SHOP_RELATED)
                .params("type", typeCode)
                .params("token", token)
                .params("coupon_id", getIntent().getStringExtra("coupon_id"))
                .params("goods_name", tvKeyword.getText().toString())
                .params("sort", sortField)
                .params("price", priceField)
                .params("sales", salesField)
                .params("version", 1)
                .params("page", mPage)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.SHOP_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("搜索m010 - " + response.body());
                        // Each success is passed to the shared handler, which decides between
                        // replacing the rows and appending them.
                        setListAdapter(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "搜索失败");
                        // Clearing isLoading after an error lets a later scroll to the bottom
                        // retry the same page, since mPage was not advanced.
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }

                    @Override
                    public void onFinish() {
                        // Runs when the request ends and dismisses the dialog that
                        // setTabLayoutView showed.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 获取订单搜索列表数据
     */
    private void getOrderSearchListData() {
        // Requests one page of the order search with type "10", sending the chip text as keyword.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "10";
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.ORDER_RELATED)
                .params("type", typeCode)
                .params("token", token)
                .params("keyword", tvKeyword.getText().toString())
                .params("page", mPage)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.ORDER_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("搜索m023 " + typeCode + " - " + response.body());
                        setListAdapter(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // The failure toast is followed by clearing the loading state, so
                        // scrolling can retry.
                        ErrorToastProxy.submitNetError(mContext, "搜索失败");
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                });
    }

    /**
     * 获取商品搜索列表数据
     */
    private void getCommodityManagementSearchListData() {
        // Requests one page of the commodity-management search with type "1" and goodstype 1,
        // sending the chip text as goods_name.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "1";
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("type", typeCode)
                .params("token", token)
                .params("goodstype", 1)
                .params("goods_name", tvKeyword.getText().toString())
                .params("page", mPage)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("搜索m011 " + typeCode + " - " + response.body());
                        setListAdapter(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "搜索失败");
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                });
    }

    /**
     * 显示AlertDialog
     */
    private void showDialog(String message, int position) {
        // Builds a dialog that cannot be cancelled. Confirm sends the off-shelf request, and the
        // dialog stays open until that request reports "000".
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, message, "取消", "确认");
        AlertDialog dialog = alertDialogProxy.create();
        dialog.setCancelable(false);

        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // ButtonUtils.isFastDoubleClick, keyed by the view id, drops rapid repeat taps so
                // the request is not sent twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // 调用下架
                    setCommodityShelves(dialog, 0, mAdapter.getData().get(position).getGoods_id(), mAdapter.getData().get(position).getOriginal_img());
                }
            }

            @Override
            public void onCancel(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // 重置值，类似点击取消也重置值
                    dialog.dismiss();
                    // Cancelling also zeroes the pending recommendation flags, as the
                    // recommendation popup's dismiss listener does.
                    isRecommend = 0;
                    isHot = 0;
                    isNew = 0;
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置商品上下架
     *
     * @param is_on_sale  1立即上架，0立即下架
     * @param goods_id    商品id
     */
    private void setCommodityShelves(AlertDialog alertDialog, int is_on_sale, int goods_id, String imageUrl) {
        // Sends request type "3" with is_on_sale for one goods id. On "000" it closes the dialog,
        // shows a toast with the product image and reloads the list from page one. On "411"
        // nothing happens. Any other code shows the server message.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = System.currentTimeMillis() + "";
        String submittime = DataTool.getYMDMS(Long.parseLong(currentTime));
        String typeCode = "3";
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", typeCode)
                .params("goods_id", goods_id)
                .params("is_on_sale", is_on_sale)
                .params("submittime", submittime)
                .params("signature",
                        EncryptTool.encryptMD5ToString(submittime + typeCode + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 " + typeCode + " - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            switch (respcode) {
                                case "000":
                                    alertDialog.dismiss();
                                    // The toast text depends on the direction: 1 reports on sale
                                    // and anything else reports moved to the warehouse. The only
                                    // caller passes 0.
                                    if (is_on_sale == 1) {
                                        ToastUtil.ToastShelvesSuccess(mContext, "已上架", "出售中", imageUrl);
                                    } else {
                                        ToastUtil.ToastShelvesSuccess(mContext, "已下架", "仓库中", imageUrl);
                                    }
                                    mPage = 1;
                                    getCommodityManagementSearchListData();
                                    break;
                                // This code is handled silently, and the dialog stays open.
                                case "411":
                                    break;
                                default:
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "操作失败");
                    }
                });
    }

    /**
     * 商品推荐管理
     */
    private void setRecommendedManagementPopupWindow(int position) {
        // 加载布局文件
        View rootView = getLayoutInflater().inflate(R.layout.popup_recommended_management, null, false);
        // 创建PopupWindow对象
        PopupWindowProxy popupWindowProxy = new PopupWindowProxy(this, rootView);
        // Kept in the field so the confirm listener can dismiss it. The listener registered just
        // below resets the shared flags.
        recommendedManagementPopupWindow = popupWindowProxy.getmPopuWindow();
        // 设置动画
        recommendedManagementPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        // 设置位置
        recommendedManagementPopupWindow.showAtLocation(rlShopSearch, Gravity.BOTTOM, 0, 0);
        // 恢复透明度
        recommendedManagementPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After resetting the window alpha, zeroing all four fields lets the next popup
                // start only from the item's saved values.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // 重置值，类似点击取消也重置值
                isRecommend = 0;
                isHot = 0;
                isNew = 0;
                isSelectRecommend = 0;
            }
        });
        // 获取商品推荐管理数据
        getCommoditySortInfo(position, rootView, "Recommend");
    }


    /**
     * Pending recommendation flags, each 0 or 1. They are seeded from the item when the popup
     * loads, toggled by the area taps and sent by setCommodityRecommendation.
     */
    int isRecommend = 0; // (1 橱窗)
    int isHot = 0; // (1热卖),
    int isNew = 0; // (1新品),
    /**
     * The server's recommended count. A new window recommendation is accepted only while this is
     * below 8.
     */
    private int recommendNumInt;
    /**
     * Set to 1 by any area tap and checked by the recommendation confirm. It is reset to 0 on
     * confirm and on dismiss.
     */
    int isSelectRecommend = 0;

    /**
     * 列表滚动监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * 滑动状态[静止没有滚动、正在拖到中、手指做了抛的动作(手指离开屏幕后自然运动)]
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Acts only on state changes, not on every scroll pixel. The check that matters runs
            // when scrolling settles.
            super.onScrollStateChanged(recyclerView, newState);
            // 不能再向下滚动，即已经滚动到底部
            boolean scrollToBottom = !recyclerView.canScrollVertically(1);
            // 当停止滚动时，并且滚动到了底部，开始请求后一页的数据
            boolean isNeedLoadMore = newState == RecyclerView.SCROLL_STATE_IDLE && scrollToBottom ;
            // All four conditions must hold: settled, at the bottom, no page in flight, and more
            // data available. For example, after the no-more-data code isCanLoadMore is false, so
            // reaching the bottom sends nothing.
            if (isNeedLoadMore && !isLoading && isCanLoadMore) {
                // 这里调用加载数据逻辑
                switch (mType) {
                    case "ShopDetailsActivity":
                        getCommoditySearchListData();
                        break;
                    case "OrderManagementFragment":
                        getOrderSearchListData();
                        break;
                    case "CommodityManagementFragment":
                        getCommodityManagementSearchListData();
                        break;
                }

                // Set right after the request is sent, so further idle events at the bottom send
                // no duplicate page request until a response or error clears it.
                isLoading = true;
                // 加载更多中的状态
                mAdapter.changeLoadStatus(1);

            }
        }
    }


}
