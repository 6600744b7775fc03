/*
 * Lists a shop's commodities under two tab bars and lets the user page through them and change
 * each item's shelf state, recommendation flags and sort position through one server endpoint. The
 * top bar sets transType, and the second bar, shown only for the first top tab, sets goodsType.
 * Every tab change resets mPage to 1 and calls getCommodityListData, which replaces the adapter
 * for page 1 and appends for later pages; a request counter drops responses from list requests
 * that a newer one has superseded. Item buttons open a confirm dialog or a bottom popup, and each
 * popup first fetches the item's details with type "6" before wiring its controls. Those controls
 * write shared fields (isRecommend, isHot, isNew, sort_type, sort_val) that the update requests of
 * type "4" and "5" read, while shelf changes use type "3", and most successful changes reload page
 * one so the list shows the server's state.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommodityListBean;
import sym.com.cn.businesscat.ui.activity.CommodityInventoryActivity;
import sym.com.cn.businesscat.ui.activity.ShopSearchActivity;
import sym.com.cn.businesscat.ui.adapter.CommodityListAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Description：商品管理
 */
public class CommodityManagementFragment extends BaseFragment {

    /**
     * The fields annotated with BindView are filled by ButterKnife.bind in initView and set back
     * to null by unbind in onDestroyView, which is why the list callbacks test
     * rvShopOrderManagement for null before touching views.
     */
    @BindView(R.id.tablayoutShopOrderManagement)
    TabLayout tablayoutShopOrderManagement;
    @BindView(R.id.tvShopOrderManagementSearch)
    TextView tvShopOrderManagementSearch;
    @BindView(R.id.rvShopOrderManagement)
    RecyclerView rvShopOrderManagement;
    @BindView(R.id.fragment_ll_management)
    LinearLayout fragmentLlManagement;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    /**
     * Holds the second tab bar; onTabSelected shows it for the first top tab and hides it for the
     * second, so goodsType can only be changed while transType is "1".
     */
    @BindView(R.id.llTablayoutShopOrderManagement2)
    LinearLayout llTablayoutShopOrderManagement2;
    @BindView(R.id.tablayoutShopOrderManagement2)
    TabLayout tablayoutShopOrderManagement2;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Context mContext;
    private Activity mActivity;

    /**
     * Tab order matters: onTabSelected maps position 0 to transType "1" and position 1 to
     * transType "2".
     */
    private String[] title = {"出售中", "仓库中"};
    /**
     * Rebuilt from the tab's custom view in every selection callback, so it only ever wraps the
     * tab being handled at that moment.
     */
    private ViewHolder holder;
    /**
     * Starts at "1" to match the first top tab, which is styled as selected at start; it is sent
     * as the "type" parameter of the list request and is part of that request's signature input.
     */
    private String transType = "1";
    /**
     * Tab order matters: onTabSelected in initTabView2 maps positions 0, 1, 2 and 3 to goodsType
     * "1", "4", "3" and "2", and the cancel button code in setAdapterClick and showDialog relies
     * on that same mapping.
     */
    private String[] title2 = {"全部", "橱窗", "热卖", "新品"};
    private ViewHolder holder2;
    /**
     * Starts at "1" to match the first tab of the second bar; it is sent only while transType is
     * "1" and also tells the adapter which buttons to show.
     */
    private String goodsType = "1";
    /**
     * Null until the first successful page-1 response creates it; every later page-1 response
     * replaces it with a new instance, and the click and popup code always reads items from the
     * current instance.
     */
    private CommodityListAdapter mAdapter;
    /**
     * Next page to request; 1 means the response replaces the list, larger values append. It
     * advances only after a non-empty successful response, so a loaded page 1 makes it 2.
     */
    private int mPage = 1;
    /**
     * Incremented at the start of each list request; callbacks compare their captured id with it
     * so only the newest request may update the screen. Example: a tab switch sends id 3 while id
     * 2 is pending, so id 2's late response is ignored.
     */
    private int mListRequestId;
    /**
     * Kept in fields so listeners created later in getCommoditySortInfo can dismiss the popup that
     * is showing; each open creates a new window and overwrites the field.
     */
    private PopupWindow recommendedManagementPopupWindow;
    private PopupWindow commoditySortPopupWindow;


