/*
 * Full-screen page that hosts a single CommunityDiaryFragment for the id passed in the intent's
 * "pid" extra, below a title bar whose back button closes the page. The status bar placeholder is
 * sized to the notch or status bar height, and analytics page timing is paired across onResume and
 * onPause.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.community.CommunityDiaryFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

// 全部日记
public class SeeAllDiaryAct extends BaseActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_diary);
        mContext = this;

        initView();
        initStatusBar();
        String pid = getIntent().getStringExtra("pid");
        // On recreation the fragment manager restores the fragment already added, so it is only
        // added on a first launch. A missing or empty pid leaves the frame empty.
        if (savedInstanceState == null && pid != null && !pid.isEmpty()){
            CommunityDiaryFragment mCommunityDiaryFragment = CommunityDiaryFragment.newInstance(234,pid);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The add call is evaluated as an argument to the analytics hook, so the fragment is
            // added exactly once while the hook records the transaction.
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.frame_layout_see_all_diary_act, mCommunityDiaryFragment,
                    "SeeAllDiaryAct", fragmentTransaction.add(R.id.frame_layout_see_all_diary_act,mCommunityDiaryFragment,"SeeAllDiaryAct"));
            fragmentTransaction.commit();
        }
    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_style1)).setText("全部日记");
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_brand_list_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //说明当前设备有凹槽,我们需要获取当前的刘海尺寸
            int[] screenValue = ScreenUtils.getNotchSize(mContext);
            // Uses the second value of the notch size as the height. RelativeLayout params assume
            // the placeholder's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenValue[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            //说明没有刘海,就是普通的全面屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // Dark status bar icons over the page's own placeholder.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面时长（关联Activity）
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page timing started in onResume.
        MobclickAgent.onPause(mContext);
    }
}
