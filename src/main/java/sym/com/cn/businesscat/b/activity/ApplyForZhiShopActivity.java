/*
 * Collects a shop's name, region, address, legal representative, founding date and one logo image,
 * then either stores them locally or posts them to the server, depending on the "type" extra. Text
 * fields are filled from JiaMengNumActivity results, the region from a three-level picker built
 * from the province.json asset, the date from a time picker, and the image from SelectPictureAct
 * followed by Luban compression into mPicFiles. Each edit path ends in keepData, which copies the
 * views' text into the shop fields and enables the commit button only when everything is filled.
 * For "jiameng1" to "jiameng3" the data is read from and saved back to the "JMshop" preference
 * group with that suffix. Any other type uploads a form whose signature is tied to the same submit
 * time.
 */
package sym.com.cn.businesscat.b.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.GetJsonDataUtil;
import sym.com.cn.businesscat.bean.JsonBean;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.activity.SelectPictureAct;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JiaMengShopUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyForZhiShopActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Request code for the image picker; the three text-entry screens use the separate codes
     * below, so onActivityResult can tell the replies apart.
     */
    private static final int REQUEST_PICK = 0;
    /**
     * Paths of chosen images. The picker is opened with a limit of 1, and only index 0 is
     * displayed or saved. An empty list means no image, which keeps the commit button disabled.
     */
    private ArrayList<String> selectedPicture = new ArrayList<>();
    private ImageView mIvBApplyForZhiImg;
    private ImageView mIvClearBApplyForZhiImg;
    private ImageView mIvToolbarLeft;
    private RelativeLayout mRlZhiShopName;
    private RelativeLayout mRlZhiShopArea;
    private RelativeLayout mRlZhiShopAddress;
    private RelativeLayout mRlZhiShopLegalPersonName;
    private RelativeLayout mRlZhiShopTime;
    private TextView mTvZhiShopName;
    private TextView mTvZhiShopArea;
    private TextView mTvZhiShopAddress;
    private TextView mTvZhiShopLegalPersonName;
    private TextView mTvZhiShopTime;
    private TextView mTvZhiShopCommit;
    private TextView mTvShopTypeTitle;

    /**
     * Request codes for JiaMengNumActivity, one per field, so each reply lands on the matching
     * TextView.
     */
    private static final int SHOP_NAME_COED = 101;
    private static final int SHOP_ADDRESS_COED = 102;
    private static final int LEGAL_PERSON_NAMECOED = 103;

    /**
     * Snapshots of the displayed texts, refreshed by keepData; commit and save read these, not the
     * views.
     */
    private String shopName;
    private String shopArea;
    private String shopAddress;
    private String legalPersonName;
    private String shopTime;

    /**
     * Region parts chosen in the picker or restored from preferences. They are sent and saved
     * separately, while shopArea holds only the joined text used for the completeness check.
     */
    private String province;
    private String city;
    private String county;

    /**
     * Picker data built by initJsonData: provinces, then per province its city names, then per
     * province and city its area names. The lists are index-aligned, so
     * options2Items.get(p).get(c) and options3Items.get(p).get(c) both belong to province p and
     * city c.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * Message codes for mHandler: start a background parse, show the picker after a parse, or
     * report a parse failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Background parse thread started by MSG_LOAD_DATA; it is kept so that a second such message
     * doesn't start another one.
     */
    private Thread thread;
    private LoadingDialogProxy mLoadingDialogProxy;
    private String type;

    /**
     * Handler bound to the thread that constructs the activity, the main thread, so showPickerView
     * and the toasts run on the UI thread even when initJsonData ran elsewhere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        Toast toast = Toast.makeText(mContext, "Begin Parse Data", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                        // The thread only parses; initJsonData then posts MSG_LOAD_SUCCESS, so the
                        // picker is shown back on the main thread.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // Reached after initJsonData has filled the three option lists.
                case MSG_LOAD_SUCCESS:
                    showPickerView();
                    break;

                // Posted by parseData when the JSON text can't be read.
                case MSG_LOAD_FAILED:
                    Toast toast = Toast.makeText(mContext, "Parse Failed", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_zhi_shop);
        // mContext must be set before initView, because initJiaMnegShopData and unSelectImg read
        // it.
        mContext = this;
        // Created here so upLoadFormFiles can show the dialog and its onFinish can dismiss the
        // same one.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initView();
        initStatusBar();
    }

    /**
     * 透明状态栏
     */
    private void initStatusBar() {
        // Sizes the status-bar placeholder view to the notch height on notched screens, otherwise
        // to the status bar height, so the content starts below it.
        View statusBar = findViewById(R.id.status_bar_login_act);
        //在刘海屏幕上全屏显示 APP 内容
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //获取刘海屏幕的尺寸
            int[] size = ScreenUtils.getNotchSize(mContext);
            //重新设置透明状态栏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            //获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            //重新设置透明状态栏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        //黑色字体
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mTvZhiShopCommit = findViewById(R.id.tv_zhi_shop_commit);

        Intent intent = getIntent();
        // The type selects the mode: "jiameng1" to "jiameng3" for locally saved shops, and
        // anything else, null included, for the direct-store application sent to the server.
        type = intent.getStringExtra("type");

        mTvShopTypeTitle = findViewById(R.id.tv_shop_type_title);   //页面标题
        mTvZhiShopName = findViewById(R.id.tv_zhi_shop_name);//店铺名称
        mRlZhiShopName = findViewById(R.id.rl_zhi_shop_name);
        mRlZhiShopName.setOnClickListener(this);
        mTvZhiShopArea = findViewById(R.id.tv_zhi_shop_area);   //店铺所在区域
        mRlZhiShopArea = findViewById(R.id.rl_zhi_shop_area);
        mRlZhiShopArea.setOnClickListener(this);
        mTvZhiShopAddress = findViewById(R.id.tv_zhi_shop_address);   //店铺地址
        mRlZhiShopAddress = findViewById(R.id.rl_zhi_shop_address);
        mRlZhiShopAddress.setOnClickListener(this);
        mTvZhiShopLegalPersonName = findViewById(R.id.tv_zhi_shop_legal_person_name);   //法定代表人名称
        mRlZhiShopLegalPersonName = findViewById(R.id.rl_zhi_shop_legal_person_name);
        mRlZhiShopLegalPersonName.setOnClickListener(this);
        mTvZhiShopTime = findViewById(R.id.tv_zhi_shop_time);   //创建时间
        mRlZhiShopTime = findViewById(R.id.rl_zhi_shop_time);
        mRlZhiShopTime.setOnClickListener(this);


        mIvBApplyForZhiImg = findViewById(R.id.iv_b_apply_for_zhi_img);
        mIvClearBApplyForZhiImg = findViewById(R.id.iv_clear_b_apply_for_zhi_img);

        // The jiameng modes restore saved fields first, so the screen opens with the previous
        // entry; the commit label reads "保存" there and "提交申请" for the upload.
        if ("jiameng1".equals(type)) {
            mTvShopTypeTitle.setText("填写加盟店信息1");
            mTvZhiShopCommit.setText("保存");
            initJiaMnegShopData("1");
        } else if ("jiameng2".equals(type)) {
            mTvShopTypeTitle.setText("填写加盟店信息2");
            mTvZhiShopCommit.setText("保存");
            initJiaMnegShopData("2");
        } else if ("jiameng3".equals(type)) {
            mTvShopTypeTitle.setText("填写加盟店信息3");
            mTvZhiShopCommit.setText("保存");
            initJiaMnegShopData("3");
        } else {
            mTvShopTypeTitle.setText("填写直营店信息");
            mTvZhiShopCommit.setText("提交申请");
        }

        // The restore above may already have put a logo into selectedPicture, so this check picks
        // between the add placeholder and that image.
        if (selectedPicture.size() == 0) {
            unSelectImg();
        } else {
            selectImag();
        }

    }

    /**
     * 初始化加盟店的数据
     */
    private void initJiaMnegShopData(String type) {
        // Reads the "JMshop"+type preference group; for type "2" that is "JMshop2". Only an empty
        // shop_num skips the restore; any other value, null included, goes on.
        String shop_num = SharedPrefTool.getString(mContext, "JMshop" + type, "shop_num");
        if (!"".equals(shop_num)) {
            // shop_name
            String shop_name = SharedPrefTool.getString(mContext, "JMshop" + type, "shop_name");
            // Each view is overwritten only by a non-empty stored value; otherwise it keeps the
            // text from the layout.
            if (shop_name != null && !shop_name.isEmpty()) {
                mTvZhiShopName.setText(shop_name);
                mTvZhiShopName.setTextColor(getResources().getColor(R.color.title_color));
            }
            // shop_area
            String shop_area = SharedPrefTool.getString(mContext, "JMshop" + type, "shop_area");
            if (shop_area != null && !shop_area.isEmpty()) {
                mTvZhiShopArea.setText(shop_area);
                mTvZhiShopArea.setTextColor(getResources().getColor(R.color.title_color));
            }

            String provinceShared = SharedPrefTool.getString(mContext, "JMshop"+type, "province");
            String cityShared = SharedPrefTool.getString(mContext, "JMshop"+type, "city");
            String countyShared = SharedPrefTool.getString(mContext, "JMshop"+type, "county");
            // When all three region parts exist, they also fill province, city and county, which
            // upload and save read. Their joined text replaces the shop_area text set just above;
            // for example, "A", "B", "C" gives "A B C".
            if (provinceShared != null && cityShared != null && countyShared != null) {
                province = provinceShared;
                city = cityShared;
                county = countyShared;
                String cityAll = provinceShared + " " + cityShared + " " + countyShared;
                mTvZhiShopArea.setText(cityAll);
                mTvZhiShopArea.setTextColor(getResources().getColor(R.color.title_color));
            }

            // shop_address
            String shop_address = SharedPrefTool.getString(mContext, "JMshop" + type, "shop_address");
            if (shop_address != null && !shop_address.isEmpty()) {
                mTvZhiShopAddress.setText(shop_address);
                mTvZhiShopAddress.setTextColor(getResources().getColor(R.color.title_color));
            }
            // legal_person_name
            String legal_person_name = SharedPrefTool.getString(mContext, "JMshop" + type, "legal_person_name");
            if (legal_person_name != null && !legal_person_name.isEmpty()) {
                mTvZhiShopLegalPersonName.setText(legal_person_name);
                mTvZhiShopLegalPersonName.setTextColor(getResources().getColor(R.color.title_color));
            }
            //shop_time
            String shop_time = SharedPrefTool.getString(mContext, "JMshop" + type, "shop_time");
            if (shop_time != null && !shop_time.isEmpty()) {
                mTvZhiShopTime.setText(shop_time);
                mTvZhiShopTime.setTextColor(getResources().getColor(R.color.title_color));
            }

            //Logo(路径)
            String Logo = SharedPrefTool.getString(mContext, "JMshop" + type, "selectedPicture");
            // A stored logo path is reloaded as if just picked: it is shown, then compressed again
            // into a freshly cleared mPicFiles. Nothing in this method calls keepData, so the shop
            // fields stay unset and the commit button keeps its layout state until an edit runs
            // keepData.
            if (Logo != null && !Logo.isEmpty()) {
                selectedPicture.clear();
                selectedPicture.add(Logo);
                selectImag();
                mPicFiles.clear();
                compressWithLs(selectedPicture);
            }
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_toolbar_left: //返回
                // The toolbar arrow goes through the same discard prompt as the back key in
                // onKeyDown.
                showTip();
                break;
            case R.id.rl_zhi_shop_name: //店铺名称
                // Each text field is edited in JiaMengNumActivity. The "type" extra names the
                // field, and the reply arrives in onActivityResult under the matching request
                // code.
                intent = new Intent(this, JiaMengNumActivity.class);
                intent.putExtra("type", "shop_name");
                startActivityForResult(intent, SHOP_NAME_COED);
                break;
            case R.id.rl_zhi_shop_area: //店铺所在区域
                // Builds the region lists directly on this thread and shows the picker through
                // MSG_LOAD_SUCCESS; the fast-click guard keeps a double tap from running the parse
                // twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    initJsonData();
                }
                break;
            case R.id.rl_zhi_shop_address: //店铺所在地址
                intent = new Intent(this, JiaMengNumActivity.class);
                intent.putExtra("type", "shop_address");
                startActivityForResult(intent, SHOP_ADDRESS_COED);
                break;
            case R.id.rl_zhi_shop_legal_person_name: //法定代表人姓名
                intent = new Intent(this, JiaMengNumActivity.class);
                intent.putExtra("type", "legal_person_name");
                startActivityForResult(intent, LEGAL_PERSON_NAMECOED);
                break;
            case R.id.rl_zhi_shop_time: //选择时间
                // This guard is keyed by the view's id, unlike the parameterless one used for the
                // region row.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Calendar currentTime = Calendar.getInstance();
                    Calendar startTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    // Lower bound of the selectable range; endTime stays at the current moment, so
                    // no future day can be picked.
                    startTime.set(1700,1,1);
                    // The picker shows year, month and day only. A confirmed date is written
                    // through getTime, and keepData then re-checks the form.
                    TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mTvZhiShopTime.setText(getTime(date));
                            mTvZhiShopTime.setTextColor(getResources().getColor(R.color.title_color));
                            keepData();
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setTitleSize(20)
                            .setTitleText("创立时间")
                            .setOutSideCancelable(true)
                            .isCyclic(false)
                            .setTitleColor(0xFF333333)

                            .setSubmitColor(0xFFF23D00)
                            .setCancelColor(0xFF999999)
                            .setTitleBgColor(0xFFF6F6F6)
                            .setBgColor(0xFFFFFFFF)
                            .setDate(currentTime)
                            .setRangDate(startTime, endTime)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false) //是否显示为对齐样式
                            .isDialog(true)
                            .build();
                    pvTime.show();
                }
                break;
        }
    }

    /**
     * Commit action wired up by keepData: the three jiameng modes save locally and close, and
     * every other type uploads.
     */
    private void commitShopeData() {
        if ("jiameng1".equals(type)) {
            saveJiaMengData();
        } else if ("jiameng2".equals(type)) {
            saveJiaMengData();
        } else if ("jiameng3".equals(type)) {
            saveJiaMengData();
        } else {
            upLoadFormFiles();
        }
    }

    /**
     * Stores province, city and county rather than the joined shopArea text, plus the first image
     * path. get(0) has an entry because keepData enables the commit button only when
     * selectedPicture is non-empty.
     */
    private void saveJiaMengData() {

        if ("jiameng1".equals(type)) {
            JiaMengShopUtils.saveShopDataInfo(mContext, "1", shopName, province,city,county, shopAddress,
                    legalPersonName, shopTime, selectedPicture.get(0));
        } else if ("jiameng2".equals(type)) {
            JiaMengShopUtils.saveShopDataInfo(mContext, "2", shopName,province,city,county, shopAddress,
                    legalPersonName, shopTime, selectedPicture.get(0));
        } else if ("jiameng3".equals(type)) {
            JiaMengShopUtils.saveShopDataInfo(mContext, "3", shopName,province,city,county, shopAddress,
                    legalPersonName, shopTime, selectedPicture.get(0));
        }
        // RESULT_OK tells the caller that the record for this suffix was written.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 保存数据
     */
    private void keepData() {
        // Reads back what the views show, so a field left empty or at the placeholder "请输入" counts
        // as missing.
        shopName = mTvZhiShopName.getText().toString();
        shopArea = mTvZhiShopArea.getText().toString();
        shopAddress = mTvZhiShopAddress.getText().toString();
        legalPersonName = mTvZhiShopLegalPersonName.getText().toString();
        shopTime = mTvZhiShopTime.getText().toString();


        // All five texts must be non-empty and not "请输入", and an image must be chosen. Example:
        // after the name screen returns an empty value, onActivityResult writes "请输入", agree
        // becomes false, and the button gets the unselected background and no listener.
        boolean agree = (!selectedPicture.isEmpty()) && (!"".equals(shopName)) && (!"请输入".equals(shopName))
                && (!"".equals(shopArea)) && (!"请输入".equals(shopArea)) && (!"".equals(shopAddress)) && (!"请输入".equals(shopAddress))
                && (!"".equals(legalPersonName)) && (!"请输入".equals(legalPersonName)) && (!"".equals(shopTime)) && (!"请输入".equals(shopTime));
        // The listener is set again on each passing call. When any check fails it is removed, so
        // taps on the button do nothing.
        if (agree) {
            mTvZhiShopCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    commitShopeData();
                }
            });
            mTvZhiShopCommit.setBackgroundResource(R.drawable.shape_join_diary_tag_selected);
        } else {
            mTvZhiShopCommit.setOnClickListener(null);
            mTvZhiShopCommit.setBackgroundResource(R.drawable.shape_join_diary_tag_unselected);
        }
    }

    /**
     * Formats the date as four-digit year, two-digit month and two-digit day, joined by dashes, in
     * the device locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 没有选中图片
     */
    private void unSelectImg() {
        // Shows the add icon and hides the clear button; tapping the image then goes through the
        // permission request to the picker.
        mIvBApplyForZhiImg.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.join_diary_add));
        mIvClearBApplyForZhiImg.setVisibility(View.GONE);
        mIvBApplyForZhiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestPermission();
            }
        });
    }

    /**
     * 选中图片 展示图片
     */
    private void selectImag() {
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(mContext)
                    .load("file://" + selectedPicture.get(0))
                    .apply(options)
                    .into(mIvBApplyForZhiImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The clear button empties the list and restores the placeholder; keepData then disables
        // commit, since no image remains.
        mIvClearBApplyForZhiImg.setVisibility(View.VISIBLE);
        mIvClearBApplyForZhiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectedPicture.clear();
                unSelectImg();
                keepData();
            }
        });
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // selectClick runs from the callback that PermissionUtils invokes for the camera and
        // storage request.
        PermissionUtils.permissions(ApplyForZhiShopActivity.this, new PermissionUtils.ResultCallback() {
            @Override
            public void onResultCallback() {
                selectClick();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 去选择图片
     */
    private void selectClick() {
        // Asks the picker for at most one image and passes the current list as already chosen. The
        // picker is started only when the list is empty; with an image present, the clear button
        // has to be used first.
        Intent picture = new Intent(mContext, SelectPictureAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_max_num", 1);
        bundle.putStringArrayList("alreadyObtainPics", selectedPicture);
        picture.putExtras(bundle);
        if (selectedPicture.size() == 0) {
            startActivityForResult(picture, REQUEST_PICK);
        }
    }

    /**
     * 接收返回参数
     *
     * @param requestCode 请求码值
     * @param resultCode  结果值
     * @param data        交互数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; a cancelled screen leaves the fields as they were
        // and skips keepData.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // Replaces the list with the picker's result, then shows index 0 and
                    // compresses afresh into an emptied mPicFiles, so index 0 there comes from the
                    // new image.
                    selectedPicture = data.getStringArrayListExtra("intent_selected_picture");

                    L.e("selectedPicture" + selectedPicture.get(0));
                    selectImag();

                    mPicFiles.clear();
                    compressWithLs(selectedPicture);

                    break;
                case SHOP_NAME_COED: {   //店铺名称
                    String shop_name = data.getStringExtra("shop_name");
                    if (shop_name != null && !shop_name.isEmpty()) {
                        mTvZhiShopName.setText(shop_name);
                        mTvZhiShopName.setTextColor(getResources().getColor(R.color.title_color));
                    } else {
                        // An empty reply resets the field to the "请输入" placeholder in hint colour,
                        // which keepData treats as missing.
                        mTvZhiShopName.setText("请输入");
                        mTvZhiShopName.setTextColor(getResources().getColor(R.color.hint_color));
                    }
                }
                break;
                case SHOP_ADDRESS_COED: {   //店铺地址
                    String shop_address = data.getStringExtra("shop_address");
                    if (shop_address != null && !shop_address.isEmpty()) {
                        mTvZhiShopAddress.setText(shop_address);
                        mTvZhiShopAddress.setTextColor(getResources().getColor(R.color.title_color));
                    } else {
                        mTvZhiShopAddress.setText("请输入");
                        mTvZhiShopAddress.setTextColor(getResources().getColor(R.color.hint_color));
                    }
                }
                break;
                case LEGAL_PERSON_NAMECOED: {    //法定代表人姓名
                    String legal_person_name = data.getStringExtra("legal_person_name");
                    if (legal_person_name != null && !legal_person_name.isEmpty()) {
                        mTvZhiShopLegalPersonName.setText(legal_person_name);
                        mTvZhiShopLegalPersonName.setTextColor(getResources().getColor(R.color.title_color));
                    } else {
                        mTvZhiShopLegalPersonName.setText("请输入");
                        mTvZhiShopLegalPersonName.setTextColor(getResources().getColor(R.color.hint_color));
                    }
                }
                break;
            }
            // Runs after every handled reply, so the commit button follows the new state.
            keepData();
        }

    }

    /**
     * Compressed image files, filled asynchronously by compressWithLs; upLoadFormFiles sends index
     * 0.
     */
    private ArrayList<File> mPicFiles = new ArrayList<>();

    /**
     * Luban 压缩图片
     *
     * @param selectedPicture 图片地址
     */
    private void compressWithLs(List<String> selectedPicture) {
        // Luban leaves files under 100 KB uncompressed and writes its output to getPath(). launch
        // works asynchronously and reports each finished file to onSuccess.
        Luban.with(this)
                .load(selectedPicture)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs, matched by extension in any letter case, fail the
                        // filter and are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Files are appended in completion order; with one image, the list ends
                        // with a single entry.
                        mPicFiles.add(file);
                        L.e(mPicFiles.size());
                        int[] imgSize = computeSize(file.getAbsolutePath());
                        // file.length() >> 10 gives whole kilobytes; for example, 307200 bytes
                        // shift to 300.
                        L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imgSize[0], imgSize[1], file.length() >> 10));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is added, so after a fresh pick mPicFiles stays empty
                        // and upLoadFormFiles stops with its "not ready" toast.
                        L.e(e);
                        ToastUtil.show(mContext, "图片压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * 获取图片路径
     *
     * @return 返回路径path
     */
    private String getPath() {
        // Output directory on external storage. mkdirs creates it and any missing parents; it
        // returns false both on failure and when the directory already exists, so the path is
        // returned either way.
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 输出图片的尺寸参数
     *
     * @param srcPath 图片路径
     */
    private int[] computeSize(String srcPath) {
        int[] imgSize = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so outWidth and outHeight are set
        // without allocating pixels; on a decode error they are -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcPath, options);
        imgSize[0] = options.outWidth;
        imgSize[1] = options.outHeight;
        return imgSize;
    }


    /**
     * Must run after initJsonData has filled the three lists, since setPicker and the selection
     * callback index into them.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The city and area lists are indexed by province first, relying on the alignment
                // built in initJsonData. The "" entry added there for cities without areas
                // guarantees that options3 has a valid index.
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);


                String cityAll = province + " " + city + " " + county;
                mTvZhiShopArea.setText(cityAll);
                mTvZhiShopArea.setTextColor(getResources().getColor(R.color.title_color));
                keepData();
            }
        })

                .setTitleText("城市选择")
                .setSubmitColor(0xFFF23D00)
                .setCancelColor(0xFF666666)
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000) //设置选中项文字颜色
                .setContentTextSize(20)

                .isDialog(true)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the discard prompt and skips super, so the key isn't handled as a
        // normal back press here; only the dialog's confirm calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showTip() {
        // Confirm dismisses the dialog and closes the screen without saving; cancel only
        // dismisses.
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "放弃本次编辑？", "取消", "确认");
        AlertDialog dialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Sets options1Items to the parsed provinces and appends one city list and one area list per
     * province to options2Items and options3Items, so entry i of each list belongs to province i.
     * It ends by posting MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // On a parse error, parseData posts MSG_LOAD_FAILED and returns what it read up to that
        // point, possibly nothing; the loop below runs over that list.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets a single "" entry, so the third column has a row
                    // and index 0 exists for every city.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Each city's area list is added at the same index as its name in CityList,
                // keeping levels two and three aligned.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // sendEmptyMessage queues the message for the main thread, so showPickerView runs there
        // whether this method ran on the UI thread or the parse thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Expects a JSON array of province objects and maps each element to JsonBean with Gson. An
     * element that is not an object makes optJSONObject return null, and the toString call then
     * throws; that exception is caught below like any other error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast comes from the handler; detail keeps the provinces parsed before the
            // failure.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queued messages keeps a late parse result from opening the picker after the
        // screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 提交数据
     */
    private void upLoadFormFiles() {
        // Needs at least one entry in mPicFiles. That list is filled asynchronously by the
        // compression callback, so nothing is sent while it is still empty. The signature is built
        // from token and the same timeDate sent as submittime, so both must use this one value.
        if (mPicFiles.isEmpty()) {
            ToastUtil.show(mContext, "图片尚未处理完成，请稍后重试");
            return;
        }
        // The progress dialog is closed in onFinish, which OkGo calls after both success and
        // error.
        mLoadingDialogProxy.showProgressDialog();
        // timeDate is sent as submittime and also signed together with the token, using the secret
        // key from AppApi.
        String timeDate = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // The fields go as form parameters taken from the values that keepData and the pickers
        // stored; the compressed logo is attached as the file part "picflie0".
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_ZHI_SHOP_1831)
                .params("submittime", timeDate)
                .params("token", token)
                .params("store_name", shopName)
                .params("province", province)
                .params("city", city)
                .params("county", county)
                .params("address", shopAddress)
                .params("name", legalPersonName)
                .params("opening_time", shopTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + timeDate, AppApi.SECRET_KEY))
                .params("picflie0", mPicFiles.get(0));

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取企业后台1831直营店数据添加（M628） --- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");

                    // "000" marks success: the toast shows, the ApplyFor1831Activity instance is
                    // closed when one is held, and this screen finishes too.
                    if ("000".equals(respCode)) {
                        ToastUtil.show(mContext, "成功");
                        if (ApplyFor1831Activity.instance != null)
                            ApplyFor1831Activity.instance.finish();
                        finish();
                    } else {
                        // Any other code passes respcode and resmsg to ErrorToastProxy.
                        ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object ends up here.
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failure; the response message is only logged.
                ErrorToastProxy.obtainNetError(mContext, "");
                L.e(response.message());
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
}
