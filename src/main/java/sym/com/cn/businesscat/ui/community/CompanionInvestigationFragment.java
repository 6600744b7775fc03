/*
 * Shows the community list of companion-investigation entries, fetched page by page from a signed
 * POST and filtered by a date range, a destination and a direction picked in separate activities.
 * Each refresh path resets mPageIndex to 1 and calls getCompanionInvestigationData: first load,
 * pull-down, reload after a network error, a picker or details result, and a bus event. A
 * successful page 1 builds a fresh adapter, installs the scroll listener and advances the page.
 * Scrolling to the bottom then requests the following pages, which are appended. The header's
 * past-review items come from a second request, made once after the first page succeeds.
 */
package sym.com.cn.businesscat.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import sym.com.cn.businesscat.bean.CompanionInvestigationBean;
import sym.com.cn.businesscat.bean.CompanionRetrospectBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.CalendarSelectActivity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DirectionSelectActivity;
import sym.com.cn.businesscat.ui.activity.RetrospectAct;
import sym.com.cn.businesscat.ui.activity.RetrospectArticleDetailsAct;
import sym.com.cn.businesscat.ui.activity.SelectCityActivity;
import sym.com.cn.businesscat.ui.adapter.CompanionInvestigationAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CompanionInvestigationFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    private View view;
    private CompanionInvestigationAdapter mAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private LoadingDialogProxy mLoadingDialogProxy;
    private LinearLayout mErrorView;
    private LinearLayout mTab, mEmptyState;
    private LinearLayoutManager linearLayoutManager;
    private BetterRecyclerView mRecyclerView;
    /**
     * Shared list behind the adapter: replaced on a page-1 success, appended on later pages, and
     * indexed by item clicks.
     */
    private List<CompanionInvestigationBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Load-more lock. It is set when the scroll listener requests a page and released when a page
     * is appended, when a new first page builds the adapter, or when stopLoading runs.
     */
    private boolean isLoading;

    private TextView date, address, direction;

    /**
     * Labels shown on the adapter's filter tab. They are updated from picker results and passed to
     * each new adapter, and are kept apart from the filter values sent to the server.
     */
    private String dateString = "", addressString = "", directionString = "";
    /**
     * Next page to request. A page-1 success sets it to 2 and each appended page adds one, so
     * after pages 1 and 2 have arrived it is 3.
     */
    private int mPageIndex = 1;
    /**
     * Counts page-1 requests. Each request captures the count, so a later page that returns after
     * a newer page-1 request is dropped instead of being appended to the fresh list.
     */
    private int mFirstPageRequests;
    private MyScrollListener mScrollListener;
    /**
     * Filter values sent with every list request. An unset filter is sent as an empty string, and
     * the nationwide city choice is stored as empty.
     */
    private String mStartTime = "", mEndTime = "", mDestination = "", mDirectionId = "";
    /**
     * Last chosen direction index, handed back to the direction picker as intentPosition; it stays
     * -1 until a direction is picked.
     */
    private int directionPosition = -1;
    /**
     * Becomes true once a first page has built the adapter; the scroll listener requests nothing
     * before that.
     */
    private boolean isCanLoadMore;
    private static final int DIRECTION_REQUEST_CODE = 101;//方向选择
    private static final int CITY_REQUEST_CODE = 102;//城市选择
    private static final int CALENDAR_REQUEST_CODE = 103;//日历选择
    private static final int DETAILS_REQUEST_CODE = 104;
    /**
     * Header layout inflated once and handed to every new adapter, so past-review content set on
     * it stays across adapter rebuilds.
     */
    private View mHeaderView;
    private HeaderViewHolder headerViewHolder;

    /**
     * Stores the title under the "title" argument key.
     */
    public static CompanionInvestigationFragment newInstance(String title) {
        CompanionInvestigationFragment fragment = new CompanionInvestigationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_companion_investigation, container, false);
        return view;
    }

    @Override
    protected void initData() {
        mContext = getContext();
        // Inflated with no parent; the holder then binds the past-review views by id.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_companion_investigation_head, null);
        headerViewHolder = new HeaderViewHolder(mHeaderView);
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mErrorView = (LinearLayout) view.findViewById(R.id.ll_container_network_error);
        TextView mReloadNetworkError = (TextView) view.findViewById(R.id.tv_reload_network_error);
        mReloadNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is ignored. Otherwise the reload clears every filter value and
                // reloads page 1 behind the progress dialog, which onFinish dismisses.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mLoadingDialogProxy.showProgressDialog();
                    mPageIndex = 1;
                    mStartTime = "";
                    mEndTime = "";
                    mDestination = "";
                    mDirectionId = "";
                    getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
                }
            }
        });
        LinearLayout ll_date_select_companionship = (LinearLayout) view.findViewById(R.id.ll_date_select_companionship);
        ll_date_select_companionship.setOnClickListener(this);
        date = (TextView) view.findViewById(R.id.tv_data);
        LinearLayout ll_address_select_companionship = (LinearLayout) view.findViewById(R.id.ll_address_select_companionship);
        ll_address_select_companionship.setOnClickListener(this);
        address = (TextView) view.findViewById(R.id.tv_address);
        LinearLayout ll_direction_select_companionship = (LinearLayout) view.findViewById(R.id.ll_direction_select_companionship);
        ll_direction_select_companionship.setOnClickListener(this);
        direction = (TextView) view.findViewById(R.id.tv_direction);
        mEmptyState = (LinearLayout) view.findViewById(R.id.ll_compannion_investigation_empty_state);
        mTab = (LinearLayout) view.findViewById(R.id.ll_companion_investigation_tab);
        mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.recycler_view_companion_investigation);

        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Default tab labels, replaced as the pickers return.
        dateString = "日期";
        addressString = "目的地";
        directionString = "考察方向";
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_companion_investigation);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Spinner end offset is 30dp converted to pixels, e.g. 90px at a display density of 3.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down keeps the current filters and only restarts paging.
                mPageIndex = 1;
                getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
            }
        });
        // The first load shows the dialog, and the response's onFinish dismisses it.
        mLoadingDialogProxy.showProgressDialog();
        getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
    }

    /**
     * Limits the header request to the first successful page, so later page-1 refreshes do not
     * request it again.
     */
    private Boolean isFirstLoad = false;

    /**
     * 获取往期回顾数据
     */
    private void getRetrospectData() {
        String currMillis = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature salt is the page value "1" followed by the same timestamp sent as
        // submittime, the same shape as the list request's pageIndex plus timestamp.
        final String saltStr = "1" + currMillis;
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_LIST)
                .params("token", token)
                .params("page", 1)
                .params("is_limit", 1)
                .params("imgtype", "3")
                .params("submittime", currMillis)
                .params("signature", EncryptTool.encryptMD5ToString(saltStr, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resBody = response.body();
                        L.e("往期回顾 m716 - " + resBody);
                        try {
                            JSONObject jsonObject = new JSONObject(resBody);
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Code "000" fills the header only when at least one entry came back.
                            // Code "411" is dropped with no message, and any other code shows the
                            // server message.
                            if ("000".equals(respCode)) {
                                CompanionRetrospectBean companionRetrospectBean = JsonToObjectUtils.json2RetrospectBean(resBody);
                                if (companionRetrospectBean != null) {
                                    List<CompanionRetrospectBean.RetrospectEntity> data = companionRetrospectBean.getData();
                                    if (data != null && data.size() > 0) {
                                        setHeaderViewData(data);
                                    }
                                }
                            } else if (!"411".equals(respCode)) {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "获取往期回顾数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "获取往期回顾数据失败");
                    }
                });
    }
