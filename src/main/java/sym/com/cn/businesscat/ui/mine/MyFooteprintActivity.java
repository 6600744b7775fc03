/*
 * Hosts three browsing-history tabs (brands, diaries, articles) in a pager linked to a sliding tab
 * strip, with a toolbar action that clears the history of the visible tab. Tapping the right
 * toolbar text reads the current page index and checks that page fragment's ifDataNull flag; if
 * the flag is true, a confirmation dialog opens carrying a numeric type code. Confirming posts a
 * signed clear request. On success, the page index saved at tap time chooses which fragment's
 * cleanData runs, and the dialog is dismissed. The inner pager adapter rebinds the three fragment
 * fields to the instances the fragment manager actually attaches.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.ui.fragment.LookArticleFragment;
import sym.com.cn.businesscat.ui.fragment.LookBrandFragment;
import sym.com.cn.businesscat.ui.fragment.LookDiaryFragment;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * @ClassName: MyFooteprintActivity
 * @Description: 我的足迹页面
 */
public class MyFooteprintActivity extends BaseActivity {

    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private SlidingTabLayout mTablayout;
    private NoScrollViewPager mViewpager;
    /**
     * Tab titles by page index. getPageTitle reads this array directly, so its order must match
     * fragmentList: brand, diary, article.
     */
    private String[] titles =new String[]{"浏览品牌", "浏览日记", "浏览攻略"};
    /**
     * These three fields are overwritten in MyPagerAdapter.instantiateItem, so the clear logic
     * reaches the attached fragments even after the activity is recreated.
     */
    private LookBrandFragment lookBrandFragment;
    private LookDiaryFragment lookDiaryFragment;
    private LookArticleFragment lookArticleFragment;
    /**
     * Page index captured when the clear action is tapped. The success callback reads it later, so
     * it reflects the tab at tap time, not the tab shown when the reply arrives.
     */
    private int currentItem;
    /**
     * Copied from the matching fragment's ifDataNull immediately before the check that decides
     * whether the dialog opens.
     */
    private Boolean ifBrandDataNull;
    private Boolean ifDiaryDataNull;
    private Boolean ifArticleDataNull;
    /**
     * Kept in a field so both the cancel listener and the clear success callback can dismiss it;
     * each cleanDialog call replaces it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footeprint);
        mContext = this;
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        // Same spacer sizing as elsewhere: notch height from size[1] on notched screens, otherwise
        // the status-bar height.
        View view = findViewById(R.id.status_bar);
        // 刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            view.setLayoutParams(lp2);
        } else { // 非刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(lp2);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("我的足迹");
        mIvToolbarRight = findViewById(R.id.iv_toolbar_right);
        mIvToolbarRight.setText("清空");

        mTablayout = findViewById(R.id.tablayout_my_footeprint);
        mViewpager = findViewById(R.id.viewpager_my_footeprint);

        lookArticleFragment = new LookArticleFragment();
        lookDiaryFragment = new LookDiaryFragment();
        lookBrandFragment = new LookBrandFragment();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(lookBrandFragment);
        fragmentList.add(lookDiaryFragment);
        fragmentList.add(lookArticleFragment);

        //ViewPager设置适配器
        MyPagerAdapter pageAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The raw cast to ArrayList works because fragmentList is created as an ArrayList just
        // above.
        pageAdapter.setFragments((ArrayList) fragmentList);
        mViewpager.setAdapter(pageAdapter);
        // With three pages, an offscreen limit of 2 keeps every page alive from any position, so
        // all three fragments stay created and their flags stay readable.
        mViewpager.setOffscreenPageLimit(2);
        //TabLayout关联ViewPager
        mTablayout.setViewPager(mViewpager);

        mIvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the diary tab currentItem is 1, so the diary fragment's flag is read
                // and, if it is true, the dialog opens with type 0.
                currentItem = mViewpager.getCurrentItem();
                if (currentItem == 0) {
                   ifBrandDataNull = lookBrandFragment.ifDataNull;
                   if (ifBrandDataNull) {
                       // Type codes sent per page are brand 1, diary 0 and article 2. When the
                       // flag is false, the tap does nothing.
                       cleanDialog("确定清空全部品牌浏览记录？",1);
                   }
                } else if (1 == currentItem) {
                    ifDiaryDataNull = lookDiaryFragment.ifDataNull;
                    if (ifDiaryDataNull) {
                        cleanDialog("确定清空全部日记浏览记录？",0);
                    }
                } else if (2 == currentItem) {
                    ifArticleDataNull = lookArticleFragment.ifDataNull;
                    if (ifArticleDataNull) {
                        cleanDialog("确定清空全部攻略浏览记录？",2);
                    }
                }
            }
        });
    }

    private void cleanDialog(String title, int type) {
        // The dialog is built with the given title, a cancel button "取消" and a confirm button
        // "确认".
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(MyFooteprintActivity.this, title, "取消", "确认");
        alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // Confirm does not close the dialog itself. It is dismissed only in clearData's
                // "000" branch, so any other reply or a failure leaves it open for another try.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    clearData(type);
                }
            }

            @Override
            public void onCancel(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void clearData(int type) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature input is the token, then the type number, then the time string
        // concatenated; for example, type 1 puts the digit 1 between the token and the time.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.FOOTEPRINT_CLEAN_DATA)
                .params("token", token)
                .params("type", type)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(token + type + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除我的足迹(M664) --- " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String msg = object.optString("resmsg");
                            // After a "000" reply, the fragment chosen by the saved currentItem
                            // clears its local list through cleanData, and then the dialog closes.
                            if ("000".equals(code)) {
                                ToastUtil.show(mContext, "清空成功");
                                if (currentItem == 0) {
                                 lookBrandFragment.cleanData();
                                } else if (1 == currentItem){
                                    lookDiaryFragment.cleanData();
                                } else if (2 == currentItem){
                                    lookArticleFragment.cleanData();
                                }
                                alertDialog.dismiss();
                            } else if (!"411".equals(code)) {
                                // A 411 code matches neither branch, so no toast is shown and the
                                // dialog stays open.
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (Exception e) {
                            // The catch takes any Exception, not only JSON errors, so an exception
                            // thrown inside cleanData also ends up in the data-error toast.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // On a network failure a toast is shown and the confirmation dialog stays
                        // open.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Serves fragments from a list given through setFragments. That call must come before the
     * pager gets this adapter, because getCount and getItem read the list.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> mFragmentList) {
            this.mFragmentList = mFragmentList;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls getItem only when it holds no fragment for the position
            // yet; after recreation, the restored instance is used instead.
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager hands back the restored fragments, so the
            // fields are pointed at the instances actually attached to the pager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Page positions map 0 to brand, 1 to diary and 2 to article, matching the order of
            // fragmentList and titles.
            if (position == 0) {
                lookBrandFragment = (LookBrandFragment) fragment;
            } else if (position == 1) {
                lookDiaryFragment = (LookDiaryFragment) fragment;
            } else if (position == 2) {
                lookArticleFragment = (LookArticleFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the tab label shown by the sliding tab strip for each page.
            return titles[position];
        }
    }
}
