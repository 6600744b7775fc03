/*
 * Shows a bottom popup where the user picks a complaint or report reason and submits it.
 * showExposePopup stores its arguments, opens the dimmed popup and fetches the reason list with
 * type "1". A loaded list fills the RecyclerView with one reason selected, and taps change
 * exposeSubjectId. The submit button sends the caller's prepared request with type "2", the chosen
 * id and a fresh signature, and dismisses the popup on success. Network callbacks and listeners
 * share the fields, so a new showExposePopup overwrites the state of an earlier one.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ExposeContentBean;
import sym.com.cn.businesscat.ui.adapter.ExposeContentAdapter;

/**
 * @Description: 投诉/举报 弹窗
 */
public class ExposeHelper {
    private RecyclerView rvExpose;
    private ExposeContentAdapter mAdapter;
    private TextView mTvSubmit;
    private Context mContext;
    private Activity mActivity;
    /**
     * Replaced on every showExposePopup; performCollection dismisses whichever popup is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set back to 0 by each showExposePopup and stays 0 until a reason list loads. Only the first
     * successful load picks a default, so a reload after an error keeps any earlier choice.
     */
    private int exposeSubjectId = 0;   //投诉内容ID，用来最终提交服务器的
    /**
     * Sent as expose_type by the list request and reused by the reload button after a failed load.
     */
    private int mExposeResourceType = 0;
    /**
     * Caller-built request; performCollection adds token, type, time, subject id and signature to
     * it before executing.
     */
    private PostRequest<String> mExposeRequest;
    /**
     * Hidden by a successful list load and shown only by a failed one.
     */
    private View netErrorView;

    public ExposeHelper() {

    }

