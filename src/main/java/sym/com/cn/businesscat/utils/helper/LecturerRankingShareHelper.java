/*
 * Loads lecturer ranking data and shows it as a shareable bottom popup. getLecturerData posts a
 * signed request through OkGo, checks the response code, parses the body into
 * LecturerRankingShareBean and passes its DataBean to the stored callback.
 * showLecturerRankingSharePopup takes the header and teacher list from that data, fills an
 * inflated layout, wires the close, share and save buttons, and then calls initPopupWindow.
 * initPopupWindow creates mPopupWindow, dims the activity window and restores it on dismiss. Call
 * the show method only after the activity's window exists, because initPopupWindow reads and
 * writes that window's attributes.
 */
package sym.com.cn.businesscat.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LecturerRankingShareBean;
import sym.com.cn.businesscat.ui.adapter.LecturerRankingRvAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 功能：跟据接口返回的数据，填充分享视图布局
 */
public class LecturerRankingShareHelper {

    /**
     * Created in initPopupWindow, which runs after every click listener is registered. The
     * listeners read this field only at click time, when it is already set.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set when the popup is shown and cleared in the dismiss listener. Between those points the
     * helper holds the Activity.
     */
    private Activity mActivity;
    /**
     * Read by the ranking adapter and by initPopupWindow, so it must be assigned before either of
     * them runs. It is cleared on dismiss.
     */
    private Context mContext;

