/*
 * Shows a prompt screen whose close button just finishes it and whose submit button opens
 * JoinDiaryAct with the incoming "pid" extra, then finishes. Before wiring the buttons it sizes a
 * status-bar spacer to the notch height or the status-bar height. It also reports resume and pause
 * to an analytics agent.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * Description:打卡文章提示
 */
public class DiaryContractPromptAct extends BaseActivity {
    /**
     * Set in onCreate and used by the submit listener and initStatusBar, which both run after it
     * is assigned.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_diary_contract_prompt);
        mContext = this;
        initStatusBar();
        // Null when the launching intent has no "pid". It is forwarded unchanged either way.
        String projectId =  getIntent().getStringExtra("pid");
        findViewById(R.id.iv_close_diary_contract_prompt_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the tracking agent before handling it.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        findViewById(R.id.iv_submit_diary_contract_prompt_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, JoinDiaryAct.class);
                intent.putExtra("pid",projectId);
                startActivity(intent);
                // Finishing after startActivity takes this prompt off the back stack, so going
                // back from JoinDiaryAct does not return here.
                finish();
            }
        });
    }

    private void initStatusBar() {
        View statusBarLayout = findViewById(R.id.status_bar_login_act);
        // On a notched screen the spacer's height is the second element of the notch size array.
        // Otherwise it is the status-bar height. The width always matches the parent.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] size = ScreenUtils.getNotchSize(mContext);
            statusBarLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar comes from BaseActivity and is set here to use dark status-bar text.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume report so each visit to this screen is closed off for the
        // duration count.
        MobclickAgent.onPause(this);
    }
}
