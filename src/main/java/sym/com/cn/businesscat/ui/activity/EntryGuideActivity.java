/*
 * Screen that shows a QR code image and a WeChat ID taken from intent extras, with a button that
 * copies the ID to the clipboard. ButterKnife binds the views in onCreate before any of them is
 * used, and the status-bar spacer is sized before the content is filled in.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class EntryGuideActivity extends BaseActivity {

    @BindView(R.id.ivBackEntryGuide)
    ImageView ivBackEntryGuide;
    @BindView(R.id.ivEntryGuideQrcode)
    ImageView ivEntryGuideQrcode;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvClickCopy)
    TextView tvClickCopy;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_guide);
        // Binding must happen before any use of the annotated fields, which stay null until then.
        ButterKnife.bind(this);
        mContext = this;

        initStatusBar();

        ivBackEntryGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The copy row gets a rounded background filled with #F6F1EE and a corner value of 12.
        ShapeUtils.setShapeBackground(llCopy,"#F6F1EE",12);

        // The image source comes from the qrcode extra. The try block only catches exceptions
        // thrown while the load is being started, not failures Glide reports later.
        String qrcode = getIntent().getStringExtra("qrcode");
        try{
            GlideApp.with(mContext).load(qrcode).into(ivEntryGuideQrcode);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The same extra value is used for the label and for the copy action captured by the
        // listener below.
        String wechat_code = getIntent().getStringExtra("wechat_code");
        tvWX.setText("微信号："+wechat_code);
        tvClickCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ClipboardUtil.clipboardCopyText(mContext,wechat_code);
                ToastUtil.show(mContext, "微信号已复制到剪切板");
            }
        });
    }

    /**
     * On notched screens the spacer takes the notch height, otherwise the status bar height. Dark
     * status-bar icons are requested for this screen.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(params);
        }

        mImmersionBar.statusBarDarkFont(true).init();
    }
}
