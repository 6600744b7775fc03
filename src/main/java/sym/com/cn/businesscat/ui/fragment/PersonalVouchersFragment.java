/*
 * Shows one category of the user's vouchers as a paged list that is refreshed by swipe, reloaded
 * when the fragment becomes visible again or resumes, and extended page by page when scrolled to
 * its bottom. getVoucherData posts a signed request for one page. Its callback either replaces the
 * list and builds a fresh adapter through setDefaultData on page 1, appends through setMoreData on
 * later pages, or sends failures to doWithoutVoucherData and the error view. mPageIndex, isLoading
 * and isCanLoadMore are shared between that callback and the scroll listener, and together decide
 * whether another page may be requested. An item can also start a share, after which the next
 * onResume asks the server to activate the shared coupon.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import sym.com.cn.businesscat.bean.PersonalVoucherBean;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.CouponCenterActivity;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.activity.ShopSearchActivity;
import sym.com.cn.businesscat.ui.adapter.PersonalVoucherAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.request.GetShareCouponRequest;

public class PersonalVouchersFragment extends BaseFragment {

    private View fragmentView;

    private LoadingDialogProxy mLoadingDialogProxy;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mErrorView;
    private View mEmptyView;
    private View mGetVoucherContainer;

    private Context mContext;

    /**
     * Indicates whether the child has performed initialization
     */
    private boolean isInitDataPerformed;

    /**
     * Indicates whether the child has requested data when visible and has initialized
     */
    private boolean currentVisibleIsInitDataPerformed;

    /**
     * Accepted values for the "type" argument of newInstance; onCreate maps them, in this order,
     * to the type codes "1", "2" and "3".
     */
    public static final String VOUCHER_UNUSED = "未使用";
    public static final String VOUCHER_USED = "已使用";
    public static final String VOUCHER_OVERDUE = "已过期";

    /**
     * Backing list handed to the adapter built in setDefaultData; a first page replaces its
     * contents and later pages append to it.
     */
    private List<PersonalVoucherBean.VoucherEntity> mVoucherEntities = new ArrayList<>();
    private PersonalVoucherAdapter mVoucherAdapter;
    /**
     * Page number the scroll listener requests next; setDefaultData sets it to 2 after a first
     * page and setMoreData increments it after each later page.
     */
    private int mPageIndex = 1;
    /**
     * Type code sent with every request and folded into its signature; it stays "1" unless
     * onCreate finds a matching type argument.
     */
    private String mFragType = "1";
    /**
     * isLoading is true while a scroll-triggered page is in flight, and isCanLoadMore turns false
     * once a page comes back short or empty; together they keep the scroll listener from sending
     * overlapping or useless requests.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;

    /**
     * Id of the coupon last offered for sharing; it is only updated when the clicked item has a
     * non-empty cid.
     */
    private String mCurrentShareCouponId = "";
    /**
     * Set when a share is launched and consumed by the next onResume.
     */
    private boolean isNeedActivateCoupon = false;

    public PersonalVouchersFragment() {

    }

    /**
     * The string should be one of the VOUCHER_ constants; any other value leaves the fragment on
     * type code "1".
     */
    public static PersonalVouchersFragment newInstance(String voucherType) {
        Bundle args = new Bundle();
        args.putString("type", voucherType);
        PersonalVouchersFragment fragment = new PersonalVouchersFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            String voucherType = bundle.getString("type");
            if (null != voucherType) {
                // A null or unrecognised type matches no case, so mFragType keeps its default "1".
                switch (voucherType) {
                    case VOUCHER_UNUSED:
                        mFragType = "1";
                        break;
                    case VOUCHER_USED:
                        mFragType = "2";
                        break;
                    case VOUCHER_OVERDUE:
                        mFragType = "3";
                        break;
                }
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The hosting activity serves as the context for every dialog, toast and intent below.
        mContext = getActivity();

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_personal_vouchers, container, false);

        mErrorView = fragmentView.findViewById(R.id.error_view_personal_vouchers_frag);
        mEmptyView = fragmentView.findViewById(R.id.empty_view_personal_voucher_frag);

        mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipe_refresh_personal_vouchers_frag);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The refresh spinner travels between 0 and 40 dp, converted to pixels with the current
        // display density.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from the first page, which replaces the list
                // and rebuilds the adapter.
                mPageIndex = 1;
                getVoucherData(mPageIndex);
            }
        });

        mRecyclerView = fragmentView.findViewById(R.id.recycler_personal_vouchers_frag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mGetVoucherContainer = fragmentView.findViewById(R.id.container_more_voucher_personal_voucher_frag);
        mGetVoucherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils.isFastDoubleClick reports as repeated for this view id are
                // ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    startActivity(new Intent(mContext, CouponCenterActivity.class));
                }
            }
        });

        // The text link opens the same coupon center as the container above it.
        fragmentView.findViewById(R.id.tv_get_more_voucher_personal_voucher_frag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    startActivity(new Intent(mContext, CouponCenterActivity.class));
                }
            }
        });

        return fragmentView;
    }


    @Override
    protected void initData() {
        // Relies on initView having run first, because the dialog proxy is created there.
        mLoadingDialogProxy.showProgressDialog();
        getVoucherData(mPageIndex);
        // Marking both flags tells setUserVisibleHint that the current visible period already has
        // its data.
        isInitDataPerformed = true;
        currentVisibleIsInitDataPerformed = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {       // fragment可见
            /**
             * fragment If initialization has been carried out before, but the current visible state does not perform initialization,
             * this should initialize data
             */
            if (isInitDataPerformed && !currentVisibleIsInitDataPerformed) {
                mLoadingDialogProxy.showProgressDialog();
                mPageIndex = 1;
                getVoucherData(mPageIndex);
            }
        } else {
            /**
             * Then, if I switch to another fragment, the current view is invisible, I should reset the currently visible initialization data state
             */
            currentVisibleIsInitDataPerformed = false;
        }
    }

    /**
     * Set by onPause and never cleared, so after the first pause every resume of an initialized,
     * visible fragment reloads page 1.
     */
    private boolean isOnPausePerformed;

    @Override
    public void onResume() {
        super.onResume();
        /**
         * When the background is re-executed onResume  When the background returns to the foreground, the data must be synchronized from the server again
         */
        if (isInitDataPerformed && isOnPausePerformed && getUserVisibleHint()) {
            // Reached only after initialization and at least one pause, and only while visible, so
            // a hidden tab does not reload on resume.
            mLoadingDialogProxy.showProgressDialog();
            mPageIndex = 1;
            getVoucherData(mPageIndex);
        }

        // Coming back to the fragment after a share launched from an item triggers activation of
        // that coupon; the flag is cleared so this happens once per share.
        if (isNeedActivateCoupon) {

            L.e("激活分享所得券");
            new GetShareCouponRequest().getShareCoupon(mContext, mCurrentShareCouponId);
            isNeedActivateCoupon = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPausePerformed = true;
    }


    private void getVoucherData(final int pageIndex) {

        // The token is read from the "personal" preferences on every request, so a changed login
        // is picked up on the next page.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String timestame = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature input is the timestamp, type code and transaction id concatenated in that
        // order and passed with AppApi.SECRET_KEY to encryptMD5ToString; the same timestamp is
        // sent as submittime.
        String paramsSignature = EncryptTool.encryptMD5ToString(timestame + mFragType + AppApi.PERSONAL_VOUCHER_RELATED, AppApi.SECRET_KEY);

        // Only the page number varies between calls for the same tab; the callback captures
        // pageIndex to tell a first page from a later one.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.PERSONAL_VOUCHER_RELATED)
                .params("token", token)
                .params("type", mFragType)
                .params("submittime", timestame)
                .params("signature", paramsSignature)
                .params("page", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        L.e(mFragType + "卡券" + response.body());

                        JSONObject object;
                        try {
                            object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");

                            // "000" is the only success code; any other code goes to
                            // doWithoutVoucherData together with the server's message.
                            if ("000".equals(respcode)) {
                                PersonalVoucherBean voucherBean = JsonToObjectUtils.json2PersonalVoucherBean(response.body());
                                if (voucherBean != null) {
                                    List<PersonalVoucherBean.VoucherEntity> voucherEntities = voucherBean.getData();
                                    // Example: a first page of 12 items replaces the list and,
                                    // being 10 or more, leaves paging enabled; a later page of 5
                                    // items is appended and advances mPageIndex.
                                    if (voucherEntities != null && voucherEntities.size() > 0) {
                                        if (pageIndex == 1) {
                                            mVoucherEntities.clear();
                                            mVoucherEntities.addAll(voucherEntities);
                                            setDefaultData();
                                        } else {
                                            mVoucherEntities.addAll(voucherEntities);
                                            setMoreData();
                                        }
                                    } else if (pageIndex != 1) {
                                        mVoucherAdapter.changeLoadStatus(2);
                                        isCanLoadMore = false;
                                    } else {
                                        // An empty first page and an unparsed bean both take the
                                        // generic failure path with blank code and message.
                                        doWithoutVoucherData("", "");
                                    }
                                } else {
                                    doWithoutVoucherData("", "");
                                }
                            } else {
                                doWithoutVoucherData(respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON is handled like a failed response that carries no
                            // code.
                            doWithoutVoucherData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed first page replaces the whole list area with the error view,
                        // whose reload button retries the same page.
                        if (pageIndex == 1) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.GONE);
                            mGetVoucherContainer.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getVoucherData(pageIndex);
                                }
                            });
                        } else {
                            // A failed later page releases isLoading and resets the footer status
                            // so the next bottom scroll retries the same mPageIndex.
                            isLoading = false;
                            mVoucherAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext, "卡券");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the progress dialog and
                        // the refresh spinner are stopped whichever path ran.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }

                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * Process abnormal data
     */
    private void doWithoutVoucherData(String respcode, String resmsg) {
        // Decides between first and later page by mPageIndex, which is 1 until a first page
        // succeeds and 2 or more afterwards.
        if (mPageIndex == 1) {
            // Code "411" on the first page shows the empty view in place of the list and the
            // coupon-center container; other codes are reported through ErrorToastProxy and leave
            // the views unchanged.
            if ("411".equals(respcode)) {
                mErrorView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mGetVoucherContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
            }
        } else {
            // On a later page "411" ends paging the same way an empty page does, while other codes
            // release isLoading so the page can be requested again.
            if ("411".equals(respcode)) {
                mVoucherAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                isLoading = false;
                mVoucherAdapter.changeLoadStatus(0);
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
            }
        }
    }


    private void setDefaultData() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mGetVoucherContainer.setVisibility(View.VISIBLE);

        // A new adapter is built for every first page, so its item callbacks and footer state
        // start fresh after each refresh.
        mVoucherAdapter = new PersonalVoucherAdapter(mContext, mVoucherEntities);
        mRecyclerView.setAdapter(mVoucherAdapter);
        // Clearing first keeps exactly one scroll listener; otherwise each refresh would add
        // another and one bottom scroll would request the same page several times.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new VoucherOnScrollListener());

        mVoucherAdapter.setOnItemClickCallBack(new PersonalVoucherAdapter.OnItemClickCallBack() {
            @Override
            public void onItemWaitActivateClick(PersonalVoucherBean.VoucherEntity entity) {
                String couponId = entity.getCid();

                String whereIsIt = "";
                if (!TextUtils.isEmpty(couponId)) {
                    mCurrentShareCouponId = couponId;
                    long curreentTime = System.currentTimeMillis();
                    // The share link is the H5 base URL followed by the coupon id and the current
                    // time in milliseconds; without a cid, whereIsIt keeps its initial value.
                    whereIsIt = AppApi.PAY_SHARE_COUPON_H5_URL + couponId + "&time=" + curreentTime;
                }

                String titleStr;
                String describe;
                String deTitle = entity.getShare_title();
                // A missing share title or description becomes an empty string, so the share
                // object is never given null text.
                titleStr = TextUtils.isEmpty(deTitle) ? "" : deTitle;

                String deContent = entity.getShare_into();
                describe = TextUtils.isEmpty(deContent) ? "" : deContent;

                UMWeb web = new UMWeb(whereIsIt);
                web.setTitle(titleStr);
                // The thumbnail is always the bundled default drawable, decoded again on each
                // click.
                Bitmap appbmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_thumb);
                UMImage thumb = new UMImage(mContext, appbmp);
                web.setThumb(thumb);
                web.setDescription(describe);

                OneKeyShareHelper oneKeyShareHelper = new OneKeyShareHelper();
                oneKeyShareHelper.shareCoupon2WX(getActivity(), fragmentView, web, shareListener);

                // Set as soon as the share screen is launched, however the share ends, since
                // shareListener never touches this flag; onResume then sends the activation
                // request.
                isNeedActivateCoupon = true;
            }

            @Override
            public void onItemGoUseClick(PersonalVoucherBean.VoucherEntity entity) {
                String createType = entity.getCreate_type();
                String cid = entity.getCid();
                String storeId = entity.getStore_id();

                // create_type "0" opens SearchResultAct in commodity mode with this voucher id,
                // "1" opens ShopSearchActivity for the item's store with the coupon id, and any
                // other value does nothing.
                if ("0".equals(createType)) {
                    Intent intent = new Intent(mContext, SearchResultAct.class);
                    intent.putExtra("keyword", "");
                    intent.putExtra("searchType", "commodity");
                    // String.valueOf turns a null cid into the text "null" instead of failing.
                    intent.putExtra("commodityVoucherId", String.valueOf(cid));
                    mContext.startActivity(intent);
                } else if ("1".equals(createType)) {
                    Intent intent = new Intent(mContext, ShopSearchActivity.class);
                    intent.putExtra("store_id", storeId);
                    intent.putExtra("type", "ShopDetailsActivity");
                    intent.putExtra("coupon_id", String.valueOf(cid));
                    mContext.startActivity(intent);
                }
            }
        });

        // The next scroll-triggered request is page 2. Fewer than 10 items means the first page
        // was not full, so paging is switched off: 7 items set status 2 and disable loading, while
        // 10 items leave it enabled.
        mPageIndex = 2;
        isLoading = false;
        if (mVoucherEntities.size() < 10) {
            mVoucherAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }

    }

    private void setMoreData() {
        // Called only after a non-empty later page has been appended, so the next request moves
        // one page further.
        mPageIndex++;
        isLoading = false;
        mVoucherAdapter.changeLoadStatus(0);
    }

    /**
     * Attached only in setDefaultData, so it exists only after a first page succeeded and the
     * adapter it updates has been set.
     */
    class VoucherOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move any further down, which
            // marks the bottom edge.
            boolean isToBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isToBottom && !isLoading && isCanLoadMore) {
                getVoucherData(mPageIndex);
                // isLoading is raised right after sending, because the response arrives
                // asynchronously and further idle events at the bottom must not request the same
                // page again.
                isLoading = true;
                mVoucherAdapter.changeLoadStatus(1);
            }
        }
    }

    /**
     * Start and result are only logged, while error and cancel both show a failure toast; none of
     * these callbacks change isNeedActivateCoupon.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            L.e("我的卡券分享开始的回调");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.e("我的卡券分享结果回调");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share shows the same failure text as an error, but without an exception
            // message.
            Toast.makeText(mContext, "分享失败了", Toast.LENGTH_LONG).show();
        }
    };
}
