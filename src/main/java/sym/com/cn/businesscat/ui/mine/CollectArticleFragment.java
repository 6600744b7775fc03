/*
 * Shows the user's saved articles as a paged list and opens an article's detail screen on tap.
 * initData requests page 1. The response handler either replaces the shared mCollectDatas and
 * builds a new adapter (setHomeDefaultData) or appends a later page (setHomeMoreData).
 * MyScrollListener asks for the next page when scrolling stops at the bottom, gated by isLoading
 * and isCanLoadMore. mPageIndex holds the next page number, and onActivityResult resets it to 1
 * and reloads after a detail screen returns.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CollectArticleBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.RetrospectArticleDetailsAct;
import sym.com.cn.businesscat.ui.adapter.CollectArticleAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 类描述：文章收藏Fragment
 */
public class CollectArticleFragment extends BaseFragment {
    private LinearLayout mLLEmpty ;
    private BetterRecyclerView mRecyclerView ;
    private Context mContext ;
    private String token;
    /**
     * mCollectDatas is the single list handed to the adapter: page 1 replaces its contents, and
     * later pages append to it.
     */
    private List<CollectArticleBean.DataBean> mCollectDatas = new ArrayList<>();
    /**
     * mPageIndex is the next page to request: 1 before any page is shown, 2 after the first page,
     * and one more after each further page.
     */
    private int mPageIndex = 1;
    /**
     * isLoading blocks a second scroll request while one is pending; isCanLoadMore turns false
     * once a short later page ends the list.
     */
    private boolean isLoading ,isCanLoadMore ;
    private CollectArticleAdapter mCollectAdapter ;
    /**
     * A single listener instance is kept so that it can be removed and re-added whenever the
     * adapter is rebuilt.
     */
    private final MyScrollListener mScrollListener = new MyScrollListener();

    /**
     * Stores the given title in the arguments bundle under "title".
     */
    public static CollectArticleFragment newInstance(String title) {
        CollectArticleFragment fragment = new CollectArticleFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext() ;
        View mRootView = inflater.inflate(R.layout.fragment_collect_article, container, false);
        mLLEmpty = (LinearLayout)mRootView.findViewById(R.id.ll_collect_empty_state);
        mRecyclerView = (BetterRecyclerView)mRootView.findViewById(R.id.recycler_view_collect_article);
        // The list is laid out vertically; an adapter is attached only once the first page
        // arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return mRootView;
    }

    @Override
    protected void initData() {
        getCollectInfoData(mPageIndex);
    }

    private void getCollectInfoData(final int pageNum){
        // The token is read again from preferences on every request. The signature is an MD5 of
        // token + submittime keyed with SECRET_KEY; page is not part of the hash.
        token = SharedPrefTool.getString(mContext,"personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token",token)
                .params("page",pageNum)
                .params("transid",AppApi.ARTICLE_COLLECT_DATA)
                .params("submittime",submitTime)
                .params("signature",EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("文章收藏列表M728 -" +response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body()) ;
                            String respCode = jsonObject.optString("respcode");
                            // With "000" and a non-empty list, the empty state is hidden. pageNum
                            // 1 replaces the rows and rebuilds the adapter, and any other page
                            // appends its rows.
                            if ("000".equals(respCode)){
                                CollectArticleBean collectArticleBean = JsonToObjectUtils.json2CollectArticleBean(response.body());
                                if (collectArticleBean != null){
                                    final List<CollectArticleBean.DataBean> data = collectArticleBean.getData();
                                    if (data != null && data.size() > 0){
                                        mLLEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility((View) mLLEmpty, View.GONE);
                                        if (pageNum == 1){
                                            mCollectDatas.clear();
                                            mCollectDatas.addAll(data);
                                            setHomeDefaultData();
                                        }else{
                                            mCollectDatas.addAll(data);
                                            setHomeMoreData(data.size());
                                        }
                                    }else {
                                        // An empty or missing data list only shows a toast; the
                                        // rows already on screen stay.
                                        ToastUtil.show(mContext,"获取收藏数据失败，数据出错了") ;
                                        L.e("获取收藏数据失败，数据出错了");
                                    }
                                }else{
                                    ToastUtil.show(mContext,"获取收藏数据失败，数据出错了") ;
                                    L.e("获取收藏数据失败，数据出错了");
                                }
                            }else if ("411".equals(respCode)){
                                // "411" is handled as nothing to show. The empty state appears,
                                // and the rows shown before go, only while mPageIndex is 1,
                                // meaning no page has been shown since the last reset.
                                if (mPageIndex == 1) {
                                    mCollectDatas.clear();
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility((View) mLLEmpty, View.VISIBLE);
                                }
                                if (mCollectAdapter != null) {
                                    mCollectAdapter.changeLoadStatus(2);
                                }
                            }else{
                                // Other codes show the server message, clear isLoading and set
                                // load status 0, so the next stop at the bottom retries the same
                                // page.
                                String respMsg = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
                                isLoading = false;
                                if (mCollectAdapter != null) mCollectAdapter.changeLoadStatus(0);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing, including one from the bean conversion,
                            // ends in a data error toast.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext,"");
                        // mPageIndex did not move, so the next idle stop at the bottom asks for
                        // the same page again.
                        isLoading = false;
                        if (mCollectAdapter != null) mCollectAdapter.changeLoadStatus(0);
                    }
                });
    }
    // 数据加载完成
    private void setHomeDefaultData() {
        // A fresh adapter is built on every page-1 load. Up to 20 rows set load status 2; more
        // than 20 refresh it with status 0.
        mCollectAdapter = new CollectArticleAdapter(mContext, mCollectDatas);
        if (mCollectDatas.size() <= 20) {
            mCollectAdapter.changeLoadStatus(2);
        } else {
            mCollectAdapter.refreshData(mCollectDatas, 0);
        }
        mRecyclerView.setAdapter(mCollectAdapter);
        // Removing the listener before adding it keeps exactly one listener when page 1 is
        // reloaded. Without this, each reload would stack another listener, and a single scroll
        // could send several requests.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mCollectAdapter.setOnItemClickCallBack(new CollectArticleAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Type "2" opens ArticleDetailsActivity with the id as "did", and type "4" opens
                // RetrospectArticleDetailsAct with it as "articleId". Other types do nothing. Both
                // use request code 101.
                String type = mCollectDatas.get(position).getType();
                String did = mCollectDatas.get(position).getDid();
                if ("2".equals(type)){
                    Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                    intent.putExtra("did",did);
                    startActivityForResult(intent,101);
                }else if ("4".equals(type)){
                    Intent intent = new Intent(getActivity(), RetrospectArticleDetailsAct.class);
                    intent.putExtra("articleId",did);
                    startActivityForResult(intent,101);
                }
            }
        });
        // Example: after page 1 arrives, mPageIndex becomes 2, so the next scroll asks for page 2.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }
    // 加载更多
    private void setHomeMoreData(int pageSize) {
        // Example: when page 2 arrives, mPageIndex moves from 2 to 3, whatever its size.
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
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot scroll further down, that is,
            // when the bottom has been reached.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // A request goes out only when scrolling has stopped at the bottom, no request is
            // pending, and more pages may exist.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                getCollectInfoData(mPageIndex);
                // The request is asynchronous and its callback runs later, so isLoading is already
                // set before the response can clear it.
                isLoading = true;
                mCollectAdapter.changeLoadStatus(1);// 1是正在加载更多数据
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult ------ ");
        // Every return from a detail screen, whatever the request or result code, reloads from
        // page 1. This replaces the rows and builds a new adapter.
        mPageIndex = 1;
        getCollectInfoData(mPageIndex);
    }
}
