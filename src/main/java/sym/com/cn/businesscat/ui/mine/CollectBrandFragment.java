/*
 * Shows the signed-in user's collected brands as a paged vertical list. Each page is a signed POST
 * carrying token, page number, type 1, a transaction id, the submit time and an MD5 signature over
 * token plus time. initData asks for the first page. Page 1 replaces the list and, the first time,
 * builds the adapter and attaches the scroll listener. Later pages append to the same list.
 * mPageIndex, isLoading and isCanLoadMore are shared by the response callbacks, the two setters
 * and the scroll listener, and they decide whether a scroll to the bottom asks for another page.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.HomePopularityBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.adapter.MineCollectAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * @function： 收藏品牌
 */
public class CollectBrandFragment extends BaseFragment {

    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    /**
     * Rows in display order, passed to the adapter constructor and to every refreshData call; page
     * 1 clears it and later pages append to it.
     */
    private List<HomePopularityBean.PopularityProjectEntity> mCollectDatas = new ArrayList<>();
    private LinearLayout mLLEmpty;

    private String token;
    /**
     * Next page to request; it goes up by one only after a page has been bound.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment a scroll-triggered request is sent until a page is bound or the request
     * fails; it stops a second request for the same page.
     */
    private boolean isLoading;
    /**
     * False until the first page is bound, and set false again when a 411 code or a short page
     * ends the list.
     */
    private boolean isCanLoadMore;

    private MineCollectAdapter mCollectAdapter = null;



    /**
     * Stores the title in the arguments under "title"; nothing in this class reads it back.
     */
    public static CollectBrandFragment newInstance(String title) {
        Bundle arguments = new Bundle();

        CollectBrandFragment fragment = new CollectBrandFragment();
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getContext();
        // Inflated without a parent. The adapter is attached only later, when the first page
        // arrives.
        View view = inflater.inflate(R.layout.fragment_collect_brand, null, false);
        mLLEmpty = (LinearLayout) view.findViewById(R.id.ll_collect_empty_state);

        mRecyclerView = view.findViewById(R.id.recycler_view_collect_activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    protected void initData() {
        // Requests the page held in mPageIndex, which is 1 until a page has been bound.
        getCollectInfoData(mPageIndex);
    }

    /**
     * 请求收藏数据
     */
    private void getCollectInfoData(int pageIndex) {
        // The token is read again on each call, so the request uses whatever value is stored at
        // that moment.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentDate = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("page", pageIndex)
                .params("type", 1)
                .params("transid", AppApi.MINE_COLLECT_DATA)
                .params("submittime", currentDate)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentDate, AppApi.SECRET_KEY));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("我的收藏列表 (M017) --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    if ("000".equals(respcode)) {
                        HomePopularityBean popularityBean = JsonToObjectUtils.json2PopularityBean(response.body());
                        if (popularityBean != null){
                            List<HomePopularityBean.PopularityProjectEntity> popularityProjectEntities = popularityBean.getData();
                            // A "000" reply whose data is null or empty binds nothing, leaves
                            // mPageIndex unchanged and shows an error toast.
                            if (popularityProjectEntities != null && popularityProjectEntities.size() > 0){
                                mLLEmpty.setVisibility(View.GONE);
                                if (pageIndex == 1) {
                                    mCollectDatas.clear();
                                    mCollectDatas.addAll(popularityProjectEntities);
                                    setHomeDefaultData();
                                } else {
                                    mCollectDatas.addAll(popularityProjectEntities);
                                    setHomeMoreData(popularityProjectEntities.size());
                                }
                            } else {
                                ToastUtil.show(mContext,"获取收藏数据失败，数据出错了");
                                L.e("获取收藏数据失败，数据出错了");
                            }
                        } else {
                            ToastUtil.show(mContext,"获取收藏数据失败，数据出错了");
                            L.e("获取收藏数据失败，数据出错了");
                        }
                    } else if ("411".equals(respcode)) {
                        // A 411 code ends the list: the footer gets status 2, the same state used
                        // when 20 or fewer rows are held, and no further page is requested.
                        if (mCollectAdapter != null) {
                            mCollectAdapter.changeLoadStatus(2);
                        }
                        isCanLoadMore = false;
                    } else {
                        String resmsg = jsonObject.optString("resmsg");
                        ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                ErrorToastProxy.obtainNetError(mContext, "");
                isLoading = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A load-more that bound no page (network error, error code, empty page or bad
                // JSON) puts the footer back, so the next scroll to the bottom asks for it again.
                if (pageIndex != 1 && pageIndex == mPageIndex && isCanLoadMore && mCollectAdapter != null) {
                    isLoading = false;
                    mCollectAdapter.changeLoadStatus(0);
                }
            }
        });
    }

    /**
     * 设置第一页数据
     */
    private void setHomeDefaultData() {
        if (mCollectAdapter == null) {
            mCollectAdapter = new MineCollectAdapter(mContext, mCollectDatas);
            mCollectAdapter.setOnItemClickCallBack(new MineCollectAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // Fast repeated taps are ignored, so only one detail screen opens. The row's
                    // pid goes to JoinProjectDetailAct as "id".
                    if (!ButtonUtils.isFastDoubleClick()) {
                        String pid = mCollectDatas.get(position).getPid();
                        Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                        intent.putExtra("id", pid);
                        mContext.startActivity(intent);
                    }
                }
            });

            if (mCollectDatas.size() <= 20) {
                mCollectAdapter.changeLoadStatus(2);
            } else {
                mCollectAdapter.refreshData(mCollectDatas, 0);
            }
            mRecyclerView.setAdapter(mCollectAdapter);

            // The scroll listener is added only when the adapter is first created, so a page-1
            // reload does not stack a second listener.
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            if (mCollectDatas.size() <= 20) {
                mCollectAdapter.changeLoadStatus(2);
            } else {
                mCollectAdapter.refreshData(mCollectDatas, 0);
            }
        }
        // mPageIndex goes from 1 to 2 here, and isCanLoadMore is opened for scrolling.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 设置更多数据
     */
    private void setHomeMoreData(int pageSize) {
        // Advancing mPageIndex before onFinish runs makes pageIndex differ from it, so onFinish
        // leaves the footer status set here alone.
        mPageIndex += 1;
        isLoading = false;
        // A later page of fewer than 20 items is the last: status 2, and no further request.
        if (pageSize < 20) {
            mCollectAdapter.refreshData(mCollectDatas, 2);
            isCanLoadMore = false;
        } else {
            mCollectAdapter.refreshData(mCollectDatas, 0);
        }
    }

    /**
     * 滚动查看更多监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // canScrollVertically(1) is false when the list cannot move further down, meaning the
            // last row is fully shown.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                // The request runs asynchronously, so the flag and the footer status 1 below are
                // set before its response is handled.
                getCollectInfoData(mPageIndex);
                // isLoading is set here and cleared when a page is bound or the request fails.
                isLoading = true;
                mCollectAdapter.changeLoadStatus(1);
            }
        }
    }
}
