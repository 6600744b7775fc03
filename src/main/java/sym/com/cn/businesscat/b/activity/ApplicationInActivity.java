/*
 * Collects a brand's basic details (industry, founding year, brand and company name, main products
 * and the zhi and jiameng store counts), plus a zhizhao image and a square-cropped logo, and posts
 * them as one multipart request. Text watchers, picker callbacks, image results and clicks all
 * call keepData, which copies every field into string snapshots and wires the next-step button
 * only when all required values are present. Each image goes from selection to a Glide preview to
 * Luban compression, and the upload sends the first compressed file of each kind. Industry names
 * and ids are fetched at creation into parallel structures that the type popup indexes by
 * position. Back navigation asks for confirmation first.
 */
package sym.com.cn.businesscat.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.BrandTpyeGridAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.HomeIndustryTypeBean;
import sym.com.cn.businesscat.ui.activity.SelectPictureAct;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.FileUtils;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also acts as the click handler for the toolbar back icon, the form rows and the next-step
 * button, which are all routed through onClick.
 */
public class ApplicationInActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView mIvToolbarTitle;
    private ImageView mIvToolbarLeft;
    private NestedScrollView mSvApplicationIn;
    private RelativeLayout mToolbar;
    /**
     * Request code for the SelectPictureAct result that supplies the zhizhao image paths.
     */
    private static final int ZHIZHAO_REQUEST_PICK = 0;
    private static final int LOGO_REQUEST_PICK = 1;
    private ImageView mIvApplicationInZhizhao;
    private ImageView mIvApplicationInLogo;
    /**
     * Source paths of the chosen zhizhao images. keepData needs it non-empty, the preview shows
     * entry 0, and it is passed to the picker as the already chosen pictures.
     */
    private ArrayList<String> zhizhaoSelectedPicture = new ArrayList<>();
    private ArrayList<String> logoSelectedPicture = new ArrayList<>();
    /**
     * Replaced by the list returned from the picker before its entries are merged into
     * zhizhaoSelectedPicture.
     */
    private List<String> selectedZhizhaoPicture = new ArrayList<>();
    private List<String> selectedLogoPicture = new ArrayList<>();
    private TextView mTvApplicationInBrandType;
    private TextView mTvApplicationInBrandCreatTime;
    private EditText mTvApplicationInBrandName;
    private EditText mTvApplicationInZhiNum;
    private EditText mTvApplicationInJiamengNum;
    private TextView mTvApplicationInNextStep;
    private RelativeLayout mRlApplicationInBrandType;
    private RelativeLayout mRlApplicationInBrandCreatTime;
    private RelativeLayout mRlApplicationInBrandName;
    private RelativeLayout mRlApplicationInZhiNum;
    private RelativeLayout mRlApplicationInJiamengNum;
    private LoadingDialogProxy mLoadingDialogProxy;
    private ImageView mIvClearApplicationInZhizhao;
    private ImageView mIvClearApplicationInLogo;
    /**
     * Compressed files produced by Luban, appended one per onSuccess callback and cleared before
     * each new compression. The upload sends only element 0 of this list and of mLogoPicFiles.
     */
    private ArrayList<File> mZhiZhaoPicFiles = new ArrayList<>();
    private ArrayList<File> mLogoPicFiles = new ArrayList<>();
    /**
     * Request codes compared in onActivityResult for text values returned by other screens: brand
     * name, zhi count and jiameng count.
     */
    private static final int BRAND_NAME_CODE = 101;
    private static final int ZHI_NUM_CODE = 102;
    private static final int JIAMENG_NUM_CODE = 103;
    private ImageView mIvApplyFor1831HeandBg;
    /**
     * Checked flag per grid position for the brand type adapter. It is reset to false for every
     * position each time the popup opens, so an entry exists for each index tapped.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private String[] allTypeArr;
    private BrandTpyeGridAdapter brandTpyeGridAdapter;
    private String typrString;
    /**
     * Industry ids in the same order as the names in joinTypeStr, so index i here belongs to name
     * i there.
     */
    private ArrayList<String> joinTypeId = new ArrayList<>();
    private String joinTypeStr;
    /**
     * Snapshots of the form text, refreshed by keepData and read by upLoadFormFiles as request
     * parameters.
     */
    private String brandType, creatBrandTime, brandName, zhiNum, jiamengNum;
    private EditText etCompany;
    private String company;
    private RelativeLayout rlCompany;
    private String mainProducts;

    private EditText mEtMainProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_in);
        // mContext must be set before initView, because the image placeholders decode resources
        // through it while the views are bound.
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initView();
        initStatusBar();
    }

    /**
     * Sizes the placeholder status bar view to the notch height on notched screens, or to the
     * status bar height otherwise, so the layout starts below the system bar. It then applies the
     * app color with light status bar text.
     */
    private void initStatusBar() {
        View status_bar_login_act = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Element 1 of the returned array is used as the height of the placeholder view.
            int[] payload = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, payload[1]);
            status_bar_login_act.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            status_bar_login_act.setLayoutParams(lp);
        }
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarColor(R.color.app_color)
                .init();
    }

    /**
     * Binds every view and attaches the listeners. It shows placeholders or previews for the two
     * images and finally starts the industry type request.
     */
    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mIvToolbarTitle = (TextView) findViewById(R.id.iv_toolbar_title);
        mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        // The toolbar height fixed in the layout is the scroll distance over which the toolbar
        // fades in.
        final int toolbatHight = mToolbar.getLayoutParams().height;
        mSvApplicationIn = (NestedScrollView) findViewById(R.id.sv_application_in);
        // Fades the title and red background in with scrolling. The scale is scrollY divided by
        // the toolbar height, so with a height of 150 and scrollY 75 the scale is 0.5 and the
        // alpha is 127. Past the toolbar height the alpha is pinned at 255 once; the alpha < 255
        // guard skips the repaint on later scroll events.
        mSvApplicationIn.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= toolbatHight) {
                    scale = (float) scrollY / toolbatHight;
                    alpha = (int) (scale * 255);
                    mIvToolbarTitle.setText("基本信息");
                    mIvToolbarTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                    mToolbar.setBackgroundColor(Color.argb(alpha, 225, 26, 27));
                    mImmersionBar.statusBarColor(R.color.app_color).init();
                } else {
                    if (alpha < 255) {
                        alpha = 255;
                        mIvToolbarTitle.setText("基本信息");
                        mIvToolbarTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                        mToolbar.setBackgroundColor(Color.argb(alpha, 225, 26, 27));
                        mImmersionBar.statusBarColor(R.color.app_color).init();
                    }
                }
            }
        });
        mIvApplicationInZhizhao = (ImageView) findViewById(R.id.iv_application_in_zhizhao);
        mIvClearApplicationInZhizhao = (ImageView) findViewById(R.id.iv_clear_application_in_zhizhao);
        mIvApplicationInLogo = (ImageView) findViewById(R.id.iv_application_in_logo);
        mIvClearApplicationInLogo = (ImageView) findViewById(R.id.iv_clear_application_in_logo);
        // Both lists are empty on a fresh creation, so the placeholders with their picker click
        // listeners are installed. The else branches show a preview of entry 0 instead.
        if (zhizhaoSelectedPicture.size() == 0) {
            unZhiZhaoSelectImg();
        } else {
            zhiZhaoSelectImag();
        }
        if (logoSelectedPicture.size() == 0) {
            unLogoSelectImg();
        } else {
            logoSelectImag();
        }
        mTvApplicationInBrandType = (TextView) findViewById(R.id.tv_application_in_brand_type);
        mRlApplicationInBrandType = (RelativeLayout) findViewById(R.id.rl_application_in_brand_type);
        mRlApplicationInBrandType.setOnClickListener(this);
        mTvApplicationInBrandCreatTime = (TextView) findViewById(R.id.tv_application_in_brand_creat_time);
        mRlApplicationInBrandCreatTime = (RelativeLayout) findViewById(R.id.rl_application_in_brand_creat_time);
        mRlApplicationInBrandCreatTime.setOnClickListener(this);
        etCompany = (EditText) findViewById(R.id.et_company);
        // keepData runs before the edit (seeing the old text) and again during it (seeing the new
        // text), so the snapshots and the button state end on the new value. The same pattern is
        // repeated for every EditText below.
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvApplicationInBrandName = (EditText) findViewById(R.id.tv_application_in_brand_name);
        mTvApplicationInBrandName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtMainProducts = (EditText) findViewById(R.id.tv_application_in_main_product);
        mEtMainProducts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRlApplicationInBrandName = (RelativeLayout) findViewById(R.id.rl_application_in_brand_name);
        mRlApplicationInBrandName.setOnClickListener(this);
        mTvApplicationInZhiNum = (EditText) findViewById(R.id.tv_application_in_zhi_num);
        mTvApplicationInZhiNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRlApplicationInZhiNum = (RelativeLayout) findViewById(R.id.rl_application_in_zhi_num);
        mRlApplicationInZhiNum.setOnClickListener(this);
        mTvApplicationInJiamengNum = (EditText) findViewById(R.id.tv_application_in_jiameng_num);
        mTvApplicationInJiamengNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keepData();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keepData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRlApplicationInJiamengNum = (RelativeLayout) findViewById(R.id.rl_application_in_jiameng_num);
        mRlApplicationInJiamengNum.setOnClickListener(this);
        mTvApplicationInNextStep = (TextView) findViewById(R.id.tv_application_in_next_step);
        // Opens the brand introduction editor page, passing the stored token, the current submit
        // time and an MD5 signature of token plus time keyed with AppApi.SECRET_KEY.
        findViewById(R.id.rl_brand_amend_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String mToken = SharedPrefTool.getString(mContext, "company", "token");
                String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
                String encryptMd5 = EncryptTool.encryptMD5ToString(mToken + submitTime, AppApi.SECRET_KEY);
                Intent intent = new Intent(mContext, BrandIntroductionAmendActivity.class);
                intent.putExtra("title", "品牌简介");
                intent.putExtra("h5_url", "https://api.app.example/h5/brandEditor.html?token=" + mToken + "&submittime=" + submitTime + "&signature=" + encryptMd5);
                startActivity(intent);
            }
        });
        // Runs last, after all views are bound, because the response only fills joinTypeStr and
        // joinTypeId, which the type popup reads later.
        getIndustryType();
    }

    /**
     * Industry id parsed from joinTypeId at the tapped grid position. It stays 0 until a type is
     * picked, and keeps its old value if the id is not numeric. It is sent as the industry
     * parameter.
     */
    int industry = 0;

    /**
     * 获取行业类型
     */
    private void getIndustryType() {
        // The signature is the MD5 of the string "3" followed by submitTime, matching the imgtype
        // value 3 sent with the request. Respcode "000" means success; any other code is shown
        // through ErrorToastProxy with the server message.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE);
        request.params("transid", AppApi.HOME_INDUSTRY_TYPE)
                .params("submittime", submitTime)
                .params("imgtype", 3)
                .params("version", 1)
                .params("signature", EncryptTool.encryptMD5ToString(3 + submitTime, AppApi.SECRET_KEY)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    if ("000".equals(respCode)) {
                        HomeIndustryTypeBean homeIndustryTypeBean = JsonToObjectUtils.json2HomeIndustryBean(response.body());
                        if (homeIndustryTypeBean != null) {
                            List<HomeIndustryTypeBean.IndustryEntity> data = homeIndustryTypeBean.getData();
                            // A null bean or an empty list leaves joinTypeStr null, and the type
                            // popup then opens with an empty grid.
                            if (data != null && data.size() > 0) {
                                setIndustryData(data);
                            }
                        }
                    } else {
                        String resmsg = jsonObject.optString("resmsg");
                        ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.obtainNetError(mContext, "");
            }
        });

    }

    /**
     * Builds a comma-joined name string and appends ids in the same order. Names A, B and C give
     * "A,B,C" and three ids at indices 0 to 2. The popup splits this string on commas, so its
     * positions match joinTypeId only while no name contains a comma.
     */
    private void setIndustryData(List<HomeIndustryTypeBean.IndustryEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            String sname = data.get(i).getSname();
            if (i == 0) {
                joinTypeStr = sname;
            } else {
                joinTypeStr = joinTypeStr + "," + sname;
            }
            joinTypeId.add(data.get(i).getIndustry_id());
        }
    }

    /**
     * Computes how far the text can scroll: the text layout height minus the visible content
     * height, which is the view height without the compound top and bottom padding. With a layout
     * of 400, a view of 220 and padding of 10 and 10, the range is 200. It reports true when
     * scrollY is above 0 or below 199.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            return (scrollY > 0 || scrollY < scrollRange - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // keepData runs after the switch for every click, including the back icon and rows that
        // only clear focus.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                showTip();
                break;
            // Builds a new popup on each tap and resets every checked flag to false, so earlier
            // picks are not shown as checked. Without fetched industry data, the popup still opens
            // but no grid adapter is set.
            case R.id.rl_application_in_brand_type:
                mTvApplicationInBrandName.clearFocus();
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.popup_select_brand_type, null, false);
                PopupWindowProxy popupWindowProxy = new PopupWindowProxy(this, view);
                final PopupWindow pop = popupWindowProxy.getmPopuWindow();
                pop.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
                View parent = findViewById(R.id.creat_brand_jbxx);
                pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                VdsAgent.showAtLocation(pop, parent, Gravity.BOTTOM, 0, 0);
                pop.setOutsideTouchable(true);
                if (joinTypeStr != null && !joinTypeStr.isEmpty()) {
                    allTypeArr = joinTypeStr.split(",");
                    for (int i = 0; i < allTypeArr.length; i++) {
                        isCheck.put(i, false);
                    }
                    GridView gridView = view.findViewById(R.id.gv_brand_type);
                    brandTpyeGridAdapter = new BrandTpyeGridAdapter(mContext, allTypeArr, isCheck);
                    gridView.setAdapter(brandTpyeGridAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            VdsAgent.onItemClick(this, parent, view, position, id);
                            // The flag is toggled and the popup is dismissed at once. The label
                            // and industry id are always taken from the tapped position, whatever
                            // the toggle produced.
                            if (isCheck.get(position)) {
                                isCheck.put(position, false);
                            } else {
                                isCheck.put(position, true);
                            }
                            brandTpyeGridAdapter.notifyDataSetChanged();
                            typrString = "";
                            typrString = allTypeArr[position];
                            mTvApplicationInBrandType.setText(typrString);
                            mTvApplicationInBrandType.setTextColor(getResources().getColor(R.color.title_color));
                            // Same index into the parallel id list that joinTypeStr was split
                            // against.
                            String s = joinTypeId.get(position);
                            try {
                                industry = Integer.parseInt(s);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            pop.dismiss();
                            keepData();
                        }
                    });
                }
                break;
            case R.id.rl_application_in_brand_creat_time:
                mTvApplicationInBrandName.clearFocus();
                // The picker shows only the year column. The range runs from startDate to the
                // current time, and getTime turns the chosen date into a four-digit year.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so this sets 1 February 1700; only the year is
                // shown.
                startDate.set(1700, 1, 1);
                Calendar endDate = Calendar.getInstance();
                TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mTvApplicationInBrandCreatTime.setText(getTime(date));
                        mTvApplicationInBrandCreatTime.setTextColor(getResources().getColor(R.color.title_color));
                        keepData();
                    }
                })
                        .setType(new boolean[]{true, false, false, false, false, false})//分别控制年月日时分秒的显隐，如果全部为false，就不会显示选择器
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("创立时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(0xFF333333)//标题文字颜色
                        .setSubmitColor(0xFFF23D00)//确定按钮文字颜色
                        .setCancelColor(0xFF999999)//取消按钮文字颜色
                        .setTitleBgColor(0xFFF6F6F6)//标题背景颜色
                        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .isCenterLabel(false) //是否只显示中间的label(默认是true)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                // The picker is built on every tap, but a fast double tap skips showing it.
                if (!ButtonUtils.isFastDoubleClick()) {
                    pvTime.show();
                }
                break;
            // The count rows only drop focus from the brand name field; the values themselves are
            // typed into their EditTexts.
            case R.id.rl_application_in_zhi_num:
                mTvApplicationInBrandName.clearFocus();
                break;
            case R.id.rl_application_in_jiameng_num:
                mTvApplicationInBrandName.clearFocus();
                break;
            // This case is reachable only while keepData has attached the listener. keepData
            // checks the source path lists, but Luban fills the compressed lists asynchronously,
            // so they are checked again here before uploading.
            case R.id.tv_application_in_next_step:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (mZhiZhaoPicFiles.isEmpty() || mLogoPicFiles.isEmpty()) {
                        ToastUtil.show(mContext, "失败，请重试");
                    } else {
                        mLoadingDialogProxy.showProgressDialog();
                        upLoadFormFiles();
                    }
                }
                break;
        }
        keepData();
    }

    /**
     * Sends one multipart POST with the keepData snapshots, the industry id and the first
     * compressed zhizhao and logo files. It is signed with the MD5 of token plus submit time keyed
     * with AppApi.SECRET_KEY. On respcode "000" with a non-empty projectid, the next screen is
     * opened with that id as "pid".
     */
    private void upLoadFormFiles() {
        String systemTime = DataTool.getYMDMS(System.currentTimeMillis());
        String mToken = SharedPrefTool.getString(mContext, "company", "token");
        PostRequest<String> request = OkGo.post(AppApi.SYM_SERVICE);
        request.params("transid", AppApi.CREAT_BRAND_JBXX)
                .params("submittime", systemTime)
                .params("token", mToken)
                .params("industry", industry)
                .params("brand_name", brandName)
                .params("company_name", company)
                .params("join_store", jiamengNum)
                .params("product", mainProducts)
                .params("total_direct_store", zhiNum)
                .params("buildtime", creatBrandTime)
                .params("version", 2)
                .params("project_introduce", "")
                .params("picflie0", mZhiZhaoPicFiles.get(0))
                .params("picflie1", mLogoPicFiles.get(0))
                .params("signature", EncryptTool.encryptMD5ToString(mToken + systemTime, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("品牌入住基本信息申请(M601) --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String projectid = data.optString("projectid");
                        if (!projectid.isEmpty()) {
                            // Once the server returns a project id, the cropped image folder under
                            // DCIM on external storage is deleted.
                            FileUtils.deleteFile(new File(android.os.Environment.getExternalStorageDirectory(),
                                    "/DCIM/SYM_Crop"));
                            Intent intent = new Intent(mContext, ApplicationInJMXXActivity.class);
                            intent.putExtra("pid", projectid);
                            startActivity(intent);
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "上传失败，数据出错了");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show(mContext, "上传失败，网络出错了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Refreshes all seven text snapshots from their views, then attaches the next-step click
     * listener and the selected background only when both image path lists are non-empty and each
     * text value is filled. The placeholder "请输入" counts as empty for the brand name, products,
     * counts and company. The type and founding time are compared only with the empty string.
     */
    private void keepData() {
        brandType = mTvApplicationInBrandType.getText().toString();
        creatBrandTime = mTvApplicationInBrandCreatTime.getText().toString();
        brandName = mTvApplicationInBrandName.getText().toString();
        company = etCompany.getText().toString();
        zhiNum = mTvApplicationInZhiNum.getText().toString();
        jiamengNum = mTvApplicationInJiamengNum.getText().toString();
        mainProducts = mEtMainProducts.getText().toString();
        if (!zhizhaoSelectedPicture.isEmpty()
                && !logoSelectedPicture.isEmpty()
                && !"".equals(brandType)
                && !"".equals(creatBrandTime)
                && !"请输入".equals(brandName)
                && !"".equals(brandName)
                && !"请输入".equals(mainProducts)
                && !"".equals(mainProducts)
                && !"请输入".equals(zhiNum)
                && !"".equals(zhiNum)
                && !"请输入".equals(jiamengNum)
                && !"".equals(jiamengNum)
                && !"".equals(company)
                && !"请输入".equals(company)) {
            mTvApplicationInNextStep.setOnClickListener(this);
            mTvApplicationInNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_selected);
        } else {
            // Removing the listener, rather than disabling the view, is what blocks taps while the
            // form is incomplete.
            mTvApplicationInNextStep.setOnClickListener(null);
            mTvApplicationInNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_unselected);

        }
    }


    /**
     * Keeps only the year; a date in 2015 becomes "2015" under the default locale.
     */
    private String getTime(Date date) {//可根据需求自己修改日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Restores the add placeholder, hides the clear button and makes a tap on the image open the
     * zhizhao picker.
     */
    private void unZhiZhaoSelectImg() {
        mIvApplicationInZhizhao.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
        mIvClearApplicationInZhizhao.setVisibility(View.GONE);
        mIvApplicationInZhizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectClick("zhizhao");
            }
        });
    }

    /**
     * Loads the first selected path as a file URI without animation and caches the decoded
     * resource. Any load exception is logged and the old image stays.
     */
    private void zhiZhaoSelectImag() {
        try {
            RequestOptions optionCategory = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mContext)
                    .load("file://" + zhizhaoSelectedPicture.get(0))
                    .apply(optionCategory)
                    .into(mIvApplicationInZhizhao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logo counterpart of unZhiZhaoSelectImg; the tap routes to the cropping gallery instead.
     */
    private void unLogoSelectImg() {
        mIvApplicationInLogo.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
        mIvClearApplicationInLogo.setVisibility(View.GONE);
        mIvApplicationInLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectClick("logo");
            }
        });
    }

    /**
     * Same as the zhizhao preview, but center-cropped to fill the logo view.
     */
    private void logoSelectImag() {
        try {
            RequestOptions optionCategory = new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(mContext)
                    .load("file://" + logoSelectedPicture.get(0))
                    .apply(optionCategory)
                    .into(mIvApplicationInLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The zhizhao picker allows one image and only opens while none is chosen, so a chosen image
     * must be cleared with its clear button first. The logo flow registers the crop listener on
     * the shared RxGalleryListener before opening a single-select gallery with a 1:1 crop; the
     * result arrives through cropAfter, not through onEvent.
     */
    private void selectClick(String key) {
        if ("zhizhao".equals(key)) {
            Intent intent = new Intent(mContext, SelectPictureAct.class);
            Bundle bundle = new Bundle();
            bundle.putInt("intent_max_num", 1);
            bundle.putStringArrayList("alreadyObtainPics", zhizhaoSelectedPicture);
            intent.putExtras(bundle);
            if (zhizhaoSelectedPicture.size() == 0) {
                startActivityForResult(intent, ZHIZHAO_REQUEST_PICK);
            }
        } else if ("logo".equals(key)) {
            RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
                @Override
                public void cropAfter(Object t) {
                    // Each crop replaces the entry in logoSelectedPicture, and the preview always
                    // shows entry 0. The compressed-file list is cleared before recompressing, so
                    // it matches the current selection.
                    String string = t.toString();
                    // After a crop, the single path replaces the list, the preview updates and
                    // compression restarts from an empty file list.
                    if (string != null && !string.isEmpty()) {
                        logoSelectedPicture.clear();
                        logoSelectedPicture.add(string);
                        L.e("allSelectedPicture", logoSelectedPicture.size());
                        logoSelectImag();
                        mLogoPicFiles.clear();
                        compressWithLs("logo", logoSelectedPicture);
                    }
                }

                @Override
                public boolean isActivityFinish() {
                    // Returning true tells the gallery listener that the gallery screen is
                    // finished after the crop.
                    return true;
                }
            });
            RxGalleryFinal
                    .with(mContext)
                    .image()
                    .radio()
                    .crop()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .cropAspectRatioOptions(0, new AspectRatio("1:1", 40, 40))
                    .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                        @Override
                        protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                        }
                    })
                    .openGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the current selection and
        // snapshots as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == ZHIZHAO_REQUEST_PICK) {
                selectedZhizhaoPicture = data.getStringArrayListExtra("intent_selected_picture");
                // Returned paths are merged without duplicates: existing [a] with result [a, b]
                // gives [a, b]. The compressed list is cleared first and then rebuilt from every
                // merged path.
                for (String s : selectedZhizhaoPicture) {
                    if (!zhizhaoSelectedPicture.contains(s)) {
                        zhizhaoSelectedPicture.add(s);
                    }
                    L.e("allSelectedPicture", zhizhaoSelectedPicture.size());
                }
                zhiZhaoSelectImag();
                mZhiZhaoPicFiles.clear();
                compressWithLs("zhizhao", zhizhaoSelectedPicture);
            }
            // An empty or missing text result falls back to the placeholder and the hint color,
            // which keepData treats as a missing value.
            if (requestCode == BRAND_NAME_CODE) {
                String brandNameStr = data.getStringExtra("brand_name");
                if (brandNameStr != null && !brandNameStr.isEmpty()) {
                    mTvApplicationInBrandName.setText(brandNameStr);
                    mTvApplicationInBrandName.setTextColor(getResources().getColor(R.color.title_color));
                } else {
                    mTvApplicationInBrandName.setText("请输入");
                    mTvApplicationInBrandName.setTextColor(getResources().getColor(R.color.hint_color));

                }
            } else if (requestCode == ZHI_NUM_CODE) {
                String zhiNumStr = data.getStringExtra("zhi_num");
                if (zhiNumStr != null && !zhiNumStr.isEmpty()) {
                    mTvApplicationInZhiNum.setText(zhiNumStr);
                    mTvApplicationInZhiNum.setTextColor(getResources().getColor(R.color.title_color));
                } else {
                    mTvApplicationInZhiNum.setText("请输入");
                    mTvApplicationInZhiNum.setTextColor(getResources().getColor(R.color.hint_color));

                }
            } else if (requestCode == JIAMENG_NUM_CODE) {
                String jiamengNumStr = data.getStringExtra("jiameng_num");
                if (jiamengNumStr != null && !jiamengNumStr.isEmpty()) {
                    mTvApplicationInJiamengNum.setText(jiamengNumStr);
                    mTvApplicationInJiamengNum.setTextColor(getResources().getColor(R.color.title_color));
                } else {
                    mTvApplicationInJiamengNum.setText("请输入");
                    mTvApplicationInJiamengNum.setTextColor(getResources().getColor(R.color.hint_color));

                }
            }
            keepData();
        }
    }

    /**
     * Compresses each path into getPath() and skips empty paths and names ending in .gif, in any
     * letter case. Luban leaves files at or under the 100 KB ignoreBy threshold uncompressed.
     * onSuccess fires once per output file, and key decides which list receives it and which clear
     * button it wires.
     */
    private void compressWithLs(String key, List<String> srcList) {
        Luban.with(this)
                .load(srcList)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        if ("zhizhao".equals(key)) {
                            mIvClearApplicationInZhizhao.setVisibility(View.VISIBLE);
                            // Clearing empties the source path list and restores the placeholder,
                            // so the following keepData detaches the next-step listener.
                            mIvClearApplicationInZhizhao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    zhizhaoSelectedPicture.clear();
                                    unZhiZhaoSelectImg();
                                    keepData();
                                }
                            });
                            mZhiZhaoPicFiles.add(file);
                            L.e(mZhiZhaoPicFiles.size());
                            int[] thumbSize = computeSize(file.getAbsolutePath());
                            // file.length() >> 10 converts bytes to KB for the log; 153600 bytes
                            // prints as 150k.
                            String format = String.format(Locale.CHINA,
                                    "压缩后参数：%d*%d, %dk", thumbSize[0], thumbSize[1], (file.length() >> 10));
                            L.e(format);
                        } else if ("logo".equals(key)) {
                            mIvClearApplicationInLogo.setVisibility(View.VISIBLE);
                            mIvClearApplicationInLogo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    logoSelectedPicture.clear();
                                    unLogoSelectImg();
                                    keepData();
                                }
                            });
                            mLogoPicFiles.add(file);
                            L.e(mLogoPicFiles.size());
                            int[] thumbSize = computeSize(file.getAbsolutePath());
                            String format = String.format(Locale.CHINA,
                                    "压缩后参数：%d*%d, %dk", thumbSize[0], thumbSize[1], (file.length() >> 10));
                            L.e(format);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩出现问题时调用
                        L.e(e);
                        ToastUtil.show(mContext, "失败，请重试");
                    }
                }).launch();
    }

    /**
     * mkdirs returns false when the folder already exists, so both branches return the same path.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * inJustDecodeBounds reads only the image header, so the width and height are filled without
     * allocating pixels. Both values are -1 if the file cannot be decoded.
     */
    private int[] computeSize(String srcImg) {
        int[] result = new int[2];
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, newOpts);
        result[0] = newOpts.outWidth;
        result[1] = newOpts.outHeight;
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog and skips the default handling, so only the
        // dialog's confirm can finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirm dismisses the dialog and finishes the activity. Cancel dismisses it unless the same
     * view was tapped twice in quick succession.
     */
    private void showTip() {
        final AlertDialogProxy mAlertDialogProxy = new AlertDialogProxy(this, "是否退出申请入驻？", "取消", "确认");
        final AlertDialog alertDialog = mAlertDialogProxy.create();
        mAlertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }
}
