/*
 * Builds the coupon-centre screen: a two-column grid of coupons that pages in as the user scrolls,
 * with a header holding a banner and two horizontal coupon lists shown one at a time through tabs.
 * Every list is filled by getRecommendedData, which posts a signed request with a section code
 * ("6" grid, "5" cheap list, "4" must-grab list) and sends the reply to handlerCouponData. Each
 * section keeps its own page counter, which moves forward only after a non-empty success. The
 * header, with its banner and first requests for "4" and "5", is built only when page 1 of the "6"
 * grid comes back. Taps in any list lead through setCouponClickBotton either to a search screen or
 * to a coupon claim that redraws the tapped row.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.library.AgileRecyclerView;
import com.yc.library.listener.OnLoadMoreListener;

import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CouponCenterBannerBean;
import sym.com.cn.businesscat.bean.CouponCenterBean;
import sym.com.cn.businesscat.ui.adapter.CheapCouponAdapter;
import sym.com.cn.businesscat.ui.adapter.CouponCenterAdapter;
import sym.com.cn.businesscat.ui.adapter.MustGrabEveryDayAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;
import sym.com.cn.businesscat.utils.helper.ReceiveCouponHelper;

/**
 * 领券中心Activity
 */

public class CouponCenterActivity extends BaseActivity {

    /**
     * The views in this group are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.recycler_view_coupon_center)
    AgileRecyclerView mRecyclerView;

    private Context mContext;
    /**
     * Adapter for the main grid ("6"). It is created in initView but attached to mRecyclerView
     * only when page 1 of "6" returns, so the grid stays empty until then.
     */
    private CouponCenterAdapter mCouponCenterAdapter;

    /**
     * Shown once before the first request. onFinish of every request dismisses it, so whichever
     * request finishes first hides it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    //请求的页数
    private int mPageIndex = 1;
    /**
     * Next page to request for the cheap-coupon list ("5"). It drops back to 1 when the server
     * answers "411" on a later page, so the refresh button cycles through the pages.
     */
    private int mCheapCouponPageIndex = 1;
    /**
     * Next page for the must-grab list ("4"). setMustGrabData reads it before the increment, so a
     * value of 1 means the first page is being shown.
     */
    private int mMustGrabPageIndex = 1;

    /**
     * True while a must-grab page request is in flight, which blocks MyScrollListener from sending
     * another. It is also left true after a non-"000" reply, which stops further loads.
     */
    private boolean isLoading;
    /**
     * Starts false, so horizontal scrolling loads nothing until the first must-grab page succeeds.
     * A non-"000" reply sets it back to false.
     */
    private boolean isCanLoadMore;

    /**
     * Horizontal lists inside the header. Both stay null until setHeadViewData runs, so the "4"
     * and "5" handlers depend on the header being built first.
     */
    private RecyclerView mustGrabEveryDayRv, cheapCouponRv;
    private CheapCouponAdapter cheapCouponAdapter;
    private MustGrabEveryDayAdapter mustGrabEveryDayAdapter;

    /**
     * Banner view from the header. getBannerData's callback loads the image into it.
     */
    private ImageView bannerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        // Binding must follow setContentView so the @BindView ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;

