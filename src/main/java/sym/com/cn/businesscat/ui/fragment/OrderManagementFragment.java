/*
 * Shows a shop manager's order list in a RecyclerView, filtered by two rows of tabs and loaded
 * page by page from the order service. The top tabs pick in-progress, finished or closed orders.
 * The second row is visible only for in-progress orders and picks the payment stage. Both rows
 * write the chosen code into orderType before getOrderListData posts it together with mPage. Each
 * reply replaces the adapter on page 1 or appends later pages, advances mPage and toggles the
 * empty-state view, while MyScrollListener asks for the next page at the bottom of the list,
 * guarded by the isLoading and isCanLoadMore flags that the reply handlers set.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.OrderLsitBean;
import sym.com.cn.businesscat.ui.activity.ShopManagementOrderDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShopSearchActivity;
import sym.com.cn.businesscat.ui.adapter.OrderListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 店长的订单管理
 */

public class OrderManagementFragment extends BaseFragment {


    @BindView(R.id.tvShopOrderManagementSearch)
    TextView tvShopOrderManagementSearch;
    @BindView(R.id.tablayoutShopOrderManagement)
    TabLayout tablayoutShopOrderManagement;
    @BindView(R.id.tablayoutShopOrderManagement2)
    TabLayout tablayoutShopOrderManagement2;
    @BindView(R.id.llTablayoutShopOrderManagement2)
    LinearLayout llTablayoutShopOrderManagement2;
    @BindView(R.id.rvShopOrderManagement)
    RecyclerView rvShopOrderManagement;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;

