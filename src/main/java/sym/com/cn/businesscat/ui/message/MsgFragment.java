package sym.com.cn.businesscat.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommodityEnityListBean;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.OrderFormContactBean;
import sym.com.cn.businesscat.mvvm.ui.other.activity.InteractAct;
import sym.com.cn.businesscat.netease.login.LogoutHelper;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.netease.session.extension.CustomAttachment;
import sym.com.cn.businesscat.netease.session.extension.CustomAttachmentType;
import sym.com.cn.businesscat.ui.activity.BuyerOrderAct;
import sym.com.cn.businesscat.ui.adapter.GuessLike2Adapter;
import sym.com.cn.businesscat.ui.adapter.OrderFormContactAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class MsgFragment extends BaseFragment {
    private Context mContext;
    private LinearLayout mContainerLogined, mContainerUnlogined;
    private RecyclerView mRvUnlogin, mRvOrderContact;
    private View unLoginHeaderView;
    private View mStatusBar;
    private LinearLayout mContainerOrderContact;
    private LinearLayout tvGuessLikeTitle;
    private View mUnloginErrorView;
    private List<CommodityEntity> mDatas = new ArrayList<>();
    private int mPageIndex = 1;
    private boolean isLoading, isCanLoadMore;
    private GuessLike2Adapter mGuessLikeAdapter;
    private ImageView imgSystemNum,imgInteractNum,imgActivityNum;
    private TextView tvSystemNum;
    private TextView tvInteractNum;
    private TextView tvActivityNum;
    // 通知消息栏
    private View notifyBar;
    private TextView notifyBarText;
    private RecentContactsFragment mRecentContactsFragment;
    private boolean isAddRecentFrag;
    private FragmentManager mFragmentManager;

    public static MsgFragment newInstance(String title) {
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        mStatusBar = view.findViewById(R.id.status_bar_login_act);
        initStatusBar();
        mContainerLogined = (LinearLayout) view.findViewById(R.id.ll_login_msg_container_msg_frag);
        mContainerOrderContact = (LinearLayout) view.findViewById(R.id.container_recent_order_contact_msg_frag);
        mRvOrderContact = (RecyclerView) view.findViewById(R.id.rv_recent_order_contact_msg_frag);
        tvActivityNum = (TextView) view.findViewById(R.id.tv_activity_num);
        tvInteractNum = (TextView) view.findViewById(R.id.tv_interact_num);
        tvSystemNum = (TextView) view.findViewById(R.id.tv_system_num);
        imgActivityNum = (ImageView) view.findViewById(R.id.img_activity_num);
        imgInteractNum = (ImageView) view.findViewById(R.id.img_interact_num);
        imgSystemNum = (ImageView) view.findViewById(R.id.img_system_num);
        mRvOrderContact.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        view.findViewById(R.id.rl_container_order_form_msg_frag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                Intent intent = new Intent(mContext, BuyerOrderAct.class);
                intent.putExtra("currentIndex", 0);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.rl_activity).setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(v.getId()))
                return;
            tabSelect(0);
        });
        view.findViewById(R.id.rl_interact).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), InteractAct.class));
        });
        view.findViewById(R.id.rl_system).setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(v.getId()))
                return;
            tabSelect(2);
        });
        notifyBar = view.findViewById(R.id.status_notify_bar_session_list);
        notifyBarText = (TextView) view.findViewById(R.id.status_desc_label_session_list);
        notifyBar.setVisibility(View.GONE);

        mContainerUnlogined = (LinearLayout) view.findViewById(R.id.ll_unlogin_msg_container_msg_frag);
        mUnloginErrorView = view.findViewById(R.id.ll_error_unlogin_msg_frag);
        mRvUnlogin = (RecyclerView) view.findViewById(R.id.rv_unlogin_msg_frag);
        mRvUnlogin.setLayoutManager(new LinearLayoutManager(mContext));
        unLoginHeaderView = LayoutInflater.from(mContext).inflate(R.layout.msg_frag_unlogin_header, mRvUnlogin, false);
        tvGuessLikeTitle = (LinearLayout) unLoginHeaderView.findViewById(R.id.mRootRelaGuessTitle);
        unLoginHeaderView.findViewById(R.id.tv_login_btn_msg_frag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId()))
                    return;
                new LoginHelper().login(getActivity(), "msgFragIm");
            }
        });
        mGuessLikeAdapter = new GuessLike2Adapter(mContext, mDatas, true);
        mGuessLikeAdapter.setHeaderView(unLoginHeaderView);
        mRvUnlogin.setAdapter(mGuessLikeAdapter);
        mRvUnlogin.addOnScrollListener(new MyOnScrollListener());

        drawNotifyTip();

        mFragmentManager = getChildFragmentManager();
        //监听是否是异地登录
        registerObservers(true);

        return view;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginActivityResult(BaseEvents.LogiResultEvent messageEvent) {
        if ("loginResultType".equals(messageEvent.getMessage()) && "msgFragIm".equals(messageEvent.getMessage2())) {
            L.e("登录成功"+"");
            showHideView();
        }
    }

    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
    }

    @Override
    protected void initData() {
        mImmersionBar.statusBarDarkFont(true).init();
        getGuessLikeData();
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!"".equals(token))
            getOrderFormContact(token);
    }

    private void getOrderFormContact(String token) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.RECENT_ORDER_FORM_CONTACTS)
                .params("type", "1")
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "1" + AppApi.RECENT_ORDER_FORM_CONTACTS, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("最近订单会话" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                OrderFormContactBean bean = JsonToObjectUtils.json2OrderFormContact(response.body());
                                if (bean != null) {
                                    List<OrderFormContactBean.OrderFormContactEntity> data = bean.getData();
                                    if (data != null && data.size() > 0) {
                                        setOrderFormContactData(data);
                                    } else {
                                        doWithoutOrderFormContact();
                                    }
                                } else {
                                    doWithoutOrderFormContact();
                                }
                            } else {
                                doWithoutOrderFormContact();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutOrderFormContact();
                        }
                    }
                });
    }

    private void setOrderFormContactData(List<OrderFormContactBean.OrderFormContactEntity> list) {
        OrderFormContactAdapter adapter = new OrderFormContactAdapter(mContext, list);
        mRvOrderContact.setAdapter(adapter);
        mContainerOrderContact.setVisibility(View.VISIBLE);
    }


    private void doWithoutOrderFormContact() {
        mContainerOrderContact.setVisibility(View.GONE);
    }

    private void getGuessLikeData() {
        String timeMillis = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("type", "15")
                .params("submittime", timeMillis)
                .params("signature", EncryptTool.encryptMD5ToString(timeMillis + "15" + AppApi.BUYER_ORDER_RELATED, AppApi.SECRET_KEY))
                .params("data_type", "news")
                .params("ver", "new")
                .params("page", mPageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("消息列表猜你喜欢" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                CommodityEnityListBean bean = JsonToObjectUtils.json2CommodityEntityList(response.body());
                                if (bean != null) {
                                    List<CommodityEntity> data = bean.getData();
                                    if (data != null && data.size() > 0) {
                                        if (mPageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(data);
                                            setDefaultGuessData();
                                        } else {
                                            mDatas.addAll(data);
                                            setMoreGuessData();
                                        }
                                    } else {
                                        doWithoutGuessLikeData("", "");
                                    }
                                } else {
                                    doWithoutGuessLikeData("", "");
                                }
                            } else {
                                doWithoutGuessLikeData(respCode, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutGuessLikeData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mPageIndex == 1) {
                            mRvUnlogin.setVisibility(View.GONE);
                            mUnloginErrorView.setVisibility(View.VISIBLE);
                            mUnloginErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getGuessLikeData();
                                }
                            });
                        } else {
                            isLoading = false;
                            mGuessLikeAdapter.changeLoadStatus(0);//还原
                            ErrorToastProxy.obtainNetError(mContext, "猜你喜欢");
                        }
                    }
                });
    }

    private void doWithoutGuessLikeData(String respCode, String msg) {
        if (mPageIndex == 1) {//第一页才需加载下面的提示
            if ("411".equals(respCode)) {
                tvGuessLikeTitle.setVisibility(View.GONE);
            } else
                ErrorToastProxy.responseCodeError(mContext, respCode, msg);
        } else {//加载下一页的失败数据和无数据的提示
            isLoading = false;//可继续加载下页数据
            if ("411".equals(respCode)) {
                mGuessLikeAdapter.changeLoadStatus(2);
                isCanLoadMore = false;//设置不能再加载，true:可继续加载
            } else
                ErrorToastProxy.responseCodeError(mContext, respCode, msg);
        }
    }

    private void setDefaultGuessData() {
        mUnloginErrorView.setVisibility(View.GONE);
        mRvUnlogin.setVisibility(View.VISIBLE);
        tvGuessLikeTitle.setVisibility(View.VISIBLE);
        mPageIndex = 2;//设为下一页的pageIndex
        isLoading = false;
        if (mDatas.size() < 10) {//当满一页10条，才认为有下一页数据
            mGuessLikeAdapter.changeLoadStatus(2);
            isCanLoadMore = false;//如果不够不能再下拉加载
        } else {
            mGuessLikeAdapter.changeLoadStatus(0);
            isCanLoadMore = true;//可以继续加载下一页数据
        }
    }

    private void setMoreGuessData() {
        mPageIndex++;
        isLoading = false;
        mGuessLikeAdapter.changeLoadStatus(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (mImmersionBar != null)
                mImmersionBar.statusBarDarkFont(true).init();
            showHideView();
            String token = SharedPrefTool.getString(mContext, "personal", "token");
            if (!"".equals(token))
                getOrderFormContact(token);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        showHideView();

    }

    private void showHideView() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (token == null || token.isEmpty()) {
            mContainerLogined.setVisibility(View.GONE);
            mContainerUnlogined.setVisibility(View.VISIBLE);

            if (isAddRecentFrag && mRecentContactsFragment != null) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.remove(mRecentContactsFragment);
                fragmentTransaction.commit();
                isAddRecentFrag = false;
                mRecentContactsFragment = null;
                L.e("移除1mRecentContactsFragment");
            }
        } else {
            getInteract();
            mContainerLogined.setVisibility(View.VISIBLE);
            mContainerUnlogined.setVisibility(View.GONE);
            if (!isAddRecentFrag)
                addRecentContactsFragment();
        }
    }

    private void addRecentContactsFragment() {
        if (mRecentContactsFragment != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.remove(mRecentContactsFragment);
            fragmentTransaction.commit();
            mRecentContactsFragment = null;
        }
        mRecentContactsFragment = new RecentContactsFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.ll_login_msg_container_msg_frag, mRecentContactsFragment);
        fragmentTransaction.commit();
        L.e("添加mRecentContactsFragment");
        mRecentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
                isAddRecentFrag = true;
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // unreadCount未读数
                String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                String usertype = UserInfoUtils.getUserType(mContext);
                BaseEvents.WyNotificationEvent event = BaseEvents.WyNotificationEvent.InstantMsgEvent;
                SharedPrefTool.putInt(mContext, uid + usertype, "sessionMsgNum", unreadCount);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 回调函数，以供打开会话窗口时传入定制化参数，或者做其他动作
                switch (recent.getSessionType()) {
                    case P2P:
                        String extension = UserInfoHelper.getUserExtension(recent.getContactId());
                        if (!extension.isEmpty())
                            SessionHelper.startMyP2PSession(mContext, recent.getContactId(), "C2B", false);
                        else
                            SessionHelper.startMyP2PSession(mContext, recent.getContactId(), "C2C", false);
                        break;
                }

            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                if (recent.getMsgType() == MsgTypeEnum.custom) {
                    switch (((CustomAttachment) attachment).getType()) {
                        case CustomAttachmentType.OrderForm:
                            return "[亲，您的订单已生成]";
                        case CustomAttachmentType.DeliveryNotice:
                            return "[发货通知]";
                        case CustomAttachmentType.RemindDelivery:
                            return "[发货提醒]";
                        case CustomAttachmentType.CommodityProfile:
                            return "[商品链接]";
                        default:
                            return "[自定义消息] ";
                    }
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    Map<String, Object> remoteExtension = msgs.get(0).getRemoteExtension();
                    if (remoteExtension != null && !remoteExtension.isEmpty()) {
                        String content = (String) remoteExtension.get("content");
                        return content;
                    }
                    return null;
                }
                return null;
            }
        });
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);

    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };

    private void kickOut(StatusCode code) {
        if (code == StatusCode.PWD_ERROR) {
            L.e("Auth", "user password error");
            ToastUtil.show(mContext, "账号或密码错误");
        } else {
            L.i("Auth", "Kicked!");
        }
        LogoutHelper.logoutIm(mContext);
        LogoutHelper.logoutSym(mContext);
        if (isAddRecentFrag && mRecentContactsFragment != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.remove(mRecentContactsFragment);
            fragmentTransaction.commit();
            isAddRecentFrag = false;
            L.e("被踢出移除mRecentContactsFragment");
        }
        new LoginHelper().login(getActivity(), "");
    }

    private void tabSelect(int index) {
        Intent intent = new Intent(getActivity(), MsgNotifyAct.class);
        intent.putExtra("currentIndex", index);
        startActivity(intent);
    }

    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotifyStatusChange(BaseEvents.WyNotificationEvent event) {
        if (event == BaseEvents.WyNotificationEvent.InteractionEvent || event == BaseEvents.WyNotificationEvent.SystemEvent || event == BaseEvents.WyNotificationEvent.ActivityEvent)
            drawNotifyTip();
    }

    private void drawNotifyTip() {
        String usertype = UserInfoUtils.getUserType(mContext);
        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
        int systemUnReadNum = SharedPrefTool.getInt(mContext, uid + usertype, "systemUnReadNum");
        int activityUnReadNum = SharedPrefTool.getInt(mContext, uid + usertype, "activityUnReadNum");
        tvSystemNum.setVisibility(systemUnReadNum > 0 ? View.VISIBLE : View.GONE);
        imgSystemNum.setVisibility(systemUnReadNum > 0 ? View.VISIBLE : View.GONE);
        String msg = systemUnReadNum > 99 ? "99+" : "" + systemUnReadNum;
        tvSystemNum.setText(msg);
        msg=activityUnReadNum > 99 ? "99+" : "" + activityUnReadNum;
        tvActivityNum.setText(msg);
        imgActivityNum.setVisibility(activityUnReadNum > 0 ? View.VISIBLE : View.GONE);
        tvActivityNum.setVisibility(activityUnReadNum > 0 ? View.VISIBLE : View.GONE);
    }
    class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean bottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && bottom) {
                if (!isLoading && isCanLoadMore) {
                    getGuessLikeData();
                    isLoading = true;
                    mGuessLikeAdapter.changeLoadStatus(1);
                }
            }
        }
    }
//获取交互中的数量
    private void getInteract(){
        String timestamp2 = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getActivity(), "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("signature", EncryptTool.encryptMD5ToString(timestamp2+"5"+AppApi.ASK_RELATED, AppApi.SECRET_KEY))
                .params("transid", AppApi.ASK_RELATED)
                .params("submittime",timestamp2)
                .params("type", 5)
                .params("page", 1)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("respcode").equals("411")){
                                tvInteractNum.setVisibility(View.GONE);
                                imgInteractNum.setVisibility(View.GONE);
                            }
                            if (jsonObject.optString("respcode").equals("000")){

                                JSONObject data = jsonObject.getJSONObject("data");

                                int count=Integer.parseInt(data.optString("count"));
                                imgInteractNum.setVisibility(count==0?View.GONE:View.VISIBLE);
                                tvInteractNum.setVisibility(count==0?View.GONE:View.VISIBLE);
                                String msg = count>99?"99+":""+count;
                                tvInteractNum.setText(msg);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        registerObservers(false);//监听是否是异地登录
    }
}
