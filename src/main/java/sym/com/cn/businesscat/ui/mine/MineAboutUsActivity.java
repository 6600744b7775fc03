/*
 * Shows the about screen. onCreate inflates the layout, makes the back arrow finish the screen,
 * and shows the app's version name after a "v"; it then adapts the status bar. On a screen with a
 * notch, a placeholder view is sized to the notch height. Otherwise the inherited mImmersionBar
 * moves the toolbar below a white status bar. onResume and onPause report to MobclickAgent.
 */
package sym.com.cn.businesscat.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.AppTool;

/*
 *关于生意猫
 */
public class MineAboutUsActivity extends BaseActivity {

    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private ImageView mAboutUsApplogo;
    private TextView mAboutUsVersions;
    /**
     * Field initializers run when the object is constructed, so mContext already refers to this
     * activity before onCreate.
     */
    private Context mContext = this;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_us);
        mActivity = this;
        initView();
        // Runs after setContentView, because it looks up status_bar_login_act and toolbar in the
        // inflated layout.
        initStatusBar();
    }

    //适配刘海屏
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_login_act);
        if (hasNotchInScreen(mContext)) {
            // Element 1 of the returned array is used as the placeholder's height. The width
            // matches the parent.
            int[] statusBarSize = getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarSize[1]));
            mImmersionBar.statusBarDarkFont(true).init();
        } else {
            mImmersionBar.titleBarMarginTop(findViewById(R.id.toolbar)).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.white).init();
        }
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("关于生意猫");
        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mAboutUsApplogo = (ImageView) findViewById(R.id.about_us_applogo);
        mAboutUsVersions = (TextView) findViewById(R.id.about_us_versions);
        String appVersionName = AppTool.getAppVersionName(mContext);
        // For example, a version name of 1.2.0 is shown as "v1.2.0".
        mAboutUsVersions.setText("v" + appVersionName);
    }

    //Umeng 数据统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
