/*
 * Shows the form for a brand's joining information. onCreate inflates the layout, looks up the two
 * grids and the charge and area rows into fields, and then styles the status bar. No adapter,
 * listener or text is set here, so the fields only hold the views. onResume and onPause report
 * visibility to MobclickAgent.
 */
package sym.com.cn.businesscat.ui.mine;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;

public class BrandEnterJoinInfoActivity extends BaseActivity {

    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private GridView mGvAddShowImg;
    private ImageView mIvJoinCharge;
    private TextView mTvJoinCharge;
    private RelativeLayout mRlJoinCharge;
    private ImageView mIvRecruitArea;
    private TextView mTvRecruitArea;
    private RelativeLayout mRlRecruitArea;
    private GridView mGvAddGiveTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_enter_join_info);
        // Runs right after setContentView, which is the only step its lookups depend on.
        initView();
        // Same status-bar setup as the basic-info screen: dark icons on a white bar, with the
        // content kept clear of the system bars.
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mGvAddShowImg = (GridView) findViewById(R.id.gv_add_show_img);
        mIvJoinCharge = (ImageView) findViewById(R.id.iv_join_charge);
        mTvJoinCharge = (TextView) findViewById(R.id.tv_join_charge);
        mRlJoinCharge = (RelativeLayout) findViewById(R.id.rl_join_charge);
        mIvRecruitArea = (ImageView) findViewById(R.id.iv_recruit_area);
        mTvRecruitArea = (TextView) findViewById(R.id.tv_recruit_area);
        mRlRecruitArea = (RelativeLayout) findViewById(R.id.rl_recruit_area);
        // Like the first grid, this one is only looked up; nothing in this class gives it an
        // adapter.
        mGvAddGiveTag = (GridView) findViewById(R.id.gv_add_give_tag);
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
