/*
 * Builds the screen where a user rates a companion: they pick one of five feelings, toggle labels
 * in a wrapping grid, type a review and publish it by POST. onCreate reads the "kc_id" extra,
 * sizes the status bar, wires the views in initView, then initData picks six labels per feeling
 * and shows feeling 1. The state is shared across listeners: hasInput and hasSelected together
 * decide whether the publish button is enabled, mSelectedLabels is rebuilt from the current grid
 * on every label tap, and mFeelStatus records the chosen feeling. Publishing shows a loading
 * dialog, calls performSubmit, and the request's onFinish hides the dialog again.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.adapter.CompanionFlowAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 类名称：CompanionEvaluateAct
 * 实现功能：陪游评价
 */

public class CompanionEvaluateAct extends BaseActivity {

    private Context mContext;

    private RecyclerView mRvImpression;
    private EditText mEditText;

    private LinearLayout mFeelContainer1;
    private LinearLayout mFeelContainer2;
    private LinearLayout mFeelContainer3;
    private LinearLayout mFeelContainer4;
    private LinearLayout mFeelContainer5;
    private ImageView mIvFeel1;
    private ImageView mIvFeel2;
    private ImageView mIvFeel3;
    private ImageView mIvFeel4;
    private ImageView mIvFeel5;
    private TextView mTvFeel1;
    private TextView mTvFeel2;
    private TextView mTvFeel3;
    private TextView mTvFeel4;
    private TextView mTvFeel5;

    private TextView mTvPublish;//发表

    /**
     * Each list gets six labels in initData; setLabelData appends labels added through the dialog
     * to this same list, so custom labels are still there after switching to another feeling and
     * back.
     */
    private List<String> mFeelList1 = new ArrayList<>();
    private List<String> mFeelList2 = new ArrayList<>();
    private List<String> mFeelList3 = new ArrayList<>();
    private List<String> mFeelList4 = new ArrayList<>();
    private List<String> mFeelList5 = new ArrayList<>();
    /**
     * Rebuilt after every tap in the label grid, in ascending adapter position with each text
     * trimmed; performSubmit joins it with commas.
     */
    private List<String> mSelectedLabels = new ArrayList<>();//选中标签

    /**
     * Publish is enabled only while both flags are true: the text watcher and the label callback
     * each set their own flag and enable the button only if the other flag is already true, and
     * either flag turning false disables it.
     */
    private boolean hasInput = false;//是否有输入文字
    private boolean hasSelected = false;//是否选标签

    /**
     * Holds "1" to "5" for the highlighted feeling and is sent as the status parameter; the
     * default matches the feeling initData highlights.
     */
    private String mFeelStatus = "1";//发表类型
    private String mCompanionId = "";

