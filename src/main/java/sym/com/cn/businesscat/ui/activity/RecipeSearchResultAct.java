/*
 * Shows a recipe list as a search result screen: on creation it sizes a status bar spacer, then
 * adds a RecipeListChildFrag into the list container once, and wires the title bar back arrow to
 * close the screen. The spacer height depends on whether the screen has a notch, and the immersion
 * bar is then set to light status bar text.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.fragment.RecipeListChildFrag;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class RecipeSearchResultAct extends BaseActivity {
    private Context mContext;

    private View mStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe_search_result);
        mContext = this;

        // 初始化状态栏
        initStatusBar();
        initView();
    }

    private void initView() {
        /** 展示列表 */
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is built on every call, but it is only attached when no fragment with this
        // tag exists yet.
        RecipeListChildFrag frag = RecipeListChildFrag.newInstance(0, true, false);
        // After a configuration change the restored fragment keeps this tag, so the check stops a
        // second list from stacking in the same container.
        if (fragmentManager.findFragmentByTag("recipeListChildFrag") == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // transaction.add runs as an argument here, so the fragment is queued and the
            // analytics agent is told of it in one step.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.frameListContainerRecipeSearchResult, frag,
                    "recipeListChildFrag",
                    transaction.add(R.id.frameListContainerRecipeSearchResult, frag, "recipeListChildFrag"));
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
     * 初始化状态栏
     */
    private void initStatusBar() {
        mStatusBar = findViewById(R.id.statusBar);
        // On notched screens the second element of the notch size array sets the spacer height;
        // otherwise the system status bar height does.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(false).init();
    }
}
