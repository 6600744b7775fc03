/*
 * Shows the form for a brand's basic information. onCreate inflates the layout, styles the status
 * bar and then looks up every form view into a field, including the editable name, number and
 * join-count inputs. No listener or value is set on them here, so the fields only hold the views.
 * onResume and onPause report the screen's visible period to MobclickAgent.
 */
package sym.com.cn.businesscat.ui.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;

/*
 * 品牌入驻-品牌基本信息
 */
public class BrandEnterBasicInfoActivity extends BaseActivity {

    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private ImageView mImageView1;
    private ImageView mBramdDeldeteImg1;
    private TextView mBrandImg;
    private ImageView mImageView2;
    private ImageView mBramdDeldeteImg2;
    private TextView mBrandLogo;
    private ImageView mIvBrandType;
    private TextView mTvBrandType;
    private RelativeLayout mRlBrandType;
    private ImageView mIvBrandTime;
    private TextView mTvBrandTime;
    private RelativeLayout mRlBrandTime;
    private EditText mTvBrandName;
    private RelativeLayout mRlBrandName;
    private EditText mTvBrandNumber;
    private RelativeLayout mRlBrandNumber;
    private EditText mTvBrandJoinNumber;
    private RelativeLayout mRlBrandJoinNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_enter_basic_info);
        // mImmersionBar is inherited from BaseActivity. This chain gives the status bar dark icons
        // on a white background and keeps the content clear of the system bars; init applies the
        // settings.
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        // initView runs after setContentView because findViewById only finds views in the inflated
        // layout. Called earlier, every lookup would return null.
        initView();
    }


    /**
     * Each found view is cast to its field's type. If a layout id points at a view of another
     * class, the cast throws ClassCastException when the screen opens.
     */
    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mImageView1 = (ImageView) findViewById(R.id.imageView1);
        mBramdDeldeteImg1 = (ImageView) findViewById(R.id.bramd_deldete_img1);
        mBrandImg = (TextView) findViewById(R.id.brand_img);
        mImageView2 = (ImageView) findViewById(R.id.imageView2);
        mBramdDeldeteImg2 = (ImageView) findViewById(R.id.bramd_deldete_img2);
        mBrandLogo = (TextView) findViewById(R.id.brand_logo);
        mIvBrandType = (ImageView) findViewById(R.id.iv_brand_type);
        mTvBrandType = (TextView) findViewById(R.id.tv_brand_type);
        mRlBrandType = (RelativeLayout) findViewById(R.id.rl_brand_type);
        mIvBrandTime = (ImageView) findViewById(R.id.iv_brand_time);
        mTvBrandTime = (TextView) findViewById(R.id.tv_brand_time);
        mRlBrandTime = (RelativeLayout) findViewById(R.id.rl_brand_time);
        mTvBrandName = (EditText) findViewById(R.id.tv_brand_name);
        mRlBrandName = (RelativeLayout) findViewById(R.id.rl_brand_name);
        mTvBrandNumber = (EditText) findViewById(R.id.tv_brand_number);
        mRlBrandNumber = (RelativeLayout) findViewById(R.id.rl_brand_number);
        mTvBrandJoinNumber = (EditText) findViewById(R.id.tv_brand_join_number);
        mRlBrandJoinNumber = (RelativeLayout) findViewById(R.id.rl_brand_join_number);
    }

    //Umeng 数据统计
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below, so the analytics library sees when this screen
        // gains and loses the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
