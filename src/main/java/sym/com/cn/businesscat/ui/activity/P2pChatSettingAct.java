/*
 * Settings screen for a one-to-one chat, where the peer's account id arrives as the "sessionId"
 * intent extra. onCreate reads that id, shows the blocking row for users of type "0", and calls
 * bindEvent. bindEvent wires the back, clear-history and report rows and sets the switch from the
 * NIM blacklist. The switch, one shared listener instance and the block dialog work together:
 * unchecking asks for confirmation and then blocks the peer, checking unblocks at once, and any
 * failed request flips the switch back. Clearing history reports RESULT_OK to the caller through
 * the launching intent.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.activity.BFeedbackActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

//点对点聊天设置页面
public class P2pChatSettingAct extends BaseActivity{
    private Context mContext;
    /**
     * After onCreate this is never null: a missing extra becomes "", which the clear action treats
     * as nothing to clear.
     */
    private String mToSessionId = "";//接收信息的人的accId
    private Switch mBlackSwitch;
    /**
     * Held in a field so that code which sets the switch programmatically can detach the listener
     * and then reattach this same instance.
     */
    private MyOnCheckedChangedListener mOnCheckedChangedListener;
    /**
     * Set to true once a clear succeeds and never reset, so later cancels of the clear dialog
     * still report RESULT_OK.
     */
    private boolean mHistoryCleared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_chat_setting);
        mContext = this;
        //接收会话id
        Intent intent = getIntent();
        mToSessionId = intent.getStringExtra("sessionId");
        if(mToSessionId == null){
            mToSessionId = "";
        }
        TextView titleTextView = (TextView)findViewById(R.id.tv_title_style1);
        titleTextView.setText("聊天设置");
        View blackView = findViewById(R.id.rl_black_p2p_chat_setting_act);
        // Only this visibility change is made here; for other user types the row keeps its layout
        // visibility, though the switch is still bound below.
        if("0".equals(UserInfoUtils.getUserType(mContext))){
            blackView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(blackView, View.VISIBLE);
        }
        mBlackSwitch = (Switch)findViewById(R.id.switch_black_p2p_setting_act);
        // bindEvent reads mBlackSwitch, so it must run after the lookup above.
        bindEvent();//绑定相关的listener
        initStatusBar();
    }

    private void bindEvent(){
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                P2pChatSettingAct.this.finish();
            }
        });
        findViewById(R.id.rl_clear_p2p_chat_setting_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Repeated taps on the same view id within the helper's interval are ignored, so a
                // burst of taps opens one dialog.
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showClearDialog();
                }
            }
        });
        findViewById(R.id.rl_report_p2p_chat_setting_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the feedback screen with source "P2pChatSetting" and type "c" as
                    // extras; nothing is read back from it.
                    Intent intent = new Intent(mContext, BFeedbackActivity.class);
                    intent.putExtra("source","P2pChatSetting");
                    intent.putExtra("type","c");
                    startActivity(intent);
                }
            }
        });
        //首先判断是否在黑名单中，显示开关的位置
        boolean isInBlack = NIMClient.getService(FriendService.class).isInBlackList(mToSessionId);
        // Checked means "not blocked", so a peer on the blacklist shows the switch off. This runs
        // before the listener is attached, so setting the initial state sends no request.
        mBlackSwitch.setChecked(!isInBlack);
        mOnCheckedChangedListener = new MyOnCheckedChangedListener();
        mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
    }

    //显示确定将人拉入黑名单的dialog
    private void addBlackDialog(){
        View blackView = LayoutInflater.from(mContext).inflate(R.layout.dialog_be_sure_add_black_list, null);
        final AlertDialog dialog = new AlertDialogProxy(this,blackView).create();
        // Not cancelable because dismissing by back or an outside tap would leave the switch off
        // with no one blocked; the user must choose cancel or confirm.
        dialog.setCancelable(false);
        TextView cancelTextView = (TextView)blackView.findViewById(R.id.tv_cancel_add_black_list);
        TextView sureTextView = (TextView)blackView.findViewById(R.id.tv_sure_add_black_list);
        //点击取消，则恢复开关并关掉dialog
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is detached around setChecked so that restoring the switch does not
                // fire onCheckedChanged and send an unblock request.
                mBlackSwitch.setOnCheckedChangeListener(null);
                mBlackSwitch.setChecked(true);
                mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
                dialog.dismiss();
            }
        });
        //点击确定，则将该聊天拉入黑名单
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed as soon as the request is sent, not when it completes;
                // the switch already reads off, so success needs no UI change.
                NIMClient.getService(FriendService.class).addToBlackList(mToSessionId).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }
                    @Override
                    public void onFailed(int code) {
                        // On failure or exception the switch returns to on (unblocked), with the
                        // listener detached so the revert does not send removeFromBlackList.
                        mBlackSwitch.setOnCheckedChangeListener(null);
                        mBlackSwitch.setChecked(true);
                        mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mBlackSwitch.setOnCheckedChangeListener(null);
                        mBlackSwitch.setChecked(true);
                        mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    //改变开关的状态的时候，防止重复加载listener
    class MyOnCheckedChangedListener implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Example: for a peer who is not blocked the switch is on. Turning it off gives
            // checked false, and addBlackDialog asks for confirmation. Turning it on again sends
            // removeFromBlackList directly, with no dialog.
            VdsAgent.onCheckedChanged(this, compoundButton, checked);
            if(checked){//如果打开开关
                //将该用户从黑名单中移出
                NIMClient.getService(FriendService.class).removeFromBlackList(mToSessionId).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed unblock puts the switch back off without re-entering this
                        // method, which would otherwise open the block dialog.
                        mBlackSwitch.setOnCheckedChangeListener(null);
                        mBlackSwitch.setChecked(false);
                        mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mBlackSwitch.setOnCheckedChangeListener(null);
                        mBlackSwitch.setChecked(false);
                        mBlackSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
                    }
                });
            }else{//关闭开关
                addBlackDialog();
            }
        }
    }

    //显示确定清除记录的dialog
    private void showClearDialog(){
        View alertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_p2p_chat_history, null);
        // Unlike the block dialog this one stays cancelable; closing it by back or an outside tap
        // leaves the activity result untouched.
        final AlertDialog dialog = new AlertDialogProxy(this,alertView).create();
        TextView cancelTextView = (TextView)alertView.findViewById(R.id.tv_cancel_delete_p2p_chat_dialog);
        TextView clearTextView = (TextView)alertView.findViewById(R.id.tv_clear_delete_p2p_chat_dialog);
        //点击取消，则关掉dialog
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = getIntent();
                    // Cancel reports the cumulative outcome, for example clear, reopen, cancel
                    // still gives RESULT_OK.
                    setResult(mHistoryCleared ? RESULT_OK : RESULT_CANCELED,intent);
                    dialog.dismiss();
                }
            }
        });
        //点击确定，则清空该聊天消息
        clearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // With an empty session id (the extra was missing), confirm does nothing and
                    // the dialog stays open.
                    if (mToSessionId != null && !mToSessionId.isEmpty()) {
                        // No result of the clear call is checked here, so the result, dismissal
                        // and toast follow immediately.
                        NIMClient.getService(MsgService.class).clearChattingHistory(mToSessionId, SessionTypeEnum.P2P);
                        Intent intent = getIntent();
                        // RESULT_OK, returned with the launching intent, tells the caller the
                        // history of this session was cleared. Cancelling sets RESULT_CANCELED
                        // only if nothing was cleared earlier.
                        mHistoryCleared = true;
                        setResult(RESULT_OK, intent);
                        dialog.dismiss();
                        ToastUtil.show(mContext, "清除记录成功");
                    }
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * 根据状态栏高度设置填充View的高度
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_p2p_chat_setting_act);
        //适配刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // On notched screens the second element of the notch size, rather than the status bar
            // height, sets the filler view's height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(params);
        }
        // mImmersionBar is inherited from BaseActivity; this switches the status bar content to
        // dark and applies the setup.
        mImmersionBar.statusBarDarkFont(true).init();
    }
}
