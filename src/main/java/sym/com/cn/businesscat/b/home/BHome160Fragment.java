/*
 * A business-side home dashboard fragment. initView inflates the layout, caches its views and
 * sends every click to one onClick switch. getHomeData loads the data twice over: once from
 * initData, and again each time the page becomes visible after its views exist. It posts a signed
 * request and, on response code "000", passes the parsed data bean to setBHomeData. setBHomeData
 * fills the name, logo, certification state, counters, promotion badge, balance, today's
 * increments and a message area. That area picks one of four layouts depending on whether the
 * phone and online consultation info are empty. Message lines are HTML strings with a red count,
 * rendered through Html.fromHtml with ProImageGetter.
 */
package sym.com.cn.businesscat.b.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.b.activity.ApplyFor1831Activity;
import sym.com.cn.businesscat.b.activity.BBrandManageActivity;
import sym.com.cn.businesscat.b.activity.BCallUsActivity;
import sym.com.cn.businesscat.b.activity.BLookRecordActivity;
import sym.com.cn.businesscat.b.activity.BMineSetActivity;
import sym.com.cn.businesscat.b.activity.BSearchRecordActivity;
import sym.com.cn.businesscat.b.activity.PopularizationAccountAct;
import sym.com.cn.businesscat.b.activity.ScanCodeActivity;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BHomeDataBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * B端首页
 */
