/*
 * Shows one LearnCraftListChildFragment, created with index 0 and flags true and false, inside the
 * search-result layout. It sets the title "学手艺" and a back button that finishes the screen, after
 * sizing the status-bar placeholder to the notch or status bar height.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.fragment.LearnCraftListChildFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 学手艺 搜索结果页面，复用秘方搜索结果布局
 */
public class LearnCraftSearchResultActivity extends BaseActivity {

    private View mStatusBar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_search_result);
        mContext = this;
        // initStatusBar reads mContext, so mContext must be assigned before it.
        initStatusBar();
        initView();
    }

    private void initView() {

        TextView tvTitle = findViewById(R.id.tvTitleBar);
        tvTitle.setText("学手艺");
        FragmentManager manager = getSupportFragmentManager();
        LearnCraftListChildFragment fragment = LearnCraftListChildFragment.newInstance(0,true,false);
        // After the activity is recreated, the fragment manager already holds the tagged fragment.
        // Adding it again would stack a duplicate, so in that case the instance created above is
        // simply not used.
        if (manager.findFragmentByTag("learnCraftListChildFragment") == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // transaction.add runs as an argument of this call, so the fragment is added once and
            // VdsAgent only observes that call.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.frameListContainerRecipeSearchResult, fragment,
                    "learnCraftListChildFragment",
                    transaction.add(R.id.frameListContainerRecipeSearchResult,fragment,"learnCraftListChildFragment"));
            transaction.commit();
        }

        findViewById(R.id.ivBackTitleBar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * 沉浸式状态栏相关
     */
    private void initStatusBar() {
        // The placeholder takes the notch height on notched screens and the status bar height
        // elsewhere.
        mStatusBar = findViewById(R.id.statusBar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(false).init();
    }
}
