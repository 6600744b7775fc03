/*
 * Fetches industry categories with a signed POST request, falls back to a copy cached in shared
 * preferences, and builds one pager tab per usable category after a leading "全部" page. It opens on
 * the tab whose id matches the "industry_id" extra. The filter icon opens a full-height popup,
 * built again on every tap from the activity's stored filter fields. Each popup section keeps its
 * draft selection in one-element arrays that its listeners capture; only "确定" copies them back to
 * the fields and asks the current page to reload, while "重置" clears them and reloads with the
 * defaults.
 */
package sym.com.cn.businesscat.ui.activity;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandIndustryTypeBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.ui.adapter.BrandFragPagerAdapter;
import sym.com.cn.businesscat.ui.adapter.FilterMenuAdapter;
import sym.com.cn.businesscat.ui.brand.BrandIndustryFrag;
import sym.com.cn.businesscat.utils.AppApi;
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
 * Screen listing brands by industry. The tab pages, the tab titles and the filter choices made in
 * the popup are all kept as fields of this activity.
 */
public class IndustryListAct extends BaseActivity{

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The filter entry row. It stays hidden until industry data has been laid out, and it is
     * hidden again when the request fails.
     */
    private LinearLayout mLlFilterIcon;

    /**
     * Page 0 is always the "全部" page. After it comes one page per entity that has a non-empty id
     * and banner type, in response order, so this list always has one more element than
     * mTabEntities.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Entities from the latest successful response, or from the cache when the response is
     * unusable.
     */
    private List<BrandIndustryTypeBean.IndustryEntity> mIndustryEntities = new ArrayList<>();
    /**
     * "全部" followed by the sname of every non-null entity with a non-empty sname. After the popup
     * drops the leading "全部", position i lines up with mTitleEntities at i.
     */
    private List<String> mIndustryTitles = new ArrayList<>();
    /**
     * Entity behind tab p is stored at index p - 1, because tab 0 is the extra "全部" page.
     */
    private List<BrandIndustryTypeBean.IndustryEntity> mTabEntities = new ArrayList<>();
    /**
     * Entities that supplied a title to mIndustryTitles, kept in the same order so that a popup
     * position can be turned back into an id.
     */
    private List<BrandIndustryTypeBean.IndustryEntity> mTitleEntities = new ArrayList<>();
    /**
     * Tab strip labels, kept parallel to mFragments.
     */
    private List<String> mTabTitles = new ArrayList<>();
    private View mErrorView;
    private TextView mReloadBtn;
    //上一个页面传过来的行业Id,这里定位到对应位置
    private String mIndustryId = "";
    /**
     * Banner type paired with mIndustryId. It starts empty, so the first filter tap on tab 0 falls
     * back to "0" and "14".
     */
    private String mBannerType = "";
    //筛选条件的变量
    private String mIsCertified = "";
    /**
     * Either a preset label containing "万" or a "low~high" string. showFilterMenu parses both
     * forms back into the popup.
     */
    private String mInvestAccount = "";
    /**
     * Direct-store code as sent to the page: "1", "3", "8" or empty.
     */
    private String mDirectStore = "";
    /**
     * Join-store code: "5", "20", "50" or empty.
     */
    private String mJoinStore = "";
    /**
     * Support-policy label text, sent to the page exactly as shown in the popup.
     */
    private String mSupportLabel = "";
    /**
     * Join-area label text taken from the join_area string resource.
     */
    private String mJoinArea = "";
    private Context mContext;
    /**
     * Tab to open first. It stays 0, the "全部" page, unless an entity id equals mIndustryId.
     */
    private int mCurrentIndex;
    /**
     * Used by the popup buttons to reach the fragment of the current page.
     */
    private BrandFragPagerAdapter mPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_list);
        mContext = this;
        //获取上个页面传过来的id
        mIndustryId = getIntent().getStringExtra("industry_id");
        // initView must run before getIndustryType, because both request callbacks use mErrorView,
        // mTabLayout, mViewPager and mLlFilterIcon.
        initView();
        //初始化顶部状态栏
        initStatusBar();
        //请求行业数据
        getIndustryType();
    }

    /*************************************************************网络请求 BEGIN   *************************************************************************/
    private void getIndustryType() {
        // The same timestamp string is sent as submittime and is also fed to the signature, so the
        // two values always come from one moment.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());//当前提交时间
        // transid picks the industry-type service. The signature comes from
        // EncryptTool.encryptMD5ToString, applied to the timestamp together with
        // AppApi.SECRET_KEY.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_INDUSTRY_TYPE)
                .params("submittime", submitTime)
                .params("version", 1)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "", AppApi.SECRET_KEY));
        // The request runs asynchronously. Its callbacks change views, so the tabs only appear
        // after a response or a cache fallback.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(response.body());//json
                try {
                    // The body is parsed once just to read respcode. The full mapping into
                    // BrandIndustryTypeBean only happens for the success code.
                    JSONObject object = new JSONObject(response.body());
                    String respCode = object.optString("respcode");
                    if ("000".equals(respCode)) {
                        BrandIndustryTypeBean brandIndustryTypeBean = JsonToObjectUtils.json2BrandIndustryTypeBean(response.body());
                        if (brandIndustryTypeBean != null) {
                            mIndustryEntities = brandIndustryTypeBean.getData();
                            // A success response that maps to null or to an empty list is handled
                            // like a parse failure and falls back to the cache.
                            if (mIndustryEntities != null && mIndustryEntities.size() > 0) {
                                setIndustryData(mIndustryEntities);
                            } else {
                                doWithoutIndustryType();
                            }
                        } else {
                            doWithoutIndustryType();
                        }

                    } else {
                        // Any code other than "000" only shows the server message. The cache is
                        // not consulted and the views stay as they are.
                        String respMsg = object.optString("resmsg");
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON also falls back to the cached industry list.
                    doWithoutIndustryType();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure shows the error view and hides the tabs, pager and filter
                // row. The reload listener is set again on each failure, replacing the previous
                // one.
                super.onError(response);
                mErrorView.setVisibility(View.VISIBLE);
                mReloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }
                        // A reload repeats the whole request with a new timestamp and signature.
                        getIndustryType();
                    }
                });
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                mLlFilterIcon.setVisibility(View.GONE);
            }
        });
    }
    /*************************************************************网络请求 END   *************************************************************************/

    /**
     * 使用本地缓存的行业类别数据
     */
    private void doWithoutIndustryType() {
        // Reads the cached JSON stored under file "brandIndustry" and key "industryType".
        String industryCache = SharedPrefTool.getString(mContext, "brandIndustry", "industryType");
        // An empty cache shows the failure toast. A cache that maps to null or to no entries shows
        // nothing and leaves the views unchanged.
        if (!industryCache.isEmpty()) {
            BrandIndustryTypeBean brandIndustryTypeBean = JsonToObjectUtils.json2BrandIndustryTypeBean(industryCache);
            if (brandIndustryTypeBean != null) {
                mIndustryEntities = brandIndustryTypeBean.getData();
                if (mIndustryEntities != null && mIndustryEntities.size() > 0) {
                    setIndustryData(mIndustryEntities);
                }
            }
        } else {
            ToastUtil.show(mContext, "获取行业类别数据失败");
        }
    }

    /**
     * 给布局设置行业数据
     */
    private void setIndustryData(List<BrandIndustryTypeBean.IndustryEntity> industryEntities) {
        // Hides any error view left over from an earlier failure before the tabs are shown.
        mErrorView.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mIndustryTitles.add("全部");
        mTabTitles.add("全部");
        // The "全部" page uses id "0" and type "14". The filter and reset paths use the same pair as
        // their defaults.
        mFragments.add(BrandIndustryFrag.newInstance("0", "14"));
        int size = industryEntities.size();
        for (int i = 0; i < size; i++) {
            BrandIndustryTypeBean.IndustryEntity industryEntity = industryEntities.get(i);
            // Null entries are skipped for both the title list and the tab list.
            if (industryEntity == null) continue;
            String sname = industryEntity.getSname();
            // Popup titles and tabs are filtered independently. Example: A(id "3", type "2", sname
            // "餐饮") and B(id null, sname "教育") give tabs 全部, 餐饮 but popup industries 餐饮, 教育. B can
            // still be chosen in the popup, but the request keeps the previous id when B's id is
            // null.
            if (sname != null && !sname.isEmpty()) {
                mIndustryTitles.add(sname);
                mTitleEntities.add(industryEntity);
            }
            String id = industryEntity.getId();
            String searchListBannerType = industryEntity.getSearch_list_banner_type();
            // An entity without both id and banner type gets no page, so the id lookup below
            // cannot select it.
            if (id == null || id.isEmpty() || searchListBannerType == null || searchListBannerType.isEmpty()) {
                continue;
            }
            // Fragment, entity and title are appended together, so fragment p, title p and entity
            // p - 1 stay aligned. Example: ids "5" and "9" with mIndustryId "9" give pages [全部, 5,
            // 9], size 3, so mCurrentIndex becomes 2.
            mFragments.add(BrandIndustryFrag.newInstance(id, searchListBannerType));
            mTabEntities.add(industryEntity);
            mTabTitles.add(sname);
            //获取当前对应的角标
            if (id.equals(mIndustryId)) {
                // Tab 0 is "全部", so the page just added sits at tab mFragments.size() - 1.
                // With no match mCurrentIndex stays 0 and "全部" is shown.
                mCurrentIndex = mFragments.size() - 1;
            }
        }
        mPagerAdapter = new BrandFragPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(mPagerAdapter);
        // With the limit equal to the page count, ViewPager keeps every page's fragment attached
        // instead of destroying the ones far from the current page.
        int offscreenLimit = mFragments.size();
        mViewPager.setOffscreenPageLimit(offscreenLimit);
        //绑定
        mTabLayout.setViewPager(mViewPager);
        // Called after setViewPager, so the tab strip that follows the pager highlights the
        // preselected tab as well.
        mViewPager.setCurrentItem(mCurrentIndex);
        // Shown only now, so the click handler below never runs before the tab lists are filled.
        mLlFilterIcon.setVisibility(View.VISIBLE);
        mLlFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Tab position p maps to mTabEntities at p - 1, since tab 0 is the extra "全部"
                // page. On tab 0 the previous id and type are kept, and they fall back to "0" and
                // "14" only when either one is empty or missing.
                int currentIndex = mViewPager.getCurrentItem();
                //判断当前位置
                if (currentIndex == 0) {
                    if (mIndustryId == null || mIndustryId.isEmpty() || mBannerType.isEmpty()) {
                        //这两个值默认position=0的数值
                        mIndustryId = "0";
                        mBannerType = "14";
                    }
                } else {
                    //重新赋值
                    BrandIndustryTypeBean.IndustryEntity industryEntity = mTabEntities.get(currentIndex - 1);
                    // On any other tab, that tab's entity overrides the stored pair, so the popup
                    // starts from the tab's own industry. A null id or type leaves the previous
                    // pair in place.
                    if (industryEntity != null) {
                        String entityId = industryEntity.getId();
                        String entityType = industryEntity.getSearch_list_banner_type();
                        if (entityId != null && entityType != null) {
                            mIndustryId = entityId;
                            mBannerType = entityType;
                        }
                    }
                }
                L.e("当前行业id=" + mIndustryId + "当前类型=" + mBannerType);
                // Passes the last confirmed values, so the popup opens with those choices already
                // highlighted.
                showFilterMenu(mIndustryId, mBannerType, mInvestAccount, mIsCertified, mDirectStore, mJoinStore, mSupportLabel, mJoinArea);
            }
        });
    }

    /**
     * Builds a new popup on each call, stacking its sections in a fixed order into
     * llItemContainer. Each section starts from the passed-in value, keeps its draft in local
     * arrays and updates that draft from adapter callbacks. The drafts only reach the activity
     * fields and the current page when "确定" is pressed.
     */
    private void showFilterMenu(String industryIdParams, String bannerTypeParams, String investParams, String isCertifiedParams,
                                String directStoreParams, String joinStoreParams, String supportLabelParams, String joinAreaParams) {

        /*****************************************************************加载弹框布局，获取父容器*****************************************************************************/
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_menu, null);
        LinearLayout llItemContainer = popupView.findViewById(R.id.ll_item_container_popup_filter_menu);
        TextView tvReset = popupView.findViewById(R.id.tv_reset_popup_filter_menu);
        TextView tvSure = popupView.findViewById(R.id.tv_sure_popup_filter_menu);
        //分割线Drawable
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_filter_menu);
        /*****************************************************************设置行业选择布局*****************************************************************************/
        int currentItem = mViewPager.getCurrentItem();
        //若是在全部tab下，设置行业类型，否则不设置
        String[] industryIdArr = {""};
        String[] bannerTypeArr = {""};
        // Values are held in one-element arrays because anonymous listeners can only capture
        // effectively final locals, yet they must replace the value.
        industryIdArr[0] = industryIdParams;
        bannerTypeArr[0] = bannerTypeParams;
        // The industry picker appears only on the "全部" tab. On other tabs the industry is fixed by
        // the tab, and industryIdArr keeps the id passed in.
        if (currentItem == 0) {
            //在第一个位置
            View item_industry = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
            TextView tvTitle_industry = item_industry.findViewById(R.id.tv_title_item_filter_menu);
            RecyclerView rvItem_industry = item_industry.findViewById(R.id.rv_item_filter_menu);
            rvItem_industry.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvItem_industry.addItemDecoration(new DividerGridItemDecoration(drawable));
            //防止滑动冲突
            rvItem_industry.setNestedScrollingEnabled(false);
            tvTitle_industry.setText("行业选择");
            List<String> itemList_industry = new ArrayList<>();
            // A copy, so removing "全部" below does not change mIndustryTitles.
            itemList_industry.addAll(mIndustryTitles);
            //若首位是“全部”，删除，因为弹框默认不加入
            if ("全部".equals(itemList_industry.get(0))) {
                // After the removal, position i matches mTitleEntities at i. The list is never
                // empty here, because setIndustryData always adds "全部" before the filter row
                // becomes visible.
                itemList_industry.remove(0);
            }
            //默认选中局部变量
            int[] lastPosition_industry = {-1};
            //选中的值
            String[] industryS = {""};
            //根据传入的行业id查找默认选中项
            int size = mTitleEntities.size();
            // Finds the preselected industry by id. The default "0" matches nothing unless an
            // entity really has id "0", so no item is highlighted.
            for (int i = 0; i < size; i++) {
                BrandIndustryTypeBean.IndustryEntity entity = mTitleEntities.get(i);
                if (entity == null) continue;
                String id = entity.getId();
                if (industryIdArr[0].equals(id)) {
                    // getSname is not null here, because mTitleEntities only holds entities with a
                    // non-empty sname.
                    industryS[0] = entity.getSname().trim();
                    //获取该值的角标
                    lastPosition_industry[0] = i;
                    L.e("最近选中行业id" + industryIdArr[0] + "最近选中行业" + industryS[0] + "最近选中位置" + lastPosition_industry[0]);
                    break;
                }
            }
            FilterMenuAdapter adapter_industry = new FilterMenuAdapter(mContext, itemList_industry, industryS[0]);
            rvItem_industry.setAdapter(adapter_industry);

            adapter_industry.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    if (view.isSelected()) {
                        //若处于选中状态，则点击后取消选中
                        adapter_industry.notifyItemChanged(position, "unselected");
                        lastPosition_industry[0] = -1;
                        industryIdArr[0] = "0";
                        bannerTypeArr[0] = "14";
                        L.e("取消选中", industryIdArr[0] + "&&&" + bannerTypeArr[0]);
                    } else {
                        //取消上个选项中状态
                        adapter_industry.notifyItemChanged(lastPosition_industry[0], "unselected");
                        //记录下次上次选中条目位置
                        lastPosition_industry[0] = position;
                        //更改选中状态
                        adapter_industry.notifyItemChanged(lastPosition_industry[0], "selected");
                        //获取当前行业id、type
                        BrandIndustryTypeBean.IndustryEntity industryEntity = mTitleEntities.get(position);
                        // position indexes mTitleEntities directly, because "全部" was removed from
                        // the displayed list. A null id or type keeps the previous draft pair.
                        if (industryEntity != null) {
                            String entityId = industryEntity.getId();
                            String entityType = industryEntity.getSearch_list_banner_type();
                            if (entityId != null && entityType != null) {
                                industryIdArr[0] = entityId;
                                bannerTypeArr[0] = entityType;
                            }
                            L.e("选中", industryIdArr[0] + "&&&" + bannerTypeArr[0]);
                        }
                    }
                }
            });
            ////添加Item
            llItemContainer.addView(item_industry);

        }
        /*****************************************************************设置1831严审*****************************************************************************/
        //是否被认证，默认为不限
        String[] isCertified = {""};
        // Only "1" highlights the item. Any other value, including "" and "0", shows it
        // unselected.
        isCertified[0] = isCertifiedParams;
        View item_1831 = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle_1831 = item_1831.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem_1831 = item_1831.findViewById(R.id.rv_item_filter_menu);
        rvItem_1831.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem_1831.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItem_1831.setNestedScrollingEnabled(false);
        tvTitle_1831.setText("1831严审");
        List<String> itemList_1831 = new ArrayList<>();
        itemList_1831.add("1831严审");
        String s_1831 = "";
        //判断是否被认证
        if ("1".equals(isCertified[0])) {
            s_1831 = "1831严审";
        }
        FilterMenuAdapter adapter_1831 = new FilterMenuAdapter(mContext, itemList_1831, s_1831);
        rvItem_1831.setAdapter(adapter_1831);

        adapter_1831.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapter_1831.notifyItemChanged(position, "unselected");
                    // Deselecting stores "0" rather than "". An untouched section sends whatever
                    // was passed in, which starts as "".
                    isCertified[0] = "0";
                } else {
                    //更改选中状态
                    adapter_1831.notifyItemChanged(position, "selected");
                    isCertified[0] = "1";
                }
            }
        });
        // Each section is added as soon as it is built, which fixes the top-to-bottom order of the
        // popup.
        llItemContainer.addView(item_1831);
        /*****************************************************************设置投资金额*****************************************************************************/
        String[] investAccount = {""};
        // investSelected holds a preset label, while lowInvest and highInvest hold typed bounds
        // that default to "0" and "99999". At confirm, a non-empty investSelected wins over the
        // typed range.
        String[] investSelected = {""};
        String[] lowInvest = {"0"};
        String[] highInvest = {"99999"};
        View itemInvest = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitleInvest = itemInvest.findViewById(R.id.tv_title_item_filter_menu);
        RelativeLayout rlContainerInvest = itemInvest.findViewById(R.id.rl_container_invest_item_filter_menu);
        // Only the price section reveals the min/max input row inside the shared item layout.
        rlContainerInvest.setVisibility(View.VISIBLE);
        EditText edtLowInvest = itemInvest.findViewById(R.id.edt_min_price_item_filter_menu);
        EditText edtHighInvest = itemInvest.findViewById(R.id.edt_max_price_item_filter_menu);
        RecyclerView rvItemInvest = itemInvest.findViewById(R.id.rv_item_filter_menu);
        rvItemInvest.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItemInvest.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItemInvest.setNestedScrollingEnabled(false);
        tvTitleInvest.setText("价格区间");
        List<String> investS = Arrays.asList("1万以下", "1-10万", "10-20万", "20-50万", "50-100万", "100万以上");
        int[] lastPositionInvest = {-1};
        //默认选中项
        String defaultInvest = "";
        //判断传入价格是否为空
        if (!investParams.isEmpty()){
            // 不含"万"时为"最低~最高"格式
            if (!investParams.contains("万")){
                // "low~high" form. Example: "10~99999" puts "10" in the low field and leaves the
                // high field blank, since 99999 is the open-ended default, yet highInvest still
                // becomes "99999". A value without "~" fills only the low bound.
                String[] strings = investParams.split("~");
                int length = strings.length;
                //设置值默认值
                if (length>0){
                    edtLowInvest.setText(strings[0]);
                    lowInvest[0] = strings[0];
                }
                if (length>1){
                    if (!"99999".equals(strings[1])) {
                        edtHighInvest.setText(strings[1]);
                    }
                    highInvest[0] = strings[1];
                }
            }else {
                //含有“万”时为价格区间选项
                investSelected[0] = investParams;
                int investSize = investS.size();
                for (int i = 0; i < investSize; i++) {
                    String invest = investS.get(i);
                    if (investSelected[0].equals(invest)) {
                        lastPositionInvest[0] = i;
                        defaultInvest = investSelected[0];
                        break;
                    }
                }
            }
        }

        FilterMenuAdapter adapterInvest = new FilterMenuAdapter(mContext, investS, defaultInvest);
        rvItemInvest.setAdapter(adapterInvest);

        adapterInvest.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Deselecting clears the preset, so confirm falls back to the typed bounds. Those
                // are blanked just below, so they revert to "0" and "99999".
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapterInvest.notifyItemChanged(position, "unselected");
                    lastPositionInvest[0] = -1;
                    investSelected[0] = "";
                    L.e("价格区间取消选中", investSelected[0]);
                } else {
                    //取消上个选中的状态，重新设置条目选中状态
                    adapterInvest.notifyItemChanged(lastPositionInvest[0], "unselected");
                    lastPositionInvest[0] = position;
                    adapterInvest.notifyItemChanged(lastPositionInvest[0], "selected");
                    //获取选中的投资金额
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    investSelected[0] = text;
                    L.e("价格区间选中", investSelected[0]);
                }
                //选中Item的时候，取消高低投资金额焦点
                edtLowInvest.setText("");
                edtHighInvest.setText("");
                edtLowInvest.setFocusable(false);
                edtHighInvest.setFocusable(false);
            }
        });
        //设置投资金额焦点监听,外部设置EditText不能获焦点，点击的时候能获焦点
        edtLowInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtLowInvest.setFocusable(true);
                edtLowInvest.setFocusableInTouchMode(true);
                //弹出软键盘
                SoftKeyboardTool.showSoftInput(mContext, edtLowInvest);
            }
        });
        //监听焦点变化，获取焦点时，取消条目焦点
        edtLowInvest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //重新设置条目选中状态
                    adapterInvest.notifyItemChanged(lastPositionInvest[0], "unselected");
                    lastPositionInvest[0] = -1;
                    investSelected[0] = "";
                }
            }
        });
        //设置投资金额焦点监听,外部设置EditText不能获焦点，点击的时候能获焦点
        edtHighInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtHighInvest.setFocusable(true);
                edtHighInvest.setFocusableInTouchMode(true);
                //弹出软键盘
                SoftKeyboardTool.showSoftInput(mContext, edtHighInvest);
            }
        });
        //监听焦点变化，获取焦点时，取消条目焦点
        edtHighInvest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //重新设置条目选中状态
                    adapterInvest.notifyItemChanged(lastPositionInvest[0], "unselected");
                    lastPositionInvest[0] = -1;
                    investSelected[0] = "";
                }
            }
        });
        //EditText监听输入框输入文本监听
        edtLowInvest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied low field means "0", the unbounded minimum.
                if (s.toString().length() > 0) {
                    lowInvest[0] = s.toString();
                } else {
                    lowInvest[0] = "0";//默认值
                }
            }
        });
        //EditText监听输入框输入文本变化监听
        edtHighInvest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied high field means "99999", the unbounded maximum.
                if (s.toString().length() > 0) {
                    highInvest[0] = s.toString();
                } else {
                    highInvest[0] = "99999";//默认值
                }
            }
        });
        llItemContainer.addView(itemInvest);
        /*****************************************************************设置直营店数量*****************************************************************************/
        String[] directStore = {""};
        directStore[0] = directStoreParams;//“1或3或8”
        View item_directStore = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle_directStore = item_directStore.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem_directStore = item_directStore.findViewById(R.id.rv_item_filter_menu);
        rvItem_directStore.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem_directStore.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItem_directStore.setNestedScrollingEnabled(false);
        tvTitle_directStore.setText("直营店数量");
        List<String> itemList_directStore = Arrays.asList("≥1家", "≥3家", "≥8家");
        int[] lastPosition_directStore = {-1};
        //选中的值
        String s_directStore = "";
        //查询原始值（这里传进来的是数字，应该更改为如上汉字，用于对比）
        switch (directStore[0]) {
            // Turns the stored code into a label and its position. Any other value, including "",
            // leaves nothing selected.
            case "1":
                s_directStore = "≥1家";
                lastPosition_directStore[0] = 0;
                break;
            case "3":
                s_directStore = "≥3家";
                lastPosition_directStore[0] = 1;
                break;
            case "8":
                s_directStore = "≥8家";
                lastPosition_directStore[0] = 2;
                break;
            default:
                break;
        }
        FilterMenuAdapter adapter_directStore = new FilterMenuAdapter(mContext, itemList_directStore, s_directStore);
        rvItem_directStore.setAdapter(adapter_directStore);

        adapter_directStore.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapter_directStore.notifyItemChanged(position, "unselected");
                    // Deselecting sends an empty code, meaning no direct-store filter.
                    lastPosition_directStore[0] = -1;
                    directStore[0] = "";
                    L.e("直营店数量取消选中", directStore[0]);
                } else {
                    //取消上个选项中状态
                    adapter_directStore.notifyItemChanged(lastPosition_directStore[0], "unselected");
                    //记录下次上次选中条目位置
                    lastPosition_directStore[0] = position;
                    //更改选中状态
                    adapter_directStore.notifyItemChanged(lastPosition_directStore[0], "selected");
                    //获取条目文本
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    // Turns the label back into a code. These labels must stay the same as
                    // itemList_directStore and the switch above, or the code is left unchanged.
                    switch (text) {
                        case "≥1家":
                            directStore[0] = "1";
                            break;
                        case "≥3家":
                            directStore[0] = "3";
                            break;
                        case "≥8家":
                            directStore[0] = "8";
                            break;
                        default:
                            break;
                    }
                    L.e("直营店数量选中", directStore[0]);
                }
            }
        });
        llItemContainer.addView(item_directStore);
        /*****************************************************************设置加盟店数量*******************************************************************************/
        //加盟店数量(5,20,50)
        String[] joinStore = {""};
        joinStore[0] = joinStoreParams;//“5或20或50”
        View item_joinStore = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle_joinStore = item_joinStore.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem_joinStore = item_joinStore.findViewById(R.id.rv_item_filter_menu);
        rvItem_joinStore.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem_joinStore.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItem_joinStore.setNestedScrollingEnabled(false);
        tvTitle_joinStore.setText("加盟店数量");
        List<String> itemList_joinStore = Arrays.asList("≥5家", "≥20家", "≥50家");
        int[] lastPosition_joinStore = {-1};
        //选中的值
        String s_joinStore = "";
        //查询原始值（这里传进来的是数字，应该更改为如上汉字，用于对比）
        switch (joinStore[0]) {
            // Same mapping as the direct-store section, for the codes "5", "20" and "50".
            case "5":
                s_joinStore = "≥5家";
                lastPosition_joinStore[0] = 0;
                break;
            case "20":
                s_joinStore = "≥20家";
                lastPosition_joinStore[0] = 1;
                break;
            case "50":
                s_joinStore = "≥50家";
                lastPosition_joinStore[0] = 2;
                break;
            default:
                break;
        }
        FilterMenuAdapter adapter_joinStore = new FilterMenuAdapter(mContext, itemList_joinStore, s_joinStore);
        rvItem_joinStore.setAdapter(adapter_joinStore);

        adapter_joinStore.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapter_joinStore.notifyItemChanged(position, "unselected");
                    lastPosition_joinStore[0] = -1;
                    joinStore[0] = "";
                    L.e("加盟店数量取消选中", joinStore[0]);
                } else {
                    //取消上个选项中状态
                    adapter_joinStore.notifyItemChanged(lastPosition_joinStore[0], "unselected");
                    //记录下次上次选中条目位置
                    lastPosition_joinStore[0] = position;
                    //更改选中状态
                    adapter_joinStore.notifyItemChanged(lastPosition_joinStore[0], "selected");
                    //获取条目文本
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    // Label-to-code mapping. It must match itemList_joinStore and the switch
                    // above.
                    switch (text) {
                        case "≥5家":
                            joinStore[0] = "5";
                            break;
                        case "≥20家":
                            joinStore[0] = "20";
                            break;
                        case "≥50家":
                            joinStore[0] = "50";
                            break;
                        default:
                            break;
                    }
                    L.e("加盟店数量选中", joinStore[0]);
                }
            }
        });
        llItemContainer.addView(item_joinStore);
        /*****************************************************************设置总部帮扶内容*******************************************************************************/
        //总部帮助内容
        String[] helpTitle = {""};
        // The support label is sent as its own text, so no code mapping is needed.
        helpTitle[0] = supportLabelParams;
        View item_help = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle_help = item_help.findViewById(R.id.tv_title_item_filter_menu);
        RecyclerView rvItem_help = item_help.findViewById(R.id.rv_item_filter_menu);
        rvItem_help.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem_help.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItem_help.setNestedScrollingEnabled(false);
        tvTitle_help.setText("扶持政策");
        List<String> itemList_help = Arrays.asList("店面选址", "设计装修", "加盟培训", "经营支持", "运营督导", "新品研发");
        int[] lastPosition_help = {-1};
        //选中的值
        String s_help = "";
        //查询原始数据
        int helpSize = itemList_help.size();
        // Finds the position of the stored label. No match leaves the section unselected.
        for (int i = 0; i < helpSize; i++) {
            String item = itemList_help.get(i);
            if (helpTitle[0].equals(item)) {
                s_help = helpTitle[0];
                lastPosition_help[0] = i;
                break;
            }
        }
        FilterMenuAdapter adapter_help = new FilterMenuAdapter(mContext, itemList_help, s_help);
        rvItem_help.setAdapter(adapter_help);

        adapter_help.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapter_help.notifyItemChanged(position, "unselected");
                    lastPosition_help[0] = -1;
                    helpTitle[0] = "";
                    L.e("扶持政策取消选中", helpTitle[0]);
                } else {
                    //取消上个选项中状态
                    adapter_help.notifyItemChanged(lastPosition_help[0], "unselected");
                    //记录下次上次选中条目位置
                    lastPosition_help[0] = position;
                    //更改选中状态
                    adapter_help.notifyItemChanged(lastPosition_help[0], "selected");
                    //获取当前条目标题
                    TextView textView = (TextView) view;
                    String title = textView.getText().toString();
                    helpTitle[0] = title;
                    L.e("扶持政策选中", helpTitle[0]);
                }
            }
        });
        llItemContainer.addView(item_help);
        /*****************************************************************设置招商区域*******************************************************************************/
        //招商区域
        String[] zhubAdress = {""};
        // Area text, used as the request value just as it is shown.
        zhubAdress[0] = joinAreaParams;
        View item_zhubAdress = LayoutInflater.from(mContext).inflate(R.layout.item_popup_filter_menu, null);
        TextView tvTitle_zhubAdress = item_zhubAdress.findViewById(R.id.tv_title_item_filter_menu);
        LinearLayout llOpenClose_zhubAdress = item_zhubAdress.findViewById(R.id.ll_open_close_item_filter_menu);
        llOpenClose_zhubAdress.setVisibility(View.VISIBLE);
        ImageView ivOpenClose_zhubAdress = item_zhubAdress.findViewById(R.id.iv_open_close_item_filter_menu);
        RecyclerView rvItem_zhubAdress = item_zhubAdress.findViewById(R.id.rv_item_filter_menu);
        rvItem_zhubAdress.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvItem_zhubAdress.addItemDecoration(new DividerGridItemDecoration(drawable));
        //防止滑动冲突
        rvItem_zhubAdress.setNestedScrollingEnabled(false);
        tvTitle_zhubAdress.setText("招商区域");
        // All areas come from one comma-separated string resource.
        String adress = mContext.getResources().getString(R.string.join_area);
        List<String> adressAll = Arrays.asList(adress.split(","));
        // The collapsed view shows indices 0 to 8, the first nine areas. The resource must list at
        // least nine.
        List<String> adressDefault = adressAll.subList(0, 9);
        // A mutable ArrayList, because the toggle below clears and refills it. The fixed-size list
        // from Arrays.asList would reject clear().
        List<String> itemList_zhubAdress = new ArrayList<>();
        itemList_zhubAdress.addAll(adressDefault);
        int[] lastPosition_zhubAdress = {-1};
        //选中的值
        String s_zhubAdress = "";

        //查询原始值
        int adressDefaultSize = itemList_zhubAdress.size();
        // Only the first nine areas are searched. A stored area further down is still kept in
        // zhubAdress, but it is not highlighted when the popup opens.
        for (int i = 0; i < adressDefaultSize; i++) {
            String item = itemList_zhubAdress.get(i);
            if (zhubAdress[0].equals(item)) {
                s_zhubAdress = zhubAdress[0];
                lastPosition_zhubAdress[0] = i;
                break;
            }
        }
        FilterMenuAdapter adapter_zhubAdress = new FilterMenuAdapter(mContext, itemList_zhubAdress, s_zhubAdress);
        rvItem_zhubAdress.setAdapter(adapter_zhubAdress);

        adapter_zhubAdress.setOnItemClickCallBack(new FilterMenuAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.isSelected()) {
                    //若处于选中状态，则点击后取消选中
                    adapter_zhubAdress.notifyItemChanged(position, "unselected");
                    lastPosition_zhubAdress[0] = -1;
                    zhubAdress[0] = "";
                    L.e("招商区域取消选中", zhubAdress[0]);
                } else {
                    //取消上个选项中状态
                    adapter_zhubAdress.notifyItemChanged(lastPosition_zhubAdress[0], "unselected");
                    //记录下次上次选中条目位置
                    lastPosition_zhubAdress[0] = position;
                    //更改选中状态
                    adapter_zhubAdress.notifyItemChanged(lastPosition_zhubAdress[0], "selected");
                    //获取当前文本
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    zhubAdress[0] = text;
                    L.e("招商区域选中", zhubAdress[0]);
                }
            }
        });
        //初始化展开状态
        llOpenClose_zhubAdress.setSelected(false);
        // The row's selected state doubles as the expanded flag. Each tap refills the item list in
        // place and notifies the adapter, alternating between the first nine areas and all of
        // them.
        llOpenClose_zhubAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改展开状态
                itemList_zhubAdress.clear();
                //获取当前状态
                if (v.isSelected()) {
                    // Collapsing restores the nine-entry list and the open icon.
                    itemList_zhubAdress.addAll(adressDefault);
                    adapter_zhubAdress.notifyDataSetChanged();
                    ivOpenClose_zhubAdress.setImageResource(R.drawable.brand_frag_filter_open_area);
                    llOpenClose_zhubAdress.setSelected(false);
                } else {
                    // Expanding shows every area and switches to the close icon.
                    itemList_zhubAdress.addAll(adressAll);
                    adapter_zhubAdress.notifyDataSetChanged();
                    ivOpenClose_zhubAdress.setImageResource(R.drawable.brand_frag_filter_close_area);
                    llOpenClose_zhubAdress.setSelected(true);
                }
            }
        });
        llItemContainer.addView(item_zhubAdress);
        View view_bottom = new View(mContext);
        // Adds a blank view after the last section, 200 pt tall and converted to pixels by
        // RudenessScreenHelper.
        view_bottom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) RudenessScreenHelper.pt2px(mContext, 200)));
        llItemContainer.addView(view_bottom);
        /*************************************************************************************************************************************/
        PopupWindowProxy proxy = new PopupWindowProxy(this, popupView);
        PopupWindow popupWindow = proxy.getmPopuWindow();
        // Full height, so the panel covers the screen vertically and appears at the end edge.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.filter_popwindow_anim_style);
        //显示位置
        View parent = LayoutInflater.from(mContext).inflate(R.layout.activity_industry_list, null);
        popupWindow.showAtLocation(parent, Gravity.END, 0, 0);
        /*********************************************************************************************************************************************************************/
        //重置监听
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Reset reloads the current page with that tab's default industry. The fourth
                // argument is "1" here, whereas confirm passes "0".
                int item = mViewPager.getCurrentItem();
                // The cast holds because mFragments only ever receives BrandIndustryFrag pages.
                BrandIndustryFrag brandIndustryFrag = (BrandIndustryFrag) mPagerAdapter.getItem(item);
                if (item == 0) {
                    brandIndustryFrag.getIndustryData(1, "0", "14", "1", "", "", "", "", "", "");
                    mIndustryId = "0";
                    mBannerType = "14";
                } else {
                    // Tab p reads its entity at p - 1. A null id or type skips the reload but
                    // still clears the other filters.
                    BrandIndustryTypeBean.IndustryEntity industryEntity = mTabEntities.get(item - 1);
                    if (industryEntity != null) {
                        String industryId = industryEntity.getId();
                        String s = industryEntity.getSearch_list_banner_type();
                        if (industryId != null && s != null) {
                            brandIndustryFrag.getIndustryData(1, industryId, s, "1", "", "", "", "", "", "");
                            mIndustryId = industryId;
                            mBannerType = s;
                        }
                    }
                }
                // Clears every stored filter, so the next popup opens with nothing selected. The
                // draft arrays are discarded along with this popup.
                mIsCertified = "";
                mInvestAccount = "";
                mDirectStore = "";
                mJoinStore = "";
                mSupportLabel = "";
                mJoinArea = "";
                //隐藏软键盘
                SoftKeyboardTool.hideSoftInput(mContext, edtLowInvest);
                SoftKeyboardTool.hideSoftInput(mContext, edtHighInvest);
                popupWindow.dismiss();
            }
        });
        //确定监听
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                //获取最终投资金额
                if (investSelected[0].isEmpty()) {
                    // Typed range. A low bound above the high bound shows a toast and keeps the
                    // popup open. Text that does not parse as an int is caught, and the range is
                    // sent unchecked. Example: "20" and "5" is rejected; two empty fields give
                    // "0~99999".
                    try {
                        int lowIntPrice = Integer.parseInt(lowInvest[0]);
                        int highIntPrice = Integer.parseInt(highInvest[0]);
                        if (lowIntPrice > highIntPrice) {
                            ToastUtil.show(mContext, "最低投资金额不能大于最高投资金额");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: low "10" and high "50" give "10~50", the same form showFilterMenu
                    // parses back next time.
                    investAccount[0] = lowInvest[0] + "~" + highInvest[0];
                } else {
                    // A preset label is sent as it is, for example "10-20万".
                    investAccount[0] = investSelected[0];
                }
                //获取当前fragment
                int item = mViewPager.getCurrentItem();
                // Reloads the current page with every draft value, starting from the first
                // argument 1.
                BrandIndustryFrag brandIndustryFrag = (BrandIndustryFrag) mPagerAdapter.getItem(item);
                brandIndustryFrag.getIndustryData(1, industryIdArr[0], bannerTypeArr[0], "0", investAccount[0], isCertified[0], directStore[0], joinStore[0], helpTitle[0], zhubAdress[0]);
                L.e("请求参数1-id" + industryIdArr[0] + "&&type" + bannerTypeArr[0] + "&&invest" + investAccount[0] + "&&1831_" + isCertified[0]);
                L.e("请求参数2" + directStore[0] + "&&" + joinStore[0] + "&&" + helpTitle[0] + "&&" + zhubAdress[0]);
                //存储终值
                mIndustryId = industryIdArr[0];
                mBannerType = bannerTypeArr[0];
                mInvestAccount = investAccount[0];
                mIsCertified = isCertified[0];
                mDirectStore = directStore[0];
                mJoinStore = joinStore[0];
                mSupportLabel = helpTitle[0];
                mJoinArea = zhubAdress[0];
                //隐藏软键盘
                SoftKeyboardTool.hideSoftInput(mContext, edtLowInvest);
                SoftKeyboardTool.hideSoftInput(mContext, edtHighInvest);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置顶部状态栏的占位高度
     */
    private void initStatusBar() {
        // Sizes a placeholder view to the notch height when the screen has one, otherwise to the
        // status bar height.
        View statusBar = findViewById(R.id.status_bar_industry_list_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second element of getNotchSize is used as the placeholder height.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(params);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Looks up the views that the request callbacks and setIndustryData change later.
        mErrorView = findViewById(R.id.ll_error_new_brand_frag);
        mReloadBtn = (TextView) findViewById(R.id.tv_reload_network_error);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_industry_list_act);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_industry_list_act);
        mLlFilterIcon = (LinearLayout) findViewById(R.id.ll_filter_industry_list_act);
        findViewById(R.id.iv_back_industry_list_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply finishes the activity. No filter state is saved beyond it.
                finish();
            }
        });
    }

}
