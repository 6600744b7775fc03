/*
 * Runs a three-step lecturer application: phone verification by SMS code, a real-name step with an
 * ID number and three ID photos, and a lecturer profile with 3 to 10 work photos. The string
 * currentStep decides which form the bottom button validates. The step only moves forward inside
 * the server callbacks of submitLecturerInformation, which swap the visible modules and the
 * progress icons. Picked or captured photos return through onActivityResult with a
 * "CertificationAuditActivity"+status tag, which routes them to Luban compression and uploadImage.
 * Work photos also pass through MyRunnable on a worker thread and reach the grid through
 * ImgHandler on the main thread.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.LecturerInformationBean;
import sym.com.cn.businesscat.bean.SettleInGetTokenBean;
import sym.com.cn.businesscat.bean.UploadImageBean;
import sym.com.cn.businesscat.camerafilter.FilterCameraActivity;
import sym.com.cn.businesscat.customview.BottomFullDialog;
import sym.com.cn.businesscat.customview.CountDownTimerButton;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.imagesdrag.DensityUtils;
import sym.com.cn.businesscat.customview.imagesdrag.ImageUtils;
import sym.com.cn.businesscat.customview.imagesdrag.SdcardUtils;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LecturerBehaviorHelper;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 认证审核
 */
public class CertificationAuditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivServiceLine)
    ImageView ivServiceLine;
    @BindView(R.id.nsvCertificationAudit)
    NestedScrollView nsvCertificationAudit;
    @BindView(R.id.rlPhoneCertification)
    RelativeLayout rlPhoneCertification;
    @BindView(R.id.ivPhoneCertification)
    ImageView ivPhoneCertification;
    @BindView(R.id.ivCertificationProcessSubscript1)
    ImageView ivCertificationProcessSubscript1;
    @BindView(R.id.ivCertificationProcessSubscript2)
    ImageView ivCertificationProcessSubscript2;
    @BindView(R.id.ivCertificationProcessSubscript3)
    ImageView ivCertificationProcessSubscript3;
    @BindView(R.id.rlRealNameCertification)
    RelativeLayout rlRealNameCertification;
    @BindView(R.id.ivRealNameCertification)
    ImageView ivRealNameCertification;
    @BindView(R.id.rlLecturerCertification)
    RelativeLayout rlLecturerCertification;
    @BindView(R.id.ivLecturerCertification)
    ImageView ivLecturerCertification;
    @BindView(R.id.viewCertificationProcessBg)
    View viewCertificationProcessBg;
    @BindView(R.id.llPhoneCertificationModule)
    LinearLayout llPhoneCertificationModule;
    @BindView(R.id.edtFillInMobileNumber)
    EditText edtFillInMobileNumber;
    @BindView(R.id.edtVerificationCode)
    EditText edtVerificationCode;
    @BindView(R.id.buttonSendVerificationCode)
    CountDownTimerButton buttonSendVerificationCode;
    @BindView(R.id.tvPhoneCertificationModuleText)
    TextView tvPhoneCertificationModuleText;
    @BindView(R.id.llRealNameCertificationModule)
    LinearLayout llRealNameCertificationModule;
    @BindView(R.id.tvRealNameCertificationModuleText)
    TextView tvRealNameCertificationModuleText;
    @BindView(R.id.edtRealName)
    EditText edtRealName;
    @BindView(R.id.edtIdentityNumber)
    EditText edtIdentityNumber;
    @BindView(R.id.ivUploadPositivePhotos)
    ImageView ivUploadPositivePhotos;
    @BindView(R.id.ivUploadNegativePhotos)
    ImageView ivUploadNegativePhotos;
    @BindView(R.id.ivUploadHandheldPhoto)
    ImageView ivUploadHandheldPhoto;
    @BindView(R.id.llLecturerCertificationModule)
    LinearLayout llLecturerCertificationModule;
    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.etLecturerTitle)
    EditText etLecturerTitle;
    @BindView(R.id.etSalesCourseIntroduction)
    EditText etSalesCourseIntroduction;
    @BindView(R.id.rvWorksPhotosList)
    RecyclerView rvWorksPhotosList;
    @BindView(R.id.etIntroducerMobileNumber)
    EditText etIntroducerMobileNumber;
    @BindView(R.id.tvBottomButton)
    TextView tvBottomButton;
    @BindView(R.id.llSubmittedSuccessfully)
    LinearLayout llSubmittedSuccessfully;
    @BindView(R.id.tvContinueButton)
    TextView tvContinueButton;

    /**
     * Both context fields point at this activity; onCreate sets them, and the anonymous listeners
     * and network callbacks use them instead of an outer this.
     */
    private Context mContext;
    private Activity mActivity;
    //当前是哪一步
    private String currentStep = "1";
    /**
     * Shown before getLoginToken and dismissed in the onFinish of uploads and submissions, or on
     * the failure paths of getLoginToken, so one dialog can span the token request and the
     * submission chained after it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Stays null until getLoginToken succeeds; every submitLecturerInformation request then sends
     * it as "token", while uploadImage reads its token from shared preferences instead.
     */
    private String mToken;
    /**
     * The three ID photo URLs start empty, and step 2 treats empty as not yet uploaded;
     * uploadImage fills them, and status "4" joins them with commas in front, back, handheld
     * order.
     */
    private String imageUrlPositivePicture = "";
    private String imageUrlReversePhoto = "";
    private String imageUrlHoldingPhoto = "";
    //作品图片适配器
    private WorksPhotosListImgAdapter worksPhotosListImgAdapter;
    //原始图片数据
    private ArrayList<String> originImages = new ArrayList<>();
    //替身图片数据（拖动时显示数据）
    private ArrayList<String> dragImages = new ArrayList<>();
    //作品图片最多可选数量
    private final static int CAN_SELECT_MAX_NUM = 10;
    private ArrayList<File> mPicFiles = new ArrayList<>();

    /**
     * setContentView must come before ButterKnife.bind so the bound ids resolve against the
     * inflated layout, and mContext must be set before the loading dialog and initData use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_audit);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initData();
    }

    /**
     * 初始化通知栏
     */
    private void initStatusBar() {
        // On a notched screen the placeholder view takes the notch height (the second entry of
        // getNotchSize); otherwise it takes the status bar height, so the content below starts
        // under the system bar area.
        View mStatusBarView = findViewById(R.id.status_bar);
        int notchHeight = 0;
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            notchHeight = notchSize[1];
            mStatusBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchHeight));
        } else {
            notchHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchHeight));
        }
        // mImmersionBar is inherited from BaseActivity; statusBarDarkFont(true) asks for dark
        // status-bar text and icons.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化参数
     */
    private void initData() {
        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The toolbar back arrow goes through the same exit confirmation as the hardware
                // back key in onKeyDown.
                showTip();
            }
        });
        //客服热线
        ivServiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hands a fixed hotline number to DeviceTool.dial.
                DeviceTool.dial(mContext, "4000-000-000");
            }
        });
        //发送短信
        buttonSendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Repeated taps on the same view id within the guard window are dropped, so one
                // tap sends at most one SMS request.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                String mobile = edtFillInMobileNumber.getText().toString();
                // An empty number is ignored with no message; a non-empty number that fails
                // RegexTool.isMobile only shows a toast, and only a valid one sends the code and
                // starts the countdown.
                if (!mobile.isEmpty()) {
                    if (RegexTool.isMobile(mobile)) {
                        //发送（注册、登录）验证码
                        LoginActivity.requestMsgCode(mobile, mContext);
                        // The countdown starts right after the request is issued, without waiting
                        // for its result; onDestroy cancels it.
                        buttonSendVerificationCode.startCountDown();
                        // The code field is made focusable and focused so the user can type the
                        // SMS code at once.
                        edtVerificationCode.setFocusable(true);
                        edtVerificationCode.setFocusableInTouchMode(true);
                        edtVerificationCode.requestFocus();
                    } else {
                        ToastUtil.show(mContext, "手机号违规！");
                    }
                }
            }
        });
        //上传身份证正面
        ivUploadPositivePhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Statuses "1", "2" and "3" tag the front, back and handheld ID photo; the tag
                // travels through the picker intents and back into onActivityResult and
                // uploadImage, which use it to pick the target field and view.
                setSelectDialog("1");
            }
        });
        //上传身份证反面
        ivUploadNegativePhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setSelectDialog("2");
            }
        });
        //上传手持身份证正面
        ivUploadHandheldPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setSelectDialog("3");
            }
        });
        //销售课程介绍
        etSalesCourseIntroduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the introduction text can scroll, the parent scroll view is told not to
                // intercept touches, so a drag scrolls the EditText; on ACTION_UP interception is
                // allowed again. Returning false lets the EditText still handle the event
                // normally.
                if (v.getId() == R.id.etSalesCourseIntroduction) {
                    if (canVerticalScroll(etSalesCourseIntroduction)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        //瀑布流
        String urls = mContext.getString(R.string.glide_plus_icon_string) + AppTool.getAppPackageName(mContext) + "/drawable/" + R.drawable.mine_add_opus_icon;
        // The first entry is the add-button URL, built from the glide_plus_icon_string resource,
        // the package name and the drawable id; later photos are inserted before it so it stays
        // last, and click handling finds it by that resource string.
        originImages.add(urls);
        // dragImages starts as a copy of originImages; the adapter displays dragImages, and both
        // lists get the same insertions in MyRunnable.
        dragImages.addAll(originImages);
        worksPhotosListImgAdapter = new WorksPhotosListImgAdapter();
        // Three columns in a vertical staggered grid.
        rvWorksPhotosList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvWorksPhotosList.setAdapter(worksPhotosListImgAdapter);
        //底部按钮
        tvBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hides the soft keyboard first so toasts and step changes are not covered.
                SoftKeyboardTool.hideSoftInput(mActivity);
                // Each case validates the form of the current step; the step changes only later,
                // in the callbacks of submitLecturerInformation.
                switch (currentStep) {
                    case "1":
                        String mobile = edtFillInMobileNumber.getText().toString();
                        String verificationCode = edtVerificationCode.getText().toString();
                        // Only non-emptiness is checked here. The progress dialog stays up through
                        // getLoginToken and the status "2" request it chains, and is dismissed by
                        // that request's onFinish.
                        if (!mobile.isEmpty() && !verificationCode.isEmpty()) {
                            mLoadingDialogProxy.showProgressDialog();
                            //获取token
                            getLoginToken(mobile, verificationCode);
                        } else {
                            ToastUtil.show(mContext, "请完整填写手机号和验证码！");
                        }
                        break;
                    case "2":
                        //判断姓名
                        String realName = edtRealName.getText().toString();
                        // Each failed check shows one toast and returns, so the user sees only the
                        // first problem.
                        if (realName.isEmpty()) {
                            ToastUtil.show(mContext, "请填写真实的名字");
                            return;
                        }
                        //判断身份证号
                        String identityNumber = edtIdentityNumber.getText().toString();
                        if (identityNumber.isEmpty()) {
                            ToastUtil.show(mContext, "请填写身份证号");
                            return;
                        }
                        // Together with the next check this accepts length 15 and any length of 18
                        // or more; for example 14, 16 and 17 characters are refused, and 15 or 18
                        // pass on to the photo checks.
                        if (identityNumber.length() < 15) {
                            ToastUtil.show(mContext, "请填写15或18位身份证号码");
                            return;
                        }
                        if (identityNumber.length() == 16 || identityNumber.length() == 17) {
                            ToastUtil.show(mContext, "请填写15或18位身份证号码");
                            return;
                        }
                        //判断正面的照片
                        if ("".equals(imageUrlPositivePicture)) {
                            ToastUtil.show(mContext, "请上传身份证正面照片");
                            return;
                        }
                        if ("".equals(imageUrlReversePhoto)) {
                            ToastUtil.show(mContext, "请上传身份证反面照片");
                            return;
                        }
                        if ("".equals(imageUrlHoldingPhoto)) {
                            ToastUtil.show(mContext, "请手持身份证照片");
                            return;
                        }
                        // Status "4" sends name, ID number and the three photo URLs; its success
                        // moves the page to step 3.
                        submitLecturerInformation("4");
                        break;
                    case "3":
                        //填写工作室名称
                        String storeName = etStoreName.getText().toString();
                        if (storeName.isEmpty()) {
                            ToastUtil.show(mContext, "请填写工作室名称");
                            return;
                        }
                        // Only the lower bound of 3 characters is checked here.
                        if (storeName.length() < 3) {
                            ToastUtil.show(mContext, "请填写3-9字工作室名称");
                            return;
                        }
                        //填写讲师称呼
                        String lecturerTitle = etLecturerTitle.getText().toString();
                        if (lecturerTitle.isEmpty()) {
                            ToastUtil.show(mContext, "请填写讲师称呼");
                            return;
                        }
                        //填写销售课程介绍
                        String salesCourseIntroduction = etSalesCourseIntroduction.getText().toString();
                        if (salesCourseIntroduction.isEmpty()) {
                            ToastUtil.show(mContext, "请填销售课程介绍");
                            return;
                        }
                        // Counts server URLs returned by uploadImage, not grid tiles, so a photo
                        // whose upload has not yet returned is not counted toward the minimum of
                        // 3.
                        if (worksPhotosImage.size() < 3) {
                            ToastUtil.show(mContext, "请上传至少3张作品图片，最多10张");
                            return;
                        }
                        //填写介绍人手机号
                        String introducerMobile = etIntroducerMobileNumber.getText().toString();
                        // The introducer number is optional: empty sends status "5" directly;
                        // exactly 11 characters sends status "1", whose success chains "5"; any
                        // other length shows a toast and sends nothing.
                        if (introducerMobile.length() > 0) {
                            if (introducerMobile.length() != 11) {
                                ToastUtil.show(mContext, "请填写完整的手机号");
                            } else {
                                submitLecturerInformation("1");
                                LecturerBehaviorHelper.recording(mContext, 1);
                            }
                        } else {
                            submitLecturerInformation("5");
                        }
                        break;
                }
            }
        });
    }

    //判断EditText是否可以垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //文本内容的高度
        int scrollRange = editText.getLayout().getHeight();
        //可见区域的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滚动的距离
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the text exactly fills the view. For example text height 300
        // and visible height 200 give 100: at scrollY 0 the check 0 < 99 returns true. Text
        // shorter than the view gives a negative difference, and a difference of 1 at scrollY 0
        // also returns false.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 选择图片来源的弹窗
     */
    private void setSelectDialog(String status) {
        // The dialog layout is inflated without a parent because it becomes the content of the
        // bottom dialog.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_publish_add_select, null);
        // The dialog is shown at once and can be dismissed by back or by tapping outside; each
        // option closes it itself.
        BottomFullDialog bottomFullDialog = new BottomFullDialog(mContext, R.style.BottomFullDialog, dialogView);
        bottomFullDialog.setCancelable(true);
        bottomFullDialog.setCanceledOnTouchOutside(true);
        bottomFullDialog.show();
        VdsAgent.showDialog((Dialog) bottomFullDialog);
        //相机拍摄
        dialogView.findViewById(R.id.tv_publish_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bottomFullDialog.dismiss();
                // The camera screen receives "CertificationAuditActivity"+status as activity_type;
                // onActivityResult reads the tag back from the "type" extra, so that screen must
                // return it for the photo to be routed.
                Intent mIntent = new Intent(mContext, FilterCameraActivity.class);
                mIntent.putExtra("activity_type", "CertificationAuditActivity" + status);
                startActivityForResult(mIntent, REQUEST_CAMERA);
            }
        });
        //图库选择
        dialogView.findViewById(R.id.tv_publish_select_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //本地上传图片
                int canSelectMaxNum = 1;
                // ID photos allow one pick. For status "4" the limit is 10 minus the photos
                // already in originImages, leaving out the trailing add item; for example four
                // photos plus the add item give 10 - (5 - 1) = 6.
                if ("4".equals(status)) {
                    //减去已添加的作品图片（最后一个是添加按钮）
                    canSelectMaxNum = CAN_SELECT_MAX_NUM - (originImages.size() - 1);
                }
                Intent intent = new Intent(mContext, SelectPictureAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intent_max_num", canSelectMaxNum);
                bundle.putString("activity_type", "CertificationAuditActivity" + status);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_PICK);
                // Dismissed after the picker starts; the result comes back through
                // onActivityResult with REQUEST_PICK.
                bottomFullDialog.dismiss();
            }
        });
    }

    //拍照请求码
    private static final int REQUEST_CAMERA = 0x2;
    //图库请求码
    private static final int REQUEST_PICK = 0x1;
    //选择的图片
    private ArrayList<String> selectImages = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the posts from MyRunnable run on the UI thread.
     */
    private ImgHandler imgHandler = new ImgHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            String imgPath;
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The single camera path is wrapped in a list so both sources share
                    // compressWithLs and MyRunnable.
                    imgPath = data.getStringExtra("imgPath");
                    ArrayList<String> images = new ArrayList<>();
                    images.add(imgPath);
                    String type = data.getStringExtra("type");
                    switch (type) {
                        // ID photos are only compressed and uploaded; the returned URL is shown in
                        // its ImageView by uploadImage.
                        case "CertificationAuditActivity1":
                        case "CertificationAuditActivity2":
                        case "CertificationAuditActivity3":
                            //压缩图片
                            compressWithLs(images, type);
                            break;
                        // A work photo goes two ways: compressWithLs uploads it so its URL joins
                        // worksPhotosImage, and MyRunnable makes a scaled local copy for the grid.
                        // The two run independently, so the grid and the URL list can fill in
                        // different orders.
                        case "CertificationAuditActivity4":
                            //压缩图片
                            compressWithLs(images, type);
                            MyRunnable myRunnable = new MyRunnable(images, originImages, dragImages, imgHandler, true);
                            new Thread(myRunnable).start();
                            break;
                    }
                    break;
                case REQUEST_PICK:
                    // The returned list replaces selectImages rather than being appended to it.
                    selectImages = data.getStringArrayListExtra("intent_selected_picture");
                    String types = data.getStringExtra("type");
                    switch (types) {
                        case "CertificationAuditActivity1":
                        case "CertificationAuditActivity2":
                        case "CertificationAuditActivity3":
                            //压缩图片
                            compressWithLs(selectImages, types);
                            break;
                        // Gallery work photos follow the same two paths as camera ones, with every
                        // selected path in one MyRunnable.
                        case "CertificationAuditActivity4":
                            //压缩图片
                            compressWithLs(selectImages, types);
                            MyRunnable myRunnables = new MyRunnable(selectImages, originImages, dragImages, imgHandler, true);
                            new Thread(myRunnables).start();
                    }
                    break;
            }
        }
    }

    /**
     * 使用Luban开源库压缩图片
     */
    private void compressWithLs(ArrayList<String> list, String type) {
        // Cleared at the start of each compression run.
        mPicFiles.clear();
        // Luban leaves files of 100 KB or less as they are, and the filter keeps empty paths and
        // GIFs out of compression; onSuccess then fires once per image, so each image becomes its
        // own upload.
        Luban.with(this)
                //传入要压缩的图片
                .load(list)
                //大于多少kb才压缩
                .ignoreBy(100)
                //设置压缩后文件存储位置
                .setTargetDir(getPath())
                //自定义压缩开关
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                //压缩开始前调用，以观察任务时间
            }

            @Override
            public void onSuccess(File file) {
                // The size is read only for the log line; file.length() >> 10 turns bytes into KB,
                // for example 204800 bytes into 200.
                int[] imageSize = computeSize(file.getAbsolutePath());
                L.e(String.format(Locale.CHINA, "上传压缩后参数：%d*%d, %dk", imageSize[0], imageSize[1], file.length() >> 10));
                uploadImage(file, type);
            }

            @Override
            public void onError(Throwable e) {
                //压缩报错
                L.e("上传图片 - " + e.getMessage());
                // On a compression error no upload starts, and the ID field stays empty, so step 2
                // still asks for that photo.
                ToastUtil.show(mContext, "图片压缩失败，请重试");
            }
        }).launch();
    }

    /**
     * 返回压缩图片存储目录
     */
    private String getPath() {
        // The directory sits under external storage; mkdirs returns false both when it already
        // exists and when it cannot be made, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            //创建目录
        }
        return path;
    }

    /**
     * 计算压缩后的宽高
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header and allocates no bitmap; if decoding
        // fails BitmapFactory sets outWidth and outHeight to -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * 图片上传
     */
    private void uploadImage(File file, String type) {
        // Reads the token from the "personal" shared preferences rather than using mToken.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        //获取系统的时间
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        // Uploads go to the versioned endpoint, like submitLecturerInformation.
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        request.params("img", file);
        request.params("transid", AppApi.LECTURER_SETTLE_IN);
        request.params("token", token);
        // Uploads always use type "3", and the signature is MD5 over submittime + "3" + transid
        // with SECRET_KEY, the same scheme submitLecturerInformation uses with its own status.
        request.params("type", "3");
        request.params("submittime", ymdms);
        String signature = EncryptTool.encryptMD5ToString(ymdms + "3" + AppApi.LECTURER_SETTLE_IN, AppApi.SECRET_KEY);
        request.params("signature", signature);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m406 " + "3" + " :" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    // On "000" the first returned URL is stored in the field matching the tag and
                    // loaded into its view with 6-unit rounded corners; "411" is silent, and any
                    // other code shows the server error.
                    if ("000".equals(respCode)) {
                        UploadImageBean bean = JsonToObjectUtils.json2UploadImageBean(response.body());
                        if (bean != null) {
                            List<String> list = bean.getData();
                            String imgUrl = list.get(0);
                            switch (type) {
                                case "CertificationAuditActivity1":
                                    imageUrlPositivePicture = imgUrl;
                                    try {
                                        GlideApp.with(mContext)
                                                .load(imgUrl)
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(ivUploadPositivePhotos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "CertificationAuditActivity2":
                                    imageUrlReversePhoto = imgUrl;
                                    try {
                                        GlideApp.with(mContext)
                                                .load(imgUrl)
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(ivUploadNegativePhotos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "CertificationAuditActivity3":
                                    imageUrlHoldingPhoto = imgUrl;
                                    try {
                                        GlideApp.with(mContext)
                                                .load(imgUrl)
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(ivUploadHandheldPhoto);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Work photos add every returned URL; step 3 counts these and
                                // sends them joined as otherinformation.
                                case "CertificationAuditActivity4":
                                    worksPhotosImage.addAll(bean.getData());
                                    break;
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        //411不提示
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (JSONException e) {
                    L.e("提交数据失败" + e.getMessage());
                    // A body that is not valid JSON shows a generic submit-failed toast.
                    ErrorToastProxy.submitDataError(mContext, "提交数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                ErrorToastProxy.submitNetError(mContext, "提交数据失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the loading dialog is dismissed
                // either way.
                mLoadingDialogProxy.dismissProgressDialog();
            }
        });
    }

    //作品图片信息
    private List<String> worksPhotosImage = new ArrayList<>();

    /**
     * 获取token
     */
    private void getLoginToken(String mobile, String verificationCode) {
        //1.加密
        String encryptPhone = "";
        // If encryption throws, the request still goes out with the initial value of encryptPhone
        // in both the mobile field and the signature.
        try {
            encryptPhone = AESUtils.encrypt(mobile, AppApi.APIKEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        // The token request posts to the base service address without the version suffix the other
        // requests append.
        PostRequest<String> postRequest = OkGo.post(AppApi.SYM_SERVICE);
        postRequest.params("transid", AppApi.SETTLE_IN_GET_TOKEN);
        postRequest.params("submittime", ymdms);
        postRequest.params("platform", 1);
        postRequest.params("device", DeviceTool.getSystemVersion());
        postRequest.params("mode_type", DeviceTool.getBuildBrandModel());
        postRequest.params("channel_flavor", AppTool.umengChannel(mContext));
        postRequest.params("user_type", "0");
        // This signature is MD5 over encrypted phone + SMS code + submittime with SECRET_KEY; the
        // code itself travels as "password".
        String signature = EncryptTool.encryptMD5ToString(encryptPhone + verificationCode + ymdms, AppApi.SECRET_KEY);
        postRequest.params("signature", signature);
        postRequest.params("mobile", encryptPhone);
        postRequest.params("password", verificationCode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m730获取token---");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    //请求成功
                    if ("000".equals(respCode)) {
                        // On success the token is kept and status "2" is sent at once to ask
                        // whether this number may apply; the loading dialog stays up until that
                        // request finishes.
                        SettleInGetTokenBean bean = JsonToObjectUtils.json2SettleInGetTokenBean(response.body());
                        if (bean != null) {
                            SettleInGetTokenBean.DataBean dataBean = bean.getData();
                            if (dataBean != null) {
                                //后边需要使用的token
                                mToken = dataBean.getToken();
                                submitLecturerInformation("2");
                            }
                        }
                    } else {
                        // Failure paths close the dialog here, because no chained request will do
                        // it.
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                        mLoadingDialogProxy.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    // Catches any exception, not only JSON errors, and just closes the dialog.
                    e.printStackTrace();
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error only closes the dialog; no toast is shown.
                mLoadingDialogProxy.dismissProgressDialog();
            }
        });
    }

    /**
     * 提交讲师认证信息
     */
    private void submitLecturerInformation(final String status) {
        // submittime is taken once and used both as a parameter and inside the signature, so the
        // two always agree.
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        // Status picks the extra fields: "1" the introducer number, "4" identity data, "5" the
        // studio profile; "2" sends only the common fields below.
        switch (status) {
            case "1":
                request.params("mobile", etIntroducerMobileNumber.getText().toString());
                break;
            case "4":
                request.params("person", edtRealName.getText().toString());
                request.params("identity", edtIdentityNumber.getText().toString());
                // Front, back and handheld URLs are joined with plain commas in that fixed order.
                request.params("identity_cert", imageUrlPositivePicture + "," + imageUrlReversePhoto + "," + imageUrlHoldingPhoto);
                break;
            case "5":
                // List.toString gives "[u1, u2]" and the substring drops the brackets, so the
                // server gets "u1, u2" with comma-space separators.
                String worksPhotosImageStr = worksPhotosImage.toString();
                L.e("m406 worksPhotosImageStr  :" + worksPhotosImageStr.substring(1, worksPhotosImageStr.length() - 1));
                request.params("store_name", etStoreName.getText().toString());
                request.params("store_person_name", etLecturerTitle.getText().toString());
                request.params("business_scope", etSalesCourseIntroduction.getText().toString());
                request.params("contacts_mobile", etIntroducerMobileNumber.getText().toString());
                request.params("otherinformation", worksPhotosImageStr.substring(1, worksPhotosImageStr.length() - 1));
                break;
        }
        // Common fields follow; the signature is MD5 over submittime + status + transid with
        // SECRET_KEY.
        request.params("transid", AppApi.LECTURER_SETTLE_IN);
        request.params("token", mToken);
        request.params("type", status);
        request.params("submittime", ymdms);
        String signature = EncryptTool.encryptMD5ToString(ymdms + status + AppApi.LECTURER_SETTLE_IN, AppApi.SECRET_KEY);
        request.params("signature", signature);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m406 " + status + " :" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        switch (status) {
                            case "1":
                                // An accepted introducer chains status "5", so the profile is sent
                                // in a second request with the same introducer number.
                                submitLecturerInformation("5");
                                break;
                            case "2":
                                //判断手机号是否能实名认证
                                LecturerInformationBean bean = JsonToObjectUtils.json2LecturerInformationBean(response.body());
                                LecturerInformationBean.DataBean dataBean = bean.getData();
                                if (dataBean != null) {
                                    int applyState = dataBean.getApply_state();
                                    if (applyState == 1) {
                                        ToastUtil.show(mContext, "该号码已通过认证讲师，无需再次认证，如有需要请更换手机号码后重试");
                                    } else {
                                        // Moving to step 2 sets currentStep, the title, the module
                                        // visibility, the progress icons and the subscripts
                                        // together; the 411 branch below repeats the same changes.
                                        currentStep = "2";
                                        tvTitle.setText("实名认证");
                                        llPhoneCertificationModule.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llPhoneCertificationModule, View.GONE);
                                        llRealNameCertificationModule.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(llRealNameCertificationModule, View.VISIBLE);
                                        ivPhoneCertification.setBackgroundResource(R.drawable.certification_select_icon);
                                        ivRealNameCertification.setBackgroundResource(R.drawable.certification_current_icon);
                                        ivCertificationProcessSubscript1.setVisibility(View.INVISIBLE);
                                        ivCertificationProcessSubscript2.setVisibility(View.VISIBLE);
                                        ivCertificationProcessSubscript3.setVisibility(View.INVISIBLE);
                                    }
                                }
                                break;
                            // Identity accepted: step 3 is shown, the scroll view returns to the
                            // top, and the bottom button label becomes the submit text.
                            case "4":
                                currentStep = "3";
                                tvTitle.setText("讲师认证");
                                nsvCertificationAudit.scrollTo(0, 0);
                                llRealNameCertificationModule.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llRealNameCertificationModule, View.GONE);
                                llLecturerCertificationModule.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llLecturerCertificationModule, View.VISIBLE);
                                ivRealNameCertification.setBackgroundResource(R.drawable.certification_select_icon);
                                ivLecturerCertification.setBackgroundResource(R.drawable.certification_current_icon);
                                ivCertificationProcessSubscript1.setVisibility(View.INVISIBLE);
                                ivCertificationProcessSubscript2.setVisibility(View.INVISIBLE);
                                ivCertificationProcessSubscript3.setVisibility(View.VISIBLE);
                                tvBottomButton.setText("提交");
                                break;
                            // Final success shows the done panel, posts a
                            // "HomeFragmentLecturerApplication" event on the default EventBus, and
                            // makes the continue button close the activity.
                            case "5":
                                llLecturerCertificationModule.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llLecturerCertificationModule, View.GONE);
                                llSubmittedSuccessfully.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llSubmittedSuccessfully, View.VISIBLE);
                                EventBus.getDefault().post(new BaseEvents.MessageEvent("HomeFragmentLecturerApplication"));
                                tvContinueButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        finish();
                                    }
                                });
                                break;
                        }
                    } else if ("411".equals(respCode)) {
                        switch (status) {
                            case "1":
                                etIntroducerMobileNumber.setText("");
                                ToastUtil.show(mContext, "介绍人必须是生意猫用户噢~请重新输入");
                                break;
                            case "2":
                                currentStep = "2";
                                tvTitle.setText("实名认证");
                                llPhoneCertificationModule.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llPhoneCertificationModule, View.GONE);
                                llRealNameCertificationModule.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(llRealNameCertificationModule, View.VISIBLE);
                                ivPhoneCertification.setBackgroundResource(R.drawable.certification_select_icon);
                                ivRealNameCertification.setBackgroundResource(R.drawable.certification_current_icon);
                                ivCertificationProcessSubscript1.setVisibility(View.INVISIBLE);
                                ivCertificationProcessSubscript2.setVisibility(View.VISIBLE);
                                ivCertificationProcessSubscript3.setVisibility(View.INVISIBLE);
                                break;
                        }
                    } else {
                        // Other codes clear a rejected introducer number before showing the
                        // server's error message.
                        if ("1".equals(status)) {
                            etIntroducerMobileNumber.setText("");
                        }
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (JSONException e) {
                    L.e("提交数据失败" + e.getMessage());
                    ErrorToastProxy.submitDataError(mContext, "提交数据失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                ErrorToastProxy.submitNetError(mContext, "提交数据失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog after every outcome, including the one left open by
                // getLoginToken.
                mLoadingDialogProxy.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the activity is gone.
        buttonSendVerificationCode.cancelCountDown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation; super.onKeyDown is skipped for it, so the
        // activity closes only when the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出讲师申请
    private void showTip() {
        // The dialog is built from a message and cancel/confirm labels; the listener captures
        // mAlertDialog, so create must run before setDialogClickListener.
        final AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "确认退出讲师申请吗？", "取消", "确认");
        final AlertDialog mAlertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                mAlertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        VdsAgent.showDialog((Dialog) mAlertDialog);
    }

    /**
     * 作品图片选择
     */
    private class WorksPhotosListImgAdapter extends RecyclerView.Adapter<WorksPhotosListImgAdapter.MyViewHolder> {
        /**
         * Each tile is inflated from item_work_photo_img and attached to the RecyclerView's parent
         * only by layout params.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_work_photo_img, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Positions 10 and above are hidden; with ten photos plus the add item, the add item
            // sits at index 10 and is hidden, so a full grid shows no add button.
            if (position >= CAN_SELECT_MAX_NUM) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            try {
                // Images load from dragImages with all disk caching on, including the add item's
                // resource URL.
                GlideApp.with(mContext).load(dragImages.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The tap checks originImages at the same position as the displayed dragImages
                    // entry; the add item opens the picker with status "4", and a photo opens the
                    // gallery at its position.
                    if (originImages.get(position).contains(getString(R.string.glide_plus_icon_string))) {
                        setSelectDialog("4");
                    } else {
                        ArrayList<String> images = new ArrayList<>();
                        //-1的意思是，原始数据最后一个是原始添加按钮
                        for (int i = 0; i < originImages.size() - 1; i++) {
                            images.add(originImages.get(i));
                        }
                        Intent intent = new Intent(mContext, PictureGalleryAct.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("imgUrls", images);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count follows dragImages, add item included.
            return dragImages == null ? 0 : dragImages.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            private MyViewHolder(View itemView) {
                super(itemView);
                // The tile's ImageView uses the id sdv.
                imageView = (ImageView) itemView.findViewById(R.id.sdv);
            }
        }
    }

    /**
     * 子线程压缩图片，可能有点耗时
     */
    static class MyRunnable implements Runnable {
        /**
         * images is the input list; originImages and dragImages are the activity's grid lists,
         * which this runnable changes only inside its handler post.
         */
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        /**
         * add true collects new paths for insertion into the grid; add false rewrites entries of
         * images in place.
         */
        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            // Runs on a worker thread started in onActivityResult, so the slow decode and save
            // stay off the UI thread.
            SdcardUtils sdcardUtils = new SdcardUtils();
            final ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Add-item URLs are skipped; each photo is scaled with bounds of 400 and 300 dp
                // converted to pixels.
                if (!images.get(i).contains(MyApplication.mAppInstance.getString(R.string.glide_plus_icon_string))) {
                    //压缩一下图片
                    Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(MyApplication.mContext, 400), DensityUtils.dp2px(MyApplication.mContext, 300));
                    // The file name comes from the current time in milliseconds, saved as JPEG
                    // under the SD path.
                    String imgName = String.format("img_%d.jpg", System.currentTimeMillis());
                    String path = sdcardUtils.getSDPATH() + "sym.com.cn.businesscat/sym_images/" + imgName;
                    ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, true);
                    // With add false the input list ends up holding the saved paths; with add true
                    // the paths are kept for the main-thread insertion.
                    if (!add) {
                        //替换一下路径
                        images.set(i, path);
                    } else {
                        // The grid lists are changed later on the main thread, right before
                        // notifyDataSetChanged runs.
                        paths.add(path);
                    }
                }
            }
            //通知主线程刷新列表
            final Message message = new Message();
            message.what = 1;
            // The list changes are posted to the main thread so the adapter never reads the lists
            // while they change.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //插入位置在末尾的添加按钮之前
                    int j = originImages.size() - 1;
                    for (String path : paths) {
                        dragImages.add(j, path);
                        originImages.add(j, path);
                        j = j + 1;
                    }
                    // dispatchMessage calls handleMessage right away on this thread rather than
                    // queuing, so the refresh follows the insertions directly.
                    handler.dispatchMessage(message);
                }
            });
        }
    }

    /**
     * ImgHandler处理压缩完成后的图片
     */
    private static class ImgHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a posted refresh is still pending.
         */
        private WeakReference<Activity> reference;

        public ImgHandler(Activity activity) {
            super();
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity gives null, and the refresh is skipped.
            CertificationAuditActivity activity = (CertificationAuditActivity) reference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    // One full refresh covers any number of inserted photos.
                    activity.worksPhotosListImgAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}
