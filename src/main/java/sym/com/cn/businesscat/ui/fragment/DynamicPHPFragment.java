/*
 * Shows one user's paged list of dynamic items, fetched by a signed POST, and keeps each row's
 * like, comment and collect state current. initView binds the views, attaches the scroll listener
 * and registers with EventBus; initData shows a progress dialog and requests page 1. Each page
 * that arrives with data either builds the adapter (first page) or is appended to it, and then
 * mPage advances. Reaching the bottom of the list requests the next page, gated by isLoading and
 * isCanLoadMore. Like taps post a DynamicPraiseEvent that this fragment receives and applies to
 * its own row, while collect changes update the row directly. onDestroyView cancels requests
 * tagged with this fragment, unbinds the views and unregisters from EventBus.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.DynamicPHPBean;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
import sym.com.cn.businesscat.ui.adapter.DynamicPHPAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.LikeDynamicRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class DynamicPHPFragment extends BaseFragment {

    @BindView(R.id.recycler_view_updatings_php)
    RecyclerView recyclerViewUpdatingsPhp;
    @BindView(R.id.rl_dynamic_php_fragment)
    RelativeLayout rlDynamicPhpFragment;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    /**
     * Returned by ButterKnife.bind in initView and used in onDestroyView to null the four bound
     * view fields.
     */
    Unbinder unbinder;

    private Context mContext;
    private Activity mActivity;
    /**
     * Next page to request. It starts at 1 and is incremented only after a page with data has been
     * shown, so inside the response callback mPage == 1 means the first page is being handled.
     */
    private int mPage = 1;
    /**
     * Set true by the scroll listener once a page request is sent, so repeated scroll callbacks at
     * the bottom do not send duplicates; the success, error-code, JSON-failure and network-error
     * paths set it back to false.
     */
    private boolean isLoading;
    /**
     * Stays false until the first page has loaded. This keeps the scroll listener from loading
     * more, and from touching mAdapter, before the adapter exists.
     */
    private boolean isCanLoadMore;

    private DynamicPHPAdapter mAdapter;
    private LoadingDialogProxy mLoadingDialogProxy;


    /**
     * The uid is kept in the arguments Bundle. loadData reads it back on every request as to_id,
     * so the fragment needs this argument to be present.
     */
    public static DynamicPHPFragment newInstance(String uid) {
        DynamicPHPFragment fragment = new DynamicPHPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(getActivity());
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_dynamic_php, container, false);
        // Fills the four @BindView fields from the inflated layout. It must come before the lines
        // below that use tvCollectEmptyState and recyclerViewUpdatingsPhp.
        unbinder = ButterKnife.bind(this, view);

        //设置为暂无动态
        tvCollectEmptyState.setText("暂无动态");

        //设置布局类型
        recyclerViewUpdatingsPhp.setLayoutManager(new LinearLayoutManager(mContext));
        // Paging is driven only by this listener. Each time the list is scrolled it checks whether
        // the bottom has been reached.
        recyclerViewUpdatingsPhp.addOnScrollListener(new MyScrollListener());

        //注册EventBus
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        // The dialog is shown only for the first load. onFinish in loadData dismisses it whether
        // the request succeeds or fails.
        mLoadingDialogProxy.showProgressDialog();
        loadData(mPage);
    }

    /**
     * Requests one page. The signature is an MD5 of the submit time, the literal type "6" and the
     * transaction id, keyed with the secret key. The same three values are also sent as the
     * submittime, type and transid params, so any change to one must be made to both.
     */
    private void loadData(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        String uid = getArguments().getString("uid");
        String content = ymdms + "6" + AppApi.DYNAMIC_RELATED;
        String sign = EncryptTool.encryptMD5ToString(content, AppApi.SECRET_KEY);
        // Tagging the request with this fragment lets onDestroyView cancel it through
        // OkGo.cancelTag.
        PostRequest<String> post = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", 6)
                .params("to_id", uid)
                .params("page", page)
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("submittime", ymdms)
                .params("signature", sign)
                .tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // After onDestroyView the binding sets this field to null. A response that arrives
                // late is ignored here instead of touching views that are gone.
                if (recyclerViewUpdatingsPhp == null) {
                    return;
                }
                L.e("动态相关接口(m003) 6 - " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    // "000" is the only code that changes the list. Even then, the list is changed
                    // only if both data and user_info parsed to non-null.
                    if ("000".equals(respCode)) {
                        DynamicPHPBean dynamicPHPBean = JsonToObjectUtils.json2DynamicPHPBean(response.body());
                        if (dynamicPHPBean != null) {
                            DynamicPHPBean.UserInfoBean user_info = dynamicPHPBean.getUser_info();
                            List<DynamicPHPBean.DataBean> data = dynamicPHPBean.getData();
                            if (data != null && user_info != null) {
                                recyclerViewUpdatingsPhp.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(recyclerViewUpdatingsPhp, View.VISIBLE);
                                llCollectEmptyState.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                // This checks mPage, not the page parameter. The two match because
                                // every caller passes mPage.
                                if (mPage == 1) {
                                    // The first page creates a new adapter and attaches the click
                                    // callback. Later pages reuse that same adapter and callback
                                    // through addMoreData.
                                    mAdapter = new DynamicPHPAdapter(mContext, data, user_info);
                                    recyclerViewUpdatingsPhp.setAdapter(mAdapter);
                                    setAdapterClick();
                                } else {
                                    mAdapter.addMoreData(data);
                                    // Returns the adapter's load status to 0. The scroll listener
                                    // sets it to 1 while a page is being fetched.
                                    mAdapter.changeLoadStatus(0);
                                }
                                // For example, once page 1 is shown mPage becomes 2, and the next
                                // time the list reaches the bottom page 2 is requested.
                                mPage++;
                                isLoading = false;
                                isCanLoadMore = true;
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                        //界面为暂无内容
                        if (mPage == 1) {
                            recyclerViewUpdatingsPhp.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerViewUpdatingsPhp, View.GONE);
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                        }
                    } else {
                        // Any other code is reported through ErrorToastProxy. Clearing isLoading
                        // without advancing mPage means the next scroll to the bottom asks for the
                        // same page again.
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                        isLoading = false;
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
                ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                isLoading = false;
                if (mAdapter != null) mAdapter.changeLoadStatus(0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 动态点赞事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDynamicPraiseEvent(BaseEvents.DynamicPraiseEvent event) {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            String dynamic_id = "" + mAdapter.getData().get(i).getDynamic_id();
            if (dynamic_id.equals(event.getId())) {
                DynamicPHPBean.DataBean dataBean = mAdapter.getData().get(i);
                dataBean.setIs_praise(event.getPraise().equals("1") ? 1 : 0);
                dataBean.setPraise_count(event.getPraise().equals("1") ? dataBean.getPraise_count() + 1 : dataBean.getPraise_count() - 1);
                mAdapter.notifyItemChanged(i, "like_collect");
                return;
            }
        }
    }

    /**
     * 动态评论事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDynamicCommentEvent(BaseEvents.DynamicCommentEvent event) {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            String dynamic_id = "" + mAdapter.getData().get(i).getDynamic_id();
            if (dynamic_id.equals(event.getId())) {
                DynamicPHPBean.DataBean dataBean = mAdapter.getData().get(i);
                dataBean.setComment_count(dataBean.getComment_count() + 1);
                mAdapter.notifyItemChanged(i, "like_collect");
                return;
            }
        }
    }

    /**
     * 设置rv的itemonClick
     */
    private void setAdapterClick() {
        // One callback handles all clicks inside a row. It chooses the action by the id of the
        // view that was clicked, and the position indexes into the adapter's current data list.
        mAdapter.setOnItemClickCallBack(new DynamicPHPAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                DynamicPHPBean.DataBean data = mAdapter.getData().get(position);
                int dynamic_id = data.getDynamic_id();
                switch (view.getId()) {
                    case R.id.ll_dynamic_php_collection:    //动态收藏
                        // The collect and uncollect work is placed inside the LoginHelper
                        // callback, not run directly from the click.
                        new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                // is_collect decides the direction: 1 removes the collection,
                                // anything else opens the add-collection popup.
                                if (data.getIs_collect() == 1) { //是否收藏(1或0)
                                    setDeletCollect(position, data);
                                } else {
                                    setAddCollect(position, data);
                                }
                            }
                        });
                        break;
                    case R.id.ll_dynamic_php_like:          //动态点赞
                        new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                // The request is always sent with "1". The toast and the event are
                                // then chosen from the row's current is_praise: 1 posts "0",
                                // anything else posts "1". The row itself changes only when
                                // onDynamicPraiseEvent receives that event.
                                new LikeDynamicRequest(mContext, String.valueOf(dynamic_id), "1", new LikeDynamicRequest.OnBakcListener() {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (data.getIs_praise() == 1) {
                                            ToastUtil.show(mContext, "取消点赞");
                                            EventBus.getDefault().post(
                                                    new BaseEvents.DynamicPraiseEvent("0", String.valueOf(dynamic_id)));
                                        } else {
                                            ToastUtil.show(mContext, "点赞成功");
                                            EventBus.getDefault().post(
                                                    new BaseEvents.DynamicPraiseEvent("1", String.valueOf(dynamic_id)));
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    // Any view in the row other than the collect and like areas opens the detail
                    // screen. An empty video_id opens DynamicImageTextAct, otherwise
                    // DynamicVideoAct, and the id is passed as a string extra.
                    default: //进入动态详情页面
                        Intent intent = null;
                        if (TextUtils.isEmpty(data.getVideo_id())) {
                            //图文动态
                            intent = new Intent(mContext, DynamicImageTextAct.class);
                        } else {
                            //视频动态
                            intent = new Intent(mContext, DynamicVideoAct.class);
                        }
                        intent.putExtra("id", String.valueOf(dynamic_id));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void setDeletCollect(int position, DynamicPHPBean.DataBean data) {
        // Relies on collect_info holding the plan ids, either from the server data or stored by
        // setAddCollect. On success the row is set to not collected, its collect count drops by
        // one, and it is redrawn.
        int plan_con_id = data.getCollect_info().getPlan_con_id();
        int plan_id = data.getCollect_info().getPlan_id();
        new CollectHelper().deleteCollectRequest(mContext, String.valueOf(plan_con_id), String.valueOf(plan_id), new CollectHelper.OnBakcListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(mContext, "取消收藏");
                data.setIs_collect(0);
                int collect_count = data.getCollect_count();
                data.setCollect_count(collect_count - 1);
                mAdapter.notifyItemChanged(position, "like_collect");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置展示收藏计划
     */
    private void setAddCollect(int position, DynamicPHPBean.DataBean data) {

        // The popup image is the video cover when video_id is non-empty and the video info exists;
        // otherwise it is the first image of the item.
        String imagePath = "";
        if (!data.getVideo_id().isEmpty()) { //视频动态
            DynamicPHPBean.DataBean.VideoInfoBean videoInfo = data.getVideo_info();
            if (videoInfo != null) {
                imagePath = videoInfo.getConver_url();
            }
        } else { //图文动态
            imagePath = data.getImgs().get(0);
        }

        // Builds the add-collection request with type 2, the dynamic id as the resource id, the
        // title, and, for video items only, the video URL.
        AddCollectionHelper.Build build = new AddCollectionHelper.Build();
        build.setUrl(imagePath);
        build.setCollectType(2);
        build.setResourceId(String.valueOf(data.getDynamic_id()));
        build.setTitle(data.getTitle());

        if (!data.getVideo_id().isEmpty()) { //视频动态
            DynamicPHPBean.DataBean.VideoInfoBean video_info = data.getVideo_info();
            if (video_info != null) {
                build.setVideoUrl(video_info.getVideo_url());
            }
        }

        PostRequest<String> postRequest = build.build();
        //调用封装后的收藏类
        new AddCollectionHelper().showCollectPopup(mActivity, mContext, rlDynamicPhpFragment, postRequest, imagePath, new AddCollectionHelper.AddCollectionCallback() {
            @Override
            public void collectResultCallback(boolean collectSuccess, String result) {
                if (collectSuccess) {
                    try {
                        // The new plan_id and plan_con_id are stored on collect_info so that a
                        // later uncollect can send them; optInt turns a missing key into 0. If the
                        // result cannot be parsed, the row stays unchanged.
                        JSONObject dataObj = new JSONObject(result).getJSONObject("data");
                        data.getCollect_info().setPlan_id(dataObj.optInt("plan_id"));
                        data.getCollect_info().setPlan_con_id(dataObj.optInt("plan_con_id"));
                        data.setIs_collect(1);
                        int collect_count = data.getCollect_count();
                        data.setCollect_count(collect_count + 1);
                        mAdapter.notifyItemChanged(position, "like_collect");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上拉加载
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) being false means the list is at its bottom. Because
            // isCanLoadMore becomes true only after the adapter is created, mAdapter is non-null
            // whenever this branch runs.
            if (!recyclerView.canScrollVertically(1) && !isLoading && isCanLoadMore) { //手指不能向上滑动了
                mAdapter.changeLoadStatus(1);
                loadData(mPage);
                // Setting the flag right after loadData is enough, because the response callback
                // is delivered later and cannot run before this line.
                isLoading = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops loadData callbacks that have not run yet; the null check in
        // onSuccess covers any that still arrive. Unbinding then sets the four view fields to
        // null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }
}