    /**
     * Reused by the top-row setup and its listener for whichever tab view is being styled; it
     * holds nothing needed between calls.
     */
    private ViewHolder holder;
    // 分别为标题(进行中，已完成，已关闭)
    private String[] title = {"进行中", "已完成", "已关闭"};
    /**
     * Sub-tab labels; their order must match the position switch in the sub-tab listener, which
     * maps positions 0 to 3 to nopay, alreadypay, alreadyconfirm and alreadysend.
     */
    private String[] title2 = {"未支付", "已支付", "已确认", "已发货"};
    /**
     * Remembers the last chosen in-progress stage, so selecting the first top tab again restores
     * that stage instead of going back to nopay.
     */
    private String processingOrderTyoe = "nopay";//进行中的状态（未支付=nopay、已支付=alreadypay、已确认=alreadyconfirm、已发货=alreadysend）
    /**
     * The value actually sent as order_type; every tab change writes it before reloading, and
     * replies compare against it to drop stale results.
     */
    private String orderType = processingOrderTyoe;//支付状态（未支付=nopay、已支付=alreadypay、已完成=alreadyfinish、已关闭=alreadydelete）
    private Context mContext;
    Unbinder unbinder;
    /**
     * Next page to request, counting from 1; reset to 1 on every tab change and advanced only
     * after a page with at least one order arrives.
     */
    private int mPage = 1;
    private OrderListAdapter mAdapter;
    /**
     * isLoading blocks a second scroll-triggered request while one is pending; isCanLoadMore
     * becomes true only after a non-empty page, so the scroll listener never runs before mAdapter
     * exists.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_management, container, false);
        // Binds the @BindView fields to this view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Kept for the intents, preference reads and toasts in later callbacks.
        mContext = getContext();
        return view;
    }

    /**
     * Stores the value under detailType; initTabView2 reads it to choose the first sub-tab, where
     * "0", "1" and "2" pick the unpaid, paid and confirmed stages.
     */
    public static OrderManagementFragment newInstance(String DetailType) {
        OrderManagementFragment newFragment = new OrderManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailType", DetailType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initData() {

        ivCollectEmptyState.setImageResource(R.drawable.order_empty);
        tvCollectEmptyState.setText("暂无订单");
        tvShopOrderManagementSearch.setText("收货人 | 订单编号");
        // The search text only launches another screen; the type extra tells ShopSearchActivity
        // which screen opened it.
        tvShopOrderManagementSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                intent.putExtra("type", "OrderManagementFragment");
                startActivity(intent);
            }
        });

        rvShopOrderManagement.setLayoutManager(new LinearLayoutManager(mContext));
        // Registered before any data loads, so paging works as soon as the first page is shown.
        rvShopOrderManagement.addOnScrollListener(new MyScrollListener());
        // The top row is built first, then initTabView2 makes the initial request, because neither
        // tab listener exists yet while the first tabs are added.
        initTabView();
        initTabView2();
    }

    private void initTabView() {
        holder = null;
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tablayoutShopOrderManagement.newTab();
            tab.setCustomView(R.layout.custom_tablayout_shop_management);
            tablayoutShopOrderManagement.addTab(tab);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(title[i]);
            holder.mTabItemNameMax.setText(title[i]);
            // TabLayout selects the first added tab itself before the listener below is attached,
            // so that tab's selected style is applied here by hand.
            if (i == 0) {
                //当前正在进行中的设定为字体大一号粗体
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
            }
        }
        tablayoutShopOrderManagement.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected style shows the larger label and the indicator image and hides the
                // normal label; onTabUnselected reverses all three.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // Only the in-progress tab shows the stage row, and it reuses
                        // processingOrderTyoe so the stage chosen there earlier is kept; the other
                        // two tabs send fixed codes.
                        llTablayoutShopOrderManagement2.setVisibility(View.VISIBLE);
                        orderType = processingOrderTyoe;
                        break;
                    case 1:
                        llTablayoutShopOrderManagement2.setVisibility(View.GONE);
                        orderType = "alreadyfinish";
                        break;
                    case 2:
                        llTablayoutShopOrderManagement2.setVisibility(View.GONE);
                        orderType = "alreadydelete";
                        break;
                }
                // Resetting the page makes the reply replace the adapter instead of appending to
                // the previous tab's list.
                mPage = 1;
                getOrderListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabView2() {
        // Defaults to "0" when the argument is absent; any value other than "0", "1" or "2" styles
        // no sub-tab and makes no initial request.
        String str = getArguments().getString("detailType", "0");
        for (int i = 0; i < title2.length; i++) {
            TabLayout.Tab tab = tablayoutShopOrderManagement2.newTab();
            tab.setCustomView(R.layout.custom_tablayout_shop_management2);
            tablayoutShopOrderManagement2.addTab(tab);
            ViewHolder holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(title2[i]);
            holder.mTabItemNameMax.setText(title2[i]);
            // The sub-tab listener is not registered yet, so the initial load happens here. This
            // code styles the label, sets orderType and selects the matching tab without a
            // callback.
            switch (str) {
                // Tab 0 needs no select() call, because TabLayout already selected the first added
                // tab.
                case "0": {
                    if (i == 0) {
                        //当前正在进行中的设定为字体大一号粗体
                        holder.mTabItemName.setVisibility(View.GONE);
                        holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                        mPage = 1;
                        getOrderListData();
                    }
                    break;
                }
                case "1": {
                    if (i == 1) {
                        //当前正在进行中的设定为字体大一号粗体
                        holder.mTabItemName.setVisibility(View.GONE);
                        holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                        mPage = 1;
                        // For example, detailType "1" makes processingOrderTyoe alreadypay, so the
                        // first request sends order_type alreadypay with page 1, and later returns
                        // to the first top tab keep that stage.
                        processingOrderTyoe = "alreadypay";
                        orderType = processingOrderTyoe;
                        tab.select();
                        getOrderListData();
                    }
                    break;
                }
                case "2": {
                    if (i == 2) {
                        //当前正在进行中的设定为字体大一号粗体
                        holder.mTabItemName.setVisibility(View.GONE);
                        holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                        mPage = 1;
                        processingOrderTyoe = "alreadyconfirm";
                        orderType = processingOrderTyoe;
                        tab.select();
                        getOrderListData();
                    }
                    break;
                }
                default:
                    break;
            }

        }

        // From here on, each sub-tab tap updates the remembered stage and reloads from page 1.
        tablayoutShopOrderManagement2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                L.e("11111111111111111111   onTabSelected ");
                // Sub-tabs have no indicator image, so only the two labels are swapped.
                new ViewHolder(tab.getCustomView()).mTabItemName.setVisibility(View.GONE);
                new ViewHolder(tab.getCustomView()).mTabItemNameMax.setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        processingOrderTyoe = "nopay";
                        break;
                    case 1:
                        processingOrderTyoe = "alreadypay";
                        break;
                    case 2:
                        processingOrderTyoe = "alreadyconfirm";
                        break;
                    case 3:
                        processingOrderTyoe = "alreadysend";
                        break;
                }
                // orderType is set from processingOrderTyoe after the switch, so both hold the
                // same stage when the request is built.
                orderType = processingOrderTyoe;
                mPage = 1;
                getOrderListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                L.e("11111111111111111111   onTabUnselected ");
                ViewHolder holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Looks up the label views inside one tab's custom view; a fresh holder is built for every
     * styling call, so it caches nothing across tabs.
     */
    class ViewHolder {
        TextView mTabItemName;
        TextView mTabItemNameMax;
        ImageView mTabItemMonitor;

        ViewHolder(View view) {
            mTabItemName = (TextView) view.findViewById(R.id.shop_management_tab_item_name);
            mTabItemNameMax = (TextView) view.findViewById(R.id.shop_management_tab_item_name_max);
            // Only the top-row code reads mTabItemMonitor; the sub-tab code uses just the two
            // labels.
            mTabItemMonitor = (ImageView) view.findViewById(R.id.shop_management_tab_indicator);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and the request callbacks check for that to
        // ignore replies that arrive late.
        unbinder.unbind();
    }

    /**
     * Posts one order-list request for the current orderType and mPage, then updates the list, the
     * footer status and the paging flags from the reply.
     */
    private void getOrderListData() {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Signed over the same submit time and type code "8" that are sent as parameters, together
        // with the transaction id and AppApi.SECRET_KEY, so these must stay in step with the
        // params below.
        String signature = EncryptTool.encryptMD5ToString(submitTime + "8" + AppApi.ORDER_RELATED, AppApi.SECRET_KEY);
        // Snapshot of the request's filter and page, which the callbacks compare with the current
        // fields. For example, if a page-2 request is pending and the user switches to the
        // finished tab, mPage becomes 1 and orderType alreadyfinish, so the old reply is
        // discarded.
        final String requestOrderType = orderType;
        final int requestPage = mPage;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.ORDER_RELATED)
                .params("token", token)
                .params("type", "8")
                .params("page", mPage)
                .params("order_type", orderType)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (rvShopOrderManagement == null || requestPage != mPage || !requestOrderType.equals(orderType)) {
                            return;
                        }
                        L.e("订单列表 m023 8 - " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String responseCode = object.optString("respcode");
                            String responseMsg = object.optString("resmsg");
                            // Code 000 means the request succeeded; a missing or empty data list
                            // changes nothing, leaving the current list and flags as they are.
                            if ("000".equals(responseCode)) {
                                OrderLsitBean bean = JsonToObjectUtils.json2OrderLsitBean(response.body());
                                if (bean != null) {
                                    final List<OrderLsitBean.DataBean> data = bean.getData();
                                    if (data != null && data.size() > 0) {
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        rvShopOrderManagement.setVisibility(View.VISIBLE);
                                        // Page 1 builds a new adapter, dropping the previous tab's
                                        // rows; later pages append to the existing one.
                                        if (mPage == 1) {
                                            mAdapter = new OrderListAdapter(mContext, data);
                                            rvShopOrderManagement.setAdapter(mAdapter);
                                            mAdapter.setOnItemClickCallBack(new OrderListAdapter.OnItemClickCallBack() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    Intent intent = new Intent(mContext, ShopManagementOrderDetailsActivity.class);
                                                    intent.putExtra("order_id", data.get(position).getOrder_id());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            mAdapter.addMoreData(data);
                                        }
                                        // Clears the footer status 1 that the scroll listener set
                                        // while the page was loading.
                                        mAdapter.changeLoadStatus(0);
                                        // After page 1 arrives mPage is 2, so the next scroll load
                                        // asks for page 2.
                                        mPage++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                    }
                                }
                            } else if ("411".equals(responseCode)) {
                                // Code 411 ends paging: the footer shows status 2, the empty view
                                // appears only if no page has been shown, and isLoading true with
                                // isCanLoadMore false stops scroll loads until a later non-empty
                                // page resets them.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    rvShopOrderManagement.setVisibility(View.GONE);
                                }
                                isLoading = true;
                                isCanLoadMore = false;
                            } else {
                                //无订单提示
                                ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                                // Any other response code hides the list only when no page has
                                // been shown yet.
                                isLoading = false;
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    rvShopOrderManagement.setVisibility(View.GONE);
                                } else if (mAdapter != null) {
                                    // On later pages the list stays and the footer goes back to
                                    // status 0; mPage was not advanced, so the next scroll load
                                    // asks for the same page again.
                                    mAdapter.changeLoadStatus(0);
                                }
                            }
                        } catch (JSONException e) {
                            // An unparseable body replaces the list with the empty view, whatever
                            // page was requested.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取订单列表失败");
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            rvShopOrderManagement.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same stale-reply and destroyed-view guard as in onSuccess.
                        if (rvShopOrderManagement == null || requestPage != mPage || !requestOrderType.equals(orderType)) {
                            return;
                        }
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取订单列表失败");
                        isLoading = false;
                        // A network failure keeps the pages already shown and leaves mPage
                        // unchanged, so the next scroll to the bottom requests the same page
                        // again.
                        if (mPage == 1) {
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            rvShopOrderManagement.setVisibility(View.GONE);
                        } else if (mAdapter != null) {
                            mAdapter.changeLoadStatus(0);
                        }
                    }
                });
    }


    /**
     * Drives paging from scrolling; only onScrollStateChanged does any work.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move any further down, meaning
            // the bottom has been reached.
            boolean isSlidingToLast = !recyclerView.canScrollVertically(1);
            // Loads only when scrolling has stopped at the bottom, no request is pending and a
            // non-empty page has arrived, which also guarantees that mAdapter is set.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingToLast && !isLoading && isCanLoadMore) {
                getOrderListData();
                // The request is asynchronous, so its reply arrives after these lines and can then
                // clear the flag and replace footer status 1 with 0 or 2.
                isLoading = true;
                mAdapter.changeLoadStatus(1);
            }
        }
    }

}
