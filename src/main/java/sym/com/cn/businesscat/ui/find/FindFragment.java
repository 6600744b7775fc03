/*
 * Shows a pull-to-refresh diary list with a banner header, fetching both from one POST endpoint
 * told apart by transid, each request signed with an MD5 of chosen values, the formatted time and
 * AppApi.SECRET_KEY. initView builds the views and banner click routing, then initData starts the
 * banner and page-1 requests. A page-1 success builds the adapter on first use, attaches the
 * scroll listener and advances mPageIndex; a stop at the list bottom then fetches later pages.
 * mPageIndex, isLoading, isCanLoadMore and mFirstPageRequests are shared by the callbacks and the
 * scroll listener to keep paging in order. Like toggles and comment-screen results patch one item
 * in mDiaryDatas and refresh its row, shifted by one for the header.
 */
package sym.com.cn.businesscat.ui.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.banner.listener.OnBannerListener;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.FindDiaryListBean;
import sym.com.cn.businesscat.bean.HomeBannerInfoBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.Banner2SpecialArea;
import sym.com.cn.businesscat.ui.activity.BannerH5Act;
import sym.com.cn.businesscat.ui.activity.BrandDetailsAct;
import sym.com.cn.businesscat.ui.activity.LoginAct;
import sym.com.cn.businesscat.ui.home.HomeFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideImageLoaderHome;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class FindFragment extends BaseFragment {

    private FindFragment findFragment = this;
    /**
     * Lazily created shared instance; volatile so the double-checked read in getInstance sees a
     * fully constructed fragment.
     */
    private static volatile FindFragment findInstance = null;
    private BetterRecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private String token;
    private LoadingDialogProxy mLoadingDialogProxy;
    private View mHeaderView;
    private Banner mBanner;
    /**
     * Cleared and refilled in place, never reassigned; the adapter is constructed with this list
     * object, and item i is refreshed at adapter position i + 1 because of the header.
     */
    private List<FindDiaryListBean.DiaryListData> mDiaryDatas = new ArrayList<FindDiaryListBean.DiaryListData>();//统一的数据源
    /**
     * Next page to request. Starts at 1, is reset to 1 on refresh or retry, and grows only after a
     * page arrives with items, so it is 2 once the first page has loaded.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests. Each later-page request snapshots it, and if it changed before the
     * response arrives, a refresh happened meanwhile and that page's items are not appended.
     */
    private int mFirstPageRequests;
    private MyScrollListener mScrollListener;
    /**
     * isCanLoadMore turns true only once page 1 has been shown, so scrolling cannot trigger paging
     * before an adapter exists; isLoading blocks a second bottom-of-list request until
     * setHomeMoreData clears it.
     */
    private boolean isCanLoadMore, isLoading;
    private FindRecyclerAdapter mDiaryAdapter;
    private List<String> mBannerUrls = new ArrayList<>();//Banner的图片URL集合
    /**
     * Replaced by the filtered list in setBannerData, so index i matches image i and the banner
     * click position.
     */
    private List<HomeBannerInfoBean.BannerEntity> mBannerEntities = new ArrayList<>();//Banner的实体集合
    private View mErrorView;
    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each creating one. The lock is
     * HomeFragment's class object.
     */
    public static FindFragment getInstance() {
        if (findInstance == null) {
            synchronized (HomeFragment.class) {
                if (findInstance == null) {
                    findInstance = new FindFragment();
                }
            }
        }
        return findInstance;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and loading dialog are set here, before initData shows the dialog and before the
        // callbacks use mContext for toasts and intents.
        mContext=getActivity();
        mLoadingDialogProxy=new LoadingDialogProxy(mContext);
        View findView = inflater.inflate(R.layout.fragment_find, container, false);
        mErrorView = findView.findViewById(R.id.ll_error_find_act);
        //设置下拉刷新
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findView.findViewById(R.id.swipe_refresh_find_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Puts the spinner's end position 30 dp down, converted to pixels for the screen density,
        // e.g. 90 px at density 3.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //监听SwipeRefreshLayout的下拉刷新，从第一页开始获取项目列表数据，同时获取Banner图
                getBanner();
                // Reset before the call so the page-1 path runs: the list is replaced rather than
                // appended and the page-1 counter is bumped.
                mPageIndex = 1;
                getFindDiaryListData(mPageIndex);
            }
        });
        //获取BetterRecyclerView视图
        mRecyclerView = (BetterRecyclerView) findView.findViewById(R.id.recycler_view_find_fragment);
        //设置RecyclerView的LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Zero change duration stops the change animation when a single row is refreshed with
        // notifyItemChanged after a like or comment.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        //Banner的头布局
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.frgment_find_header, null);
        mBanner = (Banner) mHeaderView.findViewById(R.id.banner_find_fragment_header);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The guard covers a click before any banner data arrived. position indexes the
                // filtered entity list built in setBannerData, which stays in step with the image
                // list.
                if(mBannerEntities!=null&&mBannerEntities.size()>0){
                    //根据获取的banner信息,跳转不同的页面。
                    HomeBannerInfoBean.BannerEntity bannerEntity = mBannerEntities.get(position);
                    String htmlUrl = bannerEntity.getHtml_url();
                    String bannerId = bannerEntity.getBanana_id();
                    String projectId = bannerEntity.getPid();
                    // Targets are tried in order: a non-empty H5 URL wins, then a banner id, then
                    // a project id; an entity with none of them does nothing.
                    if(htmlUrl!=null&&!htmlUrl.isEmpty()){
                        //跳转到H5页
                        Intent intent = new Intent(mContext, BannerH5Act.class);
                        intent.putExtra("html_url", htmlUrl);
                        startActivity(intent);
                    }else if(bannerId!=null&&!bannerId.isEmpty()){
                        //跳转到Banner界面
                        Intent intent = new Intent(mContext, Banner2SpecialArea.class);
                        intent.putExtra("bannerId", bannerId);
                        startActivity(intent);
                    }else if(projectId!=null&&!projectId.isEmpty()){
                        //跳转到项目详情界面
                        Intent intent = new Intent(mContext, BrandDetailsAct.class);
                        intent.putExtra("project_id", projectId);
                        startActivity(intent);
                    }
                }

            }
        });
        return findView;
    }

    @Override
    protected void initData() {
        // Both requests started below dismiss this dialog in their onFinish.
        mLoadingDialogProxy.showProgressDialog();
        getBanner();
        getFindDiaryListData(mPageIndex);
    }


    //获取Banner图数据
    private void getBanner() {
        //表单提交需要加密，参数值=时间+密钥
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is the MD5 of the formatted time with AppApi.SECRET_KEY, and submittime
        // carries that same string so the two match.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_BANNER_LIST)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(currentTime + "", AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //获取数据成功，请求Banner图数据
                        L.e("获取Banner轮播图数据--" + response.body());
                        HomeBannerInfoBean homeBannerInfoBean = JsonToObjectUtils.json2Bean(HomeBannerInfoBean.class, response.body());
                        // A null bean, a code other than "000", or an empty entity list all end in
                        // the same failure toast and leave the banner images as they were.
                        if (homeBannerInfoBean != null) {
                            String responseCode = homeBannerInfoBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                // A successful banner response also shows the list container and
                                // hides the error view, so a retry restores the screen even before
                                // the list returns.
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                mErrorView.setVisibility(View.GONE);
                                //成功获取，开始设置Banner轮播条的数据
                                mBannerEntities = homeBannerInfoBean.getData();
                                if (mBannerEntities != null && mBannerEntities.size() > 0) {
                                    setBannerData(mBannerEntities);
                                } else {
                                    ToastUtil.show(mContext,"获取首页轮播图失败");
                                }
                            }else{
                                ToastUtil.show(mContext,"获取首页轮播图失败");
                            }
                        }else{
                            ToastUtil.show(mContext,"获取首页轮播图失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(mContext,"获取首页轮播图失败、网络出错了");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the initial dialog closes even when the
                        // banner request fails.
                        super.onFinish();
                        if(mLoadingDialogProxy!=null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    //设置Banner轮播条的数据
    private void setBannerData(List<HomeBannerInfoBean.BannerEntity> bannerDatas) {
        //Banner轮播条有多少个item就有多少张图片。轮播条的点击动作，取决于每个Banner的类型，是商铺类型（就查到该商铺的所有信息），还是直接点击进入指定的H5页面
        int count = bannerDatas.size();
        // Both lists are rebuilt from scratch on each call, so a refresh does not append a second
        // copy of the images.
        mBannerUrls.clear();
        List<HomeBannerInfoBean.BannerEntity> shownEntities = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HomeBannerInfoBean.BannerEntity bannerEntity = bannerDatas.get(i);
            if (bannerEntity != null) {
                String imgUrl = bannerEntity.getBanner_url();
                // Entries without an image URL are skipped in both lists, so mBannerUrls and
                // mBannerEntities stay in step.
                if (imgUrl == null || imgUrl.isEmpty()) {
                    //image_url为空，表示图片不全了
                    continue;
                } else {
                    mBannerUrls.add(imgUrl);
                    shownEntities.add(bannerEntity);
                }
            }
        }
        // Example: entities A (image), B (no image), C (image) give URLs [a, c] and entities [A,
        // C], so clicking the second slide opens C.
        mBannerEntities = shownEntities;
        mBanner
                .setImages(mBannerUrls)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoaderHome())
                .start();
    }

    /**
     * 获取发现界面日记的数据
     */
    private void getFindDiaryListData(final int pageNum) {
        // Page 1 means a first load, refresh or retry; bumping the counter here invalidates any
        // later-page response still in flight.
        if (pageNum == 1) {
            mFirstPageRequests++;
        }
        // Snapshot checked in onSuccess: e.g. page 2 goes out with snapshot 1, the user pulls to
        // refresh (counter becomes 2), page 2 returns, 1 != 2, so its items are dropped instead of
        // landing after the new page 1.
        final int firstPageRequest = mFirstPageRequests;
        // The token is read fresh on every call, so a login since the last request is picked up;
        // it is sent as read.
        token = SharedPrefTool.getString(getActivity(), "personal", "token");
        // The signature covers the page number followed by the time, e.g. page 3 hashes "3" plus
        // the formatted time with the secret key.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.FIND_DIARY_LIST)
                .params("page", pageNum)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + currentTime + "", AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取文章（日记）列表 (M011)数据---" + response.body());
                        FindDiaryListBean findDiaryListBean = JsonToObjectUtils.json2FindDiaryListBean(response.body());
                        if (findDiaryListBean != null) {
                            String responseCode = findDiaryListBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                List<FindDiaryListBean.DiaryListData> diarDatas = findDiaryListBean.getData();
                                // An empty page goes down the failure path: on later pages this is
                                // how the list's end reaches the footer, and on page 1 the old
                                // items stay.
                                if (diarDatas != null && diarDatas.size() > 0) {
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    mErrorView.setVisibility(View.GONE);
                                    // Page 1 replaces the list and may create the adapter; later
                                    // pages append and only change the footer state.
                                    if (pageNum == 1) {
                                        //数据获取成功，设置列表数据,注意加载更多和下拉刷新的时候页码的不同处理
                                        mDiaryDatas.clear();
                                        mDiaryDatas.addAll(diarDatas);
                                        setHomeDefaultData();
                                    } else if (firstPageRequest == mFirstPageRequests) {
                                        // Unless page 1 was asked for since.
                                        mDiaryDatas.addAll(diarDatas);
                                        setHomeMoreData();
                                    }
                                } else {
                                    getDataFail();
                                }
                            } else {
                                //获取数据失败了
                                getDataFail();
                            }
                        } else {
                            //数据请求失败了
                            getDataFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        // Hides the whole list and shows the error view; its click listener is set
                        // again on each error, replacing the previous one.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dropping the adapter makes the next page-1 success build a new
                                // one, reattaching the header, click callbacks and scroll
                                // listener.
                                mDiaryAdapter = null;
                                getBanner();
                                mPageIndex = 1;
                                getFindDiaryListData(mPageIndex);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(mLoadingDialogProxy!=null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Shared failure path: sets the footer load status to 2 when an adapter exists and stops the
     * refresh spinner, leaving mDiaryDatas and mPageIndex unchanged.
     */
    private void getDataFail() {
        if (mDiaryAdapter != null) {
            mDiaryAdapter.changeLoadStatus(2);
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called only after page 1 returns items. The first time it builds the adapter and wires
     * callbacks, later it only notifies; either way paging is then enabled with mPageIndex
     * advanced.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //创建适配器
        if (mDiaryAdapter == null) {
            mDiaryAdapter = new FindRecyclerAdapter(getActivity(), mDiaryDatas, 2);
            if (mHeaderView != null) {
                mDiaryAdapter.setHeaderView(mHeaderView);
            }
            mDiaryAdapter.setOnItemClickCallBack(new FindRecyclerAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks are told apart by the clicked view id, and position is used directly
                    // as an index into mDiaryDatas.
                    switch (view.getId()) {
                        case R.id.rl_find_diary:
                            //日记发表评论
                            String did = mDiaryDatas.get(position).getDid();
                            Intent intent = new Intent(mContext, FindCommentActivity.class);
                            intent.putExtra("did", did);
                            intent.putExtra("position", position);
                            // Request code 100 is the one onActivityResult reads back to patch
                            // this position's like state and counts.
                            startActivityForResult(intent, 100);
                            break;
                        case R.id.ll_diary_like:
                            //日记点赞
                            int isLike = mDiaryDatas.get(position).getIs_like();
                            // is_like 1 means already liked here, so the tap unlikes; any other
                            // value likes.
                            if (1 == isLike) {
                                //如果是点过赞了 - 执行取消点赞
                                deleteLike(position);
                            } else {
                                addLike(position);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
            //相应文章评论直接跳转到评论界面
            mDiaryAdapter.setOnItemText(new FindRecyclerAdapter.OnItemClickText() {
                @Override
                public void onItemClick(View view, int position) {
                    String did = mDiaryDatas.get(position).getDid();
                    L.e("跳转时候的position -- "+position);
                    Intent intent = new Intent(mContext, FindCommentActivity.class);
                    intent.putExtra("did", did);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 100);
                }
            });
            mRecyclerView.setAdapter(mDiaryAdapter);
            // Removing the previous listener first means a rebuilt adapter does not leave an extra
            // MyScrollListener from this method attached.
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = new MyScrollListener();
            mRecyclerView.addOnScrollListener(mScrollListener);
            // Re-registers the same refresh behavior set in initView.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //监听SwipeRefreshLayout的下拉刷新，从第一页开始获取项目列表数据
                    getBanner();
                    mPageIndex = 1;
                    getFindDiaryListData(mPageIndex);
                }
            });
        } else {
            //告诉适配器数据刷新了
            mDiaryAdapter.notifyDataSetChanged();
        }
        //每次数据请求完毕，页数+1,isLoading=false
        mPageIndex += 1;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Runs only for a later page that returned items and was not superseded by a page-1 request;
     * e.g. after page 2 the counter goes from 2 to 3 and the footer status returns to 0.
     */
    private void setHomeMoreData() {
        //每次数据请求完毕，页数+1,isLoading=false
        mPageIndex += 1;
        isLoading = false;
        //告诉适配器数据更新了，刷新mDiaryAdapter，改变footer的样子,到初始状态
        mDiaryAdapter.changeLoadStatus(0);
    }

    //设置RecyclerView的滚动事件监听
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //RecyclerView.canScrollVertically(1)为false表示已经滚动到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Checked when scrolling stops rather than on every scroll frame, so one stop at the
            // bottom sends at most one request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                // All three checks prevent overlap: no second page request while one is pending,
                // none before page 1 is shown, and none during a pull-to-refresh.
                if (!isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                    //拿第N页的数据
                    getFindDiaryListData(mPageIndex);
                    // Set right after sending, since the response arrives later through the
                    // callback; setHomeMoreData clears it on success.
                    isLoading = true;
                    //footer显示为加载中
                    mDiaryAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    //其他页面数据返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; the extras carry the item's new like
        // state and counts.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            int position = data.getIntExtra("position", 0);//position是在mDiaryDatas中的位置
            // Missing extras default to position 0 and is_like 2, the value deleteLike also stores
            // for not liked.
            int isLike = data.getIntExtra("is_like", 2);
            String likeNum = data.getStringExtra("like_num");
            String commentNum = data.getStringExtra("comment_num");
            L.e("position="+position+"isLike="+isLike+"likeNum="+likeNum);
            FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
            diaryListData.setIs_like(isLike);
            diaryListData.setLike_num(likeNum);
            diaryListData.setComment_num(commentNum);
            //更新集合中的数据
            mDiaryDatas.set(position, diaryListData);
            //局部刷新在点击后返回更新数据，注意position是在数据源mDiaryDatas中的position。
            mDiaryAdapter.notifyItemChanged(position + 1, "orz");//因为有Header,所有位置刷新+1
        }
    }

    //日记点赞
    private void addLike(final int position) {
        // An empty token means no login: no like request is sent, and the login screen opens with
        // the position passed along.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            // The item is taken before the request; the callback updates this object and writes it
            // back at the same position.
            final FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
            String did = diaryListData.getDid();
            // A null diary id is sent as an empty string.
            if (did == null) {
                did = "";
            }
            // The signature is the MD5 of the token followed by the time; the diary id is not part
            // of it.
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + "" + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    String like_num = diaryListData.getLike_num();
                                    // An empty count is read as 0, so it shows 1 after a like,
                                    // while "5" becomes 6.
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    likeInt += 1;
                                    diaryListData.setLike_num(likeInt + "");
                                    // 1 marks liked, matching the check in the item click
                                    // callback.
                                    diaryListData.setIs_like(1);
                                    mDiaryDatas.set(position, diaryListData);
                                    // The row is refreshed at position + 1 for the header, with a
                                    // non-null payload passed to the adapter's bind.
                                    mDiaryAdapter.notifyItemChanged(position + 1, "orz");
                                    ToastUtil.show(mContext,"点赞成功");
                                } else {
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not a JSON object or lacks respcode;
                                // the item stays unchanged.
                                e.printStackTrace();
                                ToastUtil.show(mContext,"点赞失败，数据出错了");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.show(mContext,"点赞失败，网络出错了");
                        }
                    });
        } else {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "FindFragment");
            intent.putExtra("position", position);
            // Uses request code 100, the code onActivityResult handles.
            startActivityForResult(intent, 100);
        }
    }

    //取消点赞
    private void deleteLike(final int position) {
        L.e("取消点赞的position--- " + position);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            final FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
            String did = diaryListData.getDid();
            if (did == null) {
                did = "";
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + "" + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    String like_num = diaryListData.getLike_num();
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    // The count never drops below 0, e.g. "0" stays 0 after an
                                    // unlike and "3" becomes 2.
                                    if (likeInt > 0) {
                                        likeInt -= 1;
                                    }
                                    diaryListData.setLike_num(likeInt + "");
                                    // 2 marks not liked, the same default that onActivityResult
                                    // uses.
                                    diaryListData.setIs_like(2);
                                    mDiaryDatas.set(position, diaryListData);
                                    mDiaryAdapter.notifyItemChanged(position + 1, "orz");//因为有Header所以+1
                                    ToastUtil.show(mContext,"取消点赞");
                                } else {
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext,"取消点赞失败，数据出错了");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.show(mContext,"取消点赞失败，网络出错了");
                        }
                    });
        } else {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "FindFragment  ");
            intent.putExtra("position", position);
            // Request code 200 is not one that onActivityResult acts on.
            startActivityForResult(intent, 200);
        }
    }
}