//往期列表
    private void setHeaderViewData(final List<CompanionRetrospectBean.RetrospectEntity> data) {
        // Both past-review views open the full retrospect list; the listeners are set again on
        // each call.
        headerViewHolder.pastReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RetrospectAct.class));
            }
        });
        headerViewHolder.ivPastReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,RetrospectAct.class));
            }
        });
        if (data != null) {
            // With only one entry, data.get(1) throws after the first image load has been started.
            // The catch keeps that image and leaves the second image view as it was.
            try {
                //列表第一条图片
                GlideApp.with(mContext).load(data.get(0).getImg())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(headerViewHolder.tvPastReviewEgImg1);
                //列表第二条图片
                GlideApp.with(mContext).load(data.get(1).getImg())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(headerViewHolder.tvPastReviewEgImg2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //第一条文案
            MyTextViewUtils.setCommonText(headerViewHolder.tvPastReviewEg1, data.get(0).getTitle(), "");
            //第二条文案
            if (data.size() > 1) {
                MyTextViewUtils.setCommonText(headerViewHolder.tvPastReviewEg2, data.get(1).getTitle(), "");
            }
            final String did1 = data.get(0).getDid();
            // No handler is set for an entry whose id is missing or empty.
            if (did1 != null && !did1.isEmpty()) {//第一条点击跳转
                headerViewHolder.tvPastReviewEg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RetrospectArticleDetailsAct.class);
                        intent.putExtra("articleId", did1);
                        mContext.startActivity(intent);
                    }
                });
            }

            // did2 is null when only one entry exists, which skips the second handler.
            final String did2 = data.size() > 1 ? data.get(1).getDid() : null;
            if (did2 != null && !did2.isEmpty()) {//第二条点击跳转
                headerViewHolder.tvPastReviewEg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RetrospectArticleDetailsAct.class);
                        intent.putExtra("articleId", did2);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Requests one page with the given filters and applies the result to the shared state. Page 1
     * replaces the list and rebuilds the adapter. A later page is appended only if no page-1
     * request started after it. onFinish ends the pull spinner and the dialog.
     */
    private void getCompanionInvestigationData(final int pageIndex, String start_time, String end_time, String place, String direction_id) {
        // Each page-1 request bumps the counter. For example, a page-2 request captures 3, a
        // filter change then starts page 1 with 4, and when page 2 arrives 3 differs from 4, so it
        // is discarded.
        if (pageIndex == 1) {
            mFirstPageRequests++;
        }
        final int firstPageRequest = mFirstPageRequests;
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        // Sent as submittime and signed together with the page number, e.g. page 2 signs "2"
        // followed by this timestamp.
        String previousTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("imgtype", 3)
                .params("transid", AppApi.COMMUNICATY_COMPANION_INVESTIGATION_)
                .params("page", pageIndex)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("destination", place)
                .params("direction_id", direction_id)
                .params("submittime", previousTime)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + previousTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resBody = response.body();
                        L.e("社区-结伴考察列表(M702) - " + resBody);
                        try {
                            JSONObject jsonObject = new JSONObject(resBody);
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                CompanionInvestigationBean companionInvestigationBean = JsonToObjectUtils.json2CompanionInvestigationBean(resBody);
                                if (companionInvestigationBean != null) {
                                    List<CompanionInvestigationBean.DataBean> data = companionInvestigationBean.getData();
                                    // A "000" response with no rows leaves the list, the empty
                                    // state and mPageIndex as they were.
                                    if (data != null && data.size() > 0) {
                                        // Rows bring the list back from the error state that
                                        // onError may have shown.
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        mErrorView.setVisibility(View.GONE);
                                        if (pageIndex == 1) {
                                            // Page-1 rows replace the list in place, so the
                                            // adapter built next holds only the new rows.
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            mEmptyState.setVisibility(View.GONE);
                                            setHomeDefaultData();
                                        } else if (firstPageRequest == mFirstPageRequests) {
                                            // Unless page 1 was asked for since.
                                            mDatas.addAll(data);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        stopLoading();
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                if (pageIndex == 1) {
                                    mDatas.clear();
                                    if (mAdapter != null) {
                                        // Pushes the picked filter labels to the current adapter
                                        // even though no rows came back.
                                        mAdapter.setTabData(dateString, addressString, directionString);
                                    }
                                    mEmptyState.setVisibility(View.VISIBLE);
                                }
                                if (mAdapter != null && mDatas != null && mDatas.size() > 0) {
                                    mAdapter.changeLoadStatus(2);
                                }
                            } else {
                                // Other codes show the server message and release the load-more
                                // lock, so the same page can be asked for again.
                                String errorMsg = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respCode, errorMsg);
                                stopLoading();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body gets a generic message and also releases the
                            // lock.
                            ErrorToastProxy.obtainDataError(mContext, "");
                            stopLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure replaces the whole list area, floating tab included,
                        // with the reload view.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mTab.setVisibility(View.GONE);
                        mEmptyState.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either outcome, so the pull spinner and the dialog end
                        // however the request finished.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingDialogProxy != null) mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    private void setHomeDefaultData() {
        // Rebuilt on each page-1 success over the shared mDatas, with the current tab labels and
        // the shared header view.
        mAdapter = new CompanionInvestigationAdapter(mContext, mDatas, dateString, addressString, directionString);
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setOnItemClickCallBack(new CompanionInvestigationAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks passed up from the adapter go through the picker dispatch first, so list
                // views carrying the picker ids open the same pickers as the floating tab. A list
                // row then opens its details, started for a result.
                selectNavigationBar(v);
                if (v.getId() == R.id.rl_companionship_list) {
                    Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                    intent.putExtra("kc_id", mDatas.get(position).getKc_id());
                    startActivityForResult(intent, DETAILS_REQUEST_CODE);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The old listener is removed before the new one is added, so repeated first-page loads do
        // not leave two listeners each requesting the next page.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new MyScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Footer status 0 is the same state stopLoading restores.
        mAdapter.changeLoadStatus(0);
        // Page 1 has arrived, so the next request asks for page 2.
        mPageIndex = mPageIndex + 1;
        isLoading = false;
        isCanLoadMore = true;
        // The past-review header is requested only after the first successful page, since it needs
        // the adapter holding the header.
        if (!isFirstLoad) {
            isFirstLoad = true;
            getRetrospectData();
        }
    }

    /**
     * A page that brought no rows or failed releases the load-more lock and the footer, so the
     * same page can be asked again.
     */
    private void stopLoading() {
        isLoading = false;
        if (mAdapter != null) {
            mAdapter.changeLoadStatus(0);
        }
    }

    private void setHomeMoreData() {
        // Called after a later page has been appended to mDatas: advances the page, releases the
        // lock and refreshes the adapter with the longer list.
        mPageIndex = mPageIndex + 1;
        isLoading = false;
        mAdapter.refreshData(mDatas, 0);
    }

    @Override
    public void onClick(View v) {
        selectNavigationBar(v);
    }

    private void selectNavigationBar(View v) {
        // Opens the picker matching the view's id and ignores any other id. Each picker gets type
        // "list", and the direction picker also gets the last chosen index.
        switch (v.getId()) {
            case R.id.ll_date_select_companionship:
                Intent calendarIntent = new Intent(mContext, CalendarSelectActivity.class);
                calendarIntent.putExtra("type", "list");
                startActivityForResult(calendarIntent, CALENDAR_REQUEST_CODE);
                break;
            case R.id.ll_address_select_companionship:
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                intent.putExtra("type", "list");
                startActivityForResult(intent, CITY_REQUEST_CODE);
                break;
            case R.id.ll_direction_select_companionship:
                Intent directionIntent = new Intent(mContext, DirectionSelectActivity.class);
                directionIntent.putExtra("type", "list");
                directionIntent.putExtra("intentPosition", directionPosition);
                startActivityForResult(directionIntent, DIRECTION_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the filters and list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DIRECTION_REQUEST_CODE:
                    // Kept to hand back as intentPosition next time; it is 0 if the picker sent
                    // none.
                    directionPosition = data.getIntExtra("position", 0);
                    String industryName = data.getStringExtra("industryName");
                    direction.setText(industryName);
                    directionString = industryName;
                    mDirectionId = data.getStringExtra("directionId");
                    mPageIndex = 1;
                    // Each picker result restarts at page 1 with all current filter values.
                    getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
                    break;
                case CITY_REQUEST_CODE:
                    String cityName = data.getStringExtra("cityName");
                    // The nationwide choice clears the destination filter but still shows its name
                    // on the tab.
                    if ("全国".equals(cityName)) {
                        mDestination = "";
                        address.setText("全国");
                        addressString = "全国";
                    } else {
                        mDestination = cityName;
                        address.setText(mDestination);
                        addressString = cityName;
                    }
                    mPageIndex = 1;
                    getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
                    break;
                case CALENDAR_REQUEST_CODE:
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");
                    String dayNum = data.getStringExtra("dayNum");
                    // Times are stored only when both came back, but the list is reloaded either
                    // way.
                    if (startTime != null && endTime != null) {
                        mStartTime = startTime;
                        mEndTime = endTime;
                        // A dayNum of "0" keeps the returned times but shows the default label.
                        if ("0".equals(dayNum)) {
                            date.setText("日期");
                            dateString = "日期";
                        } else {
                            // The label takes characters 5-6 and 8-9 of each time, which for
                            // yyyy-MM-dd values are month and day, giving MM.dd-MM.dd.
                            String time = startTime.substring(5, 7) + "." + startTime.substring(8, 10) + "-" + endTime.substring(5, 7) + "." + endTime.substring(8, 10);
                            L.e("time" + time);
                            date.setText(time);
                            dateString = time;
                        }
                    }
                    mPageIndex = 1;
                    getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
                    break;
                case DETAILS_REQUEST_CODE:
                    // Returning from details with OK clears the filter values and reloads the
                    // first page.
                    mPageIndex = 1;
                    mStartTime = "";
                    mEndTime = "";
                    mDestination = "";
                    mDirectionId = "";
                    getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
                    break;
            }
        }
    }

    /**
     * Drives both the floating filter tab and load-more. Only setHomeDefaultData installs it,
     * after the adapter exists, so mAdapter is set whenever it fires.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Once position 0 has scrolled out of view the floating tab appears with a white
            // background; back at the top it is hidden again.
            if (firstVisibleItemPosition >= 1) {
                mTab.setVisibility(View.VISIBLE);
                mTab.setBackgroundResource(R.drawable.companion_select_bg_white);
            } else {
                mTab.setVisibility(View.GONE);
                mTab.setBackgroundResource(R.drawable.companion_select_bg);
            }
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The next page loads only when the list cannot scroll further down, has come to rest,
            // no page is in flight, paging is open and no pull-refresh is running. A fling ending
            // at the bottom triggers one request, and isLoading blocks a second until that page
            // lands.
            if (!recyclerView.canScrollVertically(1) && !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                isLoading = true;
                // Footer status 1 marks the load in progress until the response resets it.
                mAdapter.changeLoadStatus(1);
                getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
            }
        }

    }

    /**
     * 注册EventBus
     */
    @Override
    protected void registEventBus() {
        // EventBus throws when an object registers twice, hence the check; unregister is checked
        // the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus
     */
    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 刷新社区数据
     *
     * @param messageEvent MessageEvent messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshCommunityData(BaseEvents.MessageEvent messageEvent) {
        // As a sticky subscription, a matching event posted before registration is still delivered
        // when the fragment registers. Either message clears all filter values, shows the pull
        // spinner, reloads page 1 and jumps to the top.
        String message = messageEvent.getMessage();
        if ("refresh_community".equals(message) || "companionship_list_refresh".equals(message)) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(true);
            mPageIndex = 1;
            mStartTime = "";
            mEndTime = "";
            mDestination = "";
            mDirectionId = "";
            getCompanionInvestigationData(mPageIndex, mStartTime, mEndTime, mDestination, mDirectionId);
            if (mRecyclerView != null)
                mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 往期回顾
     */
    class HeaderViewHolder {

        @BindView(R.id.past_review)
        ImageView pastReview;
        @BindView(R.id.tv_past_review_eg_img_1)
        ImageView tvPastReviewEgImg1;
        @BindView(R.id.tv_past_review_eg_img_1_mc)
        ImageView tvPastReviewEgImg1Mc;
        @BindView(R.id.tv_past_review_eg_1)
        TextView tvPastReviewEg1;
        @BindView(R.id.tv_past_review_eg_img_2)
        ImageView tvPastReviewEgImg2;
        @BindView(R.id.tv_past_review_eg_img_2_mc)
        ImageView tvPastReviewEgImg2Mc;
        @BindView(R.id.tv_past_review_eg_2)
        TextView tvPastReviewEg2;
        @BindView(R.id.iv_past_review)
        ImageView ivPastReview;

        public HeaderViewHolder(View view) {
            // Fills every annotated field below from the header view through the generated binding
            // class.
            ButterKnife.bind(this, view);
        }
    }

}
