/*
 * Lists the user's uploaded video materials in a two-column staggered grid, fetched page by page
 * from the server, and lets the user rename, multi-select and delete them. When opened to choose
 * material, it instead lets the user pick exactly one row and returns it to the caller. The
 * enterType extra fixes the mode at start, while the static mMaterialType picks which category is
 * fetched and is switched by the two title tabs. Every material request is built by
 * requestMaterialRelatedData as a signed POST that callers extend with their own parameters. A
 * locally picked video is uploaded through a chain of steps: an auth request, the upload client, a
 * token refresh when the token expires, and a final report request whose success reloads the first
 * page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.yc.library.AgileRecyclerView;
import com.yc.library.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MaterialManagementInfoBean;
import sym.com.cn.businesscat.bean.VODInfoBean;
import sym.com.cn.businesscat.mediapicker.PickerActivity;
import sym.com.cn.businesscat.meishesdk.aliUpload.MultiUploadActivity;
import sym.com.cn.businesscat.meishesdk.base.MsBasePermissionActivity;
import sym.com.cn.businesscat.meishesdk.capture.CaptureActivity;
import sym.com.cn.businesscat.meishesdk.edit.VideoEditActivity;
import sym.com.cn.businesscat.meishesdk.utils.AppManager;
import sym.com.cn.businesscat.meishesdk.utils.Util;
import sym.com.cn.businesscat.ui.adapter.MaterialManagementAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardDialog;
import sym.com.cn.businesscat.utils.ToastUtil;


/**
 * All setup runs in initViews; the other init hooks and onClick inherited from the base activity
 * are left empty here.
 */
public class MaterialManagementActivity extends MsBasePermissionActivity {

