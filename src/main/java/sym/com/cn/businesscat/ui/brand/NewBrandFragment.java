/*
 * Builds the brand-library home screen: a row of industry tabs over a ViewPager, plus a slide-in
 * filter menu whose choices reload the list on the current tab. initData starts getIndustryType,
 * which fetches the industry categories and passes a non-empty list to setIndustryData. If the
 * response has no usable data or cannot be parsed, a locally cached copy is tried instead, and a
 * network error shows a reload view. setIndustryData creates one BrandIndustryFrag per valid
 * category behind a fixed first page, so tab i maps to mIndustryEntities entry i-1. The filter
 * fields on the fragment hold the last applied filter, which seeds the menu each time it opens and
 * is written back only when the menu is reset or confirmed; a sticky refresh event clears them the
 * same way reset does.
 */
package sym.com.cn.businesscat.ui.brand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BrandIndustryTypeBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.adapter.BrandFragPagerAdapter;
import sym.com.cn.businesscat.ui.adapter.FilterMenuAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 新品牌库首页fragment
 */
public class NewBrandFragment extends BaseFragment {

    /**
     * Set from getActivity() in initView; every later inflater, resource, toast and preference
     * call uses it.
     */
    private Context mContext;
    private TextView mReloadBtn;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mLlFilterIcon;
    private View mErrorView;
    /**
     * Tab pages in tab order, kept index-aligned with mIndustryTitles; index 0 is always the fixed
     * "全部" page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private BrandFragPagerAdapter mPagerAdapter;
    /**
     * Once setIndustryData has run, holds only the entities that received a tab, so entity i
     * belongs to tab i+1; several handlers depend on that offset.
     */
    private List<BrandIndustryTypeBean.IndustryEntity> mIndustryEntities = new ArrayList<>();
    private List<String> mIndustryTitles = new ArrayList<>();
    /**
     * Industry id and banner type of the last applied filter; both stay empty until the filter
     * icon is first tapped or a reset or refresh assigns them.
     */
    private String mIndustryId = "";
    private String mBannerType = "";
    private String mIsCertified = "";
    /**
     * Either one of the preset labels containing "万" or a custom "min~max" range, for example
     * "5~99999"; empty means no price filter.
     */
    private String mInvestAccount = "";
    /**
     * Store-count filters are stored as the threshold digits ("1"/"3"/"8" for direct stores,
     * "5"/"20"/"50" for franchise stores) or empty, not as the displayed labels.
     */
    private String mDirectStore = "";
    private String mJoinStore = "";
    /**
     * Support label and join area hold the displayed label text itself, matched by string equality
     * when the menu is rebuilt.
     */
    private String mSupportLabel = "";
    private String mJoinArea = "";
    private View mStatusBar;