    /**
     * 获取讲师排行榜数据的方法
     *
     * @param context                     上下文
     * @param lecturerRankingDataCallback 获取接口返回json成功后的回调
     */
    public void getLecturerData(final Context context, final OnGetLecturerRankingDataCallback lecturerRankingDataCallback) {

        // Stored in a field that every success response reads. A later call replaces the callback
        // for any request still in flight.
        mLecturerRankingDataCallback = lecturerRankingDataCallback;

        String token = SharedPrefTool.getString(context, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // The signature is an MD5 keyed with AppApi.SECRET_KEY over submitTime, then the type
        // "11", then the transaction id. The same submitTime string is both sent and signed, and
        // the "11" must match the type parameter, so changing one value means changing both
        // places. The tag lets OkGo cancel this request as a group by that tag.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_ACTIVITY_RELATED)//交易ID
                .params("type", "11")
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "11" + AppApi.HOMEPAGE_ACTIVITY_RELATED, AppApi.SECRET_KEY))
                .tag("LecturerRankingListH5Act")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("讲师排行榜=" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success. Any other code, including a
                            // missing field (optString returns an empty string), goes to
                            // responseCodeError along with resmsg.
                            if ("000".equals(respcode)) {
                                LecturerRankingShareBean lecturerRankingShareBean = JsonToObjectUtils.json2LecturerRankingShareBean(response.body());

                                //数据容错
                                if (lecturerRankingShareBean == null) {
                                    ErrorToastProxy.obtainDataError(context, "讲师排行榜");
                                    return;//后续代码不做
                                }
                                LecturerRankingShareBean.DataBean dataBean = lecturerRankingShareBean.getData();
                                if (dataBean == null) {
                                    ErrorToastProxy.obtainDataError(context, "讲师排行榜");
                                    return;//后续代码不做
                                }
                                // If no callback was given, a successful response is dropped
                                // without any message.
                                if (mLecturerRankingDataCallback != null) {
                                    mLecturerRankingDataCallback.getLecturerRankingData(dataBean);
                                }
                            } else {
                                //调用错误码处理类
                                ErrorToastProxy.responseCodeError(context, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is shown as a data error rather than a network error.
                            // A network error is reserved for onError.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(context, "讲师排行榜");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The transport failed, so the user sees the network-error message.
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(context, "讲师排行榜");
                    }
                });
    }

    //讲师排行榜分享
    public void showLecturerRankingSharePopup(Activity activity, final Context context, View view, LecturerRankingShareBean.DataBean.HeaderBean headerBean,
                                              List<LecturerRankingShareBean.DataBean.TeacherBean> teacherBeanList, UMShareListener listener) {
        // Either null argument ends the call with a toast before any field is set or any view is
        // built. An empty teacher list is allowed and gives an empty list.
        if (headerBean == null || teacherBeanList == null) {
            ToastUtil.show(context, "分享数据异常");
            return;
        }
        mActivity = activity;
        // Assigned before the adapter and initPopupWindow are created, since both read mContext.
        mContext = context;
        View shareView = LayoutInflater.from(context).inflate(R.layout.popup_view_to_share_lecturer_ranking, null);
        final LinearLayout llContainer = (LinearLayout) shareView.findViewById(R.id.ll_item_container_popup_view_to_share_ranking);
        //背景图
        ImageView backgroundView = (ImageView) shareView.findViewById(R.id.iv_top_bg_share_ranking);
        TextView subTitleView = (TextView) shareView.findViewById(R.id.tv_sub_title_view_to_share_ranking);
        TextView attentionNumView = (TextView) shareView.findViewById(R.id.tv_attention_num_view_to_share_ranking_);

        String backImg = headerBean.getBack_img();
        // The same placeholder resource is used while loading and on failure. dontAnimate turns
        // off Glide's crossfade.
        int placeholderResId = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions().dontAnimate().placeholder(placeholderResId).error(placeholderResId);
        // Glide.with throws when given a destroyed Activity. The catch logs the error and keeps
        // building the popup, and the background stays as the layout defines it.
        try {
            Glide.with(context).load(backImg).apply(requestOptions).into(backgroundView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = headerBean.getTitle();
        MyTextViewUtils.setCommonText(subTitleView, title, "");
        attentionNumView.setText("实时关注：" + headerBean.getFollow_num());

        TextView tvSn1 = (TextView) shareView.findViewById(R.id.tv_sn1);
        TextView tv1CompeteContent1 = (TextView) shareView.findViewById(R.id.tv1_compete_content);
        TextView tvSn2 = (TextView) shareView.findViewById(R.id.tv_sn2);
        TextView tv2CompeteContent2 = (TextView) shareView.findViewById(R.id.tv2_compete_content);
        TextView tvSn3 = (TextView) shareView.findViewById(R.id.tv_sn3);
        TextView tv3CompeteContent3 = (TextView) shareView.findViewById(R.id.tv3_compete_content);
        // Up to three notice slots. Each slot is made visible only if its index exists and its
        // text is non-empty; otherwise it keeps the visibility set in the layout. For example,
        // ["a", "", "c"] shows slots 1 and 3. Entries past index 2 are ignored.
        List<String> nextNotice = headerBean.getNext_notice();
        if (nextNotice != null) {
            int noticeSize = nextNotice.size();
            if (noticeSize > 0) {
                String content1 = nextNotice.get(0);
                if (!TextUtils.isEmpty(content1)) {
                    tv1CompeteContent1.setText(content1);
                    tvSn1.setVisibility(View.VISIBLE);
                    tv1CompeteContent1.setVisibility(View.VISIBLE);
                }
            }
            if (noticeSize > 1) {
                String content2 = nextNotice.get(1);
                if (!TextUtils.isEmpty(content2)) {
                    tv2CompeteContent2.setText(content2);
                    tvSn2.setVisibility(View.VISIBLE);
                    tv2CompeteContent2.setVisibility(View.VISIBLE);
                }

            }
            if (noticeSize > 2) {
                String content3 = nextNotice.get(2);
                if (!TextUtils.isEmpty(content3)) {
                    tv3CompeteContent3.setText(content3);
                    tvSn3.setVisibility(View.VISIBLE);
                    tv3CompeteContent3.setVisibility(View.VISIBLE);
                }

            }
        }


        RecyclerView rvListView = (RecyclerView) shareView.findViewById(R.id.rv_popup_view_to_share_ranking);

        rvListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets mContext, which was just set, rather than the context parameter. Both
        // refer to the same object at this point.
        LecturerRankingRvAdapter rankingRvAdapter = new LecturerRankingRvAdapter(mContext, teacherBeanList);
        rvListView.setAdapter(rankingRvAdapter);
        rvListView.setNestedScrollingEnabled(false);
        // Tapping a ranking row only closes the popup.
        rankingRvAdapter.setOnItemClickCallBack(new LecturerRankingRvAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                mPopupWindow.dismiss();
            }
        });

        //点击"空白处"关闭PopupWindow
        shareView.findViewById(R.id.container_root_popup_view_to_share_ranking).setOnClickListener(new View.OnClickListener() {
            // Clicks on the root container close the popup, which acts as tapping the blank area.
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        shareView.findViewById(R.id.container_ranking_share_to_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item container (llContainer) is passed to ViewSaveToImgFileHelper. The
                // returned file is wrapped in a UMImage and sent through ShareAction to
                // WEIXIN_CIRCLE. The listener receives the share result, and the popup closes
                // right after share() is called.
                ViewSaveToImgFileHelper viewSaveToImgFileHelper = new ViewSaveToImgFileHelper();
                File file = viewSaveToImgFileHelper.viewSaveToImgFile(context, llContainer);

                UMImage image = new UMImage(context, file);
                new ShareAction(activity)
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();
                mPopupWindow.dismiss();
            }
        });

        shareView.findViewById(R.id.container_ranking_share_to_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the button above, but sends to WEIXIN.
                ViewSaveToImgFileHelper viewSaveToImgFileHelper = new ViewSaveToImgFileHelper();
                File file = viewSaveToImgFileHelper.viewSaveToImgFile(context, llContainer);

                UMImage image = new UMImage(context, file);
                new ShareAction(activity)
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share();

                mPopupWindow.dismiss();
            }
        });

        shareView.findViewById(R.id.container_ranking_download_pic).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Calls the same helper as the share buttons but ignores the returned file, then
                // closes the popup.
                ViewSaveToImgFileHelper viewSaveToImgFileHelper = new ViewSaveToImgFileHelper();
                viewSaveToImgFileHelper.viewSaveToImgFile(context, llContainer);

                mPopupWindow.dismiss();
            }
        });

        //初始化popupWindow
        initPopupWindow(activity, view, shareView);
    }

    /**
     * Uses the Activity parameter for window dimming and mContext for resources, so mContext must
     * already be set.
     */
    private void initPopupWindow(final Activity context, View view, View shareView) {
        // Wrap-content width and full height. A transparent background is set so that outside
        // touches and the back key can dismiss the window on older platform versions.
        mPopupWindow = new PopupWindow(
                shareView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        //一个透明的Drawable
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setFocusable(true);//响应返回键
        mPopupWindow.setOutsideTouchable(true);//点击其它地方消失
        //Popup显示 背景变暗
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        // Alpha 0.5 dims the whole activity window while the popup is showing. Only the dismiss
        // listener restores it, so every way of closing the popup must go through dismiss.
        layoutParams.alpha = 0.5f;
        context.getWindow().setAttributes(layoutParams);
        //设置动画效果
        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);
        // Shown at the bottom of the window that holds view, with no offset.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Registered after the popup is shown, which works because dismissal can only happen
        // later.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //Popup消失，背景变明亮
                WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);

                //解除内存泄漏
                mActivity = null;
                mContext = null;
            }
        });
    }

    /**
     * 定义一个回调接口，在网络请求得到数据后直接在调用他的地方展示UI
     */
    public interface OnGetLecturerRankingDataCallback {
        /**
         * Receives the data only after the response code is "000" and both the bean and its data
         * are non-null.
         */
        void getLecturerRankingData(LecturerRankingShareBean.DataBean dataBean);

    }

    /**
     * Set by getLecturerData and read in its success handler. It may be null, in which case the
     * data is dropped.
     */
    private LecturerRankingShareHelper.OnGetLecturerRankingDataCallback mLecturerRankingDataCallback;

}
