/*
 * Turns JSON messages posted by an H5 page into native actions: dialing, opening IM chats, sharing
 * to WeChat through the Umeng share SDK, and starting the app's activities. operate parses the
 * message, reads its "type" string, and runs one branch of a switch. Most branches read extra
 * fields from the root object or from a BargainCallbackBean parsed from the same raw string. The
 * static mContext is overwritten on every operate call and is read later by the shared
 * shareListener and by several intents, so a share started by one page reports its errors through
 * whichever context the latest call stored. Chat branches first check the locally stored IM
 * account, and the product-card branch also writes a custom message into local IM history.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BargainCallbackBean;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;
import sym.com.cn.businesscat.ui.activity.BuyTogetherActivity;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.CouponCenterActivity;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.ui.activity.LecturerRankingListH5Act;
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SimpleVideoPlayActivity;
import sym.com.cn.businesscat.ui.activity.ThematicBargainH5Act;
import sym.com.cn.businesscat.ui.activity.ThematicReviewListH5Act;
import sym.com.cn.businesscat.ui.activity.WelcomeJoinActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.BitmapCommonUtil;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * Stateless apart from the two static fields; every entry point is static and runs on whatever
 * thread calls operate.
 */
public class CommonH5BridgeHelper {

    /**
     * Context from the most recent operate call. Later reads in shareListener and in the
     * intent-building branches depend on operate having run first.
     */
    private static Context mContext;
    /**
     * One listener shared by every share this class starts, including shares from the popup's
     * click handlers, which may fire long after operate returns.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            L.e("分享启动");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.e("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast uses mContext as it stands when the error arrives, not the context that
            // was current when the share began.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            L.e("分享取消");
        }
    };

    /**
     * Entry point for each bridge message. Here view anchors the checklist popup, webView receives
     * the login token, and url is passed on as the topic link in product cards. A malformed JSON
     * string, or a branch whose getString/getJSONObject call finds no such key, throws
     * JSONException, which the outer catch logs; that message is then dropped and any later steps
     * in that branch do not run.
     */
    public static void operate(FragmentActivity activity, Context context, View view, RudeWebView webView, String url, String data) {
        // Stored before parsing so that share callbacks and later branches see this call's context
        // even if the message turns out to be invalid.
        mContext = context;
        L.e("webview 桥连接数据 - " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields "" when "type" is absent, which falls through to default and does
            // nothing.
            String type = jsonObject.optString("type");
            switch (type) {
                // getString throws for a missing key rather than returning null, so in practice
                // the guard below only filters out an empty number.
                case "telphone":
                    String number = jsonObject.getString("number");
                    if (number != null && !number.isEmpty()) {
                        DeviceTool.dial(activity, number);
                    }
                    break;
                // Opens a plain P2P chat. All account checks happen in performChat.
                case "chat":
                    String accid = jsonObject.getString("accid");
                    performChat(context, accid);
                    break;
                // Stops early with a toast when WeChat is not installed, so none of the data
                // fields are read in that case.
                case "invitefriend":
                    if (IsInstallWeChatOrAliPay.isWeixinAvilible(context) == false) {
                        ToastUtil.show(context, "微信客户端未安装");
                        return;
                    }
                    // Every share field is required. One missing key ends the whole branch through
                    // JSONException before anything is shared.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String shareTitle = dataObject.getString("share_title");
                    String shareDesc = dataObject.getString("share_desc");
                    String shareImg = dataObject.getString("share_img");
                    String shareJumpPath = dataObject.getString("path");
                    L.e("小程序地址：" + shareJumpPath);
                    // The URL given to UMMin is the page currently loaded in the web view, not a
                    // URL taken from the message.
                    UMMin umMin = new UMMin(webView.getUrl());
                    umMin.setThumb(new UMImage(context, shareImg));
                    umMin.setTitle(shareTitle);
                    umMin.setDescription(shareDesc);
                    umMin.setPath(shareJumpPath);
                    umMin.setUserName("YOUR_WX_MINI_PROGRAM_ID");
                    // Result, failure and cancel are all reported to shareListener, which only
                    // logs them or shows a toast.
                    new ShareAction(activity)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    break;
                // Course ids arrive as strings. For example, "12" becomes Integer 12 in the extra.
                case "viewcourses": //已购人进入学习中心
                    JSONObject info1 = jsonObject.getJSONObject("data");
                    String courseId = info1.getString("course_id");
                    // A non-numeric course_id makes Integer.valueOf throw NumberFormatException.
                    // The inner catch logs it and no activity starts, and the outer JSONException
                    // catch would not have caught it.
                    try {
                        Intent intent = new Intent(context, CourseLearningAct.class);
                        intent.putExtra("learnCourseId", Integer.valueOf(courseId));
                        intent.putExtra("currentPosition", 0);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shares a plain web link, not a mini program. All four keys are required.
                case "share_page":
                    String webUrl = jsonObject.getString("url");
                    String title = jsonObject.getString("title");
                    String desc = jsonObject.getString("desc");
                    String thumb = jsonObject.getString("thumb");
                    UMWeb web = new UMWeb(webUrl);
                    web.setTitle(title);//标题
                    web.setThumb(new UMImage(context, thumb));  //缩略图
                    web.setDescription(desc);//描述
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .share();
                    break;
                // Types "1" and "2" open the same product screen and differ only in the
                // isSmallBProduct flag. goods_id is passed as a string.
                case "1":
                    Intent intent1 = new Intent(context, ProductDetailActivity.class);
                    intent1.putExtra("product_Id", jsonObject.getString("goods_id"));
                    intent1.putExtra("isSmallBProduct", true);//（true - 小b版商品； false - 课程版商品）
                    context.startActivity(intent1);
                    break;
                case "2":
                    Intent intent2 = new Intent(context, ProductDetailActivity.class);
                    intent2.putExtra("product_Id", jsonObject.getString("goods_id"));
                    intent2.putExtra("isSmallBProduct", false);//（true - 小b版商品； false - 课程版商品）
                    context.startActivity(intent2);
                    break;
                // Opens the video player with both a URL and a thumbnail. A missing key ends the
                // branch through JSONException.
                case "3":
                    String videoUrl = jsonObject.getString("video_url");
                    String videoThumb = jsonObject.getString("video_thumb");
                    Intent intent3 = new Intent(context, SimpleVideoPlayActivity.class);
                    intent3.putExtra("video_thumbnail", videoThumb);
                    intent3.putExtra("videopath", videoUrl);
                    context.startActivity(intent3);
                    break;
                // With a stored token, the page is called back through its islogin JavaScript
                // function with the token as a quoted string argument. Without one, the login flow
                // is started instead and nothing is sent to the page.
                case "islogin":
                    if (!TextUtils.isEmpty(UserInfoUtils.getPersonalToken(context))) {
                        String token = UserInfoUtils.getPersonalToken(context);
                        // Example: token abc gives javascript:islogin ("abc").
                        String encodedUrl = "javascript:islogin (\"" + token + "\")";
                        webView.loadUrl(encodedUrl);
                        // The same URL is also handed to VdsAgent after the web view loads it.
                        VdsAgent.loadUrl((View) webView, encodedUrl);
                        L.e("传Token到h5");
                    } else {
                        // The login flow is started with the tag "thematicBargainH5Act". No
                        // callback here re-sends the token after login.
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.login(activity, "thematicBargainH5Act");
                    }
                    break;
                // Mini-program share built from the typed bean. A null bean or null data means
                // nothing is shared, and the description is always empty.
                case "share":
                    BargainCallbackBean callbackBean1 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean1 != null) {
                        BargainCallbackBean.DataBean callbackBeanData = callbackBean1.getData();
                        if (callbackBeanData != null) {
                            String webMinUrl = callbackBeanData.getUrl();
                            String webMinThumb = callbackBeanData.getShare_img();
                            String webMinShareTitle = callbackBeanData.getShare_title();
                            String webMinShareJumpPath = callbackBeanData.getPath();
                            share2WxMin(activity, webMinUrl, webMinThumb, webMinShareTitle, "", webMinShareJumpPath);
                        }
                    }
                    break;
                case "combineshare":
                    // Unlike the neighbouring branches, getData() is called directly on the parse
                    // result. Only the data object is null-checked before the popup opens.
                    BargainCallbackBean.DataBean callbackBeanData2 = JsonToObjectUtils.json2BargainCallbackBean(data).getData();
                    if (callbackBeanData2 != null) {
                        sharePopup(activity, callbackBeanData2);
                    }
                    break;
                // Goes straight to checkout for one unit, carrying the activity and bargain ids
                // along with goods_id.
                case "takeorder":
                    BargainCallbackBean callbackBean2 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean2 != null) {
                        BargainCallbackBean.DataBean callbackBeanData3 = callbackBean2.getData();
                        if (callbackBeanData3 != null) {
                            int act_id = callbackBeanData3.getAct_id();
                            int bargain_id = callbackBeanData3.getBargain_id();
                            int goods_id = callbackBeanData3.getGoods_id();
                            PlaceOrderIntoDataBean intoDataBean = new PlaceOrderIntoDataBean();
                            intoDataBean.setGoodsId(goods_id);
                            intoDataBean.setAct_id(act_id);
                            intoDataBean.setBargain_id(bargain_id);
                            // The quantity is fixed at 1 whatever the page sends.
                            intoDataBean.setGoodsNum(1);
                            Intent intent4 = new Intent(mContext, PlaceOrderActivity.class);
                            intent4.putExtra("intoScene", "buy_now");
                            intent4.putExtra("intoData", intoDataBean);
                            // The checkout screen is started before the H5 activity finishes, so
                            // the user returns past this page, not to it.
                            activity.startActivity(intent4);
                            activity.finish();
                        }
                    }
                    break;
                // Opens the given URL in another ThematicBargainH5Act, stacked above the current
                // one.
                case "backend": //跳转h5详情页
                    BargainCallbackBean callbackBean3 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean3 != null) {
                        BargainCallbackBean.DataBean callbackBeanData3 = callbackBean3.getData();
                        if (callbackBeanData3 != null) {
                            String h5_url = callbackBeanData3.getUrl();
                            Intent intent5 = new Intent(mContext, ThematicBargainH5Act.class);
                            intent5.putExtra("h5_url", h5_url);
                            activity.startActivity(intent5);
                        }
                    }
                    break;
                // The next three branches are plain navigations with no payload. They read nothing
                // beyond "type".
                case "epi_investment": //跳转到我要招商界面
                    Intent intent6 = new Intent(mContext, WelcomeJoinActivity.class);
                    activity.startActivity(intent6);
                    break;
                case "epi_rank": //跳转到讲师排行榜界面
                    Intent intent5 = new Intent(mContext, LecturerRankingListH5Act.class);
                    activity.startActivity(intent5);
                    break;
                case "epi_review": //跳转到名师评鉴界面
                    Intent intent7 = new Intent(mContext, ThematicReviewListH5Act.class);
                    activity.startActivity(intent7);
                    break;
                // The callback runs once LoginHelper considers the user logged in. The bean is
                // parsed again from the captured raw data at that time.
                case "epi_im": //跳转到在线咨询界面
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.isLoginDefault(activity, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            BargainCallbackBean callbackBean4 = JsonToObjectUtils.json2BargainCallbackBean(data);
                            if (callbackBean4 != null) {
                                BargainCallbackBean.DataBean callbackBeanData4 = callbackBean4.getData();
                                if (callbackBeanData4 != null) {
                                    String wyaccid = callbackBeanData4.getWyaccid();
                                    String img = callbackBeanData4.getImg();
                                    String title = callbackBeanData4.getTitle();
                                    String price = callbackBeanData4.getPrice();
                                    L.e("咨询IMAccid=" + wyaccid);
                                    // url is the current page's address. It becomes the card's
                                    // topic link, so tapping the card can lead back to this page.
                                    performChatSendProductCard(activity, url, wyaccid, img, title, price);
                                }
                            }
                        }
                    });
                    break;
                // After login, shows the checklist popup anchored on view. The type "Inentory"
                // selects mode "1" and "device" selects mode "2", and any other type shows
                // nothing.
                case "epi_combination": //登录后显示组合清单弹窗
                    LoginHelper loginHelper1 = new LoginHelper();
                    loginHelper1.isLoginDefault(activity, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            BargainCallbackBean callbackBean5 = JsonToObjectUtils.json2BargainCallbackBean(data);
                            if (callbackBean5 != null) {
                                BargainCallbackBean.DataBean callbackBeanData5 = callbackBean5.getData();
                                if (callbackBeanData5 != null) {
                                    String type = callbackBeanData5.getType();
                                    // goods_id is an int in the bean and is turned into a string
                                    // for the popup. goods_ids is passed through unchanged.
                                    String productId = callbackBeanData5.getGoods_id() + "";
                                    String carfId = callbackBeanData5.getGoods_ids();
                                    if ("Inentory".equals(type)) {
                                        ChecklistPopupWindowHelper.showPopup(activity, view, productId, carfId, "1");
                                    } else if ("device".equals(type)) {
                                        ChecklistPopupWindowHelper.showPopup(activity, view, productId, carfId, "2");
                                    }
                                }
                            }
                        }
                    });
                    break;
                // Finishes this page first, then posts the event so an order-details screen can
                // reload.
                case "back": //返回并刷新订单详情
                    activity.finish();
                    EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_order_details"));
                    break;
                // Starts group buying for act_id through mContext rather than the activity.
                case "togetherlearn": //拼课
                    BargainCallbackBean callbackBean6 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean6 != null) {
                        BargainCallbackBean.DataBean callbackBeanData6 = callbackBean6.getData();
                        if (callbackBeanData6 != null) {
                            int act_id = callbackBeanData6.getAct_id();
                            Intent intent8 = new Intent(mContext, BuyTogetherActivity.class);
                            intent8.putExtra("act_id", act_id);
                            mContext.startActivity(intent8);
                        }
                    }
                    break;
                // The remaining navigations use mContext, which operate has just set to this
                // call's context.
                case "catvoucher": //优惠券领取中心
                    Intent intent9 = new Intent(mContext, CouponCenterActivity.class);
                    mContext.startActivity(intent9);
                    break;
                // goods_id is converted to a string to match the product_Id extra used by types
                // "1" and "2", and the product is always treated as a small-b product.
                case "goodsdetail": //商品详情页面
                    BargainCallbackBean callbackBean7 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean7 != null) {
                        BargainCallbackBean.DataBean callbackBeanData7 = callbackBean7.getData();
                        if (callbackBeanData7 != null) {
                            int goods_id = callbackBeanData7.getGoods_id();
                            Intent intent10 = new Intent(mContext, ProductDetailActivity.class);
                            intent10.putExtra("product_Id", String.valueOf(goods_id));
                            intent10.putExtra("isSmallBProduct", true);
                            mContext.startActivity(intent10);
                        }
                    }
                    break;
                // The learnCourseId extra is filled from getIs_buy(), and the learning screen
                // opens at position 0.
                case "classdetail": //课程详情页面
                    BargainCallbackBean callbackBean8 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean8 != null) {
                        BargainCallbackBean.DataBean callbackBeanData8 = callbackBean8.getData();
                        if (callbackBeanData8 != null) {
                            int is_buy = callbackBeanData8.getIs_buy();
                            Intent intent11 = new Intent(mContext, CourseLearningAct.class);
                            intent11.putExtra("learnCourseId", is_buy);
                            intent11.putExtra("currentPosition", 0);
                            mContext.startActivity(intent11);
                        }
                    }
                    break;
                // The orderId extra is also filled from getIs_buy().
                case "orderdetail": //订单详情页面
                    BargainCallbackBean callbackBean9 = JsonToObjectUtils.json2BargainCallbackBean(data);
                    if (callbackBean9 != null) {
                        BargainCallbackBean.DataBean callbackBeanData9 = callbackBean9.getData();
                        if (callbackBeanData9 != null) {
                            int aid = callbackBeanData9.getIs_buy();
                            Intent intent12 = new Intent(mContext, BuyerOrderDetailsAct.class);
                            intent12.putExtra("orderId", aid);
                            mContext.startActivity(intent12);
                        }
                    }
                    break;
                // Unknown types are ignored silently, with no log or toast.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a P2P session with accid after three checks, in order: the user has an IM account, the
     * target is non-empty, and the target is not the user.
     */
    private static void performChat(Context context, String accid) {
        // The user's own IM account id is cached in shared preferences under the "personal" file
        // and the "wyAccId" key.
        String personalId = SharedPrefTool.getString(context, "personal", "wyAccId");
        // Without a local IM account, registration is requested through LoginImService and this
        // attempt is abandoned. The user has to tap again once registration finishes.
        if (personalId == null || personalId.isEmpty()) {
            Intent loginIntent = new Intent(context, LoginImService.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("taskType", "registerImAccount");
            loginIntent.putExtras(bundle1);
            context.startService(loginIntent);
            ToastUtil.show(context, "会话建立失败,请稍后重试");
            return;
        }
        // An empty target id gets the same toast as a missing account.
        if (accid == null || accid.isEmpty()) {
            ToastUtil.show(context, "会话建立失败,请稍后重试");
            return;
        }
        // Chatting with oneself is only logged. No session is opened and the user sees no message.
        if (!personalId.equals(accid)) {
            SessionHelper.startMyP2PSession(context, accid, "C2C", false);
        } else {
            L.e("不能与自己聊天");
        }
    }

    //打开聊天界面，发送商品cell
    private static void performChatSendProductCard(Activity activity, String thematicH5Url, String accid,
                                                   String thumb,
                                                   String productTitle, String price) {
        // Runs the same guards as performChat, but also needs thematicH5Url and the product fields
        // for the card.
        String personalId = SharedPrefTool.getString(activity, "personal", "wyAccId");
        if (personalId == null || personalId.isEmpty()) {
            Intent loginIntent = new Intent(activity, LoginImService.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("taskType", "registerImAccount");
            loginIntent.putExtras(bundle1);
            activity.startService(loginIntent);
            ToastUtil.show(activity, "会话建立失败,请稍后重试");
            return;
        }
        if (accid == null || accid.isEmpty()) {
            ToastUtil.show(activity, "会话建立失败,请稍后重试");
            return;
        }
        // Skipped when accid equals the user's own id, so no card is written in that case either.
        if (!personalId.equals(accid)) {
            // The card is saved before the session opens, so it is already in the local history
            // when the chat screen loads.
            sendProductCard(thematicH5Url, accid, thumb, productTitle, price);
            SessionHelper.startMyP2PSession(activity, accid, "C2C", false);
        } else {
            L.e("不能与自己聊天");
        }
    }

    /**
     * Builds a custom P2P message holding the product card and stores it only in local history
     * through saveMessageToLocal. It is not sent over the network.
     */
    private static void sendProductCard(String thematicH5Url, String accid, String thumb, String productTitle, String price) {
        CommodityProfileAttachment attachment = new CommodityProfileAttachment();
        attachment.setCommodityTitle(productTitle);
        attachment.setCommodityThumb(thumb);
        attachment.setCommodityPrice(price);
        //专题 Url
        attachment.setThematicH5Url(thematicH5Url);
        // Fixed flags on every card: jump type "2" and not hidden ("0").
        attachment.setJumpType("2");
        attachment.setIsHidden("0");
        IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P
                , "商品链接", attachment);
        // Unread count is switched off so this locally written card does not raise the
        // conversation's unread badge.
        CustomMessageConfig commodityProfileConfig = new CustomMessageConfig();
        commodityProfileConfig.enableUnreadCount = false;
        message.setConfig(commodityProfileConfig);
        // Marked as successful so it does not show as pending or failed, since it is never
        // actually sent.
        message.setStatus(MsgStatusEnum.success);
        // The second argument is passed as false.
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
    }

    //分享
    private static void sharePopup(Activity activity, BargainCallbackBean.DataBean callbackBeanData) {
        // Builds a share dialog from popup_share_thematic with four click targets: background
        // close, Moments image share, WeChat mini-program share and image download.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.popup_share_thematic, null, false);
        AlertDialog alertDialog = new AlertDialogProxy(activity, view).create();
        // Touching outside the dialog does not close it. The rlThematicBg view handles closing
        // instead.
        alertDialog.setCanceledOnTouchOutside(false); //黑背景区域不可点击退出

        ImageView roundedInvitationImage = (ImageView) view.findViewById(R.id.ivThematicImage);
        // Glide load errors are reported through Glide itself. This catch only covers exceptions
        // thrown while starting the request.
        try {
            //加载邀请图片
            GlideApp.with(activity)
                    .load(callbackBeanData.getDown_img())
                    .into(roundedInvitationImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.rlThematicBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
            }
        });
        // Moments receives only the down_img picture, not a link.
        view.findViewById(R.id.container_thematic_share_to_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String imgUrl = callbackBeanData.getDown_img();
                new ShareAction(activity)
                        .withMedia(new UMImage(activity, imgUrl))
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                alertDialog.dismiss();
            }
        });
        // Friend sharing uses the same mini-program fields as the "share" bridge type, again with
        // an empty description.
        view.findViewById(R.id.container_thematic_share_to_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                String webMinUrl = callbackBeanData.getUrl();
                String webMinThumb = callbackBeanData.getShare_img();
                String webMinShareTitle = callbackBeanData.getShare_title();
                String webMinShareJumpPath = callbackBeanData.getPath();
                share2WxMin(activity, webMinUrl, webMinThumb, webMinShareTitle, "", webMinShareJumpPath);
                alertDialog.dismiss();
            }
        });
        // Loads down_img again as a bitmap and saves it to a file. The dialog closes only when
        // that load delivers a result, not right after the tap.
        view.findViewById(R.id.container_thematic_download_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                try {
                    // The target wraps the dialog's own ImageView.
                    GlideApp.with(activity).asBitmap().load(callbackBeanData.getDown_img())
                            .into(new BitmapImageViewTarget(roundedInvitationImage) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (resource != null) {
                                        BitmapCommonUtil.saveBitmap2file(resource, activity);
                                    }
                                    // Dismissed after a delivered resource even when it is null
                                    // and nothing was saved.
                                    alertDialog.dismiss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is shown first and then reported to VdsAgent, matching how the other clicks
        // and URL loads are reported.
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Sends a WeChat mini-program share with the given fields, using the same mini-program user
     * name as the "invitefriend" branch. Results go to shareListener.
     */
    private static void share2WxMin(Activity activity, String webMinUrl, String webMinThumb,
                                    String webMinShareTitle,
                                    String webMinShareDesc, String webMinShareJumpPath) {
        UMMin umMin = new UMMin(webMinUrl);
        umMin.setThumb(new UMImage(activity, webMinThumb));//缩略图
        umMin.setTitle(webMinShareTitle);    //标题
        // Callers in this class always pass "" here.
        umMin.setDescription(webMinShareDesc);//描述
        umMin.setPath(webMinShareJumpPath);
        umMin.setUserName("YOUR_WX_MINI_PROGRAM_ID");
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }
}
