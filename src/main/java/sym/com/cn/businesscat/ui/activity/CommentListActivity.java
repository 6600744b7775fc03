/*
 * Lists the comments for one resource, paging them from the server and appending each page to a
 * RecyclerView adapter. The resource id and content type come from the PRODUCT_ID and CONTENT_TYPE
 * intent extras and are sent with every "m009" request. Paging state lives in three fields shared
 * by the scroll listener and the request callbacks. mPageIndex names the next page, isCanLoadMore
 * turns on after a non-empty first page and off on a "411" reply, and isLoading blocks overlapping
 * requests until a callback clears it.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.ui.adapter.CommentAdapter;
import sym.com.cn.businesscat.utils.AbstractRecyclerPageScrollerListener;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity {


    /**
     * Intent extra keys read for the request parameters, the header text and the adapter setup.
     */
    public static final String CONTENT_TYPE = "ContentType";
    public static final String PRODUCT_ID = "ProductId";

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mRecyclerViewComment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.mTvComment)
    TextView mTvComment;
    /**
     * Page number of the next request; it starts at 1 and rises only after a successful non-empty
     * page, so a failed page is requested again on the next load-more.
     */
    private int mPageIndex = 1;

    private CommentAdapter mCommentAdapter;
    private boolean isLoading;
    private boolean isCanLoadMore;
    private Context mContext;
    /**
     * The list the adapter shows; it is created in initData before initView hands it to
     * CommentAdapter, and this class only appends to it.
     */
    private List<ProductCommentBean.DataBean> mCommentData;

    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list_layout);
        ButterKnife.bind(this);
        mContext = CommentListActivity.this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // initData must run first so mCommentData exists when initView passes it to the adapter.
        // The progress dialog is shown only for this first request, while onFinish dismisses it
        // after every request.
        initData();
        initView();
        mLoadingDialogProxy.showProgressDialog();
        loadProductComment(mPageIndex);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity in loadProductComment before the base class
        // tears down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 获取产品评论列表
     */
    private void loadProductComment(final int pageIndex) {
        // The signature is the MD5 of the timestamp, the type "4", the transaction id "m009" and
        // AppApi.SECRET_KEY joined in that order. The same time string, type and id are also sent
        // as the submittime, type and transid parameters.
        String mCurrentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signString = mCurrentTime + "4" + "m009" + AppApi.SECRET_KEY;
        String signature = EncryptTool.encryptMD5ToString(signString);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION + "")
                .tag(this)
                .params("token", getToken())
                .params("transid", "m009")
                .params("type", "4")
                .params("resource_id", getIntent().getStringExtra(PRODUCT_ID))//  动态的ID  项目的ID
                .params("submittime", mCurrentTime)
                .params("contenttype", getIntent().getStringExtra(CommentListActivity.CONTENT_TYPE))
                .params("signature", signature)
                .params("page", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseJson = response.body();
                        L.e("m009 4 - " + responseJson);
                        if (!TextUtils.isEmpty(responseJson)) {
                            ProductCommentBean productCommentBean = JsonToObjectUtils.json2ProductCommentBean(responseJson);
                            if (productCommentBean != null) {
                                // A "000" reply with a non-empty list appends it. On page 1 it
                                // also gives the adapter null_num, the content type and the
                                // resource id, passes 0 to changeLoadStatus and enables load-more.
                                // Either way it then advances mPageIndex and clears isLoading.
                                if ("000".equals(productCommentBean.getRespcode())) {
                                    List<ProductCommentBean.DataBean> dataList = productCommentBean.getData();
                                    // An empty list changes nothing here and leaves isLoading set,
                                    // so onFinish clears it; on page 1 isCanLoadMore also stays
                                    // false and paging never starts.
                                    if (dataList.size() > 0) {
                                        if (pageIndex == 1) {
                                            mCommentData.addAll(dataList);
                                            String mNullNum = productCommentBean.getNull_num();
                                            mCommentAdapter.setNullNum(mNullNum);
                                            mCommentAdapter.setContentType(getIntent().getStringExtra(CommentListActivity.CONTENT_TYPE));
                                            mCommentAdapter.setResourceId(getIntent().getStringExtra(CommentListActivity.PRODUCT_ID));
                                            mCommentAdapter.notifyDataSetChanged();
                                            mCommentAdapter.changeLoadStatus(0);
                                            isCanLoadMore = true;
                                        } else {
                                            mCommentData.addAll(dataList);
                                            mCommentAdapter.notifyDataSetChanged();
                                        }
                                        mPageIndex++;
                                        isLoading = false;

                                    }
                                } else if ("411".equals(productCommentBean.getRespcode())) {
                                    if (pageIndex == 1) {
                                        mCommentAdapter.changeLoadStatus(2);
                                    } else {
                                        mCommentAdapter.changeLoadStatus(3);
                                    }
                                    isCanLoadMore = false;
                                } else {
                                    // Any other code is handed, with its message, to
                                    // ErrorToastProxy.responseCodeError.
                                    ErrorToastProxy.responseCodeError(mContext, productCommentBean.getRespcode(), productCommentBean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Logs the exception message, or a fixed text when there is no exception;
                        // resetting the paging state is left to onFinish.
                        Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null)
                            mLoadingDialogProxy.dismissProgressDialog();
                        if (isLoading) {
                            isLoading = false;
                            if (isCanLoadMore) {
                                mCommentAdapter.changeLoadStatus(0);
                            }
                        }
                    }

                });
    }


    private void initData() {
        mCommentData = new ArrayList<>();

    }

    private void initView() {
        // Header text depends on CONTENT_TYPE: "1" and "2" pick the two labels, and any other
        // value keeps the layout's text.
        if ("1".equals(getIntent().getStringExtra(CONTENT_TYPE))) {
            mTvComment.setText("评价");
        } else if ("2".equals(getIntent().getStringExtra(CONTENT_TYPE))) {
            mTvComment.setText("被折叠的评价");
        }
        //适配刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] parseNotchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parseNotchSize[1]);
            mViewStatus.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mViewStatus.setLayoutParams(lp);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();


        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mRecyclerViewComment.setLayoutManager(layoutManager);
        mCommentAdapter = new CommentAdapter(mContext, mCommentData, new CommentAdapter.OnCommentListener() {
            @Override
            public void onClickPic(ArrayList<String> imgUrls, int index) {
                Intent mIntent = new Intent(mContext, PictureGalleryAct.class);
                mIntent.putExtra("position", index);
                mIntent.putStringArrayListExtra("imgUrls", imgUrls);
                mContext.startActivity(mIntent);
            }

            @Override
            public void onItemClick(ProductCommentBean.DataBean commentBean) {

            }
        });

        mRecyclerViewComment.setAdapter(mCommentAdapter);
        mRecyclerViewComment.addOnScrollListener(new AbstractRecyclerPageScrollerListener(layoutManager) {
            @Override
            public void onScrolledBackCall(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChangedBackCall(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void loadMore() {
                if (!isLoading && isCanLoadMore) {
                    loadProductComment(mPageIndex);
                    isLoading = true;
                    mCommentAdapter.changeLoadStatus(1);
                }
            }
        });


    }


    @OnClick(R.id.mImgBackFloat)
    public void onViewClicked() {
        finish();
    }
}
