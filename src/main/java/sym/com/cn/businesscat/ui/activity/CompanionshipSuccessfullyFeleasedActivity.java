/*
 * Shows a result screen with a top spacer sized to the status bar or notch, plus two actions. The
 * back icon closes the screen and posts a "companionship_list_refresh" message over EventBus. The
 * other button opens MyCompanionshipActivity. The launch extras "sensitive" and "responseMsg"
 * decide whether a sensitive-word notice is shown.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.mine.MyCompanionshipActivity;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class CompanionshipSuccessfullyFeleasedActivity extends BaseActivity {

    private Context mContext;
    private ImageView iv_toolbar_left;
    private TextView tv_look_my_companionship;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companionship_successfully_feleased);
        mContext = this;
        // Runs after setContentView because both init steps look up views in the inflated layout.
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // On a notch screen the spacer takes the notch height, the second element of getNotchSize;
        // otherwise it takes the status bar height. The LinearLayout params assume the spacer sits
        // inside a LinearLayout.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        iv_toolbar_left=findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The activity finishes before the event is posted. In this class, only this
                // icon's handler posts the refresh message.
                CompanionshipSuccessfullyFeleasedActivity.this.finish();
                EventBus.getDefault().post(new BaseEvents.MessageEvent("companionship_list_refresh"));
            }
        });

        tv_look_my_companionship=findViewById(R.id.tv_look_my_companionship);
        tv_look_my_companionship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // This screen is not finished here, so pressing back in MyCompanionshipActivity
                // returns to it.
                startActivity(new Intent(mContext, MyCompanionshipActivity.class));
            }
        });
        //敏感词
        String sensitive=getIntent().getStringExtra("sensitive");
        // When there is no "sensitive" extra, the notice keeps whatever visibility the layout
        // gives it.
        if (sensitive!=null){
            String responseMsg=getIntent().getStringExtra("responseMsg");
            TextView tv_sensitive_word=findViewById(R.id.tv_sensitive_word);
            switch (sensitive) {
                // "1" shows the notice with the "responseMsg" text. "0" and any other value hide
                // it with GONE, which also removes the space it takes.
                case "1":
                    tv_sensitive_word.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tv_sensitive_word, View.VISIBLE);
                    tv_sensitive_word.setText(responseMsg);
                    break;
                case "0":
                default:
                    tv_sensitive_word.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) tv_sensitive_word, View.GONE);
                    break;
            }
        }
    }

}
