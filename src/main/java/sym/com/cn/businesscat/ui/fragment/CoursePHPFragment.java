/*
 * Shows the courses of one user's profile page, page by page, in a RecyclerView, and switches to
 * an empty-state layout when the first page comes back empty. loadData posts a signed request for
 * the page in mPage; its callback either builds a new CoursePHPAdapter (page 1) or appends to the
 * current one, then advances mPage. mPage, isLoading and isCanLoadMore are shared between that
 * callback and MyScrollListener, so reaching the bottom asks for one more page only after the
 * previous request has finished. Item taps, wired in setAdapterClick, collect or uncollect a
 * course after a login check, share it, or rerun the list with a keyword from the first row,
 * updating like counts in place.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CoursePHPBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.ui.adapter.CoursePHPAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 课程
 */
public class CoursePHPFragment extends BaseFragment {

    /**
     * The four view fields are filled by ButterKnife in initView and set back to null on unbind in
     * onDestroyView, which is why the network callback checks mRecyclerView for null.
     */
    @BindView(R.id.recycler_view_updatings_php)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_dynamic_php_fragment)
    RelativeLayout rlDynamicPhpFragment;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to clear the bound views.
     */
    Unbinder unbinder;

    private FragmentActivity mActivity;
    private Context mContext;
    private CoursePHPAdapter mAdapter;


    //默认1从第一页开始
    private int mPage = 1;
    /**
     * Stays false until a page has loaded successfully, so the scroll listener never asks for more
     * before the first page is shown.
     */
    private boolean isCanLoadMore;
    /**
     * Set true by the scroll listener when it requests a page; cleared by the success, error and
     * parse-failure paths so the next scroll to the bottom can load again.
     */
    private boolean isLoading;
    /**
     * Search keyword sent as the "keywork" parameter; empty on first load and replaced by the text
     * from the first row's search view.
     */
    private String mKeywork;

    /**
     * loadData reads the user id back with getArguments().getString("uid"), so the fragment needs
     * arguments set this way.
     */
    public static CoursePHPFragment newInstance(String user_id) {
        CoursePHPFragment coursePHPFragment = new CoursePHPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", user_id);
        coursePHPFragment.setArguments(bundle);
        return coursePHPFragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar icons for this page.
        mImmersionBar.statusBarDarkFont(false)
                .init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();

        View view = inflater.inflate(R.layout.fragment_dynamic_php, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The empty-state text is set once here; the layout holding it is only made visible when
        // page 1 returns code 411.
        tvCollectEmptyState.setText("暂无课程");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Scrolling to the bottom is what requests every page after the first.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        return view;
    }

    @Override
    protected void initData() {
        mKeywork = "";
        // mPage starts at 1, so the first call fetches the first page.
        loadData(mPage);
    }

    /**
     * Sends the page number it is given but advances mPage only on a successful response, so a
     * failed page is requested again with the same number.
     */
    private void loadData(int page) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The same timestamp goes into submittime and into the signature, so both must come from
        // this single value.
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        //接收此fragment时传递过来的用户ID
        String user_id = getArguments().getString("uid");
        // The signature is the keyed MD5 of submittime, the type 7 and the transid concatenated,
        // in that order; changing any of those parameters means changing the signature input too.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("keywork", mKeywork)
                .params("token", token)
                .params("type", 7)//7 个人主页课程列表
                .params("user_id", user_id)
                .params("page", page)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + 7 + AppApi.CREAT_ATTENTION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("个人主页课程列表(m050) 7 - " + response.body());
                        // The response can arrive after onDestroyView has nulled the views;
                        // returning here keeps the callback from touching them.
                        if (mRecyclerView == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // "000" carries data, "411" means there is nothing (more) to load, and
                            // any other code is shown as an error.
                            if ("000".equals(respcode)) {
                                CoursePHPBean coursePHPBean = JsonToObjectUtils.json2CoursePHPBean(response.body());
                                if (coursePHPBean != null) {
                                    List<CoursePHPBean.DataBean> data = coursePHPBean.getData();
                                    if (data != null) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
                                        llCollectEmptyState.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                        // Page 1 means a first load or a new search, so a fresh
                                        // adapter replaces the old list instead of appending to
                                        // it.
                                        if (mPage == 1) {
                                            //adapter首次展示
                                            mAdapter = new CoursePHPAdapter(mContext, data);
                                            mRecyclerView.setAdapter(mAdapter);
                                            setAdapterClick();

                                        } else {
                                            mAdapter.addMoreData(data);
                                        }
                                        // For example, after page 1 arrives mPage becomes 2, which
                                        // is the page the scroll listener asks for next.
                                        mPage++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                        // Load status 0 is the default footer, 1 is set by the
                                        // scroll listener while a page loads, and 2 marks that
                                        // there is no more data.
                                        mAdapter.changeLoadStatus(0);//刷新后恢复默认状态，方便加载更多
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                // After a 411, isLoading stays true, so scrolling requests no
                                // further pages until page 1 is loaded again.
                                if (mAdapter != null) {
                                    mAdapter.changeLoadStatus(2);//没有更多数据
                                }
                                // A 411 for page 1 means the user has no courses for this keyword,
                                // so the list is hidden and the empty state shown.
                                if (mPage == 1) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                                    llCollectEmptyState.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                                }
                            } else {
                                // mPage is left as it was, so clearing isLoading lets the next
                                // scroll to the bottom retry the same page.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                isLoading = false;
                                if (mAdapter != null) mAdapter.changeLoadStatus(0);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is treated like any other failed load.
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
                        // Network failure gets the same reset, so the page can be retried by
                        // scrolling.
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Called each time page 1 creates a new adapter, since the callback belongs to that adapter
     * instance.
     */
    private void setAdapterClick() {
        mAdapter.setOnItemClickCallBack(new CoursePHPAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, final int position) {
                // Looked up before the switch and captured as final so the login callback below
                // acts on the item that was tapped.
                final CoursePHPBean.DataBean dataBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_collec_course://收藏
                        new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                // Double-tap guard keyed on the collect button's id, so a second
                                // quick tap does not send a second request.
                                if (!ButtonUtils.isFastDoubleClick(R.id.ll_collec_course)) {
                                    // A course counts as collected only when it has a collect
                                    // record with both ids non-zero; any other state takes the add
                                    // path.
                                    CoursePHPBean.DataBean.IsCollectBean is_collect = dataBean.getIs_collect();
                                    //校验是否收藏
                                    if (is_collect != null && is_collect.getPlan_id() != 0 && is_collect.getPlan_con_id() != 0) {//已收藏
                                        setDeletCollect(position, dataBean);
                                    } else {//未收藏
                                        setAddCollect(position, dataBean);
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.iv_share_course://分享
                        // The share branch reads the item again and does nothing if it is null.
                        CoursePHPBean.DataBean shareDataBean = mAdapter.getData().get(position);
                        if (shareDataBean != null) {
                            shareCourse(shareDataBean);
                        }
                        break;
                    default:
                        // Any other view id is handled only for position 0, whose view is used as
                        // a TextView holding the search text.
                        if (position == 0) {
                            TextView mTextView = (TextView) view;
                            String keywork = mTextView.getText().toString().trim();
                            mKeywork = keywork;
                            // Resetting to page 1 makes the success path build a new adapter
                            // instead of appending to the old results.
                            mPage = 1;
                            loadData(mPage);
                            //隐藏软键盘
                            SoftKeyboardTool.hideKeyboard(mActivity);
                        }
                        break;
                }
            }
        });

    }

    //分享
    private void shareCourse(CoursePHPBean.DataBean dataBean) {
        // The shared link is built from the course's goods_id.
        String goods_url = "https://m.shop.example/goodsdetail/" + dataBean.getGoods_id();
        UMWeb web = new UMWeb(goods_url);

        // The thumbnail is a bundled drawable, not the course image.
        Bitmap store_logo = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_thumb);
        web.setThumb(new UMImage(mContext, store_logo));

        String title = dataBean.getCourse_name();
        // A null course name is shared with an empty title.
        if (title != null) {
            web.setTitle(title);
        } else {
            web.setTitle("");
        }
        web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
        // An empty ShareSymBean and the list of platform codes are handed to OneKeyShareHelper
        // along with the web content, anchored on the root layout.
        ShareSymBean shareSymBean = new ShareSymBean();
        //分享平台
        List<Integer> list = new ArrayList<>();
        list.add(102);
        list.add(103);
        list.add(104);
        list.add(105);
        list.add(106);
        list.add(107);

        new OneKeyShareHelper(mActivity, rlDynamicPhpFragment, list, shareSymBean, web, shareListener);
    }

    /**
     * Only a failed share is reported to the user; start, success and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onDestroy() {
        // Releases the share API held for this context when the fragment is destroyed.
        super.onDestroy();
        //注销掉分享
        UMShareAPI.get(mContext).release();
    }

    //加入收藏前，请求准备数据
    private void setAddCollect(final int position, final CoursePHPBean.DataBean dataBean) {
        // Builds the collect request from the course's video, image, name, price and goods id;
        // AddCollectionHelper then shows its popup and sends that request.
        AddCollectionHelper.Build build = new AddCollectionHelper.Build();

        String video_url = dataBean.getVideo_url();
        String url = dataBean.getImg();
        build.setVideoUrl(video_url);
        build.setUrl(url);
        build.setCollectType(1);//收藏类型1
        build.setResourceId(String.valueOf(dataBean.getGoods_id()));//资源id是商品
        String course_name = dataBean.getCourse_name();
        build.setTitle(course_name);
        String price = dataBean.getShop_price();
        build.setPrice(price);
        final PostRequest<String> request = build.build();

        new AddCollectionHelper().showCollectPopup(mActivity, mContext, rlDynamicPhpFragment,
                request, dataBean.getImg(), new AddCollectionHelper.AddCollectionCallback() {
                    @Override
                    public void collectResultCallback(boolean isSuccsess, String result) {
                        if (isSuccsess) {//收藏成功后，获取收藏信息，修改adapter中的数据；刷新列表
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject resultData = jsonObject.getJSONObject("data");
                                CoursePHPBean.DataBean.IsCollectBean isCollectBean = dataBean.getIs_collect();
                                // optInt yields 0 for a missing id, which would leave the course
                                // counted as not collected on the next tap.
                                int plan_id = resultData.optInt("plan_id");
                                int plan_con_id = resultData.optInt("plan_con_id");
                                // A course listed without a collect record gets one, so it shows
                                // as collected and its next tap removes it.
                                if (isCollectBean == null) {
                                    isCollectBean = new CoursePHPBean.DataBean.IsCollectBean();
                                    dataBean.setIs_collect(isCollectBean);
                                }
                                isCollectBean.setPlan_id(plan_id);
                                isCollectBean.setPlan_con_id(plan_con_id);

                                // like_num is kept as a string, so it is parsed, incremented and
                                // written back, for example "5" becomes "6"; a null or empty value
                                // skips both the update and the item refresh.
                                String like_num = dataBean.getLike_num();
                                if (like_num != null && !like_num.isEmpty()) {
                                    int likeCount = Integer.parseInt(like_num);
                                    likeCount++;
                                    //更改此position上的CoursePHPBean.DataBean数据，这样此数据对应的布局更改
                                    dataBean.setLike_num(likeCount + "");
                                    //更改position为adapter中的position，不是当前的position，部分布局更改
                                    mAdapter.notifyItemChanged(position + 1, "like_collect");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //取消收藏前，请求准备数据
    private void setDeletCollect(int position, final CoursePHPBean.DataBean dataBean) {
        // Only reached when is_collect exists with non-zero ids, so it is read without a null
        // check.
        CoursePHPBean.DataBean.IsCollectBean is_collect = dataBean.getIs_collect();
        int plan_id = is_collect.getPlan_id();
        int plan_con_id = is_collect.getPlan_con_id();//收藏id
        final int finalPosition = position;
        new CollectHelper().deleteCollectRequest(mContext, String.valueOf(plan_con_id), String.valueOf(plan_id), new CollectHelper.OnBakcListener() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.show(mContext, "取消收藏");
                // Zeroing both ids makes the next tap on this course take the add path again.
                dataBean.getIs_collect().setPlan_con_id(0);
                dataBean.getIs_collect().setPlan_id(0);

                String like_num = dataBean.getLike_num();
                L.e("收藏数" + like_num);
                // A count of "0" is left alone so it never goes below zero; otherwise, for
                // example, "3" becomes "2".
                if (like_num != null && !like_num.isEmpty() && !"0".equals(like_num)) {
                    int likeCount = Integer.parseInt(like_num);
                    likeCount--;
                    //更改此position上的CoursePHPBean.DataBean数据，这样此数据对应的布局更改
                    dataBean.setLike_num(likeCount + "");
                    //更改position为adapter中的position，不是当前的position，部分布局更改
                    mAdapter.notifyItemChanged(finalPosition + 1, "like_collect");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    //滑动事件监听
    class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Checked on every scroll event, so the flags below are what keep a single bottom reach
         * from starting several requests.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //判断当前是否滚动到底部-如果canScrollVertically(1)不能scroll返回false表示滚到最底部
            boolean isOnBottom = !recyclerView.canScrollVertically(1);
            // Loads only at the bottom, when no request is running and a page has already loaded
            // successfully.
            if (isOnBottom && !isLoading && isCanLoadMore) {
                //加载更多
                mAdapter.changeLoadStatus(1);
                loadData(mPage);
                // Set right after the request is queued so further scroll events skip loading
                // until one of the callbacks clears it.
                isLoading = true;
            }
        }
    }
}