    @BindView(R.id.ivBackMaterialManagement)
    ImageView ivBackMaterialManagement;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.llTitleMaterialManagement)
    LinearLayout llTitleMaterialManagement;
    @BindView(R.id.tvSelectMaterialTitle)
    TextView tvSelectMaterialTitle;
    @BindView(R.id.emptyViewMaterial)
    LinearLayout emptyViewMaterial;
    /**
     * Load-more on this list calls getMaterialInfoData. The success path calls resetLoadMoreState
     * after a non-empty page and setLoadMoreState(3) when a later page answers 411.
     */
    @BindView(R.id.rvManagement)
    AgileRecyclerView mRecyclerView;
    @BindView(R.id.llBootton)
    LinearLayout llBootton;
    @BindView(R.id.llBottonMaterialManagement)
    LinearLayout llBottonMaterialManagement;
    @BindView(R.id.ivOnlineShooting)
    ImageView ivOnlineShooting;
    @BindView(R.id.ivLocalSelection)
    ImageView ivLocalSelection;
    @BindView(R.id.llBottonManagementMaterialManagement)
    LinearLayout llBottonManagementMaterialManagement;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCourseMaterialTitle)
    TextView tvCourseMaterialTitle;
    @BindView(R.id.tvPropagandaMaterialTitle)
    TextView tvPropagandaMaterialTitle;

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private Context mContext;
    private Activity mActivity;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives.
     * Tab switches, refresh events and a finished upload set it back to 1, so the next response
     * replaces the list instead of appending to it.
     */
    private int mPageIndex = 1;
    private MaterialManagementAdapter materialManagementAdapter;
    /**
     * Reused buffer of m_id values for a delete request; it is cleared each time the delete dialog
     * is confirmed.
     */
    private ArrayList<Integer> planConIdList;
    /**
     * In the two choose modes, holds the m_id of the single selected row, or 0 when none is
     * selected; a non-zero value blocks a second selection.
     */
    private int mSelectMID;
    /**
     * Stays at this default when the enterType extra is absent or empty. It is also handed to the
     * adapter and checked in several click paths.
     */
    private String mEnterType = "MaterialManagement";
    /**
     * Being static, it keeps its value across instances of this screen. It is copied into
     * VideoEditActivity.MATERIAL_TYPE before shooting, and sent as mater_type when listing and as
     * sourceType when reporting an upload.
     */
    public static int mMaterialType = 0;  //0-课程，1-宣传
    /**
     * Selects what a tap on tvTitleRight does. Only the two choose modes start at 2, and only
     * modes 0 and 1 switch into each other.
     */
    private int mTitleRightType = 0;   //0 管理，1 取消，2 确认
    /**
     * Overlay with a progress bar, shown from the moment a picked video starts its auth request
     * until the upload succeeds or fails.
     */
    private LinearLayout llProgress;
    private ProgressBar progressBar;
    /**
     * A fresh client is created by each uploadVideo call. It is kept here so the token-refresh
     * response can resume it.
     */
    private VODUploadClient uploader;

    /**
     * Path of the video returned by the picker. uploadVideo adds it to the upload client.
     */
    private String mCompileVideoPath;
    /**
     * Generated file name, sent as title and filename in the auth request and as filename in the
     * final report.
     */
    private String videoName;
    /**
     * videoId, uploadAuth and uploadAddress come from the type 1 auth response. uploadAuth is
     * replaced by each type 2 refresh, and videoId is sent back in the type 2 and 3 requests.
     */
    private String videoId;
    private String uploadAuth;
    private String uploadAddress;


    @Override
    protected int initRootView() {
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // itself. It still returns the layout id so the base class has something to inflate.
        boolean isRunning = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (isRunning) {
            finish();
        }
        return R.layout.activity_material_management;
    }

    @Override
    protected void initViews() {
        // Binding has to run before any @BindView field is touched, including in initStatusBar and
        // initDataView below.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        llProgress = findViewById(R.id.llProgress);
        // Setting a click listener, even a null one, marks the overlay clickable. Touches on it
        // then stop there and do not reach the list and buttons beneath during an upload.
        llProgress.setOnClickListener(null);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        emptyImg.setBackgroundResource(R.drawable.placeholder_without_diary_data);
        emptyText.setText("你还没有上传素材");


        // Three enterType values are handled. Any other value matches no case, so the views keep
        // their layout state and mMaterialType keeps whatever static value it held before.
        String enterType = getIntent().getStringExtra("enterType");
        if (enterType != null && !enterType.isEmpty()) {
            mEnterType = enterType;
        }

        planConIdList = new ArrayList<>();
        switch (mEnterType) {
            case "MaterialManagement":
                llBootton.setVisibility(View.VISIBLE);
                llTitleMaterialManagement.setVisibility(View.VISIBLE);
                tvSelectMaterialTitle.setVisibility(View.GONE);
                tvTitleRight.setText("管理");
                mTitleRightType = 0;
                mMaterialType = 0;
                break;
            case "ChooseCourse":
                llBootton.setVisibility(View.GONE);
                llTitleMaterialManagement.setVisibility(View.GONE);
                tvSelectMaterialTitle.setVisibility(View.VISIBLE);
                tvSelectMaterialTitle.setText("课程素材");
                tvTitleRight.setText("确认");
                mTitleRightType = 2;
                mMaterialType = 0;
                break;
            case "ChoosePromo":
                llBootton.setVisibility(View.GONE);
                llTitleMaterialManagement.setVisibility(View.GONE);
                tvSelectMaterialTitle.setVisibility(View.VISIBLE);
                tvSelectMaterialTitle.setText("宣传素材");
                tvTitleRight.setText("确认");
                mTitleRightType = 2;
                mMaterialType = 1;
                break;
        }
        // The first page request is sent inside initDataView, before the EventBus registration
        // below.
        initDataView();
        //注册粘性广播
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 设置状态栏
     */
    private void initStatusBar() {
        // On notched screens the second element returned by getNotchSize becomes the status bar
        // height; other screens use the plain status bar height.
        View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //刘海屏手机设置状态栏高度的方式
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            //普通手机设置状体栏高度的方式
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from the base activity; dark status bar icons suit the light title
        // area.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onClick(View v) {

    }

    private void initDataView() {

        ivOnlineShooting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static VideoEditActivity.MATERIAL_TYPE is set so the capture and edit flow
                // can see which category the new video belongs to.
                Bundle bundle = new Bundle();
                bundle.putBoolean("initArScene", true);
                AppManager.getInstance().jumpActivity(mActivity, CaptureActivity.class, bundle);
                VideoEditActivity.MATERIAL_TYPE = mMaterialType;
            }
        });

        ivLocalSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker with request code 3, which onActivityResult matches. The size
                // cap is 180 * 1024 * 1024 = 188,743,680 bytes, and only one file may be picked.
                Intent intent = new Intent(mContext, PickerActivity.class);
                intent.putExtra("select_mode", 102); //设置选择模式
                intent.putExtra("max_select_size", 180 * 1024 * 1024L); //设置最大选择180M
                intent.putExtra("max_select_count", 1);  //设置最大选择数量
                intent.putExtra("type", "MaterialManagementActivity");  //当前页面类型
                startActivityForResult(intent, 3);
            }
        });

        ivBackMaterialManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {   //0 管理，1 取消，2 确认
            @Override
            public void onClick(View view) {
                // Mode 0 enters edit mode with nothing selected, mode 1 clears every selection and
                // leaves edit mode, and mode 2 returns the chosen row to the caller. The "select"
                // payload is passed so the adapter can treat these as selection-only updates.
                switch (mTitleRightType) {
                    case 0:
                        mTitleRightType = 1;
                        tvTitleRight.setText("取消");
                        ivSelectAll.setSelected(false);
                        llBottonMaterialManagement.setVisibility(View.GONE);
                        llBottonManagementMaterialManagement.setVisibility(View.VISIBLE);

                        materialManagementAdapter.setEditState("1");
                        materialManagementAdapter.notifyItemRangeChanged(0, materialManagementAdapter.getData().size(), "select");
                        break;
                    case 1:
                        mTitleRightType = 0;
                        tvTitleRight.setText("管理");
                        llTitleMaterialManagement.setVisibility(View.VISIBLE);
                        tvSelectMaterialTitle.setVisibility(View.GONE);
                        llBottonMaterialManagement.setVisibility(View.VISIBLE);
                        llBottonManagementMaterialManagement.setVisibility(View.GONE);

                        for (int i = 0; i < materialManagementAdapter.getData().size(); i++) {
                            materialManagementAdapter.getData().get(i).setSelect(0);
                        }
                        materialManagementAdapter.setEditState("0");
                        materialManagementAdapter.notifyItemRangeChanged(0, materialManagementAdapter.getData().size(), "select");

                        break;
                    case 2:
                        if ("ChoosePromo".equals(mEnterType) || "ChooseCourse".equals(mEnterType)) {
                            if (materialManagementAdapter != null) {
                                List<MaterialManagementInfoBean.DataBean> dataBeanList = materialManagementAdapter.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    // The loop keeps the index of the last row whose select flag
                                    // is 1. In the choose modes mSelectMID allows at most one such
                                    // row. For flags [0, 0, 1, 0] selectPosition ends as 2.
                                    int selectPosition = -1;
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        MaterialManagementInfoBean.DataBean dataBean = dataBeanList.get(i);
                                        if (dataBean != null) {
                                            if (1 == dataBean.getSelect()) {   //已经选择
                                                selectPosition = i;
                                            }
                                        }
                                    }

                                    // With no row selected the tap does nothing and the screen
                                    // stays open.
                                    if (-1 != selectPosition) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", dataBeanList.get(selectPosition).getVideo_id());
                                        intent.putExtra("image_url", dataBeanList.get(selectPosition).getVideo_img());
                                        intent.putExtra("video_url", dataBeanList.get(selectPosition).getVideo_url());
                                        // Echoes the caller's own position extra, or -1 when it is
                                        // absent, so the caller can tell which slot the result
                                        // belongs to.
                                        intent.putExtra("position", getIntent().getIntExtra("position", -1));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogProxy alertDialogProxy = new AlertDialogProxy(mActivity, "是否确认删除？", "取消", "确认");
                final AlertDialog alertDialog = alertDialogProxy.create();
                alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Ids of selected rows are gathered for a single request. The rows are
                        // removed from the adapter's list once the server confirms.
                        planConIdList.clear();
                        Iterator<MaterialManagementInfoBean.DataBean> iterator = materialManagementAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            MaterialManagementInfoBean.DataBean dataBean = iterator.next();
                            if (dataBean.getSelect() == 1) {
                                planConIdList.add(dataBean.getM_id());
                            }
                        }
                        if (planConIdList.size() > 0) {
                            // A private copy is kept so the removal after the response uses this
                            // request's ids, even if planConIdList is cleared and refilled by
                            // another delete before the reply.
                            final List<Integer> deletedIds = new ArrayList<>(planConIdList);
                            PostRequest<String> postRequest = requestMaterialRelatedData("3");
                            // Ids are joined with commas, so selected m_ids 12, 40 and 7 are sent
                            // as "12,40,7". When nothing is selected no request is sent, but the
                            // dialog is still dismissed.
                            postRequest.params("m_ids", StringUtils.join(planConIdList, ","), false)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            L.e("m409 3 - " + response.body());
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body());
                                                String respcode = jsonObject.optString("respcode");
                                                String resmsg = jsonObject.optString("resmsg");

                                                if ("000".equals(respcode)) {
                                                    // Rows are removed through the iterator, which edits
                                                    // the adapter's list in place without the
                                                    // ConcurrentModificationException that list.remove
                                                    // inside a for-each loop would raise.
                                                    Iterator<MaterialManagementInfoBean.DataBean> deleteIterator = materialManagementAdapter.getData().iterator();
                                                    while (deleteIterator.hasNext()) {
                                                        if (deletedIds.contains(deleteIterator.next().getM_id())) {
                                                            deleteIterator.remove();
                                                        }
                                                    }
                                                    // After a confirmed delete the screen returns to
                                                    // mode 0, just as a cancel tap in mode 1 does. A
                                                    // full notifyDataSetChanged is used because
                                                    // positions have shifted.
                                                    mTitleRightType = 0;
                                                    tvTitleRight.setText("管理");
                                                    llTitleMaterialManagement.setVisibility(View.VISIBLE);
                                                    tvSelectMaterialTitle.setVisibility(View.GONE);
                                                    llBottonMaterialManagement.setVisibility(View.VISIBLE);
                                                    llBottonManagementMaterialManagement.setVisibility(View.GONE);

                                                    materialManagementAdapter.setEditState("0");
                                                    materialManagementAdapter.notifyDataSetChanged();
                                                } else {
                                                    // On any other respcode the rows and the edit state
                                                    // stay as they were, and only an error toast is
                                                    // shown.
                                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            mLoadingDialogProxy.dismissProgressDialog();
                                        }
                                    });
                        }

                        // The dialog closes as soon as the request is sent, not when the response
                        // arrives.
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onCancel(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the icon's own selected state, not the number of selected rows.
                // setSelectNum then refreshes the count shown in the title.
                if (!ivSelectAll.isSelected()) {
                    ivSelectAll.setSelected(true);
                    for (int i = 0; i < materialManagementAdapter.getData().size(); i++) {
                        materialManagementAdapter.getData().get(i).setSelect(1);
                    }
                    materialManagementAdapter.notifyItemRangeChanged(0, materialManagementAdapter.getData().size(), "select");
                } else {
                    ivSelectAll.setSelected(false);
                    for (int i = 0; i < materialManagementAdapter.getData().size(); i++) {
                        materialManagementAdapter.getData().get(i).setSelect(0);
                    }
                    materialManagementAdapter.notifyItemRangeChanged(0, materialManagementAdapter.getData().size(), "select");
                }
                setSelectNum();
            }
        });

        tvCourseMaterialTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard skips a reload when the tapped tab is already the active category; the
                // same check applies to the other tab.
                if (mMaterialType != 0) {   //0-课程，1-宣传
                    setCourseMaterialTitle(0);
                }
            }
        });

        tvPropagandaMaterialTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMaterialType != 1) {   //0-课程，1-宣传
                    setCourseMaterialTitle(1);
                }
            }
        });

        // Two vertical columns with staggered heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMaterialInfoData();
            }
        });

        materialManagementAdapter = new MaterialManagementAdapter(mContext, mEnterType);
        materialManagementAdapter.setOnItemClickCallBack(new MaterialManagementAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {

                // Dispatch by the clicked child's view id: the title opens the rename dialog, the
                // select icon toggles selection, and any other view plays the video.
                switch (view.getId()) {
                    case R.id.tvMaterialEditTitle:
                        setEditCourseTitleDialog(position);
                        break;
                    case R.id.ivMaterialSelect:
                        //素材管理可以多选，选择素材时只能选择其中一个
                        if ("MaterialManagement".equals(mEnterType)) {
                            MaterialManagementInfoBean.DataBean dataBean = materialManagementAdapter.getData().get(position);
                            if (dataBean.getSelect() == 1) {
                                dataBean.setSelect(0);
                                materialManagementAdapter.notifyItemChanged(position, "select");
                            } else {
                                dataBean.setSelect(1);
                                materialManagementAdapter.notifyItemChanged(position, "select");
                            }
                            setSelectNum();
                        } else {
                            // Choose modes allow a single selection. With row A selected,
                            // mSelectMID holds A's m_id, and tapping B only shows a toast.
                            // Unselecting A resets mSelectMID to 0, after which B can be selected.
                            MaterialManagementInfoBean.DataBean dataBean = materialManagementAdapter.getData().get(position);
                            if (dataBean.getSelect() == 1) {
                                dataBean.setSelect(0);
                                materialManagementAdapter.notifyItemChanged(position, "select");
                                mSelectMID = 0;
                            } else {
                                if (mSelectMID == 0) {
                                    dataBean.setSelect(1);
                                    materialManagementAdapter.notifyItemChanged(position, "select");
                                    mSelectMID = dataBean.getM_id();
                                } else {
                                    ToastUtil.show(mContext, "只能选择一个");
                                }
                            }
                        }
                        break;
                    default:
                        Intent intent = new Intent(mContext, SimpleVideoPlayActivity.class);
                        intent.putExtra("video_thumbnail", materialManagementAdapter.getData().get(position).getVideo_img());
                        intent.putExtra("videopath", materialManagementAdapter.getData().get(position).getVideo_url());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Starting with an empty list lets getData() be used by the loops and by clear() before
        // the first response arrives.
        materialManagementAdapter.setData(new ArrayList<MaterialManagementInfoBean.DataBean>());
        mRecyclerView.setAdapter(materialManagementAdapter);

        getMaterialInfoData();
    }

    /**
     * Shows a rename dialog for the row at position and sends a type "2" request with its m_id and
     * the new title.
     */
    private void setEditCourseTitleDialog(final int position) {
        View dialogMaterialTitle = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_course_title, null);
        EditText etTitleContent = dialogMaterialTitle.findViewById(R.id.etTitleContent);
        SoftKeyboardDialog softKeyboardDialog = new SoftKeyboardDialog();
        final AlertDialog alertDialog = softKeyboardDialog.showDialog(dialogMaterialTitle, etTitleContent, mActivity);

        dialogMaterialTitle.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleSoftInput with HIDE_NOT_ALWAYS is used here to put the keyboard away
                // before the dialog closes.
                InputMethodManager imn = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imn != null) {
                    imn.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });
        dialogMaterialTitle.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = etTitleContent.getText().toString();
                // Only an empty string is rejected, so a title of spaces alone is still sent.
                if (!title.isEmpty()) {
                    InputMethodManager imn = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imn != null) {
                        imn.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    alertDialog.dismiss();
                    // The row object is looked up when Save is tapped. That same object receives
                    // the new title once the server answers.
                    final MaterialManagementInfoBean.DataBean dataBean = materialManagementAdapter.getData().get(position);

                    mLoadingDialogProxy.createCustomDialog();
                    mLoadingDialogProxy.showProgressDialog();

                    PostRequest<String> postRequest = requestMaterialRelatedData("2");
                    postRequest.params("m_id", dataBean.getM_id(), false)
                            .params("title", title, false)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    L.e("m409 2 - " + response.body());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        String respcode = jsonObject.optString("respcode");
                                        String resmsg = jsonObject.optString("resmsg");

                                        if ("000".equals(respcode)) {
                                            // The local title changes only after respcode "000".
                                            // The "edit_title" payload tells the adapter which
                                            // part changed.
                                            dataBean.setTitle(title);
                                            materialManagementAdapter.notifyItemChanged(position, "edit_title");
                                        } else {
                                            ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    mLoadingDialogProxy.dismissProgressDialog();
                                }
                            });
                } else {
                    ToastUtil.show(mContext, "请输入标题");
                }
            }
        });
    }

    /**
     * Replaces the category tabs with a count of rows whose select flag is 1. With 3 of 8 rows
     * selected the text reports 3.
     */
    private void setSelectNum() {
        llTitleMaterialManagement.setVisibility(View.GONE);
        tvSelectMaterialTitle.setVisibility(View.VISIBLE);
        int selectNum = 0;
        for (int i = 0; i < materialManagementAdapter.getData().size(); i++) {
            if (materialManagementAdapter.getData().get(i).getSelect() == 1) {
                selectNum++;
            }
        }
        tvSelectMaterialTitle.setText("已选择 " + selectNum + "个");
    }

    /**
     * Restyles the two tabs so the chosen one is filled, stores the category, and reloads from
     * page 1 so the response replaces the current rows.
     */
    private void setCourseMaterialTitle(int materialType) {
        switch (materialType) {
            case 0:
                mMaterialType = 0;
                tvCourseMaterialTitle.setTextColor(getResources().getColor(R.color.white));
                tvCourseMaterialTitle.setBackgroundResource(R.drawable.shape_solid_e60012_corners_12);

                tvPropagandaMaterialTitle.setTextColor(getResources().getColor(R.color.title_color));
                tvPropagandaMaterialTitle.setBackground(null);
                break;
            case 1:
                mMaterialType = 1;
                tvCourseMaterialTitle.setTextColor(getResources().getColor(R.color.title_color));
                tvCourseMaterialTitle.setBackground(null);

                tvPropagandaMaterialTitle.setTextColor(getResources().getColor(R.color.white));
                tvPropagandaMaterialTitle.setBackgroundResource(R.drawable.shape_solid_e60012_corners_12);
                break;

        }
        mPageIndex = 1;
        getMaterialInfoData();
    }

    /**
     * Sends a type "1" request for the current mMaterialType and mPageIndex, then merges the
     * returned rows into the adapter.
     */
    private void getMaterialInfoData() {
        PostRequest<String> postRequest = requestMaterialRelatedData("1");
        postRequest.params("mater_type", mMaterialType, false)
                .params("page", mPageIndex, false);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m409 1 - " + "mPageIndex " + mPageIndex + " : " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");

                    if ("000".equals(respcode)) {
                        MaterialManagementInfoBean materialManagementInfoBean = JsonToObjectUtils.json2MaterialManagementInfoBean(response.body());
                        if (materialManagementInfoBean != null) {
                            List<MaterialManagementInfoBean.DataBean> dataBeanList = materialManagementInfoBean.getData();
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                // In the choose modes every non-empty page puts the adapter into
                                // edit state "1", so the selection controls show without a manage
                                // step.
                                if ("ChooseCourse".equals(mEnterType) || "ChoosePromo".equals(mEnterType)) {
                                    materialManagementAdapter.setEditState("1");
                                }
                                // Page 1 replaces the rows and scrolls to the top. A later page is
                                // appended: with 10 rows shown and 6 returned, rows 10 to 15 are
                                // reported inserted.
                                if (mPageIndex == 1) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    emptyViewMaterial.setVisibility(View.GONE);
                                    mRecyclerView.scrollToPosition(0);
                                    materialManagementAdapter.getData().clear();
                                    materialManagementAdapter.getData().addAll(dataBeanList);
                                    materialManagementAdapter.notifyDataSetChanged();
                                } else if (mPageIndex > 1) {
                                    int currentSize = materialManagementAdapter.getData().size();
                                    materialManagementAdapter.getData().addAll(dataBeanList);
                                    materialManagementAdapter.notifyItemRangeInserted(currentSize, dataBeanList.size());
                                }
                                mRecyclerView.resetLoadMoreState();
                                // The page advances only here. A "000" reply with an empty or
                                // missing list changes nothing and leaves the load-more state as
                                // it was.
                                mPageIndex++;
                            }
                        }
                    } else if ("411".equals(respcode)) {
                        if (mPageIndex == 1) {
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            emptyViewMaterial.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setLoadMoreState(3);
                        }
                    } else {
                        // Any other respcode shows an error toast without touching the list or the
                        // page index.
                        ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 素材相关请求
     *
     * @return - PostRequest
     */
    private PostRequest<String> requestMaterialRelatedData(String type) {

        // The token and submit time are read at each call. The signature input joins submittime,
        // type and the material transid, and is passed with AppApi.SECRET_KEY to EncryptTool. The
        // request is returned unsent; callers add their parameters and execute it. Type "1" lists,
        // "2" renames and "3" deletes.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sitetime = DataTool.getYMDMS(System.currentTimeMillis());
        return OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.MATERIAL_DATA_RELATED, false)
                .params("token", token, false)
                .params("type", type, false)
                .params("submittime", sitetime, false)
                .params("signature", EncryptTool.encryptMD5ToString(sitetime + type + AppApi.MATERIAL_DATA_RELATED, AppApi.SECRET_KEY), false);
    }

    @Override
    protected List<String> initPermissions() {
        // The base class checks this list of permissions and calls one of the three hooks below.
        return Util.getAllPermissionsList();
    }

    @Override
    protected void hasPermission() {
        L.e("hasPermission: 所有权限都有了");
    }

    @Override
    protected void nonePermission() {
        L.e("hasPermission: 没有允许权限");
    }

    @Override
    protected void noPromptPermission() {
        L.e("hasPermission: 用户选择了不再提示");
        // When the user has chosen not to be asked again, the app's own settings page is opened
        // instead.
        startAppSettings();
    }

    /**
     * 启动应用的设置页面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which finishes the activity.
        MobclickAgent.onKillProcess(this); //调用友盟统计
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViews so no events reach a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收粘性广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(BaseEvents.MessageEvent message) {
        // The sticky event is removed so a later registration does not receive it again. The list
        // then reloads from page 1.
        if ("refresh_material".equals(message.getMessage())) {
            EventBus.getDefault().removeStickyEvent(message);
            mPageIndex = 1;
            getMaterialInfoData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results (request code 3) with RESULT_OK are handled, and data is read
        // without a null check in that case.
        if (resultCode == RESULT_OK && requestCode == 3) {
            mCompileVideoPath = data.getStringExtra("video_path");
            if (mCompileVideoPath != null) {
                // The name is "sym" followed by the current milliseconds and ".mp4", so 123456
                // gives "sym123456.mp4". The upload itself starts only after the type 1 auth
                // reply.
                videoName = "sym" + String.valueOf(System.currentTimeMillis()) + ".mp4";
                getVodAuthData("1");

                llProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    private void uploadVideo() {
        // Callbacks from the upload client: success triggers the type 3 report, an expired token
        // triggers a type 2 refresh, and a failure hides the overlay.
        VODUploadCallback callback = new VODUploadCallback() {
            //上传成功时的回调
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                L.e("OSS-Android-SDK:onsucceed ------------------" + info.getFilePath());
                getVodAuthData("3");
            }

            // 上传失败时的回调
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                L.e("OSS-Android-SDK:onfailed ------------------ " + info.getFilePath() + " ///  " + code + " ///  " + message);
                ToastUtil.show(mContext, "上传失败!" + message);
                llProgress.setVisibility(View.GONE);
            }

            // 当前上传进度的回调
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                L.e("OSS-Android-SDK:onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                // Percent is computed in long arithmetic before the cast. For 5,242,880 of
                // 20,971,520 bytes, 524,288,000 / 20,971,520 = 25.
                progressBar.setProgress((int) (uploadedSize * 100 / totalSize));
            }

            //上传凭证过期时的回调
            @Override
            public void onUploadTokenExpired() {
                L.e("OSS-Android-SDK:onExpired ------------- ");
                // The refresh reply calls resumeWithAuth with the new uploadAuth, which lets the
                // client continue.
                getVodAuthData("2");
            }

            //上传重试的回调
            @Override
            public void onUploadRetry(String code, String message) {
                L.e("OSS-Android-SDK:onUploadRetry ------------- ");
            }

            //上传重试成功的回调
            @Override
            public void onUploadRetryResume() {
                L.e("OSS-Android-SDK:onUploadRetryResume ------------- ");
            }

            //开始上传的回调，获取要上传文件的信息
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                L.e("OSS-Android-SDK:onUploadStarted ------------- ");
                // The auth and address from the type 1 reply are attached to the file when the
                // upload starts, and only when both are non-empty.
                if (uploadAuth != null && !uploadAuth.isEmpty() && uploadAddress != null && !uploadAddress.isEmpty()) {
                    //设置上传凭证和地址
                    uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                }
                L.e("OSS-Android-SDK:file path:" + info.getFilePath() + ", endpoint: " + info.getEndpoint() + ", bucket:" + info.getBucket() + ", object:" + info.getObject() + ", status:" + info.getStatus());
            }
        };

        // Region and the record-progress switch are taken from MultiUploadActivity's constants, so
        // both upload screens share the same settings.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(MultiUploadActivity.VOD_REGION);
        uploader.setRecordUploadProgressEnabled(MultiUploadActivity.VOD_RECORD_UPLOAD_PROGRESS_ENABLED);
        uploader.init(callback);
        //设置分片大小
        long partSize = 1 * 1024 * 1024;    /*1M*/
        uploader.setPartSize(partSize);
        VodInfo vodInfo = new VodInfo();

        //添加文件
        uploader.addFile(mCompileVideoPath, vodInfo);
        L.e("OSS-Android-SDK:添加了一个文件：" + mCompileVideoPath);

        // start() begins the transfer; from here on progress and results arrive only through the
        // callback above.
        uploader.start();
    }

    /**
     * Type "1" asks for upload auth for videoName, type "2" refreshes it for videoId, and type "3"
     * reports the finished upload with its category. The type-specific parameters are added first,
     * then the shared signed parameters for the VOD transid.
     */
    private void getVodAuthData(final String type) {
        String sysTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(this, "personal", "token");

        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        if ("1".equals(type)) {
            request.params("title", videoName, false)
                    .params("filename", videoName, false);
        } else if ("2".equals(type)) {
            request.params("videoId", videoId, false);
        } else if ("3".equals(type)) {
            request.params("uploadFrom", "android", false)
                    .params("filename", videoName, false)
                    .params("sourceType", mMaterialType, false)
                    .params("videoId", videoId, false);
        }

        request.params("transid", AppApi.VOD_UPLOAD_RELATED, false)
                .params("token", token, false)
                .params("type", type, false)
                .params("submittime", sysTime, false)
                .params("signature", EncryptTool.encryptMD5ToString(sysTime + type + AppApi.VOD_UPLOAD_RELATED, AppApi.SECRET_KEY), false)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("OSS-Android-SDK:m038 " + type + " VOD上传相关 -- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");

                            // On "000" with data present, type 1 stores the auth, address and id
                            // and starts uploadVideo, while type 2 stores the new auth and resumes
                            // the client. Missing data hides the overlay.
                            if ("000".equals(respcode)) {
                                VODInfoBean.DataBean dataBean = JsonToObjectUtils.json2VODInfoBean(response.body()).getData();
                                if (dataBean != null) {
                                    if ("1".equals(type)) {
                                        uploadAuth = dataBean.getUploadAuth();
                                        uploadAddress = dataBean.getUploadAddress();
                                        videoId = dataBean.getVideoId();
                                        uploadVideo();
                                    } else if ("2".equals(type)) {
                                        uploadAuth = dataBean.getUploadAuth();
                                        uploader.resumeWithAuth(uploadAuth);   //刷新或者续传凭证
                                    }
                                } else {
                                    llProgress.setVisibility(View.GONE);
                                }
                                // This runs for type 3 whether or not data was present: it hides
                                // the overlay and reloads page 1 so the new material shows.
                                if ("3".equals(type)) {
                                    llProgress.setVisibility(View.GONE);
                                    ToastUtil.show(mContext, "上传成功！");
                                    mPageIndex = 1;
                                    getMaterialInfoData();
                                }
                            } else {
                                // A failed respcode at any step hides the overlay, which ends the
                                // visible upload flow for that file.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                llProgress.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // The broad catch also covers failures while converting the reply into
                            // VODInfoBean.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error on any of the three steps shows an upload-failed toast
                        // and hides the overlay.
                        super.onError(response);
                        ToastUtil.show(mContext, "上传失败!");
                        llProgress.setVisibility(View.GONE);
                    }
                });
    }
}