    /**
     * 展示举报-投诉 弹窗，选择举报或投诉原因
     *
     * @param activity           用于控制popupWindow显示时背景透明度的变化
     * @param context            上下文对象
     * @param parentView         展示popupWindow的父视图
     * @param exposeResourceType 投诉资源类型
     * @param exposeRequest      完成投诉提交数据等组装的PostRequest请求
     */
    public void showExposePopup(Activity activity, Context context, View parentView, int exposeResourceType,
                                PostRequest<String> exposeRequest) {
        // Fields are set before initPopupWindow because it reads mContext to fetch the background
        // drawable.
        mActivity = activity;
        mContext = context;
        mExposeResourceType = exposeResourceType;
        mExposeRequest = exposeRequest;
        exposeSubjectId = 0;
        // Inflated without a parent because the PopupWindow supplies the container.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_expose_reason, null);
        initPopupWindow(activity, parentView, inflate);

        netErrorView = inflate.findViewById(R.id.error_view_expose);
        mTvSubmit = inflate.findViewById(R.id.tv_submit_collection_expose);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Submits only when ButtonUtils.isFastDoubleClick returns false for this button's
                // id.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    performCollection();
                }
            }
        });
        rvExpose = inflate.findViewById(R.id.rv_collect_list_expose);
        rvExpose.setLayoutManager(new LinearLayoutManager(context));
        // The request is asynchronous, so the popup is already visible while the reason list
        // loads.
        getExposeContentList(mExposeResourceType);
    }

    private void initPopupWindow(final Activity activity, View parentView, View inflate) {
        //设置popupWindow宽和高
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets the popup react to outside touches and the back key
        // on older platform levels.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        //设置获取焦点
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置window背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to half opacity; the dismiss listener below restores it
        // to 1.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        //设置动画
        mPopupWindow.setAnimationStyle(R.style.diary_prompt_popwindow_anim_style);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // Reports the same show to VdsAgent; the popup is already shown by the line above.
        VdsAgent.showAtLocation(mPopupWindow, parentView, Gravity.BOTTOM, 0, 0);
        //监听window背景颜色恢复正常
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside touch, back or a successful
                // submit.
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void getExposeContentList(int resourceType) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        //仅用于投诉原因列表接口——m009/举报弹窗中的投诉原因列表(type = 1)，或者提交投诉(type = 2)
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        //传参类型：1查询投诉原因，2提交投诉内容
        String type = "1";
        String transid = AppApi.SMALL_B_PRODUCT_DETAIL;
        String codeStr = submitTime + type + transid;
        // Signature is an MD5 keyed with AppApi.SECRET_KEY over submitTime, then "1", then the
        // transid, so the "type" param sent below must also be "1" or the two disagree.
        String signature = EncryptTool.encryptMD5ToString(codeStr, AppApi.SECRET_KEY);
        //查询服务器投诉内容列表
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SMALL_B_PRODUCT_DETAIL)
                .params("token", token)
                //传参类型：1查询投诉原因，2提交投诉内容
                .params("type", "1")
                .params("expose_type", resourceType)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m009 1 - " + response.body());
                        try {
                            JSONObject contentJsonObj = new JSONObject(response.body());
                            String respCode = contentJsonObj.optString("respcode");
                            String resMsg = contentJsonObj.optString("resmsg");
                            // Only respcode "000" is parsed into beans; any other code shows the
                            // server's code and message.
                            if ("000".equals(respCode)) {
                                ExposeContentBean exposeContentBean = JsonToObjectUtils.json2ExposeContentBean(response.body());
                                if (exposeContentBean != null) {
                                    final List<ExposeContentBean.DataBean> contentList = exposeContentBean.getData();
                                    // A null or empty list changes no views, leaving the popup as
                                    // it was.
                                    if (contentList != null && contentList.size() > 0) {
                                        setExposeContentData(contentList);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; no view changes.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Swaps the list and submit button for the error view; the reload listener
                        // is set again on each failure and repeats the fetch with the stored
                        // resource type.
                        rvExpose.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rvExpose, View.GONE);
                        mTvSubmit.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvSubmit, View.GONE);
                        netErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(netErrorView, View.VISIBLE);
                        View tvReload = netErrorView.findViewById(R.id.tv_reload_network_error);
                        tvReload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                getExposeContentList(mExposeResourceType);
                            }
                        });
                    }
                });
    }

    /**
     * Reverses the error layout before binding the new list.
     */
    private void setExposeContentData(final List<ExposeContentBean.DataBean> data) {
        netErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(netErrorView, View.GONE);
        rvExpose.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rvExpose, View.VISIBLE);
        mTvSubmit.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvSubmit, View.VISIBLE);
        // Picks item 0 as the default only if nothing is chosen yet, so a reload keeps the earlier
        // choice.
        if (exposeSubjectId == 0) {
            ExposeContentBean.DataBean mDataBean = data.get(0);
            if (mDataBean != null) {
                //设置默认选中第 0 个投诉内容
                exposeSubjectId = mDataBean.getExpose_subject_id();
                mDataBean.setIs_select(1);
            }
        }
        // A new adapter is built on each load; the click callback closes over this list, so
        // selection state lives in the beans' is_select flags.
        mAdapter = new ExposeContentAdapter(mContext, data);
        mAdapter.setOnItemClickCallBack(new ExposeContentAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Single select: all flags cleared, then the tapped one set; e.g. tapping position
                // 2 of 4 gives flags 0,0,1,0 and that item's id.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIs_select(0);
                }
                data.get(position).setIs_select(1);
                exposeSubjectId = data.get(position).getExpose_subject_id();
                // Redraws every row so the old selection mark disappears.
                mAdapter.notifyDataSetChanged();
            }
        });
        rvExpose.setAdapter(mAdapter);
    }

    /**
     * Sends the chosen reason through the caller's request.
     */
    private void performCollection() {

        String token = SharedPrefTool.getString(mContext, "personal", "token");

        //仅用于提交服务器——提交投诉内容(type = 2)
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        //传参类型：1查询投诉原因，2提交投诉内容
        String type = "2";
        String transid = AppApi.SMALL_B_PRODUCT_DETAIL;
        String codeStr = submitTime + type + transid;
        // Same signature scheme as the list request but with type "2", matching the type param
        // added below.
        String signature = EncryptTool.encryptMD5ToString(codeStr, AppApi.SECRET_KEY);

        mExposeRequest.params("token", token)
                .params("type", "2")
                .params("submittime", submitTime)
                .params("expose_subject_id", exposeSubjectId)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m009 2 举报成功 - " + response.body());
                        try {
                            JSONObject resultObj = new JSONObject(response.body());
                            String respCode = resultObj.optString("respcode");
                            String resMsg = resultObj.optString("resmsg");
                            if ("000".equals(respCode)) {
                                // Dismissing also fires the listener that restores window opacity.
                                mPopupWindow.dismiss();
                                ToastUtil.show(mContext, "举报成功");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the list load, a parse failure here also shows a failure
                            // toast.
                            ErrorToastProxy.submitDataError(mContext, "举报失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failure keeps the popup open so the user can submit again.
                        ErrorToastProxy.submitNetError(mContext, "举报失败");
                    }
                });

    }

    /**
     * Builder for the submit request: the constructor creates a POST to the service URL with the
     * transid, each setter adds one param and returns this for chaining, and build returns that
     * same request for showExposePopup.
     */
    public static class Build {
        private PostRequest<String> exposeRequest;

        public Build() {
            // The transid is set here, so performCollection does not add it again.
            exposeRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                    .params("transid", AppApi.SMALL_B_PRODUCT_DETAIL);
        }

        public Build setResourceId(String resourceId) {
            exposeRequest.params("resource_id", resourceId);
            return this;
        }

        public Build setExposeType(String exposeType) {
            exposeRequest.params("expose_type", exposeType);
            return this;
        }

        public Build setExposePic(String exposePic) {
            exposeRequest.params("expose_pic", exposePic);
            return this;
        }

        public PostRequest<String> build() {
            return exposeRequest;
        }
    }
}
