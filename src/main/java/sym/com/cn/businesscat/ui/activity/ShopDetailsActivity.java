/*
 * Shows one store's page: a header with logo, banner, name and three rating scores, a horizontal
 * strip of store coupons, and three tabbed commodity lists. onCreate binds the views, sizes the
 * status-bar spacer, then initView decides whether the viewer owns the store and sends one signed
 * POST through getShopInfo. Its success callback is the only place that fills the header, the
 * coupon strip, the tab titles and the fragment list, then attaches the pager adapter and styles
 * the tabs, so titlesNum and mFragments stay empty until a good reply arrives. Coupon buttons pass
 * a login check before claiming a coupon or opening the store search.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShopDetailsInfoBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.fragment.ShopDetailsCommodityListFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.CouponPopupHelper;
import sym.com.cn.businesscat.utils.helper.LoginHelper;
import sym.com.cn.businesscat.utils.helper.ReceiveCouponHelper;

/**
 * Screen for a single store, identified by the "store_id" string extra of the launching Intent;
 * every request and every child screen it opens reuses that id.
 */
public class ShopDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_activity_shop_details)
    RelativeLayout rlActivityShopDetails;
    @BindView(R.id.ivHeadShopDetailsAvatar)
    CircleImageView ivHeadShopDetailsAvatar;
    @BindView(R.id.ivHeadShopDetailsBannerImg)
    ImageView ivHeadShopDetailsBannerImg;
    @BindView(R.id.tvShopDetailsTitle)
    TextView tvShopDetailsTitle;
    @BindView(R.id.ivHeadShopDetailsName)
    TextView ivHeadShopDetailsName;
    @BindView(R.id.llHeadShopDetailsCouponMore)
    LinearLayout llHeadShopDetailsCouponMore;
    @BindView(R.id.tvHeadShopDetailsStoreManagement)
    TextView tvHeadShopDetailsStoreManagement;
    @BindView(R.id.ivShopDetailsClean)
    ImageView ivShopDetailsClean;
    @BindView(R.id.mTvDescribe)
    TextView mTvDescribe;
    @BindView(R
            .id.mImgDescribeGrade)
    ImageView mImgDescribeGrade;
    @BindView(R.id.mTvDescribeGrade)
    TextView mTvDescribeGrade;
    @BindView(R.id.mRelaDescribeGrade)
    RelativeLayout mRelaDescribeGrade;
    @BindView(R.id.mTvService)
    TextView mTvService;
    @BindView(R.id.mImgServiceGrade)
    ImageView mImgServiceGrade;
    @BindView(R.id.mTvServiceGrade)
    TextView mTvServiceGrade;
    @BindView(R.id.mRelaService)
    RelativeLayout mRelaService;
    @BindView(R.id.mTvConsignment)
    TextView mTvConsignment;
    @BindView(R.id.mImgConsignmentGrade)
    ImageView mImgConsignmentGrade;
    @BindView(R.id.mTvConsignmentGrade)
    TextView mTvConsignmentGrade;
    @BindView(R.id.mRelaConsignment)
    RelativeLayout mRelaConsignment;
    @BindView(R.id.mTvStoreGrade)
    TextView mTvStoreGrade;
    @BindView(R.id.mRelaShopDetailsGrade)
    RelativeLayout mRelaShopDetailsGrade;
    @BindView(R.id.tablayoutShopDetails)
    TabLayout tablayoutShopDetails;
    @BindView(R.id.viewpagerShopDetails)
    ViewPager viewpagerShopDetails;
    @BindView(R.id.tvHeadShopDetailsSearch)
    TextView tvHeadShopDetailsSearch;
    @BindView(R.id.rvHeadShopDetailsCoupon)
    RecyclerView rvHeadShopDetailsCoupon;
    @BindView(R.id.rlShopDetailsToolbar)
    RelativeLayout rlShopDetailsToolbar;

    /**
     * Both context fields point at this activity; they are set in onCreate before any other init
     * step reads them, and anonymous listeners use them instead of ShopDetailsActivity.this.
     */
    private Context mContext;
    private FragmentActivity mActivity;

    /**
     * Scratch holder for tab custom views; it is overwritten on every tab loop pass and every
     * select or unselect event, so it holds no lasting state.
     */
    private ViewHolder holder;
    /**
     * Tab titles, one per commodity list; getPageTitle reads them by pager position, so this list
     * must stay the same length and order as mFragments.
     */
    private ArrayList<String> titlesNum = new ArrayList<>();
    /**
     * Pager pages, created in initView but filled only in the getShopInfo success callback;
     * MyPagerAdapter reports its size as the page count.
     */
    private List<Fragment> mFragments;
    /**
     * Store id taken from the Intent in initView; the search and coupon popup handlers read this
     * field when they are clicked.
     */
    private String mStoreId;

    /**
     * Order matters here: ButterKnife.bind must run before initView touches the bound views, and
     * mContext must be set before initStatusBar passes it to ScreenUtils.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);

        mContext = this;
        mActivity = this;

        initStatusBar();

        initView();
    }

    /**
     * 设置状态栏
     */
    private void initStatusBar() {
        // Sizes the spacer view at the top of the layout so content starts below the system bar:
        // on a notched screen its height is the second value of the notch size array, otherwise
        // the plain status bar height.
        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        // Asks for dark status-bar icons, which suits a light page background behind the spacer.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Wires the close and cart buttons, decides owner or visitor mode, and starts the one network
     * request that builds the rest of the page.
     */
    private void initView() {
        // 退出
        ivShopDetailsClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*将要显示的页面添加到集合*/
        mFragments = new ArrayList<>();

        // Read once here for the owner check; getShopInfo reads the same extra again into a local
        // of the same name.
        mStoreId = getIntent().getStringExtra("store_id");
        String storeId = SharedPrefTool.getString(mContext, "personal", "store_id");

        // Owner mode needs a stored id, an Intent id other than "0", and the two equal. Example:
        // stored "15" and Intent "15" gives type "1" with the management button shown; stored "0"
        // and Intent "0" gives type "2", because the "0" check rejects it even though the ids
        // match. A null Intent id also falls to type "2", since equals on a non-null string
        // returns false for null.
        if (storeId != null && !"0".equals(mStoreId) && storeId.equals(mStoreId)) {
            // 店铺管理
            tvHeadShopDetailsStoreManagement.setVisibility(View.VISIBLE);
            tvHeadShopDetailsStoreManagement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ShopManagementActivity.class));
                }
            });

            // 获取店铺信息
            getShopInfo("1");
        } else {
            // 店铺管理
            tvHeadShopDetailsStoreManagement.setVisibility(View.GONE);
            // 获取店铺信息
            getShopInfo("2");
        }

        // 进入购物车
        findViewById(R.id.iv_shopping_car_shop_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }
        });
    }

    /**
     * 设置自定义 TabLayout
     */
    private void initTabView() {
        // Runs only after setupWithViewPager has created one tab per page, so getTabAt(i) finds a
        // tab for every title index.
        holder = null;

        // Gives each tab the custom layout and writes its title into both the normal and the
        // enlarged text views; which of the two is visible marks the selected tab.
        for (int i = 0; i < titlesNum.size(); i++) {
            TabLayout.Tab tab = tablayoutShopDetails.getTabAt(i);
            //设置每个tab的自定义view
            tab.setCustomView(R.layout.custom_tablayout_tab_person_homepage);

            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(titlesNum.get(i));
            holder.mTabItemNameMax.setText(titlesNum.get(i));

            // The first tab is already selected when this loop runs and the listener is added only
            // afterwards, so its selected look has to be applied by hand; no callback would do it.
            if (i == 0) {
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
            }
        }

        // Keeps the look of each tab in step with selection: the selected tab shows the enlarged
        // title and the marker view, the one left behind goes back to the normal title.
        tablayoutShopDetails.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);

                // Moves the pager too; setupWithViewPager already links the two, so this call
                // repeats the move rather than being the only route.
                viewpagerShopDetails.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling on the tab that was just left, so exactly one tab
                // shows the enlarged title at any time.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 获取店铺信息
     *
     * @param type
     */
    private void getShopInfo(String type) {
        // 获取到存储的用户信息
        String phpTokenData = SharedPrefTool.getString(mContext, "personal", "token");

        // The same timestamp string is sent as submittime and fed into the signature, so it must
        // be computed once and reused for both.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // Builds the POST to the shop service; the request type is picked by the transid field
        // rather than by the path.
        PostRequest storeRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        // Local copy that shadows the field; the fragments created in the callback get this value,
        // not the field.
        String mStoreId = getIntent().getStringExtra("store_id");
        // The store_id parameter is left out only when the extra is exactly the empty string.
        if (!"".equals(mStoreId)) {
            storeRequest.params("store_id", mStoreId);
        }
        // The signature is an MD5 keyed with AppApi.SECRET_KEY over submittime, then type, then
        // transid joined in that order; changing any of the sent values or the join order without
        // changing the other side changes the digest.
        storeRequest.params("transid", AppApi.SHOP_RELATED)
                .params("token", phpTokenData)
                .params("type", type)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + type + AppApi.SHOP_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("店铺信息 m010 " + type + " - " + response.body());
                        try {
                            // The body is parsed twice: once as a raw JSONObject to read the
                            // status code and message, then again into a bean when the code is a
                            // success.
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");

                            // Only "000" builds the page. A malformed body throws JSONException
                            // and ends in the catch below, leaving the tabs and pager empty.
                            if ("000".equals(respcode)) {
                                ShopDetailsInfoBean shopDetailsInfoBean = JsonToObjectUtils.json2ShopDetailsInfoBean(response.body());
                                if (shopDetailsInfoBean != null) {
                                    ShopDetailsInfoBean.DataBean dataBean = shopDetailsInfoBean.getData();
                                    if (dataBean != null) {
                                        // 头部信息
                                        ShopDetailsInfoBean.DataBean.StoreBean storeBean = dataBean.getStore();
                                        if (storeBean != null) {
                                            // Header fields are filled only when the store object
                                            // is present; a missing store leaves the header views
                                            // as laid out.
                                            setShopDetailsInfoHeader(storeBean);
                                        }
                                        // 优惠券
                                        List<ShopDetailsInfoBean.DataBean.StoreCouponBean> storeCoupon = dataBean.getStore_coupon();
                                        String storeCouponNum = dataBean.getStore_coupon_num();

                                        if (storeCoupon != null && storeCouponNum != null) {
                                            // Both the list and its count must be present; the
                                            // count string, not the list size, decides what is
                                            // shown.
                                            setShopDetailsCoupon(storeCoupon, storeCouponNum);
                                        }

                                        //展示列表
                                        titlesNum.add("全部(" + dataBean.getGoodsnum() + ")");
                                        // Titles are built from the three counts in the reply, for
                                        // example goodsnum 12 gives the first title with 12 in
                                        // brackets; index 0 is all goods, 1 new goods, 2 hot
                                        // goods.
                                        titlesNum.add("新品(" + dataBean.getNewgoodsnum() + ")");
                                        titlesNum.add("热销(" + dataBean.getHotgoodsnum() + ")");

                                        //添加页面
                                        mFragments.add(ShopDetailsCommodityListFragment.newInstance(mStoreId, 1));
                                        // Fragment list types 1, 2 and 3 line up with the three
                                        // titles by index. Pages are added before the adapter is
                                        // set and the tabs are built, and initTabView runs last
                                        // because it needs the tabs that setupWithViewPager
                                        // creates.
                                        mFragments.add(ShopDetailsCommodityListFragment.newInstance(mStoreId, 2));
                                        mFragments.add(ShopDetailsCommodityListFragment.newInstance(mStoreId, 3));


                                        //viewpage加载adapter
                                        viewpagerShopDetails.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                                        //TabLayout加载viewpager
                                        tablayoutShopDetails.setupWithViewPager(viewpagerShopDetails);
                                        //设置自定义 tab
                                        initTabView();
                                    }
                                }
                            } else {
                                // A failure code other than "411" shows the server message through
                                // ErrorToastProxy; "411" ends here with no toast.
                                if (!"411".equals(respcode)) {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures are logged and shown as a generic data error toast;
                            // no retry is made.
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取店铺信息失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures log the body, if any, and show a network error
                        // toast; the page stays without tabs.
                        super.onError(response);

                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取店铺信息失败");
                    }
                });
    }

    /**
     * 店铺信息
     *
     * @param storeBean
     */
    private void setShopDetailsInfoHeader(ShopDetailsInfoBean.DataBean.StoreBean storeBean) {
        // Image loading is wrapped so an exception from Glide setup only prints a stack trace and
        // the name, rating and search setup below still run.
        try {
            // 店铺 head 头像
            GlideApp.with(mContext)
                    .load(storeBean.getStore_logo())
                    .placeholder(R.drawable.placeholder_1_1) // 加载占位图
                    .error(R.drawable.placeholder_1_1)
                    .into(ivHeadShopDetailsAvatar);

            // 设置 banner 图
            String storeBanner = storeBean.getStore_banner();
            // A null or empty banner URL hides the banner view entirely instead of showing a
            // placeholder.
            if (storeBanner == null || storeBanner.isEmpty()) {
                ivHeadShopDetailsBannerImg.setVisibility(View.GONE);
            } else {
                ivHeadShopDetailsBannerImg.setVisibility(View.VISIBLE);
                // The banner is drawn with rounded corners through GlideRoundTransform with a
                // radius argument of 6, using a fresh placeholder both while loading and on error.
                GlideApp.with(mContext)
                        .load(storeBean.getStore_banner())
                        .placeholder(new GlidePlaceholder().getPlaceholder()) // 加载占位图
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(ivHeadShopDetailsBannerImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 店铺名
        MyTextViewUtils.setCommonText(tvShopDetailsTitle, storeBean.getStore_name(), "");
        // The same store name fills both the toolbar title and the header name; an empty string is
        // the fallback passed to setCommonText.
        MyTextViewUtils.setCommonText(ivHeadShopDetailsName, storeBean.getStore_name(), "");

        // 店铺评分
        String storeDesccredit = storeBean.getStore_desccredit();
        String storeServicecredit = storeBean.getStore_servicecredit();
        String storeDeliverycredit = storeBean.getStore_deliverycredit();

        // The rating block is hidden only when all three scores are the exact string "0.00"; "0.0"
        // or "0" counts as a real score and shows the block, and so does a null score.
        if ("0.00".equals(storeDesccredit) && "0.00".equals(storeServicecredit) && "0.00".equals(storeDeliverycredit)) {
            mRelaShopDetailsGrade.setVisibility(View.GONE);
        } else {
            mRelaShopDetailsGrade.setVisibility(View.VISIBLE);

            // 描述，服务，物流
            MyTextViewUtils.setCommonText(mTvDescribeGrade, storeDesccredit, "");
            MyTextViewUtils.setCommonText(mTvServiceGrade, storeServicecredit, "");
            MyTextViewUtils.setCommonText(mTvConsignmentGrade, storeDeliverycredit, "");

            // 比较上个月的评论
            setFractionIcon(storeBean.getIs_desccredit(), mImgDescribeGrade, mTvDescribeGrade);
            // Each trend flag picks the arrow icon and text colour for its score next to it,
            // through setFractionIcon.
            setFractionIcon(storeBean.getIs_servicecredit(), mImgServiceGrade, mTvServiceGrade);
            setFractionIcon(storeBean.getIs_deliverycredit(), mImgConsignmentGrade, mTvConsignmentGrade);
        }

        // 搜索
        tvHeadShopDetailsSearch.setOnClickListener(new View.OnClickListener() {
            // The search button opens the store search with an empty coupon id, while the coupon
            // "go to use" button passes a real coupon id through the same extras.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                intent.putExtra("store_id", mStoreId);
                intent.putExtra("type", "ShopDetailsActivity");
                intent.putExtra("coupon_id", "");
                startActivity(intent);
            }
        });
    }

    /**
     * 设置 优惠券
     *
     * @param storeCoupon
     * @param storeCouponNum
     */
    private void setShopDetailsCoupon(List<ShopDetailsInfoBean.DataBean.StoreCouponBean> storeCoupon, String storeCouponNum) {
        // The count must be a decimal integer string; parseInt throws NumberFormatException for
        // anything else, and the caller's catch only handles JSONException.
        int couponNum = Integer.parseInt(storeCouponNum);
        // A count of zero or below hides both the coupon strip and the "more" entry.
        if (couponNum > 0) {
            rvHeadShopDetailsCoupon.setVisibility(View.VISIBLE);
            // 布局管理器
            rvHeadShopDetailsCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvHeadShopDetailsCoupon.setAdapter(new HeadCouponAdapter(storeCoupon));
            // The "more" entry appears only from three coupons up, for example count 3 shows it
            // and count 2 does not; it opens the shared coupon popup for this store with type "4".
            if (couponNum > 2) {
                llHeadShopDetailsCouponMore.setVisibility(View.VISIBLE);
                llHeadShopDetailsCouponMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponPopupHelper couponPopupHelper = new CouponPopupHelper();
                        // The popup is anchored on the root layout of this screen.
                        couponPopupHelper.showPopup(mActivity, mContext, findViewById(R.id.rl_activity_shop_details), "4", mStoreId);
                    }
                });
            }
        } else {
            // Both views are hidden here; with a positive count the "more" entry is only ever made
            // visible, never hidden.
            rvHeadShopDetailsCoupon.setVisibility(View.GONE);
            llHeadShopDetailsCouponMore.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a month-on-month trend flag to an arrow icon and score colour. Only a falling score,
     * flag "2", gets the different colour; a null flag or any value outside "0" to "2" leaves the
     * views unchanged.
     */
    private void setFractionIcon(String fraction, ImageView imageView, TextView textView) {
        if (fraction != null) {
            switch (fraction) {
                case "0":   // 平
                    imageView.setImageResource(R.drawable.icon_flat);
                    textView.setTextColor(getResources().getColor(R.color.color_grade_num));
                    break;
                case "1":   // 增
                    imageView.setImageResource(R.drawable.icon_up);
                    textView.setTextColor(getResources().getColor(R.color.color_grade_num));
                    break;
                case "2":   // 降
                    imageView.setImageResource(R.drawable.icon_down);
                    textView.setTextColor(getResources().getColor(R.color.color_grade_num_down));
                    break;
            }
        }
    }

    /**
     * 显示 优惠券
     */
    class HeadCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * List passed in from the reply; a successful claim writes back into its items, so the
         * adapter and the bean share these objects.
         */
        private List<ShopDetailsInfoBean.DataBean.StoreCouponBean> mDatas;

        public HeadCouponAdapter(List<ShopDetailsInfoBean.DataBean.StoreCouponBean> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the RecyclerView as parent but without attaching, so the item's layout
            // params come from the list.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_details_head_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final ShopDetailsInfoBean.DataBean.StoreCouponBean storeCouponBean = mDatas.get(position);

            // Null entries in the list bind nothing and keep whatever a recycled view showed
            // before.
            if (storeCouponBean != null) {
                MyTextViewUtils.setCommonText(viewHolder.tvHeadShopDetailsCouponMoney, storeCouponBean.getMoney(), "");
                MyTextViewUtils.setCommonText(viewHolder.tvHeadShopDetailsCouponDetail, storeCouponBean.getMoney_sub_str(), "");
                String displayStatus = storeCouponBean.getDisplay_status();

                // Values other than "1", "2" and "3", null included, leave the button image,
                // background and listener as they were.
                switch (displayStatus == null ? "" : displayStatus) {
                    case "1":   // 立即领取
                        viewHolder.ivHeadShopDetailsCouponButton.setImageResource(R.drawable.get_it_right_now_button_vertical);
                        viewHolder.rlHeadShopDetailsCoupon.setBackgroundResource(R.drawable.shop_details_coupon_unreceive);
                        // An unclaimed coupon claims itself after a login check; on success the
                        // item is switched to "2" in place and rebound, so the button becomes "go
                        // to use" without reloading the page.
                        viewHolder.ivHeadShopDetailsCouponButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new LoginHelper().isLoginDefault(ShopDetailsActivity.this, new LoginHelper.LoginCallback() {
                                    @Override
                                    public void loginResultCallback() {
                                        // The coupon's cid identifies it in the claim request; the
                                        // list only updates in the success callback.
                                        new ReceiveCouponHelper().receiveCouponRequest(mContext, storeCouponBean.getCid(), new ReceiveCouponHelper.ReceiveCouponCallback() {
                                            @Override
                                            public void receiveCouponResultCallback() {
                                                storeCouponBean.setDisplay_status("2");
                                                notifyItemChanged(position);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        break;
                    case "2":   // 去使用
                        viewHolder.ivHeadShopDetailsCouponButton.setImageResource(R.drawable.go_to_use_botton_vertical);
                        viewHolder.rlHeadShopDetailsCoupon.setBackgroundResource(R.drawable.shop_details_coupon_receive);
                        // 跳转搜索页面
                        viewHolder.ivHeadShopDetailsCouponButton.setOnClickListener(new View.OnClickListener() {
                            // A claimed coupon opens the store search filtered by this coupon's
                            // cid, again only after the login check passes.
                            @Override
                            public void onClick(View v) {
                                new LoginHelper().isLoginDefault(ShopDetailsActivity.this, new LoginHelper.LoginCallback() {
                                    @Override
                                    public void loginResultCallback() {
                                        // 跳转搜索页面
                                        Intent intent = new Intent(mContext, ShopSearchActivity.class);
                                        intent.putExtra("store_id", mStoreId);
                                        intent.putExtra("type", "ShopDetailsActivity");
                                        intent.putExtra("coupon_id", storeCouponBean.getCid());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        break;
                    case "3":   // 已领完
                        // A used-up coupon drops any listener a recycled view may still carry, so
                        // its button does nothing.
                        viewHolder.ivHeadShopDetailsCouponButton.setImageResource(R.drawable.already_cleared_botton_vertical);
                        viewHolder.rlHeadShopDetailsCoupon.setBackgroundResource(R.drawable.shop_details_coupon_empty);
                        viewHolder.ivHeadShopDetailsCouponButton.setOnClickListener(null);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The size of the list from the reply; the count shown elsewhere comes from the
            // separate count field and can differ.
            return mDatas.size();
        }

        /**
         * Holds the four views of one coupon item, looked up once when the item view is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout rlHeadShopDetailsCoupon;
            private TextView tvHeadShopDetailsCouponMoney;
            private TextView tvHeadShopDetailsCouponDetail;
            private ImageView ivHeadShopDetailsCouponButton;

            ViewHolder(View itemView) {
                super(itemView);
                tvHeadShopDetailsCouponMoney = itemView.findViewById(R.id.tvHeadShopDetailsCouponMoney);
                rlHeadShopDetailsCoupon = itemView.findViewById(R.id.rlHeadShopDetailsCoupon);
                tvHeadShopDetailsCouponDetail = itemView.findViewById(R.id.tvHeadShopDetailsCouponDetail);
                ivHeadShopDetailsCouponButton = itemView.findViewById(R.id.ivHeadShopDetailsCouponButton);
            }
        }
    }

    /**
     * Lookup of the three text views inside a tab's custom view; each construction runs
     * findViewById again, so it is cheap to rebuild for any tab passed to the listener.
     */
    class ViewHolder {
        TextView mTabItemName;
        TextView mTabItemNameMax;
        TextView mTabItemMonitor;

        /**
         * The view passed in must be inflated from the custom tab layout; otherwise the lookups
         * find nothing.
         */
        ViewHolder(View itemView) {
            this.mTabItemName = itemView.findViewById(R.id.php_tab_item_name);
            this.mTabItemNameMax = itemView.findViewById(R.id.php_tab_item_name_max);
            this.mTabItemMonitor = itemView.findViewById(R.id.php_custom_tablayout_monitor);
        }
    }

    //填充适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages come from mFragments and titles from titlesNum; both lists are filled before the
         * adapter is set, and nothing adds to them afterwards.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows mFragments, and getPageTitle indexes titlesNum with the same
            // positions, so the two lists must grow together.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout reads these titles in setupWithViewPager; initTabView then copies the same
            // strings into the custom views.
            return titlesNum.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instances, so each list fragment is created once in the network
            // callback and reused.
            return mFragments.get(position);
        }

        /**
         * The base call is skipped, so pages that scroll away are not detached and keep their
         * views and loaded lists.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }
    }

}
