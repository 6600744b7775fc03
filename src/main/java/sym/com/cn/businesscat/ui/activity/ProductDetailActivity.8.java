package sym.com.cn.businesscat.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.willy.ratingbar.BaseRatingBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ProductCommentBean;
import sym.com.cn.businesscat.bean.ProductHtmlBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaobaoRecommendBean;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.CourseMoreAdapter;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductCommentAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.ui.adapter.SmallBRecommendAdapter;
import sym.com.cn.businesscat.ui.adapter.TaobaoRecommendAdapter;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.HtmlUtil;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;

public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {

    private Context mContext;
    private SmallBProductDetailBean mSmallBProductDetailBean;

    private LinearLayout mLlEvaluateContainer;
    private RelativeLayout mLlRecommendContainer;

    private RudeWebView mRudeWebView;
    private boolean isPhysical;//是否是实物商品
    private boolean isCloudDisk;//是否是网盘商品
    private boolean isCourse;//是否是课程商品
    private boolean isSmallB;//是否是小b

    @BindView(R.id.rlTopTabBarItem1)
    RelativeLayout mRlTopTabBarItem1;
    @BindView(R.id.rlTopTabBarItem2)
    RelativeLayout mRlTopTabBarItem2;
    @BindView(R.id.rlTopTabBarItem3)
    RelativeLayout mRlTopTabBarItem3;
    @BindView(R.id.rlTopTabBarItem4)
    RelativeLayout mRlTopTabBarItem4;
    @BindView(R.id.rlScrollTabBarItem1)
    RelativeLayout mRlScrollTabBarItem1;
    @BindView(R.id.rlScrollTabBarItem2)
    RelativeLayout mRlScrollTabBarItem2;
    @BindView(R.id.rlScrollTabBarItem3)
    RelativeLayout mRlScrollTabBarItem3;
    @BindView(R.id.rlScrollTabBarItem4)
    RelativeLayout mRlScrollTabBarItem4;

    /**
     * 商品评价数据
     */
    private void setEvaluateModuleData(String response) {

        TextView mTvProductComment = mLlEvaluateContainer.findViewById(R.id.mTvProductCommentReality);
        TextView mTvCommentNum = mLlEvaluateContainer.findViewById(R.id.mTvCommentNumReality);

        LinearLayout mLlAverageScore = mLlEvaluateContainer.findViewById(R.id.llAverageScoreEvaluate);
        TextView tvAverageScore = mLlEvaluateContainer.findViewById(R.id.tvAverageScoreEvaluate);
        BaseRatingBar ratingBarEvaluate = mLlEvaluateContainer.findViewById(R.id.ratingBarEvaluate);
        RecyclerView recyclerViewTagDetails = mLlEvaluateContainer.findViewById(R.id.rvTagDetailsEvaluate);
        RecyclerView mRecyclerView = mLlEvaluateContainer.findViewById(R.id.rvEvaluate);

        mTvProductComment.setText("暂无评价");
        mTvCommentNum.setVisibility(View.GONE);
        mLlAverageScore.setVisibility(View.GONE);
        recyclerViewTagDetails.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        ProductCommentBean productCommentBean = JsonToObjectUtils.json2ProductCommentBean(response);

        if (productCommentBean == null || !"000".equals(productCommentBean.getRespcode())) {
            return;
        }
        //当有评价数据时，显示对应的tabbar
        if (isPhysical) {
            mRlTopTabBarItem2.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
        } else if (isCloudDisk) {
            mRlTopTabBarItem3.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
        } else if (isCourse) {
            mRlTopTabBarItem4.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
        }

        List<ProductCommentBean.DataBean> commentData = productCommentBean.getData();
        if (commentData == null || commentData.size() <= 0) {
            return;
        }

        String commentNumStr = productCommentBean.getNumber();
        int commentNum = 0;
        try {
            commentNum = Integer.parseInt(commentNumStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (commentNum > 0) {
            mTvCommentNum.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(commentNumStr + "条评论");
        }
        mTvCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击更多评论  进入评论列表界面
                intoCommentList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        ProductCommentAdapter productCommentAdapter = new ProductCommentAdapter(ProductDetailActivity.this, commentData);
        mRecyclerView.setAdapter(productCommentAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        if (isCourse) {
            mTvProductComment.setText("课程评价");
        } else {
            mTvProductComment.setText("评价");
        }

        ProductCommentBean.CommentLabelBean commentLabelBean = productCommentBean.getComment_label();
        if (commentLabelBean == null) {
            return;
        }
        String rottenRank = commentLabelBean.getRank();
        try {
            float rank = Float.parseFloat(rottenRank);
            ratingBarEvaluate.setRating(rank);
            tvAverageScore.setText(rottenRank);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLlAverageScore.setVisibility(View.VISIBLE);

        List<ProductCommentBean.CommentLabelBean.LabelBean> labelBeans = commentLabelBean.getLabel();
        if (DataTool.isEmpty(labelBeans)) {
            return;
        }
        recyclerViewTagDetails.setVisibility(View.VISIBLE);
        initFlowLabel(recyclerViewTagDetails);
        int totalCount = labelBeans.size();
        List<String> mDataList = new ArrayList<>();
        for (int i = 0; i < totalCount; i++) {
            ProductCommentBean.CommentLabelBean.LabelBean labelBean = labelBeans.get(i);
            if (labelBean != null) {
                mDataList.add(labelBean.getTitle());
            }
        }
        FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, mDataList, 7);
        recyclerViewTagDetails.setAdapter(flowlabelRvAdapter);
    }

    private void initFlowLabel(RecyclerView recyclerView) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置主轴排列方式  水平横向排布
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //flexWrap属性，是换行相关的属性，值wrap代表超过父容器宽度换行，如值nowrap，代表不换行，超过父容器宽度，也不会换行，单行显示,值wrap_reverse也代表换行，但是排布顺序倒序
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //justifyContent  这个属性跟AlignItems属性类似 定义item在主轴上的对齐方式包括：右对齐、左对齐、居中对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_course_evaluate);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(divider);//用被定义的网格线分隔
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 详情数据
     */
    private void setWebDetailsData(String response) {
        ProductHtmlBean htmlBean = JsonToObjectUtils.json2ProductHtmlBean(response);
        if (htmlBean == null || !"000".equals(htmlBean.getRespcode())) {
            return;
        }
        if (isPhysical) {
            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        } else if (isCloudDisk) {
            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        }

        if (htmlBean.getData() == null) {
            return;
        }
        String content = htmlBean.getData().getGoods_content();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        loadWebView(content);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mRudeWebView = new RudeWebView(mContext);

        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRudeWebView.setLayoutParams(params2);
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings webSettings = mRudeWebView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));//自定义的useragent
        webSettings.setAllowFileAccess(true);///设置可以访问文件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);//文字缩放固定为100

        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);

        //开启应用程序缓存功能
        String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(cacheDirPath);// 设置  Application Caches 缓存目录
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);///使用Application Caches缓存数据
        webSettings.setDatabaseEnabled(true);//启用数据库
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android5.0以后才有的
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mRudeWebView.setWebChromeClient(new WebChromeClient());
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView));
        mRudeWebView.setDefaultHandler(new DefaultHandler());
    }

    private void loadWebView(String content) {
        try {
            String html = HtmlUtil.getHtmlData(URLDecoder.decode(content, "utf-8"));
            L.e("webview htmlData decode: " + URLDecoder.decode(content, "utf-8"));
            mRudeWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 猜你喜欢/推荐
     */
    private void setRecommendData(String response) {

        TextView mTvTitleProductRecommend = mLlRecommendContainer.findViewById(R.id.mTvTitleProductRecommend);
        TextView mTvSeeMore = mLlRecommendContainer.findViewById(R.id.mTvSeeMoreProductRecommend);
        RelativeLayout mRlYouLikeRvContainer = mLlRecommendContainer.findViewById(R.id.rlRecommendRvContainer);
        RecyclerView mRecyclerViewV = mLlRecommendContainer.findViewById(R.id.rvVerticalProductRecommend);
        RecyclerView mRecyclerViewH = mLlRecommendContainer.findViewById(R.id.rvHorizontalProductRecommend);
        mRecyclerViewV.setNestedScrollingEnabled(false);
        mRecyclerViewH.setNestedScrollingEnabled(false);

        mTvTitleProductRecommend.setText("暂无推荐");
        mTvSeeMore.setVisibility(View.GONE);
        mRlYouLikeRvContainer.setVisibility(View.GONE);

        if (isSmallB) {//小B店铺/普通店铺
            mSmallBRecommendBean mSmallBRecommendBean = JsonToObjectUtils.json2GuessYouLikeBean(response);
            if (mSmallBRecommendBean == null || !"000".equals(mSmallBRecommendBean.getRespcode())) {
                return;
            }
            //当有推荐数据时，显示对应的tabbar
            if (isPhysical) {
                mRlTopTabBarItem3.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
            } else if (isCloudDisk) {
                mRlTopTabBarItem4.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
            } else if (isCourse) {
                mRlTopTabBarItem4.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
            }

            List<mSmallBRecommendBean.SmallBDataBean> mSBRecommendBeans = mSmallBRecommendBean.getData();
            if (DataTool.isEmpty(mSBRecommendBeans)) {
                return;
            }
            mRlYouLikeRvContainer.setVisibility(View.VISIBLE);

            if (isCourse) {
                //课程
                mTvTitleProductRecommend.setText("老师的其它课程");
                mRecyclerViewV.setVisibility(View.GONE);
                mRecyclerViewH.setVisibility(View.VISIBLE);

                mRecyclerViewH.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                mTvSeeMore.setVisibility(View.VISIBLE);
                mTvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看个人主页
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getUser_id()));
                            mContext.startActivity(intent);
                        }
                    }
                });

                CourseMoreAdapter mMoreAdapter = new CourseMoreAdapter(mContext, mSBRecommendBeans);
                mRecyclerViewH.setAdapter(mMoreAdapter);
            } else {
                //网盘 和 实物
                mTvTitleProductRecommend.setText("推荐");
                mRecyclerViewH.setVisibility(View.GONE);
                mRecyclerViewV.setVisibility(View.VISIBLE);

                //设置layoutManager
                int spanCount = 2;//列数,网格
                mRecyclerViewV.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));

                SmallBRecommendAdapter recommendRvAdapter = new SmallBRecommendAdapter(ProductDetailActivity.this, mSBRecommendBeans);
                recommendRvAdapter.setOnItemClickListener(this);
                mRecyclerViewV.setAdapter(recommendRvAdapter);
            }

        } else {
            //大B接口调用及赋值
            TaobaoRecommendBean mTaobaoRecommendBean = JsonToObjectUtils.json2ProductBottomRecommendBean(response);

            if (mTaobaoRecommendBean != null && "000".equals(mTaobaoRecommendBean.getRespcode())) {
                //当有推荐数据时，显示对应的tabbar

                mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                mRlScrollTabBarItem1.setVisibility(View.VISIBLE);

                List<TaobaoRecommendBean.TaoBaoDataBean> mTaoBaoDataBeanS = mTaobaoRecommendBean.getData();

                if (DataTool.isEmpty(mTaoBaoDataBeanS)) {
                    return;
                }
                mTvTitleProductRecommend.setText("推荐");
                mRlYouLikeRvContainer.setVisibility(View.VISIBLE);
                mRecyclerViewH.setVisibility(View.GONE);
                mRecyclerViewV.setVisibility(View.VISIBLE);

                //设置layoutManager
                int spanCount = 2;//列数,网格
                mRecyclerViewV.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));

                TaobaoRecommendAdapter recommendRvAdapter = new TaobaoRecommendAdapter(ProductDetailActivity.this, mTaoBaoDataBeanS);
                recommendRvAdapter.setOnItemClickListener(this);
                mRecyclerViewV.setAdapter(recommendRvAdapter);
            }
        }
    }

}
