/*
 * Shows the brand-entry screen. onCreate inflates the layout, initView looks up the toolbar views
 * and sets the title, and bindEvent then makes the left toolbar icon close the screen. onResume
 * and onPause forward to MobclickAgent, so the analytics session covers the time the screen is
 * visible.
 */
package sym.com.cn.businesscat.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;

/*
 * 品牌入驻
 */
public class BrandEnterActivity extends BaseActivity{

    private ImageView iv_toolbar_left;
    private TextView tv_toolbar;
    private TextView iv_toolbar_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_enter);
        // initView must run before bindEvent, because bindEvent uses iv_toolbar_left, which stays
        // null until findViewById fills it.
        initView();
        bindEvent();
    }

    private void initView() {
        iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_toolbar.setText("品牌入驻");
        iv_toolbar_right = (TextView) findViewById(R.id.iv_toolbar_right);
    }

    private void bindEvent() {
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
