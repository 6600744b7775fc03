/*
 * Lists a user's collection folders, loads further pages as the list is scrolled to the bottom,
 * and opens a folder's detail screen on click. The user id comes from the fragment arguments and
 * is sent with every page request, and each reply either builds a fresh adapter for the first page
 * or appends rows to the existing one. mPage, isLoading and isCanLoadMore are shared by the scroll
 * listener and the request callbacks, and a 411 reply stops paging. A folder removed on the detail
 * screen is taken out of the list in onActivityResult, and destroying the view cancels pending
 * requests before unbinding the views.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CollectionPHPBean;
import sym.com.cn.businesscat.ui.adapter.CollectionPHPAdapter;
import sym.com.cn.businesscat.ui.mine.MineCollectActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CollectionPHPFragment extends BaseFragment {


    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.recycler_view_collection_php)
    RecyclerView recyclerViewCollectionPhp;
    /**
     * Released in onDestroyView; the bound views must not be used after that.
     */
    Unbinder unbinder;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private CollectionPHPAdapter mAdapter;
    /**
     * Next page to ask for; it starts at 1 and advances only after a "000" reply that carries a
     * data list.
     */
    private int mPage = 1;
    /**
     * Set while a page request is pending; a 411 also leaves it true, which together with
     * isCanLoadMore false blocks all further scroll loads.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;
    /**
     * Rows of the first page; the adapter is built on this list, while later pages go through
     * addMoreData.
     */
    List<CollectionPHPBean.DataBean> mData = new ArrayList<>();

    /**
     * The id is kept under the "uid" key and read back both for requests and for the detail
     * screen's extras.
     */
    public static CollectionPHPFragment newInstance(String to_id) {
        CollectionPHPFragment fragment = new CollectionPHPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", to_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps light status-bar text for this page, using the immersion bar set up by the base
        // class.
        mImmersionBar.statusBarDarkFont(false)//是否状态栏暗色，一般为false
                .init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_collection_ph, container, false);
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(getActivity());
        // Views are bound here, so setting the empty-state text and the recycler below must come
        // after this call.
        unbinder = ButterKnife.bind(this, inflate);
        tvCollectEmptyState.setText("暂无收藏夹");
        recyclerViewCollectionPhp.setLayoutManager(new LinearLayoutManager(mContext));
        // The scroll listener is attached before any adapter exists, and it stays idle until a
        // first "000" reply sets isCanLoadMore.
        recyclerViewCollectionPhp.addOnScrollListener(new MyScrollListener());
        return inflate;
    }

    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();
        loadData(mPage);
    }

    /**
     * 获取收藏夹列表
     *
     * @param page
     */
    private void loadData(final int page) {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // Reads the "uid" argument that newInstance puts into the bundle.
        String uid = getArguments().getString("uid");
        // The signature covers only submittime, the type "5" and the transid, so token, to_id and
        // page are not part of it. Tagging the request with this fragment lets onDestroyView
        // cancel it.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", "5")
                .params("to_id",uid)
                .params("page",page)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "5" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("M001 5 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                CollectionPHPBean collectionPHPBean = JsonToObjectUtils.json2CollectionPHPBean(response.body());
                                if (collectionPHPBean != null) {
                                    List<CollectionPHPBean.DataBean> data = collectionPHPBean.getData();
                                    // Any non-null list, even an empty one, counts as a page: the
                                    // list is shown and mPage still advances.
                                    if (data != null) {
                                        recyclerViewCollectionPhp.setVisibility(View.VISIBLE);
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        // The branch follows the field mPage, not the page
                                        // argument; every caller passes mPage, and it changes only
                                        // after a reply.
                                        if (mPage == 1) {
                                            mData.clear();
                                            mData.addAll(data);
                                            // Page 1 builds a new adapter each time and registers
                                            // the click callback again, because the callback
                                            // belongs to the adapter instance.
                                            mAdapter = new CollectionPHPAdapter(mContext,mData);
                                            recyclerViewCollectionPhp.setAdapter(mAdapter);
                                            setAdapterClick();
                                        } else {
                                            // Later pages are appended by the adapter itself, and
                                            // the footer goes back to status 0.
                                            mAdapter.addMoreData(data);
                                            mAdapter.changeLoadStatus(0);
                                        }
                                        // After the first reply mPage goes from 1 to 2, so the
                                        // next scroll to the bottom asks for page 2.
                                        mPage ++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                    }
                                }
                            }
                            else if ("411".equals(respCode)) {

                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }

                                // A 411 on the first page means there are no folders at all, so
                                // the list is hidden and the empty state shown.
                                if (mPage == 1) {
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    recyclerViewCollectionPhp.setVisibility(View.GONE);
                                }

                                // Both flags now block the scroll listener, so this fragment
                                // instance requests no further pages.
                                isLoading = true;
                                isCanLoadMore = false;

                            }
                            else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                isLoading = false;
                                // Other codes leave mPage unchanged and reset the footer to 0, so
                                // the next scroll to the bottom retries the same page.
                                if (mAdapter != null) mAdapter.changeLoadStatus(0);
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());

                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                            isLoading = false;
                            if (mAdapter != null) mAdapter.changeLoadStatus(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());

                        ErrorToastProxy.submitNetError(mContext, "获取收藏夹列表失败");
                        isLoading = false;
                        // As with an unexpected respcode, the same page is retried on the next
                        // scroll to the bottom.
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            // The dialog is shown only for the first load, but dismissing it runs
                            // after every request.
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });

    }

    private void setAdapterClick() {
        mAdapter.setOnItemClickCallBack(new CollectionPHPAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the folder row's view id leads anywhere; clicks reported with any other id
                // fall through the switch.
                switch (view.getId()) {

                    case R.id.ll_persnonal_center_collect_default:
                        String uid = getArguments().getString("uid");
                        Intent intent = new Intent(mContext, MineCollectActivity.class);
                        intent.putExtra("position",position);
                        // Each extra is taken from the adapter item at the clicked position, with
                        // is_publish and plan_id sent as strings.
                        intent.putExtra("add_time",mAdapter.getData().get(position).getAdd_time());// 这是收藏列表的创建时间
                        intent.putExtra("resource_count",mAdapter.getData().get(position).getList_count()); // 收藏数量
                        intent.putExtra("collection_title",mAdapter.getData().get(position).getPlan_name()); // 收藏夹 title
                        intent.putExtra("is_publish",mAdapter.getData().get(position).getIs_publish() + "");// 公开 - 非公开
                        intent.putExtra("plan_id",mAdapter.getData().get(position).getPlan_id() + "");// 收藏计划 id
                        intent.putExtra("to_id",uid);
                        // is_default is "yes" exactly when the folder's is_publish is 0, and "no"
                        // otherwise.
                        if (mAdapter.getData().get(position).getIs_publish() == 0) {
                            intent.putExtra("is_default",  "yes");
                        } else {
                            intent.putExtra("is_default",  "no");
                        }
                        // Request code 1 is what onActivityResult checks before removing the row.
                        startActivityForResult(intent,1);
                        break;

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The position sent to the detail screen comes back here; if the extra is missing, 0
            // is used.
            int position = data.getIntExtra("position", 0);
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position);
            int range = mAdapter.getData().size() - (position);
            // Rows after the removed one are rebound so their positions are current: with 5 rows
            // and position 1 removed, a size of 4 minus 1 gives a range of 3, covering positions 1
            // to 3.
            mAdapter.notifyItemRangeChanged(position, range);
        }

    }

    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires on any scroll that leaves the list unable to move further down; mAdapter is
            // non-null here because isCanLoadMore becomes true only after a first page has built
            // it.
            if (!recyclerView.canScrollVertically(1) && !isLoading && isCanLoadMore) {
                mAdapter.changeLoadStatus(1);
                loadData(mPage);
                // Set after the asynchronous call, so further scroll events do not start a second
                // request before the reply arrives.
                isLoading = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
