/*
 * Shows two per-contact permission switches and applies them: one for accepting the contact's
 * privacy calls, one for receiving their messages. The call switch is stored on the server through
 * setIsCall, and the message switch through the IM SDK's FriendService blacklist for mAccid. Both
 * switches start from the launching intent's extras and the local blacklist state. Turning either
 * one off goes through the confirmation dialog in addBlackDialog, while turning one on acts at
 * once. mStatus is shared state that changes only when the server accepts a request, and both ways
 * of leaving the screen return it, with position, as the activity result.
 */
package sym.com.cn.businesscat.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * @Desc： 权限管理界面
 */
public class AuthoritySelectActivity extends BaseActivity {
    /**
     * inSwitch controls whether the contact's privacy calls are accepted, and imSwitch whether
     * their messages are received; a checked switch means allowed.
     */
    private Switch inSwitch, imSwitch;
    /**
     * mStatus mirrors the server call flag: "1" means calls are blocked, and any other value means
     * they are allowed. mPid identifies the contact for the server request, and mAccid for the IM
     * service.
     */
    private String mStatus, mAccid, mPid;
    /**
     * position comes in from the caller and is handed back unchanged with the result.
     */
    private int position ;
    private Context mContext ;
    private ImageView mIvToolbarLeft ;
    private TextView mTvToolbar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority_select);

        mContext = this ;
        initStatusBar();
        initView();
    }
    /**
     * Sizes the placeholder view at the top of the layout to the notch height (the second element
     * of getNotchSize) when the screen has a notch, and otherwise to the status bar height. It
     * then asks mImmersionBar for dark status-bar icons.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ints[1]);
            statusBarView.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }
    private void initView(){
        mIvToolbarLeft = (ImageView)findViewById(R.id.iv_toolbar_left) ;
        mTvToolbar = (TextView)findViewById(R.id.tv_toolbar) ;
        mTvToolbar.setText("权限管理");
        // The toolbar arrow returns the same result as the back key: position plus the current
        // mStatus, which differs from the incoming status after a successful change.
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putExtra("position",position);
                intent.putExtra("status",mStatus);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        inSwitch = (Switch) findViewById(R.id.switch_in);
        imSwitch = (Switch) findViewById(R.id.switch_im);
        inSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // 接听隐私电话
                if (!compoundButton.isPressed()){
                    return;
                }
                // Turning calls on sends type "1" straight away; turning them off asks for
                // confirmation first.
                if (b) {  //开启操作
                    setIsCall(mPid, "1");
                }else{  //关闭操作
                    addBlackDialog("in");
                }
            }
        });
        imSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // 接收消息
                if (!compoundButton.isPressed()){
                    return;
                }
                // The same press guard applies here; imSet either removes the contact from the
                // blacklist directly or asks before adding them.
                imSet(b);
            }
        });
        // The extras are read after the listeners are attached, so the setChecked calls below do
        // reach the listeners but return early because no press is active.
        position = getIntent().getIntExtra("position",0) ;
        mPid = getIntent().getStringExtra("pid");
        mAccid = getIntent().getStringExtra("accid");
        mStatus = getIntent().getStringExtra("status");
        //网易IM是否加入黑名单
        boolean isInBlackList = NIMClient.getService(FriendService.class).isInBlackList(mAccid);
        L.e("是否加入黑名单 - "+isInBlackList);
        if (isInBlackList) {
            imSwitch.setChecked(false);
        }else {
            imSwitch.setChecked(true);
        }
        //是否加入黑名单
        if ("1".equals(mStatus)) {
            inSwitch.setChecked(false);
        }else{
            inSwitch.setChecked(true);
        }
    }

    /**
     * 加入黑名单弹框
     */
    private void addBlackDialog(String type) {
        // type "in" selects the privacy-call text and inSwitch; any other value, here "im",
        // selects the message text and imSwitch. The same dialog layout serves both cases.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_be_sure_add_black_list, null);
        AlertDialog alertDialog= new AlertDialogProxy(this, dialogView).create();
        // Without this, a back press or an outside tap could close the dialog and leave the switch
        // off even though nothing was sent.
        alertDialog.setCancelable(false);
        TextView mTvCancelAddBlack = (TextView) dialogView.findViewById(R.id.tv_cancel_add_black_list);
        TextView mTvSureAddBlack = (TextView) dialogView.findViewById(R.id.tv_sure_add_black_list);
        TextView mTvRemind = (TextView) dialogView.findViewById(R.id.tv_remind);
        if ("in".equals(type)) {
            mTvRemind.setText("您将不再接听对方的隐私电话");
        }else{
            mTvRemind.setText("您将不再收到对方的会话消息");
        }
        mTvCancelAddBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Cancel turns the switch back on, undoing the user's toggle; the listener ignores
                // this because it is not a press.
                if ("in".equals(type)) {
                    inSwitch.setChecked(true);
                }else{
                    imSwitch.setChecked(true);
                }
                alertDialog.dismiss() ;
            }
        });
        mTvSureAddBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if ("in".equals(type)) {
                    // Confirm sends type "2" for calls. The switch is set off at once, while
                    // mStatus changes only when the server answers "000".
                    setIsCall(mPid, "2");
                    inSwitch.setChecked(false);
                }else{
                    //网易IM拉入黑名单，参数为对方的accid
                    NIMClient.getService(FriendService.class).addToBlackList(mAccid)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                }
                                @Override
                                public void onFailed(int code) {
                                }
                                @Override
                                public void onException(Throwable exception) {
                                }
                            });
                    // After adding mAccid to the IM blacklist, the switch is set off without
                    // waiting for the SDK callback, whose methods do nothing.
                    imSwitch.setChecked(false);
                }
                alertDialog.dismiss() ;
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }
    /**
     * 是否接听隐私电话M204
     */
    private void setIsCall(String pid, final String mType ){
        // submittime is the current time formatted by DataTool.getYMDMS. The signature is an MD5
        // of token + submittime + type keyed with AppApi.SECRET_KEY, so the values sent must match
        // the ones hashed; pid is not part of it.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis()) ;
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SET_C_IS_CALL)
                .params("token",token)
                .params("type",mType)
                .params("pid",pid)
                .params("submittime",submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime + mType,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("设置接听隐私电话(M204) - "+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode") ;
                            // On "000", type "1" sets mStatus to "0" and type "2" sets it to "1",
                            // and both exit paths then return that value. Any other code shows the
                            // server message and leaves mStatus as it was.
                            if ("000".equals(respCode)) {
                                if ("1".equals(mType)) {
                                    mStatus = "0" ;
                                }else{
                                    mStatus = "1" ;
                                }
                            }else{
                                ErrorToastProxy.responseCodeError(mContext,respCode,jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON shows a data error toast and leaves
                            // mStatus unchanged.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast; the switch keeps the position the
                        // user gave it.
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }
                });
    }
    /**
     * 网易IM 走消息
     * @param isReceiveMessage  是否接收消息
     */
    private void imSet(boolean isReceiveMessage) {
        // Turning messages back on removes mAccid from the IM blacklist at once, with no dialog.
        if (isReceiveMessage){
            //网易IM移出黑名单，参数为对方的accid
            NIMClient.getService(FriendService.class).removeFromBlackList(mAccid)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                        }
                        @Override
                        public void onFailed(int code) {
                        }
                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }else {
            addBlackDialog("im");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of being passed to super: it sets the same position
        // and status result as the toolbar arrow, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("position",position);
            intent.putExtra("status",mStatus);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
