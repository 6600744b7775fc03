/*
 * Lists a store's products in a RecyclerView that loads more results as the user scrolls to the
 * bottom. initData sets up the adapter and requests page 1; each reply goes through the callback
 * in getCommodityListDtat, which fills or appends to the adapter, advances mPage and sets
 * isLoading and isCanLoadMore. MyScrollListener reads those two flags to decide when to request
 * mPage next. The empty-state layout replaces the list only when page 1 gets code 411, another
 * error code, a parse failure or a network error. Views are bound in initView and cleared in
 * onDestroyView, so the network callbacks check for a null list before touching any view.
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
import sym.com.cn.businesscat.bean.PersonalProductListBean;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.adapter.ShopDetailsCommodityListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopDetailsCommodityListFragment extends BaseFragment {

    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    @BindView(R.id.recyclerViewCommodityLsit)
    RecyclerView recyclerViewCommodityLsit;
    Unbinder unbinder;

    private ShopDetailsCommodityListAdapter mAdapter;
    /**
     * True while a page request is in flight, and also left true after code 411 so the scroll
     * listener stays blocked.
     */
    private boolean isLoading;
    /**
     * False until the first page with items arrives, so scrolling cannot request more before that;
     * set false again by code 411.
     */
    private boolean isCanLoadMore;
    /**
     * Next page to request; starts at 1 and is raised only after a page with items arrives.
     */
    private int mPage = 1;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    public static ShopDetailsCommodityListFragment newInstance(String store_id, int goodstype) {
        ShopDetailsCommodityListFragment fragment = new ShopDetailsCommodityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        bundle.putInt("goodstype", goodstype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_shop_details_commodity_list,
                container, false);
        mContext = getContext();
        // Created here but shown only in initData for the first load; onFinish dismisses it after
        // every request.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        unbinder = ButterKnife.bind(ShopDetailsCommodityListFragment.this, _view);
        recyclerViewCommodityLsit.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCommodityLsit.addOnScrollListener(new MyScrollListener());
        return _view;
    }

    @Override
    protected void initData() {
        mAdapter = new ShopDetailsCommodityListAdapter(mContext);
        // Looks up the tapped item's goods_id in the adapter's current data by position and passes
        // it as a string, with isSmallBProduct set to true.
        mAdapter.setItemClickListener(new ShopDetailsCommodityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_Id", String.valueOf(mAdapter.getData().get(position).getGoods_id()));
                intent.putExtra("isSmallBProduct", true);
                startActivity(intent);
            }
        });
        mLoadingDialogProxy.showProgressDialog();
        // mPage is still 1 here, so this loads the first page.
        getCommodityListDtat(mPage);
    }

    private void getCommodityListDtat(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        // getArguments() must be set, so the fragment is expected to come from newInstance. An
        // empty store_id requests type "3" without a store_id parameter; any other value,
        // including null, requests type "4" with it.
        String store_id = getArguments().getString("store_id");
        String type = "3";
        if (!"".equals(store_id)) {
            type = "4";
            post.params("store_id", store_id);
        }
        // The signature is an MD5 of submittime + type + transid with the secret key, so type must
        // be settled above this line; an empty store_id signs submittime + "3" + SHOP_RELATED.
        post.params("transid", AppApi.SHOP_RELATED)
                .params("goodstype", getArguments().getInt("goodstype"))
                .params("type", type)
                .params("token", token)
                .params("page", page)
                .params("version", 1)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + type + AppApi.SHOP_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After onDestroyView the bound views are null, so a reply that arrives
                        // once the view is gone returns here without touching the UI or the paging
                        // flags.
                        if (recyclerViewCommodityLsit == null) {
                            return;
                        }
                        L.e("商品列表 m010 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respcode)) {
                                PersonalProductListBean bean = JsonToObjectUtils.json2PersonalProductListBean(response.body());
                                if (bean != null) {
                                    List<PersonalProductListBean.DataBean> data = bean.getData();
                                    // Only a non-empty list changes state; a "000" reply with a
                                    // null bean or no items leaves mPage, the flags and the load
                                    // status as they were.
                                    if (data != null && data.size() > 0) {
                                        // mPage is read, not the page argument; the two agree
                                        // because mPage only moves after a page with items and a
                                        // new request waits for isLoading to clear. The adapter is
                                        // attached only here, on page 1.
                                        if (mPage == 1) {
                                            llCollectEmptyState.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                            recyclerViewCommodityLsit.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(recyclerViewCommodityLsit, View.VISIBLE);
                                            recyclerViewCommodityLsit.setAdapter(mAdapter);
                                            mAdapter.setData(data);
                                        } else {
                                            mAdapter.addMoreData(data);
                                        }
                                        // Example: page 1 with items makes mPage 2 and turns on
                                        // scroll paging, so the next bottom reach requests page 2.
                                        mPage++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                        mAdapter.changeLoadStatus(0);
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                // no more data
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                    recyclerViewCommodityLsit.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(recyclerViewCommodityLsit, View.GONE);
                                }
                                // Code 411 ends paging: isLoading true and isCanLoadMore false
                                // make the scroll test fail from then on, and status 2 is set only
                                // here. Example: after pages 1 and 2, mPage is 3; a 411 for page 3
                                // keeps both pages shown and stops further requests.
                                mAdapter.changeLoadStatus(2);
                                isLoading = true;
                                isCanLoadMore = false;
                            } else {
                                // Any other code shows the empty state on page 1. On later pages
                                // the loaded items stay and paging can resume.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                    recyclerViewCommodityLsit.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(recyclerViewCommodityLsit, View.GONE);
                                }
                                isLoading = false;
                                mAdapter.changeLoadStatus(0);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is handled like a non-411 error code,
                            // with its own toast; isLoading is cleared and isCanLoadMore keeps its
                            // value, so a later scroll to the bottom retries the same mPage.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取商品列表失败");
                            if (mPage == 1) {
                                llCollectEmptyState.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                recyclerViewCommodityLsit.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(recyclerViewCommodityLsit, View.GONE);
                            }
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs before the null check, so it runs even after the view
                        // is gone.
                        super.onError(response);
                        if (recyclerViewCommodityLsit == null) {
                            return;
                        }
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取商品列表失败");
                        if (mPage == 1) {
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                            recyclerViewCommodityLsit.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerViewCommodityLsit, View.GONE);
                        }
                        // As with an error code, the same mPage is retried on the next scroll to
                        // the bottom, provided an earlier page had turned paging on.
                        isLoading = false;
                        mAdapter.changeLoadStatus(0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the dialog shown in initData
                        // is closed whatever the outcome; for scroll loads it was never shown.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four bound views to null, which the callbacks' null checks rely on.
        unbinder.unbind();
    }

    /**
     * An inner class, so it reads and writes the fragment's paging fields and mAdapter directly.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // reached the bottom: load the next page
            if (!recyclerView.canScrollVertically(1) && !isLoading && isCanLoadMore) {
                getCommodityListDtat(mPage);
                // isLoading is set right after sending, so further onScrolled calls that arrive
                // while the list is still at the bottom do not send duplicate requests; the reply
                // clears it again.
                isLoading = true;
                mAdapter.changeLoadStatus(1);
            }
        }
    }

}