    private LoadingDialogProxy mLoadingDialogProxy;
    private NestedScrollView mNestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companion_evaluate);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // getStringExtra gives null when the extra is absent; the publish handler then skips the
        // request entirely.
        mCompanionId = getIntent().getStringExtra("kc_id");
        initStatusBar();
        initView();
        // initView must run before initData, because initData writes to mIvFeel1, mTvFeel1 and
        // mRvImpression, which are looked up in initView.
        initData();
    }

    private void initStatusBar() {
        // Gives the placeholder view the notch height on notched screens and the status bar height
        // otherwise, so the content starts below the system bar.
        View statusBar = findViewById(R.id.status_bar_companion_evaluate_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // Index 1 of the returned notch size is used as the height.
            int height = notchSize[1];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int status_height = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, status_height);
            statusBar.setLayoutParams(layoutParams);
        }

        // Requests dark status bar text through the inherited mImmersionBar.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_companion_evaluate_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mNestedScrollView = findViewById(R.id.nested_scrollview_companion_evaluate_act);
        mRvImpression = findViewById(R.id.recycler_label_companion_evaluate_act);
        // With vertical scrolling refused here and nested scrolling off below, the label grid does
        // not scroll by itself and moves with the outer NestedScrollView.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Labels flow left to right in rows and wrap onto a new row when one is full.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        mRvImpression.setLayoutManager(flexboxLayoutManager);
        mRvImpression.setNestedScrollingEnabled(false);
        mEditText = findViewById(R.id.edt_companion_evaluate_act);
        // While the text box has content it can scroll, the parent is told not to intercept
        // touches, so a drag scrolls the text and not the page; on ACTION_UP interception is
        // allowed again.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_companion_evaluate_act) {
                    if (canVerticalScroll(mEditText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself (cursor
                // placement, its own scrolling).
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text sets hasInput and enables publish only if a label is already selected;
                // clearing the text always disables publish.
                if (s.length() > 0) {
                    hasInput = true;
                    if (hasSelected) {
                        mTvPublish.setEnabled(true);
                        mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_selected));
                    }
                } else {
                    hasInput = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                }
            }
        });
        // Feeling and label clicks turn off focusability; tapping the box restores it and opens
        // the keyboard.
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                SoftKeyboardTool.showSoftInput(mContext, mEditText);
            }
        });
        mFeelContainer1 = findViewById(R.id.ll_container1_feel_companion_evaluate_act);
        mFeelContainer2 = findViewById(R.id.ll_container2_feel_companion_evaluate_act);
        mFeelContainer3 = findViewById(R.id.ll_container3_feel_companion_evaluate_act);
        mFeelContainer4 = findViewById(R.id.ll_container4_feel_companion_evaluate_act);
        mFeelContainer5 = findViewById(R.id.ll_container5_feel_companion_evaluate_act);

        mIvFeel1 = findViewById(R.id.iv1_feel_companion_evaluate_act);
        mIvFeel2 = findViewById(R.id.iv2_feel_companion_evaluate_act);
        mIvFeel3 = findViewById(R.id.iv3_feel_companion_evaluate_act);
        mIvFeel4 = findViewById(R.id.iv4_feel_companion_evaluate_act);
        mIvFeel5 = findViewById(R.id.iv5_feel_companion_evaluate_act);

        mTvFeel1 = findViewById(R.id.tv1_feel_companion_evaluate_act);
        mTvFeel2 = findViewById(R.id.tv2_feel_companion_evaluate_act);
        mTvFeel3 = findViewById(R.id.tv3_feel_companion_evaluate_act);
        mTvFeel4 = findViewById(R.id.tv4_feel_companion_evaluate_act);
        mTvFeel5 = findViewById(R.id.tv5_feel_companion_evaluate_act);

        // One listener serves all five feeling containers and the publish button, choosing the
        // action by view id.
        View.OnClickListener onClickListener = new CompanionOnClickListener();
        mFeelContainer1.setOnClickListener(onClickListener);
        mFeelContainer2.setOnClickListener(onClickListener);
        mFeelContainer3.setOnClickListener(onClickListener);
        mFeelContainer4.setOnClickListener(onClickListener);
        mFeelContainer5.setOnClickListener(onClickListener);

        mTvPublish = findViewById(R.id.tv_publish_companion_evaluate_act);
        mTvPublish.setOnClickListener(onClickListener);

    }

    /*
     * 设置标签数据
     * */
    private void initData() {
        // Each resource is a comma-separated list of labels for one feeling.
        String feelString1 = getResources().getString(R.string.companion_evaluate_feel1);
        String feelString2 = getResources().getString(R.string.companion_evaluate_feel2);
        String feelString3 = getResources().getString(R.string.companion_evaluate_feel3);
        String feelString4 = getResources().getString(R.string.companion_evaluate_feel4);
        String feelString5 = getResources().getString(R.string.companion_evaluate_feel5);
        String[] f1 = feelString1.split(",");
        String[] f2 = feelString2.split(",");
        String[] f3 = feelString3.split(",");
        String[] f4 = feelString4.split(",");
        String[] f5 = feelString5.split(",");
        List<String> lf1 = Arrays.asList(f1);
        List<String> lf2 = Arrays.asList(f2);
        List<String> lf3 = Arrays.asList(f3);
        List<String> lf4 = Arrays.asList(f4);
        List<String> lf5 = Arrays.asList(f5);

        Random random = new Random();
        // nextInt needs a positive bound, so every list must split into more than six items.
        // Example: with 10 items the bound is 4, the start falls in 0..3, and the six picked
        // indices lie between 0 and 8.
        int r1 = random.nextInt(lf1.size() - 6);
        int r2 = random.nextInt(lf2.size() - 6);
        int r3 = random.nextInt(lf3.size() - 6);
        int r4 = random.nextInt(lf4.size() - 6);
        int r5 = random.nextInt(lf5.size() - 6);

        // Takes six consecutive labels from each random start index.
        for (int i = 0; i < 6; i++) {
            mFeelList1.add(lf1.get(r1 + i));
            mFeelList2.add(lf2.get(r2 + i));
            mFeelList3.add(lf3.get(r3 + i));
            mFeelList4.add(lf4.get(r4 + i));
            mFeelList5.add(lf5.get(r5 + i));
        }
        // Highlights feeling 1 to match the default mFeelStatus of "1", without disabling its
        // container.
        mIvFeel1.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
        mTvFeel1.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        setLabelData(mFeelList1);
    }

    /*
     * 重置所有感受选项为未选中状态
     * */
    private void initFeel() {
        // Re-enables all five containers; the click handler then disables only the chosen one, so
        // tapping the active feeling again produces no click.
        mFeelContainer1.setEnabled(true);
        mFeelContainer2.setEnabled(true);
        mFeelContainer3.setEnabled(true);
        mFeelContainer4.setEnabled(true);
        mFeelContainer5.setEnabled(true);

        mIvFeel1.setImageResource(R.drawable.companion_evaluate_feel_icon1_unselected);
        mIvFeel2.setImageResource(R.drawable.companion_evaluate_feel_icon2_unselected);
        mIvFeel3.setImageResource(R.drawable.companion_evaluate_feel_icon3_unselected);
        mIvFeel4.setImageResource(R.drawable.companion_evaluate_feel_icon4_unselected);
        mIvFeel5.setImageResource(R.drawable.companion_evaluate_feel_icon5_unselected);

        mTvFeel1.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
        mTvFeel2.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
        mTvFeel3.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
        mTvFeel4.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
        mTvFeel5.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
    }

    /**
     * Handles clicks on the five feelings and on publish. Each feeling case resets all feelings,
     * highlights its own, stores its status and reloads the grid with that feeling's labels.
     */
    class CompanionOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any click here drops focus from the review text box; the box's own click listener
            // gives it back.
            mEditText.setFocusable(false);
            switch (v.getId()) {
                case R.id.ll_container1_feel_companion_evaluate_act:
                    initFeel();
                    mIvFeel1.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
                    mTvFeel1.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mFeelContainer1.setEnabled(false);
                    mFeelStatus = "1";
                    setLabelData(mFeelList1);
                    // setLabelData has just cleared mSelectedLabels and starts a fresh selection
                    // map, so the label flag and the publish button are reset to match; hasInput
                    // is kept.
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                    break;
                case R.id.ll_container2_feel_companion_evaluate_act:
                    initFeel();
                    mIvFeel2.setImageResource(R.drawable.companion_evaluate_feel_icon2_selected);
                    mTvFeel2.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mFeelContainer2.setEnabled(false);
                    mFeelStatus = "2";
                    setLabelData(mFeelList2);
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                    break;
                case R.id.ll_container3_feel_companion_evaluate_act:
                    initFeel();
                    mIvFeel3.setImageResource(R.drawable.companion_evaluate_feel_icon3_selected);
                    mTvFeel3.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mFeelContainer3.setEnabled(false);
                    mFeelStatus = "3";
                    setLabelData(mFeelList3);
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                    break;
                case R.id.ll_container4_feel_companion_evaluate_act:
                    initFeel();
                    mIvFeel4.setImageResource(R.drawable.companion_evaluate_feel_icon4_selected);
                    mTvFeel4.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mFeelContainer4.setEnabled(false);
                    mFeelStatus = "4";
                    setLabelData(mFeelList4);
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                    break;
                case R.id.ll_container5_feel_companion_evaluate_act:
                    initFeel();
                    mIvFeel5.setImageResource(R.drawable.companion_evaluate_feel_icon5_selected);
                    mTvFeel5.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mFeelContainer5.setEnabled(false);
                    mFeelStatus = "5";
                    setLabelData(mFeelList5);
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                    break;
                case R.id.tv_publish_companion_evaluate_act:
                    // Repeated taps within the utility's interval are ignored, so one tap sends
                    // one request.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {//按钮防止连续点击
                        return;
                    }
                    // Without a companion id nothing happens and no dialog appears; otherwise the
                    // loading dialog is shown before the request and is dismissed in the request's
                    // onFinish.
                    if (mCompanionId != null && !mCompanionId.isEmpty()) {
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.showProgressDialog();
                        }
                        performSubmit();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    private void performSubmit() {
        // The same timestamp goes into the submittime parameter and into the signature input, so
        // both must come from this one call.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        StringBuilder sb = new StringBuilder();
        // Joins the labels with commas and no trailing comma, e.g. ["A","B"] becomes "A,B"; no
        // selection gives an empty string.
        for (int i = 0, size = mSelectedLabels.size(); i < size; i++) {
            sb.append(mSelectedLabels.get(i));
            if (i < size - 1) {
                sb.append(",");
            }
        }
        L.e("选择标签" + sb.toString());
        // The review text is URL-encoded before it is added as a parameter.
        String content = EncodeTool.urlEncode(mEditText.getText().toString());
        // The signature is an MD5 of the companion id followed by the submit time, made with
        // AppApi.SECRET_KEY; status carries the feeling number and label carries the joined
        // selection.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANION_EVALUATE)
                .params("token", token)
                .params("submittime", submitTime)
                .params("kc_id", mCompanionId)
                .params("signature", EncryptTool.encryptMD5ToString(mCompanionId + submitTime, AppApi.SECRET_KEY))
                .params("content", content)
                .params("status", mFeelStatus)
                .params("label", sb.toString())
                .params("text_limit", "2")
                .execute(new StringCallback() {
                    // A respcode of "000" counts as success: a toast is shown, RESULT_OK is
                    // returned to the caller and the screen closes; any other code goes to
                    // ErrorToastProxy with the server message.
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "发表成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported as a submit failure.
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "发表失败");
                        }
                    }

                    // Network or HTTP failure shows a publish error and leaves the screen open so
                    // the user can retry.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "发表失败");
                    }

                    // Runs after success or error, so the loading dialog shown in the click
                    // handler is always dismissed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    //标签加载
    private void setLabelData(final List<String> feelLabels) {
        // Each call builds a new adapter and a new selection map, so selections from the previous
        // feeling's grid are dropped.
        final CompanionFlowAdapter companionFlowAdapter = new CompanionFlowAdapter(mContext, feelLabels);
        mRvImpression.setAdapter(companionFlowAdapter);
        // Maps adapter position to the selected label text; positions with no entry are
        // unselected.
        final SparseArray<String> labelSparseArr = new SparseArray<>();
        //设置点击事件
        mSelectedLabels.clear();
        companionFlowAdapter.setOnItemClickCallBack(new CompanionFlowAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Every position except the last toggles a label; the last position opens the
                // add-label dialog. Item views are cast to TextView, so the adapter must supply
                // TextViews.
                if (position < companionFlowAdapter.getItemCount() - 1) {
                    if (view.isSelected()) {
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_companion_evaluate_flowlabel_item_unselected));
                        ((TextView) view).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                        // Deselecting removes the position from the map, and view.setSelected is
                        // the toggle state the next tap reads.
                        labelSparseArr.remove(position);
                        view.setSelected(false);
                    } else {
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_companion_evaluate_flowlabel_item_selected));
                        ((TextView) view).setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        labelSparseArr.put(position, String.valueOf(((TextView) view).getText()));
                        view.setSelected(true);
                    }
                } else {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_label_companion_evaluate, null);
                    final AlertDialog alertDialog = new AlertDialogProxy(CompanionEvaluateAct.this, dialogView).create();
                    // The dialog cannot be dismissed by back or outside taps, only by its cancel
                    // or confirm buttons.
                    alertDialog.setCancelable(false);
                    final EditText edt = dialogView.findViewById(R.id.edt_dialog_add_label_companion_evaluate);
                    TextView cancelView = dialogView.findViewById(R.id.tv_cancel_dialog_add_label_companion_evaluate);
                    TextView sureView = dialogView.findViewById(R.id.tv_sure_dialog_add_label_companion_evaluate);
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoftKeyboardTool.hideSoftInput(mContext, edt);
                            alertDialog.dismiss();
                        }
                    });
                    sureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String result = String.valueOf(edt.getText());
                            // Only an empty entry is refused; whitespace-only text is accepted.
                            if (result.isEmpty()) {
                                ToastUtil.show(mContext, "输入内容不能为空哟");
                                return;
                            }
                            SoftKeyboardTool.hideSoftInput(mContext, edt);
                            alertDialog.dismiss();
                            // The new label goes in just before the last position. Example: six
                            // labels and an item count of 7 give count 6, the label is appended at
                            // list index 6, and the insert is announced at position 6, pushing the
                            // add entry to position 7.
                            int count = companionFlowAdapter.getItemCount() - 1;
                            feelLabels.add(result);
                            companionFlowAdapter.notifyItemRangeInserted(count, 1);
                        }
                    });
                    alertDialog.show();
                }
                // Runs on every tap, including the one that only opens the dialog; an added label
                // is not selected until it is tapped.
                mSelectedLabels.clear();
                // Walks positions in order, so selections come out in grid order, not tap order:
                // tapping 4 then 1 yields the labels at 1 and 4.
                for (int i = 0; i < feelLabels.size(); i++) {
                    String value = labelSparseArr.get(i);
                    if (value != null) {
                        mSelectedLabels.add(value.trim());
                    }
                }

                // Any selection sets hasSelected and enables publish only if text is already
                // entered; no selection always disables it.
                if (mSelectedLabels.size() > 0) {
                    hasSelected = true;
                    if (hasInput) {
                        mTvPublish.setEnabled(true);
                        mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_selected));
                    }
                } else {
                    hasSelected = false;
                    mTvPublish.setEnabled(false);
                    mTvPublish.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_join_diary_tag_unselected));
                }
                // Keeps the review box from taking focus after a label tap.
                mEditText.setFocusable(false);
            }
        });
    }


    // 是否可以垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // No difference between content height and visible height means there is nothing to
        // scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text can move up or down. Example: content 500 and visible 300 give a
        // difference of 200, so scrollY 0 returns true since 0 < 199; content 200 and visible 300
        // give -100, and scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