        initStatusBar();
        initView();
    }

    /**
     * 初始化状态栏相关
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        // A notched screen sizes the spacer view to the second element of the notch size array.
        // Any other screen uses the system status-bar height. Either way the spacer is full width.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // Asks the immersion bar held by the base class for dark status-bar text, to suit a light
        // toolbar.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this file reports the click to VdsAgent before doing its
                // own work.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        tvToolbar.setText("领券中心");

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The listener passes the current mPageIndex. It already points at the next page, because
        // handlerCouponData raises it only after a non-empty page arrives.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRecommendedData(mPageIndex, "6");
            }
        });

        mCouponCenterAdapter = new CouponCenterAdapter(mContext);
        setClick();

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The dialog goes up before the first grid request, and that request's onFinish takes it
        // down.
        mLoadingDialogProxy.showProgressDialog();
        getRecommendedData(mPageIndex, "6");
    }

    /**
     * 设置头布局数据
     */
    private void setHeadViewData() {
        // The header is inflated without a parent. It only becomes part of the list when
        // setHeadViewData attaches it with setHeaderView.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.coupon_center_header, null);
        bannerImage = headerView.findViewById(R.id.activity_coupon_center_banner_img);
        // The banner request starts before the views below are looked up. Its callback writes into
        // bannerImage, which is already assigned by this point.
        getBannerData();

        //每日必抢
        RelativeLayout mustGrabEveryDayRl = headerView.findViewById(R.id.rl_coupon_center_must_grab_every_day);
        TextView mustGrabEveryDayTv = headerView.findViewById(R.id.tv_coupon_center_must_grab_every_day);
        ImageView mustGrabEveryDayUnderline = headerView.findViewById(R.id.iv_coupon_center_must_grab_every_day_underline);

        //券后低价
        RelativeLayout cheapCouponRl = headerView.findViewById(R.id.rl_coupon_center_cheap_coupon);
        TextView cheapCouponTv = headerView.findViewById(R.id.tv_coupon_center_cheap_coupon);
        ImageView cheapCouponUnderline = headerView.findViewById(R.id.iv_coupon_center_cheap_underline);

        mustGrabEveryDayRv = headerView.findViewById(R.id.rv_coupon_center_must_grab_every_day);
        mustGrabEveryDayRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        LinearLayout cheapCouponRefresh = headerView.findViewById(R.id.ll_coupon_center_cheap_coupon_refresh);
        TextView cheapCouponRefreshTv = headerView.findViewById(R.id.tv_coupon_center_cheap_coupon_refresh);

        cheapCouponRv = headerView.findViewById(R.id.rv_coupon_center_cheap_coupon);
        cheapCouponRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // The must-grab tab shows its list and hides the cheap-coupon refresh bar, then marks
        // itself bold in the highlight colour with an underline and resets the other tab. The
        // cheap-coupon tab below does the reverse.
        mustGrabEveryDayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mustGrabEveryDayRv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mustGrabEveryDayRv, View.VISIBLE);
                cheapCouponRefresh.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cheapCouponRefresh, View.GONE);

                mustGrabEveryDayTv.setTextColor(getResources().getColor(R.color.color_F52205));
                mustGrabEveryDayTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mustGrabEveryDayUnderline.setVisibility(View.VISIBLE);

                cheapCouponTv.setTextColor(getResources().getColor(R.color.body_color));
                cheapCouponTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                cheapCouponUnderline.setVisibility(View.GONE);
            }
        });

        cheapCouponRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mustGrabEveryDayRv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mustGrabEveryDayRv, View.GONE);
                cheapCouponRefresh.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(cheapCouponRefresh, View.VISIBLE);

                cheapCouponTv.setTextColor(getResources().getColor(R.color.color_F52205));
                cheapCouponTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                cheapCouponUnderline.setVisibility(View.VISIBLE);

                mustGrabEveryDayTv.setTextColor(getResources().getColor(R.color.body_color));
                mustGrabEveryDayTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mustGrabEveryDayUnderline.setVisibility(View.GONE);
            }
        });

        //券后低价刷新监听
        cheapCouponRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Each tap asks for the next cheap-coupon page. handlerCouponData swaps in the new
                // page, or wraps back to page 1 once the server answers "411".
                getRecommendedData(mCheapCouponPageIndex, "5");
            }
        });

        // The two header lists are requested only after mustGrabEveryDayRv and cheapCouponRv are
        // assigned, because their handlers write into those views.
        mRecyclerView.setHeaderView(headerView);
        getRecommendedData(mMustGrabPageIndex, "4");
        getRecommendedData(mCheapCouponPageIndex, "5");
    }

    /**
     * 获取Banner数据
     */
    private void getBannerData() {
        //获取banner信息
        String allTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Banner request. The signature is EncryptTool's MD5 over the submit time, the literal "2"
        // and the banner transid, keyed with AppApi.SECRET_KEY. The same time string goes in
        // submittime, so both come from one allTime value.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type","2")
                .params("imgtype",2)
                .params("transid", AppApi.COUPON_CENTER_ADVERTISING)
                .params("submittime",allTime)
                .params("signature", EncryptTool.encryptMD5ToString(allTime + "2" + AppApi.COUPON_CENTER_ADVERTISING, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m400 type"+"2"+" -"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only "000" loads an image. "411" is passed over with no message, and
                            // any other code shows the server's code and message in a toast.
                            if ("000".equals(respcode)) {
                                // 解析banner图
                                CouponCenterBannerBean bannerBean = JsonToObjectUtils.json2CouponCenterBannerBean(response.body());
                                if (bannerBean != null){
                                    List<CouponCenterBannerBean.DataBean> banner_data = bannerBean.getData();
                                    if (banner_data != null && banner_data.size() > 0){
                                        // Only the first banner entry is used. A null bean, an
                                        // empty list or a null first entry leaves the view as it
                                        // is.
                                        CouponCenterBannerBean.DataBean dataBean = banner_data.get(0);
                                        if (dataBean != null){
                                            String banner_url = dataBean.getBanner_url();
                                            try {
                                                GlideApp.with(mContext)
                                                        .load(banner_url)
                                                        .placeholder(new GlidePlaceholder().getPlaceholder0())
                                                        .error(new GlidePlaceholder().getPlaceholder0())
                                                        .into(bannerImage);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else if("411".equals(respcode)) {
                            } else {
                                // Any parse or runtime failure above, such as a body that is not
                                // JSON, lands in the catch below and shows a data-error toast
                                // instead.
                                ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("获取banner数据失败"+e.getMessage());
                            ErrorToastProxy.submitDataError(mContext,"获取banner数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext,"获取banner数据失败");
                    }
                });
    }

    /**
     * 获取领券中心推荐数据
     * @param pageIndex 请求的页数
     * @param operation_type 领券中心板块
     */
    private void getRecommendedData(final int pageIndex, final String operation_type) {
        // The stored login token goes with every section request.
        String token = SharedPrefTool.getString(mContext,"personal", "token");
        String allTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature covers the submit time, "2" and the COUPON_CENTER transid only. The page,
        // section code and token are sent but are not part of the signed string.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token",token)
                .params("page",pageIndex)
                .params("type","2")
                .params("con_type", operation_type)
                .params("transid", AppApi.COUPON_CENTER)
                .params("submittime",allTime)
                .params("signature", EncryptTool.encryptMD5ToString(allTime + "2" + AppApi.COUPON_CENTER, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m401 type:"+"2"+" con_type:"+operation_type+" page:"+pageIndex+" --- " + response.body());
                        // The section code captured in this closure chooses the branch in
                        // handlerCouponData, so replies that return out of order still reach their
                        // own list.
                        handlerCouponData(operation_type,response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext,"获取数据失败");
                        // A failed must-grab request clears isLoading so the next scroll to the
                        // end can retry. A failed grid request resets the load-more footer with
                        // state 0, but only after the first page. A failed page-1 or cheap-coupon
                        // request only shows a toast.
                        if ("4".equals(operation_type)) {
                            isLoading = false;
                        } else if ("6".equals(operation_type) && mPageIndex > 1) {
                            mRecyclerView.setLoadMoreState(0);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Null-checked because it runs for every section, including header
                        // requests sent long after the first load.
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 处理领券中心每个板块数据
     * @param operation_type 领券中心板块
     */
    private void handlerCouponData(String operation_type, String json){
        // Each branch parses respcode first: "000" is success and "411" means no data. Section
        // codes other than "6", "5" and "4" match no branch and are ignored.
        switch (operation_type) {
            case "6": // 万券齐发
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    if ("000".equals(respcode)) { //成功
                        CouponCenterBean bean = JsonToObjectUtils.json2CouponCenterBean(json);
                        if (bean != null){
                            List<CouponCenterBean.DataBean> data = bean.getData();
                            // A "000" reply with an empty list changes nothing: no page advance,
                            // no footer update, and on page 1 no header or adapter.
                            if (data != null && data.size() > 0){
                                // 绑定数据
                                bindView(data);

                                //成功获取数据后，才递增
                                mPageIndex++;
                            }
                        }
                    } else if ("411".equals(respcode)) { //没有数据
                        // "411" on page 1 still builds the header and attaches the empty adapter,
                        // so the banner and the two header lists appear with no grid items.
                        if (mPageIndex == 1) {
                            //设置头部数据
                            setHeadViewData();
                            mRecyclerView.setAdapter(mCouponCenterAdapter);
                        }
                        // Passes state 3 to the load-more footer whenever "411" comes back, on the
                        // first page or any later one.
                        mRecyclerView.setLoadMoreState(3);
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("获取万券齐发数据失败"+e.getMessage());
                    ErrorToastProxy.submitDataError(mContext,"获取万券齐发数据失败");
                }
                break;

            case "5": //券后低价
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    String respcode = jsonObject2.optString("respcode");
                    String resmsg = jsonObject2.optString("resmsg");
                    if ("000".equals(respcode)) { //成功
                        CouponCenterBean bean = JsonToObjectUtils.json2CouponCenterBean(json);
                        if (bean != null){
                            List<CouponCenterBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0){
                                // Unlike the other sections, the cheap list is replaced by each
                                // page rather than added to.
                                setCheapCouponData(data);

                                //成功获取数据后，才递增
                                mCheapCouponPageIndex++;
                            }
                        }
                    } else if ("411".equals(respcode)) { //没有数据
                        //如果返回411，则直接请求第一页
                        if(mCheapCouponPageIndex != 1){
                            // Example: pages 1 and 2 have loaded, so the index is 3. A refresh
                            // asks for page 3 and gets "411", so the index becomes 1 and page 1 is
                            // requested again. When that succeeds, the index moves to 2. If "411"
                            // comes back for page 1 itself, nothing is requested.
                            mCheapCouponPageIndex = 1;
                            getRecommendedData(mCheapCouponPageIndex,"5");
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("获取券后低价数据失败"+e.getMessage());
                    ErrorToastProxy.submitDataError(mContext,"获取券后低价数据失败");
                }
                break;

            case "4": //每日必抢
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    String respcode = jsonObject2.optString("respcode");
                    String resmsg = jsonObject2.optString("resmsg");
                    if ("000".equals(respcode)) { //成功
                        CouponCenterBean mustGrabEveryDayBean = JsonToObjectUtils.json2CouponCenterBean(json);
                        if (mustGrabEveryDayBean != null){
                            List<CouponCenterBean.DataBean> data = mustGrabEveryDayBean.getData();
                            if (data != null && data.size() > 0){
                                setMustGrabData(data);

                                //成功获取数据后，才递增
                                mMustGrabPageIndex++;
                                //处理流量自动加载
                                isLoading = false;
                                // Scrolling loads are allowed again only here. An empty "000" list
                                // skips this, so isLoading stays true and blocks later loads.
                                isCanLoadMore = true;
                            }
                        }
                    } else {
                        //停止自动加载
                        isLoading = true;
                        // Any reply other than "000" turns automatic loading off for good, because
                        // nothing here sets isCanLoadMore back to true.
                        isCanLoadMore = false;
                        if ("411".equals(respcode)) {

                        } else {
                            ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("获取每日必抢数据失败"+e.getMessage());
                    ErrorToastProxy.submitDataError(mContext,"获取每日必抢数据失败");
                }
                break;
        }
    }

    /**
     * 设置券后低价视图
     * @param data
     */
    private void setCheapCouponData(List<CouponCenterBean.DataBean> data) {
        // A fresh adapter and click callback are made for every page, so positions from a callback
        // always index the page on screen.
        cheapCouponAdapter = new CheapCouponAdapter(mContext, data);
        cheapCouponRv.setAdapter(cheapCouponAdapter);

        cheapCouponAdapter.setOnItemClickCallBack(new CheapCouponAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position, String status) {
                setCouponClickBotton("5", status, position);
            }
        });
    }

    /**
     * 设置每日必抢视图
     * @param mustGrabEveryDayBean
     */
    private void setMustGrabData(final List<CouponCenterBean.DataBean> mustGrabEveryDayBean) {
        //每日必抢
        if (mMustGrabPageIndex == 1){
            // The first page builds the adapter and adds the scroll listener once. Later pages
            // reach the else branch because the index has already moved past 1.
            mustGrabEveryDayAdapter = new MustGrabEveryDayAdapter(mContext, mustGrabEveryDayBean);
            mustGrabEveryDayRv.setAdapter(mustGrabEveryDayAdapter);
            mustGrabEveryDayAdapter.setOnItemClickCallBack(new MustGrabEveryDayAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position, String status) {
                    setCouponClickBotton("4", status, position);
                }
            });

            //每日必抢加载更多
            mustGrabEveryDayRv.addOnScrollListener(new MyScrollListener());
        } else {
            // Later pages are appended to the adapter's own list and the whole list is redrawn, so
            // positions keep counting from the first page.
            mustGrabEveryDayAdapter.getData().addAll(mustGrabEveryDayBean);
            mustGrabEveryDayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the next must-grab page when the horizontal list stops at its right end. It uses the
     * activity's isLoading and isCanLoadMore flags to avoid duplicate or unwanted requests.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //判断是否滚动到底部，并且是向右滚动 canScrollHorizontally方法正x轴是水平向右的
            boolean isBottom = !recyclerView.canScrollHorizontally(1);
            // canScrollHorizontally(1) being false means the list cannot move further right, so
            // the check fires only once scrolling settles at the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                //加载更多功能的代码
                if (!isLoading && isCanLoadMore) {
                    // Set before the request is sent, so another idle event at the end cannot
                    // start a second request. The must-grab handler or onError clears it.
                    isLoading = true;
                    getRecommendedData(mMustGrabPageIndex, "4");
                }
            }
        }
    }

    /**
     * 点击事件
     */
    private void setClick() {
        //1.已领取2.立即领取
        mCouponCenterAdapter.setOnItemClickCallBack(new CouponCenterAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, final int position,  String status) {
                // Grid taps are tagged "6" so that setCouponClickBotton looks the position up in
                // mCouponCenterAdapter.
                setCouponClickBotton("6", status, position);
            }
        });
    }

    /**
     * 绑定布局
     * @param data
     */
    private void bindView(List<CouponCenterBean.DataBean> data) {
        // Page 1 replaces the data, builds the header and attaches the adapter. The caller raises
        // mPageIndex only afterwards, so the header is built once per successful first page.
        if (mPageIndex == 1) {
            mCouponCenterAdapter.setData(data);
            //设置头部数据
            setHeadViewData();
            mRecyclerView.setAdapter(mCouponCenterAdapter);
        } else if (mPageIndex > 1) {
            // 加载更多
            mRecyclerView.setLoadMoreCompleted();
            // Appended rows start at the old list size. Example: 10 items shown and 10 received
            // means notifyItemRangeInserted(10, 10), leaving 20 items.
            int positionStart = mCouponCenterAdapter.getData().size();
            mCouponCenterAdapter.getData().addAll(data);
            mCouponCenterAdapter.notifyItemRangeInserted(positionStart, data.size());
        }
        // 加载完成
        mRecyclerView.setLoadMoreState(0);
    }

    /**
     * 处理点击事件
     * @param conType
     * @param status
     * @param position
     */
    private void setCouponClickBotton(String conType,String status, int position) {
        // All tap handling runs inside the callback given to LoginHelper.isLoginDefault. Status
        // "1" opens a page for the coupon, status "2" claims it, and any other status does
        // nothing.
        new LoginHelper().isLoginDefault(this, new LoginHelper.LoginCallback() {
            @Override
            public void loginResultCallback() {
                //1.已领取2.立即领取
                if ("1".equals(status)) {
                    //领满减券，进入满减券页面。
                    //领优惠券，进入优惠券页面。
                    //点商品券，进入商品页面。
                    switch (conType) {
                        case "6": // 万券齐发
                            // The position indexes the adapter of the section named by conType, so
                            // it must come from that same adapter's callback.
                            String create_type = mCouponCenterAdapter.getData().get(position).getCreate_type();
                            String store_id = mCouponCenterAdapter.getData().get(position).getStore_id();
                            int cid = mCouponCenterAdapter.getData().get(position).getCid();
                            startIntentSearch(create_type,cid,store_id);
                            break;

                        case "5": //券后低价
                            //进入券后低价商品详情
                            String goods_id = cheapCouponAdapter.getData().get(position).getGoods_id();
                            // A cheap-coupon item with a null or empty goods_id opens nothing.
                            // Otherwise its product detail page opens with the isSmallBProduct
                            // flag set.
                            if (goods_id == null || goods_id.isEmpty()){
                                //不进行跳转
                            }else {
                                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                                intent.putExtra("product_Id",goods_id);
                                intent.putExtra("isSmallBProduct",true);
                                mContext.startActivity(intent);
                            }
                            break;

                        case "4": //每日必抢
                            String create_type2 = mustGrabEveryDayAdapter.getData().get(position).getCreate_type();
                            String store_id2 = mustGrabEveryDayAdapter.getData().get(position).getStore_id();
                            int cid2 = mustGrabEveryDayAdapter.getData().get(position).getCid();
                            startIntentSearch(create_type2,cid2,store_id2);
                            break;
                    }
                } else if ("2".equals(status)) {
                    //立即领取
                    setImmediatelyReceive(conType, position);
                }
            }
        });
    }

    /**
     * status == 1 时 跳转页面 领满减券，进入满减券页面。
     * 领优惠券，进入优惠券页面。
     *
     * @param create_type 1满减券 0优惠券
     * @param cid 优惠券或满减券id
     * @param store_id 店铺id
     */
    private void startIntentSearch(String create_type, int cid, String store_id) {
        // create_type "0" opens a commodity search with an empty keyword, limited to the voucher
        // cid. "1" opens the shop search for store_id with the coupon cid. Any other value opens
        // nothing.
        if ("0".equals(create_type)) {
            Intent intent = new Intent(mContext, SearchResultAct.class);
            intent.putExtra("keyword", "");

            //搜索类型
            intent.putExtra("searchType", "commodity");

            //商品专用优惠券标示
            String commodityVoucherId = String.valueOf(cid);
            intent.putExtra("commodityVoucherId", commodityVoucherId);
            startActivity(intent);
        } else if ("1".equals(create_type)) {
            //满减
            Intent intent = new Intent(mContext, ShopSearchActivity.class);
            //store_id
            intent.putExtra("store_id", store_id);
            //跳转界面
            intent.putExtra("type", "ShopDetailsActivity");
            //满减券ID
            String coupon_id = String.valueOf(cid);
            intent.putExtra("coupon_id", coupon_id);
            startActivity(intent);
        }
    }

    /**
     * 立即领取
     * @param conType
     * @param position
     */
    private void setImmediatelyReceive(final String conType, final int position) {
        // The coupon id comes from the cid of the tapped item in the adapter named by conType. An
        // unknown conType leaves the id as "".
        String id = "";
        switch (conType) {
            case "6": // 万券齐发
                id = String.valueOf(mCouponCenterAdapter.getData().get(position).getCid());
                break;
            case "5": // 券后低价
                id = String.valueOf(cheapCouponAdapter.getData().get(position).getCid());
                break;
            case "4": // 每日必抢
                id = String.valueOf(mustGrabEveryDayAdapter.getData().get(position).getCid());
                break;
        }
        // After the helper reports a successful claim, the same item is given status "0" and only
        // its row is redrawn. A later tap on it matches neither "1" nor "2", so it does nothing.
        new ReceiveCouponHelper().receiveCouponRequest(mContext,id,new ReceiveCouponHelper.ReceiveCouponCallback(){
            @Override
            public void receiveCouponResultCallback() {
                switch (conType) {
                    case "6": // 万券齐发
                        //set的status立即领取是2 ，已领取是1
                        mCouponCenterAdapter.getData().get(position).setStatus("0");
                        mCouponCenterAdapter.notifyItemChanged(position);
                        break;
                    case "5": // 券后低价
                        //set的status立即领取是2 ，已领取是1
                        cheapCouponAdapter.getData().get(position).setStatus("0");
                        cheapCouponAdapter.notifyItemChanged(position);
                        break;
                    case "4": // 每日必抢
                        //set的status立即领取是2 ，已领取是1
                        mustGrabEveryDayAdapter.getData().get(position).setStatus("0");
                        mustGrabEveryDayAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }
}