public class BHome160Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from getActivity() in initView. Used for intents, Glide loads and error toasts,
     * including inside network callbacks, so it is null until initView has run.
     */
    private Context mContext;
    //状态栏
    private View mStatusBar;
    //品牌管理
    private RelativeLayout mBrandManageBlock;
    //会话管理
    private RelativeLayout mChatManageBlock;
    //设置
    private RelativeLayout mSetBlock;
    //提现
    private ImageView mWithdrawBlock;
    //扫描二维码
    private RelativeLayout mScanQRcode;
    //头像
    private CircleImageView mHeadLogo;
    //企业名称
    private TextView mNickName;
    //1831认证状态
    private TextView mState1831Text;
    //立即认证
    private TextView mApprove;
    //查看数
    private TextView mLookNum;
    /**
     * Total chat and phone counts, filled from getIm_num and getHwh_num in setBHomeData.
     */
    private TextView mChatNum;
    private TextView mPhoneNum;
    private ImageView mPromotioning;    //推广中
    private ImageView mPromotioningShiyong;    //免费试用中
    private TextView mMoney;           //账户余额
    private TextView mHint;            //闪烁
    private TextView mRecharge;        //充值
    /**
     * Each shows "今日 +" plus the server value, and is only overwritten when that value is
     * non-empty.
     */
    private TextView mLookNumNow;    //今日新增看
    private TextView mChatNumNow;    //今日新增聊
    private TextView mPhoneNumNow;    //今日新增电话

    /**
     * Clickable rows around the three totals. The look row opens the look records; the chat and
     * phone rows open BSearchRecordActivity with a "location" extra.
     */
    private LinearLayout mLLLookNum;
    private LinearLayout mLLChatNum;
    private LinearLayout mLLPhoneNum;

    //消息
    private ImageView mMsgImg;

    /**
     * mMsg0 is used alone when at most one kind of message exists. mMsg1 and mMsg2 are shown
     * together only when both phone and online info are present.
     */
    private TextView mMsg0;
    private TextView mMsg1;
    private TextView mMsg2;

    /**
     * quHuiFang and quHuiFu are the paired buttons for the both-present layout. qu is the single
     * button reused by the two one-kind layouts.
     */
    private TextView quHuiFang, quHuiFu;
    private TextView qu;

    /**
     * Non-null only after initView. setUserVisibleHint checks it so data is never loaded before
     * the views exist.
     */
    private View bHomeView;

    /**
     * Stores the argument under "title" in the fragment arguments; nothing in this class reads it
     * back.
     */
    public static BHome160Fragment newInstance(String params) {
        BHome160Fragment testFragment = new BHome160Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", params);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light (non-dark) status bar icons; setUserVisibleHint reapplies the same setting each
        // time the page becomes visible.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The promotion account row below only needs a listener, so it is looked up without being
        // kept in a field.
        bHomeView = inflater.inflate(R.layout.fragment_bhome160, container, false);
        mBrandManageBlock = bHomeView.findViewById(R.id.rl_brand_manage_block);
        mBrandManageBlock.setOnClickListener(this);
        bHomeView.findViewById(R.id.rl_b_home_promotion_account).setOnClickListener(this);
        mChatManageBlock = bHomeView.findViewById(R.id.rl_chat_manage_block);
        mChatManageBlock.setOnClickListener(this);
        mSetBlock = bHomeView.findViewById(R.id.rl_set_block);
        mSetBlock.setOnClickListener(this);
        mWithdrawBlock = bHomeView.findViewById(R.id.rl_withdraw_block);
        mWithdrawBlock.setOnClickListener(this);
        mScanQRcode = bHomeView.findViewById(R.id.rl_scan_a_QR_code);
        mScanQRcode.setOnClickListener(this);

        mHeadLogo = bHomeView.findViewById(R.id.b_home_head);
        mNickName = bHomeView.findViewById(R.id.b_home_nickname);
        mState1831Text = bHomeView.findViewById(R.id.b_home_1831_state);
        mApprove = bHomeView.findViewById(R.id.b_home_1831_approve);
        mApprove.setOnClickListener(this);

        mLookNum = bHomeView.findViewById(R.id.tv_b_home_look_num);
        mLLLookNum = bHomeView.findViewById(R.id.b_home_look_num);
        mLLLookNum.setOnClickListener(this);
        mChatNum = bHomeView.findViewById(R.id.tv_b_home_chat_num);
        mLLChatNum = bHomeView.findViewById(R.id.b_home_chat_num);
        mLLChatNum.setOnClickListener(this);
        mPhoneNum = bHomeView.findViewById(R.id.tv_b_home_phone_num);
        mLLPhoneNum = bHomeView.findViewById(R.id.b_home_phone_num);
        mLLPhoneNum.setOnClickListener(this);

        mPromotioning = bHomeView.findViewById(R.id.iv_promotioning);
        mPromotioningShiyong = bHomeView.findViewById(R.id.iv_promotioning_shiyong);
        mMoney = bHomeView.findViewById(R.id.b_home_money);
        mHint = bHomeView.findViewById(R.id.b_home_hint);
        mRecharge = bHomeView.findViewById(R.id.tv_b_home_recharge);
        mRecharge.setOnClickListener(this);

        mLookNumNow = bHomeView.findViewById(R.id.tv_b_home_look_num_now);
        mChatNumNow = bHomeView.findViewById(R.id.tv_b_home_chat_num_now);
        mPhoneNumNow = bHomeView.findViewById(R.id.tv_b_home_phone_num_now);

        mMsgImg = bHomeView.findViewById(R.id.b_home_msg_img);

        mMsg0 = bHomeView.findViewById(R.id.tv_msg0);
        mMsg1 = bHomeView.findViewById(R.id.tv_msg1);
        mMsg2 = bHomeView.findViewById(R.id.tv_msg2);

        quHuiFang = bHomeView.findViewById(R.id.tv_qu_hui_fang);
        quHuiFu = bHomeView.findViewById(R.id.tv_qu_hui_fu);
        qu = bHomeView.findViewById(R.id.tv_qu);

        return bHomeView;
    }

    @Override
    protected void initData() {
        // First load of the dashboard; later loads come from setUserVisibleHint.
        getHomeData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (bHomeView != null) {
                getHomeData();
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch is guarded by ButtonUtils.isFastDoubleClick, so a rapid second tap does not
        // start the same screen twice. The chat-manage block opens BSearchRecordActivity with no
        // extra, while the chat and phone rows add "location" values "on_line" and "on_phone".
        switch (v.getId()) {
            case R.id.rl_brand_manage_block:   //品牌管理
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getContext(), BBrandManageActivity.class));
                }
                break;
            case R.id.rl_chat_manage_block:  //会话管理
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getContext(), BSearchRecordActivity.class));
                }
                break;
            case R.id.rl_set_block:  //设置
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getContext(), BMineSetActivity.class));
                }
                break;
            case R.id.rl_withdraw_block: //提现
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Withdrawal is handed to a static method on BMainActivity, which receives the
                    // hosting activity.
                    BMainActivity.withdrawBClientActivity(getActivity());
                }
                break;
            case R.id.rl_scan_a_QR_code:  //扫码
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, ScanCodeActivity.class));
                }
                break;
            case R.id.b_home_1831_approve: // 去认证  申请
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, ApplyFor1831Activity.class));
                }
                break;
            case R.id.b_home_look_num:  //查看数
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, BLookRecordActivity.class));
                }
                break;
            case R.id.b_home_chat_num:  //聊天数
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, BSearchRecordActivity.class);
                    intent.putExtra("location","on_line");
                    startActivity(intent);
                }
                break;
            case R.id.b_home_phone_num:  //电话数
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, BSearchRecordActivity.class);
                    intent.putExtra("location","on_phone");
                    startActivity(intent);
                }
                break;
            case R.id.tv_b_home_recharge:  //充值
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, BCallUsActivity.class);
                    // The recharge button opens BCallUsActivity with "type" set to "0".
                    intent.putExtra("type","0");
                    startActivity(intent);
                }
                break;
            case R.id.rl_b_home_promotion_account: //推广账户
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, PopularizationAccountAct.class));
                }
                break;
        }
    }

    /**
     * 获取后台首页信息
     */
    private void getHomeData() {
        // One timestamp string is sent as submittime and also fed into the signature, so both must
        // come from this single value.
        final String currentMillis = DataTool.getYMDMS(System.currentTimeMillis());
        // Session token read through SharedPrefTool with "company" and "token". It is sent as a
        // field and is also the first half of the signed text.
        String group = SharedPrefTool.getString(mContext, "company", "token");
        // The signature is EncryptTool.encryptMD5ToString over token followed by timestamp, with
        // AppApi.SECRET_KEY. Changing either field without the other changes the signed text.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_HOME_DATA)
                .params("token", group)
                .params("is_first_enter", 1)
                .params("submittime", currentMillis)
                .params("signature", EncryptTool.encryptMD5ToString(group + currentMillis, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    // The body is parsed twice: first as a JSONObject to read respcode and resmsg,
                    // then into BHomeDataBean by JsonToObjectUtils. Only "000" counts as success.
                    // A null bean or null data is skipped with no message, and the views keep
                    // their earlier values.
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(" 获取企业后台首页数据（M624） --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respcode)) {
                                BHomeDataBean bHomeDataBean = JsonToObjectUtils.json2BHomeDataBean(response.body());
                                if (bHomeDataBean != null) {
                                    BHomeDataBean.DataBean bdata = bHomeDataBean.getData();
                                    if (bdata != null) {
                                        setBHomeData(bdata);
                                    }
                                }
                            } else {
                                // Any other response code is passed with the server message to
                                // ErrorToastProxy.responseCodeError.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON lands here and shows the generic data
                            // error instead of updating the views.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures show the network error toast; no view is
                        // changed.
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /**
     * 设置首页信息
     */
    private void setBHomeData(BHomeDataBean.DataBean bdata) {
        String name = bdata.getBrand_name();  //品牌名称
        // Only a non-empty name replaces the text, so a blank name keeps whatever the view already
        // shows.
        if (name != null && !name.isEmpty()) {
            mNickName.setText(name);
        }
        try {
            // The same placeholder drawable is used while loading and on failure. Any exception
            // from the load is caught so the rest of the page still gets filled.
            GlideApp.with(mContext).load(bdata.getLogo())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(mHeadLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stateText1831 = bdata.getIs_certified(); //1831  0：未申请1831，1：已通过1831，2： 申请未通过，3：申请审核中
        // A null value is mapped to "" because a switch on a null String throws. "0" and "2" show
        // the approve button labelled "去认证", while "1" and "3" hide it. Any value matching no
        // case, including "", leaves both views as they were.
        switch (stateText1831 == null ? "" : stateText1831) {
            case "0":
                mState1831Text.setText("未申请1831认证");
                mApprove.setText("去认证");
                mApprove.setVisibility(View.VISIBLE);
                mState1831Text.setVisibility(View.VISIBLE);
                break;
            case "1":
                mState1831Text.setText("已通过1831认证");
                mApprove.setVisibility(View.GONE);
                mState1831Text.setVisibility(View.VISIBLE);
                break;
            case "2":
                mState1831Text.setText("未通过1831认证");
                mApprove.setText("去认证");
                mApprove.setVisibility(View.VISIBLE);
                mState1831Text.setVisibility(View.VISIBLE);
                break;
            case "3":
                mState1831Text.setText("1831认证审核中");
                mApprove.setVisibility(View.GONE);
                mState1831Text.setVisibility(View.VISIBLE);
                break;

        }
        String lookNum = bdata.getView();
        // The three totals go through MyTextViewUtils.setCommonText with "" as the third argument;
        // the balance below uses "0" there.
        MyTextViewUtils.setCommonText(mLookNum, lookNum, "");
        String phoneNum = bdata.getHwh_num();
        MyTextViewUtils.setCommonText(mPhoneNum, phoneNum, "");
        String chatNum = bdata.getIm_num();
        MyTextViewUtils.setCommonText(mChatNum, chatNum, "");

        String daily_status = bdata.getDaily_status();  // 日常推广状态
        // "0" and "1" both show mPromotioning and only swap its background drawable. "2" hides it
        // and shows the trial badge instead. Any other value leaves both badges unchanged.
        if ("0".equals(daily_status)) { // 展示正在推广水印
            mPromotioningShiyong.setVisibility(View.GONE);
            mPromotioning.setVisibility(View.VISIBLE);
            mPromotioning.setBackgroundResource(R.drawable.promotioning);
        } else if ("1".equals(daily_status)) { // 展示未推广图标
            mPromotioningShiyong.setVisibility(View.GONE);
            mPromotioning.setVisibility(View.VISIBLE);
            mPromotioning.setBackgroundResource(R.drawable.promotioning_no);
        } else if ("2".equals(daily_status)) { // 展示推广试用水印
            mPromotioningShiyong.setVisibility(View.VISIBLE);
            mPromotioning.setVisibility(View.GONE);
        }

        //账户余额
        String money = bdata.getMoney();
        MyTextViewUtils.setCommonText(mMoney, money, "0");
        //闪烁文字
        String tipsinfo = bdata.getTipsinfo();
        MyTextViewUtils.setCommonText(mHint, tipsinfo, "");
        //今日新增看
        String view_day_num = bdata.getView_day_num();
        // For example, a value of "5" shows "今日 +5". An empty value keeps the previous text.
        if (!view_day_num.isEmpty()) {
            mLookNumNow.setText("今日 +" + view_day_num);
        }
        //今日新增聊
        String img_day_num = bdata.getImg_day_num();
        if (!img_day_num.isEmpty()) {
            mChatNumNow.setText("今日 +" + img_day_num);
        }
        //今日新增电话
        String hwh_day_num = bdata.getHwh_day_num();
        if (!hwh_day_num.isEmpty()) {
            mPhoneNumNow.setText("今日 +" + hwh_day_num);
        }
        //消息title Logo
        try {
            // The message icon comes from the pushinfo object and is loaded with the same
            // placeholder and catch as the logo.
            GlideApp.with(mContext).load(bdata.getPushinfo().getIcon())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(mMsgImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imInfo = bdata.getPushinfo().getIminfo();
        String telInfo = bdata.getPushinfo().getTelinfo();
        // The null test comes first, so the later isEmpty calls in the other branches never see
        // null. Four layouts follow: either value null or both empty gives "没有新消息" with every
        // button hidden; phone only gives a phone line with qu as "去回访"; online only gives an
        // online line with qu as "去回复"; otherwise both lines are shown with both buttons.
        if (imInfo == null || telInfo == null || (imInfo.isEmpty() && telInfo.isEmpty())) {
            mMsg1.setVisibility(View.GONE);
            mMsg2.setVisibility(View.GONE);
            quHuiFang.setVisibility(View.GONE);
            quHuiFu.setVisibility(View.GONE);
            mMsg0.setVisibility(View.VISIBLE);
            qu.setVisibility(View.GONE);
            mMsg0.setText("没有新消息"); // 消息title 提示词
        } else if (imInfo.isEmpty() && !telInfo.isEmpty()) {
            mMsg1.setVisibility(View.GONE);
            mMsg2.setVisibility(View.GONE);
            quHuiFang.setVisibility(View.GONE);
            quHuiFu.setVisibility(View.GONE);
            mMsg0.setVisibility(View.VISIBLE);
            qu.setVisibility(View.VISIBLE);
            qu.setText("去回访");
            // For example, telInfo "3" with imInfo "" reaches this branch, and the text reads "您有"
            // plus a red 3 plus "条电话咨询尚未回访".
            String phone = "您有" + addHtmlColor(telInfo) + "条电话咨询尚未回访"; // 消息 提示词
            // The three-argument fromHtml with a mode flag exists only from API 24 (N). Older
            // devices use the form without the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMsg0.setText(Html.fromHtml(phone, Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
            } else {
                mMsg0.setText(Html.fromHtml(phone, new ProImageGetter(), null));
            }
            // qu is shared by two branches, so its listener is set again on every load to match
            // the current text. Here it opens the phone records with "on_phone".
            qu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, BSearchRecordActivity.class);
                        intent.putExtra("location","on_phone");
                        startActivity(intent);
                    }
                }
            });
        } else if (telInfo.isEmpty() && !imInfo.isEmpty()) {
            mMsg1.setVisibility(View.GONE);
            mMsg2.setVisibility(View.GONE);
            quHuiFang.setVisibility(View.GONE);
            quHuiFu.setVisibility(View.GONE);
            mMsg0.setVisibility(View.VISIBLE);
            qu.setVisibility(View.VISIBLE);
            qu.setText("去回复");
            String im = "您有" + addHtmlColor(imInfo) + "天在线咨询尚未回复"; // 消息 提示词
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMsg0.setText(Html.fromHtml(im, Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
            } else {
                mMsg0.setText(Html.fromHtml(im, new ProImageGetter(), null));
            }
            qu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply button opens BMainActivity with "currentPosition" 1 instead of a
                    // record screen, starting it through mContext.
                    Intent intent = new Intent(mContext, BMainActivity.class);
                    intent.putExtra("currentPosition",1);
                    mContext.startActivity(intent);
                }
            });
        }  else {
            mMsg1.setVisibility(View.VISIBLE);
            mMsg2.setVisibility(View.VISIBLE);
            quHuiFang.setVisibility(View.VISIBLE);
            quHuiFu.setVisibility(View.VISIBLE);
            // In the both-present layout mMsg0 and qu are hidden, so only the paired lines and
            // buttons show.
            mMsg0.setVisibility(View.GONE);
            qu.setVisibility(View.GONE);
            String phone = "您有" + addHtmlColor(telInfo) + "条电话咨询尚未回访"; // 消息 提示词
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMsg1.setText(Html.fromHtml(phone, Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
            } else {
                mMsg1.setText(Html.fromHtml(phone, new ProImageGetter(), null));
            }

            String im = "您有" + addHtmlColor(imInfo) + "天在线咨询尚未回复"; // 消息 提示词
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMsg2.setText(Html.fromHtml(im, Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
            } else {
                mMsg2.setText(Html.fromHtml(im, new ProImageGetter(), null));
            }
            // The paired buttons go to the same two targets as the single qu button in the
            // branches above.
            quHuiFang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, BSearchRecordActivity.class);
                        intent.putExtra("location","on_phone");
                        startActivity(intent);
                    }
                }
            });
            quHuiFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BMainActivity.class);
                    intent.putExtra("currentPosition",1);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 文字消息框内容颜色控制
     */
    private String addHtmlColor(String message) {
        // Wraps the count in a font color tag so Html.fromHtml draws it red. For example, "3"
        // becomes "<nobr><font color=#e11a1b>3</nobr>".
        String addHtmlColor =
                "<nobr><font color=#e11a1b>" + message + "</nobr>";
        return addHtmlColor;
    }

    /**
     * 文字内容加图片
     */
    private class ProImageGetter implements Html.ImageGetter {

        public ProImageGetter() {
        }

        @Override
        public Drawable getDrawable(String source) {

            //根据id从资源文件中获取图片对象
            Drawable d = null;
            try {
                // The src is read as a drawable resource id. A non-numeric src or an unknown id is
                // caught, and null is returned. setBounds gives a found drawable its intrinsic
                // size, since a drawable without bounds has no size in the text.
                int rId = Integer.parseInt(source);
                d = mContext.getResources().getDrawable(rId);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            return d;
        }
    }

}
