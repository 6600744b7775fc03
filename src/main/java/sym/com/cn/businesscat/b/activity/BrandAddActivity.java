/*
 * Shows the outcome of a brand settlement application from the intent extras "is_admission",
 * "is_first_enter" and "reason". initView picks one of three screens. Approval on first entry
 * ("1", plus is_first_enter equal to the literal "is_first_enter") shows a button into
 * BMainActivity. Rejection ("2") shows the reason and a button to ApplyJoinActivity, and review
 * ("3") shows no button. The toolbar icon and the hardware back key both go through withdrawAct,
 * which checks the same conditions in the same order.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 品牌入驻 不同状态对应不同显示
 */
public class BrandAddActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvToolbarLeft; //toolbar左侧图标 - 返回按钮
    private TextView mTvToolbar; //toolbar文字
    private Context mContext;
    private ImageView mStateImg; // 状态图标
    private TextView mGongXi; //入驻审核通过文字提示
    private TextView mStateText; //入驻文字状态提示
    private TextView mTextReason; //入驻文字原因提示
    private ImageView mStateBtn; //入驻按钮的状态
    /**
     * Raw strings from the intent. A null value matches none of the status branches.
     */
    private String is_first_enter,is_admission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_add);
        mContext = this;
        initView();
        initStatusBar();
    }

    //修改状态栏的高度
    private void initStatusBar() {
        // Sizes the spacer to the notch height when a notch exists, otherwise to the status-bar
        // height.
        View status_bar_view = findViewById(R.id.status_bar_login_act); //拿到状态栏对应的view
        if (ScreenUtils.hasNotchInScreen(mContext)) { //有刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);//0 刘海的宽度,1 刘海的高度
            LinearLayout.LayoutParams notchLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            status_bar_view.setLayoutParams(notchLP); //设置view的高度
        } else { //不是刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusBarHeightLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            status_bar_view.setLayoutParams(statusBarHeightLP);//动态设置状态栏的高度
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        Intent intent = getIntent();
        is_first_enter = intent.getStringExtra("is_first_enter");
        String reason = intent.getStringExtra("reason");
        is_admission = intent.getStringExtra("is_admission");
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mStateImg = (ImageView) findViewById(R.id.iv_brand_add_state_img); //状态图标
        mStateBtn = (ImageView) findViewById(R.id.iv_brand_add_btn); //底部按钮状态
        // Replaces the layout's icon with a close icon; taps go to onClick and then withdrawAct.
        mIvToolbarLeft.setImageResource(R.drawable.clean_btn);
        mIvToolbarLeft.setOnClickListener(this);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("品牌入驻");
        mGongXi = (TextView) findViewById(R.id.tv_brand_add_gongxining); //入驻审核通过文字提示

        mStateText = (TextView) findViewById(R.id.tv_brand_add_text);
        mTextReason = (TextView) findViewById(R.id.tv_brand_add_text_reason);
        // The first-entry check compares against the literal "is_first_enter". A "1" status
        // without that flag matches none of the branches and keeps the inflated layout unchanged.
        if ("is_first_enter".equals(is_first_enter) && "1".equals(is_admission)) { //企业入驻审核通过 (第一次入驻 )
            mStateImg.setImageResource(R.drawable.brand_add_audit_pass);
            mGongXi.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mGongXi, View.VISIBLE);
            mStateText.setText("入驻审核通过");
            mTextReason.setText("赶紧进入您的企业中心吧");
            mStateBtn.setVisibility(View.VISIBLE);
            mStateBtn.setImageResource(R.drawable.brand_add_enter);
            mStateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(mContext, BMainActivity.class)); //跳入首页
                    finish();  //当前页面finish掉
                }
            });
        } else if ("2".equals(is_admission)) { //入驻审核失败
            mStateImg.setImageResource(R.drawable.brand_add_audit_failed);
            mGongXi.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mGongXi, View.GONE);
            mStateText.setText("很抱歉，入驻审核未通过");
            // A null reason prints as "原因：null" through string concatenation.
            mTextReason.setText("原因：" + reason);
            mStateBtn.setVisibility(View.VISIBLE);
            mStateBtn.setImageResource(R.drawable.brand_add_again);
            mStateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Finishing here means leaving the new application form does not come back to
                    // this status page.
                    startActivity(new Intent(mContext, ApplyJoinActivity.class)); //重新申请入驻
                    finish();  //当前页面finish掉
                }
            });
        } else if ("3".equals(is_admission)) { //入驻审核中
            mStateImg.setImageResource(R.drawable.brand_add_auditimg);
            mGongXi.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mGongXi, View.GONE);
            mStateText.setText("入驻信息审核中...");
            mTextReason.setText("请您耐心等待呦~");
            // Under review there is no button, so the page can only be left through back or the
            // toolbar icon.
            mStateBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                withdrawAct();
                break;
            default:
                break;
        }
    }

    //撤回此页面,配合手机返回按钮和toolbar的返回按钮使用
    private void withdrawAct() {
        // Uses the same conditions as initView, so leaving an approved first entry goes to
        // BMainActivity just as the visible button does.
        if ("is_first_enter".equals(is_first_enter) && "1".equals(is_admission)) { //第一次入驻且审核通过
            Intent intent = new Intent(mContext, BMainActivity.class);
            startActivity(intent);
            finish();
        } else if ("2".equals(is_admission)) { //审核失败
            // Rejected and under-review states share the same exit path.
            BMainActivity.withdrawBClientActivity(this);
        } else if ("3".equals(is_admission)) { //审核中
            BMainActivity.withdrawBClientActivity(this);
        }
    }

    //capture the click event of back key			返回事件监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is not called, so the default back handling never
        // starts and withdrawAct alone decides whether the page closes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                withdrawAct();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Reached only for the back key, because every other key returns from the default case.
        return false;
    }
}
