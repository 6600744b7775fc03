/*
 * Shows the community recommend feed as a paged list, with pull-to-refresh, an error view with a
 * reload button, and loading more when the list is scrolled to its bottom. getRecommendData posts
 * a signed request for one page. For page 1 its callback replaces mDiaryDatas and builds or
 * notifies the adapter; for later pages it appends to the list. In both cases it advances
 * mPageIndex. The refresh listener, the reload button, the scroll listener, the sticky EventBus
 * handler and the request callbacks all share mPageIndex, isLoading, isCanLoadMore and the
 * mFirstPageRequests counter. Item clicks coming back from the adapter open detail, map, share or
 * author screens, toggle likes through addLike and deleteLike, or show a popup above or below the
 * item.
 */
package sym.com.cn.businesscat.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.HomeDiaryInfoBean;
import sym.com.cn.businesscat.bean.LikeHeadBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CustomPopWindow;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.ui.activity.MapCenterActivity;
import sym.com.cn.businesscat.ui.activity.ShareDetailsActivity;
import sym.com.cn.businesscat.ui.adapter.CommunityRecommendAdapter;
import sym.com.cn.businesscat.ui.adapter.HomeFragDiaryPopLableAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class CommunityRecommendFragment extends BaseFragment {

    /**
     * Root view inflated in initView; initData and every findViewById call depend on it being set
     * first.
     */
    private View fragmentView;
    private Context mContext;
    /**
     * Error layout that takes the place of the refresh layout when a feed request fails; the two
     * are toggled so that only one is visible.
     */
    private View mErrorView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, starting at 1; it only grows after a non-empty page is received, so an
     * empty page leaves it unchanged and the same page is asked for again.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests. Each request captures the value it started with, so a later-page
     * response can tell whether a refresh began while it was in flight.
     */
    private int mFirstPageRequests;
    private BetterRecyclerView mRecyclerView;
    private CommunityRecommendAdapter mAdapter;
    /**
     * Backing list for the adapter and for every click and like handler, which all index it by
     * adapter position.
     */
    private List<HomeDiaryInfoBean.DataBean> mDiaryDatas = new ArrayList<>();
    private boolean isLoading;//是否正在加载
    private boolean isCanLoadMore;//是否允许加载更多
    private CustomPopWindow popWindow;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the BaseFragment caller receives the returned
        // view.
        fragmentView = inflater.inflate(R.layout.fragment_community_recommend, container, false);
        return fragmentView;
    }

    @Override
    protected void initData() {
        // Stored as the context for preferences, toasts, intents and the adapter; it is null until
        // this runs, so requests need initData to have happened.
        mContext = getActivity();
        mErrorView = fragmentView.findViewById(R.id.ll_error_community_recommend_act);
        TextView tvReloadNetError = fragmentView.findViewById(R.id.tv_reload_network_error);
        tvReloadNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before handling it; the same pairing
                // appears at each VdsAgent call below.
                VdsAgent.onClick(this, v);
                // Ignores a repeat tap on the same view id that ButtonUtils judges too fast, so
                // one tap sends at most one reload.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // A reload always restarts from page 1, which also bumps mFirstPageRequests
                    // inside getRecommendData.
                    mPageIndex = 1;
                    getRecommendData(mPageIndex);
                }
            }
        });
        //下拉刷新控件
        mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipe_refresh_community_recommend_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The spinner's end offset is 30 dp turned into pixels for this screen's density, for
        // example 90 px at a density of 3.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards the current paging and asks for page 1; the callback
                // later clears the list before refilling it.
                mPageIndex = 1;
                getRecommendData(mPageIndex);
            }
        });
        //SwipeRefreshLayout下面的RecyclerView
        mRecyclerView = fragmentView.findViewById(R.id.recycler_view_community_recommend_fragment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        //item变化时的动画时长
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        //获取数据
        getRecommendData(mPageIndex);
    }

    @Override
    protected void registEventBus() {
        // Checking first keeps a second call from registering this subscriber twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        // Unregistering only when registered lets this be called more than once, or before any
        // registration.
        if (EventBus.getDefault().isRegistered(this)) {
            //解注册
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a "refresh_community" event posted before registration is still delivered once
     * this fragment registers; the null checks below cover delivery before initData has bound the
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCommunityData(BaseEvents.MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Other message strings on the same event type are ignored.
        if ("refresh_community".equals(message)) {
            //刷新日志内容
            if (mSwipeRefreshLayout != null) {
                // Shows the spinner for a refresh that did not come from a pull; stopLoading hides
                // it again when the response arrives.
                mSwipeRefreshLayout.setRefreshing(true);
            }
            mPageIndex = 1;
            getRecommendData(mPageIndex);
            if (mRecyclerView != null) {
                // Jumps to the top straight away, before the new page 1 arrives.
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * 获取首页品牌日志列表信息
     *
     * @param pageNum int
     */
    private void getRecommendData(int pageNum) {
        // Only page-1 requests bump the counter. Example: page 3 captures 2, the user then pulls
        // to refresh and the counter becomes 3; when page 3 returns, 2 no longer matches 3, so its
        // items are dropped.
        if (pageNum == 1) {
            mFirstPageRequests++;
        }
        final int firstPageRequest = mFirstPageRequests;
        // The same timestamp string is sent as submittime and used in the signature, so both must
        // come from this one value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature is an MD5 with AppApi.SECRET_KEY over the page number followed by the
        // submit time; for page 2 the input is "2" with the time string appended.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_DIARY_LIST, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("token", token, new boolean[0])
                .params("page", pageNum, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + submitTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("feed流 m227 --- " + response.body());
                        // Runs for every parsed or unparsed response, so the spinner and the
                        // loading footer are reset even when the code is an error.
                        stopLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString yields an empty string when respcode is absent, which
                            // falls into the generic error toast below.
                            String code1 = jsonObject.optString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            if ("000".equals(code1)) {
                                // The body is parsed again into a bean; the JSONObject above is
                                // only used to read the code and the message.
                                HomeDiaryInfoBean homeDiaryInfoBean = JsonToObjectUtils.json2HomeDiaryInfoBean(response.body());
                                if (homeDiaryInfoBean != null) {
                                    List<HomeDiaryInfoBean.DataBean> data = homeDiaryInfoBean.getData();
                                    // An empty or missing page changes nothing else: the list
                                    // and page index stay as they were.
                                    if (data != null && data.size() > 0) {
                                        mErrorView.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
                                        // A successful page brings the list back if an earlier
                                        // failure had swapped in the error view.
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                                        // Page 1 replaces the list even if other requests are
                                        // still pending, so the latest refresh wins.
                                        if (pageNum == 1) {
                                            //获取数据默认并展示
                                            mDiaryDatas.clear();
                                            mDiaryDatas.addAll(data);
                                            setHomeDefaultData();
                                        } else if (firstPageRequest == mFirstPageRequests) {
                                            // Unless page 1 was asked for since.
                                            //加载数据并展示
                                            mDiaryDatas.addAll(data);
                                            // Advances the page and clears the footer; the added
                                            // rows are already in the list the adapter reads.
                                            setHomeMoreData();
                                        }
                                    }
                                }
                            } else {
                                // Response code 411 shows no toast; it moves the adapter's
                                // footer to load status 2, once the adapter exists, and ends
                                // paging until page 1 loads again.
                                if ("411".equals(code1)) {
                                    if (mAdapter != null) {
                                        mAdapter.changeLoadStatus(2);
                                    }
                                    isCanLoadMore = false;
                                } else {
                                    // Any other non-success code goes to ErrorToastProxy with the
                                    // server message.
                                    ErrorToastProxy.responseCodeError(mContext, code1, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON shows a generic failure toast and
                            // leaves the list as it was.
                            ErrorToastProxy.obtainDataError(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure for any page, not only page 1, hides the whole list
                        // and shows the error view; its reload button starts again from page 1.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    }
                });
    }

    /**
     * 结束刷新和加载状态
     */
    private void stopLoading() {
        // Stops the pull spinner only if it is showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The footer is reset only when a load-more request was in flight, leaving the 411 end
        // state untouched after a refresh.
        if (isLoading) {
            isLoading = false;
            if (mAdapter != null) {
                mAdapter.changeLoadStatus(0);
            }
        }
    }

    /**
     * 刷新数据并展示
     */
    private void setHomeDefaultData() {
        // Hides the spinner here as well, since this method finishes the page-1 path.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter and its scroll listener are created once, on the first successful page 1;
        // later page-1 loads only notify the same adapter.
        if (mAdapter == null) {
            mAdapter = new CommunityRecommendAdapter(getActivity(), mContext, mDiaryDatas);
            mAdapter.setOnItemClickCallBack(new CommunityRecommendAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View v, final int position, int popupDistance, View convertView) {
                    final HomeDiaryInfoBean.DataBean dataBean = mDiaryDatas.get(position);
                    if (dataBean == null)
                        return;
                    switch (v.getId()) {
                        case R.id.ll_home_diary_like:
                            //点赞
                            new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    String is_like = dataBean.getIs_like();
                                    // is_like "1" leads to an unlike and "2" to a like; any other
                                    // value does nothing. The request callbacks then set the flag
                                    // to the opposite value.
                                    if ("1".equals(is_like)) {
                                        //取消点赞
                                        deleteLike(position, 0);
                                    } else if ("2".equals(is_like)) {
                                        //点赞
                                        addLike(position, 0);
                                    }
                                }
                            });
                            break;
                        case R.id.home_diary_address:
                            //前往地图总控页面
                            String longitude = dataBean.getLongitude();
                            String latitude = dataBean.getLatitude();
                            // Opens the map only when both coordinates are present and non-empty;
                            // otherwise the tap does nothing.
                            if (longitude != null && !longitude.isEmpty() && latitude != null && !latitude.isEmpty()) {
                                double longitudeDouble = Double.parseDouble(longitude);
                                double latitudeDouble = Double.parseDouble(latitude);
                                Intent intent = new Intent(mContext, MapCenterActivity.class);
                                intent.putExtra("longitude", longitudeDouble);
                                intent.putExtra("latitude", latitudeDouble);
                                startActivity(intent);
                            }
                            break;
                        case R.id.ll_home_frag_diary_num_btn:
                            //弹窗处理
                            int screenHeight = ScreenUtils.getScreenHeight(mContext);
                            // Chooses the popup side from the item's distance. With a 1920 px
                            // screen the half is 960, so a distance of 1000 opens the popup above
                            // and 900 opens it below.
                            if (popupDistance > screenHeight / 2) {
                                showPopTop(convertView, position);
                            } else {
                                showPopBottom(convertView, position);
                            }
                            break;
                        case R.id.rl_diary_item_four:
                            //分享详情
                            Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                            // Passes the diary id as shareId, read again from mDiaryDatas by
                            // position.
                            intent.putExtra("shareId", mDiaryDatas.get(position).getDid());
                            mContext.startActivity(intent);
                            break;
                        default:
                            // The default branch covers any other view id in the row and opens the
                            // diary detail with its id, position and a fixed type tag, guarded
                            // against fast repeat taps.
                            if (!ButtonUtils.isFastDoubleClick()) {
                                String did = dataBean.getDid();
                                Intent intent1 = new Intent(mContext, DiaryDetailsActivity.class);
                                intent1.putExtra("did", did);
                                intent1.putExtra("position", position);
                                intent1.putExtra("type", "CommunityDiaryFragment");
                                startActivity(intent1);
                            }
                            break;
                    }
                }
            });
            // The scroll listener is added together with the adapter, so its later calls to
            // mAdapter never find it null.
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // After page 1 the next request is page 2; re-enabling load more also undoes a 411 end
        // state.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * 加载数据并展示
     */
    private void setHomeMoreData() {
        // Called only for later pages, and only after setHomeDefaultData has created the adapter.
        mPageIndex++;
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }

    /**
     * 点赞
     *
     * @param position 位置
     * @param type     类型
     */
    private void addLike(final int position, int type) {
        // Like requests sign the token followed by the submit time, not the page number.
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The bean is captured at request time, so the response updates that same object even if
        // the list changes meanwhile.
        final HomeDiaryInfoBean.DataBean dataBean = mDiaryDatas.get(position);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_LIKE, new boolean[0])
                .params("token", token, new boolean[0])
                .params("did", dataBean.getDid(), new boolean[0])
                .params("type", type, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("/执行点赞---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws when respcode is missing; the catch turns that into
                            // the like-failure toast.
                            String code = jsonObject.getString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            if ("000".equals(code)) {
                                LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                                if (likeHeadBean != null) {
                                    // Takes the server's count as the new like number rather than
                                    // adding one locally.
                                    String like_num = likeHeadBean.getData().getLike_num();
                                    dataBean.setIs_like("1");
                                    dataBean.setLike_num(like_num);
                                    // The payload lets the adapter rebind part of the row; with a
                                    // zero change duration it updates at once.
                                    mAdapter.notifyItemChanged(position, "orz");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "点赞失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request leaves is_like and like_num as they were.
                        ErrorToastProxy.submitNetError(mContext, "点赞失败");
                    }
                });

    }

    /**
     * 取消点赞
     *
     * @param position int
     * @param type     类型
     */
    private void deleteLike(final int position, int type) {
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Mirrors addLike with DELETE_LIKE; both share the same parameters and signature.
        final HomeDiaryInfoBean.DataBean dataBean = mDiaryDatas.get(position);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DELETE_LIKE, new boolean[0])
                .params("token", token, new boolean[0])
                .params("did", dataBean.getDid(), new boolean[0])
                .params("type", type, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("/取消点赞---" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            if ("000".equals(code)) {
                                LikeHeadBean likeHeadBean = JsonToObjectUtils.json2LikeHeadData(response.body());
                                // With a parsed bean the count comes from the server; without one
                                // the row is still marked unliked and the count set to "0".
                                if (likeHeadBean != null) {
                                    String like_num = likeHeadBean.getData().getLike_num();
                                    dataBean.setIs_like("2");
                                    dataBean.setLike_num(like_num);
                                } else {
                                    new ArrayList<>();
                                    dataBean.setIs_like("2");
                                    dataBean.setLike_num("0");
                                }
                                // The row is redrawn on every success here, including the fallback
                                // branch.
                                mAdapter.notifyItemChanged(position, "orz");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "取消点赞失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Leaves the row unchanged and shows a network toast.
                        ErrorToastProxy.submitNetError(mContext, "取消点赞失败");
                    }
                });

    }

    /**
     * 在下方显示日志弹窗
     *
     * @param view     View
     * @param position int
     */
    private void showPopBottom(View view, int position) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout, null);
        // Fills in the popup content before the window is built around it.
        setDiaryPopData(contentView, position);
        // Each call builds a new window and stores it in popWindow, which the close button reads
        // when tapped.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .create();
        // Zero offsets place the popup directly under the tapped item.
        popWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * 在上方显示日志弹窗
     *
     * @param view     View
     * @param position int
     */
    private void showPopTop(View view, int position) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout2, null);
        // Uses the second layout, shown above the item.
        setDiaryPopData(contentView, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .create();
        // Shifts the drop-down up by the anchor height plus the popup height. With a 200 px item
        // and a 300 px popup the y offset is -500, so the popup's bottom meets the item's top.
        popWindow.showAsDropDown(view, 0, -(view.getHeight() + popWindow.getHeight()));
    }

    public void setDiaryPopData(View contentView, int position) {
        // Called only from the two show methods, with a position taken from the adapter callback.
        final HomeDiaryInfoBean.DataBean dataBean = mDiaryDatas.get(position);
        if (dataBean == null)
            return;
        TextView tvTitle = contentView.findViewById(R.id.tv_home_frag_diary_popup_brand_name);
        // Each text uses an empty string as its third argument to MyTextViewUtils.setCommonText.
        MyTextViewUtils.setCommonText(tvTitle, dataBean.getBrand_name(), "");
        TextView tvDayNum = contentView.findViewById(R.id.tv_home_frag_diary_popup_day_num);
        MyTextViewUtils.setCommonText(tvDayNum, dataBean.getDatenum(), "");
        TextView tvSignNum = contentView.findViewById(R.id.tv_home_frag_diary_popup_diary_num);
        MyTextViewUtils.setCommonText(tvSignNum, dataBean.getRj_num(), "");
        View ivClose = contentView.findViewById(R.id.iv_home_frag_diary_popup_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads popWindow when tapped, so it closes the window most recently assigned by a
                // show method.
                popWindow.dissmiss();
            }
        });
        View tvLookAllDiary = contentView.findViewById(R.id.tv_pop_look_his_diary);
        tvLookAllDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, HisDiaryListActivity.class);
                // Opens the author's diary list, keyed by the diary's uid.
                intent.putExtra("other_uid", dataBean.getUid());
                intent.putExtra("type", "CommunityDiaryFragment");
                startActivity(intent);
            }
        });
        List<HomeDiaryInfoBean.DataBean.LabelInfoBean> label_info = dataBean.getLabel_info();
        // Labels are laid out in a horizontal row inside the popup.
        RecyclerView rvLabel = contentView.findViewById(R.id.rl_home_frag_diary_pop_lable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(layoutManager);
        HomeFragDiaryPopLableAdapter popLableAdapter = new HomeFragDiaryPopLableAdapter(mContext, label_info);
        rvLabel.setAdapter(popLableAdapter);
        // A label tap opens the same author list, adding the tapped label's state; the inner
        // position argument is unused.
        popLableAdapter.setOnItemClickCallBack(new HomeFragDiaryPopLableAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, String labelState, int position) {
                Intent intent = new Intent(mContext, HisDiaryListActivity.class);
                intent.putExtra("other_uid", dataBean.getUid());
                intent.putExtra("type", "CommunityDiaryFragment");
                intent.putExtra("mLabelState", labelState);
                startActivity(intent);
            }
        });
    }

    /**
     * Drives load-more; it is an inner class so it reads the fragment's flags, adapter and page
     * index directly.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only defers to the base class; paging is decided on scroll-state changes.
            super.onScrolled(recyclerView, dx, dy);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list can move no further down, meaning it
            // is at the bottom.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // All five conditions must hold: stopped, at the bottom, no load in flight, paging
            // allowed, and no pull refresh showing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore
                    && !mSwipeRefreshLayout.isRefreshing()) {
                // The request is asynchronous, so setting isLoading right after still happens
                // before any response arrives and blocks a second trigger.
                getRecommendData(mPageIndex);//加载更多
                //设置正在加载
                isLoading = true;
                //加载更多数据时，最后一个item的状态 正在加载更多
                mAdapter.changeLoadStatus(1);
            }
        }
    }
}