    /**
     * Stores uid in the arguments bundle under the key "uid", so it survives recreation of the
     * fragment by the framework.
     */
    public static CommodityManagementFragment newInstance(String uid) {
        CommodityManagementFragment fragment = new CommodityManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the unbinder for onDestroyView and caches the context and activity, which later
        // callbacks use for toasts, intents and window attributes.
        View view = inflater.inflate(R.layout.fragment_order_management, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = this.getContext();
        mActivity = this.getActivity();
        return view;
    }

    @Override
    protected void initData() {
        // The search field acts as a button: a tap opens ShopSearchActivity and passes this
        // fragment's name under the "type" extra.
        tvShopOrderManagementSearch.setText("商品名称 | 商品编号");
        tvShopOrderManagementSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                intent.putExtra("type", "CommodityManagementFragment");
                startActivity(intent);
            }
        });
        rvShopOrderManagement.setLayoutManager(new LinearLayoutManager(mContext));
        // The listener requests the next page once the list is idle at the bottom; it does nothing
        // until a successful response sets isCanLoadMore.
        rvShopOrderManagement.addOnScrollListener(new MyScrollListener());
        // initTabView issues the first list request; initTabView2 only builds the second bar,
        // whose default goodsType "1" is already in place.
        initTabView();
        initTabView2();
    }

    /**
     * Builds the top bar from title, styles the first tab as selected and loads its list, then
     * installs the listener that swaps styles and reloads on later selections.
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < title.length; i++) {
            //得到tab
            TabLayout.Tab tab = tablayoutShopOrderManagement.newTab();
            //进行设置自定义的view
            tab.setCustomView(R.layout.custom_tablayout_shop_management);
            //然后一定不要忘记添加进tablayout
            tablayoutShopOrderManagement.addTab(tab);
            //然后可以取出视图里面的子视图进行自己想要的操作
            holder = new ViewHolder(tab.getCustomView());
            //记得进行赋值
            holder.mTabItemName.setText(title[i]);
            holder.mTabItemNameMax.setText(title[i]);
            // The first tab gets the large label and indicator by hand, and its list is requested
            // here. The listener is attached only after the loop, so the automatic selection of
            // the first added tab reaches no callback.
            if (i == 0) {
                holder.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.VISIBLE);
                //这里可以让第一个条目默认为选中
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                mPage = 1;
                getCommodityListData();
            }
        }
        // Attached after all tabs exist, so it runs only for later selection changes such as taps.
        tablayoutShopOrderManagement.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs keep no holder, so the views are looked up again from the tab's custom view
                // on each callback.
                holder = new ViewHolder(tab.getCustomView());
                //这里是选中之后的状态，进行切换大号的字体和监视器的显示与隐藏
                holder.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                int pos = tab.getPosition();
                // Positions outside 0 and 1 would leave transType and the second bar unchanged;
                // title has only two entries.
                switch (pos) {
                    case 0:
                        llTablayoutShopOrderManagement2.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llTablayoutShopOrderManagement2, View.VISIBLE);
                        transType = "1";
                        break;
                    case 1:
                        llTablayoutShopOrderManagement2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llTablayoutShopOrderManagement2, View.GONE);
                        transType = "2";
                        break;
                }
                // Every tab switch restarts at page 1, so the response replaces the adapter
                // instead of appending to the other tab's items.
                mPage = 1;
                getCommodityListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverts the tab to the small label and hides its indicator, undoing what
                // onTabSelected did.
                holder = new ViewHolder(tab.getCustomView());
                //没选中之前的状态，进行切换小号字号和监视器的显示与隐藏，可根据实际情况进行业务实现
                holder.mTabItemName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the second bar from title2 the same way as initTabView, but sends no request at start
     * and never touches an indicator view.
     */
    private void initTabView2() {
        holder2 = null;
        for (int i = 0; i < title2.length; i++) {
            //得到tab
            TabLayout.Tab tab = tablayoutShopOrderManagement2.newTab();
            //进行设置自定义的view
            tab.setCustomView(R.layout.custom_tablayout_shop_management2);
            //然后一定不要忘记添加进tablayout
            tablayoutShopOrderManagement2.addTab(tab);
            //然后可以取出视图里面的子视图进行自己想要的操作
            holder2 = new ViewHolder(tab.getCustomView());
            //记得进行赋值
            holder2.mTabItemName.setText(title2[i]);
            holder2.mTabItemNameMax.setText(title2[i]);
            // Only the label styles change here; the list for goodsType "1" is already requested
            // by initTabView.
            if (i == 0) {
                holder2.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemName, View.GONE);
                holder2.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemNameMax, View.VISIBLE);
            }
        }
        tablayoutShopOrderManagement2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder2 = new ViewHolder(tab.getCustomView());
                //这里是选中之后的状态，进行切换大号的字体和监视器的显示与隐藏
                holder2.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemName, View.GONE);
                holder2.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemNameMax, View.VISIBLE);
                int pos = tab.getPosition();
                // Example: tapping position 2 sets goodsType "3", and a later cancel tap in that
                // tab shows the hot-item confirmation because setAdapterClick switches on the same
                // value.
                switch (pos) {
                    case 0:
                        goodsType = "1";
                        break;
                    case 1:
                        goodsType = "4";
                        break;
                    case 2:
                        goodsType = "3";
                        break;
                    case 3:
                        goodsType = "2";
                        break;
                }
                // Restarts at page 1 so the list for the new filter replaces the old one.
                mPage = 1;
                getCommodityListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder2 = new ViewHolder(tab.getCustomView());
                //没选中之前的状态，进行切换小号字号和监视器的显示与隐藏，可根据实际情况进行业务实现
                holder2.mTabItemName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemName, View.VISIBLE);
                holder2.mTabItemNameMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder2.mTabItemNameMax, View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which the list callbacks check so that a
        // response arriving after the view is gone does nothing.
        unbinder.unbind();
    }

    /**
     * Looks up the label, large label and indicator views inside one tab's custom view; a new
     * instance is made whenever a tab is handled.
     */
    class ViewHolder {

        TextView mTabItemName;//文字
        TextView mTabItemNameMax;//文字大号;
        ImageView mTabItemMonitor;//监视器

        ViewHolder(View view) {
            mTabItemName = view.findViewById(R.id.shop_management_tab_item_name);
            mTabItemNameMax = view.findViewById(R.id.shop_management_tab_item_name_max);
            mTabItemMonitor = view.findViewById(R.id.shop_management_tab_indicator);
        }
    }


    /**
     * Posts one page of the list for the current transType, goodsType and mPage. The signature
     * input is submittime, transType and the transaction id only; goodstype, page and token are
     * sent but are not part of it.
     */
    private void getCommodityListData() {
        // Captured by the callback so its responses can be matched against the latest id.
        final int requestId = ++mListRequestId;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        // goodstype is added only for transType "1", matching the second bar being visible only
        // then.
        if ("1".equals(transType)) {
            request.params("goodstype", goodsType);
        }
        // The type parameter is transType here; the other requests in this class send the fixed
        // values "3", "4", "5" and "6" to the same transaction id.
        request.params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", transType)
                .params("page", mPage)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + transType + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops the response when a newer list request was sent or the view has
                        // been unbound.
                        if (requestId != mListRequestId || rvShopOrderManagement == null) {
                            return;
                        }
                        L.e("商品列表 m011 - " + response.body());
                        try {
                            JSONObject code = new JSONObject(response.body());
                            String respcode = code.optString("respcode");
                            String resmsg = code.optString("resmsg");
                            // Only respcode "000" fills the list; a body without respcode gives an
                            // empty string from optString and falls to the final else branch.
                            if ("000".equals(respcode)) {
                                CommodityListBean dataBean = JsonToObjectUtils.json2CommodityListBean(response.body());
                                if (dataBean != null) {
                                    List<CommodityListBean.DataBean> datas = dataBean.getData();
                                    // A "000" response with a null or empty data list changes
                                    // neither the screen nor the paging flags.
                                    if (datas != null && datas.size() > 0) {
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                        rvShopOrderManagement.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(rvShopOrderManagement, View.VISIBLE);
                                        // Page 1 builds a new adapter so earlier items are
                                        // discarded; button display follows goodsType for
                                        // transType "1" and is "-1" for transType "2".
                                        if (mPage == 1) {
                                            mAdapter = new CommodityListAdapter(mContext, datas);
                                            if ("1".equals(transType)) {
                                                mAdapter.setButtonDisplay(goodsType);
                                            } else if ("2".equals(transType)) {
                                                mAdapter.setButtonDisplay("-1");
                                            } else {
                                                mAdapter.setButtonDisplay("0");
                                            }
                                            rvShopOrderManagement.setAdapter(mAdapter);
                                            // Click callbacks are registered on the new adapter
                                            // here; the replaced adapter's callback is not carried
                                            // over.
                                            setAdapterClick();
                                        } else {
                                            // Later pages append to the existing adapter, so its
                                            // button display stays as set when page 1 loaded.
                                            mAdapter.addMoreData(datas);
                                        }
                                        // After each non-empty page the next page number is stored
                                        // and scrolling may load again. Example: page 1 succeeds,
                                        // mPage becomes 2, and the next stop at the bottom
                                        // requests page 2.
                                        mAdapter.changeLoadStatus(0);
                                        mPage++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                // Respcode "411" ends paging: the adapter's load status is set to
                                // 2 when an adapter exists, and on page 1 the empty-state view
                                // replaces the list.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                //没有更多数据刷新
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                    rvShopOrderManagement.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(rvShopOrderManagement, View.GONE);
                                }
                                // Together these block the scroll listener until a later non-empty
                                // "000" response clears them, so no further page is requested for
                                // this filter.
                                isLoading = true;
                                isCanLoadMore = false;
                            } else {
                                // Any other code shows the server message and the empty state,
                                // whatever page was being loaded; isLoading keeps its value, so
                                // after a failed load-more the scroll listener stays blocked until
                                // a later non-empty "000" response.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                llCollectEmptyState.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                rvShopOrderManagement.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rvShopOrderManagement, View.GONE);
                            }
                        } catch (JSONException e) {
                            //json解析出错
                            L.e("获取数据失败" + e.getMessage());
                            // A body that is not valid JSON shows a data error and the empty
                            // state.
                            ErrorToastProxy.submitDataError(mContext, "获取商品列表失败");
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                            rvShopOrderManagement.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rvShopOrderManagement, View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //请求失败 显示错误提示
                        L.e(response.body());
                        // Same staleness and unbind check as onSuccess; it comes after the base
                        // call and the log, so those run even for stale requests.
                        if (requestId != mListRequestId || rvShopOrderManagement == null) {
                            return;
                        }
                        ErrorToastProxy.submitNetError(mContext, "获取商品列表失败");
                        llCollectEmptyState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                        rvShopOrderManagement.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rvShopOrderManagement, View.GONE);
                    }
                });
    }


    /**
     * Both start false, so no page beyond the first can load until a successful response sets
     * isCanLoadMore; isLoading stops a second request while one is pending.
     */
    private boolean isLoading;  //正在加载
    private boolean isCanLoadMore;  //是否能加载更多

    /**
     * Loads the next page when scrolling stops at the bottom; onScrolled only forwards to the base
     * class.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //这段代码表示是否到达了底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // canScrollVertically(1) is false when the list cannot move further down; all four
            // conditions must hold before a request is sent.
            if (newState == RecyclerView.SCROLL_STATE_IDLE  //空闲状态
                    && isBottom                             //是底部
                    && !isLoading                           //没有在加载
                    && isCanLoadMore) {                     //可以加载更多
                // mPage already holds the next page number, so the response appends. The flags set
                // here are cleared again by a non-empty "000" response.
                getCommodityListData();
                isLoading = true;
                // mAdapter is not null here, because isCanLoadMore only becomes true after a
                // success that has set the adapter.
                mAdapter.changeLoadStatus(1); //将状态改为加载中
            }
        }
    }

    /**
     * Routes the adapter's row and button clicks by view id; position indexes the adapter's
     * current data list.
     */
    private void setAdapterClick() {
        mAdapter.setOnItemClickCallBack(new CommodityListAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.itemRlShopManagementCommodity:
                        Intent intent = null;
                        // Only items of transType "1" open the inventory screen; row taps for
                        // transType "2" do nothing.
                        if ("1".equals(transType)) {
                            intent = new Intent(mContext, CommodityInventoryActivity.class);
                            intent.putExtra("goods_id", mAdapter.getData().get(position).getGoods_id());
                            // goods_state is added only when the adapter's button type is "-1".
                            if ("-1".equals(mAdapter.getButtonType())) {
                                intent.putExtra("goods_state", mAdapter.getData().get(position).getGoods_state());
                            }
                            startActivity(intent);
                        }
                        break;
                    // The dialog type strings passed here must match the cases in showDialog's
                    // onConfirm, which pick on-sale value 1 or 0.
                    case R.id.tvCommodityPutOnShelvesBtn:
                        //上架
                        showDialog("确认上架该商品吗？", "上架", position);
                        break;
                    case R.id.tvCommodityPullOffShelvesBtn:
                        //下架
                        showDialog("确认下架该商品吗？", "下架", position);
                        break;
                    // Opens the bottom popup where the window, hot and new flags are toggled for
                    // this item.
                    case R.id.tvCommodityRecommendedManagementBtn:
                        //橱窗和热销推荐管理
                        setRecommendedManagementPopupWindow(position);
                        break;
                    case R.id.tvCommodityCancelBtn:
                        //橱窗、热卖和新品取消推荐
                        switch (goodsType) {
                            // goodsType "1" (first tab of the second bar) shows no dialog; the
                            // other values are passed as the dialog type, which showDialog maps to
                            // the flag to clear.
                            case "1":
                                break;
                            case "2":
                                showDialog("确认取消新品吗？", goodsType, position);
                                break;
                            case "3":
                                showDialog("确认取消热卖吗？", goodsType, position);
                                break;
                            case "4":
                                showDialog("确认取消橱窗吗？", goodsType, position);
                                break;
                        }
                        break;
                    // Opens the bottom popup for moving this item or typing its position.
                    case R.id.tvCommoditySortBtn:
                        //商品排序
                        setCommoditySortPopupWindow(position);
                        break;
                }
            }
        });
    }

    /**
     * Shows the popup at the bottom of the fragment at once; its controls get listeners only after
     * the type "6" response arrives.
     */
    private void setRecommendedManagementPopupWindow(int position) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_recommended_management, null, false);
        // A new window and view are created on every call, so no view state is carried over from
        // the last time the popup was shown.
        recommendedManagementPopupWindow = new PopupWindowProxy(mActivity, popupView).getmPopuWindow();
        recommendedManagementPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        //显示在父控件底部
        recommendedManagementPopupWindow.showAtLocation(fragmentLlManagement, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(recommendedManagementPopupWindow, fragmentLlManagement, Gravity.BOTTOM, 0, 0);
        // Closing the popup in any way restores full window alpha and clears the four flags, so
        // values chosen but not confirmed never reach a later request.
        recommendedManagementPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
                isRecommend = 0;
                isHot = 0;
                isNew = 0;
                isSelectRecommend = 0;
            }
        });
        // The "Recommend" key selects the flag-toggle branch in getCommoditySortInfo.
        getCommoditySortInfo(position, popupView, "Recommend");

    }

    /**
     * Same pattern as the recommendation popup, with the "Sort" branch wiring the sort controls.
     */
    private void setCommoditySortPopupWindow(int position) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_commodity_sort, null, false);
        commoditySortPopupWindow = new PopupWindowProxy(mActivity, popupView).getmPopuWindow();
        commoditySortPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        //显示在父控件底部
        commoditySortPopupWindow.showAtLocation(fragmentLlManagement, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(commoditySortPopupWindow, fragmentLlManagement, Gravity.BOTTOM, 0, 0);
        // Cleared before each open so a choice from the previous popup cannot be sent again.
        sort_type = 0;
        sort_val = 0;
        getCommoditySortInfo(position, popupView, "Sort");
    }

    /**
     * Sends type "6" for the item at position and, on "000", fills popupView from the data object;
     * sort picks which branch wires the controls. Listeners close over position, so they act on
     * whatever item is at that index in mAdapter when tapped.
     */
    private void getCommoditySortInfo(int position, View popupView, String sort) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", "6")
                .params("goods_id", mAdapter.getData().get(position).getGoods_id())
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "6" + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the unbind check applies; there is no request id, so a response for
                        // an earlier popup still wires that popup's views.
                        if (rvShopOrderManagement == null) {
                            return;
                        }
                        L.e("m011 6 - " + response.body());
                        try {
                            JSONObject code = new JSONObject(response.body());
                            String respcode = code.optString("respcode");
                            String resmsg = code.optString("resmsg");
                            if ("000".equals(respcode)) {
                                // getJSONObject throws when "data" is missing or not an object,
                                // which lands in the JSONException handler below and shows a data
                                // error.
                                JSONObject data = code.getJSONObject("data");
                                switch (sort) {
                                    case "Recommend":
                                        try {
                                            // The window count arrives as text; only the window
                                            // toggle reads it.
                                            String recommend_num = data.optString("recommend_num");
                                            TextView tvSelectRecommendWindowArea = popupView.findViewById(R.id.tvSelectRecommendWindowArea);
                                            TextView tvSelectRecommendNewArea = popupView.findViewById(R.id.tvSelectRecommendNewArea);
                                            TextView tvSelectRecommendHotArea = popupView.findViewById(R.id.tvSelectRecommendHotArea);
                                            //橱窗推荐
                                            setRecommendedAreaView(tvSelectRecommendWindowArea, mAdapter.getData().get(position).getIs_recommend());
                                            // Each flag starts from the item's saved value, so the
                                            // confirm request keeps the flags the user did not
                                            // touch.
                                            if ("1".equals(mAdapter.getData().get(position).getIs_recommend())) {
                                                isRecommend = 1;
                                            }
                                            tvSelectRecommendWindowArea.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    isSelectRecommend = 1;
                                                    // The toggle compares with the item's saved flag,
                                                    // not the current choice, so each tap sets the
                                                    // opposite of the saved value. Example: with saved
                                                    // is_recommend "0" and recommend_num "5", every tap
                                                    // highlights the area and sets isRecommend to 1.
                                                    if ("1".equals(mAdapter.getData().get(position).getIs_recommend())) {
                                                        setRecommendedAreaView(tvSelectRecommendWindowArea, "0");
                                                        isRecommend = 0;
                                                    } else {
                                                        // Turning the window flag on needs a server count
                                                        // below 8; at 8 or more only a toast appears and
                                                        // isRecommend keeps its value.
                                                        if (Integer.parseInt(recommend_num) < 8) {
                                                            setRecommendedAreaView(tvSelectRecommendWindowArea, "1");
                                                            isRecommend = 1;
                                                        } else {
                                                            ToastUtil.show(mContext, "橱窗商品不可超过8个");
                                                        }
                                                    }
                                                }
                                            });
                                            //新品推荐
                                            setRecommendedAreaView(tvSelectRecommendNewArea, mAdapter.getData().get(position).getIs_new());
                                            if ("1".equals(mAdapter.getData().get(position).getIs_new())) {
                                                isNew = 1;
                                            }
                                            tvSelectRecommendNewArea.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    isSelectRecommend = 1;
                                                    // Same saved-value comparison as the window toggle,
                                                    // but turning the new flag on has no count limit.
                                                    if ("1".equals(mAdapter.getData().get(position).getIs_new())) {
                                                        setRecommendedAreaView(tvSelectRecommendNewArea, "0");
                                                        isNew = 0;
                                                    } else {
                                                        setRecommendedAreaView(tvSelectRecommendNewArea, "1");
                                                        isNew = 1;
                                                    }
                                                }
                                            });
                                            //热销推荐
                                            setRecommendedAreaView(tvSelectRecommendHotArea, mAdapter.getData().get(position).getIs_hot());
                                            if ("1".equals(mAdapter.getData().get(position).getIs_hot())) {
                                                isHot = 1;
                                            }
                                            tvSelectRecommendHotArea.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    isSelectRecommend = 1;
                                                    // Same saved-value comparison as the window toggle,
                                                    // but turning the hot flag on has no count limit.
                                                    if ("1".equals(mAdapter.getData().get(position).getIs_hot())) {
                                                        setRecommendedAreaView(tvSelectRecommendHotArea, "0");
                                                        isHot = 0;
                                                    } else {
                                                        setRecommendedAreaView(tvSelectRecommendHotArea, "1");
                                                        isHot = 1;
                                                    }
                                                }
                                            });
                                            popupView.findViewById(R.id.tvSelectRecommendConfirm).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    // Confirm does nothing until at least one area was
                                                    // tapped, since only those taps set
                                                    // isSelectRecommend.
                                                    if (isSelectRecommend == 1) {
                                                        isSelectRecommend = 0;
                                                        // The new flags are written into the loaded item
                                                        // before the request, because this call passes type
                                                        // "" and so reloads the list only when it fails.
                                                        mAdapter.getData().get(position).setIs_hot(isHot + "");
                                                        mAdapter.getData().get(position).setIs_recommend(isRecommend + "");
                                                        mAdapter.getData().get(position).setIs_new(isNew + "");
                                                        setCommodityRecommendation(mAdapter.getData().get(position).getGoods_id(), "");
                                                        // Dismissing runs the dismiss listener, which zeroes
                                                        // the flags; the request built in
                                                        // setCommodityRecommendation has already taken their
                                                        // values as parameters, so it is unaffected.
                                                        recommendedManagementPopupWindow.dismiss();
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "Sort":
                                        // Fills the shop's item count and the item's current sort
                                        // value, then wires the three move buttons, the position
                                        // field and both confirm buttons.
                                        String goods_num = data.optString("goods_num");
                                        MyTextViewUtils.setCommonText(popupView.findViewById(R.id.tvShopCommodityNum), "店铺内共有" + goods_num + "件商品，可自行调整商品顺序", "");
                                        String sort1 = data.optString("sort");
                                        // The field starts with the server's sort value; sort1 is
                                        // also used to restore it when the field loses focus.
                                        MyTextViewUtils.setCommonText(popupView.findViewById(R.id.etCommoditySortCurrentSort), sort1, "");
                                        TextView tvCommoditySortConfirm = popupView.findViewById(R.id.tvCommoditySortConfirm);
                                        TextView tvCommoditySortConfirm2 = popupView.findViewById(R.id.tvCommoditySortConfirm2);
                                        EditText etCommoditySortCurrentSort = popupView.findViewById(R.id.etCommoditySortCurrentSort);
                                        // Each move button stores its sort_type (1, 2 or 3),
                                        // highlights itself through setCommoditySortView and drops
                                        // focus from the field, which runs the focus-loss branch
                                        // and zeroes sort_val.
                                        popupView.findViewById(R.id.llCommoditySortTopping).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                sort_type = 1;
                                                setCommoditySortView(sort_type, popupView);
                                                etCommoditySortCurrentSort.clearFocus();
                                            }
                                        });
                                        popupView.findViewById(R.id.llCommoditySortUp).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                sort_type = 2;
                                                setCommoditySortView(sort_type, popupView);
                                                etCommoditySortCurrentSort.clearFocus();
                                            }
                                        });
                                        popupView.findViewById(R.id.llCommoditySortDown).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                sort_type = 3;
                                                setCommoditySortView(sort_type, popupView);
                                                etCommoditySortCurrentSort.clearFocus();
                                            }
                                        });
                                        etCommoditySortCurrentSort.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                // Makes the field focusable on touch; returning
                                                // false lets the touch continue so the field can
                                                // take focus.
                                                etCommoditySortCurrentSort.setFocusable(true);
                                                etCommoditySortCurrentSort.setFocusableInTouchMode(true);
                                                return false;
                                            }
                                        });
                                        // Focus switches between the two modes: with focus a typed
                                        // position is expected, so sort_type and the highlights
                                        // are cleared and the second confirm button shows; without
                                        // focus the typed text is replaced by sort1 and the first
                                        // confirm button returns.
                                        etCommoditySortCurrentSort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                VdsAgent.onFocusChange(this, v, hasFocus);
                                                if (hasFocus) {
                                                    sort_type = 0;
                                                    setCommoditySortView(sort_type, popupView);
                                                    tvCommoditySortConfirm.setVisibility(View.GONE);
                                                    VdsAgent.onSetViewVisibility(tvCommoditySortConfirm, View.GONE);
                                                    tvCommoditySortConfirm2.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility(tvCommoditySortConfirm2, View.VISIBLE);
                                                } else {
                                                    // Zeroing here means only text typed during the
                                                    // current focus can set sort_val.
                                                    sort_val = 0;
                                                    MyTextViewUtils.setCommonText(popupView.findViewById(R.id.etCommoditySortCurrentSort), sort1, "");
                                                    tvCommoditySortConfirm.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility(tvCommoditySortConfirm, View.VISIBLE);
                                                    tvCommoditySortConfirm2.setVisibility(View.GONE);
                                                    VdsAgent.onSetViewVisibility(tvCommoditySortConfirm2, View.GONE);
                                                    SoftKeyboardTool.hideSoftInput(mContext, etCommoditySortCurrentSort);
                                                }
                                            }
                                        });
                                        // Shared by both confirm buttons. Example: typing "12"
                                        // while tvCommoditySortConfirm2 shows gives sort_type 0
                                        // and sort_val 12, so the request is sent; tapping confirm
                                        // with nothing chosen leaves both at 0 and the popup stays
                                        // open.
                                        View.OnClickListener listener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                if (tvCommoditySortConfirm2.getVisibility() == View.VISIBLE && !etCommoditySortCurrentSort.getText().toString().isEmpty()) {
                                                    try {
                                                        // Text that is not an int leaves sort_val at its
                                                        // previous value, normally 0.
                                                        sort_val = Integer.parseInt(etCommoditySortCurrentSort.getText().toString());
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Only one of the two is expected to be non-zero,
                                                // since a move button zeroes sort_val through focus
                                                // loss and focusing the field zeroes sort_type.
                                                if (sort_type != 0 || sort_val != 0) {
                                                    setCommoditySort(mAdapter.getData().get(position).getGoods_id());
                                                    SoftKeyboardTool.hideSoftInput(mContext, etCommoditySortCurrentSort);
                                                    commoditySortPopupWindow.dismiss();
                                                }
                                            }
                                        };
                                        tvCommoditySortConfirm.setOnClickListener(listener);
                                        tvCommoditySortConfirm2.setOnClickListener(listener);
                                        break;
                                }
                            } else {
                                // A code other than "000" shows the server message and leaves the
                                // popup's controls without listeners.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            //json解析出错
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //请求失败 显示错误提示
                        L.e(response.body());
                        // On a network failure the popup stays open but its controls have no
                        // listeners.
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    /**
     * Shared by the popup toggles, cancelRecommend and setCommodityRecommendation, which sends all
     * three; each holds 0 or 1.
     */
    int isRecommend = 0;
    int isHot = 0;
    int isNew = 0;
    /**
     * Set to 1 by any toggle tap and cleared by confirm or by dismissing the popup.
     */
    int isSelectRecommend = 0;

    /**
     * Sends type "4" with the current values of the three flags for goods_id. Type "cancel"
     * reloads page 1 on success; any other value only shows a toast, leaving the flags the confirm
     * handler wrote into the loaded item.
     */
    private void setCommodityRecommendation(int goods_id, String type) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", "4")
                .params("goods_id", goods_id)
                .params("is_recommend", isRecommend)
                .params("is_hot", isHot)
                .params("is_new", isNew)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "4" + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 4 - " + response.body());
                        try {
                            JSONObject code = new JSONObject(response.body());
                            String respcode = code.optString("respcode");
                            String resmsg = code.optString("resmsg");
                            if ("000".equals(respcode)) {
                                // Flags are cleared after a success so they cannot leak into the
                                // next change.
                                isRecommend = 0;
                                isHot = 0;
                                isNew = 0;
                                if ("cancel".equals(type)) {
                                    ToastUtil.show(mContext, "取消成功");
                                    mPage = 1;
                                    getCommodityListData();
                                } else {
                                    ToastUtil.show(mContext, "设置成功");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                // Every failure path reloads page 1, replacing any flag values
                                // written into the loaded item with the server's.
                                mPage = 1;
                                getCommodityListData();
                            }
                        } catch (JSONException e) {
                            //json解析出错
                            L.e("设置失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                            mPage = 1;
                            getCommodityListData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //请求失败 显示错误提示
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "操作失败");
                        mPage = 1;
                        getCommodityListData();
                    }
                });
    }

    /**
     * "1" shows the area as chosen; any other value, null included, shows it as not chosen.
     */
    private void setRecommendedAreaView(TextView textView, String is_recommend) {
        if ("1".equals(is_recommend)) {
            textView.setBackgroundResource(R.drawable.recommend_select_bg);
            textView.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            textView.setBackgroundResource(R.drawable.shape_solid_f5f5f5_corners_12);
            textView.setTextColor(getResources().getColor(R.color.color_343435));
        }
    }

    /**
     * Highlights only the button whose number equals type: 1 for the Topping views, 2 for Up, 3
     * for Down; 0 or any other value highlights none.
     */
    private void setCommoditySortView(int type, View popupView) {
        ImageView ivCommoditySortTopping = popupView.findViewById(R.id.ivCommoditySortTopping);
        TextView tvCommoditySortTopping = popupView.findViewById(R.id.tvCommoditySortTopping);
        if (type == 1) {
            ivCommoditySortTopping.setImageResource(R.drawable.commodity_sort_topping_red);
            tvCommoditySortTopping.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortTopping.setImageResource(R.drawable.commodity_sort_topping_black);
            tvCommoditySortTopping.setTextColor(getResources().getColor(R.color.color_202020));
        }
        ImageView ivCommoditySortUp = popupView.findViewById(R.id.ivCommoditySortUp);
        TextView tvCommoditySortUp = popupView.findViewById(R.id.tvCommoditySortUp);
        if (type == 2) {
            ivCommoditySortUp.setImageResource(R.drawable.commodity_sort_up_red);
            tvCommoditySortUp.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortUp.setImageResource(R.drawable.commodity_sort_up_black);
            tvCommoditySortUp.setTextColor(getResources().getColor(R.color.color_202020));
        }
        ImageView ivCommoditySortDown = popupView.findViewById(R.id.ivCommoditySortDown);
        TextView tvCommoditySortDown = popupView.findViewById(R.id.tvCommoditySortDown);
        if (type == 3) {
            ivCommoditySortDown.setImageResource(R.drawable.commodity_sort_down_red);
            tvCommoditySortDown.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivCommoditySortDown.setImageResource(R.drawable.commodity_sort_down_black);
            tvCommoditySortDown.setTextColor(getResources().getColor(R.color.color_202020));
        }
    }

    /**
     * sort_type is 1, 2 or 3 from the move buttons, with 0 meaning none; sort_val is a typed
     * position, with 0 meaning none.
     */
    int sort_type = 0;
    int sort_val = 0;

    /**
     * Sends type "5" with sort_type and sort_val; the fields are not cleared here, and the next
     * popup open clears them.
     */
    private void setCommoditySort(int goods_id) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", "5")
                .params("goods_id", goods_id)
                .params("sort_type", sort_type)
                .params("sort_val", sort_val)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "5" + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 3 - " + response.body());
                        try {
                            JSONObject code = new JSONObject(response.body());
                            String respcode = code.optString("respcode");
                            String resmsg = code.optString("resmsg");
                            // Success reloads page 1 so the list shows the new order.
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "排序成功");
                                mPage = 1;
                                getCommodityListData();
                            } else {
                                // On a failure code the list is not reloaded.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            //json解析出错
                            L.e("排序失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "排序失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //请求失败 显示错误提示
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "排序失败");
                    }
                });
    }

    /**
     * Builds a confirm dialog whose confirm action depends on type: the two shelf labels call
     * setCommodityShelves, and "2", "3" and "4" clear the new, hot or window flag.
     */
    private void showDialog(String msg, String type, int position) {
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(mActivity, msg, "取消", "确认");
        final AlertDialog dialog = alertDialogProxy.create();
        // Not cancelable, so it closes only through its buttons or a successful shelf change.
        dialog.setCancelable(false);
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // isFastDoubleClick with the button's id filters repeated taps, so one
                // confirmation sends one request.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    switch (type) {
                        case "上架":
                            // The shelf requests receive the dialog and dismiss it only on "000",
                            // so it stays open after a failure.
                            setCommodityShelves(dialog, 1, mAdapter.getData().get(position).getGoods_id(), mAdapter.getData().get(position).getOriginal_img());
                            break;
                        case "下架":
                            setCommodityShelves(dialog, 0, mAdapter.getData().get(position).getGoods_id(), mAdapter.getData().get(position).getOriginal_img());
                            break;
                        case "2":
                            //新品
                            cancelRecommend(position, "new");
                            // Flag cancellations close the dialog at once without waiting for the
                            // response.
                            dialog.dismiss();
                            break;
                        case "3":
                            //热销
                            cancelRecommend(position, "hot");
                            dialog.dismiss();
                            break;
                        case "4":
                            //橱窗
                            cancelRecommend(position, "window");
                            dialog.dismiss();
                            break;
                    }
                }
            }

            @Override
            public void onCancel(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    dialog.dismiss();
                    // Clears the flags so nothing set earlier is carried into the next request.
                    isRecommend = 0;
                    isHot = 0;
                    isNew = 0;
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * The type "4" request always sends all three flags, so each flag is first loaded from the
     * item and only the one being cancelled is cleared. Example: is_recommend "1", is_hot "1",
     * is_new "0" and type "hot" send 1, 0, 0. All three flags are cleared on entry before they
     * are loaded from the item.
     */
    private void cancelRecommend(int position, String type) {
        isRecommend = 0;
        isHot = 0;
        isNew = 0;
        if ("1".equals(mAdapter.getData().get(position).getIs_recommend())) {
            isRecommend = 1;
        }
        if ("1".equals(mAdapter.getData().get(position).getIs_new())) {
            isNew = 1;
        }
        if ("1".equals(mAdapter.getData().get(position).getIs_hot())) {
            isHot = 1;
        }
        switch (type) {
            case "window":
                //橱窗
                isRecommend = 0;
                break;
            case "hot":
                //热销
                isHot = 0;
                break;
            case "new":
                //新品
                isNew = 0;
                break;
        }
        // Passing "cancel" makes a successful response reload page 1.
        setCommodityRecommendation(mAdapter.getData().get(position).getGoods_id(), "cancel");
    }

    /**
     * Sends type "3" with is_on_sale 1 to put the item on sale or 0 to take it off; imgUrl is only
     * used in the success toast.
     */
    private void setCommodityShelves(AlertDialog dialog, int is_on_sale, int goods_id, String imgUrl) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COMMODITY_MENAGEMENT_RELATED)
                .params("token", token)
                .params("type", "3")
                .params("goods_id", goods_id)
                .params("is_on_sale", is_on_sale)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "3" + AppApi.COMMODITY_MENAGEMENT_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m011 3 - " + response.body());
                        try {
                            JSONObject code = new JSONObject(response.body());
                            String respcode = code.optString("respcode");
                            String resmsg = code.optString("resmsg");
                            if ("000".equals(respcode)) {
                                dialog.dismiss();
                                // The toast shows the new state label and the top tab title that
                                // matches it, using the title strings of the top bar.
                                if (is_on_sale == 1) {
                                    ToastUtil.ToastShelvesSuccess(mContext, "已上架", "出售中", imgUrl);
                                } else {
                                    ToastUtil.ToastShelvesSuccess(mContext, "已下架", "仓库中", imgUrl);
                                }
                                mPage = 1;
                                getCommodityListData();
                            } else if ("411".equals(respcode)) {
                                // Respcode "411" returns without a message and leaves the dialog
                                // open.
                                return;
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            //json解析出错
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //请求失败 显示错误提示
                        L.e(response.body());
                        // A network failure leaves the dialog open, so the user can confirm again
                        // or cancel.
                        ErrorToastProxy.submitNetError(mContext, "操作失败");
                    }
                });
    }
}
