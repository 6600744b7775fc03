/*
 * Shows the user's courses in four status tabs (草稿箱, 审核中, 出售中, 已下架) or as keyword search results,
 * in a RecyclerView that loads more pages as the user scrolls. A per-status count request fills
 * the tab labels, and a list request fills the adapter. Row buttons preview, edit, delete, submit,
 * put on sale or take off sale a course; most steps go through a confirm dialog and then a POST.
 * After a success, the counts are fetched again and the row is removed locally. Every server call
 * is built by requestCourseManagementData, and a response counts as success only when its JSON
 * field respcode is "000".
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CorseStatisticsBean;
import sym.com.cn.businesscat.bean.CourseManagementDataBean;
import sym.com.cn.businesscat.ui.adapter.CourseManagementAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;

/**
 * 课程管理页面
 */
public class CourseManagementActivity extends BaseActivity {

    /**
     * Each of the four tabs has three views: a plain label, a "Max" label shown in its place while
     * the tab is selected, and an underline view. getCorseStatisticsData writes the same count
     * text into both labels, so switching tabs only swaps visibility.
     */
    @BindView(R.id.ivBackCourseManagement)
    ImageView ivBackCourseManagement;
    @BindView(R.id.ivSearchCourse)
    ImageView ivSearchCourse;
    @BindView(R.id.etSearchCourse)
    EditText etSearchCourse;
    @BindView(R.id.ivSearchCancel)
    ImageView ivSearchCancel;
    @BindView(R.id.viewSearchPlaceholder)
    View viewSearchPlaceholder;
    @BindView(R.id.tvDraftBox)
    TextView tvDraftBox;
    @BindView(R.id.viewDraftBox)
    View viewDraftBox;
    @BindView(R.id.rlDraftBox)
    RelativeLayout rlDraftBox;
    @BindView(R.id.tvUnderReview)
    TextView tvUnderReview;
    @BindView(R.id.viewUnderReview)
    View viewUnderReview;
    @BindView(R.id.rlUnderReview)
    RelativeLayout rlUnderReview;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.viewSell)
    View viewSell;
    @BindView(R.id.rlSell)
    RelativeLayout rlSell;
    @BindView(R.id.tvOffShelf)
    TextView tvOffShelf;
    @BindView(R.id.viewOffShelf)
    View viewOffShelf;
    @BindView(R.id.rlOffShelf)
    RelativeLayout rlOffShelf;
    @BindView(R.id.tvDraftBoxMax)
    TextView tvDraftBoxMax;
    @BindView(R.id.tvUnderReviewMax)
    TextView tvUnderReviewMax;
    @BindView(R.id.tvSellMax)
    TextView tvSellMax;
    @BindView(R.id.tvOffShelfMax)
    TextView tvOffShelfMax;
    @BindView(R.id.rvCourseManagement)
    RecyclerView rvCourseManagement;

    /**
     * Shown in place of the list when the first page comes back with code 411, or when the last
     * remaining row is removed after an operation.
     */
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    /**
     * Holds the four status tabs. It is hidden while search results are shown, so tabs cannot be
     * switched in search mode.
     */
    @BindView(R.id.llStateBar)
    LinearLayout llStateBar;

    private Context mContext;
    private Activity mActivity;

    /**
     * Owns the list that every row callback indexes by position. getCourseData replaces or appends
     * to this list, and setSuccessfulOperation removes from it.
     */
    private CourseManagementAdapter cAdapter;

    /**
     * Values 1 to 4 select the tabs in the order draft, under review, on sale, off shelf. Search
     * sets it to 0. It is sent to the server as "status" and is also handed to the adapter.
     */
    private int mCurrentState = 1; // 当前课程状态
    /**
     * The next page to request, not the page on screen. It is reset to 1 before any fresh load and
     * increased only after a page with data is appended.
     */
    private int mCurrentPage = 1;  // 当前进入界面页码
    /**
     * Set while a scroll-triggered request is in flight so MyScrollListener does not fire a second
     * one. It is also set after code 411 to block further loads.
     */
    private boolean isLoading;     // 是否加载中
    /**
     * Starts false, so scrolling cannot load more until a first page has arrived with data. It is
     * cleared again by code 411.
     */
    private boolean isLoadable;    // 是否可以加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_management);
        // Must run before any bound view field is touched; initStatusBar and initDataView both
        // rely on the fields being filled.
        ButterKnife.bind(this);

        mContext = this;
        mActivity = this;

        initStatusBar();
        // The empty placeholder text and image are set once here; later code only toggles the
        // visibility of emptyView.
        emptyText.setText("你还没有发布课程，快去发布属于你的第一堂课");
        emptyImg.setImageResource(R.drawable.placeholder_without_shangjia_goods_data);
        initDataView();
    }

    /**
     * 设置沉浸式标题栏状态
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        // On notched screens the spacer view takes the notch height instead of the status bar
        // height, so the title bar starts below the cutout.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The spacer height is taken from the second element of the array returned by
            // getNotchSize.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);// 获取刘海屏的像素值并设置
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化页面数据
     */
    private void initDataView() {
        Intent intent = getIntent();
        // A caller may open a specific tab through the "position" extra. A missing extra or 0
        // keeps the default draft tab 1, because 0 is also the search state and must not be
        // entered here.
        int state = intent.getIntExtra("position", 0);
        if (state != 0) mCurrentState = state;

        // The count request and the list request run independently. Neither waits for the other,
        // and either may finish first.
        getCorseStatisticsData(); // 获取课程各种状态的数目
        setCurrentState(mCurrentState); // 设置当前页面状态

        rlDraftBox.setOnClickListener(new View.OnClickListener() { // 草稿箱
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Tapping the tab that is already selected does nothing, so it neither refetches
                // nor resets the page counter.
                if (1 != mCurrentState) {
                    setCurrentState(1);
                }
            }
        });

        rlUnderReview.setOnClickListener(new View.OnClickListener() { // 审核中
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (2 != mCurrentState) {
                    setCurrentState(2);
                }
            }
        });

        rlSell.setOnClickListener(new View.OnClickListener() { // 出售中
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (3 != mCurrentState) {
                    setCurrentState(3);
                }
            }
        });

        rlOffShelf.setOnClickListener(new View.OnClickListener() { // 已下架
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (4 != mCurrentState) {
                    setCurrentState(4);
                }
            }
        });

        ivBackCourseManagement.setOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        ivSearchCourse.setOnClickListener(new View.OnClickListener() { // 搜索
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Searching with an empty field is ignored. Otherwise the tab bar is swapped for
                // the placeholder and cancel icon, and page 1 is requested with state 0 and the
                // typed keyword.
                if (etSearchCourse.getText().toString().length() > 0) {
                    ivSearchCourse.setVisibility(View.GONE);
                    ivSearchCancel.setVisibility(View.VISIBLE);
                    viewSearchPlaceholder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewSearchPlaceholder, View.VISIBLE);
                    llStateBar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llStateBar, View.GONE);
                    // State 0 is not handled by setCurrentState, so the fields are set directly
                    // here and getCourseData is called without touching the tab visuals.
                    mCurrentState = 0;
                    mCurrentPage = 1;
                    getCourseData();
                    SoftKeyboardTool.hideKeyboard(mActivity);
                }
            }
        });

        ivSearchCancel.setOnClickListener(new View.OnClickListener() { // 取消搜索
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ivSearchCourse.setVisibility(View.VISIBLE);
                ivSearchCancel.setVisibility(View.GONE);
                viewSearchPlaceholder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewSearchPlaceholder, View.GONE);
                llStateBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llStateBar, View.VISIBLE);
                // The field is cleared before setCurrentState(1) because getCourseData reads the
                // keyword from this EditText; the draft tab therefore reloads with an empty
                // keyword.
                etSearchCourse.setText("");
                mCurrentPage = 1;
                setCurrentState(1);
                SoftKeyboardTool.hideKeyboard(mActivity);
            }
        });

        // The adapter is attached before any response can arrive. getCourseData writes into
        // cAdapter.getData(), and the scroll listener calls cAdapter.changeLoadStatus.
        rvCourseManagement.setLayoutManager(new LinearLayoutManager(mContext));
        cAdapter = new CourseManagementAdapter(mContext);
        rvCourseManagement.setAdapter(cAdapter);
        rvCourseManagement.addOnScrollListener(new MyScrollListener());

        // position is the adapter index of the tapped row. The row's id is read from the adapter
        // list, either at once (preview, edit) or later when a response arrives (delete, submit,
        // sale changes).
        cAdapter.setOnItemClickCallBack(new CourseManagementAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.llPreview:  // 预览
                        int pid = cAdapter.getData().get(position).getId();
                        // A row whose id is 0 cannot be previewed, so the tap is ignored.
                        if (pid != 0) {
                            Intent intent = new Intent(mContext, ProductDetailActivity.class);
                            intent.putExtra("courseId", String.valueOf(pid));
                            intent.putExtra("isPreview", true);
                            startActivity(intent);
                        }
                        break;
                    case R.id.llEdit:  // 编辑
                        String cState = cAdapter.getData().get(position).getState();
                        // Editing a course whose state string is "出售中" first goes through the
                        // server check in judgeParticipation. Any other state, including a null
                        // state, opens the editor directly.
                        if (cState != null && cState.equals("出售中")) {
                            judgeParticipation("edit", position);
                        } else {
                            Intent intent = new Intent(mContext, CourseReleaseActivity.class);
                            intent.putExtra("cid", cAdapter.getData().get(position).getId());
                            intent.putExtra("type", "Edit");
                            // Request code 100 brings control back to onActivityResult, which
                            // reloads counts and the current tab.
                            startActivityForResult(intent, 100);
                        }
                        break;
                    case R.id.llDelete:  // 删除
                        showConfirmDialog("del", position);
                        break;
                    case R.id.llRelese:  // 提审
                        showConfirmDialog("push", position);
                        break;
                    case R.id.llPutOnSale:  // 上架
                        showConfirmDialog("online", position);
                        break;
                    case R.id.llOffShelf:  // 下架
                        judgeParticipation("offline", position);
                        break;
                }
            }
        });
    }

    /**
     * Runs for any request code and result, so returning from the editor always refreshes counts
     * and reloads page 1 of mCurrentState. If search state 0 is active, setCurrentState changes no
     * tab views but still refetches with the current keyword.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCorseStatisticsData(); // 获取课程各种状态的数目
        mCurrentPage = 1;
        setCurrentState(mCurrentState);
    }

    /**
     * 是否参与活动
     */
    private void judgeParticipation(String hType, int pos) {
        // Type "7" asks the server about the row's course_id before a take-off-sale or an edit.
        // Only respcode "000" lets the action continue; other codes are shown through
        // ErrorToastProxy.
        PostRequest<String> request = requestCourseManagementData(AppApi.MATERIAL_DATA_RELATED, "7");
        request.params("course_id", cAdapter.getData().get(pos).getId());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("是否参与活动 m409 6 :" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseCode = jsonObject.optString("respcode");
                    String responseMsg = jsonObject.optString("resmsg");
                    if ("000".equals(responseCode)) {
                        // On success, a take-off-sale still goes through the confirm dialog, while
                        // an edit opens the editor at once with request code 100.
                        if ("offline".equals(hType)) { // 下架 操作
                            showConfirmDialog(hType, pos);
                        } else if ("edit".equals(hType)) { // 编辑 操作
                            Intent intent = new Intent(mContext, CourseReleaseActivity.class);
                            intent.putExtra("cid", cAdapter.getData().get(pos).getId());
                            intent.putExtra("type", "Edit");
                            startActivityForResult(intent, 100);
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "失败");
            }
        });
    }

    /**
     * 课程操作
     * offline 下架/online 上架/del 删除
     */
    private void setCourseManagementOperating(String hType, int pos) {
        // Type "6" on MATERIAL_DATA_RELATED carries the action name as handle_type. It is used for
        // "offline", "online", "del" and any other value except "push".
        PostRequest<String> request = requestCourseManagementData(AppApi.MATERIAL_DATA_RELATED, "6");
        request.params("course_id", cAdapter.getData().get(pos).getId());
        request.params("handle_type", hType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseCode = jsonObject.optString("respcode");
                    String responseMsg = jsonObject.optString("resmsg");
                    if ("000".equals(responseCode)) {
                        // A success removes the row from the current tab, because the course has
                        // moved to another status or been deleted.
                        setSuccessfulOperation(pos);
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "失败");
            }
        });
    }

    /**
     * 确认对课程的操作
     * offline 下架/online 上架/del 删除/push 提审
     */
    private void showConfirmDialog(String hType, int pos) {
        // Cancel only closes the dialog. Confirm sends the request and closes the dialog straight
        // away, without waiting for the response.
        final AlertDialogProxy beforeDialog = new AlertDialogProxy(this, "确认要进行该操作吗？", "取消", "确认");
        final AlertDialog alertDialog = beforeDialog.create();
        beforeDialog.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onCancel(View v) {
                alertDialog.dismiss();
            }

            @Override
            public void onConfirm(View v) {
                // Submitting for review uses a different transid (COURSE_RELEASE_RELATED) and
                // sends the id as "cid" instead of "course_id". Every other hType goes through
                // setCourseManagementOperating.
                switch (hType) {
                    case "push": // 提审
                        PostRequest<String> request = requestCourseManagementData(AppApi.COURSE_RELEASE_RELATED, "6");
                        request.params("cid", cAdapter.getData().get(pos).getId());
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e("m408 6 - " + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String responseCode = jsonObject.optString("respcode");
                                    String responseMsg = jsonObject.optString("resmsg");
                                    if ("000".equals(responseCode)) {
                                        setSuccessfulOperation(pos);
                                    } else {
                                        ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ErrorToastProxy.submitNetError(mContext, "失败");
                            }
                        });
                        break;
                    default:
                        setCourseManagementOperating(hType, pos);
                        break;
                }
                // The dialog closes as soon as the request is queued. The result then appears only
                // through row removal or an error toast.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 成功操作后的处理
     */
    private void setSuccessfulOperation(int pos) {
        // Counts are refetched from the server instead of being adjusted locally, so the tab
        // labels match server state after the change.
        getCorseStatisticsData(); // 获取课程各种状态的数目
        List<CourseManagementDataBean.DataBean> data = cAdapter.getData();
        // With more than one row, the row is removed in place. With one row left, the list is
        // hidden and the empty view is shown instead; the adapter list keeps that row until the
        // next fetch replaces it.
        if (data.size() > 1) {
            data.remove(pos); // 内存中移除第n个item
            cAdapter.notifyItemRemoved(pos); // 界面中移除item的位置并刷新数据
            // Rebinds the rows after the removed one so their stored positions shift down. For
            // example, with 5 rows and pos 2, this call is (2, 3) and covers the rows now at 2, 3
            // and 4.
            cAdapter.notifyItemRangeChanged(pos, data.size() - pos);
        } else {
            rvCourseManagement.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rvCourseManagement, View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
        }
    }

    /**
     * 获取课程各种状态的数目
     */
    private void getCorseStatisticsData() {
        // Type "5" returns the four status counts. A respcode other than "000" or a network error
        // is ignored, and the labels keep their old text.
        requestCourseManagementData(AppApi.MATERIAL_DATA_RELATED, "5").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m409 5 - " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseCode = jsonObject.optString("respcode");
                    if ("000".equals(responseCode)) {
                        // The body is parsed a second time into a bean. A null bean or null data
                        // leaves the labels unchanged.
                        CorseStatisticsBean cStatisticsBean = JsonToObjectUtils.json2CorseStatisticsBean(response.body());
                        if (cStatisticsBean == null) return;
                        CorseStatisticsBean.DataBean data = cStatisticsBean.getData();
                        if (data == null) return;
                        int drafts = data.getDrafts();
                        // A drafts value of 3 gives "草稿箱 3" on both the plain and the selected
                        // label of that tab.
                        tvDraftBox.setText("草稿箱" + " " + drafts);
                        tvDraftBoxMax.setText("草稿箱" + " " + drafts);
                        int in_audit = data.getIn_audit();
                        tvUnderReview.setText("审核中" + " " + in_audit);
                        tvUnderReviewMax.setText("审核中" + " " + in_audit);
                        int in_sale = data.getIn_sale();
                        tvSell.setText("出售中" + " " + in_sale);
                        tvSellMax.setText("出售中" + " " + in_sale);
                        int lower_shelf = data.getLower_shelf();
                        tvOffShelf.setText("已下架" + " " + lower_shelf);
                        tvOffShelfMax.setText("已下架" + " " + lower_shelf);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置当前页面状态
     */
    public void setCurrentState(int state) {
        // For the chosen tab, the plain label is hidden and the "Max" label and underline are
        // shown; the other three tabs get the reverse. A value outside 1 to 4 changes no views and
        // leaves mCurrentState as it was, but still resets the page and reloads.
        switch (state) {
            case 1:
                mCurrentState = 1;
                tvDraftBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDraftBox, View.GONE);
                tvDraftBoxMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDraftBoxMax, View.VISIBLE);
                viewDraftBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewDraftBox, View.VISIBLE);
                tvUnderReview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvUnderReview, View.VISIBLE);
                tvUnderReviewMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvUnderReviewMax, View.GONE);
                viewUnderReview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewUnderReview, View.GONE);
                tvSell.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSell, View.VISIBLE);
                tvSellMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvSellMax, View.GONE);
                viewSell.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewSell, View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvOffShelf, View.VISIBLE);
                tvOffShelfMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOffShelfMax, View.GONE);
                viewOffShelf.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewOffShelf, View.GONE);
                break;
            case 2:
                mCurrentState = 2;
                tvDraftBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDraftBox, View.VISIBLE);
                tvDraftBoxMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDraftBoxMax, View.GONE);
                viewDraftBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewDraftBox, View.GONE);
                tvUnderReview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvUnderReview, View.GONE);
                tvUnderReviewMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvUnderReviewMax, View.VISIBLE);
                viewUnderReview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewUnderReview, View.VISIBLE);
                tvSell.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSell, View.VISIBLE);
                tvSellMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvSellMax, View.GONE);
                viewSell.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewSell, View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvOffShelf, View.VISIBLE);
                tvOffShelfMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOffShelfMax, View.GONE);
                viewOffShelf.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewOffShelf, View.GONE);
                break;
            case 3:
                mCurrentState = 3;
                tvDraftBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDraftBox, View.VISIBLE);
                tvDraftBoxMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDraftBoxMax, View.GONE);
                viewDraftBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewDraftBox, View.GONE);
                tvUnderReview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvUnderReview, View.VISIBLE);
                tvUnderReviewMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvUnderReviewMax, View.GONE);
                viewUnderReview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewUnderReview, View.GONE);
                tvSell.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvSell, View.GONE);
                tvSellMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSellMax, View.VISIBLE);
                viewSell.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewSell, View.VISIBLE);
                tvOffShelf.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvOffShelf, View.VISIBLE);
                tvOffShelfMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOffShelfMax, View.GONE);
                viewOffShelf.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewOffShelf, View.GONE);
                break;
            case 4:
                mCurrentState = 4;
                tvDraftBox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDraftBox, View.VISIBLE);
                tvDraftBoxMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDraftBoxMax, View.GONE);
                viewDraftBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewDraftBox, View.GONE);
                tvUnderReview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvUnderReview, View.VISIBLE);
                tvUnderReviewMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvUnderReviewMax, View.GONE);
                viewUnderReview.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewUnderReview, View.GONE);
                tvSell.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSell, View.VISIBLE);
                tvSellMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvSellMax, View.GONE);
                viewSell.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewSell, View.GONE);
                tvOffShelf.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvOffShelf, View.GONE);
                tvOffShelfMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvOffShelfMax, View.VISIBLE);
                viewOffShelf.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewOffShelf, View.VISIBLE);
                break;
        }
        // Any tab change restarts at page 1, which also makes the stale check in getCourseData
        // drop responses from the previous tab.
        mCurrentPage = 1;
        getCourseData();
    }

    /**
     * 获取列表数据
     */
    private void getCourseData() {
        // Type "4" requests one page of the list, filtered by status, page and the search field's
        // current text. The field is empty when a tab is in use.
        PostRequest<String> request = requestCourseManagementData(AppApi.MATERIAL_DATA_RELATED, "4");
        request.params("status", mCurrentState);
        request.params("page", mCurrentPage);
        request.params("keyword", etSearchCourse.getText().toString());
        // The state and page are captured when the request is sent so that a response can be
        // matched against the current fields when it arrives.
        final int requestState = mCurrentState;
        final int requestPage = mCurrentPage;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m409 4 mCurrentState:" + mCurrentState + " - " + response.body());
                // A response is dropped if the tab or page changed while it was in flight. For
                // example, a page 2 reply for tab 3 that arrives after the user switched to tab 1
                // (page reset to 1) fails the check and is not appended.
                if (requestState != mCurrentState || requestPage != mCurrentPage) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseCode = jsonObject.optString("respcode");
                    String responseMsg = jsonObject.optString("resmsg");
                    if ("000".equals(responseCode)) {
                        CourseManagementDataBean cmBean = JsonToObjectUtils.json2CourseManagementDataBean(response.body());
                        if (cmBean == null) return;
                        List<CourseManagementDataBean.DataBean> cmBeanData = cmBean.getData();
                        // A "000" reply with no list returns here without changing the rows, the
                        // footer or the loading flags.
                        if (cmBeanData == null || cmBeanData.size() <= 0) return;
                        cAdapter.setCurrentState(mCurrentState);

                        // Page 1 replaces the whole list and scrolls to the top. Later pages are
                        // appended below the existing rows.
                        if (mCurrentPage == 1) {
                            rvCourseManagement.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rvCourseManagement, View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(emptyView, View.GONE);

                            // The adapter list is filled in place when it already exists, so the
                            // list object held by the adapter stays the same one.
                            if (cAdapter.getData() == null) {
                                cAdapter.setData(cmBeanData);
                            } else {
                                cAdapter.getData().clear();
                                cAdapter.getData().addAll(cmBeanData);
                            }
                            cAdapter.notifyDataSetChanged();
                            rvCourseManagement.scrollToPosition(0);
                        } else {
                            // New rows are inserted after the existing ones. For example, with 10
                            // rows and 10 new rows, this gives position 10 and
                            // notifyItemRangeInserted(10, 10).
                            int position = cAdapter.getData().size();
                            cAdapter.getData().addAll(cmBeanData);
                            cAdapter.notifyItemRangeInserted(position, cmBeanData.size());
                        }

                        // mCurrentPage now points at the next page, which is the one
                        // MyScrollListener will request. Clearing isLoading and setting isLoadable
                        // re-enables loading on scroll.
                        mCurrentPage++;
                        isLoading = false;
                        isLoadable = true;
                        cAdapter.changeLoadStatus(0);
                    } else if ("411".equals(responseCode)) {
                        if (mCurrentPage == 1) {
                            rvCourseManagement.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rvCourseManagement, View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
                        }
                        if (cAdapter != null) {
                            cAdapter.changeLoadStatus(2);
                        }
                        isLoading = true;
                        isLoadable = false;
                    } else {
                        // For any other code, the server message is shown and loading is cleared
                        // so the user can retry by scrolling again. isLoadable and the page are
                        // left unchanged.
                        ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                        isLoading = false;
                        cAdapter.changeLoadStatus(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "失败");
                // A network error always shows a toast, but the loading flags and footer are reset
                // only when the failed request still matches the current tab and page.
                if (requestState == mCurrentState && requestPage == mCurrentPage) {
                    isLoading = false;
                    cAdapter.changeLoadStatus(0);
                }
            }
        });
    }

    /**
     * Builds the POST that every call in this screen uses. It reads the stored token from the
     * "personal" preferences and stamps the current time. The caller adds its own params and then
     * calls execute.
     */
    private PostRequest<String> requestCourseManagementData(String transid, String type) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        request.params("transid", transid);
        request.params("token", token);
        request.params("type", type);
        request.params("submittime", submitTime);
        // The signature is computed from submitTime + type + transid with AppApi.SECRET_KEY. The
        // time is read once so the submittime param and the signature use the same value.
        request.params("signature", EncryptTool.encryptMD5ToString(submitTime + type + transid, AppApi.SECRET_KEY));

        return request;
    }

    /**
     * Loads the next page once a fling or drag comes to rest at the bottom of the list; onScrolled
     * adds nothing to the base behavior.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, meaning the
            // last row is fully in view.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // All four conditions must hold. isLoadable is false before the first successful page
            // and after code 411, and isLoading is true while a request is in flight.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isLoadable) {
                getCourseData();
                // The flags are set after getCourseData returns. This is safe because the request
                // is asynchronous and its callback cannot run before this listener call finishes.
                isLoading = true;
                cAdapter.changeLoadStatus(1);
            }
        }
    }
}
