/*
 * Shows the user's vouchers in three tabs (unused, used, expired), each a PersonalVouchersFragment
 * page in a ViewPager linked to a SlidingTabLayout. onCreate sizes the status-bar spacer, builds
 * the pager and tabs, then opens the page named by an intent extra and bolds its title; a page
 * listener then keeps only the selected title bold. Each time the screen resumes it posts a signed
 * request for voucher counts and, when the reply's respcode is "000", rewrites the three tab
 * titles with the counts in parentheses. Tab index 0, 1 and 2 must stay in the same order in
 * titleArr, the fragment list and setVoucherNum.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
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
import sym.com.cn.businesscat.bean.VoucherNumBean;
import sym.com.cn.businesscat.ui.adapter.CommonFragPagerAdapter;
import sym.com.cn.businesscat.ui.fragment.PersonalVouchersFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * Description:个人中心--我的卡券--Activity
 */
public class PersonalVouchersAct extends BaseActivity {

    /**
     * Filled in initView; tab titles are read and rewritten through it by index.
     */
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    //tab名称
    private String[] titleArr = {"未使用", "已使用", "已过期"};

    /**
     * Set in onCreate before initStatusBar, which needs it.
     */
    private Context mContext;//Activity

    /**
     * Intent extra key for the starting tab; a missing extra gives tab 0, and callers pass an
     * index from 0 to 2.
     */
    public static final String CURRENT_INDEX_KEY = "currentIndex";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_vouchers);
        mContext = this;
        initStatusBar();

        // initView must run first because it creates mViewPager and mSlidingTabLayout, which the
        // next lines use.
        initView();

        //当前fragment的position
        int currentIndex = getIntent().getIntExtra(CURRENT_INDEX_KEY, 0);

        // false switches without the slide animation.
        mViewPager.setCurrentItem(currentIndex,false);

        // The starting tab is bolded here because when the index is already the pager's current
        // item (0), setCurrentItem reports no page change and the listener would not run.
        mSlidingTabLayout.getTitleView(currentIndex)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    /**
     * Gives the spacer view the height of the notch on notched screens, taking the second element
     * of the notch size as the height, and the status bar height otherwise.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_personal_vouchers_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        //状态栏深色字体
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // The shared title bar's divider is hidden on this screen.
        View viewLine = findViewById(R.id.divider_down_style2);
        viewLine.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewLine, View.GONE);
        TextView tvTitle = findViewById(R.id.tv_title_style2);
        tvTitle.setText("我的卡券");

        mSlidingTabLayout = findViewById(R.id.sliding_tab_personal_vouchers_act);
        mViewPager = findViewById(R.id.view_pager_personal_vouchers_act);

        List<Fragment> mFragmentList = new ArrayList<>();
        // The titles given to the fragments match titleArr, so page i and tab i describe the same
        // voucher state.
        mFragmentList.add(PersonalVouchersFragment.newInstance("未使用"));
        mFragmentList.add(PersonalVouchersFragment.newInstance("已使用"));
        mFragmentList.add(PersonalVouchersFragment.newInstance("已过期"));

        CommonFragPagerAdapter mFragPagerAdapter = new CommonFragPagerAdapter(getSupportFragmentManager(), mFragmentList, Arrays.asList(titleArr));
        mViewPager.setAdapter(mFragPagerAdapter);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild a
        // fragment's view.
        mViewPager.setOffscreenPageLimit(2);
        //这个方法内部已经将ViewPager与tab进行了绑定
        mSlidingTabLayout.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The loop runs over titleArr's length, so it assumes the tab strip has exactly as
                // many titles as titleArr.
                for(int i=0;i<titleArr.length;i++){
                    TextView titleView = mSlidingTabLayout.getTitleView(i);
                    if(i==position){
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else{
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so they refresh when the user comes back from
        // another screen.
        getVoucherNum();
    }

    /**
     * Posts the count request with the stored token; counts change only when the reply's respcode
     * is "000" and its data object is present.
     */
    private void getVoucherNum(){
        String savedToken = SharedPrefTool.getString(mContext, "personal", "token");
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature hashes submittime, then type "6", then transid, which are the same values
        // sent as params, so changing any of those params means changing this input too.
        String signature = EncryptTool.encryptMD5ToString(ymdms + "6" + AppApi.PERSONAL_VOUCHER_RELATED, AppApi.SECRET_KEY);
        PostRequest<String> mPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.PERSONAL_VOUCHER_RELATED)
                .params("token", savedToken)
                .params("type", "6")
                .params("submittime", ymdms)
                .params("signature", signature);
        // Only onSuccess is handled, so on a failed request the tabs keep their previous titles.
        mPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("卡券数目" + response.body());
                try {
                    JSONObject rootObj = new JSONObject(response.body());
                    String respCode = rootObj.optString("respcode");
                    if ("000".equals(respCode)) {
                        // The body is parsed twice: once as JSON to check respcode, then into
                        // VoucherNumBean for the counts.
                        VoucherNumBean bean = JsonToObjectUtils.json2VoucherNum(response.body());
                        if (bean != null) {
                            VoucherNumBean.VoucherNumEntity dataBean = bean.getData();
                            if(dataBean!=null){
                                setVoucherNum(dataBean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the server's count strings to the fixed titles, for example "3" gives "未使用(3)" on tab
     * 0.
     */
    private void setVoucherNum(VoucherNumBean.VoucherNumEntity dataBean){
        String not_used_num = dataBean.getNot_used_num();
        String already_used_num = dataBean.getAlready_used_num();
        String expired_num = dataBean.getExpired_num();

        setTabTitle(0,"未使用("+not_used_num+")");
        setTabTitle(1,"已使用("+already_used_num+")");
        setTabTitle(2,"已过期("+expired_num+")");
    }

    /**
     * Only the text changes; the bold or normal typeface set by the page listener stays.
     */
    private void setTabTitle(int position,String text){
        mSlidingTabLayout.getTitleView(position).setText(text);
    }

}
