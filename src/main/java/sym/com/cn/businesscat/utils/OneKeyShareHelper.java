/*
 * Builds a bottom-anchored share popup over the given activity and turns each tap into an Umeng
 * ShareAction or an in-app share screen. The six-argument constructor shows a grid panel of the
 * platforms in platformList, while shareCoupon2WX shows a panel with only WeChat and WeChat
 * Moments buttons. Both build their popup through initPopupWindow, which dims the activity window
 * to alpha 0.3 and restores 1.0 when the popup is dismissed. mPopupWindow and mActivity hold state
 * from the most recent popup and are overwritten on each build. Every button, including cancel,
 * dismisses the popup after acting, and that dismissal is what restores the dimmed window.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.ui.activity.ShareSymAct;
import sym.com.cn.businesscat.ui.adapter.ShareSymAdapter;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 一键分享帮助类
 */
public class OneKeyShareHelper {

    /**
     * Platform codes that the adapter callback hands back in its tag argument. The switch
     * below matches against these, so they must match what ShareSymAdapter reports for each entry
     * in platformList.
     */
    public static final int CUSTOM_SHARE_PLATFORM_SYM                   = 101;  // 站内分享
    public final static int CUSTOM_SHARE_PLATFORM_WEIXIN                = 102;  // 分享到微信
    public final static int CUSTOM_SHARE_PLATFORM_WEIXIN_CIRCLE         = 103;  // 分享到微信朋友圈
    public final static int CUSTOM_SHARE_PLATFORM_SINA                  = 104;  // 分享到新浪微博
    public final static int CUSTOM_SHARE_PLATFORM_DINGTALK              = 105;  // 分享到钉钉
    public final static int CUSTOM_SHARE_PLATFORM_QQ                    = 106;  // 分享到QQ
    public final static int CUSTOM_SHARE_PLATFORM_QZONE                 = 107;  // 分享到QQ空间

    /**
     * Holds the popup from the latest initPopupWindow call; the click handlers read this field
     * when tapped, so they dismiss whichever popup it holds at that moment.
     */
    private PopupWindow     mPopupWindow;
    /**
     * The share handlers pass this field to performShareUmWeb rather than the method parameter; it
     * is assigned before the popup is built.
     */
    private Activity        mActivity;

    /**
     * Builds no popup, so both fields stay null until shareCoupon2WX or getPopupWindow's caller
     * sets things up.
     */
    public OneKeyShareHelper() {
    }

    /**
     * Shows the popup at once. platformList chooses which tiles the adapter displays, and the tag
     * each tile reports is matched against the CUSTOM_SHARE_PLATFORM_* constants.
     */
    public OneKeyShareHelper(FragmentActivity activity,
                             View view,
                             List<Integer> platformList,
                             ShareSymBean shareSymBean,
                             UMWeb umWeb,
                             UMShareListener shareActionListener) {
        mActivity = activity;

        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values passed
        // in initPopupWindow.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_view_custom_share_sym,
                null);

        // The popup is shown before the adapter and listeners are attached; they are set on the
        // same inflated view, so they apply to the popup already on screen.
        initPopupWindow(activity, view, inflate);

        RecyclerView recyclerShare = inflate.findViewById(R.id.recycler_custom_share_sym);
        // Four columns, so for example seven platforms lay out as a row of 4 and a row of 3.
        recyclerShare.setLayoutManager(new GridLayoutManager(activity, 4));
        ShareSymAdapter adapter = new ShareSymAdapter(activity, platformList);
        recyclerShare.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new ShareSymAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int tag) {
                switch (tag) {
                    case CUSTOM_SHARE_PLATFORM_SYM:
                        // In-app sharing needs a login: a non-empty token opens ShareSymAct with
                        // the bean under "shareSym", otherwise LoginHelper is called with the
                        // "popupShareSym" tag and no share screen opens.
                        String token = SharedPrefTool.getString(activity, "personal", "token");
                        if (!token.isEmpty()) {
                            Intent intent = new Intent(activity, ShareSymAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shareSym", shareSymBean);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else {
                            LoginHelper helper = new LoginHelper();
                            helper.login(activity, "popupShareSym");
                        }
                        break;
                    case CUSTOM_SHARE_PLATFORM_WEIXIN:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.WEIXIN, shareActionListener);
                        break;
                    case CUSTOM_SHARE_PLATFORM_WEIXIN_CIRCLE:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.WEIXIN_CIRCLE, shareActionListener);
                        break;
                    case CUSTOM_SHARE_PLATFORM_SINA:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.SINA, shareActionListener);
                        break;
                    case CUSTOM_SHARE_PLATFORM_DINGTALK:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.DINGTALK, shareActionListener);
                        break;
                    case CUSTOM_SHARE_PLATFORM_QQ:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.QQ, shareActionListener);
                        break;
                    case CUSTOM_SHARE_PLATFORM_QZONE:
                        performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.QZONE, shareActionListener);
                        break;
                }
                // Runs for every tag, including values no case matches, which close the popup
                // without sharing; dismissing also triggers the alpha restore.
                mPopupWindow.dismiss();
            }
        });

        TextView textView = inflate.findViewById(R.id.tv_cancel_custom_share_sym);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VdsAgent is given the listener and clicked view before the popup is dismissed.
                VdsAgent.onClick(this, v);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Uses the same umWeb and listener for both buttons; mActivity is set first so the click
     * handlers share through this activity.
     */
    public void shareCoupon2WX(Activity activity,
                               View view,
                               UMWeb umWeb,
                               UMShareListener shareActionListener) {
        mActivity = activity;

        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_view_share_coupon,
                null);

        initPopupWindow(activity, view, inflate);

        View wxBtn       = inflate.findViewById(R.id.container_wx_share_coupon);
        View wxCircleBtn = inflate.findViewById(R.id.container_wx_circle_share_coupon);
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.WEIXIN, shareActionListener);
                mPopupWindow.dismiss();
            }
        });
        wxCircleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                performShareUmWeb(mActivity, umWeb, SHARE_MEDIA.WEIXIN_CIRCLE, shareActionListener);
                mPopupWindow.dismiss();
            }
        });

        TextView textView = inflate.findViewById(R.id.tv_cancel_share_coupon);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 一键分享
     *
     * @param activity
     * @param umWeb
     * @param media
     * @param shareActionListener
     */
    public void performShareUmWeb(Activity activity,
                                  UMWeb umWeb,
                                  SHARE_MEDIA media,
                                  UMShareListener shareActionListener) {
        // Creates a new ShareAction per call; success, failure or cancel is reported through
        // shareActionListener. Needs no popup, so it can be called directly.
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(umWeb)
                .setCallback(shareActionListener)
                .share();
    }

    /**
     * Replaces mPopupWindow without dismissing any popup it held before.
     */
    private void initPopupWindow(Activity activity, View view, View inflate) {
        mPopupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the outside-touch setting below closes the popup.
        mPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setFocusable(true);         // 设置PopupWindow可获取焦点
        mPopupWindow.setOutsideTouchable(true);  // 点击PopupWindow外部时消失
        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);

        // Dims the whole activity window to 30% while the popup is open; only the dismiss listener
        // sets it back to 1.0.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the window; the
        // anchor view is used only to find that window.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, view, Gravity.BOTTOM, 0, 0);
        // Captures the activity parameter, so it restores the alpha of the window that was dimmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Returns the most recently built popup, or null if none has been built.
     */
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

}
