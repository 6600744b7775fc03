/*
 * Shows a static price-description screen whose only control is a back button that finishes the
 * activity. On creation it sizes a status-bar spacer view to the notch height or the status-bar
 * height, then applies immersive styling with dark status-bar text.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class PriceDescriptionActivity extends BaseActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because initStatusBar and the click binding below
        // both look up views by id.
        setContentView(R.layout.activity_price_description);
        mContext = this;
        // 设置状态栏的样式
        initStatusBar();

        findViewById(R.id.ivBackPriceDescription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    private void initStatusBar() {
        //设置状态栏的顶部填充区域
        View viewById = findViewById(R.id.status_bar);
        // Notched screens take the spacer height from element 1 of the returned array; other
        // screens use the plain status-bar height. Either way the spacer fills the full width.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            viewById.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            viewById.setLayoutParams(lp);
        }
        //初始化沉浸式状态栏，状态栏使用深色字体
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }
}
