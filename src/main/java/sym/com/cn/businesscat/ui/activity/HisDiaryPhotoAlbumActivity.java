/*
 * Shows another user's diary photos in a paged vertical list, fetched from the service by
 * other_uid and sorted ascending or descending by time. onCreate reads other_uid and requests page
 * 1. A page-1 response replaces the list and creates or refreshes PhotoAlbumAdapter, while later
 * pages are appended. mPageIndex, isLoading and isCanLoadMore are shared between the response
 * callback and MyScrollListener, which requests the next page when scrolling stops at the bottom.
 * Tapping the sort label flips the order and reloads from page 1. A sticky EventBus event rewrites
 * the stored like flag of one photo.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PhotoAlbumBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.PhotoAlbumAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class HisDiaryPhotoAlbumActivity extends BaseActivity {

    private Context mContext;
    private View mStatusBar;
    private PhotoAlbumAdapter mAdapter;
    private ImageView mToolbarLeft;
    private TextView mTvToolbar;
    private ImageView mRankImg;
    private TextView mRankText;
    private BetterRecyclerView mRecyclerView;
    /**
     * Holds every loaded page in order. A page-1 response clears it before refilling.
     */
    private List<PhotoAlbumBean.DataBean> mPhotoAlbumDatas = new ArrayList<>();
    private String other_uid;
    /**
     * Sent as the "order" parameter; each tap on the sort label flips it.
     */
    private String mOrderState = "asc";//其为正序，desc为降序
    /**
     * The next page to request. setDefaultData sets it to 2 and setMoreData increments it.
     */
    private int mPageIndex = 1;
    /**
     * True while a scroll-triggered request is pending. It stops the scroll listener from firing
     * duplicate requests.
     */
    private boolean isLoading;
    /**
     * Becomes true once page 1 has been shown, which allows scroll-triggered paging.
     */
    private boolean isCanLoadMore;
    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_diary_photo_album);
        mContext = this;
        // initView issues the first request, for page 1 in "asc" order.
        initView();
        initStatusBar();
    }


    private void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(HisDiaryPhotoAlbumActivity.this)) {
            int[] notchSize = ScreenUtils.getNotchSize(HisDiaryPhotoAlbumActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeights = ScreenUtils.getStatusBarHeight(HisDiaryPhotoAlbumActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeights);
            mStatusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }


    private void initView() {
        // May be null if the extra is absent. It is still sent, and in the signature concatenation
        // it becomes the text "null".
        other_uid = getIntent().getStringExtra("other_uid");
        mStatusBar = findViewById(R.id.status_bar_login_act);
        mToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //销毁关闭
            }
        });
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("日记图册");

        mRankText = (TextView) findViewById(R.id.tv_photo_album_rank_text);
        mRankImg = (ImageView) findViewById(R.id.tv_photo_album_rank_img);
        mRankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the order and requests page 1, whose response replaces the list.
                // The page counter is reset here and again in setDefaultData.
                if ("desc".equals(mOrderState)) {
                    mRankText.setText("时间正序");
                    mRankImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_versa));
                    mOrderState = "asc";
                    mPageIndex = 1;
                    getPhotoAlbumListData(mPageIndex, other_uid, mOrderState);
                } else {
                    mRankText.setText("时间倒序");
                    mRankImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_front));
                    mOrderState = "desc";
                    mPageIndex = 1;
                    getPhotoAlbumListData(mPageIndex, other_uid, mOrderState);
                }
            }
        });

        /**
         * 图片布局
         */
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_photo_album_list);
        // Despite its name, this is a vertical linear layout, not a grid.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        getPhotoAlbumListData(mPageIndex, other_uid, mOrderState);
    }


    /**
     * 获取日记图册的数据
     */
    private void getPhotoAlbumListData(final int pageIndex, final String other_uid, final String mOrderState) {
        // 获取当前时间
        long currentTimeMillis = System.currentTimeMillis();
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        // The token is read from the "personal" shared-preferences file on every request.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HIS_PHOTO_ALBUM, new boolean[0])
                .params("submittime", ymdms, new boolean[0])
                .params("other_uid", other_uid, new boolean[0])
                .params("token", token, new boolean[0])
                .params("page", pageIndex, new boolean[0])
                .params("version", 1, new boolean[0])
                .params("order", mOrderState, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + other_uid + ymdms, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("他的图册 --- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // "000" carries data and "411" means no further pages. Any other code
                            // changes no state here.
                            if ("000".equals(respcode)) {
                                PhotoAlbumBean photoAlbumBean = JsonToObjectUtils.json2PhotoAlbumBeanBean(response.body());
                                if (photoAlbumBean != null) {
                                    List<PhotoAlbumBean.DataBean> data = photoAlbumBean.getData();
                                    // A success reply without a data list returns early and leaves
                                    // the list as it was.
                                    if (data == null) {
                                        return;
                                    }
                                    // Page 1 replaces the list, for a first load or after a sort
                                    // change; any other page is appended.
                                    if (pageIndex == 1) {
                                        mPhotoAlbumDatas.clear();
                                        mPhotoAlbumDatas.addAll(data);
                                        setDefaultData();
                                    } else {
                                        mPhotoAlbumDatas.addAll(data);
                                        setMoreData();
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                //已经没有分页了
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure, as in onError, isLoading is cleared so a later
                            // scroll to the bottom can retry. The adapter returns to load status
                            // 0.
                            isLoading = false;
                            if (mAdapter != null) {
                                mAdapter.changeLoadStatus(0);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isLoading = false;
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(0);
                        }

                    }


                    @Override
                    public void onFinish() {
                        // Runs after either success or error and dismisses the loading dialog only
                        // if one exists.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 设置更多的数据
     */
    private void setMoreData() {
        // After page 2 arrives, mPageIndex becomes 3, and so on.
        mPageIndex = mPageIndex + 1;
        isLoading = false;
        //在适配器中显示加载view
        mAdapter.changeLoadStatus(0);
    }

    /**
     * 设置首页数据
     */
    private void setDefaultData() {
        // The adapter and scroll listener are created only on the first successful page 1. Later
        // page-1 reloads just notify the adapter, so the listener is never added twice.
        if (mAdapter == null) {
            mAdapter = new PhotoAlbumAdapter(mContext, mPhotoAlbumDatas);
            mRecyclerView.setAdapter(mAdapter);
            //设置滑动监听
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Page 1 is loaded, so the next request is for page 2.
        mPageIndex = 2;
        isLoading = false;
        isCanLoadMore = true;
    }


    /**
     * Registering this subscriber is what lets refreshStatus receive PictureEvent.
     */
    @Override
    protected void registEventBus() {
        // 注册线程
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before registration is still delivered, and it is delivered on
     * the main thread. Only firstPosition is bounds-checked; secondPosition indexes that photo's
     * fresh_is_like lists. For example, (3, 1, v) sets element 0 of photo 3's second list to v.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshStatus(BaseEvents.PictureEvent pictureEvent) {
        int firstPosition = pictureEvent.getFirstPosition();
        int secondPosition = pictureEvent.getSecondPosition();
        String isLike = pictureEvent.getIsLike();
        L.e("refreshStatus -- " + firstPosition + secondPosition + isLike);
        if (isLike != null && firstPosition >= 0 && firstPosition < mPhotoAlbumDatas.size()) {
            List<String> fresh_is_like = mPhotoAlbumDatas.get(firstPosition).getFresh_is_like().get(secondPosition);
            fresh_is_like.set(0,isLike);
        }
    }

    /**
     * 设置滑动监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * 设置滑动
         *
         * @param recyclerView
         * @param dx
         * @param dy
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        /**
         * 当滑动状态改变的时候接口回调，停止滑动且到底部时加载下一页
         *
         * @param recyclerView
         * @param newState
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot scroll further down. newState 0
            // is the idle state, so loading starts only after scrolling stops at the bottom.
            boolean isSlideToBottom = !recyclerView.canScrollVertically(1);//是否滑到底部
            if (newState == 0 && isSlideToBottom && !isLoading && isCanLoadMore) {
                // 开始加载数据
                getPhotoAlbumListData(mPageIndex, other_uid, mOrderState);
                isLoading = true;
                // Load status 1 switches the adapter to its loading indicator until the response
                // sets 0 or 2.
                mAdapter.changeLoadStatus(1);
            }
        }
    }

    @Override
    public void onResume() {
        // MobclickAgent.onResume and onPause are paired so analytics sees this screen's visible
        // time.
        super.onResume();
        // 数据统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 数据统计
        MobclickAgent.onPause(this);
    }


}
