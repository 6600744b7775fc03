/*
 * Shows a tabbed recipe list whose tabs come from a signed server request. initData posts the
 * request, and a successful reply reaches setDatas, which builds one RecipeListChildFrag page per
 * returned entry and wires up the pager, tab strip and bold-title styling. The title and the
 * back-button choice are read from the arguments in onCreate, which runs before initView uses
 * them. Column-style changes are not passed to the pages directly: the switch icon broadcasts an
 * integer event over EventBus for listeners to pick up, and mCurrentStyle is the state shared
 * between initView and that handler.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.LabelControlBean;
import sym.com.cn.businesscat.ui.activity.RecipeSearchResultAct;
import sym.com.cn.businesscat.ui.adapter.CommonFragPagerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class RecipeListFrag extends BaseFragment {

    private static final String TAG = "RecipeListFrag";
    /**
     * Column style shown by the switch icon, either 1 or 2; initView replaces this initial 1 with
     * 2 before any click can happen.
     */
    private int mCurrentStyle = 1;
    private Context mContext;
    private Activity mActivity;
    private View mStatusBar;
    private RelativeLayout mRlEdtContainer;
    private ImageView mIvStyleSwitch;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Default title, replaced from the arguments in onCreate.
     */
    private String mTitleStr = "免费开店配方";
    private boolean mIsShowBack;

    /**
     * Puts the title and back-button flag into the fragment arguments rather than fields, so
     * onCreate can read them back when the fragment is recreated.
     */
    public static RecipeListFrag newInstance(String title, boolean isShowBack) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isShowBack", isShowBack);
        RecipeListFrag fragment = new RecipeListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the default title stays and mIsShowBack stays false, which hides the
        // back icon.
        if (bundle != null) {
            mTitleStr = bundle.getString("title");
            mIsShowBack = bundle.getBoolean("isShowBack", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        View _vew = inflater.inflate(R.layout.fragment_recipe_list, container, false);
        mStatusBar = _vew.findViewById(R.id.statusBar);//顶部状态栏
        // Status bar spacer, title bar, search box, style switch and tab strip all start hidden,
        // and each visibility change is also reported to VdsAgent.
        mStatusBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mStatusBar, View.GONE);
        View titleBarContainer = _vew.findViewById(R.id.rlTitleBarContainer);
        titleBarContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(titleBarContainer, View.GONE);
        mRlEdtContainer = _vew.findViewById(R.id.rlEdtContainer);
        mRlEdtContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlEdtContainer, View.GONE);
        mIvStyleSwitch = _vew.findViewById(R.id.ivSwitchStyleRecipeSearch);
        mIvStyleSwitch.setVisibility(View.GONE);
        mSlidingTabLayout = _vew.findViewById(R.id.tabLayoutRecipeSearch);
        mSlidingTabLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSlidingTabLayout, View.GONE);
        mViewPager = _vew.findViewById(R.id.viewPagerRecipeSearch);
        ((TextView) _vew.findViewById(R.id.tvTitleBar)).setText(mTitleStr);
        ImageView imageView = _vew.findViewById(R.id.ivBackTitleBar);
        // The back icon finishes the whole host activity, not just this fragment.
        if (mIsShowBack) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    getActivity().finish();
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        mRlEdtContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {//防止按钮重复点击
                    startActivity(new Intent(mContext, RecipeSearchResultAct.class));
                }
            }
        });
        // Starts in style 2 with the spancount1 icon, so the first tap on the switch takes the
        // style-2 branch in setDatas and posts event 1.
        mCurrentStyle = 2;
        mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount1_icon);
        return _vew;
    }

    @Override
    protected void initData() {
        // The signature is an MD5 of submittime, the type "9" and the transid with the secret key,
        // so the submittime signed must be the same string sent as a parameter.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String transid = AppApi.RECIPE_RELATED;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("token", token)
                .params("type", "9")
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "9" + transid, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m050 9:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode "000" builds tabs; other codes, a null bean or
                            // unparsable JSON leave the pager empty and show the user nothing.
                            if ("000".equals(respcode)) {
                                LabelControlBean _bean = JsonToObjectUtils.json2LabelControlBean(response.body());
                                if (_bean != null) {
                                    setDatas(_bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("m050 9:" + response.message());
                        // A network failure shows a toast and leaves the pager without an adapter.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /**
     * Titles and pages are added in the same order, so tab i always labels page i; each page gets
     * its entry's id with the two flags fixed to false and true.
     */
    private void setDatas(LabelControlBean _bean) {
        List<String> titleArr = new ArrayList<>();
        List<Fragment> fragArr = new ArrayList<>();
        for (LabelControlBean.DataBean dataBean : _bean.getData()) {
            titleArr.add(dataBean.getTitle());
            RecipeListChildFrag multipleStyleFrag = RecipeListChildFrag.newInstance(dataBean.getId(), false, true);
            fragArr.add(multipleStyleFrag);
        }
        CommonFragPagerAdapter fragPagerAdapter = new CommonFragPagerAdapter(getChildFragmentManager(), fragArr, titleArr);
        mViewPager.setAdapter(fragPagerAdapter);
        // Keeps every page alive: with 5 entries the limit is 5, so switching tabs never destroys
        // a child page and its loaded list.
        mViewPager.setOffscreenPageLimit(titleArr.size());
        // Binding comes after setAdapter so the tab strip reads titles from the adapter just set.
        mSlidingTabLayout.setViewPager(mViewPager);
        //设置粗体
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example with three tabs and page 1 selected: title 1 becomes bold and titles 0
                // and 2 normal, so exactly one title is bold at a time.
                for (int j = 0; j < titleArr.size(); j++) {
                    TextView textView = mSlidingTabLayout.getTitleView(j);
                    if (j == i) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // getIs_click picks the starting tab and is used directly as an index, so it must lie in
        // 0..size-1; it is bolded directly so the start tab is marked even if no page change is
        // reported.
        if (!titleArr.isEmpty()) {
            mSlidingTabLayout.getTitleView(_bean.getIs_click()).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mSlidingTabLayout.setCurrentTab(_bean.getIs_click());
        }
        mIvStyleSwitch.setOnClickListener(new View.OnClickListener() {//单双列切换
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Trace: in style 2 a tap posts IntEvent(1), sets style 1 and shows the spancount2
                // icon; the next tap posts IntEvent(2) and returns to style 2 with the spancount1
                // icon. Any other style value makes a tap do nothing.
                if (mCurrentStyle == 1) {
                    EventBus.getDefault().post(new BaseEvents.IntEvent(2));
                    mCurrentStyle = 2;
                    mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount1_icon);
                } else if (mCurrentStyle == 2) {
                    EventBus.getDefault().post(new BaseEvents.IntEvent(1));
                    mCurrentStyle = 1;
                    mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount2_icon);
                }
            }
        });
    }

    /**
     * Gives the status bar spacer full width and a height equal to the notch height (second
     * element of getNotchSize) on notched screens, or the status bar height otherwise, then
     * initializes mImmersionBar with dark status-bar font turned off. mStatusBar must already be
     * set by initView.
     */
    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(false).init();
    }
}