    public static NewBrandFragment newInstance(String title) {
        // The title is only stored in the arguments bundle under "title"; nothing in this class
        // reads it back.
        NewBrandFragment fragment = new NewBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext and mStatusBar must both be assigned before initStatusBar, since it measures
        // through the context and resizes that view.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_new_brand, container, false);
        mStatusBar = view.findViewById(R.id.status_bar_new_brand_frag);
        mErrorView = view.findViewById(R.id.ll_error_new_brand_frag);
        mReloadBtn = view.findViewById(R.id.tv_reload_network_error);
        mTabLayout = view.findViewById(R.id.tab_layout_new_brand_frag);
        mViewPager = view.findViewById(R.id.view_pager_new_brand_frag);
        mLlFilterIcon = view.findViewById(R.id.ll_filter_new_brand_frag);

        //初始化状态栏
        initStatusBar();

        return view;
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // The spacer view's height is swapped for the real top inset, so layout below it starts
        // under the notch or the status bar rather than behind it.
        if (ScreenUtils.hasNotchInScreen(mContext)) {//有刘海屏
            // Only the second element of the returned array is used, as the spacer height in
            // pixels.
            int notchInScreenHeight[] = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchInScreenHeight[1]);
            mStatusBar.setLayoutParams(statusBarParams);
        } else {//无刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(statusBarParams);
        }
    }

    @Override
    protected void initData() {
        //设置布局沉浸式，解决状态栏字体浅色显示
        mImmersionBar.statusBarDarkFont(true).init();

        getIndustryType();
    }

    /**
     * 获取行业类别数据
     */
    private void getIndustryType() {
        // Requests the industry list with a timestamped, signed post; the callback either builds
        // the tabs, falls back to the cached copy, or shows the reload view.
        long currentTime = System.currentTimeMillis();
        // The same submitTime string goes into both the "submittime" param and the signature
        // input, so both must come from this one call.
        String submitTime = DataTool.getYMDMS(currentTime);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_INDUSTRY_TYPE)
                .params("submittime", submitTime)
                .params("version", 1)
                .params("signature", EncryptTool.encryptMD5ToString("" + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String respMsg = object.optString("resmsg");
                            // Only "000" counts as success; any other code just shows the server
                            // message through ErrorToastProxy and leaves the current views as they
                            // are, with no cache fallback.
                            if ("000".equals(respCode)) {
                                BrandIndustryTypeBean industryTypeBean =
                                        JsonToObjectUtils.json2BrandIndustryTypeBean(response.body());
                                if (industryTypeBean != null) {
                                    mIndustryEntities = industryTypeBean.getData();
                                    // A null or empty data list is treated the same as a missing
                                    // bean: both go to the cached copy.
                                    if (mIndustryEntities != null && mIndustryEntities.size() > 0) {
                                        //设置页面
                                        setIndustryData(mIndustryEntities);
                                    } else {
                                        //从本地获取数据
                                        doWithoutIndustryType();
                                    }
                                } else {
                                    //从本地获取数据
                                    doWithoutIndustryType();
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON also falls back to the cached
                            // categories rather than showing the error view.
                            e.printStackTrace();
                            //从本地获取数据
                            doWithoutIndustryType();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failure swaps the page for the error view and hides the tabs,
                        // pager and filter icon, so no filter can be opened against an empty
                        // pager.
                        super.onError(response);
                        //设置页面
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        // The listener is reassigned on every failure; tapping reload simply
                        // reissues getIndustryType.
                        mReloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // ButtonUtils.isFastDoubleClick, keyed by the view id, filters out
                                // rapid repeat taps so one tap sends a single request.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    //重新请求数据
                                    getIndustryType();
                                }
                            }
                        });
                        mTabLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTabLayout, View.GONE);
                        mViewPager.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mViewPager, View.GONE);
                        mLlFilterIcon.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mLlFilterIcon, View.GONE);
                    }
                });
    }

    /**
     * 从本地获取行业类别数据
     */
    private void doWithoutIndustryType() {
        // Reads the category JSON stored under file "brandIndustry", key "industryType"; the same
        // parser as the network path turns it into a bean.
        String industryType = SharedPrefTool.getString(mContext, "brandIndustry", "industryType");
        // An empty stored string means there is no cached copy, so the user only gets a failure
        // toast.
        if (!industryType.isEmpty()) {
            BrandIndustryTypeBean industryTypeBean =
                    JsonToObjectUtils.json2BrandIndustryTypeBean(industryType);
            if (industryTypeBean != null) {
                mIndustryEntities = industryTypeBean.getData();
                // A cache that parses to a null bean or an empty list leaves the screen unchanged,
                // without a toast.
                if (mIndustryEntities != null && mIndustryEntities.size() > 0) {
                    //设置页面
                    setIndustryData(mIndustryEntities);
                }
            }
        } else {
            ToastUtil.show(mContext, "获取行业类别数据失败");
        }
    }

    /**
     * 设置行业类别页面
     *
     * @param entityList 行业类别集合
     */
    private void setIndustryData(List<BrandIndustryTypeBean.IndustryEntity> entityList) {
        // Reverses what onError hides, so a successful retry brings the tabs and pager back.
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTabLayout, View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mViewPager, View.VISIBLE);

        // The fixed first page always uses the id/type pair "0"/"14"; the filter, reset and
        // refresh code use the same pair whenever the current tab is 0.
        mIndustryTitles.add("全部");
        mFragments.add(BrandIndustryFrag.newInstance("0", "14"));
        List<BrandIndustryTypeBean.IndustryEntity> shownEntities = new ArrayList<>();
        int size = entityList.size();
        for (int i = 0; i < size; i++) {
            BrandIndustryTypeBean.IndustryEntity entity = entityList.get(i);
            if (entity != null) {
                String sname = entity.getSname();
                String id = entity.getId();
                String typeId = entity.getSearch_list_banner_type();
                // An entity gets a tab only if its name, id and banner type are all non-empty;
                // entities that fail the check are dropped, not given blank tabs.
                if (sname != null && !sname.isEmpty()
                        && id != null && !id.isEmpty()
                        && typeId != null && !typeId.isEmpty()) {
                    mIndustryTitles.add(sname);
                    mFragments.add(BrandIndustryFrag.newInstance(id, typeId));
                    // shownEntities is built in the same loop that adds tabs, so its order matches
                    // tabs 1..n exactly.
                    shownEntities.add(entity);
                }
            }
        }

        // Replacing the full list with only the shown entities keeps entity index = tab index - 1,
        // even when invalid entries were skipped.
        mIndustryEntities = shownEntities;
        mPagerAdapter = new BrandFragPagerAdapter(getChildFragmentManager(),
                mFragments, mIndustryTitles);
        mViewPager.setAdapter(mPagerAdapter);
        int fragmentsSize = mFragments.size();
        // The limit equals the page count, which keeps every tab's fragment alive while the user
        // swipes; the filter and refresh code then talk to these pages through the adapter.
        mViewPager.setOffscreenPageLimit(fragmentsSize);
        mViewPager.setCurrentItem(0);
        // The tab strip is bound only after the adapter is set, so it reads the finished titles
        // list.
        mTabLayout.setViewPager(mViewPager);

        // The filter icon is shown only once tabs exist, because its handler indexes
        // mIndustryEntities by the current tab.
        mLlFilterIcon.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLlFilterIcon, View.VISIBLE);
        mLlFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    int currentItem = mViewPager.getCurrentItem();
                    // Before opening the menu, the industry pair is aligned with the current tab,
                    // so the menu starts from the tab the user is looking at.
                    if (currentItem == 0) {//第一页
                        // On the first tab, any pair already stored is kept; only when nothing is
                        // stored yet does it default to "0"/"14".
                        if (mIndustryId.isEmpty() || mBannerType.isEmpty()) {
                            mIndustryId = "0";
                            mBannerType = "14";
                        }
                    } else {
                        // Tab i shows entity i-1 because tab 0 is the fixed "全部" page. The offset
                        // holds because setIndustryData keeps only the entities it added a tab
                        // for.
                        BrandIndustryTypeBean.IndustryEntity entity =
                                mIndustryEntities.get(currentItem - 1);
                        if (entity != null) {
                            String id = entity.getId();
                            String typeId = entity.getSearch_list_banner_type();
                            // A null id or type leaves the previous pair in place rather than
                            // writing nulls.
                            if (id != null && typeId != null) {
                                mIndustryId = id;
                                mBannerType = typeId;
                            }
                        }
                    }
                    L.e("当前行业id=" + mIndustryId + "当前类型=" + mBannerType);
                    // The menu receives the current applied values as initial selections; it edits
                    // only local copies until reset or confirm.
                    showFilterMenu(mIndustryId, mBannerType, mInvestAccount, mIsCertified,
                            mDirectStore, mJoinStore, mSupportLabel, mJoinArea);
                }
            }
        });
    }

    /**
     * 显示筛选菜单
     */
    private void showFilterMenu(String industryId, String bannerType, String investAccount,
                                String isCertified, String directStore, String joinStore,
                                String supportLabel, String joinArea) {
        // One-element final arrays act as mutable drafts that the anonymous listeners below can
        // write; they shadow the same-named fields, which are reached only as
        // NewBrandFragment.this.* and are updated only by reset or confirm.
        final String[] mIndustryId = {""};
        final String[] mBannerType = {""};
        final String[] mInvestAccount = {""};
        final String[] mIsCertified = {""};
        final String[] mDirectStore = {""};
        final String[] mJoinStore = {""};
        final String[] mSupportLabel = {""};
        final String[] mJoinArea = {""};

        // Each call inflates a new menu and new adapters, so no selection state carries over
        // between openings except what the fields pass in.
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_menu, null);
        LinearLayout llItemContainer = menuView.findViewById(R.id.ll_item_container_popup_filter_menu);
        TextView tvReset = menuView.findViewById(R.id.tv_reset_popup_filter_menu);
        TextView tvSure = menuView.findViewById(R.id.tv_sure_popup_filter_menu);
        Drawable drawableDivider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);

        //条目1
        int currentItem = NewBrandFragment.this.mViewPager.getCurrentItem();
        // The draft industry pair starts from the passed values; only the first tab can change it,
        // because only there is the industry section added.
        mIndustryId[0] = industryId;
        mBannerType[0] = bannerType;
        // The industry grid appears only on the "全部" tab; other tabs are already fixed to one
        // industry.
        if (currentItem == 0) {//第一页
            View itemView1 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
            TextView tvTitle1 = itemView1.findViewById(R.id.tv_title_item_filter_menu);
            RecyclerView rvItem1 = itemView1.findViewById(R.id.rv_item_filter_menu);
            rvItem1.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvItem1.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
            rvItem1.setNestedScrollingEnabled(false);
            tvTitle1.setText("行业选择");
            List<String> industryList1 = new ArrayList<>();
            industryList1.addAll(NewBrandFragment.this.mIndustryTitles);
            // Dropping the "全部" title makes grid position p line up with mIndustryEntities.get(p);
            // for example grid position 0 is the entity behind tab 1.
            if ("全部".equals(industryList1.get(0))) {
                industryList1.remove(0);
            }
            //最近选中的行业
            String currentStr1 = "";
            // Holds the grid position currently shown as selected, or -1 for none; clicks use it
            // to clear the old cell before marking the new one.
            final int[] lastSelectedPos1 = {-1};
            int size1 = NewBrandFragment.this.mIndustryEntities.size();
            // Finds the entity whose id equals the draft id so its name and position are
            // preselected; with the default "0" nothing usually matches and no cell is
            // highlighted.
            for (int i = 0; i < size1; i++) {
                BrandIndustryTypeBean.IndustryEntity entity = NewBrandFragment.this.mIndustryEntities.get(i);
                if (entity != null) {
                    String id = entity.getId();
                    if (mIndustryId[0].equals(id)) {
                        currentStr1 = entity.getSname().trim();
                        lastSelectedPos1[0] = i;
                        L.e("最近选中行业id" + mIndustryId[0] + "最近选中行业" + currentStr1 + "最近选中位置" + lastSelectedPos1[0]);
                        break;
                    }
                }
            }
            // The adapter takes the label to show as selected; afterwards selection is changed
            // through notifyItemChanged payloads "selected"/"unselected".
            final FilterMenuAdapter adapter1 = new FilterMenuAdapter(mContext, industryList1, currentStr1);
            rvItem1.setAdapter(adapter1);
            adapter1.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped view's selected state decides toggle off versus switch; turning
                    // the current industry off falls back to the "0"/"14" all-industry pair.
                    if (view.isSelected()) {
                        adapter1.notifyItemChanged(position, "unselected");
                        lastSelectedPos1[0] = -1;
                        mIndustryId[0] = "0";
                        mBannerType[0] = "14";
                        L.e("取消选中", mIndustryId[0] + "&&&" + mBannerType[0]);
                    } else {
                        // Switching first unmarks the previous cell, then marks the new one and
                        // records it, so one industry at most is highlighted.
                        adapter1.notifyItemChanged(lastSelectedPos1[0], "unselected");
                        lastSelectedPos1[0] = position;
                        adapter1.notifyItemChanged(lastSelectedPos1[0], "selected");
                        // Safe index mapping because industryList1 excludes "全部"; position 2 reads
                        // mIndustryEntities.get(2), the entity behind tab 3.
                        BrandIndustryTypeBean.IndustryEntity entity = NewBrandFragment.this.mIndustryEntities.get(position);
                        if (entity != null) {
                            String id = entity.getId();
                            String typeId = entity.getSearch_list_banner_type();
                            if (id != null && typeId != null) {
                                mIndustryId[0] = id;
                                mBannerType[0] = typeId;
                            }
                            L.e("选中", mIndustryId[0] + "&&&" + mBannerType[0]);
                        }
                    }
                }
            });
            // Sections go into llItemContainer in order, so the industry section, when present,
            // comes first.
            llItemContainer.addView(itemView1);
        }

        //条目2
        mIsCertified[0] = isCertified;
        // A single-choice certification section with one cell; the draft is "1" when selected and
        // "0" when tapped off.
        View itemView2 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle2 = itemView2.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem2 = itemView2.findViewById(R.id.rv_item_filter_menu);
        rvItem2.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem2.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem2.setNestedScrollingEnabled(false);
        tvTitle2.setText("1831严审");
        List<String> certifiedList2 = new ArrayList<>();
        certifiedList2.add("1831严审");
        //最近选中的1831严审
        String currentStr2 = "";
        // Only "1" preselects the cell; "0" or empty both start unselected.
        if ("1".equals(mIsCertified[0])) {
            currentStr2 = "1831严审";
        }
        final FilterMenuAdapter adapter2 = new FilterMenuAdapter(mContext, certifiedList2, currentStr2);
        rvItem2.setAdapter(adapter2);
        adapter2.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // With a single cell there is no previous position to clear, so this section
                // tracks no lastSelected index.
                if (view.isSelected()) {
                    adapter2.notifyItemChanged(position, "unselected");
                    mIsCertified[0] = "0";
                } else {
                    adapter2.notifyItemChanged(position, "selected");
                    mIsCertified[0] = "1";
                }
            }
        });
        llItemContainer.addView(itemView2);

        //条目3
        final String[] finalInvestAccount = {""};
        // Custom-range defaults: an empty minimum counts as "0" and an empty maximum as "99999",
        // so a blank box always yields a complete "min~max" string on confirm.
        final String[] minInvestAccount = {"0"};
        final String[] maxInvestAccount = {"99999"};
        View itemView3 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle3 = itemView3.findViewById(R.id.tv_title_item_filter_menu);
        RelativeLayout rlInputPrice3 = itemView3.findViewById(R.id.rl_container_invest_item_filter_menu);
        rlInputPrice3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlInputPrice3, View.VISIBLE);
        EditText edtMinPrice3 = itemView3.findViewById(R.id.edt_min_price_item_filter_menu);
        EditText edtMaxPrice3 = itemView3.findViewById(R.id.edt_max_price_item_filter_menu);
        RecyclerView rvItem3 = itemView3.findViewById(R.id.rv_item_filter_menu);
        rvItem3.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem3.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem3.setNestedScrollingEnabled(false);
        tvTitle3.setText("价格区间");
        List<String> priceList3 = Arrays.asList("1万以下",
                "1-10万",
                "10-20万",
                "20-50万",
                "50-100万",
                "100万以上");
        //最近选择的投资金额区间
        String currentStr3 = "";
        final int[] lastSelectedPos3 = {-1};
        // The stored price is decoded in one of two ways: a label containing "万" selects a preset
        // cell, anything else is split as a custom range into the edit boxes.
        if (!investAccount.isEmpty()) {
            // For example "1-10万" matches priceList3 at index 1, so that cell starts selected and
            // the boxes stay empty.
            if (investAccount.contains("万")) {//万区间
                mInvestAccount[0] = investAccount;
                int size3 = priceList3.size();
                for (int i = 0; i < size3; i++) {
                    String priceStr3 = priceList3.get(i);
                    if (mInvestAccount[0].equals(priceStr3)) {
                        currentStr3 = mInvestAccount[0];
                        lastSelectedPos3[0] = i;
                        break;
                    }
                }
            } else {//自定义区间
                // For example "5~99999" splits into ["5","99999"]: the min box shows "5", and the
                // max box stays blank because 99999 is the empty-box default, though the max draft
                // is still "99999".
                String[] priceStrs = investAccount.split("~");
                int length = priceStrs.length;
                if (length > 0) {
                    edtMinPrice3.setText(priceStrs[0]);
                    minInvestAccount[0] = priceStrs[0];
                }
                if (length > 1) {
                    if (!"99999".equals(priceStrs[1])) {
                        edtMaxPrice3.setText(priceStrs[1]);
                    }
                    maxInvestAccount[0] = priceStrs[1];
                }
            }
        }
        // The preset list and the custom boxes are mutually exclusive: choosing a preset clears
        // the boxes, and focusing a box clears the preset.
        final FilterMenuAdapter adapter3 = new FilterMenuAdapter(mContext, priceList3, currentStr3);
        rvItem3.setAdapter(adapter3);
        adapter3.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    adapter3.notifyItemChanged(position, "unselected");
                    lastSelectedPos3[0] = -1;
                    mInvestAccount[0] = "";
                    L.e("价格区间取消选中", mInvestAccount[0]);
                } else {
                    adapter3.notifyItemChanged(lastSelectedPos3[0], "unselected");
                    lastSelectedPos3[0] = position;
                    adapter3.notifyItemChanged(lastSelectedPos3[0], "selected");
                    // The preset's own label text becomes the draft, and it is stored unchanged as
                    // mInvestAccount on confirm.
                    mInvestAccount[0] = ((TextView) view).getText().toString();
                    L.e("价格区间选中", mInvestAccount[0]);
                }
                // Clearing the boxes fires their watchers, resetting the min/max drafts to "0" and
                // "99999".
                edtMinPrice3.setText("");
                edtMaxPrice3.setText("");
                // Making the boxes non-focusable stops them from taking focus again on their own;
                // their click listeners restore focusability when the user taps them.
                edtMinPrice3.setFocusable(false);
                edtMaxPrice3.setFocusable(false);
            }
        });
        edtMinPrice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Focusability is restored before the keyboard is requested, or the box could not
                // receive input after a preset had been chosen.
                edtMinPrice3.setFocusable(true);
                edtMinPrice3.setFocusableInTouchMode(true);
                SoftKeyboardTool.showSoftInput(mContext, edtMinPrice3);
            }
        });
        edtMinPrice3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                VdsAgent.onFocusChange(this, view, hasFocus);
                // Gaining focus means a custom range is being typed, so any preset cell is
                // unmarked and the preset draft emptied; confirm then builds the range from the
                // boxes.
                if (hasFocus) {
                    adapter3.notifyItemChanged(lastSelectedPos3[0], "unselected");
                    lastSelectedPos3[0] = -1;
                    mInvestAccount[0] = "";
                }
            }
        });
        edtMaxPrice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                edtMaxPrice3.setFocusable(true);
                edtMaxPrice3.setFocusableInTouchMode(true);
                SoftKeyboardTool.showSoftInput(mContext, edtMaxPrice3);
            }
        });
        edtMaxPrice3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                VdsAgent.onFocusChange(this, view, hasFocus);
                if (hasFocus) {
                    adapter3.notifyItemChanged(lastSelectedPos3[0], "unselected");
                    lastSelectedPos3[0] = -1;
                    mInvestAccount[0] = "";
                }
            }
        });
        edtMinPrice3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied min box returns to the "0" default instead of an empty string,
                // keeping the later parseInt comparison on numbers.
                if (editable.toString().length() > 0) {
                    minInvestAccount[0] = editable.toString();
                } else {
                    minInvestAccount[0] = "0";
                }
            }
        });
        edtMaxPrice3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied max box returns to "99999", matching the open-ended maximum used when
                // decoding a stored range.
                if (editable.toString().length() > 0) {
                    maxInvestAccount[0] = editable.toString();
                } else {
                    maxInvestAccount[0] = "99999";
                }
            }
        });
        llItemContainer.addView(itemView3);

        //条目4
        mDirectStore[0] = directStore;
        View itemView4 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle4 = itemView4.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem4 = itemView4.findViewById(R.id.rv_item_filter_menu);
        rvItem4.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem4.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem4.setNestedScrollingEnabled(false);
        tvTitle4.setText("直营店数量");
        List<String> storeList4 = Arrays.asList("≥1家", "≥3家", "≥8家");
        String currentStr4 = "";
        final int[] lastSelectedPos4 = {-1};
        // Maps the stored threshold back to its label and grid position; any other value,
        // including empty, leaves the section unselected.
        switch (mDirectStore[0]) {
            case "1":
                currentStr4 = "≥1家";
                lastSelectedPos4[0] = 0;
                break;
            case "3":
                currentStr4 = "≥3家";
                lastSelectedPos4[0] = 1;
                break;
            case "8":
                currentStr4 = "≥8家";
                lastSelectedPos4[0] = 2;
                break;
        }
        final FilterMenuAdapter adapter4 = new FilterMenuAdapter(mContext, storeList4, currentStr4);
        rvItem4.setAdapter(adapter4);
        adapter4.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    adapter4.notifyItemChanged(position, "unselected");
                    lastSelectedPos4[0] = -1;
                    mDirectStore[0] = "";
                    L.e("直营店数量取消选中", mDirectStore[0]);
                } else {
                    // Same switch pattern as the industry grid: unmark the old position, mark the
                    // tapped one, then record it.
                    adapter4.notifyItemChanged(lastSelectedPos4[0], "unselected");
                    lastSelectedPos4[0] = position;
                    adapter4.notifyItemChanged(lastSelectedPos4[0], "selected");
                    String str4 = ((TextView) view).getText().toString();
                    // The label text is converted to the bare threshold, so the draft holds "1",
                    // "3" or "8", never "≥1家".
                    switch (str4) {
                        case "≥1家":
                            mDirectStore[0] = "1";
                            break;
                        case "≥3家":
                            mDirectStore[0] = "3";
                            break;
                        case "≥8家":
                            mDirectStore[0] = "8";
                            break;
                    }
                    L.e("直营店数量选中", mDirectStore[0]);
                }
            }
        });
        llItemContainer.addView(itemView4);

        //条目5
        mJoinStore[0] = joinStore;
        View itemView5 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle5 = itemView5.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem5 = itemView5.findViewById(R.id.rv_item_filter_menu);
        rvItem5.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem5.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem5.setNestedScrollingEnabled(false);
        tvTitle5.setText("加盟店数量");
        List<String> storeList5 = Arrays.asList("≥5家", "≥20家", "≥50家");
        String currentStr5 = "";
        final int[] lastSelectedPos5 = {-1};
        // Same threshold decoding as the direct-store section, for "5", "20" and "50".
        switch (mJoinStore[0]) {
            case "5":
                currentStr5 = "≥5家";
                lastSelectedPos5[0] = 0;
                break;
            case "20":
                currentStr5 = "≥20家";
                lastSelectedPos5[0] = 1;
                break;
            case "50":
                currentStr5 = "≥50家";
                lastSelectedPos5[0] = 2;
                break;
        }
        final FilterMenuAdapter adapter5 = new FilterMenuAdapter(mContext, storeList5, currentStr5);
        rvItem5.setAdapter(adapter5);
        adapter5.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    adapter5.notifyItemChanged(position, "unselected");
                    lastSelectedPos5[0] = -1;
                    mJoinStore[0] = "";
                    L.e("加盟店数量取消选中", mJoinStore[0]);
                } else {
                    adapter5.notifyItemChanged(lastSelectedPos5[0], "unselected");
                    lastSelectedPos5[0] = position;
                    adapter5.notifyItemChanged(lastSelectedPos5[0], "selected");
                    String str5 = ((TextView) view).getText().toString();
                    // Label to threshold, for example "≥20家" becomes "20".
                    switch (str5) {
                        case "≥5家":
                            mJoinStore[0] = "5";
                            break;
                        case "≥20家":
                            mJoinStore[0] = "20";
                            break;
                        case "≥50家":
                            mJoinStore[0] = "50";
                            break;
                    }
                    L.e("加盟店数量选中", mJoinStore[0]);
                }
            }
        });
        llItemContainer.addView(itemView5);

        //条目6
        mSupportLabel[0] = supportLabel;
        View itemView6 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle6 = itemView6.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem6 = itemView6.findViewById(R.id.rv_item_filter_menu);
        rvItem6.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem6.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem6.setNestedScrollingEnabled(false);
        tvTitle6.setText("扶持政策");
        List<String> labelList6 = Arrays.asList("店面选址",
                "设计装修",
                "加盟培训",
                "经营支持",
                "运营督导",
                "新品研发");
        final int[] lastSelectedPos6 = {-1};
        int size6 = labelList6.size();
        String currentStr6 = "";
        // The support label is stored as text, so preselection is a plain equality search over the
        // six labels.
        for (int i = 0; i < size6; i++) {
            String str = labelList6.get(i);
            if (mSupportLabel[0].equals(str)) {
                currentStr6 = mSupportLabel[0];
                lastSelectedPos6[0] = i;
                break;
            }
        }
        final FilterMenuAdapter adapter6 = new FilterMenuAdapter(mContext, labelList6,
                currentStr6);
        rvItem6.setAdapter(adapter6);
        adapter6.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    adapter6.notifyItemChanged(position, "unselected");
                    lastSelectedPos6[0] = -1;
                    mSupportLabel[0] = "";
                    L.e("扶持政策取消选中", mSupportLabel[0]);
                } else {
                    adapter6.notifyItemChanged(lastSelectedPos6[0], "unselected");
                    lastSelectedPos6[0] = position;
                    adapter6.notifyItemChanged(lastSelectedPos6[0], "selected");
                    mSupportLabel[0] = ((TextView) view).getText().toString();
                    L.e("扶持政策选中", mSupportLabel[0]);
                }
            }
        });
        llItemContainer.addView(itemView6);

        //条目7
        mJoinArea[0] = joinArea;
        View itemView7 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle7 = itemView7.findViewById(R.id.tv_title_item_filter_menu);
        LinearLayout llOpenClose7 = itemView7.findViewById(R.id.ll_open_close_item_filter_menu);
        llOpenClose7.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOpenClose7, View.VISIBLE);
        final ImageView ivOpenClose7 = itemView7.findViewById(R.id.iv_open_close_item_filter_menu);
        RecyclerView rvItem7 = itemView7.findViewById(R.id.rv_item_filter_menu);
        rvItem7.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem7.addItemDecoration(new DividerGridItemDecoration(drawableDivider));
        rvItem7.setNestedScrollingEnabled(false);
        tvTitle7.setText("招商区域");
        // The area list comes from one comma-separated string resource; its order sets the grid
        // positions.
        String[] joinAreaStr = mContext.getResources().getString(R.string.join_area).split(",");
        List<String> allAreaList7 = Arrays.asList(joinAreaStr);
        // The collapsed view shows the first nine areas; subList needs at least nine entries in
        // the resource.
        final List<String> areaList7 = allAreaList7.subList(0, 9);
        final List<String> currentArea7 = new ArrayList<>();
        // The adapter is given the mutable copy currentArea7, so expand/collapse can swap its
        // contents while the adapter keeps the same list object.
        currentArea7.addAll(areaList7);
        String currentStr7 = "";
        final int[] lastSelectedPos7 = {-1};
        int size7 = allAreaList7.size();
        for (int i = 0; i < size7; i++) {
            String area = allAreaList7.get(i);
            // The position is looked up in the full list; a stored area past the first nine is
            // still found, though its cell only shows once the list is expanded.
            if (mJoinArea[0].equals(area)) {
                currentStr7 = mJoinArea[0];
                lastSelectedPos7[0] = i;
                break;
            }
        }
        final FilterMenuAdapter adapter7 = new FilterMenuAdapter(mContext, currentArea7, currentStr7);
        rvItem7.setAdapter(adapter7);
        adapter7.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    adapter7.notifyItemChanged(position, "unselected");
                    lastSelectedPos7[0] = -1;
                    mJoinArea[0] = "";
                    // The adapter is also told the selected text, so after a data-set refresh on
                    // expand/collapse it can still highlight by label rather than by a stale
                    // position.
                    adapter7.setCurrentSelectedStr(mJoinArea[0]);
                    L.e("招商区域取消选中", mJoinArea[0]);
                } else {
                    adapter7.notifyItemChanged(lastSelectedPos7[0], "unselected");
                    lastSelectedPos7[0] = position;
                    adapter7.notifyItemChanged(lastSelectedPos7[0], "selected");
                    mJoinArea[0] = ((TextView) view).getText().toString();
                    adapter7.setCurrentSelectedStr(mJoinArea[0]);
                    L.e("招商区域选中", mJoinArea[0]);
                }
            }
        });
        // The toggle's selected state means "expanded"; the menu always opens collapsed.
        llOpenClose7.setSelected(false);
        llOpenClose7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The shared list is cleared first and then refilled with either the nine-area
                // slice or every area, followed by a full adapter refresh.
                currentArea7.clear();
                if (view.isSelected()) {
                    currentArea7.addAll(areaList7);
                    adapter7.notifyDataSetChanged();
                    ivOpenClose7.setImageResource(R.drawable.brand_frag_filter_open_area);
                    llOpenClose7.setSelected(false);
                } else {
                    currentArea7.addAll(allAreaList7);
                    adapter7.notifyDataSetChanged();
                    ivOpenClose7.setImageResource(R.drawable.brand_frag_filter_close_area);
                    llOpenClose7.setSelected(true);
                }
            }
        });
        llItemContainer.addView(itemView7);

        //底部留白200
        View space = new View(mContext);
        // The bottom spacer is 200 pt converted to pixels, so the last section can scroll clear of
        // the bottom edge.
        int cHeight = (int) RudenessScreenHelper.pt2px(mContext, 200);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, cHeight);
        space.setLayoutParams(params);
        llItemContainer.addView(space);


        // The window fills the screen height and is anchored to the end edge, using the slide
        // animation style for the filter menu.
        PopupWindow popupWindow = new PopupWindowProxy(getActivity(), menuView).getmPopuWindow();
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.filter_popwindow_anim_style);
        // A newly inflated copy of the fragment layout serves only as the anchor whose window
        // token showAtLocation needs.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_new_brand, null);
        popupWindow.showAtLocation(rootView, Gravity.END, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootView, Gravity.END, 0, 0);

        //重置
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reset reloads the current page with every filter cleared, keeping only the tab's
                // own industry pair, then stores those cleared values in the fields.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    int position = mViewPager.getCurrentItem();
                    BrandIndustryFrag fragment =
                            (BrandIndustryFrag) mPagerAdapter.getItem(position);
                    String currentIndustryId = "";
                    String currentBannerType = "";
                    String currentIs1831 = "";
                    String currentInvest = "";
                    String currentDirect = "";
                    String currentJoin = "";
                    String currentSupport = "";
                    String currentArea = "";
                    // Reset and the refresh handler pass "1" as the fourth argument to
                    // getIndustryData, while confirm passes "0"; the first argument is 1 on all
                    // three paths.
                    if (position == 0) {
                        //请求数据
                        currentIndustryId = "0";
                        currentBannerType = "14";
                        fragment.getIndustryData(1, currentIndustryId,
                                currentBannerType, "1",
                                currentInvest, currentIs1831,
                                currentDirect, currentJoin, currentSupport, currentArea);
                        NewBrandFragment.this.mIndustryId = currentIndustryId;
                        NewBrandFragment.this.mBannerType = currentBannerType;
                    } else {
                        // Same tab-to-entity offset as the filter icon: tab 2 reads
                        // mIndustryEntities.get(1).
                        BrandIndustryTypeBean.IndustryEntity entity =
                                mIndustryEntities.get(position - 1);
                        if (entity != null) {
                            String id = entity.getId();
                            String typeId = entity.getSearch_list_banner_type();
                            if (id != null && typeId != null) {
                                currentIndustryId = id;
                                currentBannerType = typeId;
                                //请求数据
                                fragment.getIndustryData(1, currentIndustryId,
                                        currentBannerType, "1",
                                        currentInvest, currentIs1831,
                                        currentDirect, currentJoin, currentSupport, currentArea);
                                NewBrandFragment.this.mIndustryId = currentIndustryId;
                                NewBrandFragment.this.mBannerType = currentBannerType;
                            }
                        }
                    }
                    // The non-industry fields are cleared on every branch, even if no request was
                    // sent because the entity lacked an id or type.
                    NewBrandFragment.this.mIsCertified = currentIs1831;
                    NewBrandFragment.this.mInvestAccount = currentInvest;
                    NewBrandFragment.this.mDirectStore = currentDirect;
                    NewBrandFragment.this.mJoinStore = currentJoin;
                    NewBrandFragment.this.mSupportLabel = currentSupport;
                    NewBrandFragment.this.mJoinArea = currentArea;
                    // Both price boxes may hold the keyboard, so it is hidden for each before the
                    // window closes.
                    SoftKeyboardTool.hideSoftInput(mContext, edtMinPrice3);
                    SoftKeyboardTool.hideSoftInput(mContext, edtMaxPrice3);
                    popupWindow.dismiss();
                }
            }
        });

        //确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // An empty preset draft means the price comes from the custom boxes, which
                    // always hold numeric-looking defaults when empty.
                    if (mInvestAccount[0].isEmpty()) {
                        try {
                            // For example min "50" and max "10" shows the toast and returns with
                            // the menu still open. If either value does not parse, the exception
                            // is logged, the comparison is skipped and the range is still built.
                            if (Integer.parseInt(minInvestAccount[0]) >
                                    Integer.parseInt(maxInvestAccount[0])) {
                                ToastUtil.show(mContext, "最低投资金额不能大于最高投资金额");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example an entered minimum of "20" with an empty maximum gives
                        // "20~99999"; both boxes empty give "0~99999".
                        finalInvestAccount[0] = minInvestAccount[0] + "~" + maxInvestAccount[0];
                    } else {
                        finalInvestAccount[0] = mInvestAccount[0];
                    }
                    int position = mViewPager.getCurrentItem();
                    // The page for the current tab receives every draft value, and the drafts are
                    // then copied into the fields, so the next opening shows exactly what was
                    // applied.
                    BrandIndustryFrag fragment =
                            (BrandIndustryFrag) mPagerAdapter.getItem(position);
                    //请求数据
                    fragment.getIndustryData(1, mIndustryId[0], mBannerType[0],
                            "0", finalInvestAccount[0], mIsCertified[0],
                            mDirectStore[0], mJoinStore[0], mSupportLabel[0], mJoinArea[0]);
                    L.e("请求参数1&id=" + mIndustryId[0] + "&&type=" + mBannerType[0]
                            + "&&invest=" + finalInvestAccount[0] + "&&is1831=" + mIsCertified[0]);
                    L.e("请求参数2&directStore=" + mDirectStore[0] + "&&" + mJoinStore[0]
                            + "&&" + mSupportLabel[0] + "&&" + mJoinArea[0]);
                    // Writing the drafts back only here, and in reset, is what lets a dismissed
                    // menu discard its edits.
                    NewBrandFragment.this.mIndustryId = mIndustryId[0];
                    NewBrandFragment.this.mBannerType = mBannerType[0];
                    NewBrandFragment.this.mInvestAccount = finalInvestAccount[0];
                    NewBrandFragment.this.mIsCertified = mIsCertified[0];
                    NewBrandFragment.this.mDirectStore = mDirectStore[0];
                    NewBrandFragment.this.mJoinStore = mJoinStore[0];
                    NewBrandFragment.this.mSupportLabel = mSupportLabel[0];
                    NewBrandFragment.this.mJoinArea = mJoinArea[0];
                    SoftKeyboardTool.hideSoftInput(mContext, edtMinPrice3);
                    SoftKeyboardTool.hideSoftInput(mContext, edtMaxPrice3);
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible again, the dark status-bar text is reapplied;
        // mImmersionBar can still be null if this runs before the bar was set up.
        if (getUserVisibleHint()) {
            if (mImmersionBar != null) {
                //设置布局沉浸式，解决状态栏字体浅色显示
                mImmersionBar.statusBarDarkFont(true).init();
            }
        }
    }

    @Override
    protected void registEventBus() {
        // Registering here is what lets the sticky refresh message below reach this fragment,
        // including one posted before registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it calls into page fragments that touch views; because
     * the subscription is sticky, a message posted earlier is also delivered once this fragment
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshBrandIndustryData(BaseEvents.MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        L.e("双击刷新 -- " + message);
        if ("refresh_brand_industry".equals(message)) {
            // The sticky event is removed after being consumed, or it would be delivered again on
            // the next registration and repeat the reload.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            // Before the tabs are built there is no adapter and no page to refresh, so the message
            // is dropped.
            if (mPagerAdapter == null) {
                return;
            }
            int currentItem = NewBrandFragment.this.mViewPager.getCurrentItem();
            BrandIndustryFrag brandIndustryFrag =
                    (BrandIndustryFrag) mPagerAdapter.getItem(currentItem);
            String currentIndustryId = "";
            String currentBannerType = "";
            String currentIs1831 = "";
            String currentInvest = "";
            String currentDirect = "";
            String currentJoin = "";
            String currentSupport = "";
            String currentArea = "";
            // Same reset logic as the menu's reset button: reload the current tab with only its
            // industry pair and no other filters.
            if (currentItem == 0) {//第一页
                //请求数据
                currentIndustryId = "0";
                currentBannerType = "14";
                brandIndustryFrag.getIndustryData(1, currentIndustryId,
                        currentBannerType, "1",
                        currentInvest, currentIs1831,
                        currentDirect, currentJoin, currentSupport, currentArea);
                NewBrandFragment.this.mIndustryId = currentIndustryId;
                NewBrandFragment.this.mBannerType = currentBannerType;
            } else {
                BrandIndustryTypeBean.IndustryEntity entity =
                        mIndustryEntities.get(currentItem - 1);
                if (entity != null) {
                    String id = entity.getId();
                    String typeId = entity.getSearch_list_banner_type();
                    if (id != null && typeId != null) {
                        currentIndustryId = id;
                        currentBannerType = typeId;
                        //请求数据
                        brandIndustryFrag.getIndustryData(1, currentIndustryId,
                                currentBannerType, "1",
                                currentInvest, currentIs1831,
                                currentDirect, currentJoin, currentSupport, currentArea);
                        NewBrandFragment.this.mIndustryId = currentIndustryId;
                        NewBrandFragment.this.mBannerType = currentBannerType;
                    }
                }
            }
            // The stored filters are cleared even on a skipped request, so the next menu opens
            // unfiltered.
            NewBrandFragment.this.mIsCertified = currentIs1831;
            NewBrandFragment.this.mInvestAccount = currentInvest;
            NewBrandFragment.this.mDirectStore = currentDirect;
            NewBrandFragment.this.mJoinStore = currentJoin;
            NewBrandFragment.this.mSupportLabel = currentSupport;
            NewBrandFragment.this.mJoinArea = currentArea;
        }
    }
}
