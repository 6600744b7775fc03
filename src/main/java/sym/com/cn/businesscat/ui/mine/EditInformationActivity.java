/*
 * Lets the signed-in user edit their profile. onCreate binds views, sizes the status-bar spacer,
 * builds the industry and hot-city data, starts a location lookup and prepares the camera temp
 * file, then initView sets up the fading title bar and fetches the current profile into the form.
 * Text fields are read only at save time. Gender, birthday, hometown, interest-industry ids and
 * the experience list live in fields that pickers and dialogs update, and saveUserInfo posts them
 * all in one signed request. Cover and avatar images skip that request and are uploaded at once,
 * each through its own pick, crop and upload chain. Leaving through Back or the title back arrow
 * asks for confirmation first.
 */
package sym.com.cn.businesscat.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.model.AspectRatio;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.File;
import java.io.InputStream;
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
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AmendUserHeadBean;
import sym.com.cn.businesscat.bean.BaiduCity;
import sym.com.cn.businesscat.bean.UserDayFansAttentionBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.permission.PermissionUtils;
import sym.com.cn.businesscat.ui.adapter.PermanentResidenceGridAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.FileUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardDialog;
import sym.com.cn.businesscat.utils.ToastUtil;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 页面 编辑资料
 */

public class EditInformationActivity extends BaseActivity {
    /**
     * Both this field and mActivity are set to this activity in onCreate before anything reads
     * them; the async callbacks use them for toasts, resources and dialogs.
     */
    private Context mContext;
    private Activity mActivity;
    @BindView(R.id.llTitleBarContainer)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.ivTitleBarBack)
    ImageView ivTitleBarBack;
    @BindView(R.id.ivTitleBarTitle)
    TextView ivTitleBarTitle;
    @BindView(R.id.viewTitleBarDividing)
    View viewTitleBarDividing;
    @BindView(R.id.nsvEditInformation)
    NestedScrollView nsvEditInformation;
    @BindView(R.id.ivUserBg)
    ImageView ivUserBg;
    @BindView(R.id.tvChangeCoverBg)
    TextView tvChangeCoverBg;
    @BindView(R.id.cidUserAvatar)
    CircleImageView cidUserAvatar;
    @BindView(R.id.ivNickname)
    ImageView ivNickname;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.rlNickname)
    RelativeLayout rlNickname;
    @BindView(R.id.ivGenderMan)
    ImageView ivGenderMan;
    @BindView(R.id.tvGenderMan)
    TextView tvGenderMan;
    @BindView(R.id.llGenderMan)
    LinearLayout llGenderMan;
    @BindView(R.id.ivGenderWoman)
    ImageView ivGenderWoman;
    @BindView(R.id.tvGenderWoman)
    TextView tvGenderWoman;
    @BindView(R.id.llGenderWoman)
    LinearLayout llGenderWoman;
    @BindView(R.id.rlGender)
    RelativeLayout rlGender;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ivBirthday)
    ImageView ivBirthday;
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tvHometown)
    TextView tvHometown;
    @BindView(R.id.ivHometown)
    ImageView ivHometown;
    @BindView(R.id.rlHometown)
    RelativeLayout rlHometown;
    @BindView(R.id.tvInterestIndustry)
    TextView tvInterestIndustry;
    @BindView(R.id.ivInterestIndustry)
    ImageView ivInterestIndustry;
    @BindView(R.id.rlInterestIndustry)
    RelativeLayout rlInterestIndustry;
    @BindView(R.id.etPersonalProfile)
    EditText etPersonalProfile;
    @BindView(R.id.viewJobInformation)
    View viewJobInformation;
    @BindView(R.id.tvJobInformation)
    TextView tvJobInformation;
    @BindView(R.id.etOccupation)
    EditText etOccupation;
    @BindView(R.id.ivOccupation)
    ImageView ivOccupation;
    @BindView(R.id.rlOccupation)
    RelativeLayout rlOccupation;
    @BindView(R.id.rvExperience)
    RecyclerView rvExperience;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    @BindView(R.id.ivExperience)
    ImageView ivExperience;
    @BindView(R.id.rlExperience)
    RelativeLayout rlExperience;
    @BindView(R.id.etExpert)
    EditText etExpert;
    @BindView(R.id.ivExpert)
    ImageView ivExpert;
    @BindView(R.id.rlExpert)
    RelativeLayout rlExpert;
    @BindView(R.id.tvKeepInfo)
    TextView tvKeepInfo;
    /**
     * Chosen values kept outside the views so saveUserInfo can post them; each starts empty and is
     * replaced only by non-empty server data or a picker result.
     */
    private String mBirthday = "";
    private String mHometown = "";
    private String mInterestIndustry = "";
    private String mGender = "2"; //性别--2女
    /**
     * Request codes told apart in onActivityResult. The chain runs capture or pick first, then the
     * crop screen, which reports back under REQUEST_CROP_PHOTO.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Used by selectHead's runtime permission requests; onRequestPermissionsResult maps it back to
     * gotoPhoto, and the write code to gotoCarema.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    //RuntimePermission,请求SD读写权限标志
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    //RuntimePermission,请求SD读写权限标志
    private File tempFile;

    /**
     * Built from the comma-separated interest_industry string resource. A position in this array
     * is one less than the id sent to the server.
     */
    private String[] allIndustryArr; //全部行业
    private ExperienceAdapter experienceAdapter;
    /**
     * Checked state per industry index. It is filled with false in initDatas and changed only by
     * the industry grid, so a selection carries over between openings of the dialog.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    /**
     * Despite its name, this counts the industries currently checked; the grid refuses a new check
     * while it equals 4.
     */
    private int industryMaxNum = 0; //兴趣行业最大值
    /**
     * Indices of checked industries, rebuilt from isCheck after every grid tap and read when the
     * dialog is confirmed.
     */
    private List<Integer> selectList = new ArrayList<>(); //选中的行业
    /**
     * Names (selectIndustryList) and ids (selectIntList) of the confirmed industries, in
     * selectList order; both are cleared and refilled on each confirm.
     */
    private List<String> selectIndustryList = new ArrayList<>();
    private List<Integer> selectIntList = new ArrayList<>();
    /**
     * Fixed list of hot cities handed to the hometown picker; each entry is a city name, its
     * province and the code "0".
     */
    private List<HotCity> hotCities; //城市
    /**
     * City name from the last successful reverse-geocoding reply, or null after any failure; the
     * hometown picker shows it as the located city.
     */
    private LocatedCity locatedCity = null;
    /**
     * Experience entries. The same list object is handed to ExperienceAdapter, so every add, set
     * or remove here must be followed by setData to refresh the rows; saveUserInfo joins it with
     * "|".
     */
    private List<String> mOccupation;

    private View statusBar;
    /**
     * Kept in a field so onDestroy can remove locationListener from it.
     */
    private LocationManager locationManager;

    /**
     * The order matters. ButterKnife.bind must run before any bound view is used. initStatusBar
     * sets the spacer height that initView reads for the title fade. initDatas creates mOccupation
     * before the profile reply can reach initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        mContext = this;
        mActivity = this;
        ButterKnife.bind(this);
        initStatusBar();
        initDatas();
        createCameraTempFile(savedInstanceState);
        initView();
    }

    /**
     * 根据savedInstanceState的状态确定下tempFile的状态
     * @param savedInstanceState
     */
    private void createCameraTempFile(Bundle savedInstanceState) {
        // After recreation, the path saved by onSaveInstanceState is reused, so a photo the camera
        // wrote while the activity was gone is still found under REQUEST_CAPTURE.
        if(savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            // A fresh name such as <external storage>/image/<current millis>.jpg, with the folder
            // created by checkDirPath.
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }

    }
    /**
     * 创建缓存目录
     * @param dirPath
     * @return
     */
    private static String checkDirPath(String dirPath){
        // An empty path returns "" without touching the file system. Otherwise the directory is
        // created if absent, the result of mkdirs is not checked, and the input path is returned
        // unchanged.
        if(TextUtils.isEmpty(dirPath)){
            return "";
        }
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return  dirPath;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request in selectHead asks for a single permission, so only the first grant result
        // is checked. A denial does nothing and the popup is already closed.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                gotoCarema();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                gotoPhoto();
            }
        }
    }
    private void initStatusBar() {
        statusBar = findViewById(R.id.status_bar);
        // On notched screens the spacer takes the second value of getNotchSize; elsewhere it uses
        // the plain status-bar height. initView later reads this height as the fade distance.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(params);
        }
        // Light status-bar text matches the title bar's transparent state at scroll 0; the scroll
        // listener switches to dark text once the bar is opaque.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void initDatas() {
        // Every index starts unchecked, so the industry dialog opens with nothing ticked, whatever
        // industries the loaded profile holds.
        allIndustryArr = mContext.getResources().getString(R.string.interest_industry).split(",");
        for (int i = 0; i < allIndustryArr.length; i++) {
            isCheck.put(i, false);
        }
        // 城市
        hotCities = new ArrayList<>();
        // Each HotCity gets a display name, a province and the code "0"; the same list is passed
        // to the picker each time it opens.
        hotCities.add(new HotCity("北京", "北京", "0"));
        hotCities.add(new HotCity("天津", "天津", "0"));
        hotCities.add(new HotCity("上海", "上海", "0"));
        hotCities.add(new HotCity("广州", "广东", "0"));
        hotCities.add(new HotCity("深圳", "广东", "0"));
        hotCities.add(new HotCity("成都", "四川", "0"));
        hotCities.add(new HotCity("重庆", "重庆", "0"));
        hotCities.add(new HotCity("大连", "辽宁", "0"));
        hotCities.add(new HotCity("杭州", "浙江", "0"));
        hotCities.add(new HotCity("厦门", "福建", "0"));
        hotCities.add(new HotCity("南京", "江苏", "0"));
        // The lookup starts early so locatedCity may already be set when the hometown picker
        // opens; the reply arrives later, on its own schedule.
        getLatitudeAndLongitude(); //获取本地经纬度，进行定位
        mOccupation = new ArrayList<>();
    }

    /**
     * 获取纬度经度信息
     */
    public void getLatitudeAndLongitude() {
        //实例化Location Manager
        L.e("获取本地经纬度");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 从哪个设备获取地址信息

        List<String> providers = locationManager.getProviders(true);
        // Only the network provider is used. If it is enabled, a cached fix is used right away;
        // without one, updates are requested every 1000 ms or 1 m of movement and delivered to
        // locationListener.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            //获取地址信息：城市、街道等信息
            L.e("如果是Network");
            String provider = LocationManager.NETWORK_PROVIDER;
            Location location = locationManager.getLastKnownLocation(provider);
            if (null != location) {
                L.e("不为空,显示地理位置经纬度");
                showLocation(location);
            } else {
                //注册监听函数
                locationManager.requestLocationUpdates(provider, 1000, 1, locationListener);
            }
        } else {
            // When the network provider is not enabled, fine-location permission is requested, and
            // the callback runs this method again to re-check the providers.
            PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
                @Override
                public void onResultCallback() {
                    getLatitudeAndLongitude();
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    //创建一个ListenerLocation监听对象
    LocationListener locationListener = new LocationListener() {
        //当经纬度变化时执行
        @Override
        public void onLocationChanged(Location location) {
            // Each update sends a new reverse-geocoding request, so locatedCity follows the
            // device's latest reported position.
            L.e("如果位置发生变化,重新显示");
            showLocation(location);
        }

        //当位置提供者转换器可用时执行
        @Override
        public void onProviderEnabled(String provider) {

        }

        //当位置提供者转换器不可用时执行
        @Override
        public void onProviderDisabled(String provider) {

        }

        //当位置提供者转换器状态发生变化时执行
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * The builder text is not shown anywhere; only the latitude and longitude, turned into
     * strings, are passed on to LocalPositioning.
     */
    private void showLocation(Location location) {
        StringBuilder builder = new StringBuilder();
        builder.append("纬度：").append(location.getLatitude()).append("\n");
        builder.append("经度：").append(location.getLongitude());
        LocalPositioning(location.getLatitude() + "", location.getLongitude() + "");
    }

    //移除定位监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates that getLatitudeAndLongitude may have registered, so the listener does
        // not keep this activity after it is destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 获取定位城市
     *
     * @param wdate 纬度
     * @param jdate 经度
     */
    public void LocalPositioning(String wdate, String jdate) {
        // Sends a GET to a public reverse-geocoding service with location "latitude,longitude" and
        // a key parameter, asking for a JSON reply; the reply is parsed into a BaiduCity bean.
        OkGo.<String>get("http://api.map.baidu.com/geocoder?output=json&location=" + wdate + "," + jdate +
                "&key=YOUR_BAIDU_MAP_KEY")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaiduCity baiduCity = JsonToObjectUtils.json2BaiduCity(response.body());
                        L.e(response.body());
                        // locatedCity is set only for a parsed reply with a non-empty city. Any
                        // other outcome, including onError, resets it to null, so the picker never
                        // shows a stale city from an earlier failure.
                        if (baiduCity != null) {
                            String city = baiduCity.getResult().getAddressComponent().getCity();
                            L.e(city);
                            if (city != null && !city.isEmpty()) {
                                locatedCity = new LocatedCity(city, "", "");
                            } else {
                                locatedCity = null;
                            }
                        } else {
                            locatedCity = null;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        locatedCity = null;
                    }
                });
    }

    private void initView() {
        // The fade distance is the status-bar spacer height. Over the first half of that distance
        // the white title fades out; over the second half the dark title fades in.
        int toolbatHight = statusBar.getLayoutParams().height;
        int halfHeight = toolbatHight / 2;
        nsvEditInformation.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            double scale = 0;
            int alpha = 0;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= toolbatHight) {
                    // Example with height 80 and half 40: at scrollY 10, scale is (40-10)/40 =
                    // 0.75 and alpha is ceil(191.25) = 192, a mostly visible white title. At
                    // scrollY 40, alpha reaches 0.
                    if (scrollY <= halfHeight) {
                        scale = ((halfHeight - scrollY) * 1.00 / (halfHeight * 1.00));
                        alpha = (int) Math.ceil(scale * 255);
                        ivTitleBarTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                        ivTitleBarBack.setImageResource(R.drawable.back_icon_white);
                    } else {
                        // At scrollY 50 with half 40, scale is 10/40 = 0.25 and alpha is
                        // ceil(63.75) = 64, a faint dark title and back icon that reach full
                        // strength at scrollY 80.
                        scale = ((scrollY - halfHeight) * 1.00 / (halfHeight * 1.00));
                        alpha = (int) Math.ceil(scale * 255);
                        ivTitleBarTitle.setTextColor(Color.argb(alpha, 51, 51, 51));
                        ivTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    }
                    ivTitleBarBack.setImageAlpha(alpha);
                    // backgroundAlpha ramps over the whole height: 60/80 gives ceil(191.25)=192.
                    int backgroundAlpha = (int) Math.ceil((scrollY * 1.00 / toolbatHight * 1.00) * 255);
                    llTitleBarContainer.setBackgroundColor(Color.argb(backgroundAlpha, 255, 255, 255));
                    mImmersionBar.statusBarDarkFont(false).init();
                    viewTitleBarDividing.setVisibility(View.GONE);

                } else {
                    // Beyond the fade distance, the bar is held fully opaque with a dark icon and
                    // title, dark status-bar text and the divider shown.
                    ivTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    ivTitleBarBack.setImageAlpha(255);
                    ivTitleBarTitle.setTextColor(Color.argb(255, 51, 51, 51));
                    llTitleBarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mImmersionBar.statusBarDarkFont(true).init();
                    viewTitleBarDividing.setVisibility(View.VISIBLE);

                }
            }
        });

        // Shows the default "2" selection until the profile reply may replace it in initData.
        setGenderView(mGender);
        rvExperience.setLayoutManager(new LinearLayoutManager(mContext));
        experienceAdapter = new ExperienceAdapter();
        rvExperience.setAdapter(experienceAdapter);
        // Any change to the nickname text reports a score action through performAddScore;
        // onTextChanged runs on every change, not once per edit.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyTextViewUtils.performAddScore(mContext, "15", "", "修改昵称", "", "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The profile is fetched last, after the adapter and listeners exist, because initData
        // writes into them.
        getUserInfo();
    }

    /**
     * 设置性别的view
     *
     * @param gender
     */
    private void setGenderView(String gender) {
        // Only "1" and "2" change the views. null, an empty string or any other value leaves the
        // previous selection on screen.
        if (gender != null && !gender.isEmpty()) {
            if ("1".equals(gender)) {
                ivGenderMan.setSelected(true);
                tvGenderMan.setTextColor(getResources().getColor(R.color.title_color));
                ivGenderWoman.setSelected(false);
                tvGenderWoman.setTextColor(getResources().getColor(R.color.hint_color));
            } else if ("2".equals(gender)) {
                ivGenderMan.setSelected(false);
                tvGenderMan.setTextColor(getResources().getColor(R.color.hint_color));
                ivGenderWoman.setSelected(true);
                tvGenderWoman.setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

    /**
     * 获取用户信息日统计
     */
    private void getUserInfo() {
        // Signs with the uid from shared preferences plus the submit time, not the token used by
        // the saving requests. The same time string is sent and signed, so the two must match.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        String uId = SharedPrefTool.getString(mContext, "personal", "uid");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_USER_DAY_FANS_ATTENTION)
                .params("uid", uId)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(uId + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("用户信息 m071 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only respcode "000" fills the form. Other codes show the server's
                            // resmsg, and any exception from parsing or from initData ends in the
                            // generic data-error toast.
                            if ("000".equals(respCode)) {
                                String result = response.body();
                                UserDayFansAttentionBean userDayFansAttentionBean = JsonToObjectUtils.json2UserDayFansAttentionBean(result);
                                if (userDayFansAttentionBean != null) {
                                    UserDayFansAttentionBean.DataBean data = userDayFansAttentionBean.getData();
                                    if (data != null) {
                                        initData(data);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMsg = "";
                            ErrorToastProxy.obtainDataError(mContext, errorMsg);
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
     * Fills the form from the server profile. Empty server values keep the field defaults and hint
     * colour, so saving without edits posts the same values back.
     */
    private void initData(UserDayFansAttentionBean.DataBean data) {
        try {
            // Image loading is wrapped so that an exception while setting up either image does not
            // stop the text fields below from being filled.
            GlideApp.with(mContext).load(data.getBack_img()).into(ivUserBg);

            GlideApp.with(mContext).load(data.getLogo()).into(cidUserAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTextViewUtils.setCommonText(etNickname,data.getNickname(),"");
        String sex = data.getSex();
        // An empty sex keeps the default "2" chosen in the field initializer.
        if (sex != null && !sex.isEmpty()) {
            mGender = sex;
            setGenderView(mGender);
        }
        String birthday = data.getBirthday();
        // An empty birthday leaves mBirthday as it was (initially "") and shows it in the hint
        // colour.
        if (birthday != null && !birthday.isEmpty()) {
            tvBirthday.setTextColor(getResources().getColor(R.color.title_color));
            mBirthday = birthday;
        } else {
            tvBirthday.setTextColor(getResources().getColor(R.color.hint_color));
        }
        tvBirthday.setText(mBirthday);

        String place = data.getPlace();
        if (place != null && !place.isEmpty()) {
            tvHometown.setTextColor(getResources().getColor(R.color.title_color));
            mHometown = place;
        } else {
            tvHometown.setTextColor(getResources().getColor(R.color.hint_color));
        }
        tvHometown.setText(mHometown);
        MyTextViewUtils.setCommonText(etPersonalProfile,data.getTeacher_desc(),"");
        MyTextViewUtils.setCommonText(etOccupation,data.getTeacher_title(),"");
        MyTextViewUtils.setCommonText(etExpert,data.getBegoodat(),"");

        // Names are joined with commas, e.g. ["a","b","c"] gives "a,b,c". The ids to post come
        // separately from industry_id and are kept only when there is at least one name.
        List<String> industry = data.getIndustry();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < industry.size(); i++) {
            builder.append(industry.get(i));
            if (i != (industry.size() - 1)) {
                builder.append(",");
            }
        }
        tvInterestIndustry.setText(builder.toString());
        if (!builder.toString().isEmpty()) {
            tvInterestIndustry.setTextColor(getResources().getColor(R.color.title_color));
            mInterestIndustry = data.getIndustry_id();
        } else {
            tvInterestIndustry.setTextColor(getResources().getColor(R.color.hint_color));
        }
        // Only store_type "4" shows the job section; for other values those views keep their
        // layout visibility.
        String store_type = data.getStore_type();
        if (!store_type.isEmpty() && "4".equals(store_type)) {
            viewJobInformation.setVisibility(View.VISIBLE);
            tvJobInformation.setVisibility(View.VISIBLE);
            rlOccupation.setVisibility(View.VISIBLE);
            rlExperience.setVisibility(View.VISIBLE);
            rlExpert.setVisibility(View.VISIBLE);
            List<String> occupation = data.getOccupation();
            // Server entries are appended to mOccupation, which the adapter shares. At 5 or more
            // the add button is hidden, the same limit that setExperience and setEditExperience
            // apply.
            if (occupation != null && occupation.size() > 0) {
                mOccupation.addAll(occupation);
                if (occupation.size() >= 5) {
                    tvExperience.setVisibility(View.GONE);
                }
                rvExperience.setVisibility(View.VISIBLE);
                experienceAdapter.setData(mOccupation);
            } else {
                tvExperience.setVisibility(View.VISIBLE);
                rvExperience.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For Back, super.onKeyDown is skipped and the confirm dialog is shown, so the activity closes
     * only through the dialog's confirm button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Activity拦截按键事件，返回true代表Activity处理掉，该事件不会继续传递下去了
        //返回false，Activity不处理，会按事件继续往下传递到下一层View或其Activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTip();
            // 不执行父类点击事件
            return false;
        }
        // 继续执行父类其他点击事件
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示取消修改
     */
    private void showTip() {
        // Confirm finishes the activity without saving anything; cancel just closes the dialog and
        // keeps the edits.
        final AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "确认放弃修改吗？", "取消", "确认");
        final AlertDialog alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                alertDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @OnClick({R.id.ivTitleBarBack, R.id.tvChangeCoverBg, R.id.cidUserAvatar, R.id.llGenderMan, R.id.llGenderWoman,
            R.id.rlBirthday, R.id.rlHometown, R.id.rlInterestIndustry, R.id.tvExperience, R.id.tvKeepInfo})
    public void onViewClicked(View view) {
        // One handler for every clickable view listed in @OnClick; an id missing from that list
        // never reaches this switch.
        switch (view.getId()) {
            case R.id.ivTitleBarBack: //返回
                showTip();
                break;
            case R.id.tvChangeCoverBg: //修改背景图
                // Both image edits first obtain camera and both storage permissions through
                // PermissionUtils; the chosen path runs only in the callback.
                PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        selectClick();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.cidUserAvatar: //编辑头像
                PermissionUtils.permissions(this, new PermissionUtils.ResultCallback() {
                    @Override
                    public void onResultCallback() {
                        selectHead();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.llGenderMan: //性别--男
                // Gender takes effect at once in the UI and in mGender, which saveUserInfo posts.
                mGender = "1";
                setGenderView(mGender);
                MyTextViewUtils.performAddScore(mContext, "16", "", "设置性别", "", "");

                break;
            case R.id.llGenderWoman: //性别--女
                mGender = "2";
                setGenderView(mGender);
                MyTextViewUtils.performAddScore(mContext, "16", "", "设置性别", "", "");

                break;
            case R.id.rlBirthday: //设置生日
                pickerTime();
                break;
            case R.id.rlHometown: //设置家乡
                // The picker is given the hot cities and the current locatedCity, which may still
                // be null if geocoding has not succeeded; onLocate starts a new lookup that
                // updates locatedCity asynchronously.
                CityPicker.getInstance()
                        .setFragmentManager(getSupportFragmentManager())
                        .enableAnimation(true)
                        .setLocatedCity(null)
                        .setHotCities(hotCities)
                        .setLocatedCity(locatedCity)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City city) {
                                // A null city or empty name leaves the hometown unchanged;
                                // otherwise the name is stored in mHometown for saving and shown
                                // in the title colour.
                                if (city != null) {
                                    String cityName = city.getName();
                                    if (cityName != null && !cityName.isEmpty()) {
                                        tvHometown.setTextColor(getResources().getColor(R.color.title_color));
                                        mHometown = cityName;
                                        tvHometown.setText(mHometown);
                                        MyTextViewUtils.performAddScore(mContext, "18", "", "设置常住地", "", "");

                                    }
                                }
                            }

                            @Override
                            public void onLocate() {
                                getLatitudeAndLongitude();
                            }
                        })
                        .show();
                break;
            case R.id.rlInterestIndustry: //设置兴趣行业
                industryDialog();
                break;

            case R.id.tvExperience: //添加
                // An empty text with position -1 tells setExperience to append a new entry instead
                // of replacing one.
                setExperience("", -1);
                break;
            case R.id.tvKeepInfo: //保存
                saveUserInfo();
                break;
        }
    }

    /**
     * 保存修改信息
     */
    private void saveUserInfo() {
        // Entries are joined with "|", e.g. ["a","b"] gives "a|b"; an empty list sends "".
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i <mOccupation.size() ; i++) {
            builder.append(mOccupation.get(i));
            if (i!=mOccupation.size()-1){
                builder.append("|");
            }
        }
        L.e("保存职业描述："+builder.toString().trim());
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        // Posts every form value in one request, signed with md5 of token plus the submit time.
        // Cover and avatar are not included because they were uploaded when chosen.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.AMEND_USER_INFO)
                .params("token", getToken())
                .params("submittime", time)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(getToken() + time, AppApi.SECRET_KEY))
                .params("sex", mGender) //性别--2女
                .params("nickname", etNickname.getText().toString().trim())
                .params("birthday", mBirthday)
                .params("place", mHometown)
                .params("industry_id", mInterestIndustry)
                .params("teacher_desc", etPersonalProfile.getText().toString().trim())
                .params("teacher_title", etOccupation.getText().toString().trim())
                .params("begoodat", etExpert.getText().toString().trim())
                .params("occupation",builder.toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("保存用户信息 --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // On success the nickname is cached in the personal preferences and
                            // RESULT_OK is set before finishing, so the caller can refresh. Code
                            // "213" shows the nickname-taken toast and keeps the page open.
                            if ("000".equals(respcode)) { // 成功
                                SharedPrefTool.putString(mContext,"personal","nickname",etNickname.getText().toString().trim());
                                ToastUtil.show(mContext, "保存成功");
                                setResult(RESULT_OK);
                                finish();
                            } else if ("213".equals(respcode)) {
                                ToastUtil.show(mContext, "昵称已存在");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "保存失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("保存失败" + response.message());
                        ErrorToastProxy.submitNetError(mContext, "保存失败");
                    }
                });
    }

    /**
     * 添加或修改职业描述
     * @param experience
     * @param position
     */
    private void setExperience(String experience,int position) {
        // Shared add/edit dialog for one experience entry; position matters only when experience
        // is non-empty.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_course_title, null);
        TextView tvEditTitle = (TextView) dialogView.findViewById(R.id.tvEditTitle);
        tvEditTitle.setText("编辑荣誉/经历");
        final EditText etTitleContent = (EditText) dialogView.findViewById(R.id.etTitleContent);
        // Edit mode pre-fills the entry's current text; add mode starts blank.
        if(!"".equals(experience)){
            etTitleContent.setText(experience);
        }
        // Input is capped at 25 characters, which the hint also states.
        etTitleContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        etTitleContent.setHint("输入内容 最多25个字");
        final AlertDialog alertDialog = new SoftKeyboardDialog().showDialog(dialogView, etTitleContent, mActivity);
        TextView tvCancle = (TextView) dialogView.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons toggle the soft keyboard with HIDE_NOT_ALWAYS before dismissing, so
                // the keyboard shown with the dialog is closed too.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });
        TextView tvSave = (TextView) dialogView.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitleContent.getText().toString();
                // An empty title keeps the dialog open with a prompt; otherwise the entry is saved
                // and the dialog closes.
                if (!title.isEmpty()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    alertDialog.dismiss();
                    // An empty original text means add: the row list is shown and the title
                    // appended. Otherwise the entry at position is replaced in place.
                    if("".equals(experience)){
                        rvExperience.setVisibility(View.VISIBLE);
                        mOccupation.add(title);
                        experienceAdapter.setData(mOccupation);
                    }else{
                        mOccupation.set(position,title);
                        experienceAdapter.setData(mOccupation);
                    }

                    // The add button is hidden at 5 entries or more and shown again below that.
                    if(mOccupation.size()>=5){
                        tvExperience.setVisibility(View.GONE);
                    }else{
                        tvExperience.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(mContext, "请输入内容");
                }

            }
        });
    }

    /**
     * 编辑经历
     * @param position 第几个Item
     */
    private void setEditExperience(int position) {
        // Long-press menu for one row. position is the index bound to the row that was pressed and
        // is used for both delete and edit.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_experience, null);
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, dialogView);
        final AlertDialog alertDialog = alertDialogProxy.create();
        alertDialog.show();
        TextView tvEdit = (TextView) dialogView.findViewById(R.id.tvEdit);
        TextView tvDelete = (TextView) dialogView.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry from the shared list and refreshes the rows; dropping below 5
                // shows the add button again.
                mOccupation.remove(position);
                experienceAdapter.setData(mOccupation);
                if(mOccupation.size()>=5){
                    tvExperience.setVisibility(View.GONE);
                }else{
                    tvExperience.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();

            }
        });
        // The menu closes before the edit dialog opens with the entry's current text, so the two
        // dialogs are never shown together.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                String goodat = mOccupation.get(position);
                setExperience(goodat,position);
            }
        });
    }

    /**
     * 设置兴趣行业
     */
    private void industryDialog() {
        // Multi-select grid of industries, backed by allIndustryArr and the shared isCheck map,
        // with at most 4 checked at a time.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_personal_industry, null);
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, dialogView);
        final AlertDialog alertDialog = alertDialogProxy.create();
        TextView confirmTv = (TextView) dialogView.findViewById(R.id.tv_industry_ok);
        GridView mGvIndustry = (GridView) dialogView.findViewById(R.id.gv_industry);
        //设置adapter
        final PermanentResidenceGridAdapter mGvAdapter = new PermanentResidenceGridAdapter(mContext, allIndustryArr, isCheck);
        mGvIndustry.setAdapter(mGvAdapter);
        mGvIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int key, long l) {
                // 判断是否为已选中的状态
                if (isCheck.get(key)) { // 选中状态-->取消
                    // Unchecking always succeeds and lowers the count. Checking is skipped while 4
                    // are checked, so a fifth tap does nothing visible.
                    isCheck.put(key, false);
                    industryMaxNum--;
                } else { //未选中状态
                    if (industryMaxNum != 4) { //未达到4个-->可以选中
                        isCheck.put(key, true);
                        industryMaxNum++;
                    }
                }
                mGvAdapter.notifyDataSetChanged();
                // selectList is rebuilt from isCheck after each tap, in the map's key order, so it
                // always matches the grid.
                selectList.clear();
                for (Integer index : isCheck.keySet()) {
                    if (isCheck.get(index)) {
                        selectList.add(index);
                    }
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are indices plus one. Checking indices 0 and 3 gives [1, 4], whose toString
                // "[1, 4]" loses its brackets to become "1, 4", comma and space included, in
                // mInterestIndustry.
                if (selectList != null && !selectList.isEmpty()) {
                    selectIndustryList.clear();
                    selectIntList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        selectIndustryList.add(allIndustryArr[selectList.get(i)]);
                        selectIntList.add(selectList.get(i) + 1); //选中行业，传到后台的是id，比数组下标大1
                    }
                    String ids = selectIntList.toString();
                    StringBuilder goodIds = new StringBuilder(ids);
                    ids = goodIds.substring(1, goodIds.length() - 1);
                    L.e("兴趣行业id --" + ids);
                    mInterestIndustry = ids;
                    // Names get the same bracket stripping, e.g. "[a, b]" becomes "a, b" on
                    // screen.
                    StringBuilder contents = new StringBuilder(selectIndustryList.toString());
                    String interestIndustry = contents.substring(1, contents.length() - 1);
                    tvInterestIndustry.setText(interestIndustry);
                    tvInterestIndustry.setTextColor(getResources().getColor(R.color.title_color));
                    L.e("兴趣行业 --" + interestIndustry);
                    MyTextViewUtils.performAddScore(mContext, "19", "", "设置兴趣行业", "", "");
                } else {
                    // With nothing selected, the field and the ids are cleared, so saving posts an
                    // empty industry_id.
                    tvInterestIndustry.setText("");
                    mInterestIndustry = "";
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 选择日期
     */
    private void pickerTime() {
        //系统日期
        Calendar selectedDate = Calendar.getInstance();
        // Birthdays range from 1970-01-01 to today, and the wheel starts on today's date.
        Calendar startDate = Calendar.getInstance();
        //起始日期
        startDate.set(1970, 0, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked date is stored as yyyy-MM-dd for saving and shown in the title colour.
                tvBirthday.setTextColor(getResources().getColor(R.color.title_color));
                mBirthday = getTime(date);
                tvBirthday.setText(mBirthday);
                MyTextViewUtils.performAddScore(mContext, "17", "", "设置生日", "", "");

            }
        })
                .isCyclic(false)//是否循环滚动
                .setRangDate(startDate, selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})// 显示年月日
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.app_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.app_color))//取消按钮文字颜色
                .setDate(selectedDate)//设置默认时间
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Formats with the default locale, e.g. a date of 3 May 1990 gives "1990-05-03". This string
     * is what saveUserInfo posts as birthday.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 选择图片
     */
    private void selectClick() {
        //设置监听
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            // Receives the cropped image path from the gallery. An empty path is ignored;
            // otherwise it becomes the only entry of SelectedPicture and goes on to compression
            // and upload.
            @Override
            public void cropAfter(Object t) {
                String url = t.toString();
                if (!url.isEmpty()) {
                    SelectedPicture.clear();
                    SelectedPicture.add(url);
                    compressWithLs(SelectedPicture);
                }
            }

            @Override
            public boolean isActivityFinish() {
                // Returns true to the gallery library for every crop result.
                return true;
            }
        });
        // Single-image gallery with cropping fixed to a 1080:524 aspect ratio, loaded through
        // Glide.
        RxGalleryFinal
                .with(mContext)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("", 1080f, 524f))//裁剪比例 1080*524
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        //裁剪结果由RxGalleryListener处理
                    }
                })
                .openGallery();
    }

    /**
     * Holds at most one path, the last cropped cover image. amendUserInfo reads index 0 to show
     * the new cover after a successful upload.
     */
    private ArrayList<String> SelectedPicture = new ArrayList<>();

    /**
     * Compresses the chosen images into getPath(). ignoreBy(100) sets Luban's size threshold, and
     * each compressed file is uploaded as the new cover.
     */
    private void compressWithLs(List<String> photos) {
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files, in any case, are kept out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload starts before the size is logged. file.length() >> 10
                        // converts bytes to KB, e.g. 204800 bytes gives 200.
                        amendUserInfo(file);
                        int[] imgInfos = computeSize(file.getAbsolutePath());
                        L.e(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", imgInfos[0], imgInfos[1], file.length() >> 10));

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        ToastUtil.show(mContext, "失败，请重试");
                    }

                }).launch();
    }

    /**
     * The mkdirs result is ignored; the same path is returned whether or not the folder was
     * created.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/BusinessCat/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * With inJustDecodeBounds set, only the width and height are read and no bitmap memory is
     * allocated; index 0 is the width and index 1 the height.
     */
    private int[] computeSize(String srcImg) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * 修改背景图片
     *
     * @param file
     */
    private void amendUserInfo(File file) {
        // Uploads the compressed cover as the "file" part, signed with md5 of token plus the
        // submit time like the other saving requests.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.AMEND_BACK_IMG)
                .params("token", getToken())
                .params("file", file)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(getToken() + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("修改背景图片 (M072) --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // A success toast, RESULT_OK and the new cover need both respcode
                            // "000" and a non-null parse of the reply; other codes show the
                            // server's resmsg.
                            if ("000".equals(respcode)) {
                                if (JsonToObjectUtils.json2ResWithoutDataBean(response.body()) != null) {
                                    ToastUtil.show(mContext, "修改成功");
                                    setResult(RESULT_OK);
                                    //显示新的背景图
                                    try {
                                        RequestOptions options = new RequestOptions()
                                                .dontAnimate()
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                ;
                                        try {
                                            // The cover is loaded from the original cropped path
                                            // in SelectedPicture, not from the compressed upload,
                                            // with animation off and disk caching of the decoded
                                            // resource.
                                            Glide.with(mContext).load("file://" + SelectedPicture.get(0)).apply(options).into(ivUserBg);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("修改失败" + response.message());
                        ErrorToastProxy.submitNetError(mContext, "修改失败");
                    }
                });
    }

    /**
     * 递归删除文件及文件夹
     *
     * @param file
     */
    private void deleteFile(File file) {

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }
    /**
     * Bottom popup with four choices: camera, built-in heads, album and cancel. Camera and album
     * each check one storage permission and reach the crop chain through onActivityResult.
     */
    private void selectHead() {
        View headerView = getLayoutInflater().inflate(R.layout.popup_select_head, null,
                false);
        PopupWindow mPopupWindow = new PopupWindowProxy(mActivity, headerView).getmPopuWindow();
        mPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        mPopupWindow.showAtLocation(nsvEditInformation, Gravity.BOTTOM, 0, 0);
        View select_camera = headerView.findViewById(R.id.select_camera);
        View select_default = headerView.findViewById(R.id.select_default);
        View select_local = headerView.findViewById(R.id.select_album);
        View select_cancle = headerView.findViewById(R.id.select_cancle);
        select_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If read permission is missing, it is requested and onRequestPermissionsResult
                // opens the album when granted; otherwise the album opens now.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                // The popup closes whatever happens with the permission, so a later grant opens
                // the picker with no popup left.
                mPopupWindow.dismiss();
            }
        });
        select_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for the camera, gated on write permission because the camera saves
                // into tempFile.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCarema();
                }
                mPopupWindow.dismiss();
            }
        });
        select_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                // Replaces the first popup with a grid of the built-in heads from imageId.
                View defaultheadView = getLayoutInflater().inflate(R.layout.popup_default_head, null,
                        false);
                PopupWindow defaultPopupWindow = new PopupWindowProxy(mActivity, defaultheadView).getmPopuWindow();
                defaultPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
                defaultPopupWindow.showAtLocation(nsvEditInformation, Gravity.BOTTOM, 0, 0);
                GridView gv_default_head = (GridView) defaultheadView.findViewById(R.id.gv_default_head);
                GridViewAdapter gridViewAdapter = new GridViewAdapter();
                gv_default_head.setAdapter(gridViewAdapter);
                gv_default_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The same index i selects both the drawable and its file name, so imageId
                        // and headImageName must stay the same length and in the same order.
                        int id = imageId[i];
                        cidUserAvatar.setImageResource(id);
                        InputStream is = getResources().openRawResource(id);
                        // The raw drawable stream is handed to FileUtils.write2SDFromInput with
                        // folder <external>/sym and name "sym" plus the head name plus ".png",
                        // e.g. symun_head_3.png for i = 2; the returned file is then uploaded.
                        File file = FileUtils.write2SDFromInput(Environment.getExternalStorageDirectory().getPath() + "/sym", "sym" + headImageName[i] + ".png", is);
                        if (file.exists()) {
                            L.e("success" + file.getPath() + "..." + file.length());
                        } else {
                            L.e("error");
                        }
                        // The avatar view already shows the picked drawable before the upload
                        // reply arrives.
                        amendUserHead(file);
                        defaultPopupWindow.dismiss();
                    }
                });
                defaultheadView.findViewById(R.id.default_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        defaultPopupWindow.dismiss();
                    }
                });

            }
        });
        select_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The 32 built-in head drawables, in display order; GridViewAdapter uses this array's length
     * as its row count.
     */
    private int[] imageId = new int[]{
            R.drawable.un_head_1,
            R.drawable.un_head_2,
            R.drawable.un_head_3,
            R.drawable.un_head_4,
            R.drawable.un_head_5,
            R.drawable.un_head_6,
            R.drawable.un_head_7,
            R.drawable.un_head_8,
            R.drawable.un_head_9,
            R.drawable.un_head_10,
            R.drawable.un_head_11,
            R.drawable.un_head_12,
            R.drawable.un_head_13,
            R.drawable.un_head_14,
            R.drawable.un_head_15,
            R.drawable.un_head_16,
            R.drawable.un_head_17,
            R.drawable.un_head_18,
            R.drawable.un_head_19,
            R.drawable.un_head_20,
            R.drawable.un_head_21,
            R.drawable.un_head_22,
            R.drawable.un_head_23,
            R.drawable.un_head_24,
            R.drawable.un_head_25,
            R.drawable.un_head_26,
            R.drawable.un_head_27,
            R.drawable.un_head_28,
            R.drawable.un_head_29,
            R.drawable.un_head_30,
            R.drawable.un_head_31,
            R.drawable.un_head_32,
    };
    /**
     * File-name stems for the heads in imageId, matched by index.
     */
    private String[] headImageName = new String[]{
            "un_head_1",
            "un_head_2",
            "un_head_3",
            "un_head_4",
            "un_head_5",
            "un_head_6",
            "un_head_7",
            "un_head_8",
            "un_head_9",
            "un_head_10",
            "un_head_11",
            "un_head_12",
            "un_head_13",
            "un_head_14",
            "un_head_15",
            "un_head_16",
            "un_head_17",
            "un_head_18",
            "un_head_19",
            "un_head_20",
            "un_head_21",
            "un_head_22",
            "un_head_23",
            "un_head_24",
            "un_head_25",
            "un_head_26",
            "un_head_27",
            "un_head_28",
            "un_head_29",
            "un_head_30",
            "un_head_31",
            "un_head_32",

    };

    /**
     * 上传头像
     *
     * @param file
     */
    private void amendUserHead(File file) {
        //加密signature md5(token + submittime)
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        // Uploads the avatar under the "File" part name, signed with md5 of token plus the submit
        // time.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.AMEND_USER_HEAD)
                .params("token", getToken())
                .params("File", file)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(getToken() + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("修改用户头像 --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // On "000" the new logo URL is cached under the personal preferences,
                            // or "l" when the reply gives an empty logo. The score action runs
                            // even when the reply body cannot be parsed into a bean.
                            if ("000".equals(respcode)) {
                                AmendUserHeadBean amendUserHead = JsonToObjectUtils.json2AmendUserHeadData(response.body());
                                if (amendUserHead != null) {
                                    String logo = amendUserHead.getLogo();
                                    if (!"".equals(logo)) {
                                        SharedPrefTool.putString(mContext, "personal", "logo", logo);
                                    } else {
                                        SharedPrefTool.putString(mContext, "personal", "logo", "l");
                                    }

                                } else {
                                    ToastUtil.show(mContext, "修改头像失败");
                                }
                                MyTextViewUtils.performAddScore(mContext, "14", "", "上传头像", "", "");

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "修改失败");

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("修改失败" + response.message());
                        ErrorToastProxy.submitNetError(mContext, "修改失败");
                    }
                });
    }
    /**
     * 从相册获取
     */
    private void gotoPhoto() {
        // Album pick through a chooser; the chosen image's Uri comes back to onActivityResult
        // under REQUEST_PICK.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 从相机获取
     */
    private void gotoCarema() {
        // The camera writes the full photo into tempFile instead of returning a thumbnail, which
        // is why REQUEST_CAPTURE reads the file and not the result intent.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From sdk 24 a file:// Uri handed to the camera app throws FileUriExposedException.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", tempFile)
                : Uri.fromFile(tempFile));
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    /**
     * Handles the avatar chain. A capture or pick result opens the crop screen, and the crop
     * result is shown and uploaded. Cancelled results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The file Uri is used only in-process to hand the photo to the crop screen;
                    // the camera got the FileProvider Uri.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:  //剪切图片返回
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    // A crop result with no Uri ends the chain without changing the avatar.
                    if (uri == null) {
                        return;
                    }
                    // The content or file Uri is turned into a path, which is decoded for display
                    // and wrapped in a File for upload.
                    String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    cidUserAvatar.setImageBitmap(bitMap);
                    amendUserHead(new File(cropImagePath));
                }
                break;
        }
    }

    /**
     * activity销毁前保存状态
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera target path across recreation; createCameraTempFile reads it back under
        // the same "tempFile" key.
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }
    /**
     * 打开截图界面
     * @param uri
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri, for example a pick result with no data, is ignored, so the crop screen is
        // never opened without an image.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // The crop screen gets the type extra 1 and the source Uri as its data, and replies under
        // REQUEST_CROP_PHOTO.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     * @param context
     * @param uri
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Grid of built-in heads; the item and id are both just the position, and clicks read imageId
     * by that index.
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageId.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageView imageView;
            // A recycled view is reused as is; only new ImageViews get the centred scale and 5 px
            // side padding.
            if (view == null) {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setPadding(5, 0, 5, 0);
            } else {
                imageView = (ImageView) view;
            }
            imageView.setImageResource(imageId[i]);
            return imageView;
        }

    }

    /**
     * Lists experience entries from a list shared with the activity. setData stores the reference
     * it is given and redraws every row.
     */
    class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> mDatas;

        public void setData(List<String> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<String> getData() {
            return mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_interest_industry, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The top row hides its separator so lines appear only between entries.
            if (position == 0) {
                itemViewHolder.viewLine.setVisibility(View.GONE);
            } else {
                itemViewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            MyTextViewUtils.setCommonText(itemViewHolder.tvIndustry,mDatas.get(position) , "");
            // A long press opens setEditExperience with the position bound to this row at bind
            // time.
            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //编辑经历
                    setEditExperience(position);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * ButterKnife.bind fills viewLine and tvIndustry through the matching
         * ItemViewHolder_ViewBinding.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.viewLine)
            View viewLine;
            @BindView(R.id.tvIndustry)
            TextView tvIndustry;
            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
