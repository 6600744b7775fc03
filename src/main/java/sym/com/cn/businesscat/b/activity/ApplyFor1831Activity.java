/*
 * Shows a screen with two application options and opens a one-button notice popup when the
 * activity starts. The popup waits until the root view has a measured size, which it checks by
 * polling through a Handler. Each option row starts its own application activity. A static field
 * points to the live activity until it is destroyed.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * Uses one onClick switch for the back icon and both option rows.
 */
public class ApplyFor1831Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static ApplyFor1831Activity instance = null;

    private Context mContext;

    private RelativeLayout mZhiShop;
    private RelativeLayout mJiamengShop;
    private ImageView mIvToolbarLeft;
    private boolean isClick = true;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for1831);
        instance = this;
        mContext = this;

        initView();
        initStatusBar();

        // The Handler must exist before showPopWindow runs, because the show runnable is posted to
        // it at once.
        mHandler = new Handler();
        showPopWindow();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this activity, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void showPopWindow() {
        View popView = getLayoutInflater().inflate(R.layout.popup_apply_for_1831, null, false);
        PopupWindow selectSexPopupWindow = new PopupWindowProxy(this,popView).getmPopuWindow();
        selectSexPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);

        // The single button only closes the popup and leaves nothing behind.
        View yes = popView.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectSexPopupWindow.dismiss();
            }
        });

        // 等待根布局完成测量后再显示弹窗
        Runnable mShowRun = new Runnable() {

            @Override
            public void run() {
                View viewById = findViewById(R.id.apply_for_1831);
                // The popup needs an anchor with a real size. Until apply_for_1831 reports width
                // and height above 0, the runnable re-posts itself every 5 ms. Once shown, it
                // removes any pending copy of itself.
                if (viewById != null && viewById.getWidth() > 0 && viewById.getHeight() > 0) {
                    selectSexPopupWindow.showAtLocation(viewById, Gravity.CENTER, 0, 0);
                    VdsAgent.showAtLocation(selectSexPopupWindow, viewById, Gravity.CENTER, 0, 0);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 5);
                }
            }
        };

        mHandler.post(mShowRun);
    }

    private void initStatusBar() {
        View viewById = findViewById(R.id.status_bar_login_act);
        // Sizes the status-bar spacer to the notch height when there is a notch, else to the
        // status bar height, then sets dark status-bar font.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            viewById.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            viewById.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {

        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);

        mZhiShop = (RelativeLayout) findViewById(R.id.rl_apply_for_zhi_shape);
        mZhiShop.setOnClickListener(this);

        mJiamengShop = (RelativeLayout) findViewById(R.id.rl_apply_for_jiameng_shape);
        mJiamengShop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.rl_apply_for_zhi_shape:
                intent = new Intent(mContext, ApplyForZhiShopActivity.class);
                // The direct-store path passes type "zhi". The other option row starts its
                // activity with no extras.
                intent.putExtra("type", "zhi");
                startActivity(intent);
                break;
            case R.id.rl_apply_for_jiameng_shape:
                intent = new Intent(mContext, ApplyForJiamengActivity.class);
                startActivity(intent);
                break;
        }
    }
}
