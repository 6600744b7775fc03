/*
 * Shows the user's collection folders in a paged list. A header above the list shows counts per
 * kind, the first folder as the default with up to three previews, and a button that opens a
 * bottom dialog to create a folder. Both network calls post to one endpoint with the collection
 * transid, a type code, the current timestamp and an MD5 signature over timestamp, type and
 * transid. The fetch callback and the scroll listener share the paging state: mPageIndex,
 * isLoading and isCanLoadMore. Creating a folder, or getting RESULT_OK back from a folder screen,
 * reloads page 1, which replaces the list instead of appending to it.
 */
package sym.com.cn.businesscat.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PersonalCenterCollectBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.adapter.PersonalCenterCollectAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EmojiFilter;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.StringUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Relies on BaseActivity for mImmersionBar, which initStatusBar configures only after the view is
 * built.
 */
public class PersonalCenterCollectActivity extends BaseActivity {


    /**
     * Filled by ButterKnife in onCreate and null until bind runs, so initView must not run before
     * bind.
     */
    @BindView(R.id.rv_personal_center_collect)
    RecyclerView mRecyclerView;
    private Context mContext;
    private Activity mActivity;
    private PersonalCenterCollectAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Each successful response increments it and a refresh
     * resets it to 1. The fetch callback also reads it to tell a first page (replace the list,
     * redraw the header) from a later one (append).
     */
    private int mPageIndex = 1;
    /**
     * True while a scroll-triggered load is pending. MyScrollListener sets it; a successful page,
     * a non-411 error code or a network error clears it.
     */
    private boolean isLoading;
    /**
     * False until the first page succeeds, so reaching the bottom of the list does nothing before
     * then.
     */
    private boolean isCanLoadMore;
    /**
     * The list handed to the adapter. This activity fills it in place and then calls
     * notifyDataSetChanged, so assigning a new list to the field would leave the adapter drawing
     * the old one.
     */
    private List<PersonalCenterCollectBean.DataBean.PlanInfoBean> mCollectionData;
    private View mHeaderView;
    /**
     * Name field of the most recently shown create dialog. showNewlyBuildFolder reassigns it each
     * time, and showSoftInput and submitNewlyBuildFolder read it.
     */
    private EditText edt;
    /**
     * Request code for both ways of opening a folder screen; onActivityResult reloads only for
     * this code.
     */
    private int requestCodeCollection = 1;
    /**
     * Gson JSON of the preview list last drawn in the header. A refresh that returns the same
     * items skips redrawing the previews.
     */
    private String egListJsonStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_collect);

        // Must run after setContentView, so the views exist, and before initView, which uses
        // mRecyclerView.
        ButterKnife.bind(this);

        mContext = this;
        mActivity = this;

        initView();

        initStatusBar();
    }

    /**
     * Sizes the placeholder status_bar view to the second value from getNotchSize when the screen
     * has a notch, or to the status bar height otherwise, then asks for dark status bar icons.
     */
    private void initStatusBar() {
        View viewById = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            viewById.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            viewById.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).
                init();
    }

    /**
     * Wires the toolbar, list, header and click handlers, then requests page 1. The header is
     * inflated against the RecyclerView without being attached, so the adapter can place it
     * itself.
     */
    private void initView() {
        TextView tvTitleToolbar = findViewById(R.id.tv_toolbar);
        tvTitleToolbar.setText("收藏");

        View mIvToolbarBack = findViewById(R.id.iv_toolbar_left);
        // The back arrow only finishes the activity, without setting a result.
        mIvToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.head_personal_center_collect_activity, mRecyclerView, false);


        mCollectionData = new ArrayList<>();
        mAdapter = new PersonalCenterCollectAdapter(mContext, mCollectionData);
        mAdapter.setHeaderView(mHeaderView);
        // Opens the tapped folder as a non-default one. The position is used directly as an index
        // into mCollectionData. The folder fields and the stored uid (as to_id) go out as extras,
        // and the answer comes back through onActivityResult.
        mAdapter.setItemClickListener(new PersonalCenterCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mCollectionData != null) {
                    String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                    Intent intent = new Intent(mContext, MineCollectActivity.class);
                    intent.putExtra("add_time", mCollectionData.get(position).getAdd_time());
                    intent.putExtra("resource_count", mCollectionData.get(position).getResource_count());
                    intent.putExtra("collection_title", mCollectionData.get(position).getPlan_name());
                    intent.putExtra("is_publish", mCollectionData.get(position).getIs_publish() + "");
                    intent.putExtra("plan_id", mCollectionData.get(position).getPlan_id() + "");
                    intent.putExtra("to_id", uid);
                    intent.putExtra("is_default", "no");
                    startActivityForResult(intent, requestCodeCollection);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads later pages when scrolling stops at the bottom; see MyScrollListener.
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        LinearLayout mLLAddMix = mHeaderView.findViewById(R.id.ll_personal_center_collect_add_mix);
        mLLAddMix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showNewlyBuildFolder(mActivity, mContext);
            }
        });

        // mPageIndex is still 1 here, so the response fills the header and replaces the list.
        getCollectionData(mPageIndex);
    }

    /**
     * Builds a bottom-gravity dialog for naming a new folder. The submit button starts disabled
     * and is enabled only while the name is not blank. The switch picks the visibility code sent
     * to the server.
     */
    private void showNewlyBuildFolder(Activity mActivity, final Context context) {
        View build_newly_collection_folder_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_create_collection_folder, null);
        final AlertDialogProxy alertDialogBuilder = new AlertDialogProxy(mActivity, build_newly_collection_folder_view, Gravity.BOTTOM);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_animation);
        }
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        TextView cancelCreate = build_newly_collection_folder_view.findViewById(R.id.cancel_create_collection_folder);
        final TextView submitCreate = build_newly_collection_folder_view.findViewById(R.id.submit_create_collection_folder);
        submitCreate.setEnabled(false);
        edt = build_newly_collection_folder_view.findViewById(R.id.edt_create_collection_folder);
        // The keyboard request is delayed (see showSoftInput), so the dialog is already showing
        // when it runs.
        showSoftInput();
        alertDialog.setCanceledOnTouchOutside(true);
        // Hides the keyboard 50 ms after the dialog closes, whether by cancel, an outside touch or
        // a successful submit. It uses a one-shot Timer that cancels itself after running.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SoftKeyboardTool.hideKeyboard(context);
                        timer.cancel();
                    }
                }, 50);
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-checks the text, so clearing the field greys out and disables the
                // button again.
                if (!StringUtils.isBlank(s.toString())) {
                    submitCreate.setTextColor(ContextCompat.getColor(context, R.color.color_ef1e1e));
                    submitCreate.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_red_bg));
                    submitCreate.setEnabled(true);
                } else {
                    submitCreate.setTextColor(ContextCompat.getColor(context, R.color.color_7dadadad));
                    submitCreate.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_create_collection_folder_submit_grey_bg));
                    submitCreate.setEnabled(false);
                }
            }
        });
        cancelCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        final Switch mSwitch = build_newly_collection_folder_view.findViewById(R.id.switch_create_collection_folder);
        // Starts unchecked, so unless the user flips it the code sent is "1".
        mSwitch.setChecked(false);
        submitCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String mStatus;
                if (mSwitch.isChecked()) {
                    mStatus = "0";//不公开
                } else {
                    mStatus = "1";//公开
                }
                // Only a successful request dismisses the dialog (inside submitNewlyBuildFolder),
                // so after a failure it stays open for another try.
                submitNewlyBuildFolder(alertDialog, mStatus);
            }
        });
    }


    private void showSoftInput() {
        // Runs 100 ms later on a java.util.Timer thread rather than the UI thread, and each call
        // creates a new Timer, cancelled once the task has run.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                SoftKeyboardTool.showSoftInput(mContext, edt);
                timer.cancel();
            }
        }, 100);
    }


    /**
     * Sends the URL-encoded name with type "2". The signature covers only the timestamp, the type
     * and the transid, not the name or the status. A name with emoji is refused locally before any
     * request, and the dialog stays open.
     */
    private void submitNewlyBuildFolder(final AlertDialog alertDialog, String status) {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The same timestamp string goes into submittime and into the signature input, so both
        // must come from this one call.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        String collection_title = edt.getText().toString();
        if (EmojiFilter.containsEmoji(collection_title)) {
            ToastUtil.show(mContext, "收藏夹名字不能包含表情符号");
            return;
        }
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED, new boolean[0])
                .params("token", token, new boolean[0])
                .params("type", "2", new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("plan_name", EncodeTool.urlEncode(collection_title), new boolean[0])
                .params("is_publish", status, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "2" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 创建收藏夹" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // "000" is the success code. The dialog closes and the list reloads
                            // from page 1 so the new folder appears.
                            if ("000".equals(respCode)) {
                                alertDialog.dismiss();
                                mPageIndex = 1;
                                getCollectionData(mPageIndex);
                                ToastUtil.show(mContext, "创建收藏夹成功");

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            L.e("创建收藏夹失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "创建收藏夹失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("创建收藏夹失败" + response.message());
                        ErrorToastProxy.submitNetError(mContext, "创建收藏夹失败");
                    }
                })
        ;
    }

    /**
     * Requests one page of folders with type 9. The body is parsed twice, once as JSONObject for
     * respcode and once into the bean. The callback decides between replacing and appending by
     * mPageIndex, not by page; the two agree because every caller passes mPageIndex.
     */
    private void getCollectionData(int page) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        SharedPrefTool.getString(mContext, "personal", "uid");

        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token, new boolean[0])
                .params("transid", AppApi.COLLECTION_RELATED, new boolean[0])
                .params("type", 9, new boolean[0])
                .params("page", page, new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "9" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(" m001 9 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                PersonalCenterCollectBean personalCenterCollectBean = JsonToObjectUtils.json2PersonalCenterCollectBean(response.body());
                                if (null != personalCenterCollectBean) {
                                    PersonalCenterCollectBean.DataBean data = personalCenterCollectBean.getData();
                                    if (null != data) {
                                        List<PersonalCenterCollectBean.DataBean.PlanInfoBean> planInfoBeanList = data.getPlan_info();
                                        if (null != planInfoBeanList) {
                                            // Page 1 refreshes the header counts and the default
                                            // folder and replaces the list. Later pages only
                                            // append.
                                            if (mPageIndex == 1) {

                                                PersonalCenterCollectBean.DataBean.CountInfoBean countInfo = data.getCount_info();
                                                if (null != countInfo) {
                                                    setCountInfo(countInfo);
                                                }

                                                // The first folder of page 1 becomes the header's
                                                // default folder and also stays in the list itself.
                                                PersonalCenterCollectBean.DataBean.PlanInfoBean defaultPlanInfoBean = planInfoBeanList.get(0);
                                                if (null != defaultPlanInfoBean) {
                                                    setDefaultCollectionData(defaultPlanInfoBean);
                                                }
                                                // Clearing before addAll replaces everything, so
                                                // pages loaded before a refresh are dropped.
                                                mCollectionData.clear();
                                                mCollectionData.addAll(planInfoBeanList);
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mCollectionData.addAll(planInfoBeanList);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Runs whenever data is non-null, even if plan_info is
                                        // null, so the page index still advances. For example,
                                        // after page 1 succeeds mPageIndex is 2 and the next load
                                        // at the bottom asks for page 2.
                                        mAdapter.changeLoadStatus(0);
                                        mPageIndex++;
                                        isLoading = false;
                                        isCanLoadMore = true;
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                // "411" sets load status 2 and leaves isLoading untouched. After a
                                // scroll-triggered load it stays true, so MyScrollListener asks
                                // for no more pages until a refresh succeeds.
                                mAdapter.changeLoadStatus(2);
                            } else {
                                // Other codes show the server message and clear isLoading, so
                                // scrolling can retry the same page.
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                                isLoading = false;
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating the views is only logged;
                            // isLoading is not cleared here.
                            e.printStackTrace();
                            L.e("m001数据出错了" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                        // Clears isLoading so a later scroll to the bottom retries the same
                        // mPageIndex.
                        isLoading = false;
                    }
                });
    }

    /**
     * Fills the header's default-folder block: shows the default and private labels, sets the
     * title, redraws the previews when they changed and sets the overflow count. Its click opens
     * the same screen as list items, but with is_default "yes". Each page-1 load replaces the
     * listener with one that captures the new bean.
     */
    private void setDefaultCollectionData(final PersonalCenterCollectBean.DataBean.PlanInfoBean planInfoBean) {
        View mTvCollectDefaultLabel = mHeaderView.findViewById(R.id.tv_collect_default_label);
        mTvCollectDefaultLabel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCollectDefaultLabel, View.VISIBLE);

        View mTvCollectPrivateLabel = mHeaderView.findViewById(R.id.tv_collect_private_label);
        mTvCollectPrivateLabel.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCollectPrivateLabel, View.VISIBLE);

        LinearLayout mLLPersonalCenterCollectDefault = mHeaderView.findViewById(R.id.ll_persnonal_center_collect_default);

        // The uid is read once here and captured by the click listener.
        final String uid = SharedPrefTool.getString(mContext, "personal", "uid");

        mLLPersonalCenterCollectDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                Intent intent = new Intent(mContext, MineCollectActivity.class);
                intent.putExtra("add_time", planInfoBean.getAdd_time());
                intent.putExtra("resource_count", planInfoBean.getResource_count());
                intent.putExtra("collection_title", planInfoBean.getPlan_name());
                intent.putExtra("is_publish", planInfoBean.getIs_publish() + "");
                intent.putExtra("plan_id", planInfoBean.getPlan_id() + "");
                intent.putExtra("to_id", uid);
                intent.putExtra("is_default", "yes");
                startActivityForResult(intent, requestCodeCollection);
            }
        });
        TextView mTvCollectCollectionDefaultTitle = mHeaderView.findViewById(R.id.tv_collect_collection_default_title);
        MyTextViewUtils.setCommonText(mTvCollectCollectionDefaultTitle, planInfoBean.getPlan_name(), "");


        List<PersonalCenterCollectBean.DataBean.PlanInfoBean.ListBean> planInfoBeanList = planInfoBean.getList();
        // A null preview list leaves whatever previews were shown before.
        if (planInfoBeanList != null) {
            // Serializing to JSON compares the whole list by value, so an unchanged list skips the
            // Glide reloads.
            String listJsonStr = new Gson().toJson(planInfoBeanList);
            L.e("listJsonStr - " + listJsonStr);

            if (!egListJsonStr.equals(listJsonStr)) {
                egListJsonStr = listJsonStr;
                setDefaultCollectionEgData(planInfoBeanList);
            }
        }

        TextView mTvCollectEgMore = mHeaderView.findViewById(R.id.tv_collect_eg_more);
        int resource_count = planInfoBean.getResource_count();
        // Three items have preview slots and the overflow label counts the rest. For example,
        // resource_count 5 shows "+2"; a count of 3 or fewer hides the label.
        if (resource_count > 3) {
            mTvCollectEgMore.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCollectEgMore, View.VISIBLE);
            mTvCollectEgMore.setText("+" + (resource_count - 3));
        } else {
            mTvCollectEgMore.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCollectEgMore, View.GONE);
        }

    }

    /**
     * Draws the header preview slots from the list. Each filled slot gets a URL-decoded title, an
     * overlay icon chosen by resource type and a rounded image. For example, a list of 2 clears
     * slot 3 and then fills slots 1 and 2.
     */
    private void setDefaultCollectionEgData(List<PersonalCenterCollectBean.DataBean.PlanInfoBean.ListBean> planInfoBeanList) {

        // image
        ImageView img1 = mHeaderView.findViewById(R.id.ll_collect_eg_img_1);
        ImageView img2 = mHeaderView.findViewById(R.id.ll_collect_eg_img_2);
        ImageView img3 = mHeaderView.findViewById(R.id.ll_collect_eg_img_3);

        // video
        ImageView img1Video = mHeaderView.findViewById(R.id.ll_collect_eg_video_1);
        ImageView img2Video = mHeaderView.findViewById(R.id.ll_collect_eg_video_2);
        ImageView img3Video = mHeaderView.findViewById(R.id.ll_collect_eg_video_3);

        // title
        TextView tvTitle1 = mHeaderView.findViewById(R.id.tv_ll_collect_eg_title_1);
        TextView tvTitle2 = mHeaderView.findViewById(R.id.tv_ll_collect_eg_title_2);
        TextView tvTitle3 = mHeaderView.findViewById(R.id.tv_ll_collect_eg_title_3);

        // Slots beyond the list size are emptied, so previews of removed items do not stay.
        if (planInfoBeanList.size() < 3) clearEgSlot(img3, img3Video, tvTitle3);
        if (planInfoBeanList.size() < 2) clearEgSlot(img2, img2Video, tvTitle2);
        if (planInfoBeanList.size() < 1) clearEgSlot(img1, img1Video, tvTitle1);
        // Only sizes 1 to 3 fill slots, in order. A larger size leaves all slots as they were.
        switch (planInfoBeanList.size()) {
            case 1: {
                MyTextViewUtils.setVisibilityText(tvTitle1, EncodeTool.urlDecode(planInfoBeanList.get(0).getTitle()));
                setVisibilityImageView(img1Video, planInfoBeanList.get(0).getResource_type());
                setGlidAppImageView(img1, planInfoBeanList.get(0).getSource_url());
                break;
            }
            case 2: {

                MyTextViewUtils.setVisibilityText(tvTitle1, EncodeTool.urlDecode(planInfoBeanList.get(0).getTitle()));
                MyTextViewUtils.setVisibilityText(tvTitle2, EncodeTool.urlDecode(planInfoBeanList.get(1).getTitle()));

                setVisibilityImageView(img1Video, planInfoBeanList.get(0).getResource_type());
                setVisibilityImageView(img2Video, planInfoBeanList.get(1).getResource_type());

                setGlidAppImageView(img1, planInfoBeanList.get(0).getSource_url());
                setGlidAppImageView(img2, planInfoBeanList.get(1).getSource_url());

                break;
            }

            case 3: {
                MyTextViewUtils.setVisibilityText(tvTitle1, EncodeTool.urlDecode(planInfoBeanList.get(0).getTitle()));
                MyTextViewUtils.setVisibilityText(tvTitle2, EncodeTool.urlDecode(planInfoBeanList.get(1).getTitle()));
                MyTextViewUtils.setVisibilityText(tvTitle3, EncodeTool.urlDecode(planInfoBeanList.get(2).getTitle()));

                setVisibilityImageView(img1Video, planInfoBeanList.get(0).getResource_type());
                setVisibilityImageView(img2Video, planInfoBeanList.get(1).getResource_type());
                setVisibilityImageView(img3Video, planInfoBeanList.get(2).getResource_type());

                setGlidAppImageView(img1, planInfoBeanList.get(0).getSource_url());
                setGlidAppImageView(img2, planInfoBeanList.get(1).getSource_url());
                setGlidAppImageView(img3, planInfoBeanList.get(2).getSource_url());
                break;
            }
        }
    }


    /**
     * Loads url into view with GlideRoundTransform at 4. An exception thrown while starting the
     * load is only printed, and the view keeps what it showed before.
     */
    private void setGlidAppImageView(ImageView view, String url) {
        try {
            GlideApp.with(mContext)
                    .load(url)
                    .transform(new GlideRoundTransform(mContext, 4))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets one preview slot: Glide's load on the image is cleared, type 0 hides the overlay, and
     * the title gets null.
     */
    private void clearEgSlot(ImageView img, ImageView video, TextView title) {
        GlideApp.with(mContext).clear(img);
        setVisibilityImageView(video, 0);
        MyTextViewUtils.setVisibilityText(title, null);
    }

    /**
     * Only resource type 4 makes the overlay visible. Any other value, including the 0 from
     * clearEgSlot, hides it with GONE.
     */
    private void setVisibilityImageView(ImageView imageView, int resourceType) {
        if (resourceType == 4) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the four per-kind counts into the header; called only on page-1 loads that include
     * count_info.
     */
    private void setCountInfo(PersonalCenterCollectBean.DataBean.CountInfoBean countInfoBean) {
        TextView mTvImg = mHeaderView.findViewById(R.id.tv_personal_center_collect_image);
        TextView mTvVideo = mHeaderView.findViewById(R.id.tv_personal_center_collect_video);
        TextView mTvGoods = mHeaderView.findViewById(R.id.tv_personal_center_collect_goods);
        TextView mTvOther = mHeaderView.findViewById(R.id.tv_personal_center_collect_other);
        setHtmlText(mTvImg, countInfoBean.getImg_count(), "图片");
        setHtmlText(mTvVideo, countInfoBean.getVideo_count(), "视频");
        setHtmlText(mTvGoods, countInfoBean.getGoods_count(), "商品");
        setHtmlText(mTvOther, countInfoBean.getOther_count(), "其他");
    }

    /**
     * Shows the label followed by a grey middle dot and the count. For example, label "视频" with
     * count 12 shows 视频 · 12, with " · 12 " in #808080. API 24 and up use fromHtml with legacy
     * mode; older versions use the one-argument form.
     */
    private void setHtmlText(TextView mTvText, int countInfoBean, String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            mTvText.setText(Html.fromHtml(text + "<nobr><font color=#808080> · " + countInfoBean + " </nobr>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            mTvText.setText(Html.fromHtml(text + "<nobr><font color=#808080> · " + countInfoBean + " </nobr>"));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeCollection) {
                mPageIndex = 1;
                getCollectionData(mPageIndex);
            }
        }
    }

    /**
     * Starts loading the next page once scrolling settles at the bottom and no load is pending.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //是否滑动最底部
            boolean isSlideToBottom = !recyclerView.canScrollVertically(1);
            //加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom && !isLoading && isCanLoadMore) {
                // isLoading is set before the request, so repeated idle events at the bottom do
                // not start duplicate requests for the same page.
                isLoading = true;
                mAdapter.changeLoadStatus(0);
                getCollectionData(mPageIndex);
            }
        }
    }
}
